/*
 * Shows one school's details. processLogic reads the school_id extra and posts it to the school
 * detail endpoint, and the reply fills the name, phone, address and picture views. The parsed
 * school record and its coordinate strings stay in fields so that later taps can use them: the
 * phone opens the dialler, the address offers Baidu or Amap navigation to those coordinates when
 * that app is installed, and back finishes the screen. A tap that comes before the reply has been
 * parsed finds school null and the coordinates unset.
 */
package com.dorromex.styk.ui.found.schoolinfo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dorromex.styk.KBXTApplication;
import com.dorromex.styk.R;
import com.dorromex.styk.base.BaseActivity;
import com.dorromex.styk.net.OkGoRequest;
import com.dorromex.styk.net.UrlUtils;
import com.dorromex.styk.util.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.tv_school_phoen)
    TextView tvSchoolPhoen;
    @BindView(R.id.tv_school_address)
    TextView tvSchoolAddress;
    /**
     * Set from the detail reply, so it is null until then or when the reply has no data; the phone
     * tap checks it before dialling.
     */
    SchoolBean.DataBean school;
    /**
     * Kept as the server's strings and turned into doubles only when a map app is launched.
     */
    String longitude;
    String latitude;

    @Override
    protected void loadViewLayout() {
        // setContentView must run before ButterKnife.bind, or the @BindView fields would have no
        // views to find; tvTitle is used right after binding.
        setContentView(R.layout.activity_school_info);
        ButterKnife.bind(this);
        tvTitle.setText("详情");
    }

    @Override
    protected void processLogic() {
        // getStringExtra returns null when the extra is absent, and that null is what gets posted
        // as the id.
        String id = getIntent().getStringExtra("school_id");
        getSchoolInfo(id);
    }

    public void getSchoolInfo(String schoolid) {
        HttpParams params = new HttpParams();
        // Sent under the field name shool_id, which differs from the school_id intent key read in
        // processLogic.
        params.put("shool_id", schoolid);
        OkGoRequest.post(UrlUtils.getSchool, KBXTApplication.context, params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(s);
                    int status = json.optInt("status");
                    String info = json.optString("info");
                    // The reply is parsed twice: org.json reads status and info, and then fastjson
                    // maps the whole text onto SchoolBean for the data fields.
                    if (status == 1) {
                        SchoolBean schoolBean = JSON.parseObject(s, SchoolBean.class);
                        school = schoolBean.getData();
                        if (school != null) {
                            latitude = school.getLatitude();
                            longitude = school.getLongitude();
                            tvSchoolName.setText(school.getName());
                            tvSchoolPhoen.setText(school.getPhone());
                            tvSchoolAddress.setText(school.getAddress());
                            // The picture path from the reply is appended to APIHTTP, so it is
                            // read as relative to the server base; bg_img is shown if loading
                            // fails.
                            Glide.with(ToastUtil.mContext).load(UrlUtils.APIHTTP + school.getLitpic())
                                    .error(R.drawable.bg_img).into(ivImg);
                        }
                    } else {
                        ToastUtil.showToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the parent's handling runs, so on failure the views stay empty and nothing
                // here informs the user.
                super.onError(call, response, e);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_school_name, R.id.tv_school_address, R.id.tv_school_phoen})
    public void onViewClicked(View view) {
        // tv_school_name is bound to this handler but has no case of its own, so it reaches
        // default and does nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_school_address:
                builder = new AlertDialog.Builder(this);
                String[] mapping = new String[]{"百度地图", "高德地图"};
                builder.setItems(mapping, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into mapping: 0 picks the Baidu entry and 1 picks the
                        // Amap entry.
                        if (which == 0) {
                            if (isAvailable(KBXTApplication.context, "com.baidu.BaiduMap")) {//传入指定应用包名
                                try {
                                    // Intent.getIntent parses an intent: URI whose scheme and
                                    // target package are given after the # part. The coordinates
                                    // pass through parseDouble, so null or non-numeric strings
                                    // throw before launch and land in the catch. For example,
                                    // latitude "39.9" and longitude "116.4" give
                                    // destination=latlng:39.9,116.4.
                                    intent = Intent.getIntent("intent://map/direction?" + "destination=latlng:" +
                                            Double.parseDouble
                                                    (latitude) + "," + Double.parseDouble(longitude)
                                            //将功能Scheme以URI的方式传入data
                                            + "|name:我的目的地&mode=driving&region=北京&src=示例应用"
                                            + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                                    // The start goes through the application context, not the
                                    // activity, and Android needs FLAG_ACTIVITY_NEW_TASK when an
                                    // activity is started from a non-activity context.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    KBXTApplication.context.startActivity(intent);    //启动百度地图
                                } catch (URISyntaxException | RuntimeException e) {
                                    Log.e("intent", e.getMessage());
                                }
                            } else {
                                //弹出提示，可以为弹窗
                                Toast.makeText(KBXTApplication.context, "您尚未安装百度地图", Toast
                                        .LENGTH_LONG).show();
                            }
                        } else if (which == 1) {
                            if (isAvailable(KBXTApplication.context, "com.autonavi.minimap")) {
                                try {
                                    // The same pattern as the Baidu branch, with the parsed
                                    // coordinates placed in the lat and lon query fields of the
                                    // Amap URI.
                                    intent = Intent.getIntent("androidamap://navi?" + "sourceApplication=示例应用" +
                                            "&poiname=我的目的地&"
                                            + "lat=" + Double.parseDouble(latitude) + "&" +
                                            "lon=" + Double.parseDouble(longitude) +
                                            "&dev=0");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    KBXTApplication.context.startActivity(intent);
                                } catch (URISyntaxException | RuntimeException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                Toast.makeText(KBXTApplication.context, "您尚未安装高德地图",
                                        Toast
                                                .LENGTH_LONG).show();
                            }
                        }
                    }
                });
                // Lets back or a tap outside dismiss the chooser without launching anything.
                builder.setCancelable(true);
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.tv_school_phoen:
                // Until the detail reply has set school, a tap on the phone number is ignored.
                if (school != null) {
                    call(school.getPhone());
                }
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_DIAL only opens the dialler with the number filled in and places no call, so it needs
     * no call permission. Any failure to start it, such as no dialler app being present, is
     * swallowed silently.
     */
    private void call(String Phone) {
        try {
            Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Phone));
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
        } catch (Exception e) {
        }
    }

    /**
     * Both fields are overwritten on each address tap; the dialog's click listener writes the
     * launched intent into intent.
     */
    private android.support.v7.app.AlertDialog.Builder builder;
    Intent intent;

    /**
     * Collects the package name of every installed package and checks whether the requested one is
     * among them. The list is rebuilt on every call, so each map choice scans all installed
     * packages once.
     */
    public static boolean isAvailable(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }
}
