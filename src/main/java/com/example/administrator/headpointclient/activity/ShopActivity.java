/*
 * Shows one shop's page. It fetches the shop record, fills the header, builds three tabbed
 * fragments, and keeps a bottom-sheet shopping cart in step with the server. Cart changes come
 * from the list's plus and minus buttons, the clear button, and AddShopCarEvent posted on
 * EventBus. Each change request, once it succeeds, calls cart_list, which re-fetches the cart and
 * refreshes the adapter, the packing-price total and ShopCarView. Fragments are created only after
 * shop_msg returns, because the first fragment needs the shop's classify data; the header also
 * offers calling, sharing and map navigation from that same shop record.
 */
package com.example.administrator.headpointclient.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.MjRecyclerAdapter;
import com.example.administrator.headpointclient.adapter.ShopCarDialogAdapter;
import com.example.administrator.headpointclient.adapter.ShopFragmentAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.ShopCartBean;
import com.example.administrator.headpointclient.bean.ShopDataBean;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.fragment.ShopEvaluateFragment;
import com.example.administrator.headpointclient.fragment.ShopOutFragment;
import com.example.administrator.headpointclient.fragment.ShopShopFragment;
import com.example.administrator.headpointclient.helper.GlideHelper;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.example.administrator.headpointclient.listener.AppBarStateChangeListener;
import com.example.administrator.headpointclient.listener.OnCommonDialogRightClick;
import com.example.administrator.headpointclient.listener.PermissionListener;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.ShopApi;
import com.example.administrator.headpointclient.recyclerview.MaxHeightRecyclerView;
import com.example.administrator.headpointclient.recyclerview.SpaceItemDecoration;
import com.example.administrator.headpointclient.utils.GpsUtil;
import com.example.administrator.headpointclient.utils.NavigationUtil;
import com.example.administrator.headpointclient.utils.U_ShareUtil;
import com.example.administrator.headpointclient.utils.Utils;
import com.example.administrator.headpointclient.view.ShopCarView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class ShopActivity extends BaseActivity {
    /**
     * The views below are bound by ButterKnife.bind in initViews and are null until that call has
     * run.
     */
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.call_iv)
    ImageView callIv;
    @BindView(R.id.shop_appbar)
    AppBarLayout barLayout;
    @BindView(R.id.mj_recycler)
    RecyclerView mjRecycler;
    @BindView(R.id.shop_tab)
    TabLayout shopTab;
    @BindView(R.id.shop_vp)
    ViewPager shopVp;
    @BindView(R.id.shop_car)
    ShopCarView shopCarView;
    @BindView(R.id.cart_container)
    LinearLayout cartContaniner;
    @BindView(R.id.clean_shop_car_tv)
    TextView cleanShopCarTv;
    @BindView(R.id.shop_cart_recycle)
    MaxHeightRecyclerView shopCartRecycle;
    @BindView(R.id.blackview)
    View blickView;
    @BindView(R.id.shop_iv)
    ImageView shopIv;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.shop_manjian_tv)
    TextView shopManjianTv;
    @BindView(R.id.shop_price_tv)
    TextView shopPriceTv;
    @BindView(R.id.shop_ratingbar)
    MaterialRatingBar shopRatingbar;
    @BindView(R.id.shop_sales_num_tv)
    TextView shopSalesNumTv;
    @BindView(R.id.shop_back_re)
    RelativeLayout shopBackRe;
    @BindView(R.id.shop_search_re)
    RelativeLayout shopSearchRe;
    @BindView(R.id.shop_share_re)
    RelativeLayout shopShareRe;
    @BindView(R.id.shop_branch_shop_name_tv)
    TextView shopBranchShopNameTv;
    @BindView(R.id.shop_address_tv)
    TextView shopAddressTv;
    @BindView(R.id.shop_call_iv)
    ImageView shopCallIv;
    @BindView(R.id.pageing_price_tv)
    TextView pageingPriceTv;
    @BindView(R.id.shop_call_re)
    RelativeLayout shopCallRe;

    /**
     * Stays null until shop_msg succeeds; the call handlers check it before reading the shop's
     * mobile number.
     */
    private ShopDataBean dataBean;
    private List<Fragment> fragments;
    /**
     * Each of these is created in initFragment and placed into the pager in the order out, shop,
     * evaluate.
     */
    private Fragment outFragment, shopFragment, evaluateFragment;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * The order matches the fragments list built in initTab, so title 0 labels outFragment, title
     * 1 shopFragment and title 2 evaluateFragment.
     */
    private String[] titles = {"外送", "到店", "评价"};
    private ShopCarDialogAdapter mAdapter;
    /**
     * Starts empty and is only the adapter's initial data; cart_list later replaces the adapter's
     * contents with the server's list through setNewData.
     */
    private List<ShopCartBean.CartBean> cartBeans = new ArrayList<>();
    /**
     * Kept as the server's text; initViewData parses it to a double for ShopCarView, so a
     * non-numeric value throws NumberFormatException there.
     */
    private String start_price;
    /**
     * Comes from the launching intent's "index" extra, defaults to 0, and is forwarded unchanged
     * to ShopOutFragment.newInstance.
     */
    private int index = 0;
    private String endName;//终点
    private List<String> dialogStrList = new ArrayList<>();//第三方地图弹框显示的数据
    /**
     * Holds the last cart returned by cart_list; the cart handlers index into it with adapter
     * positions, so it must match the list shown.
     */
    private ShopCartBean shopCartBean;
    /**
     * Holds the target quantity that cart_num_change computes and sends; it is an absolute count,
     * not a delta.
     */
    private int goodsNum = 0;


    @Override
    protected void initVariables() {
        // Pairs with the unregister in onDestroy, so AddShopCarEvent is delivered to this activity
        // for its whole lifetime.
        EventBus.getDefault().register(this);
        if (getIntent()!=null) {
            // The current value, 0, is passed as the default, so index stays 0 when the extra is
            // absent.
            index=getIntent().getIntExtra("index",index);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        // The cart sheet and its adapter are set up before any data exists; cart_list only fills
        // them in later.
        initShopCar();
    }

    private void initFragment() {
        // Reads dataBean, so this must run after shop_msg has stored a non-null response.
        outFragment = ShopOutFragment.newInstance(dataBean.getClassify(),index);
        shopFragment = new ShopShopFragment();
        evaluateFragment = new ShopEvaluateFragment();
        initTab();
    }

    private void initTab() {
        fragments = new ArrayList<>();
        fragments.add(outFragment);
        fragments.add(shopFragment);
        fragments.add(evaluateFragment);
        final ShopFragmentAdapter mAdapter = new ShopFragmentAdapter(getSupportFragmentManager(), this, fragments, titles);
        shopTab.setTabsFromPagerAdapter(mAdapter);
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(shopTab);
        shopVp.addOnPageChangeListener(listener);
        shopVp.setAdapter(mAdapter);
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
        // destroy and reload them.
        shopVp.setOffscreenPageLimit(3);
        // setupWithViewPager rebuilds the tabs from the adapter, which is why the custom views are
        // assigned only after this call.
        shopTab.setupWithViewPager(shopVp);

        TabLayout.Tab tabs = shopTab.getTabAt(0);
        // Only the first tab gets the selected-style view (true), matching setCurrentItem(0)
        // below; the other two get the unselected style.
        tabs.setCustomView(mAdapter.getLeftTabiew(true));

        tabs = shopTab.getTabAt(1);
        tabs.setCustomView(mAdapter.getCenterTabView(false));

        tabs = shopTab.getTabAt(2);
        tabs.setCustomView(mAdapter.getRightTabView(false));

        shopVp.setCurrentItem(0);
    }

    @Override
    protected void loadData() {
        shop_msg();
        barLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only fully expanded and fully collapsed states swap icons; intermediate states
                // keep whatever set the last full state applied.
                if (state == State.EXPANDED) {
                    backIv.setImageResource(R.drawable.back_blank_img);
                    searchIv.setImageResource(R.drawable.search_blank_img);
                    shareIv.setImageResource(R.drawable.share_blank_img);
                    callIv.setImageResource(R.drawable.phone_blank_img);
                } else if (state == State.COLLAPSED) {//折叠状态
                    backIv.setImageResource(R.drawable.back);
                    searchIv.setImageResource(R.drawable.search2);
                    shareIv.setImageResource(R.drawable.share_img);
                    callIv.setImageResource(R.drawable.call_white);
                }
            }
        });
    }

    @OnClick({R.id.clean_shop_car_tv, R.id.navigation_ll,R.id.shop_back_re, R.id.shop_search_re, R.id.shop_share_re, R.id.shop_call_re, R.id.shop_call_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clean_shop_car_tv:
                Utils.showCommonDialog(this, "提示", "确定要清除购物车?", "再看看", "清除", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        // Collects the sku of every line in the loaded cart, so a single delete
                        // request clears the whole cart.
                        List<String> list=new ArrayList<>();
                        for (int i=0;i<shopCartBean.getCart().size();i++){
                            list.add(shopCartBean.getCart().get(i).getSku());
                        }
                       cart_delete(list);
                    }
                });
                break;
            case R.id.shop_back_re:
                finish();
                break;
            case R.id.shop_call_iv:
                // The dialog displays the shop's mobile number, and confirming goes through the
                // permission check; the shop_call_re case below behaves the same way.
                if (dataBean!=null&&dataBean.getShop()!=null){
                    Utils.showCommonDialog(this, "",dataBean.getShop().getMobile(), "取消", "呼叫", new OnCommonDialogRightClick() {
                        @Override
                        public void onClick() {
                            initCallPermession();
                        }
                    });}
                break;
            case R.id.shop_call_re:
                if (dataBean!=null&&dataBean.getShop()!=null) {
                    Utils.showCommonDialog(this, "", dataBean.getShop().getMobile(), "取消", "呼叫", new OnCommonDialogRightClick() {
                        @Override
                        public void onClick() {
                            initCallPermession();
                        }
                    });
                }
                break;
            case R.id.shop_search_re:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.shop_share_re:
                share();
                break;
            case R.id.navigation_ll:
                //这里是跳转第三方地图
                if (NavigationUtil.checkPage(this, dialogStrList)) {
                    showDialog();
                }else {
                    ToastUtils.showLong("没有安装第三方地图App");
                }
                break;
            default:
                break;
        }
    }


    private void showDialog() {
        MaterialDialog.Builder builder =new MaterialDialog.Builder(this)
                .title("第三方地图")
                .items(dialogStrList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The tapped item's text picks the branch in openThirdPartyMap, so the
                        // dialog's item strings must equal the names compared there.
                        openThirdPartyMap(text.toString());
                    }
                });
        MaterialDialog dialog=builder.build();
        dialog.show();
    }

    /**
     * Android6.0以上打电话权限
     */
    private void initCallPermession() {
        // From Android M onward, CALL_PHONE must be granted at run time and the call happens only
        // in onGranted; older versions grant it at install and call directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRunPermisssion(new String[]{"android.permission.CALL_PHONE"}, new PermissionListener() {
                @Override
                public void onGranted() {
                    call();
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    ToastUtils.showLong("请允许拨打电话权限！");
                }
            });

        } else {
            call();
        }
    }

    @SuppressLint("MissingPermission")
    private void call() {
        // Reads the number from dataBean; the only path here runs through the click handlers that
        // have already checked dataBean and its shop.
        PhoneUtils.call(dataBean.getShop().getMobile());
    }

    /**
     * 添加购物车
     */
    @Subscribe
    public void OnAddShopCarMainThread(EventClass.AddShopCarEvent event) {
        // The event's id, num and sku strings are passed straight to cart_add, and on success the
        // cart is re-fetched.
        addShopCar(event.id, event.num, event.sku);
    }

    /**
     * 购物车显示
     */
    @Subscribe
    public void OnShopCarVisibilityMainThread(EventClass.ShopCarVisibilityEvent event) {

    }

    //--------------------------初始化购物车------------------------------

    private void initShopCar() {
        // The sheet behavior is attached to cartContaniner, and ShopCarView receives it together
        // with the dim view so it can drive opening and closing.
        bottomSheetBehavior = BottomSheetBehavior.from(cartContaniner);
        shopCarView.setBehavior(bottomSheetBehavior, blickView, this);
        mAdapter = new ShopCarDialogAdapter(cartBeans);
        shopCartRecycle.setLayoutManager(new LinearLayoutManager(this));
        shopCartRecycle.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.add_iv:
                        cart_num_change(true, position);
                        break;
                    case R.id.minus_iv:
                        // Pressing minus at quantity 1 deletes the line instead of sending 0; for
                        // example, num 1 deletes that sku, while num 3 sends a quantity of 2.
                        if (shopCartBean.getCart().get(position).getNum()==1){
                            List<String>list=new ArrayList<>();
                            list.add(shopCartBean.getCart().get(position).getSku());
                            cart_delete(list);
                        }else {
                            cart_num_change(false, position);
                        }
                        break;
                }
            }
        });
    }


    private void cart_list() {
        ShopApi shopApi = new Novate.NetworkApiBuilder(this)
                .addParameter(false)
                .build()
                .getRetrofit()
                .create(ShopApi.class);
        Observable<ResponseEntity<ShopCartBean>> observable = shopApi.cart_list(LoginHelper.getToken());
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(false)
                .subscriber(new ApiSubscriber<ShopCartBean>(new SubscriberOnNextListener<ShopCartBean>() {
                    @Override
                    public void onNext(ShopCartBean cartBean) {
                        // A null response leaves the previously shown cart and totals untouched.
                        if (cartBean!=null){
                           shopCartBean=cartBean;
                            // The packing total is computed from the new cart before the adapter
                            // and ShopCarView are refreshed with it.
                            packPrice();
                            mAdapter.setNewData(cartBean.getCart());
                            mAdapter.notifyDataSetChanged();
                            // ShopCarView receives the whole cart to refresh its own summary,
                            // which it checks against the start price set in initViewData.
                            shopCarView.updateData(cartBean);
                        }
                    }
                }));
    }

    /**
     * Sums packing_price times quantity over every cart line; for example, lines with packing
     * prices "1.5" x2 and "0.5" x1 give 3.0 + 0.5 = 3.5, shown as "￥3.5". An empty cart shows
     * "￥0.0", and a non-numeric packing price throws NumberFormatException.
     */
    private void packPrice(){
        double packPrice=0;
        for (int i=0;i<shopCartBean.getCart().size();i++){
            ShopCartBean.CartBean bean;
            bean=shopCartBean.getCart().get(i);
            double num=Math.floor(bean.getNum());
            packPrice+=Double.parseDouble(bean.getPacking_price())*num;
        }
        pageingPriceTv.setText("￥"+String.valueOf(packPrice));
    }

    /**
     * @param isAddOrReduce 是否是加操作
     */
    private void cart_num_change(boolean isAddOrReduce, int position) {

        ShopApi shopApi = new Novate.NetworkApiBuilder(this)
                .build()
                .getRetrofit()
                .create(ShopApi.class);
        // The new quantity starts from the count in the last loaded cart, so it reflects the
        // server's value as of the most recent cart_list.
        goodsNum=shopCartBean.getCart().get(position).getNum();
        if (isAddOrReduce){
            goodsNum++;
        }else {
            goodsNum--;
        }
        // Sends the line's gid, its sku and the new absolute quantity; the last argument is always
        // 0 here.
        Observable<ResponseEntity<Object>> observable = shopApi.cart_num_change(shopCartBean.getCart().get(position).getGid(), shopCartBean.getCart().get(position).getSku(), goodsNum, 0);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(false, "请稍后...")
                .subscriber(new ApiSubscriber<Object>(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object response) {
                        // On success, the whole cart is re-fetched rather than patched locally, so
                        // the list, the packing total and ShopCarView all come from the server's
                        // state.
                        cart_list();
                    }
                }));
    }

    private void cart_delete(List<String>list) {
        Observable<ResponseEntity<Object>> observable = new Novate.NetworkApiBuilder(this)
                .build()
                .getRetrofit()
                .create(ShopApi.class)
                .cart_delete(list, 0);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "请稍后...")
                .subscriber(new ApiSubscriber<Object>(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object response) {
                        // A successful delete, whether of one sku or all of them, refreshes the
                        // cart in the same way as a quantity change.
                        cart_list();
                    }
                }));
    }

    private void shop_msg() {
        ShopApi api = new Novate.NetworkApiBuilder(this)
                .build()
                .getRetrofit()
                .create(ShopApi.class);
        Observable<ResponseEntity<ShopDataBean>> observable = api.shop_msg(0, 0);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(false)
                .subscriber(new ApiSubscriber<ShopDataBean>(new SubscriberOnNextListener<ShopDataBean>() {
                    @Override
                    public void onNext(ShopDataBean shopData) {
                        // If the response is null, the header stays empty and no tabs or fragments
                        // are built.
                        if (shopData != null) {
                            dataBean = shopData;
                            // The header is filled before the fragments are created; both read the
                            // same dataBean.
                            initViewData();
                            initFragment();
                        }
                    }
                }));
    }

    private void initViewData() {
        ShopDataBean.ShopBean shopBean = dataBean.getShop();
        GlideHelper.setImg(shopBean.getShop_poster(), shopIv);

        shopNameTv.setText(shopBean.getShop_name());

        start_price = shopBean.getStarting_price();
        shopPriceTv.setText("起送 ￥" + shopBean.getStarting_price());

        // The start price is parsed here, so ShopCarView receives a double while start_price keeps
        // the original text.
        shopCarView.setStartPrice(Double.parseDouble(start_price));

        shopRatingbar.setRating(shopBean.getShop_score());
        shopSalesNumTv.setText("月销" + shopBean.getNum_sell_month() + "单");

        shopBranchShopNameTv.setText(shopBean.getShop_name());
        shopAddressTv.setText(shopBean.getAddress());
        // Saved for the map intents, where it becomes the destination name in the androidamap URI.
        endName=shopBean.getAddress();

        MjRecyclerAdapter mjRecyclerAdapter = new MjRecyclerAdapter(dataBean.getShop_preferential());
        // Lays the offers out three per row, with 10dp spacing from the decoration on the next
        // line.
        mjRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mjRecycler.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10), 3));
        mjRecycler.setAdapter(mjRecyclerAdapter);

    }

    private void addShopCar(String id, String num, String sku) {
        Observable<ResponseEntity<Object>> observable = new Novate.NetworkApiBuilder(this)
                .build()
                .getRetrofit()
                .create(ShopApi.class)
                .cart_add(id, sku, num, 0);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "请稍后...")
                .subscriber(new ApiSubscriber<Object>(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object response) {
                        cart_list();
                    }
                }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but only with a non-empty token, so returning to this screen
        // reloads the cart for a logged-in user and skips the request otherwise.
        if (!TextUtils.isEmpty(LoginHelper.getToken())) {
            cart_list();
        }
    }

    private void share() {
        // Opens the share panel with a fixed promotional text; the result comes back through
        // onActivityResult.
        new U_ShareUtil(this).getShear("手机数码，正品低价，同城配送，半小时达，手点点就购了").open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so the share flow started in share() receives its
        // callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 打开第三方地图
     */
    private void openThirdPartyMap(String mapName) {
        // Matches the dialog text exactly; any other name does nothing.
        if (mapName.equals("百度地图")) {
            // The shop's lng and lat strings are parsed and converted by GpsUtil.gcj02tobd09;
            // element 1 of the result goes first in the location parameter and element 0 second.
            double[] doubles = GpsUtil.gcj02tobd09(Double.parseDouble(dataBean.getShop().getLng()), Double.parseDouble(dataBean.getShop().getLat()));

            Intent baiduIntent = new Intent();
            // 路径规划
            baiduIntent.setData(Uri.parse("baidumap://map/navi?location=" + String.valueOf(doubles[1])
                    + "," + String.valueOf(doubles[0])));
            startActivity(baiduIntent);
        } else if (mapName.equals("高德地图")) {
            GpsUtil.baidu2AMap(Double.parseDouble(dataBean.getShop().getLat()), Double.parseDouble(dataBean.getShop().getLng()));
            StringBuffer stringBuffer = new StringBuffer();
            // The androidamap URI uses the shop's raw lat and lng strings, the app name as the
            // source, and endName as the destination name.
            stringBuffer.append("androidamap://navi?sourceApplication=");
            stringBuffer.append(getResources().getString(R.string.app_name));
            stringBuffer.append("&poiname=");
            stringBuffer.append(endName);
            stringBuffer.append("&lat=");
            stringBuffer.append(dataBean.getShop().getLat());
            stringBuffer.append("&lon=");
            stringBuffer.append(dataBean.getShop().getLng());
            stringBuffer.append("&dev=0");
            stringBuffer.append("&style=2");
            Intent intent = new Intent();
            intent.setData(Uri.parse(stringBuffer.toString()));
            startActivity(intent);
        }
    }
}
