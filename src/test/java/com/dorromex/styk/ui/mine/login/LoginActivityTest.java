/*
 * Robolectric tests for the login screen. A correct login stores phone, hashed password, name,
 * token and islogin in preferences, finishes the screen and opens MainActivity. An empty phone, an
 * empty password and a wrong password are each refused with their own toast. The register and
 * find-password links open ImportPhoneActivity with a type extra. A fresh LoginActivity is set up
 * before each test, after Support.start.
 */
package com.dorromex.styk.ui.mine.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorromex.styk.Support;
import com.dorromex.styk.ui.main.MainActivity;
import com.dorromex.styk.ui.mine.register.phone.ImportPhoneActivity;
import com.dorromex.styk.util.PreferencesUtils;
import com.dorromex.styk.util.SH1Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    LoginActivity activity;

    @Before
    public void setUp() {
        Support.start();
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    /**
     * Fills both fields, clicks login and waits until the latest toast equals toast. That toast
     * text is the only check this helper makes on the outcome.
     */
    private void login(String phone, String password, String toast) {
        activity.editAccount.setText(phone);
        activity.editPassword.setText(password);
        Support.click(activity.btnLogin);
        Support.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void goodLoginSavesTheUserAndOpensMain() {
        login("13800000001", "123456", "登录成功!");
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000001", PreferencesUtils.getString(activity, "phone"));
        // The password is stored in the SHA-1 form produced by SH1Utils, not as typed.
        assertEquals(SH1Utils.encryptToSHA("123456"), PreferencesUtils.getString(activity, "pwd"));
        assertEquals("张三", PreferencesUtils.getString(activity, "username"));
        // The token is checked only by its length of 32, because its value changes on every login.
        assertEquals(32, PreferencesUtils.getString(activity, "token").length());
        assertTrue(PreferencesUtils.getBoolean(activity, "islogin", false));
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        // The three attempts run in order on the same screen, and each waits for its own toast.
        // After all three, no activity was started, the screen is not finishing and islogin stays
        // false.
        login("", "123456", "请输入手机号");
        login("13800000001", "", "请输入密码");
        login("13800000001", "654321", "账号或密码错误");
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(PreferencesUtils.getBoolean(activity, "islogin", false));
    }

    @Test
    public void registerAndFindPasswordLinksOpenImportPhone() {
        int[] links = {com.dorromex.styk.R.id.tv_registe, com.dorromex.styk.R.id.tv_zhuce, com.dorromex.styk.R.id.tv_find_pwd};
        String[] types = {"registe", "registe", "pwd"};
        // Both register links must send type registe, and the find-password link must send pwd.
        // Each intent is taken off the queue before the next click, so the checks do not mix.
        for (int i = 0; i < links.length; i++) {
            Support.click(activity.findViewById(links[i]));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ImportPhoneActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("type"));
        }
    }
}
