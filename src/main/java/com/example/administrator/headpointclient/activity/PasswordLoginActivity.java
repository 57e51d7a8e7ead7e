/*
 * Runs an account-and-password login screen that can also start WeChat authorization or switch to
 * LoginActivity. Coordinates come from the "lat"/"lng" extras or later from an EventBus
 * LocationEvent, and the latest values go with both the password request and the WeChat request. A
 * WechatBindPhone event triggers wechatLogin, where response code -31 hands off to
 * WeChatLoginActivity. On a non-null user, both paths save it through LoginHelper, open
 * MainActivity only when isExit is true, and finish. The EventBus registration made in
 * initVariables is removed in onDestroy.
 */
package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.example.administrator.headpointclient.net.SubscriberOnMessageListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.LoginApi;
import com.example.administrator.headpointclient.utils.LocationUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class PasswordLoginActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.account_ed)
    EditText accountEd;
    @BindView(R.id.password_ed)
    EditText passwordEd;
    @BindView(R.id.forget_password_tv)
    TextView forgetPasswordTv;
    @BindView(R.id.login_btn)
    Button loginBtn;
    private CustomToolbarHelper helper;
    /**
     * The string "0" means no location yet: initVariables requests location for it, and otherwise
     * it is sent as-is with both login requests.
     */
    private String latitude="0";
    private String longitude="0";
    /**
     * Read from the intent and passed on to LoginActivity and WeChatLoginActivity; after a
     * successful login here, it decides whether MainActivity is opened before this screen
     * finishes.
     */
    private boolean isExit=false;
    @Override
    protected void initVariables() {
        // Registration lets onMianThreadEvent and OnWechatBindPhoneMainThread receive events;
        // without it, coordinates would stay "0" and the WeChat path would never reach
        // wechatLogin.
        EventBus.getDefault().register(this);
        if (getIntent()!=null){
            // A missing extra keeps the default "0", which the check below covers as well as
            // an empty value.
            latitude = getIntent().hasExtra("lat") ? getIntent().getStringExtra("lat") : latitude;
            longitude = getIntent().hasExtra("lng") ? getIntent().getStringExtra("lng") : longitude;
            isExit=getIntent().getBooleanExtra("isExit",isExit);
        }
        // No usable latitude from the intent, for example a launch without extras, so location
        // permission handling is started.
        if (TextUtils.isEmpty(latitude)||latitude.equals("0")){
            LocationUtils.initLocationPermision();
        }
    }
    @Subscribe
    public void onMianThreadEvent(EventClass.LocationEvent event){
        if (event.isSucceed==true){
            // Overwrites the coordinates, so any login started after this event sends the new
            // values instead of "0".
            latitude = String.valueOf(event.bdLocation.getLatitude()) ;
            longitude = String.valueOf(event.bdLocation.getLongitude()) ;
        }else {
            LocationUtils.initLocationPermision();
        }
    }
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_password_login);
        ButterKnife.bind(this);
        helper=new CustomToolbarHelper(this,toolbar);
        helper.showToolBarTitle("登录");
        helper.showToolBarLeftBack();
    }

    @Override
    protected void loadData() {
    }


    @OnClick({R.id.login_wechat_lin, R.id.forget_password_tv, R.id.login_btn,R.id.login_password_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_wechat_lin:
                goWechat();
                break;
            case R.id.forget_password_tv:
                startActivity(new Intent(this,FindPasswordActivity.class));
                break;
            case R.id.login_btn:
                // Both fields are checked after trimming, so input of only spaces counts as empty,
                // and login() sends these same trimmed values.
                if (!TextUtils.isEmpty(accountEd.getText().toString().trim())&&!TextUtils.isEmpty(passwordEd.getText().toString().trim())){
                    login();
                }else {
                    ToastUtils.showLong("请输入账号和密码!");
                }
                break;
            case R.id.login_password_lin:
                // isExit is carried over so the other login screen gets the same choice about
                // opening MainActivity; finish() removes this screen so it isn't left underneath.
                startActivity(new Intent(this,LoginActivity.class).putExtra("isExit",isExit));
                finish();
                break;
        }
    }
    @Subscribe
    public void OnWechatBindPhoneMainThread(EventClass.WechatBindPhone event){
        // The event's nickname and unionid are passed straight into the WeChat login request.
        wechatLogin(event.nickName,event.unionid);
    }
    private void login() {
        // The API proxy is built for each call through the Novate builder, and wechatLogin builds
        // it the same way.
        LoginApi api=new Novate.NetworkApiBuilder(this)
                .addParameter(false)
                .build()
                .getRetrofit().create(LoginApi.class);
        Observable<ResponseEntity<UserBean>> observable=api.login(accountEd.getText().toString().trim(),passwordEd.getText().toString().trim(),
                longitude,latitude, LoginHelper.getChannelId(),1);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true,"登录中...")
                .subscriber(new ApiSubscriber<UserBean>(new SubscriberOnNextListener<UserBean>() {
                    @Override
                    public void onNext(UserBean o) {
                        // A null user body leaves the screen open with nothing saved.
                        if (o!=null){
                            LoginHelper.savaUser(o);
                            if (isExit)
                                startActivity(new Intent(PasswordLoginActivity.this, MainActivity.class));
                            finish();
                        }
                    }
                },new SubscriberOnMessageListener() {
                    @Override
                    public void onMessage(String message) {
                        // Server-side failure messages reach the user only through this toast.
                        ToastUtils.showLong(message);
                    }
                }));
    }
    private void goWechat() {
        // Without the WeChat app installed, no authorization request is sent and only a toast is
        // shown.
        if(App.mWxApi.isWXAppInstalled()){
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "微信登录";
            // The result is not handled here; this screen continues only when a WechatBindPhone
            // event arrives.
            App.mWxApi.sendReq(req);
        }else {
            ToastUtils.showLong("用户没有安装微信客户端");
        }

    }
    private void wechatLogin(String nickname,String unionid) {
        LoginApi loginApi=new Novate.NetworkApiBuilder(this)
                .addParameter(false)
                .build()
                .getRetrofit().create(LoginApi.class);
        // The argument order is unionid first, then nickname, which is the reverse of this
        // method's parameters.
        Observable<ResponseEntity<UserBean>> observable=loginApi.wechat_login(unionid,nickname,
                longitude,latitude, LoginHelper.getChannelId(),1);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true,"登录中...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnCodeListener() {
                                                    @Override
                                                    public void code(int o) {
                                                        Log.e("tyx",String.valueOf(o));
                                                        // -31: this WeChat account still has to be bound on the WeChat login screen
                                                        if (o==-31) {
                                                            Intent intent = new Intent(PasswordLoginActivity.this, WeChatLoginActivity.class);
                                                            intent.putExtra("unionid", unionid);
                                                            intent.putExtra("nickname",nickname);
                                                            // Coordinates and isExit are forwarded as the same
                                                            // extras initVariables reads, so the next screen
                                                            // does not have to locate again.
                                                            intent.putExtra("lat",latitude);
                                                            intent.putExtra("lng",longitude);
                                                            intent.putExtra("isExit",isExit);
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    }
                                                },
                        new SubscriberOnNextListener<UserBean>() {
                            @Override
                            public void onNext(UserBean o) {
                                if (o!=null){
                                    LoginHelper.savaUser(o);
                                    if (isExit)
                                        startActivity(new Intent(PasswordLoginActivity.this, MainActivity.class));
                                    finish();
                                }
                            }
                        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
