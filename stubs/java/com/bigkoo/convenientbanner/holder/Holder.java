// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner), which no registry serves.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * A banner page: createView makes its view once, UpdateUI shows the data of a position on it.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
