/*
 * Only TitleActivity's title bar and back button, with nothing added.
 */
package com.dorromex.styk.ui.home.treatcourses.buy;

import com.dorromex.styk.base.TitleActivity;

public class BuyCoursesActivity extends TitleActivity {
}
