/*
 * Runs the screen where a logged-in user creates an errand delivery order: a pickup address, a
 * drop-off address, an item type and weight, a pickup time, an optional tip, a remark and an
 * optional voice note. onCreateView binds the views, registers for EventBus events and builds the
 * banner, record permissions, pickers and item dialog. Address data arrives through EventBus
 * handlers, and once both ends are set the server is asked for the freight, which price() adds to
 * the tip. Submitting checks login and the required fields, uploads any voice note to Qiniu first,
 * then creates the order, opens payment and resets the form through clean().
 */
package com.example.administrator.headpointclient.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.App;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.activity.AddressAddEditActivity;
import com.example.administrator.headpointclient.activity.AddressManageActivity;
import com.example.administrator.headpointclient.activity.LoginActivity;
import com.example.administrator.headpointclient.activity.PaymentActivity;
import com.example.administrator.headpointclient.base.BaseFragment;
import com.example.administrator.headpointclient.bean.AddressBean;
import com.example.administrator.headpointclient.bean.ErrandBuyBean;
import com.example.administrator.headpointclient.bean.GoodsDescrideAdapter;
import com.example.administrator.headpointclient.bean.GoodsDescrideBean;
import com.example.administrator.headpointclient.bean.QntokenBean;
import com.example.administrator.headpointclient.bean.RunlegOrderBean;
import com.example.administrator.headpointclient.bean.RunlegPriceBean;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.example.administrator.headpointclient.listener.OnCommonDialogRightClick;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.HomeApi;
import com.example.administrator.headpointclient.net.api.MyApi;
import com.example.administrator.headpointclient.net.api.OrderApi;
import com.example.administrator.headpointclient.utils.LocationUtils;
import com.example.administrator.headpointclient.utils.Utils;
import com.example.administrator.headpointclient.utils.record.AudioRecordButton;
import com.example.administrator.headpointclient.utils.record.MediaManager;
import com.google.gson.Gson;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import rx.Observable;

/**
 * 业务员 跑腿送 Fragment
 */

public class NewTakeToSendFragment extends BaseFragment {
    /**
     * Banner image: initImg sets its height to half the screen width, and delivery_buy_label loads
     * the server's ad image into it.
     */
    @BindView(R.id.bg_iv)
    ImageView bgIv;
    @BindView(R.id.start_address_tv)
    TextView startAddressTv;
    @BindView(R.id.start_address_rl)
    RelativeLayout startAddressRl;
    @BindView(R.id.end_address_tv)
    TextView endAddressTv;
    @BindView(R.id.end_address_rl)
    RelativeLayout endAddressRl;
    @BindView(R.id.description_tv)
    TextView descriptionTv;
    @BindView(R.id.distanceTv)
    TextView distanceTv;
    @BindView(R.id.description_rl)
    RelativeLayout descriptionRl;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.time_rl)
    RelativeLayout timeRl;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.tip_rl)
    RelativeLayout tipRl;
    /**
     * Shows the recording length in whole seconds, written by initTalk.
     */
    @BindView(R.id.play_tv)
    TextView playTv;
    /**
     * Its background must be an AnimationDrawable, because onCreateView casts it and the play
     * toggle starts and stops it.
     */
    @BindView(R.id.voice_iv)
    ImageView voiceIv;
    /**
     * Holds the voice note controls. Its visibility is the only signal submit uses to decide
     * whether a recording must be uploaded first.
     */
    @BindView(R.id.play_re)
    RelativeLayout playRe;
    @BindView(R.id.commodity_add_classify_re)
    RelativeLayout commodityAddClassifyRe;
    @BindView(R.id.remark_ed)
    EditText remarkEd;
    @BindView(R.id.mic_Img)
    ImageView micImg;
    /**
     * Recording button: initPermission tells it whether recording is allowed, and initTalk
     * receives the finished file from it.
     */
    @BindView(R.id.talk_btn)
    AudioRecordButton talkBtn;
    @BindView(R.id.mic_lin)
    LinearLayout micLin;
    @BindView(R.id.clean_voice_iv)
    ImageView cleanVoiceIv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.submit_order_btn)
    Button submitOrderBtn;
    /**
     * Kept so onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    Unbinder unbinder;
    /**
     * The two address flags are set only by the address handlers. checkGetRunlegPrice asks for
     * freight only when both are true.
     */
    private boolean isSelectStartAddress;
    private boolean isSelectEndAddress;
    /**
     * Stored as the address followed by a space and the door number. checkValue requires it to be
     * non-empty, and clean sets it to "".
     */
    private String startAddress;
    private String endAddress;
    private String startMobile;
    private String startLat;
    private String startLng;
    private String startName;
    private String endLat;
    private String endLng;
    private String endCityId;
    private String startGender;
    private String endGender;
    private String endMobile;
    private String endName;
    /**
     * Path of the most recent recording. It is played by the play toggle, uploaded by upVoiceFile
     * and deleted after upload or when the user clears it.
     */
    private String mFilePath;
    /**
     * Taken from voiceIv's background once the views are bound. It is reset to frame 0 whenever
     * playback stops.
     */
    private AnimationDrawable animationDrawable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout attributes on the root that depend on a parent
        // are not applied.
        View view = inflater.inflate(R.layout.fragment_new_take_to_send, null);
        // Binding must come before the init calls below, because each of them touches bound views.
        unbinder = ButterKnife.bind(this, view);
        //初始化百度位置
        LocationUtils.initLocationPermision();
        // Registered before any location result can be posted. Because no thread mode is given,
        // each @Subscribe method runs on the thread that posts the event. onDestroyView
        // unregisters it.
        EventBus.getDefault().register(this);
        //适配图片
        initImg();
        //获取轮播图
        delivery_buy_label();
        // The order of these calls matters: initDialog creates mAdapter before its initData fills
        // the list the adapter shows.
        initPermission();
        initOptionsData();
        initTalk();
        initDialog();
        // Throws ClassCastException if the layout gives voiceIv a background that is not an
        // AnimationDrawable.
        animationDrawable = (AnimationDrawable) voiceIv.getBackground();
        return view;
    }

    /**
     * 根据屏幕宽度适配banner高度
     */
    private void initImg() {
        ViewGroup.LayoutParams lp = bgIv.getLayoutParams();
        // Keeps a 2:1 banner. For example, a 1080 px wide screen gives a 540 px tall image.
        lp.height = ScreenUtils.getScreenWidth() / 2;
        bgIv.setLayoutParams(lp);
    }

    /**
     * 跑腿送 商品 轮播图
     */
    private void delivery_buy_label() {
        // Shows a waiting dialog while loading, and handles only onNext. A null body leaves the
        // layout's default image in place.
        HomeApi api = new Novate.NetworkApiBuilder(getActivity()).addParameter(false).build().getRetrofit().create(HomeApi.class);
        Observable<ResponseEntity<ErrandBuyBean>> observable = api.delivery_buy_label();
        RxHttp.with(getActivity()).setObservable(observable).setShowWaitingDialog(true).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ErrandBuyBean>() {
            @Override
            public void onNext(ErrandBuyBean o) {
                if (o != null) {
                    // Passing the fragment to Glide ties the load to the fragment's lifecycle.
                    Glide.with(NewTakeToSendFragment.this).load(o.getAds()).into(bgIv);
                }
            }
        }));
    }

    /**
     * Android6.0之后需要动态申请权限
     */
    private void initPermission() {
        // Runtime permissions exist only from API 23 (M). On older versions this method does
        // nothing and talkBtn keeps whatever flag it already had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // A request is made only when at least one of the two permissions is missing. If both
            // are already granted, no callback runs here.
            if (!PermissionUtils.isGranted(permissions)) {
                PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        talkBtn.setHasRecordPromission(true);
                    }

                    @Override
                    public void onDenied() {
                        // Denial disables recording on the button and asks the user by toast to
                        // allow the permissions.
                        talkBtn.setHasRecordPromission(false);
                        ToastUtils.showLong("请允许所需的权限!");
                    }
                }).request();
            }
        }
    }

    /**
     * 获取百度定位成功　EventBus接收
     *
     * @param event
     */
    @Subscribe
    public void onMainThreadEvent(EventClass.LocationEvent event) {
        // Only a successful location fix triggers the address lookup. Failed fixes are ignored and
        // the drop-off address stays empty.
        if (event.isSucceed) {
            //获取当前收获地址
            get_receive_address(event.bdLocation);
        }
    }

    /**
     * 获取当前收货地址
     *
     * @param bdLocation
     */
    private void get_receive_address(BDLocation bdLocation) {
        // Longitude is passed before latitude, matching the order of the get_receive_address
        // parameters.
        OrderApi api = new Novate.NetworkApiBuilder(getActivity()).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<AddressBean>> observable = api
                .get_receive_address(String.valueOf(bdLocation.getLongitude()), String.valueOf(bdLocation.getLatitude()));
        // This request runs without a waiting dialog, because it is started by a background
        // location event rather than by the user.
        RxHttp.with(getActivity()).setObservable(observable).setShowWaitingDialog(false).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<AddressBean>() {
            @Override
            public void onNext(AddressBean entity) {
                if (entity != null) {
                    //终点
                    endAddress = entity.getAddress() + " " + entity.getDoor_number();
                    endAddressTv.setText(endAddress);
                    endLat = entity.getLat();
                    endLng = entity.getLng();
                    // The city from AddressBean is turned into a string so it can go straight into
                    // the freight and order parameter maps.
                    endCityId = String.valueOf(entity.getCity());
                    //终点收货人信息
                    endMobile = entity.getMobile();
                    endName = entity.getReceiver();
                    endGender = entity.getGender();
                    //是否有终点
                    isSelectEndAddress = true;
                    checkGetRunlegPrice();
                }
            }
        }));
    }

    private DialogPlus dialogPlus;
    private OptionsPickerView timeOptions;
    private OptionsPickerView tipOptions;

    /**
     * Three independent picker columns: day (index 0 is immediate delivery, then morning and
     * afternoon), hour and minute. tipList holds the tip amounts.
     */
    private List<String> dayList = new ArrayList<>();
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();
    private List<String> tipList = new ArrayList<>();

    /**
     * 初始化时间和小费数据
     */
    private void initOptionsData() {
        dayList.add("立即配送");
        dayList.add("上午");
        dayList.add("下午");
        // Adds hours 1 to 12, each passed through Utils.format and suffixed with the hour
        // character, giving a 12-hour clock paired with morning or afternoon.
        for (int i = 1; i < 13; i++) {
            hourList.add(Utils.format(i) + "时");
        }
        // Adds minutes 0 to 59, formatted the same way as the hours.
        for (int j = 0; j < 60; j++) {
            minuteList.add(Utils.format(j) + "分");
        }
        // Adds tips "￥0" to "￥9". The tip picker gets the number back by dropping the leading
        // currency sign.
        for (int m = 0; m < 10; m++) {
            tipList.add("￥" + m);
        }
        initTimePickView();
        initTipOptions();
    }

    /**
     * 初始化时间
     */
    private void initTimePickView() {
        // The listener receives the selected index of each column and stores a display string in
        // deliveryTimeStr, which submitOrder later sends as predict_time.
        timeOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Choosing immediate delivery ignores the hour and minute columns. For example,
                // indices (1, 2, 30) give the morning label, then a space, the hour entry for 3, a
                // colon and the minute entry for 30.
                if (dayList.get(options1).equals("立即配送")) {
                    deliveryTimeStr = "立即配送";
                } else {
                    deliveryTimeStr = dayList.get(options1) + " " + hourList.get(option2) + ":" + minuteList.get(options3);
                }
                //显示时间
                timeTv.setText(deliveryTimeStr);
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(14)
                .setTitleText("配送时间")
                .setContentTextSize(18)
                .setOutSideCancelable(true)
                .setBackgroundId(0x32000000)
                .setTitleColor(getResources().getColor(R.color.sixsix))
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setCancelColor(getResources().getColor(R.color.main_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        // setNPicker makes the three lists unlinked columns, so any hour and minute can be
        // combined with either half of the day.
        timeOptions.setNPicker(dayList, hourList, minuteList);
    }

    /**
     * 初始化小费
     */
    private void initTipOptions() {
        tipOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tipTv.setText(tipList.get(options1));
                // substring(1) removes the currency sign, so "￥5" becomes 5. price() then
                // recomputes the total with the current freight.
                tipPrice = Integer.parseInt(tipList.get(options1).substring(1));
                price();
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(14)
                .setTitleText("小费")
                .setContentTextSize(18)
                .setOutSideCancelable(true)
                .setBackgroundId(0x32000000)
                .setTitleColor(getResources().getColor(R.color.sixsix))
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setCancelColor(getResources().getColor(R.color.main_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        tipOptions.setPicker(tipList);
    }

    /**
     * 初始化弹框
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_errand, null);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        TextView confirmTv = view.findViewById(R.id.confirm_tv);
        RecyclerView recyclerView = view.findViewById(R.id.recycle);
        TextView weightTv = view.findViewById(R.id.weight_tv);
        SeekBar seekBar = view.findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is offset by 5, so progress 0 means 5 kg and progress 3 means 8 kg. The
                // weight field changes as the slider moves, even if the dialog is later cancelled.
                weightTv.setText(String.valueOf(5 + progress) + "公斤");
                weight = 5 + progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The adapter shares adapterList, so the later initData fill and the checked flags in
        // clean appear after notifyDataSetChanged.
        mAdapter = new GoodsDescrideAdapter(adapterList);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(10), false));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps a single selection by clearing every checked flag before checking the
                // tapped item. describeStr changes right away, before the user confirms.
                for (int i = 0; i < adapterList.size(); i++) {
                    adapterList.get(i).setCheck(false);
                }
                adapterList.get(position).setCheck(true);
                describeStr = adapterList.get(position).getClassifyName();
                mAdapter.notifyDataSetChanged();
            }
        });
        dialogPlus = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.BOTTOM)
                .setMargin(0, 0, 0, 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.cancel_tv:  //取消
                                dialog.dismiss();
                                break;
                            case R.id.confirm_tv://确定
                                // describeStr starts as "其它", so confirming normally passes this
                                // check. The label joins the type and the weight text, for example
                                // "鲜花,8公斤".
                                if (!TextUtils.isEmpty(describeStr)) {
                                    descriptionTv.setText(describeStr + "," + weightTv.getText().toString());
                                    isSelectDescribe = true;
                                    // Confirming asks for freight again when both addresses are
                                    // set, because the freight request sends the weight chosen
                                    // here.
                                    checkGetRunlegPrice();
                                    dialog.dismiss();
                                } else {
                                    ToastUtils.showLong("请选择物品类型");
                                }

                                break;
                        }
                    }
                }).create();
        // Must run after mAdapter is created above, because initData ends with
        // mAdapter.notifyDataSetChanged().
        initData();
    }

    private GoodsDescrideAdapter mAdapter;
    /**
     * "其它" is the default item type. It matches the initial describeStr, the check set in initData
     * and the reset in clean.
     */
    private String[] classifys = {"钥匙", "餐饮", "生鲜", "文件", "鲜花", "其它"};
    private List<GoodsDescrideBean> adapterList = new ArrayList<>();

    /**
     * 初始化网格RecyclerView
     */
    private void initData() {
        for (int i = 0; i < classifys.length; i++) {
            GoodsDescrideBean bean = new GoodsDescrideBean();
            if (classifys[i].equals("其它")) {
                bean.setCheck(true);
            } else {
                bean.setCheck(false);
            }
            bean.setClassifyName(classifys[i]);
            adapterList.add(bean);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 语音录制完成
     */
    private void initTalk() {
        talkBtn.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(float second, String filePath) {
                // Replaces the previous path. The earlier recording's file is not deleted here.
                mFilePath = filePath;
                //fragment上加上播放语音的界面
                playRe.setVisibility(View.VISIBLE);
                // The length is truncated to whole seconds with a minimum of 1. For example, 0.4 s
                // shows 1 and 3.7 s shows 3.
                playTv.setText(String.valueOf((int) second <= 0 ? 1 : (int) second));
            }
        });
    }

    /**
     * Receives the Qiniu key after a successful upload. It stays "" and is sent that way when
     * there is no voice note.
     */
    private String voice_path = "";
    /**
     * The default item type, sent as description. The item dialog and clean update it.
     */
    private String describeStr = "其它";
    /**
     * The display string from the time picker, sent as predict_time. It starts as, and is reset
     * to, immediate delivery.
     */
    private String deliveryTimeStr = "立即配送";
    private double runlegPrice = 0;
    private double totalPrice = 0;
    private int tipPrice = 0;
    /**
     * Stays 0 until the slider moves, so both the freight and the order requests send "0" by
     * default.
     */
    private int weight = 0; //默认重量 公斤

    /**
     * 总价  配送费+小费
     */
    private void price() {
        // Freight plus tip. For example, freight 8.5 and tip 3 give 11.5, shown as "￥11.5". With
        // both at 0 the label reads "￥0.0".
        totalPrice = runlegPrice + tipPrice;
        totalPriceTv.setText("￥" + totalPrice);
    }

    @OnClick({R.id.end_tv, R.id.clean_voice_iv, R.id.end_address_rl, R.id.description_rl, R.id.play_re, R.id.start_tv
            , R.id.submit_order_btn, R.id.start_address_rl, R.id.time_rl, R.id.tip_rl})
    public void onViewClicked(View view) {
        // All four address cases and submit require a login token. Without one they show the same
        // dialog, whose right button opens LoginActivity.
        switch (view.getId()) {
            case R.id.start_address_rl: //发货地址
                if (checkLogin()) {

                    Intent intent = new Intent(getActivity(), AddressAddEditActivity.class);
                    // Type 2 together with the pickup flag tells the edit screen which end is
                    // being edited. The result comes back later through an EventBus address event,
                    // not through an activity result.
                    intent.putExtra("type", 2);   //1.从首页跑腿界面切换 2跑腿界面编辑地址 3.首页界面编辑地址
                    intent.putExtra("flag", "起点");
                    startActivity(intent);
                } else {
                    Utils.showCommonDialog(getActivity(), "提示", "您还没有登录！", "再看看", "去登录", new OnCommonDialogRightClick() {
                        @Override
                        public void onClick() {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
                }
                break;
            case R.id.start_tv: //发货地址
                if (checkLogin()) {

                    Intent intent = new Intent(getActivity(), AddressManageActivity.class);

                    // Type 1 selects the pickup side. The drop-off address is added under "end"
                    // only when one is already set.
                    intent.putExtra("type", 1); //类型 1起点 2终点
                    if (!TextUtils.isEmpty(endAddress)) {
                        intent.putExtra("end", endAddress);
                    }
                    startActivity(intent);
                } else {
                    Utils.showCommonDialog(getActivity(), "提示", "您还没有登录！", "再看看", "去登录", new OnCommonDialogRightClick() {
                        @Override
                        public void onClick() {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
                }

                break;
            case R.id.end_address_rl: //收货地址
                if (checkLogin()) {

                    Intent intent = new Intent(getActivity(), AddressAddEditActivity.class);
                    intent.putExtra("type", 2);   //1.从首页跑腿界面切换 2跑腿界面编辑地址 3.首页界面编辑地址
                    intent.putExtra("flag", "终点");
                    startActivity(intent);
                } else {
                    Utils.showCommonDialog(getActivity(), "提示", "您还没有登录！", "再看看", "去登录", new OnCommonDialogRightClick() {
                        @Override
                        public void onClick() {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
                }
                break;
            case R.id.end_tv: //收货地址
                if (checkLogin()) {

                    Intent intent = new Intent(getActivity(), AddressManageActivity.class);
                    // Type 2 selects the drop-off side. The pickup address is added under "start"
                    // only when one is already set.
                    intent.putExtra("type", 2); //类型 1起点 2终点
                    if (!TextUtils.isEmpty(startAddress)) {
                        intent.putExtra("start", startAddress);
                    }
                    startActivity(intent);
                } else {
                    Utils.showCommonDialog(getActivity(), "提示", "您还没有登录！", "再看看", "去登录", new OnCommonDialogRightClick() {
                        @Override
                        public void onClick() {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
                }

                break;
            case R.id.description_rl: //物品描述选择框
                // The dialog was built once in initDialog, so it reopens with the last selection
                // and weight still set.
                dialogPlus.show();
                break;
            case R.id.time_rl: //时间
                timeOptions.show();
                break;
            case R.id.tip_rl:
                tipOptions.show();
                break;
            case R.id.play_re:
                // Tapping toggles playback. Releasing before playing stops any earlier player, and
                // the completion listener returns the animation to frame 0.
                if (!isPlaying) {
                    isPlaying = true;
                    animationDrawable.start();
                    MediaManager.release();
                    //播放录音
                    MediaManager.playSound(mFilePath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            //播放完毕后回到默认状态
                            isPlaying = false;
                            animationDrawable.selectDrawable(0);
                            animationDrawable.stop();
                        }
                    });
                } else {
                    //连续点击到暂停状态
                    isPlaying = false;
                    // A second tap while playing stops the sound at once and resets the animation
                    // to its first frame.
                    MediaManager.release();
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                }

                break;
            case R.id.clean_voice_iv:
                Utils.showCommonDialog(getActivity(), "提示", "确定删除这条录音？", "取消", "清除", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        //直接删除录音文件
                        Utils.deleteDir(mFilePath);
                        playRe.setVisibility(View.GONE);
                    }
                });

                break;
            case R.id.submit_order_btn:
                if (checkLogin()) {
                    if (checkValue()) {
                        // The waiting dialog shown here is dismissed by Utils.dissDiaLog in the
                        // token error, upload and order callbacks.
                        Utils.showWaitDialog(getActivity(), "请稍后...");
                        // A visible voice note means a recording exists, so the order is sent only
                        // after getQiniuToken and upVoiceFile finish.
                        if (playRe.getVisibility() == View.VISIBLE) {
                            //上传录音
                            getQiniuToken();
                        } else {
                            submitOrder();
                        }
                    } else {
                        ToastUtils.showLong("请完善信息!");
                    }
                } else {
                    Utils.showCommonDialog(getActivity(), "提示", "您还没有登录！", "再看看", "去登录", new OnCommonDialogRightClick() {
                        @Override
                        public void onClick() {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
                }

                break;
        }
    }

    private boolean checkValue() {
        // Only the two addresses and the item type are required. Time, tip and weight always have
        // defaults.
        if (!TextUtils.isEmpty(startAddress) && !TextUtils.isEmpty(endAddress) && !TextUtils.isEmpty(describeStr)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取七牛的token凭证
     */
    private void getQiniuToken() {
        MyApi api = new Novate.NetworkApiBuilder(getActivity()).addParameter(false).build().getRetrofit().create(MyApi.class);
        Observable<ResponseEntity<QntokenBean>> observable = api.qi_niu_token();
        // No waiting dialog is shown, because submit already shows one. On error that dialog is
        // dismissed. A non-null token goes on to the upload.
        RxHttp.with(getActivity()).setObservable(observable).setShowWaitingDialog(false).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<QntokenBean>() {
            @Override
            public void onNext(QntokenBean o) {
                if (o != null) {
                    upVoiceFile(o.getUptoken());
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
     * 上传语音到七牛云
     */
    private void upVoiceFile(String uptoken) {
        try {
            // The upload key is the MD5 of the current Unix time in seconds joined to the file
            // path, so the same file uploaded in different seconds gets different keys.
            App.initQiniu().put(mFilePath, Utils.md5(System.currentTimeMillis() / 1000 + mFilePath), uptoken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // On success with a non-empty key, the key becomes voice_path, the local file
                    // is deleted and the order is submitted. On failure, a toast appears and the
                    // waiting dialog is closed.
                    if (info.isOK()) {
                        if (!TextUtils.isEmpty(key)) {
                            voice_path = key;
                            //删除文件
                            Utils.deleteDir(mFilePath);
                            submitOrder();
                        }
                    } else {
                        //上传失败
                        ToastUtils.showLong("上传录音失败！");
                        Utils.dissDiaLog();
                    }
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                }
            }, null);
        } catch (Exception e) {
            // An exception thrown while starting the upload also closes the waiting dialog, so the
            // screen is not left blocked.
            e.printStackTrace();
            Utils.dissDiaLog();
        }
    }


    /**
     * 下单
     */
    private void submitOrder() {
        OrderApi orderApi = new Novate.NetworkApiBuilder(getActivity()).build().getRetrofit().create(OrderApi.class);
        // The type is "2", the same as in the freight request. The coupon is always "0", and
        // predict_price and goods_price are sent as empty strings.
        Map<String, String> maps = new HashMap<>();
        maps.put("type", "2");
        maps.put("voice_path", voice_path); //录音七牛云地址
        maps.put("description", describeStr); //物品描述
        maps.put("weight", String.valueOf(weight)); //重量
        maps.put("start_address", startAddress);
        maps.put("start_receiver", startName);

        maps.put("start_gender", startGender);
        maps.put("start_lng", startLng);
        maps.put("start_lat", startLat);

        maps.put("end_address", endAddress);
        maps.put("end_receiver", endName);
        maps.put("end_gender", endGender);
        maps.put("end_lng", endLng);
        maps.put("end_lat", endLat);
        maps.put("end_city", endCityId);

        maps.put("start_mobile", startMobile);
        maps.put("end_mobile", endMobile);
        maps.put("coupon_id", "0");   //优惠券
        maps.put("tip_price", String.valueOf(tipPrice));  //小费
        // The remark is trimmed, so text made only of spaces is sent as "".
        maps.put("remark", remarkEd.getText().toString().trim());
        maps.put("predict_time", deliveryTimeStr); //预计取货时间
        maps.put("predict_price", "");
        maps.put("goods_price", "");

        Log.e("tyx", new Gson().toJson(maps));
        Observable<ResponseEntity<RunlegOrderBean>> observable = orderApi.order_user_delivery_create(maps);
        RxHttp.with(getActivity()).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<RunlegOrderBean>() {
            @Override
            public void onNext(RunlegOrderBean entity) {
                // On success the payment screen opens with type 2 and the new order id, and then
                // the form is reset.
                Utils.dissDiaLog();

                Intent intent = new Intent(getActivity(), PaymentActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("orderId", String.valueOf(entity.getId()));
                startActivity(intent);

                clean();
            }
        }, new SubscriberOnErrorListener() {
            @Override
            public void onError(Object data) {
                // A failed order also resets the form, so the user must enter the addresses again.
                ToastUtils.showLong("创建订单失败");
                Utils.dissDiaLog();
                clean();
            }
        }));
    }

    /**
     * 获取【选择发货地址】返回来的数据
     *
     * @param event
     */
    @Subscribe
    public void OnStartAddressMainThreadEvent(EventClass.SelectStartAddress event) {

        // Built in the same "address door-number" form as the drop-off address, then shown and
        // flagged so freight can be requested.
        startAddress = event.startAddress + " " + event.startDoorNum;
        startLat = event.startLat;
        startLng = event.startLng;
        startMobile = event.startMobile;
        startName   = event.startName;
        startGender = event.startGender;
        startAddressTv.setText(startAddress);
        isSelectStartAddress = true;
        checkGetRunlegPrice();
    }

    /**
     * 获取【选择收货地址】传过来的数据
     *
     * @param event
     */
    @Subscribe
    public void OnEndAddressMainThreadEvent(EventClass.SelectEndAddress event) {
        // Unlike the location lookup, this event already carries the city id as a string.
        endAddress = event.endAddress + " " + event.endDoorNum;
        endLat = event.endLat;
        endLng = event.endlng;
        endCityId = event.endCityId;
        endMobile = event.endMobile;
        endName   = event.endName;
        endGender = event.endGender;
        endAddressTv.setText(endAddress);
        isSelectEndAddress = true;
        checkGetRunlegPrice();
    }

    private boolean isSelectDescribe = true;

    //判断是否选择了起点和终点地址
    private void checkGetRunlegPrice() {
        // Both addresses must be present, because the freight request sends the coordinates of
        // both ends.
        if (isSelectStartAddress && isSelectEndAddress) {
            //http请求配送费
            getRunlagPrice();
        }
    }

    /**
     * 配送费根距离和重量
     */
    private void getRunlagPrice() {
        // The server works out freight and distance from both sets of coordinates, the drop-off
        // city and the current weight.
        OrderApi api = new Novate.NetworkApiBuilder(getActivity()).build().getRetrofit().create(OrderApi.class);
        Map<String, String> maps = new HashMap<>();
        maps.put("start_lng", startLng);
        maps.put("start_lat", startLat);
        maps.put("end_lng", endLng);
        maps.put("end_lat", endLat);
        maps.put("end_city", endCityId);
        maps.put("weight", String.valueOf(weight));
        maps.put("type", "2");
        Observable<ResponseEntity<RunlegPriceBean>> observable = api.order_user_delivery_fright(maps);
        // Shows a "calculating freight" waiting dialog. Only onNext is handled, so a failed
        // request leaves the previous price in place.
        RxHttp.with(getActivity()).setObservable(observable).setShowWaitingDialog(true, "配送费计算中...").subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<RunlegPriceBean>() {
            @Override
            public void onNext(RunlegPriceBean bean) {
                if (bean != null) {
                    // The freight comes back as a string and is parsed to a double before price()
                    // adds the tip.
                    runlegPrice = Double.parseDouble(bean.getFreight());
                    //距离
                    distanceTv.setText("(" + Utils.distanceFormat(bean.getDistance()) + ")");
                    price();
                }
            }
        }));
    }

    /**
     * 创建实例
     *
     * @return
     */
    public static NewTakeToSendFragment getInstance() {
        // A plain factory that passes no arguments. All state is built in onCreateView.
        return new NewTakeToSendFragment();
    }

    /**
     * 点击提交订单后清除所有数据
     */
    private void clean() {
        // Sets the address strings, labels, voice controls, time, tip, weight, price and item type
        // back to their starting values. price() then shows "￥0.0".
        startAddress = "";
        endAddress = "";
        startAddressTv.setText("物品从哪里发出");
        endAddressTv.setText("物品送到哪里去");
        playRe.setVisibility(View.GONE);
        animationDrawable.stop();
        descriptionTv.setText("其它,小于5公斤");
        describeStr = "其它";
        weight = 0;
        timeTv.setText("立即取件");
        voice_path = "";
        deliveryTimeStr = "立即配送";
        totalPrice = 0;
        tipPrice = 0;
        runlegPrice = 0;

        remarkEd.setText("");
        distanceTv.setText("");
        price();
        tipTv.setText("加小费抢单更快哦");
        // Restores "其它" as the checked item, matching describeStr reset above.
        for (int i = 0; i < adapterList.size(); i++) {
            if (adapterList.get(i).getClassifyName().equals("其它")) {
                adapterList.get(i).setCheck(true);
            } else {
                adapterList.get(i).setCheck(false);
            }

        }
        mAdapter.notifyDataSetChanged();

    }

    private boolean checkLogin() {
        // A user counts as logged in when LoginHelper returns a non-empty token.
        if (TextUtils.isEmpty(LoginHelper.getToken())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Tracks the play toggle. Tapping sets it true, and completion or a second tap sets it false.
     */
    private boolean isPlaying = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and unregistering here stop later events or callbacks from reaching this view
        // through EventBus.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        Log.e("tyx", "fragment被销毁");
    }
}
