/*
 * Collects enrolment details through text fields and pickers, then starts a WeChat payment for the
 * deposit. On creation it binds the views, fills the fixed two-entry gender list, builds the
 * gender picker and asks EnrolPresenter for the sign-up data. getSignUpDataSucceed later fills the
 * class and major lists and builds those two pickers, so they stay null until that data arrives.
 * Taps on the labels open the matching picker, and the submit button opens a confirm dialog whose
 * pay action checks the form and calls the presenter's SignUp. The presenter's success path hands
 * the server's payment fields to SignUpSucceed, which sends a PayReq.
 */
package com.dorromex.styk.ui.home.classes;

import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.dorromex.styk.R;
import com.dorromex.styk.base.BaseActivity;
import com.dorromex.styk.ui.home.treatcourses.TreatCoursesBean;
import com.dorromex.styk.util.ToastUtil;
import com.dorromex.styk.util.currency.KeyboardUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EnrolActivity extends BaseActivity implements EnrolContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_age)
    TextView tvAge;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_go)
    Button btnGo;
    /**
     * Gender picker, built in loadViewLayout from options1Items.
     */
    private OptionsPickerView pvOptions;
    /**
     * Class picker; it is null until getSignUpDataSucceed builds it, which is why the click
     * handler null-checks it before showing.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * Major picker, built together with the class picker and null until then.
     */
    private OptionsPickerView pvNoLinkOptions;
    /**
     * Backing lists for the three pickers; each picker's listener indexes its own list with
     * options1, so the list must still hold the items the picker was built from.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ProvinceBean> options1ItemsClass = new ArrayList<>();
    private ArrayList<ProvinceBean> options1ItemsMajors = new ArrayList<>();
    @BindView(R.id.tv_majors)
    TextView tvMajors;
    /**
     * Initial province, city and district handed to the city picker each time selectAddress opens
     * it.
     */
    private String province = "山东省";
    private String city = "临沂市";
    private String district = "兰山区";
    @BindView(R.id.tv_class)
    TextView tvClass;
    /**
     * Grade id of the chosen class; it stays empty until a class is picked, and the pay step
     * refuses to continue while it is empty.
     */
    String classid;
    EnrolPresenter mPresenter;
    /**
     * Deposit amount from the sign-up data, shown in the confirm dialog text.
     */
    String count;
    List<EnrolBean.GradeBean> gradeBean;
    List<String> major;

    /**
     * ButterKnife.bind must run before tvTitle and tvAge are used. The presenter must be attached
     * before getSignUpData so that its callback finds a view to deliver to.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_enrol);
        ButterKnife.bind(this);
        tvTitle.setText("报名详情");
        tvAge.setText("男");
        // Gender options. The picker shows each entry's getPickerViewText, and the chosen text
        // itself is later sent as the sex value.
        options1Items.add(new ProvinceBean(0, "男", "描述部分", "其他数据"));
        options1Items.add(new ProvinceBean(1, "女", "描述部分", "其他数据"));
        mPresenter = new EnrolPresenter(this);
        mPresenter.attachView(this);
        mPresenter.getSignUpData();
        initOptionPicker();
    }

    @Override
    protected void processLogic() {

    }

    /**
     * On confirm, the listener reads the chosen entry by its first-level index and writes its text
     * into tvAge in the highlight colour.
     */
    private void initOptionPicker() {
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText();
                tvAge.setText(tx);
                tvAge.setTextColor(Color.parseColor("#04c7b5"));
            }
        }).
                setTitleText("性别选择").setContentTextSize(20).
                setDividerColor(Color.LTGRAY).setSelectOptions(0, 1)
                .setBgColor(Color.parseColor("#dddddd"))
                .setTitleBgColor(Color.parseColor("#eeeeee"))
                .setTitleColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#04c7b5"))
                .setSubmitColor(Color.parseColor("#04c7b5"))
                .setTextColorCenter(Color.parseColor("#666666"))//设置选中项的颜色
                .isCenterLabel(true)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")//设置选择的三级单位
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        // The data is single-level, so only options1 matters in the listener.
        pvOptions.setPicker(options1Items);
    }


    /**
     * Builds the class picker from options1ItemsClass. On confirm it shows the class name and
     * stores the entry's others value in classid, turning it into a string with + "".
     */
    private void initOptionPickerClasses() {
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1ItemsClass.get(options1).getPickerViewText();
                // getSignUpDataSucceed builds each class entry with the grade id as its fourth
                // argument. This value becomes the grade_id that SignUp sends.
                classid = options1ItemsClass.get(options1).getOthers() + "";
                tvClass.setText(tx);
                tvClass.setTextColor(Color.parseColor("#04c7b5"));

            }
        }).
                setTitleText("班次选择").setContentTextSize(20).
                setDividerColor(Color.LTGRAY).setSelectOptions(0, 1)
                .setBgColor(Color.parseColor("#dddddd"))
                .setTitleBgColor(Color.parseColor("#eeeeee"))
                .setTitleColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#04c7b5"))
                .setSubmitColor(Color.parseColor("#04c7b5"))
                .setTextColorCenter(Color.parseColor("#666666"))//设置选中项的颜色
                .isCenterLabel(true)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")//设置选择的三级单位
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        pvCustomOptions.setPicker(options1ItemsClass);
    }

    /**
     * Builds the major picker. Only the chosen name is kept, as the tvMajors text, and that text
     * is what gets submitted.
     */
    private void initOptionPickermajor() {
        pvNoLinkOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1ItemsMajors.get(options1).getPickerViewText();
                tvMajors.setText(tx);
                tvMajors.setTextColor(Color.parseColor("#04c7b5"));
            }
        }).
                setTitleText("专业选择").setContentTextSize(20).
                setDividerColor(Color.LTGRAY).setSelectOptions(0, 1)
                .setBgColor(Color.parseColor("#dddddd"))
                .setTitleBgColor(Color.parseColor("#eeeeee"))
                .setTitleColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#04c7b5"))
                .setSubmitColor(Color.parseColor("#04c7b5"))
                .setTextColorCenter(Color.parseColor("#666666"))//设置选中项的颜色
                .isCenterLabel(true)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")//设置选择的三级单位
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        pvNoLinkOptions.setPicker(options1ItemsMajors);
    }

    /**
     * Opens a three-level province, city and district picker preset to the fields above. The
     * choice is written to tvAddress.
     */
    private void selectAddress() {
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(14)
                .title(" ")
                .titleBackgroundColor("#dddddd")
                .confirTextColor("#04c7b5")
                .cancelTextColor("#04c7b5")
                .province(province)
                .city(city)
                .district(district)
                .textColor(Color.parseColor("#666666"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();

        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县
                String district = citySelected[2];
                String code = citySelected[3];

                // Each part is trimmed and the parts are joined with hyphens; for example,
                // province A, city B and district C give "A-B-C".
                tvAddress.setText(province.trim() + "-" + city.trim() + "-" + district.trim());
                tvAddress.setTextColor(Color.parseColor("#04c7b5"));
            }
        });


    }

    /**
     * Routes taps. Each picker tap first hides the soft keyboard so that it does not cover the
     * picker.
     */
    @OnClick({R.id.img_back, R.id.tv_class, R.id.tv_age, R.id.tv_majors, R.id.tv_address, R.id.btn_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_class:
                KeyboardUtils.hideSoftInput(EnrolActivity.this);
                // The picker is null until the sign-up data has arrived, so a tap before that does
                // nothing.
                if (pvCustomOptions != null) {
                    pvCustomOptions.show();
                }
                break;
            case R.id.tv_age:
                KeyboardUtils.hideSoftInput(EnrolActivity.this);
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
            case R.id.tv_majors:
                KeyboardUtils.hideSoftInput(EnrolActivity.this);
                if (pvNoLinkOptions != null) {
                    pvNoLinkOptions.show();
                }
                break;
            case R.id.tv_address:
                KeyboardUtils.hideSoftInput(EnrolActivity.this);
                selectAddress();
                break;
            case R.id.btn_go:
                // A fresh confirm dialog is built on each tap. The left button only cancels; the
                // right one runs the checks and the payment request.
                AlertDialog.Builder builder = new AlertDialog.Builder(EnrolActivity.this);
                View dialogView = View.inflate(EnrolActivity.this, R.layout.layout_lialog_one, null);
                builder.setView(dialogView);
                // Kept in a field so the inner click listeners can dismiss it.
                alertDialog = builder.create();
                TextView tv_context = dialogView.findViewById(R.id.tv_context);
                TextView tv_ok_d = dialogView.findViewById(R.id.tv_ok);
                tv_ok_d.setText("取消");
                tv_ok_d.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();

                    }
                });
                TextView tv_jixu = dialogView.findViewById(R.id.tv_jixu);
                tv_jixu.setText("支付");
                tv_jixu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checks run in form order and stop at the first failure with a toast.
                        // The picker labels are compared against the prompt text "请选择", which
                        // stays on a label until a choice is made.
                        if (TextUtils.isEmpty(classid)) {
                            ToastUtil.showToast("请选择班次");
                            return;
                        }
                        String name = etName.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            ToastUtil.showToast("请输入姓名");
                            return;
                        }
                        // The gender label is sent as the sex value exactly as shown.
                        String age = tvAge.getText().toString().trim();
                        if (age.equals("请选择")) {
                            ToastUtil.showToast("请选择性别");
                            return;
                        }
                        String address = tvAddress.getText().toString().trim();
                        if (address.equals("请选择")) {
                            ToastUtil.showToast("请选择地址");
                            return;
                        }
                        String majors = tvMajors.getText().toString().trim();
                        if (majors.equals("请选择")) {
                            ToastUtil.showToast("请选择专业");
                            return;
                        }
                        String phone = etPhone.getText().toString().trim();
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtil.showToast("请输入联系方式");
                            return;
                        }
                        // The dialog is dismissed before the request. The presenter then shows its
                        // own loading view and calls SignUpSucceed on success.
                        alertDialog.dismiss();
                        mPresenter.SignUp(classid, name, age, phone, address, majors);

                    }
                });
                // Appends the deposit from the sign-up data on a second line; for example, count
                // "200" gives the prompt followed by "200元".
                tv_context.setText("提交报名需支付订金\n" + count + "元");
                alertDialog.show();
                break;
        }
    }

    AlertDialog alertDialog;

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    /**
     * Detaching clears the presenter's view, so network callbacks that arrive after this point
     * skip the finished screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void refreshData(List<TreatCoursesBean> beans) {

    }

    /**
     * The presenter calls this just before the sign-up request and pairs it with hideLoading in
     * its callbacks.
     */
    @Override
    public void showLoading() {
        dialog.show();


    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    /**
     * Fills the class and major lists from the server data and only then builds their pickers.
     * Each class entry holds its index, name and grade id; each major entry holds its index and
     * name.
     */
    @Override
    public void getSignUpDataSucceed(EnrolBean bean) {
        gradeBean = bean.getGrade();
        major = bean.getMajor();
        count = bean.getSign_money();
        for (int i = 0; i < gradeBean.size(); i++) {
            options1ItemsClass.add(new ProvinceBean(i, gradeBean.get(i).getGrade_name(), "描述部分", gradeBean.get(i).getId()));
        }
        for (int i = 0; i < major.size(); i++) {
            options1ItemsMajors.add(new ProvinceBean(i, major.get(i), "描述部分", "其他数据"));
        }
        initOptionPickerClasses();
        initOptionPickermajor();
    }

    /**
     * Reads seven payment fields from the server's data object. A missing field throws
     * JSONException, which ends in a failure toast, and no request is sent.
     */
    @Override
    public void SignUpSucceed(JSONObject result) {
        try {
            String appid = result.getString("appid");
            String noncestr = result.getString("noncestr");
            String packagee = result.getString("package");
            String partnerid = result.getString("partnerid");
            String prepayid = result.getString("prepayid");
            String sign = result.getString("sign");
            // The timestamp is read as a long and turned into a string, because PayReq's fields
            // are strings.
            String timestamp = result.getLong("timestamp") + "";
            PayReq payreq = new PayReq();
            // The API object is created and registered with the same appid that goes into the
            // request before sendReq is called.
            IWXAPI api = WXAPIFactory.createWXAPI(EnrolActivity.this, appid);
            api.registerApp(appid);
            payreq.appId = appid;
            payreq.partnerId = partnerid;
            payreq.prepayId = prepayid;
            payreq.packageValue = packagee;
            payreq.nonceStr = noncestr;
            payreq.timeStamp = timestamp;
            payreq.sign = sign;
            api.sendReq(payreq);
        } catch (JSONException e) {
            ToastUtil.showToast("支付失败");
            e.printStackTrace();
        }
    }
}
