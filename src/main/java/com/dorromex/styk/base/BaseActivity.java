/*
 * Base for screens. onCreate sets ctx and a ProgressDialog with a loading message, then calls
 * loadViewLayout and then processLogic. Because of that order, processLogic can use views and
 * objects set up in loadViewLayout.
 */
package com.dorromex.styk.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Screens lay out their views in loadViewLayout, then start their work in processLogic.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context ctx;
    protected ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        // Created here but not shown.
        dialog = new ProgressDialog(this);
        dialog.setMessage("加载中...");
        loadViewLayout();
        processLogic();
    }

    protected abstract void loadViewLayout();

    protected abstract void processLogic();
}
