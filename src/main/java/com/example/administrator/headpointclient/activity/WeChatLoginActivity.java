/*
 * Binds a phone number to a WeChat account identified by the unionid passed in the intent. If no
 * usable latitude arrives, location is requested, and LocationEvent posts received through
 * EventBus fill in the coordinates. Sending a code posts the phone and unionid and starts a
 * 60-second countdown on the send label. A request failure stops the countdown through
 * removeCallBack. Submitting posts the phone, code, coordinates, nickname and channel. On success
 * the returned user is saved, MainActivity is opened when isExit is set, and the screen closes.
 */
package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.UserBean;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.LoginApi;
import com.example.administrator.headpointclient.utils.LocationUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

/**
 * 微信登录绑定手机号界面
 */
public class WeChatLoginActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.login_phone_ed)
    EditText loginPhoneEd;
    @BindView(R.id.login_send_verify_tv)
    TextView loginSendVerifyTv;
    @BindView(R.id.login_verify_ed)
    EditText loginVerifyEd;
    @BindView(R.id.login_btn)
    Button loginBtn;

    private CustomToolbarHelper helper;
    private String unionid;
    private String nickName;
    /**
     * These defaults are replaced by the intent's extras whenever an intent exists, so they can
     * become null when the extras are absent.
     */
    private String latitude = "0";
    private String longitude = "0";
    private int timeCode = 60;
    private boolean isExit = false;

    @Override
    protected void initVariables() {
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            unionid = getIntent().getStringExtra("unionid");
            nickName = getIntent().getStringExtra("nickname");
            latitude = getIntent().getStringExtra("lat");
            longitude = getIntent().getStringExtra("lng");
            isExit = getIntent().getBooleanExtra("isExit", isExit);
        }
        // TextUtils.isEmpty also catches null, so a missing lat extra or the "0" default both
        // trigger a location request.
        if (TextUtils.isEmpty(latitude) || latitude.equals("0")) {
            /**定位*/
            LocationUtils.initLocationPermision();
        }
    }

    @Subscribe
    public void onMianThreadEvent(EventClass.LocationEvent event) {
        if (event.isSucceed) {
            latitude = String.valueOf(event.bdLocation.getLatitude());
            longitude = String.valueOf(event.bdLocation.getLongitude());
        } else {
            LocationUtils.initLocationPermision();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_wechat_login);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarTitle("微信绑定手机号码");
        helper.showToolBarLeftBack();
    }

    @Override
    protected void loadData() {
        // mRunnable must be assigned here before the send label is clicked, because the click
        // posts it. Each run lowers timeCode and reposts itself one second later. From 60, the
        // label counts 59 down to 0, and the next run resets timeCode to 60 and re-enables the
        // label, about 61 seconds after the click.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (timeCode != 0) {
                    timeCode--;
                    loginSendVerifyTv.setText(timeCode + "秒后重发");
                    loginSendVerifyTv.postDelayed(mRunnable, 1000);
                    // The label is disabled from the first tick onward, not at the moment of the
                    // click.
                    loginSendVerifyTv.setEnabled(false);
                } else {
                    timeCode = 60;
                    loginSendVerifyTv.setText( "重新发送");
                    loginSendVerifyTv.setEnabled(true);
                }
            }
        };
    }

    @OnClick({R.id.login_btn, R.id.login_send_verify_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Binding needs an exact mobile number and a non-blank code. Otherwise only a
                // toast is shown.
                if (RegexUtils.isMobileExact(loginPhoneEd.getText().toString().trim()) && !TextUtils.isEmpty(loginVerifyEd.getText().toString().trim())) {
                    mobile_bind();
                } else {
                    ToastUtils.showLong("请输入正确的手机号码和验证码!");
                }
                break;
            case R.id.login_send_verify_tv:
                if (RegexUtils.isMobileExact(loginPhoneEd.getText().toString().trim())) {
                    login_verify();
                    // The countdown starts right after the request is sent, without waiting for
                    // its reply. The error callback is what undoes it.
                    loginSendVerifyTv.postDelayed(mRunnable, 1000);
                } else {
                    ToastUtils.showLong("请输入正确的手机号码!");
                }
                break;
        }
    }

    /**
     * 验证码
     */
    private void login_verify() {
        LoginApi api = new Novate.NetworkApiBuilder(this)
                .addParameter(false)
                .build().getRetrofit().create(LoginApi.class);
        Observable<ResponseEntity<Object>> observable = api.mobile_bind_verify(loginPhoneEd.getText().toString().trim(), unionid);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "请稍后...")
                .subscriber(new ApiSubscriber<Object>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object data) {

                    }
                }, new SubscriberOnErrorListener<String>() {
                    @Override
                    public void onError(String data) {
                        ToastUtils.showLong(data);
                        // Cancelling the countdown on error lets the user ask for a new code
                        // straight away, instead of waiting out the 60 seconds.
                        removeCallBack();
                    }
                }));
    }

    /**
     * 微信登录验证
     */
    private void mobile_bind() {
        final LoginApi loginApi = new Novate.NetworkApiBuilder(this)
                .addParameter(false)
                .build().getRetrofit().create(LoginApi.class);
        Map<String, String> map = new HashMap<>();
        map.put("union_id", unionid);
        map.put("mobile", loginPhoneEd.getText().toString().trim());
        map.put("verify", loginVerifyEd.getText().toString().trim());
        // String.valueOf keeps whatever text the fields hold, either from the intent or from the
        // last LocationEvent.
        map.put("lat", String.valueOf(latitude));
        map.put("lng", String.valueOf(longitude));
        map.put("nickname", nickName);
        map.put("channel_id", LoginHelper.getChannelId());
        map.put("type", "1");
        Observable<ResponseEntity<UserBean>> observable = loginApi.mobile_bind(map);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "登录中...")
                .subscriber(new ApiSubscriber<UserBean>(new SubscriberOnNextListener<UserBean>() {
                    @Override
                    public void onNext(UserBean o) {
                        // A null user body leaves the user on this screen with nothing saved.
                        if (o != null) {
                            LoginHelper.savaUser(o);
                            // Only when isExit is true is MainActivity started before this screen
                            // finishes. Otherwise the previous screen is shown again.
                            if (isExit) {
                                startActivity(new Intent(WeChatLoginActivity.this, MainActivity.class));
                            }
                            finish();
                        }
                    }
                }));

    }

    /**
     * The same Runnable instance is posted by the click and removed in removeCallBack.
     * removeCallbacks only matches this exact object, so it must not be replaced while a countdown
     * is pending.
     */
    private Runnable mRunnable;

    /**
     * 重置倒计时
     */
    private void removeCallBack() {
        // Removes any pending tick, then restores the counter and label to the state a finished
        // countdown leaves.
        loginSendVerifyTv.removeCallbacks(mRunnable);
        timeCode = 60;
        loginSendVerifyTv.setText("重新发送");
        loginSendVerifyTv.setEnabled(true);
    }

}
