/*
 * Course list contract: getFoundPage(id, p) requests page p of the courses of type id, and the
 * results arrive at refreshData.
 */
package com.dorromex.styk.ui.mine.course;

import com.dorromex.styk.base.BasePresenter;
import com.dorromex.styk.base.BaseView;
import com.dorromex.styk.ui.home.treatcourses.TreatCoursesBean;

import java.util.List;

public class AllContract {
    interface View extends BaseView {
        void refreshData(List<TreatCoursesBean> beans);
    }

    interface Presenter extends BasePresenter<View> {
        void getFoundPage(String id, int p);
    }
}
