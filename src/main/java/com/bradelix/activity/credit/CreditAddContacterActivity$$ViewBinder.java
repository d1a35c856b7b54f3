package com.bradelix.activity.credit;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;
import com.bradelix.view.CreditContacterItemView;

/**
 * Binds the three contact item views and the submit button. findRequiredView throws if any of
 * these ids is missing from the layout.
 */
public class CreditAddContacterActivity$$ViewBinder<T extends CreditAddContacterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.firstContactItemView = finder.castView((View) finder.findRequiredView(source, R.id.first_contact_item_view, "field 'firstContactItemView'"), R.id.first_contact_item_view, "field 'firstContactItemView'");
        target.secondContactItemView = finder.castView((View) finder.findRequiredView(source, R.id.second_contact_item_view, "field 'secondContactItemView'"), R.id.second_contact_item_view, "field 'secondContactItemView'");
        target.thirdContactItemView = finder.castView((View) finder.findRequiredView(source, R.id.third_contact_item_view, "field 'thirdContactItemView'"), R.id.third_contact_item_view, "field 'thirdContactItemView'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_contact_submit, "field 'btnContactSubmit' and method 'onClickEvent'");
        target.btnContactSubmit = finder.castView(view, R.id.btn_contact_submit, "field 'btnContactSubmit'");
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a quick double tap runs onClickEvent only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent();
            }
        });
    }

    /**
     * Only the fields are cleared. The click listener stays set on the button.
     */
    @Override
    public void unbind(T target) {
        target.firstContactItemView = null;
        target.secondContactItemView = null;
        target.thirdContactItemView = null;
        target.btnContactSubmit = null;
    }
}
