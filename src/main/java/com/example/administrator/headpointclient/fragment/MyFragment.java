/*
 * Shows the signed-in user's profile tab: avatar, name, red-packet and comment counts, and rows
 * that open other screens or dial the service line. Each time the fragment resumes or is shown
 * again, it reloads the counts from the server and redraws the avatar and name from LoginHelper.
 * Tapping the avatar opens a single-image, circle-crop picker. The picked file then goes through a
 * chain of calls: getQiniuToken fetches an upload token, upImg uploads the file to Qiniu under a
 * time-based name, and head_edit reports the stored key to the server, then shows the image and
 * saves the returned head. The picked path is kept in the field head between these asynchronous
 * steps, and the wait dialog opened after picking is closed by the later steps on success or
 * failure.
 */
package com.example.administrator.headpointclient.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.administrator.headpointclient.App;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.activity.AboutUsActivity;
import com.example.administrator.headpointclient.activity.AddressManageActivity;
import com.example.administrator.headpointclient.activity.EvaluateActivity;
import com.example.administrator.headpointclient.activity.RedPageActivity;
import com.example.administrator.headpointclient.activity.SettingActivity;
import com.example.administrator.headpointclient.base.BaseFragment;
import com.example.administrator.headpointclient.bean.HeadBean;
import com.example.administrator.headpointclient.bean.MyMsgBean;
import com.example.administrator.headpointclient.bean.QntokenBean;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.example.administrator.headpointclient.listener.OnCommonDialogRightClick;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.MyApi;
import com.example.administrator.headpointclient.utils.Utils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.Observable;

public class MyFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.my_icon)
    CircleImageView myIcon;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.my_address_manager_re)
    RelativeLayout myAddressManagerRe;
    @BindView(R.id.my_about_us_re)
    RelativeLayout myAboutUsRe;
    @BindView(R.id.my_setting_re)
    RelativeLayout mySettingRe;
    private CustomToolbarHelper helper;
    @BindView(R.id.my_evaluate_tv)
    TextView myEvaluateTv;
    @BindView(R.id.my_red_page_num)
    TextView myRedPageNum;
    @BindView(R.id.service_tel_rl)
    RelativeLayout serviceTelRl;
    @BindView(R.id.my_evaluate_lin)
    LinearLayout myEvaluateLin;
    @BindView(R.id.my_red_page_lin)
    LinearLayout myRedPageLin;
    @BindView(R.id.my_team_buy_voucher_re)
    RelativeLayout myTeamBuyVoucherRe;
    /**
     * Local file path of the picked avatar, set in onActivityResult. upImg reads it as both the
     * upload source and part of the hashed name, and head_edit loads it into the avatar once the
     * server accepts the key.
     */
    private String head;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_my, null);
        // Binding must come before the helper is built, because toolbar is only filled in here and
        // would still be null otherwise.
        ButterKnife.bind(this, view);
        helper = new CustomToolbarHelper(getActivity(), toolbar);
        helper.showToolBarTitle("我的");
        return view;
    }

    @OnClick({R.id.my_setting_re, R.id.my_address_manager_re, R.id.my_about_us_re, R.id.my_icon, R.id.my_red_page_lin, R.id.my_evaluate_lin,R.id.service_tel_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_setting_re:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.my_address_manager_re:
                startActivity(new Intent(getActivity(), AddressManageActivity.class));
                break;
            case R.id.my_about_us_re:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.my_icon:
                // Request code 1 is the value onActivityResult checks for. With multi mode off the
                // picker returns one image, cropped in a circle.
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                ImagePicker.getInstance().setMultiMode(false);
                ImagePicker.getInstance().setStyle(CropImageView.Style.CIRCLE);
                startActivityForResult(intent, 1);
                break;
            case R.id.my_red_page_lin:
                //红包页面
                startActivity(new Intent(getActivity(), RedPageActivity.class));
                break;
            case R.id.my_evaluate_lin:
                //评价页面
                startActivity(new Intent(getActivity(), EvaluateActivity.class));
                break;
            case R.id.service_tel_rl:
                // The dialog's right button is the only path to initCallPermession, so dialing
                // always waits for the user to confirm.
                Utils.showCommonDialog(getActivity(), "", "12345678900", "取消", "呼叫", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        initCallPermession();
                    }
                });
                break;
        }
    }

    private void initCallPermession() {
        // Runtime permissions exist only from API 23 (M). On older versions CALL_PHONE is granted
        // at install, so the call goes straight out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                call();
            } else {
                // The request is asynchronous: onGranted dials, and onDenied only shows a toast,
                // so nothing is dialed until the user allows it.
                PermissionUtils.permission(Manifest.permission.CALL_PHONE)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {//同意权限
                                call();
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.showLong("请允许拨打电话权限");
                            }
                        }).request();
            }
        } else {
            call();
        }
    }

    /**
     * @description 拨打电话
     */
    @SuppressLint("MissingPermission")
    private void call() {
        PhoneUtils.call("12345678900");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            personal_msg();
            Glide.with(this).load(LoginHelper.getHead()).into(myIcon);
            myName.setText(LoginHelper.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        personal_msg();
        Glide.with(this).load(LoginHelper.getHead()).into(myIcon);
        myName.setText(LoginHelper.getName());
    }

    /**
     * Builds the API from the configured Retrofit and asks for the user's counts with the stored
     * token, without a waiting dialog. A null body leaves both counts as they were.
     */
    private void personal_msg() {
        MyApi myApi = new Novate.NetworkApiBuilder(getActivity())
                .build().getRetrofit().create(MyApi.class);
        Observable<ResponseEntity<MyMsgBean>> observable = myApi.personal_msg(LoginHelper.getToken());
        RxHttp.with(getActivity())
                .setObservable(observable)
                .setShowWaitingDialog(false)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<MyMsgBean>() {
                    @Override
                    public void onNext(MyMsgBean myMsgBean) {
                        if (myMsgBean != null) {
                            myRedPageNum.setText(String.valueOf(myMsgBean.getCoupon_count()));
                            myEvaluateTv.setText(String.valueOf(myMsgBean.getComments_count()));
                        }
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports its items with RESULT_CODE_ITEMS rather than RESULT_OK, so any other
        // result code, such as a cancel, falls through silently.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // The toast covers a missing Intent or a result for any request code other than the
            // avatar's 1.
            if (data != null && requestCode == 1) {
                final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    // Only the first item is used, which is all the picker returns with multi mode
                    // off.
                    head = images.get(0).path;
                    getQiniuToken();
                    // The dialog opened here stays up across the token, upload and head_edit steps
                    // until one of them closes it.
                    Utils.showWaitDialog(getActivity(), "上传中...");
                }
            } else {
                ToastUtils.showLong("没有数据");
            }
        }
    }

    private void getQiniuToken() {
        MyApi api = new Novate.NetworkApiBuilder(getActivity())
                .build().getRetrofit().create(MyApi.class);
        Observable<ResponseEntity<QntokenBean>> observable = api.qi_niu_token();
        RxHttp.with(getActivity())
                .setObservable(observable)
                .setBindActivityLife(false)
                .setShowWaitingDialog(false)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<QntokenBean>() {
                    @Override
                    public void onNext(QntokenBean o) {
                        // The token is handed straight to upImg, which starts the upload.
                        if (o != null) {
                            upImg(o.getUptoken());
                        }
                    }
                }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object data) {
                        Utils.dissDiaLog();
                    }
                }));
    }

    //上传到七牛云上
    private void upImg(String s) {
        // An empty token skips the upload entirely.
        if (!TextUtils.isEmpty(s)) {
            try {
                // The stored name is the md5 of the current Unix seconds followed by the local
                // path, plus ".jpg". For example, at second 1700000000 with path /sdcard/a.png,
                // the hashed input is "1700000000/sdcard/a.png", so the same file picked again in
                // a later second gets a new key. The trailing null is the upload-options argument.
                App.initQiniu().put(head, Utils.md5(String.valueOf(System.currentTimeMillis() / 1000) + head) + ".jpg", s, new UpCompletionHandler() {

                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // On success, a non-empty key continues to head_edit, which closes the
                        // dialog. A failed upload toasts and closes it here. The log line runs in
                        // every case.
                        if (info.isOK()) {
                            if (!TextUtils.isEmpty(key)) {
                                head_edit(key);
                            }
                        } else {
                            ToastUtils.showLong("上传图片失败！");
                            Utils.dissDiaLog();
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                    }
                }, null);
            } catch (Exception e) {
                e.printStackTrace();
                Utils.dissDiaLog();
            }
        }
    }

    /**
     * Sends the uploaded key to the server. On success it shows the local file rather than
     * downloading the stored copy, and saves the head returned by the server so later onResume
     * calls load that value.
     */
    private void head_edit(final String key) {
        MyApi myApi = new Novate.NetworkApiBuilder(getActivity())
                .build().getRetrofit().create(MyApi.class);
        Observable<ResponseEntity<HeadBean>> observable = myApi.head_edit(key);
        RxHttp.with(getActivity())
                .setObservable(observable)
                .setShowWaitingDialog(false)
                .setBindActivityLife(false)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<HeadBean>() {
                    @Override
                    public void onNext(HeadBean o) {
                        Glide.with(MyFragment.this).load(head).into(myIcon);
                        LoginHelper.saveHead(o.getHead());
                        Utils.dissDiaLog();
                    }
                }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object data) {
                        Utils.dissDiaLog();
                    }
                }));
    }
}
