/*
 * Lets the user rate an order with stars, an anonymous flag, optional text and up to nine photos,
 * then posts the rating to the server. The order id, shop name and goods name come from the
 * launching intent. The photo list is shared between the grid adapter and the results from the
 * picker and preview screens. On submit, a zero rating is rejected. With photos, an upload token
 * is fetched first, every photo is uploaded to Qiniu, and the returned keys are joined with commas
 * into picStr before the comment is posted. Without photos, the comment is posted at once. The
 * wait dialog opened on submit is closed on each failure path and on success.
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
import android.widget.ImageView;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONObject;

import rx.Observable;

public class ShopEvaluateActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.ratingbar)
    MaterialRatingBar ratingbar;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.edit_ed)
    EditText editEd;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.add_img_iv)
    ImageView addImgIv;
    @BindView(R.id.btn)
    Button btn;
    private CustomToolbarHelper helper;
    /**
     * Stays -1 when the intent carries no orderId, and is then sent to the server as "-1".
     */
    private int orderId = -1;
    private String shopName;
    private String goodsName;
    /**
     * Stays empty when no photos were chosen, so the pic parameter is sent as an empty string.
     */
    private String picStr = "";
    /**
     * Counts successful upload completions, not list positions; the completion that finds it equal
     * to the last index treats itself as the final one.
     */
    private int upImgIndex = 0;//图片上传索引
    /**
     * Collects uploaded keys in the order their uploads complete; it is recreated for each submit
     * attempt.
     */
    private StringBuffer buffer;
    private List<ImageItem> picList = new ArrayList<>();
    private ImagePickerAdapter mAdapter;
    /**
     * Cap on photos; the picker is opened with the remaining room, e.g. with 3 photos already
     * chosen it allows 6 more.
     */
    private int maxCount = 9;

    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            // Passing the current -1 as the default keeps it when the extra is missing.
            orderId = getIntent().getIntExtra("orderId", orderId);
            shopName = getIntent().getStringExtra("shopName");
            goodsName = getIntent().getStringExtra("goodsName");
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_shop_evaluate);
        // Must follow setContentView so the annotated ids can be found in the inflated layout.
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle(shopName);
        goodsNameTv.setText(goodsName);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new ImagePickerAdapter(this, picList, maxCount);
        // Four thumbnails per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter reports its add-photo cell with the IMAGE_ITEM_ADD value as the
                // position; any other value is the index of an existing photo, opened for preview.
                switch (position) {
                    case ImagePickerAdapter.IMAGE_ITEM_ADD:
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxCount - picList.size());
                        Intent intent1 = new Intent(ShopEvaluateActivity.this, ImageGridActivity.class);
                        // Request code 1 is matched in onActivityResult to append the picked
                        // photos.
                        startActivityForResult(intent1, 1);
                        break;
                    default:
                        //打开预览
                        Intent intentPreview = new Intent(ShopEvaluateActivity.this, ImagePreviewDelActivity.class);
                        intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) mAdapter.getImages());
                        intentPreview.putExtra("selected_image_position", position);
                        intentPreview.putExtra("extra_from_items", true);
                        // Request code 1003 is matched in onActivityResult to replace the list
                        // after deletions in the preview.
                        startActivityForResult(intentPreview, 1003);
                        break;
                }
            }
        });
    }


    @Override
    protected void loadData() {

    }

    @OnClick({R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The rating is truncated to an int, so 4.5 stars is sent as 4 and 0.5 stars
                // counts as no rating.
                int evaluate = (int) ratingbar.getRating();
                if (evaluate == 0) {
                    ToastUtils.showLong("您还没有评星！");
                } else {
                    Utils.showWaitDialog(this, "请稍后...");
                    // Choosing photos decides the path: upload first and then post, or post
                    // immediately.
                    if (!picList.isEmpty()) {
                        getQiniuToken();
                    } else {
                        order_coupon_comment_add();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) { // 添加图片完成
            if (data != null && requestCode == 1) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Picked photos are appended to those already chosen, and the adapter is
                    // refreshed with the shared list.
                    picList.addAll(images);
                    mAdapter.setImages(picList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) { //预览图片时删除图片
            if (data != null && requestCode == 1003) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // The preview returns the full remaining set, so the list is replaced rather
                    // than merged.
                    picList.clear();
                    picList.addAll(images);
                    mAdapter.setImages(picList);
                }
            }
        }
    }

    /**
     * 获取七牛token
     */
    private void getQiniuToken() {
        MyApi myApi = new Novate.NetworkApiBuilder(this).
                build().getRetrofit().create(MyApi.class);
        Observable<ResponseEntity<QntokenBean>> observable = myApi.qi_niu_token();
        // The screen's own wait dialog, opened in onViewClicked, stays up through the whole chain,
        // so the request's own dialog is turned off.
        RxHttp.with(this).setObservable(observable).
                setBindActivityLife(false).setShowWaitingDialog(false).
                subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<QntokenBean>() {
                    @Override
                    public void onNext(QntokenBean o) {
                        // A null token body closes the dialog with no message, and nothing is
                        // uploaded.
                        if (o != null) {
                            initImg(o.getUptoken());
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
     * 上传图片
     *
     * @param token 七牛上传token
     */
    private void initImg(String token) {
        // Counter and key buffer are reset so a retry after a failure starts from zero.
        buffer = new StringBuffer();
        upImgIndex = 0;
        if (TextUtils.isEmpty(token) || picList.isEmpty()) {
            ToastUtils.showLong("图片上传失败,请重试");
            Utils.dissDiaLog();
        } else {
            // All uploads start at once without waiting for each other, so their callbacks can
            // arrive in any order.
            for (ImageItem img : picList) {
                try {
                    App.
                            initQiniu().put(img.path,
                            Utils.md5(String.valueOf(System.currentTimeMillis() / 1000) + img.path) + ".jpg",
                            token,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    // A failed upload does not advance the counter, so after any
                                    // failure the last-index test is never met and no comment is
                                    // posted.
                                    if (!info.isOK()) {
                                        ToastUtils.showLong("图片上传失败,请重试");
                                        Utils.dissDiaLog();
                                    } else {
                                        // With three photos, the first two completions append "a,"
                                        // and "b,", and the third sees index 2, appends "c" and
                                        // posts "a,b,c".
                                        if (upImgIndex == picList.size() - 1) {
                                            buffer.append(key);
                                            picStr = buffer.toString();
                                            Log.e("tyx", "上传所有图片成功");
                                            order_coupon_comment_add();
                                        } else {
                                            buffer.append(key + ",");
                                        }
                                        upImgIndex++;
                                    }
                                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                                }
                            }, null);
                } catch (Exception e) {
                    // An exception while starting one upload shows the error, but the loop goes on
                    // to start the others.
                    ToastUtils.showLong("图片上传失败,请重试");
                    Utils.dissDiaLog();
                }
            }
        }
    }

    private void order_coupon_comment_add() {
        OrderApi orderApi = new Novate.NetworkApiBuilder(this).
                build().getRetrofit().create(OrderApi.class);
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("id", String.valueOf(orderId));
        queryMap.put("evaluate", String.valueOf((int) ratingbar.getRating()));
        // Anonymous is sent as "1" when checked and "0" otherwise.
        queryMap.put("anonymous", checkbox.isChecked() ? "1" : "0");
        // Text is trimmed, so input of only spaces is sent as an empty string.
        queryMap.put("content", TextUtils.isEmpty(editEd.getText().toString().trim()) ? "" : editEd.getText().toString().trim());
        queryMap.put("pic", picStr);
        Observable<ResponseEntity<Object>> observable = orderApi.order_coupon_comment_add(queryMap);
        RxHttp.with(this).setObservable(observable).
                setShowWaitingDialog(false).
                subscriber(new ApiSubscriber<>(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        // Only a successful post closes the screen; on error the user stays here
                        // and can submit again.
                        Utils.dissDiaLog();
                        ToastUtils.showLong("已评价");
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
