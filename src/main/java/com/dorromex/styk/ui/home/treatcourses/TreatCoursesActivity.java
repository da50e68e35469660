/*
 * Inherits everything from TitleActivity: a title bar plus a back button.
 */
package com.dorromex.styk.ui.home.treatcourses;

import com.dorromex.styk.base.TitleActivity;

public class TreatCoursesActivity extends TitleActivity {
}
