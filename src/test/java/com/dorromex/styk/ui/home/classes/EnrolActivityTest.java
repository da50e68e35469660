/*
 * Exercises sign-up while logged in. The pay dialog's continue button reports the first empty
 * field in a fixed order, and a complete form adds one record to the stub backend. A second test
 * attaches a recording view to EnrolPresenter and checks the class list and payment order it hands
 * back, including a refused unknown class.
 */
package com.dorromex.styk.ui.home.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorromex.styk.R;
import com.dorromex.styk.Support;
import com.dorromex.styk.ui.home.treatcourses.TreatCoursesBean;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class EnrolActivityTest {
    EnrolActivity activity;

    @Before
    public void setUp() throws Exception {
        Support.start();
        // Logs in first, so the screen starts with a saved token.
        Support.login("13800000001");
        activity = Robolectric.setupActivity(EnrolActivity.class);
        // count being non-null marks the screen's first answer as applied.
        Support.await(() -> activity.count != null);
    }

    /**
     * Opens the pay dialog, checks its 200-unit deposit text, presses continue and returns the
     * latest toast, which names the first missing field.
     */
    private String pay() {
        Support.click(activity.btnGo);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("提交报名需支付订金\n200元", ((TextView) dialog.findViewById(R.id.tv_context)).getText().toString());
        dialog.findViewById(R.id.tv_jixu).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void payDialogChecksEachFieldInTurnThenSignsUp() throws Exception {
        assertEquals("请选择班次", pay());
        Support.click(activity.tvClass);
        // Class entry 1 is 全日制班 and later shows up as grade_id "2".
        Support.pick(1);
        assertEquals("全日制班", activity.tvClass.getText().toString());
        assertEquals("请输入姓名", pay());
        activity.etName.setText("赵六");
        Support.click(activity.tvAge);
        // Entry 1 of the tvAge dialog is what the record below stores as sex 女; no toast is
        // checked for this field.
        Support.pick(1);
        assertEquals("请选择地址", pay());
        Support.click(activity.tvAddress);
        // The address takes three picks in a row, province, city and district, joined with
        // hyphens.
        Support.pick(0);
        Support.pick(0);
        Support.pick(1);
        assertEquals("山东省-临沂市-罗庄区", activity.tvAddress.getText().toString());
        assertEquals("请选择专业", pay());
        Support.click(activity.tvMajors);
        Support.pick(2);
        assertEquals("请输入联系方式", pay());
        activity.etPhone.setText("13900000000");
        // Backend's private static signUps array is read by reflection to see what the server
        // stored.
        java.lang.reflect.Field field = Backend.class.getDeclaredField("signUps");
        field.setAccessible(true);
        final JSONArray signUps = (JSONArray) field.get(null);
        final int before = signUps.size();
        pay();
        Support.await(() -> signUps.size() > before);
        // The new record is read at index before, the first slot past the old size.
        JSONObject signUp = signUps.getJSONObject(before);
        assertEquals("2", signUp.getString("grade_id"));
        assertEquals("女", signUp.getString("sex"));
        assertEquals("山东省-临沂市-罗庄区", signUp.getString("address"));
        assertEquals("康复治疗", signUp.getString("major"));
    }

    @Test
    public void presenterHandsClassesAndOrdersToTheView() {
        // Slot 0 records the class list and slot 1 the sign-up result; the other view callbacks
        // are left empty.
        final Object[] got = new Object[2];
        EnrolPresenter presenter = new EnrolPresenter(activity);
        presenter.attachView(new EnrolContract.View() {
            public void refreshData(List<TreatCoursesBean> beans) {
                got[0] = beans;
            }

            public void SignUpSucceed(org.json.JSONObject result) {
                got[1] = result;
            }

            public void showLoading() {
            }

            public void hideLoading() {
            }

            public void getSignUpDataSucceed(EnrolBean bean) {
            }

            public void onEmpty() {
            }

            public void onNetError() {
            }
        });
        // Category 11, page 2 returns classes whose first id is 106.
        presenter.getFoundPage("11", 2);
        Support.await(() -> got[0] != null);
        assertEquals("106", ((List<TreatCoursesBean>) got[0]).get(0).getId());

        presenter.SignUp("9", "赵六", "男", "13900000000", "山东省-临沂市-兰山区", "护理");
        // Grade 9 is unknown, so the backend refuses with 班次不存在 and SignUpSucceed is not called.
        Support.await(() -> "班次不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(got[1]);
        presenter.SignUp("1", "赵六", "男", "13900000000", "山东省-临沂市-兰山区", "护理");
        Support.await(() -> got[1] != null);
        // A valid grade returns the payment request fields: package Sign=WXPay and a non-empty
        // prepayid.
        assertEquals("Sign=WXPay", ((org.json.JSONObject) got[1]).optString("package"));
        assertFalse(((org.json.JSONObject) got[1]).optString("prepayid").isEmpty());
    }
}
