/*
 * Pairs the found screen with its presenter. getCityId turns a city name into an area id, reported
 * through getCityIdSucceed, and getFoundPage fetches schools for refreshData.
 */
package com.dorromex.styk.ui.found;

import com.dorromex.styk.base.BasePresenter;
import com.dorromex.styk.base.BaseView;

import java.util.List;

public class FoundContract {
    interface View extends BaseView {
        void refreshData(List<FoundBean> beans);

        void getCityIdSucceed(String areaId);
    }

    interface Presenter extends BasePresenter<View> {
        void getFoundPage(String city, int p);

        void getCityId(String cityname);
    }
}
