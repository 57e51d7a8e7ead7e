/*
 * Settings screen. It shows the current cache size, opens the password and suggestion screens, and
 * clears the cache after a confirmation dialog. Logging out is also confirmed first, then sent to
 * the server. Only on a successful reply is the stored token cleared, the login screen started
 * with "isExit" set to true, and finishAll called.
 */
package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.example.administrator.headpointclient.listener.OnCommonDialogRightClick;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.LoginApi;
import com.example.administrator.headpointclient.utils.CacheUtil;
import com.example.administrator.headpointclient.utils.Utils;

import rx.Observable;

public class SettingActivity extends BaseActivity {

    private CustomToolbarHelper helper;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cache_tv)
    TextView cacheTv;
    @BindView(R.id.login_password_rl)
    RelativeLayout loginPasswordRl;
    @BindView(R.id.suggest_rl)
    RelativeLayout suggestRl;
    @BindView(R.id.clean_rl)
    RelativeLayout cleanRl;
    @BindView(R.id.login_state_tv)
    TextView loginStateTv;
    @BindView(R.id.exit_login_btn)
    Button exitLoginBtn;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("设置");
    }

    @Override
    protected void loadData() {
        try {
            // Reading the cache size can throw. Any failure is only printed, and the label keeps
            // its layout text.
            cacheTv.setText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.login_password_rl, R.id.suggest_rl, R.id.clean_rl,R.id.exit_login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_password_rl:
                Intent intent = new Intent(SettingActivity.this, FindPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.suggest_rl:
                Intent intent1 = new Intent(SettingActivity.this, SuggestActivity.class);
                startActivity(intent1);
                break;
            case R.id.clean_rl:
                // Clearing runs only in the right-button callback of the dialog.
                Utils.showCommonDialog(this, "提示", "是否要清除缓存?", "取消", "确定", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        CacheUtil.clearAllCache(SettingActivity.this);
                        ToastUtils.showLong("缓存已清理");
                        try {
                            // The size is read again after clearing, so the label shows the value
                            // left after the clear rather than the old one.
                            cacheTv.setText(CacheUtil.getTotalCacheSize(SettingActivity.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.exit_login_btn:
                Utils.showCommonDialog(this, "提示", "是否要退出登录?", "取消", "确定", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        // The logout request starts only after the user confirms the dialog.
                        exit_login();
                    }
                });
                break;
        }
    }

    private void exit_login() {
        LoginApi loginApi=new Novate.NetworkApiBuilder(this).addParameter(false).build().getRetrofit().create(LoginApi.class);
        // The currently stored token is sent so the server can end that session.
        Observable<ResponseEntity<Object>> observable=loginApi.logout(LoginHelper.getToken());
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true,"退出登录中...")
                .subscriber(new ApiSubscriber<Object>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The token is removed before the login screen starts, so the login screen
                        // does not see the old session.
                        LoginHelper.cleanToken();
                        startActivity(new Intent(SettingActivity.this,LoginActivity.class).putExtra("isExit",true));
                        // finishAll is called after the login activity is started, so the new
                        // screen is already requested when this one closes.
                        finishAll();
                    }
                }));
    }
}
