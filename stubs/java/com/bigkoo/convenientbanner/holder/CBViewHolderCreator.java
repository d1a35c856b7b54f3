// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner), which no registry serves;
// the banner view itself is the app's com.bradelix.view.ConvenientBanner.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new page holder for each banner page.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
