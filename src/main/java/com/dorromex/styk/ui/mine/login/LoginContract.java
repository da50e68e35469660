/*
 * Pairs the login view and presenter: the presenter takes phone, password and device code, and the
 * view receives toMain and findPassword.
 */
package com.dorromex.styk.ui.mine.login;

import com.dorromex.styk.base.BasePresenter;
import com.dorromex.styk.base.BaseView;

public class LoginContract {




    interface View extends BaseView {
        void toMain();
        void findPassword();
    }

    interface Presenter extends BasePresenter<View> {
        void login(String phone, String pwd,String tmDevice);
    }

}
