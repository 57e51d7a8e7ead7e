/*
 * Screen for rating a delivered order: the user scores the courier with stars, a satisfaction
 * choice, text, an anonymity flag and up to nine photos, and rates each goods item with its own
 * photos. initVariables reads the order id and shop name from the intent, initViews binds the
 * views, and loadData fetches the order's comment info; that reply fills the goods list, builds a
 * parallel list of submission beans keyed by gid, and sets up the goods list view. Images picked
 * or edited come back through onActivityResult and are uploaded with a Qiniu token that is fetched
 * once and then cached. The uploaded keys are joined with commas into the courier picture field or
 * the current goods bean. The submit button copies each item's text and stars into the beans and
 * posts one form, closing the screen on success.
 */
package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.administrator.headpointclient.App;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.OutEvaluateAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.NewOutEvaluateBean;
import com.example.administrator.headpointclient.bean.OutCommentMsgBean;
import com.example.administrator.headpointclient.bean.QntokenBean;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.listener.OnEvaluateListener;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.MyApi;
import com.example.administrator.headpointclient.net.api.OrderApi;
import com.example.administrator.headpointclient.recyclerview.RecycleViewDivider;
import com.example.administrator.headpointclient.utils.ImagePickerAdapter;
import com.example.administrator.headpointclient.utils.Utils;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONObject;

import rx.Observable;

/**
 * 订单外卖评价界面
 */

public class OutEvaluateActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.runleg_ratingbar)
    MaterialRatingBar runlegRatingbar;//跑腿评分
    @BindView(R.id.runleg_checkbox)
    CheckBox runlegCheckbox;//跑腿是否匿名
    @BindView(R.id.runleg_ed)
    EditText runlegEd;//跑腿评价
    @BindView(R.id.icon_iv)
    CircleImageView iconIv;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.runleg_recycle)
    RecyclerView runlegRecycle;
    @BindView(R.id.out_recycle)
    RecyclerView outRecycle;
    @BindView(R.id.center_rb)
    RadioButton centerRb;
    @BindView(R.id.good_rb)
    RadioButton goodRb;
    @BindView(R.id.bad_rb)
    RadioButton badRb;
    private CustomToolbarHelper helper;
    /**
     * -1 means no order id was passed; loadData then skips the fetch and msgBean stays null, so
     * submitting does nothing.
     */
    private int orderId = -1;
    private String shopName;
    /**
     * Per-list picture cap: the picker limit is this minus the pictures already chosen, both for
     * the courier list and for each goods item.
     */
    private int maxCount = 9;
    private ArrayList<ImageItem> runlegPicList = new ArrayList<>();
    /**
     * Starts empty and is replaced by the server's goods list in order_comments_msg; the goods
     * adapter is built only after that, so it holds the server list.
     */
    private List<OutCommentMsgBean.GoodsListBean> outList = new ArrayList<>();
    private OutEvaluateAdapter mAdapter;
    /**
     * Set by the goods adapter callback before a picker opens, then read by onActivityResult and
     * updateImg(String) to find the item the returned images belong to; outList and newList share
     * these positions.
     */
    private int index = 0;//第几个item位置
    /**
     * One submission bean per goods item, in the same order as outList; serialized whole into
     * goods_comments on submit.
     */
    private List<NewOutEvaluateBean> newList = new ArrayList<>();
    /**
     * Comma-joined upload keys of the courier pictures; empty when none are uploaded or all were
     * deleted.
     */
    private String runlegPic = "";//跑腿评价图片
    /**
     * Assigned in initOutRecyclerView, which runs in the same callback that sets msgBean, so the
     * submit guard also ensures this exists.
     */
    private CheckBox footCheck;//外卖列表底部的checkbox
    private ImagePickerAdapter runlegAdapter;//跑腿评价图片Adapter
    /**
     * Cached upload token; while empty, each upload first calls getQiniuToken.
     */
    private String qnToken;
    /**
     * Both buffers are recreated at the start of each upload batch, so a batch always rebuilds the
     * whole key string.
     */
    private StringBuffer runlegBuffer;
    private StringBuffer outBuffer;
    /**
     * Counts successful completions in the running batch; the batch result is published only when
     * it reaches the last position.
     */
    private int upIndex = 0;//上传图片循环计数
    private int is_satisfaction = 1;//服务评的类型 1 好评 2 中评 0 差评
    /**
     * Non-null only after the order info arrived; onViewClicked uses it to tell whether the page
     * is ready.
     */
    private OutCommentMsgBean msgBean;//订单获取到的信息

    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            // Keeps the default -1 when the extra is missing; shopName can stay null and is then
            // passed to the toolbar title as is.
            orderId = getIntent().getIntExtra("orderId", orderId);
            shopName = getIntent().getStringExtra("shopName");
        }
    }

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind, because binding looks up the views in
        // it.
        setContentView(R.layout.activity_out_evaluate);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle(shopName);
        initRadioGroup();
        initRunlegAdapter();
    }

    /**
     * 初始化radiogroup
     */
    private void initRadioGroup() {
        // Checked before the listener is attached, so is_satisfaction keeps its default 1 and the
        // rating bar is not moved here.
        goodRb.setChecked(true);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each choice also moves the rating bar to a score that the rating listener maps
                // back to this same button, unless the stars already lie in that button's range, as
                // when they checked it.
                switch (i) {
                    case R.id.center_rb:
                        centerRb.setTextColor(getResources().getColor(R.color.main_color));
                        goodRb.setTextColor(getResources().getColor(R.color.dark_color));
                        badRb.setTextColor(getResources().getColor(R.color.dark_color));
                        is_satisfaction = 2;
                        // Example: switching to the middle choice with 5 stars sets 3, with 4
                        // stars leaves 4, and with 0 stars sets 3.
                        if (runlegRatingbar.getRating() < 3 || runlegRatingbar.getRating() == 5) {
                            runlegRatingbar.setRating(3.0f);
                        }
                        break;
                    case R.id.good_rb:
                        centerRb.setTextColor(getResources().getColor(R.color.dark_color));
                        goodRb.setTextColor(getResources().getColor(R.color.main_color));
                        badRb.setTextColor(getResources().getColor(R.color.dark_color));
                        is_satisfaction = 1;
                        // Only 5 stars maps to the good choice, so it is set without a range
                        // check.
                        runlegRatingbar.setRating(5.0f);
                        break;
                    case R.id.bad_rb:
                        centerRb.setTextColor(getResources().getColor(R.color.dark_color));
                        goodRb.setTextColor(getResources().getColor(R.color.dark_color));
                        badRb.setTextColor(getResources().getColor(R.color.main_color));
                        is_satisfaction = 0;
                        // Zero stars is treated as unrated and moved to 2; for example 1 star
                        // stays as it is.
                        if (runlegRatingbar.getRating() == 0 || runlegRatingbar.getRating() >= 3) {
                            runlegRatingbar.setRating(2.0f);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 初始化跑腿图片
     */
    private void initRunlegAdapter() {
        runlegAdapter = new ImagePickerAdapter(this, runlegPicList, maxCount);
        // Four thumbnails per row, with the add slot included in the grid.
        runlegRecycle.setLayoutManager(new GridLayoutManager(this, 4));
        runlegRecycle.setHasFixedSize(true);
        runlegRecycle.setAdapter(runlegAdapter);
        runlegAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The adapter reports -1 for the add slot and the thumbnail index for an existing
                // picture.
                switch (position) {
                    case -1:
                        // Example: with 3 pictures already chosen the picker allows 6 more.
                        ImagePicker.getInstance().setSelectLimit(maxCount - runlegPicList.size());
                        Intent intent1 = new Intent(OutEvaluateActivity.this, ImageGridActivity.class);
                        // Request code 1 sends the picked images to the courier branch of
                        // onActivityResult; 1003 is used for its preview.
                        startActivityForResult(intent1, 1);
                        break;
                    default:
                        //打开预览
                        Intent intentPreview = new Intent(OutEvaluateActivity.this, ImagePreviewDelActivity.class);
                        // Cast because the extra must be a Serializable list for the preview
                        // screen to read it.
                        intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) runlegAdapter.getImages());
                        intentPreview.putExtra("selected_image_position", position);
                        intentPreview.putExtra("extra_from_items", true);
                        startActivityForResult(intentPreview, 1003);
                        break;
                }
            }
        });
    }

    /**
     * 初始化外卖的recycler
     */
    private void initOutRecyclerView() {
        mAdapter = new OutEvaluateAdapter(outList, this);
        outRecycle.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so this list does not take part in nested scrolling with
        // its parent.
        outRecycle.setNestedScrollingEnabled(false);
        outRecycle.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), 0));
        outRecycle.setAdapter(mAdapter);
        // Footer holding the goods anonymity checkbox; inflated without a parent and handed to the
        // adapter.
        View view = LayoutInflater.from(this).inflate(R.layout.item_out_evaluate_foot, null);
        footCheck = view.findViewById(R.id.checkbox);
        mAdapter.addFooterView(view);
        mAdapter.setOnEvaluateListener(new OnEvaluateListener() {
            @Override
            public void listener(View v, int p, int position) {
                // p is the picture slot inside the item (-1 for add), position is the goods item
                // index.
                index = position;
                switch (p) {
                    case -1:
                        // Same remaining-slot rule as the courier pictures, counted on this item's
                        // own list.
                        ImagePicker.getInstance().setSelectLimit(maxCount - (outList.get(index).getPicList()).size());
                        Intent intent1 = new Intent(OutEvaluateActivity.this, ImageGridActivity.class);
                        // Codes 3 and 4 route the results to the goods branches, which act on the
                        // item at index.
                        startActivityForResult(intent1, 3);
                        break;
                    default:
                        Intent   intentPreview = new Intent(OutEvaluateActivity.this, ImagePreviewDelActivity.class);
                        intentPreview.putExtra("extra_image_items", outList.get(index).getPicList());
                        intentPreview.putExtra("selected_image_position", p);
                        intentPreview.putExtra("extra_from_items", true);
                        startActivityForResult(intentPreview, 4);
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        if (orderId != -1) {
            order_comments_msg();
        }
        // Star ranges: at least 3 and under 5 is middle, under 3 (0 included) is bad, exactly 5 is
        // good; for example 4.5 selects middle.
        runlegRatingbar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                if (rating >= 3 && rating < 5) {
                    centerRb.setChecked(true);
                } else if (rating < 3) {
                    //坏评
                    badRb.setChecked(true);
                } else if (rating == 5) {
                    //好评
                    goodRb.setChecked(true);
                }
            }
        });
    }

    /**
     * 调取获取信息接口
     */
    private void order_comments_msg() {
        OrderApi api = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<OutCommentMsgBean>> observable = api.order_comments_msg(orderId);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "请稍后...")
                .subscriber(new ApiSubscriber<OutCommentMsgBean>(new SubscriberOnNextListener<OutCommentMsgBean>() {
                    @Override
                    public void onNext(OutCommentMsgBean bean) {
                        if (bean != null) {
                            msgBean = bean;
                            // Shows the courier's head picture.
                            Glide.with(OutEvaluateActivity.this).load(bean.getDelivery_user_head()).into(iconIv);
                            // The server list replaces the empty one; newList is built from it
                            // before the adapter, so positions match from the start.
                            outList = bean.getGoods_list();
                            initNewData();
                            initOutRecyclerView();
                        }
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers additions with RESULT_CODE_ITEMS and the preview answers edits with
        // RESULT_CODE_BACK.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == 1) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // New images are appended, and the whole list is then uploaded again, so
                    // runlegPic is rebuilt from every picture and not only the new ones.
                    runlegPicList.addAll(images);
                    runlegAdapter.setImages(runlegPicList);
                    Utils.showWaitDialog(this, "请稍后...");
                    // Uses the cached token when present; otherwise fetches one, and getQiniuToken
                    // then starts the same upload.
                    if (!TextUtils.isEmpty(qnToken))
                        updateImg(runlegPicList, qnToken);
                    else
                        getQiniuToken(true);
                }
            } else if (requestCode == 3) {
                //添加外卖图片数据
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Adds to the pictures of the goods item whose add slot was tapped.
                    outList.get(index).getPicList().addAll(images);
                    mAdapter.notifyDataSetChanged();
                    Utils.showWaitDialog(this, "请稍后...");
                    if (!TextUtils.isEmpty(qnToken))
                        updateImg(qnToken);
                    else
                        getQiniuToken(false);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == 1003) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // The preview returns the pictures left after deletions, so the list is
                    // replaced rather than appended to.
                    runlegPicList.clear();
                    runlegPicList.addAll(images);
                    runlegAdapter.setImages(runlegPicList);
                    if (runlegPicList.size() > 0) {
                        Utils.showWaitDialog(this, "请稍后...");
                        if (!TextUtils.isEmpty(qnToken))
                            updateImg(runlegPicList, qnToken);
                        else
                            getQiniuToken(true);
                    } else {
                        // All pictures were deleted, so the old keys are cleared and nothing is
                        // submitted for the courier.
                        runlegPic = "";
                    }
                }
            } else if (data != null && requestCode == 4) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    outList.get(index).getPicList().clear();
                    outList.get(index).getPicList().addAll(images);
                    mAdapter.notifyDataSetChanged();
                    if (outList.get(index).getPicList().size() > 0) {
                        Utils.showWaitDialog(this, "请稍后...");
                        if (!TextUtils.isEmpty(qnToken))
                            updateImg(qnToken);
                        else
                            getQiniuToken(false);
                    } else {
                        // Same clearing for the current goods item's submitted pictures.
                        newList.get(index).setPic("");
                    }
                }
            }
        }
    }

    /**
     * 获取七牛token
     */
    private void getQiniuToken(final boolean forRunleg) {
        // forRunleg picks which upload continues after the token arrives; no waiting dialog here
        // because the caller already showed one, and the dialog is dismissed on a null reply or an
        // error.
        MyApi api = new Novate.NetworkApiBuilder(this).
                build().getRetrofit().create(MyApi.class);
        Observable<ResponseEntity<QntokenBean>> observable = api.qi_niu_token();
        RxHttp.with(this).
                setObservable(observable).
                setBindActivityLife(false).
                setShowWaitingDialog(false).
                subscriber(new ApiSubscriber<QntokenBean>(new SubscriberOnNextListener<QntokenBean>() {
                    @Override
                    public void onNext(QntokenBean tokenBean) {
                        if (tokenBean != null) {
                            // Cached so that later uploads skip this request.
                            qnToken = tokenBean.getUptoken();
                            if (forRunleg)
                                updateImg(runlegPicList, qnToken);
                            else
                                updateImg(qnToken);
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
     * 上传图片到七牛服务器 跑腿评价图片
     */
    private void updateImg(final List<ImageItem> imageItems, String qnToken) {
        // Each put runs on its own and reports to the handler; keys are appended in the order
        // completions arrive. Example with three images: "a," then "b," then "c" when upIndex is
        // 2, giving "a,b,c". If one upload fails, upIndex never reaches the last position, so
        // runlegPic keeps its earlier value.
        upIndex = 0;
        runlegBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(qnToken)) {
            for (final ImageItem imageItem : imageItems) {
                try {
                    // Key name is the md5 of the current second plus the local path, with ".jpg"
                    // added.
                    App.initQiniu().put(imageItem.path, Utils.md5(String.valueOf(System.currentTimeMillis() / 1000) + imageItem.path) + ".jpg", qnToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                if (upIndex == (imageItems.size() - 1)) {
                                    runlegBuffer.append(key);
                                    Log.e("tyx", "跑腿评价上传图片完成");
                                    runlegPic = runlegBuffer.toString();
                                    Utils.dissDiaLog();
                                } else {
                                    runlegBuffer.append(key + ",");
                                }
                                upIndex++;
                            } else {
                                ToastUtils.showLong("图片上传失败,请重试");
                                Utils.dissDiaLog();
                            }
                        }
                    }, null);
                } catch (Exception e) {
                    ToastUtils.showLong("图片上传失败,请重试");
                    Utils.dissDiaLog();
                    e.printStackTrace();
                }
            }
        } else {
            Utils.dissDiaLog();
            ToastUtils.showLong("上传图片失败!");
        }
    }

    /**
     * Goods version of the same scheme: it uploads every picture of the item at index and writes
     * the joined keys into the newList bean at that same position.
     */
    private void updateImg(String qnToken) {
        upIndex = 0;
        outBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(qnToken)) {
            for (final ImageItem imageItem : outList.get(index).getPicList()) {
                try {
                    App.initQiniu().put(imageItem.path, Utils.md5(String.valueOf(System.currentTimeMillis() / 1000) + imageItem.path) + ".jpg", qnToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                // Compared with the item's current list size, read when each
                                // completion arrives.
                                if (upIndex == (outList.get(index).getPicList()).size() - 1) {
                                    outBuffer.append(key);
                                    Log.e("tyx", "外送评价图片其中一条上传成功");
                                    newList.get(index).setPic(outBuffer.toString());
                                    Utils.dissDiaLog();
                                } else {
                                    outBuffer.append(key + ",");
                                }
                                upIndex++;
                            } else {
                                ToastUtils.showLong("图片上传失败,请重试");
                                Utils.dissDiaLog();
                            }
                        }
                    }, null);
                } catch (Exception e) {
                    ToastUtils.showLong("图片上传失败,请重试");
                    Utils.dissDiaLog();
                    e.printStackTrace();
                }
            }
        } else {
            ToastUtils.showLong("图片上传失败,请重试1");
            Utils.dissDiaLog();
        }
    }

    /**
     * 初始化新的外卖list
     */
    private void initNewData() {
        // Cleared first so a repeated load does not leave extra beans; each bean gets only its gid
        // here.
        newList.clear();
        for (int i = 0; i < outList.size(); i++) {
            NewOutEvaluateBean bean = new NewOutEvaluateBean();
            bean.setGid(outList.get(i).getGid());
            newList.add(bean);
        }
    }

    /**
     * 重新添加外卖item中的数据
     */
    private void initNewDataAgain() {
        for (int i = 0; i < outList.size(); i++) {
            // Takes the text and stars held in the outList beans at submit time, so edits made in
            // the list are included.
            newList.get(i).setContent(outList.get(i).getContent());
            newList.get(i).setEvaluate(outList.get(i).getStars());
        }
        // Sends only after every bean has been filled.
        order_comments_add();
    }

    /**
     * 调取订单评价的接口
     */
    private void order_comments_add() {
        OrderApi api = new Novate.NetworkApiBuilder(OutEvaluateActivity.this).
                build().
                getRetrofit().create(OrderApi.class);
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(orderId));//订单id
        // Anonymity flag for the goods comments, taken from the list footer.
        map.put("anonymous", footCheck.isChecked() ? "1" : "0");//外卖是否匿名 0否 1是
        // Stars are cut to a whole number: 4.5 is sent as "4".
        map.put("delivery_evaluate", String.valueOf((int) runlegRatingbar.getRating()));//跑腿评价 1-5
        // Trimmed text; blank input is sent as an empty string.
        map.put("delivery_content", TextUtils.isEmpty(runlegEd.getText().toString().trim()) ? "" : runlegEd.getText().toString().trim());//跑腿评价内容
        map.put("delivery_anonymous", runlegCheckbox.isChecked() ? "1" : "0");//跑腿评价匿名 0否 1是
        // Holds only the keys of the last fully finished upload batch.
        map.put("delivery_pic", runlegPic);//跑腿评价图片
        map.put("is_satisfaction", String.valueOf(is_satisfaction));//（服务满意度评价 1 好评 2 中评 0 差评）
        // JSON array of the beans with gid, content, evaluate and pic for each goods item.
        map.put("goods_comments", new Gson().toJson(newList));
        Observable<ResponseEntity<Object>> observable = api.order_comments_add(map);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true)
                .subscriber(new ApiSubscriber<Object>(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object result) {
                        // On success the user is told the order is rated and the screen closes.
                        ToastUtils.showLong("已评价");
                        finish();
                    }
                }));
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Nothing to send until the order info has loaded.
        if (msgBean == null) {
            return;
        }
        initNewDataAgain();
    }
}
