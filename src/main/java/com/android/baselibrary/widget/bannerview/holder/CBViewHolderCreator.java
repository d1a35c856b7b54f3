package com.android.baselibrary.widget.bannerview.holder;

/**
 * Makes a new Holder for each page the ConvenientBanner builds.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
