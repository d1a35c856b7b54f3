/*
 * Wires SetupHeadActivity's nine view fields to its layout. It also sends clicks on the two tab
 * labels and the save button to the activity's onEventClick. bind resolves every id through the
 * finder, casting where the field has a widget type, and unbind sets the same nine fields to null.
 * The fields hold views only between a bind call and the matching unbind call.
 */
package com.bradelix.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;

public class SetupHeadActivity$$ViewBinder<T extends SetupHeadActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field name if the id is not in the layout, so every
        // one of these views is required.
        view = finder.findRequiredView(source, R.id.iv_setup_head, "field 'ivSetupHead'");
        target.ivSetupHead = finder.<ImageView>castView(view, R.id.iv_setup_head, "field 'ivSetupHead'");
        view = finder.findRequiredView(source, R.id.v_xian_one, "field 'vXianOne'");
        // vXianOne and vXianTwo are plain View fields, so they are stored without a cast.
        target.vXianOne = view;
        view = finder.findRequiredView(source, R.id.tv_lanmao_head, "field 'tvLanmaoHead' and method 'onEventClick'");
        target.tvLanmaoHead = finder.<TextView>castView(view, R.id.tv_lanmao_head, "field 'tvLanmaoHead'");
        // One handler serves all three clickable views and tells them apart by id. Debouncing
        // keeps a double tap from sending two save requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEventClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.v_xian_two, "field 'vXianTwo'");
        target.vXianTwo = view;
        view = finder.findRequiredView(source, R.id.tv_other_head, "field 'tvOtherHead' and method 'onEventClick'");
        target.tvOtherHead = finder.<TextView>castView(view, R.id.tv_other_head, "field 'tvOtherHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEventClick(v);
            }
        });
        // The grid gets no click listener here; the activity attaches its own item listener once
        // the member info has loaded.
        view = finder.findRequiredView(source, R.id.gv_head, "field 'gvHead'");
        target.gvHead = finder.<GridView>castView(view, R.id.gv_head, "field 'gvHead'");
        view = finder.findRequiredView(source, R.id.tv_more_head, "field 'tvMoreHead'");
        target.tvMoreHead = finder.<TextView>castView(view, R.id.tv_more_head, "field 'tvMoreHead'");
        view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onEventClick'");
        target.btnSave = finder.<Button>castView(view, R.id.btn_save, "field 'btnSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEventClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'");
        // This is the layout the activity hands to its request helper and on which it later calls
        // showErrorView.
        target.loadingContentLayout = finder.<LoadFrameLayout>castView(view, R.id.loading_content_layout, "field 'loadingContentLayout'");
    }

    @Override
    public void unbind(T target) {
        target.ivSetupHead = null;
        target.vXianOne = null;
        target.tvLanmaoHead = null;
        target.vXianTwo = null;
        target.tvOtherHead = null;
        target.gvHead = null;
        target.tvMoreHead = null;
        target.btnSave = null;
        target.loadingContentLayout = null;
    }
}
