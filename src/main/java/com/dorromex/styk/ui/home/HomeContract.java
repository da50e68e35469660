/*
 * Home screen contract. getHomePage feeds refreshData with the whole HomeBean, and getVideo(p)
 * feeds getVideoSucceed with page p of videos.
 */
package com.dorromex.styk.ui.home;

import com.dorromex.styk.base.BasePresenter;
import com.dorromex.styk.base.BaseView;

import java.util.List;

public class HomeContract {
    interface View extends BaseView {
        void refreshData(HomeBean homeBean);

        void getVideoSucceed(List<HotViewoBean> bean);
    }

    interface Presenter extends BasePresenter<View> {
        void getHomePage();

        void getVideo(int p);
    }
}
