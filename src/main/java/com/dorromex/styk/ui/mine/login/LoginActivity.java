/*
 * Runs the login screen. On load it binds the views, creates a LoginPresenter, attaches itself as
 * that presenter's view, and reads the device ID from TelephonyManager. The login button passes
 * the trimmed account, the trimmed password and the device ID to the presenter. After a successful
 * request the presenter calls toMain, which opens MainActivity. The other taps open
 * ImportPhoneActivity with a "type" extra or close this screen.
 */
package com.dorromex.styk.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.styk.R;
import com.dorromex.styk.base.BaseActivity;
import com.dorromex.styk.ui.main.MainActivity;
import com.dorromex.styk.ui.mine.register.phone.ImportPhoneActivity;
import com.dorromex.styk.util.ClearEditView;

public class LoginActivity extends BaseActivity implements LoginContract.View {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.edit_password)
    ClearEditView editPassword;
    @BindView(R.id.tv_find_pwd)
    TextView tvFindPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_registe)
    TextView tvRegiste;

    LoginContract.Presenter presenter;

    @BindView(R.id.edit_account)
    ClearEditView editAccount;

    private String tmDevice;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The presenter is built with ctx and attached right away, before any tap can reach login.
        // Its success callback calls back into this view through toMain.
        presenter = new LoginPresenter(ctx);
        presenter.attachView(this);

        tvTitle.setText("登录");
        TelephonyManager tm = (TelephonyManager) this.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Concatenating with "" turns a null getDeviceId result into the text "null", so tmDevice
        // itself is never null when it is sent as the machine code.
        tmDevice =  "" + tm.getDeviceId();

    }

    @Override
    protected void processLogic() {

    }
    /**
     * These hold the values read at the last login tap. They are used only in the btn_login
     * branch.
     */
    String phone="";
    String password="";
    @OnClick({R.id.btn_login, R.id.img_back, R.id.tv_registe, R.id.tv_find_pwd,R.id.tv_zhuce})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_login:
                // Trimming means an input of only spaces becomes empty. The presenter then shows a
                // toast and sends no request.
                phone = editAccount.getText().toString().trim();
                password = editPassword.getText().toString().trim();
                presenter.login(phone,password,tmDevice);
                break;
            // tv_zhuce and tv_registe open the same screen with type "registe". tv_find_pwd sends
            // "pwd" instead, so the target screen can tell the flows apart by that extra.
            case R.id.tv_zhuce:
                intent = new Intent(this,ImportPhoneActivity.class);
                intent.putExtra("type","registe");
                startActivity(intent);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_registe:
                intent = new Intent(this,ImportPhoneActivity.class);
                intent.putExtra("type","registe");
                startActivity(intent);
                break;
            case R.id.tv_find_pwd:
                intent = new Intent(this,ImportPhoneActivity.class);
                intent.putExtra("type","pwd");
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    @Override
    public void toMain() {
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
          // Finishing after startActivity takes login off the back stack, so pressing back in
          // MainActivity does not return to this screen.
          finish();
    }

    @Override
    public void findPassword() {

    }

}
