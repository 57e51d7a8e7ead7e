/*
 * Receives WeChat login and share results and, for a granted login, fetches the user's profile
 * before reporting it through EventBus. App.mWxApi.handleIntent passes each incoming Intent to
 * onReq or onResp, both at creation and in onNewIntent. A successful login response sends its auth
 * code to getAccess_token, whose result feeds getWechatMsg. Both requests run on OkHttp background
 * threads and switch to the main thread before acting. Denied, cancelled and share responses close
 * the activity at once, while the login chain closes it only after posting the WechatBindPhone
 * event.
 */
package com.example.administrator.headpointclient.wxapi;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.headpointclient.App;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.WeChatMsgBean;
import com.example.administrator.headpointclient.bean.WechatTokenBean;
import com.example.administrator.headpointclient.event.EventClass;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Compared with baseResp.getType() in onResp to tell a login response from a share response.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    @Override
    protected void initVariables() {
        try {
            // handleIntent returns false when the Intent holds nothing the SDK recognises, and the
            // activity then closes; an exception is only printed and leaves it open.
            boolean handled = App.mWxApi.handleIntent(getIntent(), this);
            if (!handled) {
                Log.d("tyx", "参数不合法，未被SDK处理，退出");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest Intent, and handleIntent passes it to onReq
        // or onResp again.
        setIntent(intent);
        App.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("tyx", new Gson().toJson(baseReq));
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("tyxGson", new Gson().toJson(baseResp));
        // A denied auth closes silently, while a cancel first shows a toast chosen by the response
        // type.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (RETURN_MSG_TYPE_SHARE == baseResp.getType()) {
                    ToastUtils.showLong("分享失败");
                } else {
                    ToastUtils.showLong("登录失败");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK: // 用户同意
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN: // 登录
                        // The cast runs only for responses of type RETURN_MSG_TYPE_LOGIN, and
                        // their code is what the token request exchanges.
                        getAccess_token(((SendAuth.Resp) baseResp).code);
                        break;
                    case RETURN_MSG_TYPE_SHARE: // 分享
                        finish();
                        break;
                    default:
                        finish();
                        break;
                }
                break;
            default:
                finish();
                break;

        }
    }

    /**
     * 获取openId accessToken值用于后期操作
     *
     * @param code 请求码
     */
    private void getAccess_token(String code) {
        // The request is queued asynchronously; on a network failure it is only logged, the
        // activity stays open and no event is posted.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(getString(R.string.wechat_api_host) + "/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code")
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("tyx", "获取unionId失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Runs on an OkHttp worker thread; the body can be read only once, and Gson maps
                // its JSON onto WechatTokenBean.
                String data = response.body().string();
                Gson gson = new Gson();
                final WechatTokenBean tokenBean = gson.fromJson(data, WechatTokenBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty unionid counts as a failed login; otherwise the access token
                        // and openid drive the profile request.
                        if (!TextUtils.isEmpty(tokenBean.getUnionid())) {
                            getWechatMsg(tokenBean.getAccess_token(), tokenBean.getOpenid());
                        } else {
                            ToastUtils.showLong("登录失败");
                        }

                    }
                });
            }
        });
    }

    /**
     * 获取微信个人信息
     *
     * @param access_token accessToken
     * @param openId       openId
     */
    private void getWechatMsg(String access_token, String openId) {
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .get()
                .url(getString(R.string.wechat_api_host) + "/sns/userinfo?access_token=" + access_token + "&openid=" + openId)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("tyx", "获取微信个人信息失败");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String data = response.body().string();
                Log.e("tyxMsg", data);
                Gson gson = new Gson();
                final WeChatMsgBean msgBean = gson.fromJson(data, WeChatMsgBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Nickname and unionid must both be non-empty before the WechatBindPhone
                        // event is posted and the activity closes; otherwise a toast is shown and
                        // the activity stays open.
                        if (!TextUtils.isEmpty(msgBean.getNickname()) && !TextUtils.isEmpty(msgBean.getUnionid())) {
                            EventBus.getDefault().post(new EventClass.WechatBindPhone(msgBean.getUnionid(), msgBean.getNickname()));
                            finish();
                        } else {
                            ToastUtils.showLong("获取微信个人信息失败！");
                        }

                    }
                });

            }
        });
    }

}
