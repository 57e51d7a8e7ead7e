/*
 * Collects free-text feedback and sends it to the server. Confirming with non-blank text calls
 * MyApi.suggest through RxHttp behind a waiting dialog, and a successful reply shows a toast and
 * closes the screen. Cancel closes the screen at once. The view fields are bound by ButterKnife in
 * initViews, so they can only be used after that call.
 */
package com.example.administrator.headpointclient.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.example.administrator.headpointclient.net.api.MyApi;

import rx.Observable;

public class SuggestActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.suggest_ed)
    EditText suggestEd;
    private CustomToolbarHelper helper;

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_suggest);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("意见反馈");
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.cancel_tv, R.id.confirm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.confirm_tv:
                // Whitespace-only input counts as empty because the text is trimmed before the
                // check. Such input only shows a toast and sends nothing.
                if (!TextUtils.isEmpty(suggestEd.getText().toString().trim())) {
                    suggest();
                } else {
                    ToastUtils.showLong("请输入内容!");
                }
                break;
        }
    }

    private void suggest() {
        // A fresh MyApi proxy is built from a new Novate builder on each submission, so nothing is
        // kept between clicks.
        MyApi myApi = new Novate.NetworkApiBuilder(this)
                .build().getRetrofit().create(MyApi.class);
        // The request carries the text as typed, untrimmed, so leading and trailing spaces that
        // the check ignored are still sent.
        Observable<ResponseEntity<Object>> observable = myApi.suggest(suggestEd.getText().toString());
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "请稍后...")
                .subscriber(new ApiSubscriber<Object>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showLong("反馈成功！");
                        // Finishing happens only inside onNext, and no error listener is passed
                        // here, so this class neither closes the screen nor clears the text when
                        // the request fails.
                        finish();
                    }
                }));
    }

}
