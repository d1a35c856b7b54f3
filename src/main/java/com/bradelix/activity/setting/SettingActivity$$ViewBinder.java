/*
 * Connects SettingActivity's fields to the views in its layout. It also sends clicks on six of
 * those views to the activity's single onEventClick handler. bind looks up each id in source
 * through the finder, casts the view to the field's declared type and stores it on target. unbind
 * later sets the same thirteen fields to null. The fields hold views only between a bind call and
 * the matching unbind call.
 */
package com.bradelix.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that error. A layout missing any of these ids stops binding at that point.
        view = finder.findRequiredView(source, R.id.tb_address_service, "field 'tbAddressService'");
        // castView checks the found view against the field type, so a layout that declares
        // tb_address_service as a different widget class fails here rather than at first use.
        target.tbAddressService = finder.<ToggleButton>castView(view, R.id.tb_address_service, "field 'tbAddressService'");
        view = finder.findRequiredView(source, R.id.tb_tuisong, "field 'tbTuisong'");
        target.tbTuisong = finder.<ToggleButton>castView(view, R.id.tb_tuisong, "field 'tbTuisong'");
        view = finder.findRequiredView(source, R.id.tv_account_safe, "field 'tvAccountSafe' and method 'onEventClick'");
        target.tvAccountSafe = finder.<TextView>castView(view, R.id.tv_account_safe, "field 'tvAccountSafe'");
        // Each listener is attached to the view just stored, and all six forward to one handler
        // that branches on the view id. A new clickable row therefore needs both a listener here
        // and a case in onEventClick. Debouncing keeps a quick double tap from running the handler
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEventClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_account_address, "field 'tvAccountAddress' and method 'onEventClick'");
        target.tvAccountAddress = finder.<TextView>castView(view, R.id.tv_account_address, "field 'tvAccountAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEventClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
        target.tvCache = finder.<TextView>castView(view, R.id.tv_cache, "field 'tvCache'");
        view = finder.findRequiredView(source, R.id.rl_clean_cache, "field 'rlCleanCache' and method 'onEventClick'");
        target.rlCleanCache = finder.<RelativeLayout>castView(view, R.id.rl_clean_cache, "field 'rlCleanCache'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEventClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_account_about, "field 'tvAccountAbout' and method 'onEventClick'");
        target.tvAccountAbout = finder.<TextView>castView(view, R.id.tv_account_about, "field 'tvAccountAbout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEventClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_version_title, "field 'tvVersionTitle'");
        target.tvVersionTitle = finder.<TextView>castView(view, R.id.tv_version_title, "field 'tvVersionTitle'");
        view = finder.findRequiredView(source, R.id.iv_update_new, "field 'ivUpdateNew'");
        target.ivUpdateNew = finder.<ImageView>castView(view, R.id.iv_update_new, "field 'ivUpdateNew'");
        view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
        target.tvVersion = finder.<TextView>castView(view, R.id.tv_version, "field 'tvVersion'");
        view = finder.findRequiredView(source, R.id.rl_update_version, "field 'rlUpdateVersion' and method 'onEventClick'");
        target.rlUpdateVersion = finder.<RelativeLayout>castView(view, R.id.rl_update_version, "field 'rlUpdateVersion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEventClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_quit, "field 'btnQuit' and method 'onEventClick'");
        target.btnQuit = finder.<Button>castView(view, R.id.btn_quit, "field 'btnQuit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEventClick(v);
            }
        });
        // lineViewTwo is typed as plain View, so it is stored without a cast.
        view = finder.findRequiredView(source, R.id.lineview_two, "field 'lineViewTwo'");
        target.lineViewTwo = view;
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the activity's references to the view tree. The order carries
        // no meaning, but this list must cover every field that bind sets.
        target.tbAddressService = null;
        target.tbTuisong = null;
        target.tvAccountSafe = null;
        target.tvAccountAddress = null;
        target.tvCache = null;
        target.rlCleanCache = null;
        target.tvAccountAbout = null;
        target.tvVersionTitle = null;
        target.ivUpdateNew = null;
        target.tvVersion = null;
        target.rlUpdateVersion = null;
        target.btnQuit = null;
        target.lineViewTwo = null;
    }
}
