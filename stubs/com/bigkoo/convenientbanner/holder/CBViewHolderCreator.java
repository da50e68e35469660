// Stand-in for the ConvenientBanner library (not served by any registry): only the members this app calls.
package com.bigkoo.convenientbanner.holder;

/** Makes a fresh holder for each banner page. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
