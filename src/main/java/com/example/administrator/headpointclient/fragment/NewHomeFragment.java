/*
 * Builds the home screen from one home-data request, and reloads it on pull-to-refresh. After
 * binding views it sizes the ad strip and the image below it from the screen width and sets up two
 * goods pages under tabs. It then starts the request and attaches the refresh listener. A non-null
 * response fills the top carousel, the seckill banner, nine category slots and the ad image.
 * Success and error both stop the refresh spinner. Pull-to-refresh works only while the app bar is
 * fully expanded. Location events update the city label, and both banners are paused and resumed
 * along with the fragment.
 */
package com.example.administrator.headpointclient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.activity.ErrandActivity;
import com.example.administrator.headpointclient.activity.GoodsDetailActivity;
import com.example.administrator.headpointclient.activity.SearchActivity;
import com.example.administrator.headpointclient.activity.ShopActivity;
import com.example.administrator.headpointclient.adapter.HomeFragmentAdapter;
import com.example.administrator.headpointclient.adapter.SeckillBannerAdapter;
import com.example.administrator.headpointclient.base.BaseFragment;
import com.example.administrator.headpointclient.bean.HomeBean;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.HomeApi;
import com.example.administrator.headpointclient.utils.LocationUtils;
import com.example.administrator.headpointclient.utils.U_ShareUtil;
import com.example.administrator.headpointclient.view.AutoSwipeRefreshLayout;
import com.example.administrator.headpointclient.view.binner.RollPagerAdapter;
import com.example.administrator.headpointclient.view.binner.RollPagerView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class NewHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.back_up_img)
    ImageView backUpImg;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.iv6)
    ImageView iv6;
    @BindView(R.id.banner_lin)
    LinearLayout bannerLin;
    @BindView(R.id.home_banner)
    RollPagerView homeBanner;
    @BindView(R.id.iv7)
    ImageView iv7;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.iv8)
    ImageView iv8;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.iv9)
    ImageView iv9;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.seckill_banner)
    MZBannerView seckillBanner;
    @BindView(R.id.home_news_iv)
    ImageView homeNewsIv;
    /**
     * Tab titles in the same order as the two pages added in initTabLayout: index 0 labels the
     * page built with 1, and index 1 the page built with 2.
     */
    private String[] titles = new String[]{"外送推荐", "到店推荐"};
    @BindView(R.id.home_all_classify_lin)
    LinearLayout homeAllClassifyLin;
    @BindView(R.id.home_phone_lin)
    LinearLayout homePhoneLin;
    @BindView(R.id.home_pad_lin)
    LinearLayout homePadLin;
    @BindView(R.id.home_computer_lin)
    LinearLayout homeComputerLin;
    @BindView(R.id.home_mac_lin)
    LinearLayout homeMacLin;
    @BindView(R.id.home_runleg_lin)
    LinearLayout homeRunlegLin;
    @BindView(R.id.home_quick_repair_lin)
    LinearLayout homeQuickRepairLin;
    @BindView(R.id.home_flicker_lin)
    LinearLayout homeFlickerLin;
    @BindView(R.id.home_two_mall_lin)
    LinearLayout homeTwoMallLin;
    @BindView(R.id.home_recovery_lin)
    LinearLayout homeRecoveryLin;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.home_goods_tab)
    TabLayout homeGoodsTab;
    @BindView(R.id.home_goods_vp)
    ViewPager homeGoodsVp;
    @BindView(R.id.home_search_tv)
    TextView homeSearchTv;
    @BindView(R.id.home_city_tv)
    TextView homeCityTv;
    @BindView(R.id.home_refresh)
    AutoSwipeRefreshLayout refreshLayout;
    @BindView(R.id.home_city_lin)
    LinearLayout homeCityLin;
    @BindView(R.id.home_sroll)
    CoordinatorLayout coordinatorLayout;

    /**
     * The two goods pages shown under homeGoodsTab. They are created again each time the view is
     * made.
     */
    private List<Fragment> fragments;

    /**
     * Last non-null response from home(). It is null until the first successful load. The seckill
     * click listener reads it at click time, so after a refresh a position is looked up in the
     * newest list.
     */
    private HomeBean homeBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes are not applied here. The
        // container places the view.
        View view = inflater.inflate(R.layout.fragment_new_home, null);
        ButterKnife.bind(this, view);
        // Registered here but unregistered only in onDestroy. The two calls must stay paired, or
        // events keep reaching a fragment that is gone. A view created again for the same
        // fragment finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Every view-touching step below runs after ButterKnife.bind, because the bound fields are
        // null before it.
        setHeight();
        setAdsHeight();
        initAppbarLayout();
        initTabLayout();
        // Starts the first load without a waiting dialog. Its callbacks call stopRefresh, which
        // does nothing when no pull is in progress.
        home();
        refreshLayout.setOnRefreshListener(this);
        initLocation();
        return view;
    }

    private void initLocation() {
        // Returns nothing. The city label changes only when a LocationEvent reaches
        // onMainThreadEvent.
        LocationUtils.initLocationPermision();
    }

    @Subscribe
    public void onMainThreadEvent(final EventClass.LocationEvent event) {
        // A failed event leaves the city label as it was.
        if (event.isSucceed) {
            homeCityTv.setText(event.bdLocation.getCity());
        }
    }

    //广告条的高是总宽的 50%
    private void setHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerLin.getLayoutParams();
        int width = ScreenUtils.getScreenWidth();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Worked example: a width of 1080 gives 540, and 1081 gives 540.5, which the cast
        // truncates to 540.
        params.height = (int) (width * 0.5);
        bannerLin.setLayoutParams(params);
    }

    private void setAdsHeight() {
        ViewGroup.LayoutParams params = homeNewsIv.getLayoutParams();
        // Integer division gives a quarter of the screen width: 1080 gives 270, and 1081 also
        // gives 270.
        params.height = ScreenUtils.getScreenWidth() / 4;
        homeNewsIv.setLayoutParams(params);
    }

    private void initAppbarLayout() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the bar is fully expanded and negative while it collapses.
                // Refresh is enabled only at 0, so a downward swipe on a collapsed bar expands it
                // instead of starting a refresh.
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
    }

    private void initTabLayout() {
        fragments = new ArrayList<>();
        fragments.add(NewGoodsFragment.newInstance(1));
        fragments.add(NewGoodsFragment.newInstance(2));
        // The adapter gets the same list and titles, so fragments and titles must stay the same
        // length and in the same order.
        HomeFragmentAdapter mAdapter = new HomeFragmentAdapter(getChildFragmentManager(), getActivity(), fragments, titles);
        homeGoodsTab.setTabsFromPagerAdapter(mAdapter);
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(homeGoodsTab);
        homeGoodsVp.addOnPageChangeListener(listener);
        homeGoodsVp.setAdapter(mAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter. The custom views below are
        // therefore set after it, or they would be dropped with the old tabs.
        homeGoodsTab.setupWithViewPager(homeGoodsVp);
        // A limit of 2 covers both pages, so neither goods page is destroyed when the user
        // switches tabs.
        homeGoodsVp.setOffscreenPageLimit(2);
        TabLayout.Tab tabs = homeGoodsTab.getTabAt(0);
        // getTabAt(0) and getTabAt(1) assume exactly the two tabs built from titles. The left view
        // starts selected (true) and the right unselected, matching setCurrentItem(0).
        tabs.setCustomView(mAdapter.getLeftTabiew(true));
        tabs = homeGoodsTab.getTabAt(1);
        tabs.setCustomView(mAdapter.getRightTabView(false));
        homeGoodsVp.setCurrentItem(0);
    }

    @Override
    public void onRefresh() {
        home();//刷新
        EventBus.getDefault().post(new EventClass.HomeRefreshEvent(homeGoodsTab.getSelectedTabPosition()));//上下拉刷新
    }

    @OnClick({R.id.back_up_img, R.id.share_iv, R.id.home_city_lin, R.id.home_all_classify_lin,
            R.id.home_phone_lin, R.id.home_pad_lin, R.id.home_computer_lin, R.id.home_mac_lin,
            R.id.home_runleg_lin, R.id.home_quick_repair_lin, R.id.home_flicker_lin,
            R.id.home_two_mall_lin, R.id.home_recovery_lin, R.id.home_search_tv, R.id.home_news_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_up_img:
                // Posts the current goods page index and then hides this button. INVISIBLE keeps
                // its space in the layout.
                EventBus.getDefault().post(new EventClass.Scroll(homeGoodsVp.getCurrentItem()));
                backUpImg.setVisibility(View.INVISIBLE);
                break;
            case R.id.share_iv://分享
                new U_ShareUtil(getActivity()).getShear("手机数码，正品低价，同城配送，半小时达，手点点就购了").open();
                break;
            case R.id.home_all_classify_lin:
                // Each "index" value is passed unchanged to ShopActivity. No entry sends 5.
                // Two-mall sends 9 and recovery sends 8, so the numbers do not follow the order of
                // the cases.
                startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("index", 0));
                break;
            case R.id.home_phone_lin:
                startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("index", 1));
                break;
            case R.id.home_pad_lin:
                startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("index", 2));
                break;
            case R.id.home_computer_lin:
                startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("index", 3));
                break;
            case R.id.home_mac_lin:
                startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("index", 4));
                break;
            case R.id.home_runleg_lin:
                // The errand entry opens ErrandActivity and carries no index.
                startActivity(new Intent(getActivity(), ErrandActivity.class));
                break;
            case R.id.home_quick_repair_lin:
                startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("index", 6));
                break;
            case R.id.home_flicker_lin:
                startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("index", 7));
                break;
            case R.id.home_two_mall_lin:
                startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("index", 9));
                break;
            case R.id.home_recovery_lin:
                startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("index", 8));
                break;
            case R.id.home_search_tv:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.home_news_iv:
                // Opens ShopActivity with no "index" extra at all.
                startActivity(new Intent(getActivity(), ShopActivity.class));
                break;
        }
    }

    private void home() {
        // A new HomeApi is built on every call, including each refresh.
        HomeApi api = new Novate.NetworkApiBuilder(getActivity())
                .addParameter(false)
                .build()
                .getRetrofit()
                .create(HomeApi.class);
        Observable<ResponseEntity<HomeBean>> observable = api.home();
        // The waiting dialog is turned off, so the pull-to-refresh spinner is the only progress
        // shown. The two listeners are the only places that end a refresh.
        RxHttp.with(getActivity()).setObservable(observable).setShowWaitingDialog(false).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<HomeBean>() {
            @Override
            public void onNext(HomeBean bean) {
                // A null body keeps the previous homeBean and leaves the screen untouched.
                // stopRefresh still runs, so the spinner never stays on.
                if (bean != null) {
                    // Assigned before the calls below, because initSeckillBanner and initViewData
                    // read the field rather than the parameter.
                    homeBean = bean;
                    initRollPager(bean.getPic_play());
                    initSeckillBanner();
                    initViewData();
                }
                stopRefresh();
            }
        }, new SubscriberOnErrorListener() {
            @Override
            public void onError(Object data) {
                stopRefresh();
            }
        }));
    }

    //轮播图
    private void initRollPager(List<HomeBean.PicPlayBean> pic_play) {
        // A new adapter is built on each load and replaces the previous one, so a refresh shows
        // the new pictures.
        RollPagerAdapter adapter = new RollPagerAdapter<>(homeBanner, pic_play, this, getActivity());
        // Leaves 15dp below the page indicator, converted to pixels for the current screen
        // density.
        homeBanner.setHintPadding(0, 0, 0, SizeUtils.dp2px(15f));
        homeBanner.setRefreshLayout(refreshLayout);
        homeBanner.setAdapter(adapter);
    }

    //秒杀banner
    private void initSeckillBanner() {
        // The listener is set before the pages. Position indexes homeBean's seckill list, as read
        // when the click happens.
        seckillBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("gid", homeBean.getGoods_seckill().get(position).getId());
                intent.putExtra("pic", homeBean.getGoods_seckill().get(position).getGoods_pic());
                startActivity(intent);
            }
        });
        // The creator returns a new SeckillBannerAdapter for each page holder that the banner
        // requests.
        seckillBanner.setPages(homeBean.getGoods_seckill(), new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new SeckillBannerAdapter();
            }
        });
        seckillBanner.start();
        seckillBanner.setIndicatorRes(R.color.white, R.color.white);
    }

    private void initViewData() {
        // Entries 0 to 8 fill slots iv1/tv1 to iv9/tv9 in order. The list must hold at least nine
        // entries, and any entry past index 8 is not shown.
        List<HomeBean.ClassifyBean> classifyBeans = homeBean.getClassify();
        Glide.with(this).load(classifyBeans.get(0).getIcon()).into(iv1);
        Glide.with(this).load(classifyBeans.get(1).getIcon()).into(iv2);
        Glide.with(this).load(classifyBeans.get(2).getIcon()).into(iv3);
        Glide.with(this).load(classifyBeans.get(3).getIcon()).into(iv4);
        Glide.with(this).load(classifyBeans.get(4).getIcon()).into(iv5);
        Glide.with(this).load(classifyBeans.get(5).getIcon()).into(iv6);
        Glide.with(this).load(classifyBeans.get(6).getIcon()).into(iv7);
        Glide.with(this).load(classifyBeans.get(7).getIcon()).into(iv8);
        Glide.with(this).load(classifyBeans.get(8).getIcon()).into(iv9);
        tv1.setText(classifyBeans.get(0).getClassify_name());
        tv2.setText(classifyBeans.get(1).getClassify_name());
        tv3.setText(classifyBeans.get(2).getClassify_name());
        tv4.setText(classifyBeans.get(3).getClassify_name());
        tv5.setText(classifyBeans.get(4).getClassify_name());
        tv6.setText(classifyBeans.get(5).getClassify_name());
        tv7.setText(classifyBeans.get(6).getClassify_name());
        tv8.setText(classifyBeans.get(7).getClassify_name());
        tv9.setText(classifyBeans.get(8).getClassify_name());
        // The ad image goes into the view whose height setAdsHeight set to a quarter of the screen
        // width.
        Glide.with(this).load(homeBean.getAds()).into(homeNewsIv);
    }

    private void stopRefresh() {
        // The guard keeps a load that was not started by a pull from touching the spinner state.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause, so both banners stop auto-scrolling while the fragment is paused
        // and restart when it resumes.
        homeBanner.resume();
        seckillBanner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        homeBanner.pause();
        seckillBanner.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
