package com.dorromex.styk.ui.home;

import com.dorromex.styk.ui.home.treatcourses.TreatCoursesBean;

/**
 * A home video row: id, name and picture, as a course row has.
 */
public class HotViewoBean extends TreatCoursesBean {
}
