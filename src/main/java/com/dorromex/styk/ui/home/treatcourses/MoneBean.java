package com.dorromex.styk.ui.home.treatcourses;

import com.dorromex.styk.ui.home.HomeBean;

/**
 * A tile of the full category list; same fields as the home grid's.
 */
public class MoneBean extends HomeBean.NavBean {
}
