/*
 * A HomeListAdapter that replaces its rows: addAllData clears the inherited list, then appends
 * through addData.
 */
package com.dorromex.styk.ui.mine.course;

import android.content.Context;

import com.dorromex.styk.adapter.HomeListAdapter;
import com.dorromex.styk.ui.home.treatcourses.TreatCoursesBean;

import java.util.List;

/**
 * Course rows (courses or course categories); addAllData replaces them.
 */
public class MyCouresAdapter extends HomeListAdapter {

    public MyCouresAdapter(Context context) {
        super(context);
    }

    public void addAllData(List<? extends TreatCoursesBean> data) {
        // With null data, the rows are cleared and the view redraws empty.
        list.clear();
        addData(data);
    }
}
