// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner), which no registry serves: the app's own base
// library has the same banner (com.android.baselibrary.widget.bannerview), so this hands on to its interface.
package com.bigkoo.convenientbanner.listener;

/**
 * Told the position of the banner page that was tapped.
 */
public interface OnItemClickListener extends com.android.baselibrary.widget.bannerview.listener.OnItemClickListener {
}
