package com.dorromex.styk.adapter;

import android.content.Context;

import com.dorromex.styk.ui.home.treatcourses.MoneBean;

import java.util.List;

/**
 * Tiles of the full category list, shown as the home grid shows its own.
 */
public class MoneNavAdapter extends HomeNavAdapter {

    public MoneNavAdapter(Context context, List<MoneBean> list) {
        super(context, list);
    }
}
