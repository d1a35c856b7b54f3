// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner), which no registry serves: the app's own base
// library has the same banner (com.android.baselibrary.widget.bannerview), so this hands on to its interface.
package com.bigkoo.convenientbanner.holder;

/**
 * A banner page: createView makes its view once, UpdateUI shows the data of a position on it.
 */
public interface Holder<T> extends com.android.baselibrary.widget.bannerview.holder.Holder<T> {
}
