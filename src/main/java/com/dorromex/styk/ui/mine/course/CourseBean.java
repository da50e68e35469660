/*
 * Reply listing courses under data as plain TreatCoursesBean rows of id, name and img.
 */
package com.dorromex.styk.ui.mine.course;

import com.dorromex.styk.ui.home.treatcourses.TreatCoursesBean;
import java.util.List;

public class CourseBean {
    private List<TreatCoursesBean> data;

    public List<TreatCoursesBean> getData() {
        return data;
    }

    public void setData(List<TreatCoursesBean> data) {
        this.data = data;
    }
}
