/*
 * A plain titled screen with a back button, all supplied by TitleActivity.
 */
package com.dorromex.styk.ui.home.advisory;

import com.dorromex.styk.base.TitleActivity;

public class AdvisoryListActivity extends TitleActivity {
}
