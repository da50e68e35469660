/*
 * Declares the enrolment screen's view and presenter contract. The presenter fetches data and
 * reports results through the view's callbacks, and the view shows or hides loading around the
 * sign-up request.
 */
package com.dorromex.styk.ui.home.classes;

import com.dorromex.styk.base.BasePresenter;
import com.dorromex.styk.base.BaseView;
import com.dorromex.styk.ui.home.treatcourses.TreatCoursesBean;

import java.util.List;

import org.json.JSONObject;

public class EnrolContract {
    interface View extends BaseView {
        void refreshData(List<TreatCoursesBean> beans);

        void showLoading();

        void hideLoading();

        void getSignUpDataSucceed(EnrolBean bean);

        void SignUpSucceed(JSONObject result);
    }

    interface Presenter extends BasePresenter<View> {
        void getFoundPage(String id, int p);

        void getSignUpData();

        void SignUp(String id, String name, String sex, String phone, String address, String major);
    }
}
