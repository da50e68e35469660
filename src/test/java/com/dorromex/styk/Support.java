package com.dorromex.styk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dorromex.styk.util.PreferencesUtils;
import com.dorromex.styk.util.SH1Utils;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Test helpers: the stubs/ backend behind the JVM's proxy and trust settings, waiting, logging in. */
public final class Support {

    /** Starts the backend, points the app's hosts at it and grants what an install grants. */
    public static void start() {
        int port = Backend.start(0);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        System.setProperty("javax.net.ssl.trustStore", Backend.keyStore());
        System.setProperty("javax.net.ssl.trustStorePassword", Backend.PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Runs the main looper until done holds (answers arrive from the network thread). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Clicks as a person does: ButterKnife takes no click until the main looper ran after the last. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the item at position in the list dialog on screen. */
    public static void pick(int position) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in at the backend as the app does and saves the token where the app reads it. */
    public static void login(String phone) throws Exception {
        FormBody form = new FormBody.Builder().add("phone", phone).add("password", SH1Utils.encryptToSHA("123456"))
                .add("machine_code", "test").build();
        String body = new OkHttpClient().newCall(new Request.Builder().url("https://app.example/Api/PublicApi/login")
                .post(form).build()).execute().body().string();
        String token = JSON.parseObject(body).getJSONObject("data").getString("token");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "islogin", true);
    }
}
