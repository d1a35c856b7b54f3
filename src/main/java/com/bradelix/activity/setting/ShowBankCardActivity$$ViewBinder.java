package com.bradelix.activity.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.android.baselibrary.widget.swipemenulistview.SwipeMenuListView;
import com.bradelix.R;

public class ShowBankCardActivity$$ViewBinder<T extends ShowBankCardActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the field name if the layout has no lv_shipping_bank_card. The
     * layout and the field must change together.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_shipping_bank_card, "field 'listView'");
        target.listView = finder.castView(view, R.id.lv_shipping_bank_card, "field 'listView'");
    }

    @Override public void unbind(T target) {
        target.listView = null;
    }
}
