/*
 * Receives WeChat payment results through App.mWxApi.handleIntent, both at creation and in
 * onNewIntent, and passes them on through EventBus. For pay responses, onResp posts a
 * WechatPayEvent carrying the SDK error code so subscribers learn the outcome. The activity closes
 * after every response.
 */
package com.example.administrator.headpointclient.wxapi;

import android.content.Intent;
import android.util.Log;

import com.example.administrator.headpointclient.App;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.event.EventClass;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{

	@Override
	protected void initVariables() {

		try {
			// A false result means the Intent was not meant for the SDK, so the activity closes;
			// an exception is only printed and leaves it open.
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
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		App.mWxApi.handleIntent(intent, this);
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void loadData() {

	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp baseResp) {
		Log.e("tyx","微信支付回调");
		if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

			//支付回调
			EventBus.getDefault().post(new EventClass.WechatPayEvent(baseResp.errCode));

		}
		// Runs for every response type, so non-pay responses also close the activity without
		// posting an event.
		finish();
	}

}
