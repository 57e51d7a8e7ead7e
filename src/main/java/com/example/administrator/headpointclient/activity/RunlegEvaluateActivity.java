/*
 * Lets the user rate a delivery order with stars, a good, middle or bad choice, text, an anonymous
 * flag and up to nine photos, then submits the rating. The star bar and the radio group keep each
 * other in step through two listeners, and both feed the fields that are sent. On submit with
 * photos, getQiniuToken fetches a token, initImg uploads each photo to Qiniu and joins the
 * returned keys into picStr, and only then does order_user_delivery_comment_add post the form.
 * Without photos the form is posted at once with picStr empty. The wait dialog opened on submit is
 * closed on the failure branches shown and after the post succeeds.
 */
package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.headpointclient.App;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.QntokenBean;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.MyApi;
import com.example.administrator.headpointclient.net.api.OrderApi;
import com.example.administrator.headpointclient.utils.ImagePickerAdapter;
import com.example.administrator.headpointclient.utils.Utils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONObject;

import rx.Observable;

/**
 * 评价
 */
public class RunlegEvaluateActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar         toolbar;
    @BindView(R.id.icon_iv)
    CircleImageView iconIv;
    @BindView(R.id.ratingbar)
    MaterialRatingBar    ratingbar;
    @BindView(R.id.good_rb)
    RadioButton     goodRb;
    @BindView(R.id.center_rb)
    RadioButton     centerRb;
    @BindView(R.id.bad_rb)
    RadioButton     badRb;
    @BindView(R.id.rg)
    RadioGroup      rg;
    @BindView(R.id.edit_ed)
    EditText        editEd;
    @BindView(R.id.checkbox)
    CheckBox        checkbox;
    @BindView(R.id.btn)
    Button          btn;
    @BindView(R.id.recycle)
    RecyclerView    recyclerView;
    private CustomToolbarHelper helper;

    /**
     * Stays -1 when the starting Intent carries no "orderId" extra, and is then sent as the "id"
     * field unchanged.
     */
    private int                      orderId    = -1;
    private ImagePickerAdapter       mAdapter;
    /**
     * Comma-joined Qiniu keys of the uploaded photos; it stays empty until every upload in one
     * submit has succeeded.
     */
    private String picStr = "";
    /**
     * Counts successful uploads in the current submit, so the completion handler can tell when it
     * is handling the last one.
     */
    private int           upImgIndex = 0;
    private ArrayList<ImageItem> picList    = new ArrayList<>();
    /**
     * Caps the total number of photos: the adapter gets it, and the picker is limited to what
     * remains below it.
     */
    private int                  maxCount   = 9;   //图片的最大选择数量
    /**
     * Position the adapter reports for the add tile rather than for a photo.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Collects upload keys as completions arrive; it is recreated for each submit.
     */
    private StringBuffer    buffer;
    /**
     * Sent as is_satisfaction: 1 good, 2 middle, 0 bad. It starts at 1 to match goodRb, which is
     * checked before the listener exists.
     */
    private int             is_satisfaction = 1;

    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            // Falls back to the current -1 when the extra is missing.
            orderId = getIntent().getIntExtra("orderId", orderId);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_runleg_evaluate);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarTitle("评价");
        helper.showToolBarLeftBack();
        // Must run after ButterKnife.bind, because both helpers use the bound views.
        initRadioGroup();
        initRecyclerView();
    }

    private void initRadioGroup() {
        // Checked before the listener is installed, so no callback runs; the colours and the
        // rating keep their layout values and is_satisfaction keeps its default of 1.
        goodRb.setChecked(true);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each choice sets is_satisfaction (good 1, center 2, bad 0) and presets the stars
                // to 5, 3 or 2, unless they already lie in that button's range, as when they
                // checked it. Each preset falls in the range the rating listener maps back to the
                // same button, so the two listeners settle instead of bouncing.
                switch (i) {
                    case R.id.good_rb:
                        centerRb.setTextColor(getResources().getColor(R.color.dark_color));
                        goodRb.setTextColor(getResources().getColor(R.color.main_color));
                        badRb.setTextColor(getResources().getColor(R.color.dark_color));
                        is_satisfaction = 1;
                        ratingbar.setRating(5f);
                        break;
                    case R.id.center_rb:
                        centerRb.setTextColor(getResources().getColor(R.color.main_color));
                        goodRb.setTextColor(getResources().getColor(R.color.dark_color));
                        badRb.setTextColor(getResources().getColor(R.color.dark_color));
                        is_satisfaction = 2;
                        // A rating of 5 or below 3 is moved to 3; for example, 4 stays as it is.
                        if (ratingbar.getRating() < 3 || ratingbar.getRating() == 5) {
                            ratingbar.setRating(3f);
                        }
                        break;
                    case R.id.bad_rb:
                        centerRb.setTextColor(getResources().getColor(R.color.dark_color));
                        goodRb.setTextColor(getResources().getColor(R.color.dark_color));
                        badRb.setTextColor(getResources().getColor(R.color.main_color));
                        is_satisfaction = 0;
                        // A rating of 0 or of 3 and above is moved to 2; for example, 1 stays as
                        // it is.
                        if (ratingbar.getRating() == 0 || ratingbar.getRating() >= 3) {
                            ratingbar.setRating(2f);
                        }
                        break;
                }
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new ImagePickerAdapter(this, picList, maxCount);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case IMAGE_ITEM_ADD:
                        //打开选择
                        ImagePicker.getInstance().setSelectLimit(maxCount - picList.size());
                        Intent intent1 = new Intent(RunlegEvaluateActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent1, 1);
                        break;
                    default:
                        //打开预览
                        Intent intentPreview = new Intent(RunlegEvaluateActivity.this, ImagePreviewDelActivity.class);
                        // Passes the whole current list so the preview screen can delete photos
                        // and hand the edited list back under request 1003.
                        intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) mAdapter.getImages());
                        intentPreview.putExtra("selected_image_position", position);
                        intentPreview.putExtra("extra_from_items", true);
                        startActivityForResult(intentPreview, 1003);
                        break;
                }
            }
        });
    }


    @Override
    protected void loadData() {
        // Maps stars to the radio group: 3 up to but not including 5 selects middle, below 3 (0
        // included) selects bad, and exactly 5 selects good. For example, 4.5 selects middle.
        ratingbar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                if (rating >= 3 && rating < 5) {
                    centerRb.setChecked(true);
                } else if (rating < 3) {
                    badRb.setChecked(true);
                } else if (rating == 5) {
                    goodRb.setChecked(true);
                }
            }
        });
    }


    @OnClick({R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The rating is cast to int, so any rating below 1 counts as no stars and the form
                // is not sent.
                if ((int) ratingbar.getRating() != 0) {
                    Utils.showWaitDialog(this, "请稍后...");
                    // With photos, the form is posted only from the upload callback, after the
                    // token and every upload have succeeded.
                    if (!picList.isEmpty()) {
                        //上传七牛  获得Token
                        getQiniuToken();
                    } else {
                        order_user_delivery_comment_add();
                    }
                } else {
                    ToastUtils.showLong("您还没有评星!");
                }
                break;
        }
    }


    //图片选择返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code tells whether the add picker or the preview screen has returned; each
        // branch also checks its own request code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == 1) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Newly picked images are appended to those already chosen.
                    picList.addAll(images);
                    mAdapter.setImages(picList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == 1003) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // The preview screen returns the full list, with any deletions, so it replaces
                    // picList rather than adding to it.
                    picList.clear();
                    picList.addAll(images);
                    mAdapter.setImages(picList);
                }
            }
        }
    }

    /**
     * 图片上传
     */
    private void getQiniuToken() {
        // Gets the upload token; a null bean or an error closes the wait dialog, and nothing is
        // posted.
        MyApi             api      = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(MyApi.class);
        Observable<ResponseEntity<QntokenBean>> observable = api.qi_niu_token();
        RxHttp.with(this).setObservable(observable)
                .setBindActivityLife(false)
                .setShowWaitingDialog(false)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<QntokenBean>() {
                    @Override
                    public void onNext(QntokenBean bean) {
                        if (bean != null) {
                            initImg(bean.getUptoken());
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

    /**
     * @Title 上传图片
     */
    private void initImg(String token) {
        // Reset on each submit, so a retry after a failed upload does not carry over keys or the
        // count from the earlier attempt.
        buffer = new StringBuffer();
        upImgIndex = 0;
        if (!TextUtils.isEmpty(token) && !picList.isEmpty()) {
            for (ImageItem img :
                    picList) {
                try {
                    // Starts one asynchronous upload per photo. The key is the md5 of the current
                    // time in seconds plus the file path, with ".jpg" added, so photos with
                    // different paths get different keys within one submit.
                    App.initQiniu().put(img.path, Utils.md5(String.valueOf(System.currentTimeMillis() / 1000) + img.path) + ".jpg",
                            token, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    if (info.isOK()) {
                                        // The completion that finds the count at size-1 is the
                                        // last success: it appends its key without a comma and
                                        // posts. With three photos, keys k1, k2 and k3 build
                                        // "k1,k2,k3", in the order the uploads complete.
                                        if (upImgIndex == picList.size() - 1) {
                                            buffer.append(key);
                                            picStr = buffer.toString();
                                            Log.e("tyx", "上传所有图片成功");
                                            order_user_delivery_comment_add();
                                        } else {
                                            buffer.append(key + ",");
                                        }
                                        upImgIndex++;
                                    } else {
                                        ToastUtils.showLong("图片上传失败,请重试");
                                        Utils.dissDiaLog();
                                    }
                                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                                }
                            }, null);
                } catch (Exception e) {
                    ToastUtils.showLong("图片上传失败,请重试");
                    Utils.dissDiaLog();
                }
            }
        } else {
            ToastUtils.showLong("图片上传失败,请重试");
            Utils.dissDiaLog();
        }
    }

    /**
     * @Title 提交评论
     */
    private void order_user_delivery_comment_add() {
        // Builds the form from the current screen state at the moment it is sent, not from values
        // captured when submit was pressed.
        OrderApi api = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", String.valueOf(orderId));
        // Whole stars only; the fractional part is dropped.
        map.put("delivery_evaluate", String.valueOf((int) ratingbar.getRating()));
        map.put("delivery_content", TextUtils.isEmpty(editEd.getText().toString().trim()) ? "" : editEd.getText().toString().trim());
        map.put("delivery_anonymous", checkbox.isChecked() ? "1" : "0");
        // Empty when no photos were chosen.
        map.put("delivery_pic", picStr);
        map.put("is_satisfaction", String.valueOf(is_satisfaction));
        Observable<ResponseEntity<Object>> observable = api.order_user_delivery_comment_add(map);
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(false).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object bean) {
                Utils.dissDiaLog();
                ToastUtils.showLong("已评价");
                // The screen closes only after the server has accepted the rating.
                finish();
            }
        }, new SubscriberOnErrorListener() {
            @Override
            public void onError(Object data) {
                Utils.dissDiaLog();
            }
        }));
    }
}
