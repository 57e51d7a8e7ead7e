/*
 * Sets a new password for a mobile number using the verification code passed in through the
 * "verify" and "mobile" extras. On submit, it checks that both password fields and both extras are
 * non-empty, then sends password_edit with the mobile, the code and both trimmed passwords. No
 * comparison of the two passwords is made here, so the server receives both as typed. On success
 * it opens LoginActivity with isExit set to true and calls finishAll.
 */
package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.LoginApi;

import rx.Observable;

public class PasswordSettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.password_ed)
    EditText passwordEd;
    @BindView(R.id.password_again_ed)
    EditText passwordAgainEd;
    @BindView(R.id.password_submit)
    Button passwordSubmit;
    private CustomToolbarHelper helper;
    /**
     * Both stay null when the extras are missing, and onViewClicked then refuses to submit.
     */
    private String verify,mobile;
    @Override
    protected void initVariables() {
        if (getIntent()!=null){
            verify = getIntent().getStringExtra("verify");
            mobile = getIntent().getStringExtra("mobile");
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_setting_password);
        ButterKnife.bind(this);
        helper=new CustomToolbarHelper(this,toolbar);
        helper.showToolBarTitle("确认密码");
        helper.showToolBarLeftBack();
    }

    @Override
    protected void loadData() {

    }


    @OnClick(R.id.password_submit)
    public void onViewClicked() {
        // Emptiness is checked on the untrimmed text while setPassword sends trimmed text, so an
        // entry of "  " passes this check and is sent as "".
        if (TextUtils.isEmpty(passwordEd.getText().toString())||
                TextUtils.isEmpty(passwordAgainEd.getText().toString()) || TextUtils.isEmpty(verify) ||
                TextUtils.isEmpty(mobile)) {
            ToastUtils.showLong("请输入完整信息");
        } else {
            setPassword();
        }
    }
    private void setPassword() {
        LoginApi loginApi=new Novate.NetworkApiBuilder(this)
                .addParameter(false)
                .build()
                .getRetrofit()
                .create(LoginApi.class);
        // Arguments go in the order mobile, verify, new password, repeated password.
        Observable<ResponseEntity<Object>> observable=loginApi.password_edit(mobile,verify,passwordEd.getText().toString().trim(),
                passwordAgainEd.getText().toString().trim());
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        startActivity(new Intent(PasswordSettingActivity.this, LoginActivity.class).
                                putExtra("isExit", true));
                        finishAll();
                    }
                }));
    }
}
