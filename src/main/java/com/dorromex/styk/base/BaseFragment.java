/*
 * Base for fragments. onCreateView sets context to the host activity, builds the view through
 * getLayout, then runs processLogic before returning the view.
 */
package com.dorromex.styk.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    protected Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // getLayout runs before processLogic, so views bound there are ready when processLogic
        // runs.
        View view = getLayout(inflater);
        processLogic();
        return view;
    }

    public abstract View getLayout(LayoutInflater inflater);

    protected abstract void processLogic();
}
