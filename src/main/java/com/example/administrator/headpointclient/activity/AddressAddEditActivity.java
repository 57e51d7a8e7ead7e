package com.example.administrator.headpointclient.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.helper.CustomToolbarHelper;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.MyApi;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

/**
 * Adds a new address (type 2) or edits an existing one (type 1, prefilled from the extras
 * AddressManageActivity sends). The map address comes from GaodeAddressMapActivity and the region
 * from ProvincesActivity, both through EventBus. With a flag of "起点" or "终点" (from the errand
 * screen) the saved address is also posted as the chosen start or end address.
 */
public class AddressAddEditActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.name_ed)
    EditText nameEd;
    @BindView(R.id.man_rb)
    RadioButton manRb;
    @BindView(R.id.women_rb)
    RadioButton womenRb;
    @BindView(R.id.sex_rg)
    RadioGroup sexRg;
    @BindView(R.id.phone_ed)
    EditText phoneEd;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.address_re)
    RelativeLayout addressRe;
    @BindView(R.id.door_num_ed)
    EditText doorNumEd;
    @BindView(R.id.default_check)
    CheckBox defaultCheck;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.provinces_re)
    RelativeLayout provinceRe;
    @BindView(R.id.provinces_tv)
    TextView provinceTv;
    private CustomToolbarHelper helper;
    private int type = 2;  //1编辑，2新增
    private String flag;   //起点 / 终点，从跑腿界面进入时才有
    private int id;
    private String receiver;
    private String mobile;
    private String address;
    private String doorNumber;
    private String gender;
    private int defaultState;
    private String lat;
    private String lng;
    private String provinceName;
    private String cityName;
    /**
     * Region ids, kept as strings: the edit extras and ProvincesEvent both carry them that way.
     */
    private String province;
    private String city;

    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", type);
            flag = getIntent().getStringExtra("flag");
            if (type == 1) {
                receiver = getIntent().getStringExtra("receiver");
                mobile = getIntent().getStringExtra("mobile");
                address = getIntent().getStringExtra("address");
                doorNumber = getIntent().getStringExtra("door_number");
                gender = getIntent().getStringExtra("gender");
                defaultState = getIntent().getIntExtra("default_state", 0);
                lat = getIntent().getStringExtra("lat");
                lng = getIntent().getStringExtra("lng");
                id = getIntent().getIntExtra("id", 0);
                provinceName = getIntent().getStringExtra("province_name");
                cityName = getIntent().getStringExtra("city_name");
                province = getIntent().getStringExtra("province");
                city = getIntent().getStringExtra("city");
            }
        }
        // Unregistered in onDestroy. The pickers post while this screen is open underneath them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_address_add_edit);
        ButterKnife.bind(this);
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle(type == 1 ? "编辑地址" : "新增地址");
        if (type == 1) {
            nameEd.setText(receiver);
            phoneEd.setText(mobile);
            addressTv.setText(address);
            doorNumEd.setText(doorNumber);
            if ("女士".equals(gender)) {
                womenRb.setChecked(true);
            } else {
                manRb.setChecked(true);
            }
            defaultCheck.setChecked(defaultState == 1);
            provinceTv.setText(provinceName + " " + cityName);
        } else {
            manRb.setChecked(true);
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.address_re, R.id.default_check, R.id.confirm_btn, R.id.provinces_re})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_re:
                startActivity(new Intent(AddressAddEditActivity.this, GaodeAddressMapActivity.class));
                break;
            case R.id.default_check:
                // The CheckBox has already toggled itself when the click arrives.
                defaultState = defaultCheck.isChecked() ? 1 : 0;
                break;
            case R.id.confirm_btn:
                if (TextUtils.isEmpty(nameEd.getText().toString().trim())) {
                    ToastUtils.showLong("请输入联系人姓名!");
                } else if (TextUtils.isEmpty(phoneEd.getText().toString().trim())) {
                    ToastUtils.showLong("请输入手机号码!");
                } else if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                    ToastUtils.showLong("请选择地址!");
                } else if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                    ToastUtils.showLong("请选择所在地区!");
                } else {
                    save();
                }
                break;
            case R.id.provinces_re:
                startActivity(new Intent(AddressAddEditActivity.this, ProvincesActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Sends the form with address_edit (type 1, with the id) or address_add, then closes the
     * screen. AddressManageActivity reloads its list on resume.
     */
    private void save() {
        receiver = nameEd.getText().toString().trim();
        mobile = phoneEd.getText().toString().trim();
        doorNumber = doorNumEd.getText().toString().trim();
        gender = womenRb.isChecked() ? "女士" : "先生";
        defaultState = defaultCheck.isChecked() ? 1 : 0;
        Map<String, String> map = new HashMap<>();
        map.put("receiver", receiver);
        map.put("mobile", mobile);
        map.put("gender", gender);
        map.put("address", address);
        map.put("door_number", doorNumber);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("default_state", String.valueOf(defaultState));
        map.put("province", province);
        map.put("city", city);
        MyApi api = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(MyApi.class);
        Observable<ResponseEntity<Object>> observable;
        if (type == 1) {
            map.put("id", String.valueOf(id));
            observable = api.address_edit(map);
        } else {
            observable = api.address_add(map);
        }
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "请稍后...")
                .subscriber(new ApiSubscriber<Object>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showLong(type == 1 ? "修改成功！" : "添加成功！");
                        // The errand screen subscribes to these, so the saved address becomes its
                        // start or end point.
                        if ("起点".equals(flag)) {
                            EventBus.getDefault().post(new EventClass.SelectStartAddress(address, lat, lng,
                                    mobile, receiver, gender, doorNumber));
                        } else if ("终点".equals(flag)) {
                            EventBus.getDefault().post(new EventClass.SelectEndAddress(address, lat, lng, city,
                                    mobile, receiver, gender, doorNumber));
                        }
                        finish();
                    }
                }));
    }

    /**
     * The point picked on the map: its title and coordinates.
     */
    @Subscribe
    public void onGaodeSelectAddressEvent(EventClass.GaodeSelectAddress event) {
        address = event.address;
        lat = event.latitude;
        lng = event.longitude;
        addressTv.setText(address);
    }

    /**
     * The region picked in ProvincesActivity. Only the province and city ids are sent; the district
     * is shown.
     */
    @Subscribe
    public void onProvincesEvent(EventClass.ProvincesEvent event) {
        province = event.getProvinceId();
        city = event.getCityId();
        provinceName = event.getProvince();
        cityName = event.getCity();
        provinceTv.setText(event.getProvince() + " " + event.getCity() + " " + event.getDistrict());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
