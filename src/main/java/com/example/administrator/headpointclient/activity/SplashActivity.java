/*
 * Shows the splash image for two seconds and then opens either the main screen or the login
 * screen. When LoginHelper allows auto-login and a token is stored, it sends an auto-login request
 * with that token and the last coordinates received through EventBus. The request's result sets
 * flag, which the delayed runnable reads when it fires. Registration for location events happens
 * in initVariables, and both the pending runnable and that registration are removed in onDestroy.
 */
package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.UserBean;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.LoginApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_iv)
    ImageView splashIv;
    /**
     * Splash delay in milliseconds.
     */
    private static final int TIME = 2000;

    private Handler handler;
    private Runnable runnable;
    /**
     * Sent as "0" when no successful location event has arrived before auto_login builds its
     * request.
     */
    private String latitude = "0";
    private String longitude = "0";
    /**
     * 0 opens the main screen and 1 opens login; only a failed auto-login sets 1, so a request
     * still pending after two seconds leads to the main screen.
     */
    private int flag = 0;

    @Override
    protected void initVariables() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                switch (flag){
                    case 0:
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                        break;
                    case 1:
                        // isExit: the login screen then opens the main screen instead of closing the app.
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class).putExtra("isExit", true));
                        finish();
                        break;
                }
            }
        };
        if (LoginHelper.isCanAutoLogin()) {
            auto_login();
        } 
        // The delay is scheduled whether or not auto-login runs, and it does not wait for the
        // login response.
        handler.postDelayed(runnable, TIME);
    }

    @Subscribe
    public void onMainThreadEvent(EventClass.LocationGaodeEvent event) {
        // A failed location result leaves the previous coordinates in place.
        if (event.isSucceed) {
            longitude = String.valueOf(event.aMapLocation.getLongitude());
            latitude = String.valueOf(event.aMapLocation.getLatitude());
        }
    }

    private void auto_login() {
        // Skips the request entirely when no token is stored, leaving flag at 0.
        if (!TextUtils.isEmpty(LoginHelper.getToken())) {
            LoginApi loginApi = new Novate.NetworkApiBuilder(this).
                    addParameter(false).build().getRetrofit().create(LoginApi.class);
            Observable<ResponseEntity<UserBean>> observable = loginApi.auto_login(LoginHelper.getToken(),
                    longitude, latitude);
            RxHttp.with(this).setObservable(observable).
                    setShowWaitingDialog(false).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<UserBean>() {
                @Override
                public void onNext(UserBean userBean) {
                    if (userBean != null) {
                        // A null user body saves nothing, and flag stays at its current value.
                        LoginHelper.savaUser(userBean);
                        flag = 0;
                    }
                }
            }, new SubscriberOnErrorListener() {
                @Override
                public void onError(Object data) {
                    ToastUtils.showLong("登录失败,请重新登录!");
                        flag = 1;
                }
            }));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending runnable so it cannot start another screen after this one is
        // destroyed.
        handler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
    }
}
