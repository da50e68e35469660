/*
 * Main screen with two tabs over one container. processLogic adds both fragments once, hides the
 * found one, then selects home. Each tab tap goes through select, which shows one fragment, hides
 * the other, colours the chosen tab color_main and colours the other tab color_33.
 */
package com.dorromex.styk.ui.main;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.styk.R;
import com.dorromex.styk.base.BaseActivity;
import com.dorromex.styk.ui.found.FoundFragment;
import com.dorromex.styk.ui.home.HomeFragment;

/**
 * Launcher: the home tab (首页) and the school finder (发现).
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.tab_home)
    TextView tabHome;
    @BindView(R.id.tab_found)
    TextView tabFound;
    HomeFragment homeFragment;
    FoundFragment foundFragment;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        homeFragment = new HomeFragment();
        foundFragment = new FoundFragment();
        // Both fragments are added up front and are later only shown or hidden, so each keeps its
        // views and state across tab switches.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, homeFragment)
                .add(R.id.fl_content, foundFragment)
                .hide(foundFragment)
                .commit();
        // Sets the starting tab colours and commits home as the shown fragment.
        select(tabHome);
    }

    @OnClick({R.id.tab_home, R.id.tab_found})
    public void onViewClicked(View view) {
        select((TextView) view);
    }

    private void select(TextView tab) {
        // Any tab other than tabHome counts as the found tab.
        boolean home = tab == tabHome;
        Fragment shown = home ? homeFragment : foundFragment;
        Fragment hidden = home ? foundFragment : homeFragment;
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commit();
        // For example, tapping 发现 makes home false, so tabHome turns color_33 and tabFound turns
        // color_main.
        tabHome.setTextColor(getResources().getColor(home ? R.color.color_main : R.color.color_33));
        tabFound.setTextColor(getResources().getColor(home ? R.color.color_33 : R.color.color_main));
    }
}
