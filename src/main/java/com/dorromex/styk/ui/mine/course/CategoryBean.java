/*
 * Reply listing course categories under data. Each category reuses TreatCoursesBean's id, name and
 * img, so MyCouresAdapter can show it.
 */
package com.dorromex.styk.ui.mine.course;

import com.dorromex.styk.ui.home.treatcourses.TreatCoursesBean;
import java.util.List;

public class CategoryBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** A course category: its id and name. */
    public static class DataBean extends TreatCoursesBean {
    }
}
