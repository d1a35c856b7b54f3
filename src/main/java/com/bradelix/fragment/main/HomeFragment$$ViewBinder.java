/*
 * Connects each bound field of a HomeFragment to its view in the inflated layout and sends taps
 * back to the fragment's handlers. bind looks up every view by resource id through the Butter
 * Knife finder, casts it to the field's type and stores it on the target. The integral grid gets
 * an item-click listener, and four title and list views get debounced click listeners that all
 * lead to one handler. unbind clears the same thirteen fields that bind sets, so the two must be
 * kept in step when a field is added or removed.
 */
package com.bradelix.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.baselibrary.widget.CustomGridView;
import com.android.baselibrary.widget.CustomListView;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.view.ConvenientBanner;
import com.bradelix.view.HomeFoodGridView;
import com.bradelix.view.ObservableScrollView;

/**
 * Typed on T extends HomeFragment so the package-private fields of the fragment can be assigned
 * directly from this same package.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from the layout, and the description
        // string is what that error message names.
        target.slider = finder.castView((View) finder.findRequiredView(source, R.id.slider, "field 'slider'"), R.id.slider, "field 'slider'");
        // The description names both the field and the handler because this one view serves as a
        // field and as a click source.
        View view1 = (View) finder.findRequiredView(source, R.id.grid_integral, "field 'gvIntegral' and method 'OnGridItemClick'");
        target.gvIntegral = finder.castView(view1, R.id.grid_integral, "field 'gvIntegral'");
        ((AdapterView<?>) view1).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                target.OnGridItemClick(position);
            }
        });
        target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.sv_content_view, "field 'scrollView'"), R.id.sv_content_view, "field 'scrollView'");
        target.loadFrameLayout = finder.castView((View) finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadFrameLayout'"), R.id.loading_content_layout, "field 'loadFrameLayout'");
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        target.hotListview = finder.castView((View) finder.findRequiredView(source, R.id.hot_listview, "field 'hotListview'"), R.id.hot_listview, "field 'hotListview'");
        target.foodGridViem = finder.castView((View) finder.findRequiredView(source, R.id.grid_food_view, "field 'foodGridViem'"), R.id.grid_food_view, "field 'foodGridViem'");
        target.rlTitleBgView = finder.castView((View) finder.findRequiredView(source, R.id.rl_title_bg_view, "field 'rlTitleBgView'"), R.id.rl_title_bg_view, "field 'rlTitleBgView'");
        View view2 = (View) finder.findRequiredView(source, R.id.tv_select_school, "field 'tvSchool' and method 'onClickEvent'");
        target.tvSchool = finder.castView(view2, R.id.tv_select_school, "field 'tvSchool'");
        // The debouncing listener drops a tap that follows too soon on a previous one, so a quick
        // double tap does not open a screen twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickEvent(view);
            }
        });
        // Scan, search, school and look-other all call the same onClickEvent, which tells them
        // apart by view id.
        View view3 = (View) finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClickEvent'");
        target.ivScan = finder.castView(view3, R.id.iv_scan, "field 'ivScan'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickEvent(view);
            }
        });
        // No castView here because the field is declared as a plain View.
        target.hotHeadView = (View) finder.findRequiredView(source, R.id.hot_product_head_view, "field 'hotHeadView'");
        View view4 = (View) finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClickEvent'");
        target.ivSearch = finder.castView(view4, R.id.iv_search, "field 'ivSearch'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickEvent(view);
            }
        });
        View view5 = (View) finder.findRequiredView(source, R.id.tv_home_look_other, "field 'tvLookOther' and method 'onClickEvent'");
        target.tvLookOther = finder.castView(view5, R.id.tv_home_look_other, "field 'tvLookOther'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickEvent(view);
            }
        });
    }

    /**
     * Nulls every field that bind set, so after this call none of them may be used until the next
     * bind.
     */
    @Override
    public void unbind(T target) {
        target.slider = null;
        target.gvIntegral = null;
        target.scrollView = null;
        target.loadFrameLayout = null;
        target.refreshLayout = null;
        target.hotListview = null;
        target.foodGridViem = null;
        target.rlTitleBgView = null;
        target.tvSchool = null;
        target.ivScan = null;
        target.hotHeadView = null;
        target.ivSearch = null;
        target.tvLookOther = null;
    }

}
