/*
 * A title bar and back button from TitleActivity, with no other content.
 */
package com.dorromex.styk.ui.home.entity;

import com.dorromex.styk.base.TitleActivity;

public class EntityListActivity extends TitleActivity {
}
