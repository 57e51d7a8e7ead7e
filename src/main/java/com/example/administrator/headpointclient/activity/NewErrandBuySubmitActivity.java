/*
 * Builds and submits an errand purchase order. The user describes the goods by typing, tapping
 * label chips or recording a voice note, then picks nearby or designated purchase, a receiving
 * address, a delivery time and a tip. Address choices arrive as EventBus events or from a lookup
 * of the last receiving address. Each choice sets the isStart/isEnd flags and requests a freight
 * quote, and that quote plus the tip becomes the displayed total. Submitting validates the form
 * and shows a wait dialog. It then uploads any recording to Qiniu with a freshly fetched token and
 * posts the order map; success opens payment and closes this screen.
 */
package com.example.administrator.headpointclient.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.App;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.BuySubmitAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.AddressBean;
import com.example.administrator.headpointclient.bean.ErrandBuyBean;
import com.example.administrator.headpointclient.bean.QntokenBean;
import com.example.administrator.headpointclient.bean.RunlegOrderBean;
import com.example.administrator.headpointclient.bean.RunlegPriceBean;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.listener.OnCommonDialogRightClick;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.MyApi;
import com.example.administrator.headpointclient.net.api.OrderApi;
import com.example.administrator.headpointclient.recyclerview.SpaceItemDecoration;
import com.example.administrator.headpointclient.utils.LocationUtils;
import com.example.administrator.headpointclient.utils.Utils;
import com.example.administrator.headpointclient.utils.record.AudioRecordButton;
import com.example.administrator.headpointclient.utils.record.MediaManager;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import rx.Observable;

/**
 * Screen state lives in plain fields shared by the click handler, the EventBus subscribers and the
 * network callbacks, so each callback reads whatever values the latest event or picker left
 * behind.
 */
public class NewErrandBuySubmitActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private CustomToolbarHelper helper;
    @BindView(R.id.distanceTv)
    TextView distanceTv;
    @BindView(R.id.commodity_add_classify_re)
    RelativeLayout commodityAddClassifyRe;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.start_tv)
    TextView startTv;
    @BindView(R.id.start_address_tv)
    EditText startAddressTv;
    @BindView(R.id.start_address_rl)
    RelativeLayout startAddressRl;
    @BindView(R.id.edit_ed)
    EditText editEd;
    @BindView(R.id.mic_Img)
    ImageView micImg;
    @BindView(R.id.mic_lin)
    LinearLayout micLin;
    @BindView(R.id.voice_iv)
    ImageView voiceIv;
    @BindView(R.id.play_tv)
    TextView playTv;
    @BindView(R.id.clean_voice_iv)
    ImageView cleanVoiceIv;
    @BindView(R.id.play_re)
    RelativeLayout playRe;
    @BindView(R.id.value_price_ed)
    EditText valuePriceEd;
    @BindView(R.id.remark_ed)
    EditText remarkEd;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.time_rl)
    RelativeLayout timeRl;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.tip_rl)
    RelativeLayout tipRl;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.submit_order_btn)
    Button submitOrderBtn;
    @BindView(R.id.talk_btn)
    AudioRecordButton talkBtn;//录音按钮
    @BindView(R.id.right_rg)
    RadioButton rightRg;
    @BindView(R.id.left_rg)
    RadioButton leftRg;
    @BindView(R.id.end_address_tv)
    TextView endAddressTv;
    @BindView(R.id.end_address_rl)
    RelativeLayout endAddressRl;

    @BindView(R.id.recycle)
    RecyclerView recycle;
    private BuySubmitAdapter mAdapter;
    /**
     * Label chips shown in the grid; initVariables replaces this empty list with the list passed
     * in the "childBean" extra.
     */
    private List<ErrandBuyBean.LabelBean.ChildBean> childBeans = new ArrayList<>();

    // 数据收集
    private String goodsName;
    /**
     * Stays empty unless a recording was uploaded, in which case upVoiceFile stores the returned
     * storage key here before submitOrder sends it.
     */
    private String voice_path = ""; // 七牛路径
    /**
     * Start coordinates default to "0", and in nearby mode the requests send "0" regardless of
     * these values.
     */
    private String startLat = "0";
    private String startLng = "0";
    private String startAddress; //购买地址
    private String endAddress;//收货地址
    /**
     * The end* fields are filled either by get_receive_address or by OnEndAddressMainThreadEvent,
     * whichever runs last.
     */
    private String endLat;
    private String endLng;
    private String endCityId;
    private String endMobile;
    private String endName;
    private String endGender;

    /**
     * isStart and isEnd record whether a start and a receiving address have been chosen;
     * checkRunlegPrice needs both in designated mode.
     */
    private boolean isStart = false;
    private boolean isEnd = false;

    /**
     * Freight from the last quote; price() adds it to tipPrice, so it stays 0 until a quote
     * arrives.
     */
    private double runlegPrice = 0; // 代跑服务费
    private double totalPrice = 0;//合计
    private int tipPrice = 0; //小费

    /**
     * Local recording path set by the record button callback; playback, deletion and upload all
     * read it.
     */
    private String mFilePath; //文件路径
    private OptionsPickerView timeOptions; //配送时间选择器
    private OptionsPickerView tipOptions; //小费
    /**
     * Each list is one wheel column of the pickers; they are filled once in initOptionsData and
     * read back by index in the selection callbacks.
     */
    private List<String> dayList = new ArrayList<>();
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();
    private List<String> tipList = new ArrayList<>();
    /**
     * Sent as predict_time; it keeps this default until the user confirms the time picker.
     */
    private String deliveryTimeStr = "立即配送"; //配送时间字符串（时间选择器生成）

    @Override
    protected void initVariables() {
        // initViews reads goodsName and childBeans, so it depends on this method having filled
        // them first.
        if (getIntent() != null) {
            childBeans = (List<ErrandBuyBean.LabelBean.ChildBean>) getIntent().getSerializableExtra("childBean");
            goodsName = getIntent().getStringExtra("goodsName");
        }
        // Registration must happen before any address event is posted, and onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_new_errand_buy_submit);
        ButterKnife.bind(this);
        LocationUtils.initLocationPermision();

        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("跑腿");

        if (!TextUtils.isEmpty(goodsName)) {
            editEd.setText(goodsName);
        }
        initAdapter();
        initPermission();
        initRadioGroup();
        initOptionsData();

        // The voice icon's background must be an AnimationDrawable for this cast; the play handler
        // starts it and resets it to frame 0.
        animationDrawable = (AnimationDrawable) voiceIv.getBackground(); //播放音频动画
    }

    /**
     * With no threadMode given, EventBus delivers on the posting thread. Failed location events
     * are ignored, so the receiving address then stays unset until the user picks one.
     */
    @Subscribe
    public void onMainThreadEvent(EventClass.LocationEvent event) {
        if (event.isSucceed) {
            get_receive_address(event.bdLocation);
        }
    }

    /**
     * 获取最后一次收货地址
     */
    private void get_receive_address(BDLocation bdLocation) {
        OrderApi api = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        Observable<ResponseEntity<AddressBean>> observable = api.get_receive_address(String.valueOf(bdLocation.getLongitude()), String.valueOf(bdLocation.getLatitude()));
        // The wait dialog is off, so this lookup runs silently; a null body leaves the end fields
        // untouched.
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(false).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<AddressBean>() {
            @Override
            public void onNext(AddressBean addressBean) {
                if (addressBean != null) {
                    // The door number is appended after a space to form the displayed and
                    // submitted address.
                    endAddress = addressBean.getAddress() + " " + addressBean.getDoor_number();
                    endAddressTv.setText(endAddress);
                    endLat = addressBean.getLat();
                    endLng = addressBean.getLng();
                    endCityId = String.valueOf(addressBean.getCity());
                    endMobile = addressBean.getMobile();
                    endName = addressBean.getReceiver();
                    endGender = addressBean.getGender();
                    // Setting isEnd before the freight check lets designated mode request a quote
                    // once a start address also exists.
                    isEnd = true;

                    checkRunlegPrice();
                }
            }
        }));
    }

    private void initAdapter() {
        mAdapter = new BuySubmitAdapter(childBeans);
        // The grid has four columns, and the decoration uses the same span count with 4dp spacing.
        recycle.setLayoutManager(new GridLayoutManager(this, 4));
        recycle.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(4), 4));
        recycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a chip appends its name and a space to the current text. For example,
                // text "A " and chip "B" become "A B ", and the cursor moves to the end.
                editEd.setText(editEd.getText().toString() + childBeans.get(position).getName() + " ");
                editEd.setSelection(editEd.getText().toString().length());
            }
        });
    }

    private void initPermission() {
        // Runtime permissions exist only from Android M. Below it, or when both permissions are
        // already granted, this method never calls setHasRecordPromission.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            String[] permission = new String[]{
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Both recording and storage are requested together; the callback grants the record
            // button permission only if the whole request succeeds.
            if (!PermissionUtils.isGranted(permission)) {
                PermissionUtils.permission(permission)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                talkBtn.setHasRecordPromission(true);
                            }

                            @Override
                            public void onDenied() {
                                talkBtn.setHasRecordPromission(false);
                                ToastUtils.showLong("请允许所需的权限!");
                            }
                        })
                        .request();
            }

        }
    }

    private void initRadioGroup() {
        // Nearby purchase is the initial mode, so the start address row starts hidden and the
        // first freight check takes the nearby path.
        rightRg.setChecked(true);
        startAddressRl.setVisibility(View.GONE);
        rightRg.setTextColor(getResources().getColor(R.color.errand_tab));
        leftRg.setTextColor(getResources().getColor(R.color.simple_blick));
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.right_rg: //就近购买
                        startAddressRl.setVisibility(View.GONE);
                        rightRg.setTextColor(getResources().getColor(R.color.errand_tab));
                        leftRg.setTextColor(getResources().getColor(R.color.simple_blick));
                        // Returning to nearby mode recomputes isStart from whether a start address
                        // was ever picked.
                        isStart = startAddress != null;

                        checkRunlegPrice();
                        break;
                    case R.id.left_rg: //指定购买
                        startAddressRl.setVisibility(View.VISIBLE);
                        rightRg.setTextColor(getResources().getColor(R.color.simple_blick));
                        leftRg.setTextColor(getResources().getColor(R.color.errand_tab));

                        // In designated mode, the quote waits until both isStart and isEnd are
                        // true.
                        checkRunlegPrice();
                        break;
                }
            }
        });
    }

    private void initOptionsData() {
        // The first day entry doubles as the "deliver now" choice, which the picker callback
        // checks by string equality.
        dayList.add("立即配送");
        dayList.add("上午");
        dayList.add("下午");
        // This gives 12 hour entries for hours 1 to 12, paired with the morning and afternoon
        // entries of dayList.
        for (int i = 1; i < 13; i++) {
            hourList.add(Utils.format(i) + "时");
        }
        // This gives 60 minute entries for minutes 0 to 59.
        for (int i = 0; i < 60; i++) {
            minuteList.add(Utils.format(i) + "分");
        }

        // This gives 10 tip entries from ￥0 to ￥9; the tip callback recovers the number by
        // dropping the first character.
        for (int i = 0; i < 10; i++) {
            tipList.add("￥" + i);
        }
        initTimePickView();
        initTipOptions();
    }

    private void initTimePickView() {
        timeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                if (dayList.get(options1).equals("立即配送")) {
                    deliveryTimeStr = "立即配送";
                } else {
                    // A day other than the first builds "day hour:minute" from the three wheel
                    // positions. For example, positions (2, 0, 30) give the afternoon entry, a
                    // space, the first hour entry, a colon and the entry for minute 30.
                    deliveryTimeStr = dayList.get(options1) + " " + hourList.get(options2) + ":" + minuteList.get(options3);
                }
                timeTv.setText(deliveryTimeStr);
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(14)
                .setTitleText("配送时间")
                .setContentTextSize(18)//设置滚轮文字大小
                .setOutSideCancelable(true)// 点击外面是否消失
                .setBackgroundId(0x32000000) //设置外部遮罩颜色
                .setTitleColor(getResources().getColor(R.color.sixsix))
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setCancelColor(getResources().getColor(R.color.main_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        //三级
        timeOptions.setNPicker(dayList, hourList, minuteList);
    }

    private void initTipOptions() {
        tipOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tipTv.setText(tipList.get(options1));
                // The leading currency sign is stripped before parsing, so "￥3" becomes the
                // substring "3" and tipPrice 3. The total is then recomputed with the current
                // freight.
                tipPrice = Integer.parseInt(tipList.get(options1).substring(1));
                price();
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(14)
                .setTitleText("小费")
                .setContentTextSize(18)//设置滚轮文字大小
                .setOutSideCancelable(true)// 点击外面是否消失
                .setBackgroundId(0x32000000) //设置外部遮罩颜色
                .setTitleColor(getResources().getColor(R.color.sixsix))
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setCancelColor(getResources().getColor(R.color.main_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        //单级
        tipOptions.setPicker(tipList);
    }

    @Override
    protected void loadData() {

        /**
         * 录音功能
         */
        //录音的回调
        talkBtn.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(float seconds, String filePath) {
                // A finished recording makes the play panel visible. That visibility is what
                // checkValue and the submit handler treat as "has a voice note".
                mFilePath = filePath;
                playRe.setVisibility(View.VISIBLE);
                // Duration is truncated to whole seconds with a floor of 1, so 0.4s shows 1 and
                // 5.7s shows 5.
                playTv.setText(String.valueOf((int) seconds <= 0 ? 1 : (int) seconds));
            }
        });
    }

    @OnClick({R.id.start_address_rl, R.id.end_address_rl, R.id.tip_rl, R.id.time_rl, R.id.submit_order_btn, R.id.play_re, R.id.clean_voice_iv, R.id.talk_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_re:
                // isPlaying toggles between start and stop. Any earlier player is released before
                // a new one starts, and the completion listener resets the animation to its first
                // frame.
                if (!isPlaying) {
                    isPlaying = true;
                    animationDrawable.start();
                    MediaManager.release();
                    MediaManager.playSound(mFilePath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            isPlaying = false;
                            animationDrawable.selectDrawable(0);
                            animationDrawable.stop();
                        }
                    });
                } else {
                    // A second tap while playing stops the sound and the animation before the
                    // track ends.
                    isPlaying = false;
                    MediaManager.release();
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                }
                break;
            case R.id.clean_voice_iv: //清除录音
                // The delete confirmation is offered only while no playback runs.
                if (!isPlaying) {
                    Utils.showCommonDialog(this, "提示", "确定删除这条录音？", "取消", "清除", new OnCommonDialogRightClick() {
                        @Override
                        public void onClick() {
                            // Hiding the panel is what removes the recording from validation and
                            // skips the upload on submit; mFilePath itself is not cleared.
                            Utils.deleteDir(mFilePath);
                            playRe.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            case R.id.start_address_rl: //指定购买地址
                // The chosen place comes back as an AddressSearchEvent handled by
                // onStartAddressThreadEvent, not as an activity result.
                Intent intent = new Intent(this, AddressSearchGaodeActivity.class);
                startActivity(intent);
                break;
            case R.id.end_address_rl: //选择收货地址
                Intent receiveIntent = new Intent(this, AddressManageActivity.class);
                // Type 2 is passed to the address list; the selected address returns as a
                // SelectEndAddress event.
                receiveIntent.putExtra("type", 2);
                startActivity(receiveIntent);
                break;
            case R.id.tip_rl: //小费
                tipOptions.show();
                break;
            case R.id.time_rl: //配送时间
                timeOptions.show();
                break;
            case R.id.submit_order_btn: //提交订单
                // checkValue runs first, so a missing description or receiving address gives the
                // "complete the info" toast before the start address is checked.
                if (checkValue()) {
                    if (checkValueAgain()) {
                        // The wait dialog stays up across the token fetch, the upload and the
                        // order request; each of their success or failure paths dismisses it.
                        Utils.showWaitDialog(this, "请稍后...");
                        if (playRe.getVisibility() == View.VISIBLE) { //有录音，调七牛上传文件
                            getQiniuToken(); //上传七牛云
                        } else {
                            submitOrder();
                        }
                    } else {
                        ToastUtils.showLong("请输入购买地址!");
                    }
                } else {
                    ToastUtils.showLong("请完善信息!");
                }
                break;
        }
    }

    private boolean checkValue() {
        // This passes when there is text or a recording, and also a non-empty receiving address.
        // For example, a recording with no text passes, but an empty endAddress always fails.
        if ((!TextUtils.isEmpty(editEd.getText().toString().trim()) || playRe.getVisibility() == View.VISIBLE)
                && !TextUtils.isEmpty(endAddress)) {
            return true;
        }
        return false;
    }

    private boolean checkValueAgain() {
        // Only designated mode needs a start address; nearby mode always passes.
        if (!leftRg.isChecked() || !TextUtils.isEmpty(startAddress)) {
            return true;
        }
        return false;
    }

    @Subscribe
    public void OnEndAddressMainThreadEvent(EventClass.SelectEndAddress event) {
        // A selected address overrides any address that get_receive_address filled earlier, with
        // the door number appended after a space.
        endAddress = event.endAddress + " " + event.endDoorNum;
        endLat = event.endLat;
        endLng = event.endlng;
        endCityId = event.endCityId;
        endMobile = event.endMobile;
        endName = event.endName;
        endGender = event.endGender;

        endAddressTv.setText(endAddress);
        isEnd = true;
        checkRunlegPrice();
    }

    @Subscribe
    public void onStartAddressThreadEvent(EventClass.AddressSearchEvent event) {
        // The coordinates are stored even in nearby mode but are replaced by "0" when sent there;
        // isStart becomes true on any selection.
        startLat = event.lat;
        startLng = event.lng;
        startAddress = event.address;
        startTv.setText(event.address);
        isStart = true;
        checkRunlegPrice();
    }

    /**
     * 计算服务费
     */
    private void checkRunlegPrice() {
        // Designated mode quotes only when both addresses are set. Nearby mode quotes without
        // checking isEnd, sending whatever end values are currently stored.
        if (leftRg.isChecked()) {
            if (isStart && isEnd) {
                getRunlagPrice();
            }
        } else if (rightRg.isChecked()) {
            getRunlagPrice();
        }
    }

    private void getRunlagPrice() {
        OrderApi api = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        Map<String, String> map = new HashMap<>();
        // Nearby mode sends "0" for the start coordinates, matching submitOrder, so the quote and
        // the order use the same origin.
        map.put("start_lng", rightRg.isChecked() ? "0" : startLng);
        map.put("start_lat", rightRg.isChecked() ? "0" : startLat);
        map.put("end_lng", endLng);
        map.put("end_lat", endLat);
        map.put("end_city", endCityId);
        map.put("weight", "0");
        map.put("type", "1"); //代购
        Observable<ResponseEntity<RunlegPriceBean>> observable = api.order_user_delivery_fright(map);
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true, "配送费计算中...").subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<RunlegPriceBean>() {
            @Override
            public void onNext(RunlegPriceBean runlegPriceBean) {
                if (runlegPriceBean != null) {
                    // The freight arrives as a string and is parsed as a double. A value that
                    // isn't a number makes parseDouble throw, and runlegPrice keeps its old value.
                    runlegPrice = Double.parseDouble(runlegPriceBean.getFreight());
                    distanceTv.setText(Utils.distanceFormat(runlegPriceBean.getDistance()));

                    price(); //计算合计价格
                }
            }
        }));
    }

    /**
     * 配送小费计算价格
     */
    private void price() {
        // The total is freight plus tip, and it is recomputed whenever either changes. For
        // example, 12.5 + 3 gives 15.5 and shows "￥15.5", while 12.0 + 0 shows "￥12.0" because of
        // double formatting.
        totalPrice = runlegPrice + tipPrice;
        totalPriceTv.setText("￥" + totalPrice);
    }

    private void getQiniuToken() {
        // The token request is built with addParameter(false), unlike the order requests in this
        // class.
        MyApi api = new Novate.NetworkApiBuilder(this).addParameter(false).build().getRetrofit().create(MyApi.class);
        Observable<ResponseEntity<QntokenBean>> observable = api.qi_niu_token();
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(false).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<QntokenBean>() {
            @Override
            public void onNext(QntokenBean qntokenBean) {
                // A null token body neither uploads nor dismisses the wait dialog opened by the
                // submit handler.
                if (qntokenBean != null) {
                    upVoiceFile(qntokenBean.getUptoken());
                }
            }
        }, new SubscriberOnErrorListener() {
            @Override
            public void onError(Object data) {
                Utils.dissDiaLog();
            }
        }));
    }

    private void upVoiceFile(String uptoken) {
        try {
            UploadManager uploadManager = App.initQiniu();
            // The storage key is the MD5 of the current time in whole seconds concatenated with
            // the local path. Passing null as the last argument uses the upload manager's default
            // options.
            uploadManager.put(mFilePath, Utils.md5(String.valueOf(System.currentTimeMillis() / 1000) + mFilePath), uptoken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        // The local file is deleted only after a successful upload with a
                        // non-empty key, and only then is the order submitted with that key as
                        // voice_path.
                        if (!TextUtils.isEmpty(key)) {
                            voice_path = key;
                            Utils.deleteDir(mFilePath);
                            submitOrder(); //提交订单
                        }
                    } else {
                        ToastUtils.showLong("上传录音失败！");
                        Utils.dissDiaLog();
                    }
                    // The upload result is logged for both success and failure.
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.dissDiaLog();
        }
    }

    private void submitOrder() {
        OrderApi orderApi = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(OrderApi.class);
        // 提交订单 order_user_delivery_create

        Map<String, String> map = new HashMap<>();

        map.put("type", "1"); //代购
        // voice_path is empty when no recording was uploaded, so an order without a recording
        // sends an empty string.
        map.put("voice_path", voice_path);
        map.put("description", editEd.getText().toString().trim());
        map.put("weight", "0");
        // Designated mode sends the chosen start address; nearby mode sends the nearby-purchase
        // label in its place.
        map.put("start_address", leftRg.isChecked() ? startAddress : "就近购买");
        map.put("start_receiver", "");
        map.put("start_gender", "");
        map.put("start_lng", rightRg.isChecked() ? "0" : startLng);
        map.put("start_lat", rightRg.isChecked() ? "0" : startLat);
        map.put("end_address", endAddress);
        map.put("end_receiver", endName);
        map.put("end_gender", endGender);
        map.put("end_lng", endLng);
        map.put("end_lat", endLat);
        map.put("end_city", endCityId);
        map.put("start_mobile", "");
        map.put("end_mobile", endMobile);

        map.put("coupon_id", "0");
        // The tip goes as a whole number, and the freight itself is not sent; the server gets the
        // addresses and the tip.
        map.put("tip_price", String.valueOf(tipPrice));
        map.put("remark", remarkEd.getText().toString().trim());
        map.put("predict_time", deliveryTimeStr);
        // An empty or blank value field is sent as an empty string; otherwise the trimmed text is
        // sent.
        map.put("predict_price", TextUtils.isEmpty(valuePriceEd.getText().toString().trim()) ? "" : valuePriceEd.getText().toString().trim());
        map.put("goods_price", "");

        Log.e("tyx", new Gson().toJson(map));

        Observable<ResponseEntity<RunlegOrderBean>> observable = orderApi.order_user_delivery_create(map);
        RxHttp.with(this).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<RunlegOrderBean>() {
            @Override
            public void onNext(RunlegOrderBean runlegOrderBean) {
                Utils.dissDiaLog();
                // Type 2 and the new order id tell the payment screen which order to load;
                // finishing here drops this form from the back stack.
                Intent intent = new Intent(NewErrandBuySubmitActivity.this, PaymentActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("orderId", String.valueOf(runlegOrderBean.getId()));
                startActivity(intent);
                finish();
            }
        }, new SubscriberOnErrorListener() {
            @Override
            public void onError(Object data) {
                ToastUtils.showLong("创建订单失败");
                Utils.dissDiaLog();
                // A failed create also closes the form, so the entered data and any recording key
                // are discarded.
                finish();
            }
        }));
    }

    /**
     * 播放音频动画
     */
    private boolean isPlaying = false;
    private AnimationDrawable animationDrawable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the media player here stops any playback that outlives the screen, and
        // unregistering matches the registration in initVariables.
        MediaManager.release();
        EventBus.getDefault().unregister(this);
    }
}
