/*
 * Forms the first step of a password reset, where the user enters a phone number and an SMS code.
 * The send-code text acts as a button and is enabled only while the number has 11 characters.
 * Tapping it sends a verification request and starts a 60-second countdown. The countdown is kept
 * running by mRunnable, which posts itself again on the text view each second. Next checks the
 * number's format and that a code was entered, then passes both on to the password-setting screen.
 * mRunnable is only created in loadData, so the countdown depends on loadData having run before
 * the first tap.
 */
package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.LoginApi;

import rx.Observable;

public class FindPasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.phone_ed)
    EditText phoneEd;
    @BindView(R.id.code_ed)
    EditText codeEd;
    @BindView(R.id.send_code_tv)
    TextView sendCodeTv;
    @BindView(R.id.next_btn)
    Button nextBtn;
    private CustomToolbarHelper helper;
    private Runnable mRunnable;
    /**
     * Seconds left in the countdown; 60 is both the start value and the value every reset goes
     * back to.
     */
    private int timeCode = 60;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this,toolbar);
        helper.showToolBarLeftBack();
        phoneEd.addTextChangedListener(textWatcher);
    }

    @Override
    protected void loadData() {
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // For example, when timeCode is 1 this run lowers it to 0, shows 0 and posts
                // again. The next run sees 0, puts it back to 60 and enables resending. So the
                // text counts from 59 down to 0.
                if (timeCode != 0) {
                    timeCode--;
                    sendCodeTv.setText(timeCode+"秒后重发");
                    sendCodeTv.postDelayed(mRunnable,1000);
                    // The view is disabled again on every tick, because editing the number back to
                    // 11 characters enables it in the middle of a countdown.
                    sendCodeTv.setEnabled(false);
                }else{
                    timeCode = 60;
                    sendCodeTv.setText("重新发送");
                    sendCodeTv.setEnabled(true);
                }
            }
        };
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the length is checked here. The number's format is checked with isMobileExact
            // when the user taps.
            if (s.length() == 11) {
                sendCodeTv.setBackgroundResource(R.drawable.shape_code_tv_on);
                sendCodeTv.setEnabled(true);//设置可用
                sendCodeTv.setTextColor(getResources().getColor(R.color.simple_blick));
            }else{
                sendCodeTv.setBackgroundResource(R.drawable.shape_code_tv_off);
                sendCodeTv.setEnabled(false);//设置不可用
                sendCodeTv.setTextColor(getResources().getColor(R.color.hint_tv));
            }
        }
    };

    @OnClick({R.id.next_btn, R.id.send_code_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                // The code is only checked for being non-empty; nothing on this screen checks it
                // against the server.
                if (!RegexUtils.isMobileExact(phoneEd.getText().toString().trim()) || TextUtils.isEmpty(codeEd.getText().toString().trim())) {
                    ToastUtils.showLong("请输入手机号码和验证码");
                    return;
                }
                Intent intent = new Intent(this,PasswordSettingActivity.class);
                // The next screen gets the trimmed code under "verify" and the trimmed number
                // under "mobile".
                intent.putExtra("verify",codeEd.getText().toString().trim());
                intent.putExtra("mobile",phoneEd.getText().toString().trim());
                startActivity(intent);
                break;

            case R.id.send_code_tv:
                if (RegexUtils.isMobileExact(phoneEd.getText().toString().trim())) {
                    sendCode();
                    // The countdown starts without waiting for the response, and its first tick
                    // one second later shows 59. The button is disabled at once, so a second tap
                    // cannot send again or start a second countdown.
                    sendCodeTv.postDelayed(mRunnable, 1000);
                    sendCodeTv.setEnabled(false);
                }else{
                    ToastUtils.showLong("请输入正确的手机号码");
                    return;
                }
                break;
        }
    }

    private void sendCode() {
        LoginApi loginApi = new Novate.NetworkApiBuilder(this)
                .addParameter(false)
                .build()
                .getRetrofit()
                .create(LoginApi.class);
        // The number is read again and trimmed when the request is built, so the request uses the
        // text present at the moment of the tap.
        Observable<ResponseEntity<Object>> observable = loginApi.password_verify(phoneEd.getText().toString().trim());
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true,"请稍后...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<Object>() {
                    // Success changes nothing on screen, because the countdown was already started
                    // when the user tapped.
                    @Override
                    public void onNext(Object o) {

                    }
                }, new SubscriberOnErrorListener<String>() {
                    @Override
                    public void onError(String message) {
                        // A refused request cancels the countdown and resets the count to 60.
                        ToastUtils.showLong(message);
                        removeCallBack();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick keeps mRunnable from posting itself again after the screen is
        // gone.
        removeCallBack();
    }

    private void removeCallBack() {
        // Stops any pending tick and enables the view whatever the number's length is, so
        // resending is possible at once.
        sendCodeTv.removeCallbacks(mRunnable);
        timeCode = 60;
        sendCodeTv.setText("重新发送");
        sendCodeTv.setEnabled(true);
    }
}
