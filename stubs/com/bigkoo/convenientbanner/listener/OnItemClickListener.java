// Stand-in for the ConvenientBanner library (not served by any registry): only the members this app calls.
package com.bigkoo.convenientbanner.listener;

/** Told which banner page was tapped. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
