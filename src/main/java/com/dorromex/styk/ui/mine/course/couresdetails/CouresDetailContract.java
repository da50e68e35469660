/*
 * Groups the course-detail view and presenter interfaces; the presenter is a BasePresenter of this
 * View, and each of its two calls takes a String id.
 */
package com.dorromex.styk.ui.mine.course.couresdetails;

import com.dorromex.styk.base.BasePresenter;
import com.dorromex.styk.base.BaseView;

public class CouresDetailContract {
    interface View extends BaseView {
        void refreshData(CouresDetailBean.DataBeanon beans);

        void showLoading();

        void hideLoading();
    }

    interface Presenter extends BasePresenter<View> {
        void getFoundPage(String id);

        void putPlayComplete(String video_id);
    }
}
