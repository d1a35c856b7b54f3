package com.bradelix.activity.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.android.baselibrary.widget.swipemenulistview.SwipeMenuListView;
import com.bradelix.R;

public class ShowBankCardActivity$$ViewInjector<T extends ShowBankCardActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with the field name if the layout has no lv_shipping_bank_card. The
     * layout and the field must change together.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_shipping_bank_card, "field 'listView'");
        target.listView = finder.castView(view, R.id.lv_shipping_bank_card, "field 'listView'");
    }

    @Override public void reset(T target) {
        target.listView = null;
    }
}
