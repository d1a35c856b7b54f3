// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner), which no registry serves: the app's own base
// library has the same banner (com.android.baselibrary.widget.bannerview), so this hands on to its interface.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new page holder for each banner page.
 */
public interface CBViewHolderCreator<Holder> extends com.android.baselibrary.widget.bannerview.holder.CBViewHolderCreator<Holder> {
}
