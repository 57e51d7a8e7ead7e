/*
 * Runs the phone-number login screen, with WeChat login and a switch to password login. Taps go
 * through onViewClicked, which checks the input and calls one of three request methods, each built
 * on a LoginApi from Novate and run through RxHttp. Location and WeChat authorization results come
 * in as EventBus events, so registration in initVariables must be matched by the unregister in
 * onDestroy. A successful login hands the UserBean to LoginHelper.savaUser, then finishes, and
 * first opens MainActivity when the isExit extra was true. The countdown Runnable built in
 * loadData shares the timeCode field with removeCallBack.
 */
package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.headpointclient.App;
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
import com.example.administrator.headpointclient.net.SubscriberOnCodeListener;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.LoginApi;
import com.example.administrator.headpointclient.utils.LocationUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.login_phone_ed)
    EditText loginPhoneEd;
    @BindView(R.id.login_send_verify_tv)
    TextView loginSendVerifyTv;
    @BindView(R.id.login_verify_ed)
    EditText loginVerifyEd;
    @BindView(R.id.login_wechat_lin)
    LinearLayout loginWechatLin;
    @BindView(R.id.login_password_lin)
    LinearLayout loginPasswordLin;
    @BindView(R.id.login_btn)
    Button loginBtn;


    private CustomToolbarHelper helper;

    /**
     * Seconds left before a new code may be requested; 60 is the full wait, and the Runnable and
     * removeCallBack both put it back to 60.
     */
    private int timeCode = 60;
    private Runnable mRunnable;
    /**
     * Sent with every login request and forwarded to the next screens, so they stay "0" until a
     * successful LocationEvent replaces them.
     */
    private String latitude = "0";
    private String longitude = "0";
    /**
     * When true, a successful login also starts MainActivity; the value is passed on to
     * PasswordLoginActivity and WeChatLoginActivity so they keep the same rule.
     */
    private boolean isExit = false;


    @Override
    protected void initVariables() {
        // Must come before any login request, since the WeChat result arrives only as an EventBus
        // event to this activity.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            isExit = getIntent().getBooleanExtra("isExit", isExit);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("登录");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen; together with the retry in onMianThreadEvent, this
        // keeps asking for a location until a fix arrives.
        LocationUtils.initLocationPermision();
    }

    @Override
    protected void loadData() {
        // Built here rather than in onViewClicked so the send-code click, the Runnable's own
        // re-post and removeCallBack all use the same instance; removeCallbacks only cancels that
        // instance.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Each run shows the decremented value and re-posts itself a second later. Worked
                // trace from a click: runs at 1 s to 60 s show 59 down to 0, and the run at 61 s
                // sees 0, resets to 60 and enables the button again.
                if (0 != timeCode) {
                    timeCode--;
                    loginSendVerifyTv.setText(timeCode + "秒后重发");
                    loginSendVerifyTv.postDelayed(mRunnable, 1000);
                    loginSendVerifyTv.setEnabled(false);
                } else {
                    timeCode = 60;
                    loginSendVerifyTv.setText("重新发送");
                    loginSendVerifyTv.setEnabled(true);
                }
            }
        };
    }


    @OnClick({R.id.login_wechat_lin, R.id.login_password_lin, R.id.login_send_verify_tv, R.id.login_btn, R.id.protocol_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_wechat_lin:
                goWechat();
                break;
            case R.id.login_password_lin:
                // Hands the current location and isExit to the password screen and closes this
                // one, so going back does not return here.
                Intent intent = new Intent(this, PasswordLoginActivity.class);
                intent.putExtra("lat", latitude);
                intent.putExtra("lng", longitude);
                intent.putExtra("isExit", isExit);
                startActivity(intent);
                finish();
                break;
            case R.id.login_send_verify_tv:
                // The countdown starts as soon as the request is sent, not when it succeeds; a
                // failed request stops it again through removeCallBack.
                if (RegexUtils.isMobileExact(loginPhoneEd.getText().toString().trim())) {
                    login_verify();
                    loginSendVerifyTv.postDelayed(mRunnable, 1000);
                    loginSendVerifyTv.setEnabled(false);
                } else {
                    ToastUtils.showLong("请输入正确的手机号码!");
                }
                break;
            case R.id.login_btn:
                // Only the phone format and a non-empty code are checked here; whether the code is
                // correct is left to the server.
                if (RegexUtils.isMobileExact(loginPhoneEd.getText().toString().trim()) && !TextUtils.isEmpty(loginVerifyEd.getText().toString().trim())) {
                    verify_login();
                } else {
                    ToastUtils.showLong("请输入正确的手机号码和验证码!");
                }
                break;
            case R.id.protocol_ll:
                startActivity(new Intent(this, ProtocolWebActivity.class));
                break;
            default:
                break;
        }
    }


    private void login_verify() {
        LoginApi api = new Novate.NetworkApiBuilder(this)
                .addParameter(false)
                .build().getRetrofit()
                .create(LoginApi.class);
        Observable<ResponseEntity<Object>> observable = api.login_verify(loginPhoneEd.getText().toString().trim());
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "请稍后...")
                .subscriber(new ApiSubscriber<Object>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object s) {

                    }

                }, new SubscriberOnErrorListener<String>() {
                    @Override
                    public void onError(String data) {
                        // Shows the error text and cancels the running countdown, so the user can
                        // ask for a new code at once.
                        ToastUtils.showLong(data);
                        removeCallBack();
                    }
                }));
    }


    /**
     * 手机号验证码登录
     */
    private void verify_login() {
        LoginApi api = new Novate.NetworkApiBuilder(this)
                .addParameter(false)
                .build().getRetrofit()
                .create(LoginApi.class);
        // Coordinates are sent as strings in longitude-then-latitude order, with the defaults of
        // "0" when no location has arrived yet.
        Observable<ResponseEntity<UserBean>> observable = api.verify_login(loginPhoneEd.getText().toString().trim(), loginVerifyEd.getText().toString().trim(), longitude, latitude, LoginHelper.getChannelId(), 1);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "登录中...")
                .subscriber(new ApiSubscriber<UserBean>(new SubscriberOnNextListener<UserBean>() {
                    @Override
                    public void onNext(UserBean o) {
                        // A null body is ignored and leaves the screen open; a non-null user is
                        // saved before the screen closes.
                        if (o != null) {
                            LoginHelper.savaUser(o);
                            if (isExit) {
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            }
                            finish();
                        }
                    }

                }));
    }


    /**
     * Stops the pending countdown tick and resets the send button to the same state the Runnable's
     * final run leaves it in; also used in onDestroy so no tick runs after the screen is gone.
     */
    private void removeCallBack() {
        loginSendVerifyTv.removeCallbacks(mRunnable);
        timeCode = 60;
        loginSendVerifyTv.setText("重新发送");
        loginSendVerifyTv.setEnabled(true);
    }


    /**
     * 微信登录
     */
    private void goWechat() {
        // Without the WeChat app there is nothing to send the authorization request to, so only a
        // toast is shown.
        if (App.mWxApi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "微信登录";
            App.mWxApi.sendReq(req);
        } else {
            ToastUtils.showLong("用户没有安装微信客户端");
        }
    }


    /**
     * 微信登录回调
     */
    @Subscribe
    public void OnWechatBindPhoneMainThread(EventClass.WechatBindPhone event) {
        // The nickname and unionid from WeChat authorization are passed straight to the server
        // login.
        wechatLogin(event.nickName, event.unionid);
    }


    /**
     * 百度定位结果
     */
    @Subscribe
    public void onMianThreadEvent(EventClass.LocationEvent event) {
        // A failed fix keeps the old coordinates and asks again, so a later success can still fill
        // them in.
        if (event.isSucceed) {
            latitude = String.valueOf(event.bdLocation.getLatitude());
            longitude = String.valueOf(event.bdLocation.getLongitude());
        } else {
            LocationUtils.initLocationPermision();
        }
    }

    /**
     * 微信登录
     */
    private void wechatLogin(final String nickname, final String unionid) {
        LoginApi loginApi = new Novate.NetworkApiBuilder(this)
                .addParameter(false)
                .build().getRetrofit()
                .create(LoginApi.class);
        // Unlike verify_login, this request takes the unionid in place of phone and code, with the
        // same location, channel and trailing argument.
        Observable<ResponseEntity<UserBean>> observable = loginApi.wechat_login(unionid, nickname, longitude, latitude, LoginHelper.getChannelId(), 1);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "登录中...")
                .subscriber(new ApiSubscriber<UserBean>(new SubscriberOnCodeListener() {
                    @Override
                    public void code(int codeValue) {
                        Log.e("app", String.valueOf(codeValue));
                        // Code -31 is handled by moving to WeChatLoginActivity with the WeChat
                        // identity, location and isExit, and closing this screen; other codes are
                        // only logged.
                        if (codeValue == -31) {
                            Intent intent = new Intent(LoginActivity.this, WeChatLoginActivity.class);
                            intent.putExtra("unionid", unionid);
                            intent.putExtra("nickname", nickname);
                            intent.putExtra("lat", latitude);
                            intent.putExtra("lng", longitude);
                            intent.putExtra("isExit", isExit);
                            startActivity(intent);
                            finish();
                        }
                    }
                }, new SubscriberOnNextListener<UserBean>() {
                    @Override
                    public void onNext(UserBean o) {
                        if (o != null) {
                            LoginHelper.savaUser(o);
                            if (isExit) {
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            }
                            finish();
                        }
                    }

                }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any countdown tick still queued on the send button before the activity goes
        // away.
        removeCallBack();
        EventBus.getDefault().unregister(this);
    }
}
