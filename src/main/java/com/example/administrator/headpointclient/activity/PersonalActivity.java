/*
 * Profile screen that shows the stored avatar and lets the user replace it. Tapping the icon opens
 * a single-selection image picker with a circular crop. The picked local path goes into head, and
 * then a chain runs: fetch a Qiniu upload token, upload the file to Qiniu under a hashed key, and
 * send that key to the server through head_edit. On success the screen shows the local image and
 * saves the head value the server returns. A wait dialog is shown when the upload starts; each
 * step's failure branch dismisses it, and the last step dismisses it on success.
 */
package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.administrator.headpointclient.App;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.HeadBean;
import com.example.administrator.headpointclient.bean.QntokenBean;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.helper.LoginHelper;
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

public class PersonalActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.personal_icon)
    CircleImageView personalIcon;
    @BindView(R.id.personal_name_re)
    RelativeLayout personalNameRe;
    @BindView(R.id.personal_name_tv)
    TextView personalNameTv;
    @BindView(R.id.personal_sex_re)
    RelativeLayout personalSexRe;
    @BindView(R.id.personal_sex_tv)
    TextView personalSexTv;
    @BindView(R.id.personal_birthday_re)
    RelativeLayout personalBirthdayRe;
    @BindView(R.id.personal_birthday_tv)
    TextView personalBirthdayTv;
    @BindView(R.id.personal_email_re)
    RelativeLayout personalEmailRe;
    @BindView(R.id.personal_email_tv)
    TextView personalEmailTv;
    @BindView(R.id.personal_phone_tv)
    TextView personalPhoneTv;
    private CustomToolbarHelper helper;
    /**
     * Marks the picker launch so that onActivityResult can recognize its result.
     */
    private final int REQUEST_CODE_HEAD = 1001;
    /**
     * Local file path of the picked image; upImg uploads this file and hashes it into the key, and
     * head_edit's callback shows it in the icon.
     */
    private String head;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarTitle("个人中心");
        helper.showToolBarLeftBack();
        // Loads the avatar from the value LoginHelper has stored; head_edit updates that value
        // after a successful change, so later openings show the new image.
        Glide.with(this).load(LoginHelper.getHead()).into(personalIcon);
    }

    @Override
    protected void loadData() {

    }


    @OnClick({R.id.personal_icon, R.id.personal_name_re, R.id.personal_sex_re, R.id.personal_birthday_re, R.id.personal_email_re})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_icon:

                Intent intent = new Intent(PersonalActivity.this, ImageGridActivity.class);
                // ImagePicker is a shared singleton, so single mode and the circular crop are set
                // just before each launch.
                ImagePicker.getInstance().setMultiMode(false);
                ImagePicker.getInstance().setStyle(CropImageView.Style.CIRCLE);
                startActivityForResult(intent, REQUEST_CODE_HEAD);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own result code is handled; the "no data" toast appears when that code
        // comes back with null data or for another request code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_HEAD) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    // Only the first picked image is used.
                    head = images.get(0).path;
                    //上传到服务器
                    getQiniuToken();
                    Utils.showWaitDialog(PersonalActivity.this, "上传中...");
                }
            } else {
                ToastUtils.showLong("没有数据");
            }
        }
    }

    private void getQiniuToken() {
        MyApi api = new Novate.NetworkApiBuilder(PersonalActivity.this)
                .build()
                .getRetrofit()
                .create(MyApi.class);
        Observable<ResponseEntity<QntokenBean>> observable = api.qi_niu_token();
        // RxHttp's own waiting dialog is turned off because onActivityResult already shows the
        // Utils dialog for the whole chain.
        RxHttp.with(this).setObservable(observable).setBindActivityLife(false).setShowWaitingDialog(false).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<QntokenBean>() {
            @Override
            public void onNext(QntokenBean data) {
                // A null token response ends the chain here, so the dialog has to be dismissed
                // now.
                if (data != null) {
                    //调用方法 上传图片
                    upImg(data.getUptoken());
                } else {
                    Utils.dissDiaLog();
                }
            }
        }, new SubscriberOnErrorListener() {
            @Override
            public void onError(Object data) {
                Utils.dissDiaLog();
            }
        }));
    }

    private void upImg(String token) {

        // A null or empty token ends the chain without uploading.
        if (!TextUtils.isEmpty(token)) {
            try {
                // The key is the md5 of seconds-since-epoch joined to the path, plus ".jpg". For
                // example, at second 1000 with path /sdcard/a.png the hashed input is
                // "1000/sdcard/a.png". This varies the name between uploads of the same file.
                App.initQiniu().put(head, Utils.md5(System.currentTimeMillis() / 1000 + head) + ".jpg",
                        token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // Only a response that reports OK and comes with a non-empty key
                                // moves on to head_edit; every other outcome dismisses the dialog
                                // here.
                                if (info.isOK()) {
                                    if (!TextUtils.isEmpty(key)) {
                                        head_edit(key);
                                    } else {
                                        Utils.dissDiaLog();
                                    }
                                } else {
                                    ToastUtils.showLong("上传图片失败！");
                                    Utils.dissDiaLog();
                                }
                                // Logged after the branches; on failure key and response may be
                                // null, and they are printed as "null".
                                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                            }
                        }, null);
            } catch (Exception e) {
                // Catches only exceptions thrown synchronously by put; upload failures arrive
                // through complete instead.
                e.printStackTrace();
                Utils.dissDiaLog();
            }
        } else {
            Utils.dissDiaLog();
        }
    }

    private void head_edit(String head) {
        MyApi myApi = new Novate.NetworkApiBuilder(PersonalActivity.this)
                .build()
                .getRetrofit()
                .create(MyApi.class);
        // Sends the Qiniu key, not the local path; the parameter shadows the head field inside
        // this method.
        Observable<ResponseEntity<HeadBean>> observable = myApi.head_edit(head);

        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(false).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<HeadBean>() {
            @Override
            public void onNext(HeadBean data) {

                    // PersonalActivity.this.head reaches the field, so the icon shows the local
                    // file at once, while the value saved below is whatever the server returns.
                    Glide.with(PersonalActivity.this).load(PersonalActivity.this.head).into(personalIcon);
                    // Stored so that initViews shows this avatar the next time the screen opens.
                    LoginHelper.saveHead(data.getHead());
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
