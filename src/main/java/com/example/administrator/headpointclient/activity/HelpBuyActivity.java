/*
 * Builds an errand order on one screen. Goods description, pickup address, delivery address and
 * red page arrive as EventBus events and fill the matching fields. The freight price is requested
 * once the fields required for the current type are all set, and price() recomputes the total
 * whenever freight, tip or red page changes. A voice note is recorded on a single-thread executor
 * while the talk button is held, and mHandler carries recording and playback results back to the
 * views through message codes 100 to 105. On submit the fields are validated; if the play row is
 * visible the clip is uploaded with a freshly fetched token before the order is created, and a
 * created order opens the payment screen.
 */
package com.example.administrator.headpointclient.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.headpointclient.App;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.base.BaseActivity;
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
import com.example.administrator.headpointclient.utils.Utils;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import rx.Observable;

/**
 * 跑腿买
 */

public class HelpBuyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.voice_iv)
    ImageView voiceIv;
    @BindView(R.id.clean_voice_iv)
    ImageView cleanVoiceIv;
    @BindView(R.id.play_tv)
    TextView playTv;
    @BindView(R.id.shipping_tv)
    TextView shippingTv;
    @BindView(R.id.talk_btn)
    Button talkBtn;
    @BindView(R.id.bug_address_ed)
    EditText bugAddressEd;
    @BindView(R.id.claim_goods_tv)
    TextView claimGoodsTv;
    @BindView(R.id.delivery_time_tv)
    TextView deliveryTv;
    @BindView(R.id.shop_descride_tv)
    TextView shopDescrideTv;
    @BindView(R.id.end_address_tv)
    TextView endAddressTv;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.expect_price_re)
    RelativeLayout expectPriceRe;
    @BindView(R.id.value_price_ed)
    EditText valuePriceEd;
    @BindView(R.id.remark_ed)
    EditText remarkEd;
    @BindView(R.id.submit_order_btn)
    Button submitBtn;
    @BindView(R.id.buy_address)
    RelativeLayout bugAdaressRe;
    @BindView(R.id.claim_goods_re)
    RelativeLayout claimGoodsRe;
    @BindView(R.id.mic_lin)
    LinearLayout micLin;
    @BindView(R.id.mic_Img)
    ImageView micImg;
    @BindView(R.id.red_page_tv)
    TextView redPageTv;
    @BindView(R.id.red_page_re)
    RelativeLayout redPageRe;
    @BindView(R.id.play_re)
    RelativeLayout playRe;
    @BindView(R.id.tip_re)
    RelativeLayout tipRe;
    @BindView(R.id.delivery_time_re)
    RelativeLayout deliveryTimeRe;
    @BindView(R.id.shop_descride_re)
    RelativeLayout shopDescideRe;
    @BindView(R.id.end_address_re)
    RelativeLayout endAddressRe;
    /**
     * Read from the intent extra "type" (default 0). Value 1 shows the buy-address and
     * expected-price rows and hides the pickup row, 2 or 3 do the reverse, and any other value
     * makes checkValueTwo return false, so such an order cannot be submitted.
     */
    private int type = 0;
    private String typeName;
    /**
     * Delivery-time picker with three independent wheels, built in initTimePickView from dayList,
     * hourList and minuteList.
     */
    private OptionsPickerView timeOptions;
    private OptionsPickerView tipOptions;
    private List<String> dayList = new ArrayList<>();
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();
    /**
     * Tip entries "￥0" to "￥9"; the picker callback strips the first character to get the integer
     * tip.
     */
    private List<String> tipList = new ArrayList<>();
    private AnimationDrawable animationDrawable;
    private CustomToolbarHelper helper;
    /**
     * These three flags are set only by the event handlers below and are never cleared here;
     * checkGetRunlegPrice reads them to decide whether a freight request can be made.
     */
    private boolean isSelectDescribe;
    private boolean isSelectStartAddress;
    private boolean isSelectEndAddress;
    /**
     * Either "立即配送" or "day hour:minute" built from the picker wheels; chechValue needs it
     * non-empty before submitting.
     */
    private String deliveryTimeStr;
    private String describeStr;
    private String weightStr;
    private String vauleStr;
    /**
     * For types 2 and 3 this comes from the pickup-address event; for type 1 the submit handler
     * overwrites it with the typed buy address.
     */
    private String startAddress;
    private String startLng;
    private String startLat;
    private String endAddress;
    private String endLng;
    private String endLat;
    private String endCityId;
    private String startMobile;
    private String endMobile;
    private String startName;
    private String startGender;
    private String endName;
    private String endGender;

    private ExecutorService mExecutorService;//单线程线程池，用于录音
    /**
     * Future of the latest recording task; stopRecord blocks on it so stop never runs before the
     * recorder exists.
     */
    private Future<?> mRecordTask;
    /**
     * Current clip file. It is set to null on a recording failure, on a clip that is too short and
     * on delete, and it is the file that gets played and uploaded.
     */
    private File mAudioFile;
    private MediaPlayer mediaPlayer;
    /**
     * Directory under external storage that holds the clips. Each recording creates a new file in
     * it named after the current millisecond time, and Utils.deleteDir removes the whole directory
     * after an upload or a delete.
     */
    private String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/headpoint/";
    /**
     * startTime is taken right after the recorder starts and endTime when the button is released;
     * their difference in whole seconds is both the shown length and the value checked against the
     * 2-second minimum.
     */
    private long startTime;
    private long endTime;
    private MediaRecorder mMediaRecorder;

    /**
     * BASE scales the raw amplitude before the log, and SPACE is the poll interval in ms. For
     * example, amplitude 6000 gives ratio 10, which is 20 dB, sent as 10 and clamped to index 9.
     */
    private int BASE = 600;
    private int SPACE = 200;
    private Drawable[] micImages;
    /**
     * Guards play and delete; startPlay sets it to false and playEndOrFail sets it back to true.
     */
    private boolean playerIdle = true;
    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
            typeName = getIntent().getStringExtra("name");
        }
        mExecutorService = Executors.newSingleThreadExecutor();
        initPermission();
        EventBus.getDefault().register(this);
    }
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_help_buy);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle(typeName);
        // The play icon's background animation; it runs only between a play tap and playEndOrFail.
        animationDrawable = (AnimationDrawable) voiceIv.getBackground();//拿到播放图标的背景动画
        initImg();
        // Type 1 takes the purchase place as typed text and asks for an expected price, while
        // types 2 and 3 use a picked pickup address instead.
        if (type == 1) {
            bugAdaressRe.setVisibility(View.VISIBLE);
            expectPriceRe.setVisibility(View.VISIBLE);
            claimGoodsRe.setVisibility(View.GONE);
        } else if (type == 2|| type == 3) {
            bugAdaressRe.setVisibility(View.GONE);
            expectPriceRe.setVisibility(View.GONE);
            claimGoodsRe.setVisibility(View.VISIBLE);
        }
        initOptionsData();

        //录音按钮长按
        talkBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        try {
                            if (ContextCompat.checkSelfPermission(HelpBuyActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                                HelpBuyActivity.this.startRecord();
                                micLin.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.showLong("没有录音权限！");
                            }
                        }catch (Exception e){

                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        // Same permission check as on press, so a press that was refused never
                        // reaches stopRecord and its wait on mRecordTask.
                        if (ContextCompat.checkSelfPermission(HelpBuyActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                            HelpBuyActivity.this.stopRecord();
                            micLin.setVisibility(View.GONE);
                        }
                        break;
                }
                return true;
            }
        });
    }
    private void initImg() {
        // Ten level images indexed 0 to 9 by message 105; the index is clamped in the handler so
        // it stays inside this array.
        micImages = new Drawable[] {
                getResources().getDrawable(R.drawable.voice_1),
                getResources().getDrawable(R.drawable.voice_2),
                getResources().getDrawable(R.drawable.voice_3),
                getResources().getDrawable(R.drawable.voice_4),
                getResources().getDrawable(R.drawable.voice_5),
                getResources().getDrawable(R.drawable.voice_6),
                getResources().getDrawable(R.drawable.voice_7),
                getResources().getDrawable(R.drawable.voice_8),
                getResources().getDrawable(R.drawable.voice_9),
                getResources().getDrawable(R.drawable.voice_10) };
    }

    private void initPermission() {
        // Asks for both permissions on API 23 and above, but only when microphone access is
        // missing; the touch listener checks the microphone permission again on every press.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (ContextCompat.checkSelfPermission(this, mPermissionList[0]) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(mPermissionList, 0);
            }

        }
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there; the recording
     * thread and the player callbacks post here rather than touching views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    playRe.setVisibility(View.VISIBLE);
                    // Shows the length in whole seconds; for example 3500 ms gives "3".
                    playTv.setText(String.valueOf((endTime - startTime) / 1000));
                    break;
                case 101:
                    // The clip is gone (mAudioFile is null), so its play row goes too.
                    playRe.setVisibility(View.GONE);
                    ToastUtils.showLong("录音失败");
                    break;
                case 102:

                    playRe.setVisibility(View.GONE);
                    ToastUtils.showLong("录音录音事件太短啦");
                    break;
                case 103:
                    ToastUtils.showLong("播放完成");
                    break;
                case 104:
                    ToastUtils.showLong("抱歉，播放发生异常！");
                    break;
                case 105:
                    // Arrives as db / 2 and is never negative, because db starts at 0 and is only
                    // raised when ratio exceeds 1.
                    int vol = (int) msg.obj;
                    if (vol > 9) {
                        vol = 9;
                    }
                    micImg.setImageDrawable(micImages[vol]);
                    break;

            }
        }
    };
    //匹配不同音量大小的图片
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };

    /**
     * Because the executor is single-threaded, tasks run in press order. Each task first releases
     * any recorder left from a failed start and then builds a new one.
     */
    private void startRecord() {
        talkBtn.setText("松开停止");
        //启动一个线程池进行录音
        mRecordTask = mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                HelpBuyActivity.this.releaseRecorder();
                HelpBuyActivity.this.recordOperation();
            }
        });
    }
    //停止录音
    private void stopRecord() {
        talkBtn.setText("按住说话");
        // Waits for this press's recorder to be made and started, so a quick release stops it too.
        try {
            mRecordTask.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                // Thrown when no audio was captured yet, as on a release right after the start, or
                // when the recorder did not start: no clip is kept.
                recordFail();
                releaseRecorder();
                return;
            }
        }
        // Examples: 1900 ms gives 1, so the clip is dropped and message 102 is sent; 2000 ms gives
        // 2, so the play row appears.
        endTime = System.currentTimeMillis();
        int time = (int) ((endTime - startTime) / 1000);
        if (time >= 2) {
            mHandler.sendEmptyMessage(100);
        } else {
            //长度不够
            mAudioFile = null;
            mHandler.sendEmptyMessage(102);
        }
        // Releasing sets mMediaRecorder to null, which also ends the level polling chain.
        releaseRecorder();
    }

    /**
     * Runs on the executor thread. MediaRecorder needs the source set before the output format,
     * and the format, encoder and output file set before prepare and start. Any failure along the
     * way, including file creation, goes to recordFail and leaves the recorder for the next
     * releaseRecorder.
     */
    private void recordOperation() {
        //开始录音
        //创建录音实例
        mMediaRecorder = new MediaRecorder();
        mAudioFile = new File(mFilePath + System.currentTimeMillis() + ".m4a");
        // Creates the clip directory on the first recording.
        mAudioFile.getParentFile().mkdirs();
        try {
            mAudioFile.createNewFile();
            //配置mMediaRecorder
            //1从麦克风设备中获取音频
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //2设置音频文件输出格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            //3设置音频文件的采样率
            mMediaRecorder.setAudioSamplingRate(44100);
            //4设置音频文件的编码格式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            //5设置音频文件的编码比特率
            mMediaRecorder.setAudioEncodingBitRate(96000);
            //6设置音频文件存储路径
            mMediaRecorder.setOutputFile(mAudioFile.getAbsolutePath());
            //7ready录音
            mMediaRecorder.prepare();
            //8.开始录音
            mMediaRecorder.start();
            // Taken after start() returns, so setup time is not counted toward the 2-second
            // minimum.
            startTime = System.currentTimeMillis();
            // First poll runs on this thread; the repeats it schedules run on the main thread
            // through mHandler.
            updateMicStatus();

        } catch (Exception e) {
            e.printStackTrace();
            recordFail();
        }

    }

    /**
     * Can be called from the recording thread, so the UI change is posted as message 101 instead
     * of being made here.
     */
    private void recordFail() {
        mAudioFile = null;
        mHandler.sendEmptyMessage(101);
    }

    //匹配不同音量大小的图片
    private void updateMicStatus() {
        if (mMediaRecorder != null) {
            // Integer division, so any amplitude below 1200 gives ratio 0 or 1 and is reported as
            // 0 dB.
            int ratio = mMediaRecorder.getMaxAmplitude() / BASE;
            int db = 0;// 分贝
            if (ratio > 1) db = (int) (20 * Math.log10(ratio));
            //调用log10函数计算公式为20*log10（mMediaRecorder.getMaxAmplitude()/base）
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
            mHandler.obtainMessage(105, db / 2).sendToTarget();
        }
    }

    /**
     * Called both from the recording thread, before a new recording, and from the main thread in
     * stopRecord; the null check makes a second call do nothing.
     */
    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * The lists are filled before the pickers are built with them. Hours run 1 to 12 and minutes 0
     * to 59, both passed through Utils.format, and the first day entry means immediate delivery.
     */
    private void initOptionsData() {
        dayList.add("立即配送");
        dayList.add("上午");
        dayList.add("下午");
        for (int i = 1; i < 13; i++) {
            hourList.add(Utils.format(i) + "时");
        }
        for (int i = 0; i < 60; i++) {
            minuteList.add(Utils.format(i) + "分");
        }
        for (int i = 0; i < 10; i++) {
            tipList.add("￥" + i);
        }
        initTimePickView();
        initTipOptions();
    }

    /**
     * Stores description, weight and goods value, shows them joined by commas, and then retries
     * the freight request.
     */
    @Subscribe
    public void OnDescribeMainThreadEvent(EventClass.GoodsDescribeEvent event) {
        describeStr = event.describe;
        weightStr = event.weight;
        vauleStr = event.value;
        shopDescrideTv.setText(describeStr + "," + weightStr + "," + vauleStr);
        isSelectDescribe = true;
        checkGetRunlegPrice();
    }

    @Subscribe
    public void OnStartAddressMainThreadEvent(EventClass.SelectStartAddress event) {
        // The coordinates go into both the freight request and the order; the name, gender and
        // mobile go only into the order.
        startAddress = event.startAddress;
        startLat = event.startLat;
        startLng = event.startLng;
        startMobile = event.startMobile;
        startName = event.startName;
        startGender = event.startGender;
        // For type 1 this row is hidden and startAddress is replaced by the typed buy address when
        // the order is submitted.
        claimGoodsTv.setText(startAddress);
        isSelectStartAddress = true;
        checkGetRunlegPrice();
    }

    @Subscribe
    public void OnEndAddressMainThreadEvent(EventClass.SelectEndAddress event) {
        // Also provides endCityId, which is sent as end_city in both the freight request and the
        // order.
        endAddress = event.endAddress;
        endLat = event.endLat;
        endLng = event.endlng;
        endCityId = event.endCityId;
        endMobile = event.endMobile;
        endName = event.endName;
        endGender = event.endGender;
        endAddressTv.setText(endAddress);
        isSelectEndAddress = true;
        checkGetRunlegPrice();
    }
    /**
     * 0 means no red page and is sent as coupon_id "0". The price is subtracted in price().
     */
    private int redPageId = 0;
    private double redPagePrice = 0;

    @Subscribe
    public void OnSeletRedPageMainThread(EventClass.SelectRedPageEvent event) {
        // Picking a red page changes only the total; freight is not requested again.
        redPageId = event.redPageId;
        redPagePrice = event.price;
        redPageTv.setText("￥" + event.price);
        price();
    }

    /**
     * Called after every selection, so once the required set is complete any later change requests
     * the freight again. Type 1 does not need a pickup address, and its start coordinates fall
     * back to "0". The red page row is shown only for types 2 and 3.
     */
    private void checkGetRunlegPrice() {
        if (type == 2 || type == 3) {
            if (isSelectDescribe && isSelectStartAddress && isSelectEndAddress) {
                getRunlagPrice();
                redPageRe.setVisibility(View.VISIBLE);
            }
        } else if(type == 1){
            if (isSelectDescribe && isSelectEndAddress) {
                getRunlagPrice();
                redPageRe.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Sends start and end coordinates, city, weight and type. On success the freight string is cut
     * at the first dot, so "12.50" is shown as "￥12" and stored as 12 before the total is
     * recomputed.
     */
    private void getRunlagPrice() {
        OrderApi orderApi = new Novate.NetworkApiBuilder(this)
                .build().getRetrofit().create(OrderApi.class);
        Map<String, String> map = new HashMap();
        map.put("start_lng", startLng == null ? "0" : startLng);
        map.put("start_lat", startLat == null ? "0" : startLat);
        map.put("end_lng", endLng);
        map.put("end_lat", endLat);
        map.put("end_city", endCityId);
        map.put("weight", weightStr);
        map.put("type", String.valueOf(type));
        Observable<ResponseEntity<RunlegPriceBean>> observable = orderApi.order_user_delivery_fright(map);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "配送费计算中...")
                .subscriber(new ApiSubscriber<RunlegPriceBean>(new SubscriberOnNextListener<RunlegPriceBean>() {
                    @Override
                    public void onNext(RunlegPriceBean o) {
                        if (o != null) {
                            shippingTv.setText("￥" + o.getFreight().split("\\.")[0]);
                            runlegPrice = Integer.parseInt(o.getFreight().split("\\.")[0]);
                            price();
                        }

                    }
                }));


    }

    /**
     * Both address rows open AddressManageActivity, with type 1 for pickup and 2 for delivery.
     * Time and tip open their pickers, and play and delete are gated by playerIdle.
     */
    @OnClick({R.id.claim_goods_re, R.id.clean_voice_iv, R.id.delivery_time_re, R.id.end_address_re, R.id.play_re, R.id.submit_order_btn, R.id.tip_re, R.id.shop_descride_re,R.id.red_page_re})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.claim_goods_re://取货地址
                Intent intent = new Intent(this, AddressManageActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.clean_voice_iv://清除语音

                // playerIdle is true while no playback runs, so the recording cannot be deleted
                // mid-playback.
                if (playerIdle){
                    Utils.showCommonDialog(HelpBuyActivity.this, "提示", "确定删除这条录音？", "取消", "清除", new OnCommonDialogRightClick() {
                        @Override
                        public void onClick() {
                            // Removes every clip in the directory. Hiding the play row also makes
                            // the next submit skip the upload.
                            Utils.deleteDir(mFilePath);
                            mAudioFile = null;
                            playRe.setVisibility(View.GONE);
                        }
                    });
                }

                break;

            case R.id.delivery_time_re://配送时间

                timeOptions.show();
                break;
            case R.id.end_address_re://送货地址
                Intent intent1 = new Intent(this, AddressManageActivity.class);
                intent1.putExtra("type", 2);
                startActivity(intent1);
                break;
            case R.id.play_re://播放

                // startPlay sets playerIdle to false first, so further taps are ignored until
                // playEndOrFail resets it.
                if (playerIdle){
                    startPlay(mAudioFile);
                    animationDrawable.start();
                }

                break;
            case R.id.red_page_re:
                // Sends the current totalPrice as "price", together with the fixed type 1 and id
                // 0.
                Intent intent2 = new Intent(this, SelectRedPageActivity.class);
                intent2.putExtra("type", 1);
                intent2.putExtra("id", 0);
                intent2.putExtra("price", totalPrice);
                startActivity(intent2);
                break;
            case R.id.shop_descride_re://商品描述
                startActivity(new Intent(this, GoodsDescrideActivity.class));
                break;
            case R.id.submit_order_btn://提交订单
                // Both checks must pass, and either failure shows the same toast.
                if (chechValue()) {
                    if (checkValueTwo()) {
                        if (type == 1){
                          startAddress = bugAddressEd.getText().toString();
                        }

                        // The wait dialog stays up across the token, upload and order calls; each
                        // end or error path dismisses it.
                        Utils.showWaitDialog(this,"请稍后...");
                        // The play row's visibility is the sign that a clip is kept: message 100
                        // shows it, while messages 101 and 102 and the delete action hide it.
                        if (playRe.getVisibility() == View.VISIBLE) {

                            getQiniuToken();
                        } else {//没有录音就直接下单
                            submitOrder();
                        }

                    } else {
                        ToastUtils.showLong("请完善信息");
                    }
                } else {
                    ToastUtils.showLong("请完善信息");
                }

                break;
            case R.id.tip_re://小费
                tipOptions.show();
                break;

        }
    }

    /**
     * Requires a delivery time, a goods description and a delivery address, whatever the type.
     */
    private boolean chechValue() {
        if (TextUtils.isEmpty(deliveryTimeStr) || TextUtils.isEmpty(describeStr) || TextUtils.isEmpty(endAddress)) {
            return false;
        }
        return true;
    }

    /**
     * Per-type check: type 1 needs a non-blank expected price, types 2 and 3 need a pickup
     * address, and any other type fails.
     */
    private boolean checkValueTwo() {
        boolean falge = true;
        if (type == 1) {
            if (TextUtils.isEmpty(valuePriceEd.getText().toString().trim())) {
                falge = false;
            }
        } else if (type == 2||type == 3) {
            if (TextUtils.isEmpty(startAddress)) {
                falge = false;
            }
        } else {
            falge = false;
        }
        return falge;
    }

    /**
     * 获取七牛token
     */
    private void getQiniuToken() {
        // Only the token is fetched here; on success the upload starts, and on error the wait
        // dialog is dismissed.
        MyApi myApi = new Novate.NetworkApiBuilder(this).addParameter(false)
                .build().getRetrofit().create(MyApi.class);

        Observable<ResponseEntity<QntokenBean>> observable = myApi.qi_niu_token();
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(false)
                .subscriber(new ApiSubscriber<QntokenBean>(new SubscriberOnNextListener<QntokenBean>() {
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
     * Sent as voice_path in the order. It stays empty when there is no clip and is set to the
     * uploaded file's key after a successful upload.
     */
    private String voice_path = "";
    //上传语音文件
    private void upVoiceFile(String uptoken) {
        try {
            // The upload key is the MD5 of the current Unix seconds joined with the clip's path,
            // plus ".m4a". The upload runs asynchronously and reports through complete(); a
            // synchronous exception only dismisses the dialog.
            App.initQiniu().put(mAudioFile, Utils.md5(String.valueOf(System.currentTimeMillis() / 1000) + mAudioFile.getAbsolutePath()) + ".m4a", uptoken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                    if (info.isOK()) {
                        // On success the local clips are deleted before the order is created,
                        // because the server copy is now identified by the key.
                        if (!TextUtils.isEmpty(key)) {
                            voice_path = key;
                            Utils.deleteDir(mFilePath);
                            submitOrder();
                        }
                    } else {
                        ToastUtils.showLong("上传录音失败！");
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

    /**
     * Whole-yuan tip from the picker; it is 0 until a tip is chosen.
     */
    private int tipPrice = 0;

    /**
     * Collects every field into one form map. Pickup name, gender, mobile and coordinates get
     * empty or "0" defaults because type 1 has no pickup event. predict_price is the typed value
     * only for type 1. Both success and failure close this screen, and success opens
     * PaymentActivity with the new order id.
     */
    private void submitOrder() {
        OrderApi orderApi = new Novate.NetworkApiBuilder(this).build()
                .getRetrofit().create(OrderApi.class);
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("voice_path", voice_path);
        map.put("description", describeStr);
        map.put("weight", weightStr);
        map.put("start_address", startAddress);
        map.put("start_receiver", TextUtils.isEmpty(startName) ? "" : startName);
        map.put("start_gender", TextUtils.isEmpty(startGender) ? "" : startGender);
        map.put("start_lng", startLng == null ? "0" : startLng);
        map.put("start_lat", startLat == null ? "0" : startLat);
        map.put("end_address", endAddress);
        map.put("end_receiver", endName);
        map.put("end_gender", endGender);
        map.put("end_lng", endLng);
        map.put("end_lat", endLat);
        map.put("end_city", endCityId);
        map.put("start_mobile", startMobile == null ? "" : startMobile);
        map.put("end_mobile", endMobile);
        map.put("coupon_id", String.valueOf(redPageId));
        map.put("tip_price", String.valueOf(tipPrice));
        map.put("remark", TextUtils.isEmpty(remarkEd.getText().toString()) ? "" : remarkEd.getText().toString());
        map.put("predict_time", deliveryTimeStr);
        map.put("predict_price", type == 1? valuePriceEd.getText().toString():"0");
        map.put("goods_price", vauleStr);
        Log.e("tyx",new Gson().toJson(map));
        Observable<ResponseEntity<RunlegOrderBean>> observable = orderApi.order_user_delivery_create(map);
        RxHttp.with(this)
                .setObservable(observable)
                .subscriber(new ApiSubscriber<RunlegOrderBean>(new SubscriberOnNextListener<RunlegOrderBean>() {
                    @Override
                    public void onNext(RunlegOrderBean o) {
                        //跳转到支付
                        Utils.dissDiaLog();
                        Intent intent = new Intent(HelpBuyActivity.this, PaymentActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("orderId", String.valueOf(o.getId()));
                        startActivity(intent);
                        finish();
                    }
                }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object data) {
                        ToastUtils.showLong("创建订单失败");
                        Utils.dissDiaLog();
                        finish();
                    }
                }));

    }

    //开始播放
    private void startPlay(File mFile) {
        // Cleared before any step that can fail, so the IOException path through playEndOrFail
        // resets it to true again.
        playerIdle = false;
        try {
            mediaPlayer = new MediaPlayer();
            // Plays the current clip file from its absolute path.
            mediaPlayer.setDataSource(mFile.getAbsolutePath());
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    //播放完成
                    HelpBuyActivity.this.playEndOrFail(true);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    //播放错误
                    HelpBuyActivity.this.playEndOrFail(false);
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener afterwards.
                    return true;
                }
            });
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.setLooping(false);
            // Synchronous prepare is used for the local file, and playback then starts at once.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            playEndOrFail(false);
        }
    }
    //播放结束或异常
    private void playEndOrFail(boolean isEnd) {
        // The animation stops whatever the outcome, and messages 103 and 104 give the matching
        // toast on the main thread.
        if (animationDrawable != null){
            animationDrawable.stop();
        }

        // Both outcomes leave playerIdle true, so play and delete taps work again.
        if (isEnd) {
            mHandler.sendEmptyMessage(103);
            playerIdle = true;
        } else {
            mHandler.sendEmptyMessage(104);
            playerIdle = true;
        }
        // Listeners are removed before the player is stopped, reset and released, so no further
        // callback reaches this activity; the null check keeps a repeated call harmless.
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    //初始化配送时间弹窗
    private void initTimePickView() {
        // When "立即配送" is chosen the hour and minute wheels are ignored; otherwise the value is the
        // day entry, a space, the hour entry, a colon and the minute entry.
        timeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (dayList.get(options1).equals("立即配送")) {
                    deliveryTimeStr = "立即配送";
                } else {
                    deliveryTimeStr = dayList.get(options1) + " " + hourList.get(options2) + ":" + minuteList.get(options3);
                }
                deliveryTv.setText(deliveryTimeStr);
            }
        }).setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(14)//标题文字大小
                .setTitleText("配送时间")//标题文字
                .setContentTextSize(18)//滚轮文字大小
                .setOutSideCancelable(true)
                .setBackgroundId(0x32000000) //设置外部遮罩颜色
                .setTitleColor(getResources().getColor(R.color.sixsix))
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setCancelColor(getResources().getColor(R.color.main_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))

                .isCenterLabel(false)
                .isDialog(false)
                .build();
        timeOptions.setNPicker(dayList, hourList, minuteList);
    }
    private void initTipOptions() {
        tipOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tipTv.setText(tipList.get(options1));
                // Drops the "￥" sign, so "￥5" gives 5, and then recomputes the total.
                tipPrice = Integer.parseInt(tipList.get(options1).substring(1));
                price();
            }
        }).setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(14)//标题文字大小
                .setTitleText("小费")//标题文字
                .setContentTextSize(18)//滚轮文字大小
                .setOutSideCancelable(true)
                .setBackgroundId(0x32000000) //设置外部遮罩颜色
                .setTitleColor(getResources().getColor(R.color.sixsix))
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setCancelColor(getResources().getColor(R.color.main_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        // A single wheel of tip values from 0 to 9.
        tipOptions.setPicker(tipList);
    }
    //应付总金额
    private double totalPrice = 0;
    //配送费
    private int runlegPrice = 0;

    /**
     * Total is freight plus tip minus red page. For example, 12 + 5 − 3.5 shows "￥13.5", and a
     * whole result still shows a decimal, as in "￥17.0".
     */
    private void price() {
        totalPrice = runlegPrice + tipPrice - redPagePrice;
        totalPriceTv.setText("￥" + totalPrice);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts a recording task that is still running. The unregister call pairs
        // with the register in initVariables.
        mExecutorService.shutdownNow();
        EventBus.getDefault().unregister(this);
    }
}
