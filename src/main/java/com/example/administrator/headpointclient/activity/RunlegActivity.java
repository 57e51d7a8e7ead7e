/*
 * Errand-service menu. Three images, loaded by Glide from addresses kept by LoginHelper, each open
 * HelpBuyActivity with a display name and a type code of 1, 2 or 3. Having a stored token counts
 * as being logged in. Without a token, the same prompt is shown for every image, and its right
 * button opens LoginActivity.
 */
package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.example.administrator.headpointclient.listener.OnCommonDialogRightClick;
import com.example.administrator.headpointclient.utils.Utils;

/**
 * 跑腿
 */

public class RunlegActivity extends BaseActivity {
    @BindView(R.id.runleg_bug_iv)
    ImageView runlegBugIv;
    @BindView(R.id.runleg_take_iv)
    ImageView runlegTakeIv;
    @BindView(R.id.runleg_give_iv)
    ImageView runlegGiveIv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private CustomToolbarHelper helper;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.frg_runleg);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this,toolbar);
        helper.showToolBarTitle("跑腿");
        helper.showToolBarLeftBack();
        // Buy, take and send images, matching the three click cases below.
        Glide.with(this).load(LoginHelper.getBuyPic()).into(runlegBugIv);
        Glide.with(this).load(LoginHelper.getTakePic()).into(runlegTakeIv);
        Glide.with(this).load(LoginHelper.getSendPic()).into(runlegGiveIv);
    }

    /**
     * One handler serves all three images and dispatches on the view id.
     */
    @OnClick({R.id.runleg_bug_iv,R.id.runleg_take_iv,R.id.runleg_give_iv})
    public void onViewClicked(View view){
        // The intent is assigned only in the logged-in branches; each case builds its own.
        Intent intent;
        switch (view.getId()){
            case R.id.runleg_bug_iv:
                if (isLogin()){
                    intent = new Intent(this,HelpBuyActivity.class);
                    // 'name' carries the label and 'type' the code: 1 here, 2 for take and 3 for
                    // send.
                    intent.putExtra("name","帮我买");
                    intent.putExtra("type",1);
                    startActivity(intent);
                }else {
                    // Only the right-button callback is supplied. It opens LoginActivity on top of
                    // this screen, which stays open underneath.
                    Utils.showCommonDialog(this, "提示", "您还没有登录！", "再看看", "去登录", new OnCommonDialogRightClick() {
                        @Override
                        public void onClick() {
                            startActivity(new Intent(RunlegActivity.this,LoginActivity.class));
                        }
                    });
                }
                break;
            case R.id.runleg_take_iv:
                if (isLogin()){
                    intent = new Intent(this,HelpBuyActivity.class);
                    intent.putExtra("name","帮我取");
                    intent.putExtra("type",2);
                    startActivity(intent);
                }else {
                    Utils.showCommonDialog(this, "提示", "您还没有登录！", "再看看", "去登录", new OnCommonDialogRightClick() {
                        @Override
                        public void onClick() {
                            startActivity(new Intent(RunlegActivity.this,LoginActivity.class));
                        }
                    });
                }
                break;
            case R.id.runleg_give_iv:
                if (isLogin()){
                    intent = new Intent(this,HelpBuyActivity.class);
                    intent.putExtra("name","帮我送");
                    intent.putExtra("type",3);
                    startActivity(intent);
                }else {
                    Utils.showCommonDialog(this, "提示", "您还没有登录！", "再看看", "去登录", new OnCommonDialogRightClick() {
                        @Override
                        public void onClick() {
                            startActivity(new Intent(RunlegActivity.this,LoginActivity.class));
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void loadData() {

    }

    private boolean isLogin(){
        // Logged in means a non-empty token; both a null token and "" count as logged out.
        if (TextUtils.isEmpty(LoginHelper.getToken())){
            return false;
        }
        return true;
    }
}
