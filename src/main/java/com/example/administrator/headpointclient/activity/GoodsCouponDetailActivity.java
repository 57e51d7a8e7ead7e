/*
 * Shows a coupon goods detail screen: it reads the goods id from the launching intent, then
 * fetches the goods detail and a paged list of comments, and fills the header, prices, notices, an
 * HTML detail page in a WebView, and a comment list. The comment filters (radio group rank,
 * checkbox value) and the `page` counter are shared fields that every comment request reads at
 * call time. Each filter change resets `page` to 0, and load-more increments it. Two scroll
 * callbacks fade the title bar, cross-fade the back and share icons, move the tab strip between
 * its in-content container and a pinned header container, and keep the selected tab in step with
 * the scroll position. `scrollFlag` stops a tab selection made by the scroll sync from scrolling
 * the page again.
 */
package com.example.administrator.headpointclient.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.ShopEvaluateAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.GoodsCouponDetailBean;
import com.example.administrator.headpointclient.bean.ShopEvaluateBean;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.example.administrator.headpointclient.listener.OnCommonDialogRightClick;
import com.example.administrator.headpointclient.listener.ScrollViewListener;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.ShopApi;
import com.example.administrator.headpointclient.utils.HtmlFormat;
import com.example.administrator.headpointclient.utils.U_ShareUtil;
import com.example.administrator.headpointclient.utils.Utils;
import com.example.administrator.headpointclient.view.CustomLoadMoreView;
import com.example.administrator.headpointclient.view.MyHuaDongBianSeSrcoll;
import com.example.administrator.headpointclient.view.TouchWebView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import rx.Observable;

/**
 * 商品券详情
 */
public class GoodsCouponDetailActivity extends BaseActivity implements ScrollViewListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * All view fields below are filled by `ButterKnife.bind` in `initViews` and must not be used
     * before it runs.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.head_iv_ll)
    LinearLayout headIvLl;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.reference_price_tv)
    TextView referencePriceTv;
    @BindView(R.id.sell_num_tv)
    TextView sellNumTv;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.ratingbar)
    MaterialRatingBar ratingbar;
    @BindView(R.id.total_reference_price_tv)
    TextView totalReferencePriceTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.buy_tv)
    TextView buyTv;
    @BindView(R.id.reservation_notice_tv)
    TextView reservationNoticeTv;
    @BindView(R.id.rule_notice_tv)
    TextView ruleNoticeTv;
    @BindView(R.id.notice_tv)
    TextView noticeTv;
    @BindView(R.id.notice_ll)
    LinearLayout noticeLl;
    @BindView(R.id.web_view)
    TouchWebView mWebView;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.all_rb)
    RadioButton allRb;
    @BindView(R.id.good_rb)
    RadioButton goodRb;
    @BindView(R.id.centre_rb)
    RadioButton centreRb;
    @BindView(R.id.bad_rb)
    RadioButton badRb;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.title_re)
    RelativeLayout titleRe;
    @BindView(R.id.my_scroll)
    MyHuaDongBianSeSrcoll myScroll;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.tab_lin)
    LinearLayout tabLin;
    @BindView(R.id.head_tab_lin)
    LinearLayout headTabLin;
    @BindView(R.id.evaluate_lin)
    LinearLayout evaluateLin;

    /**
     * Stays -1 when the intent carries no "id" extra, and is then sent unchanged to both requests.
     */
    private int goodsId = -1;
    /**
     * Zero-based comment page index; requests send an offset of page * 10 with a size of 10, so
     * page 2 asks for items 20 to 29.
     */
    private int page = 0;
    /**
     * Null until the detail request returns a non-null body; `initData` dereferences it and the
     * buy click checks it.
     */
    private GoodsCouponDetailBean detailBean;
    private String[] tabTitles = {"团购详情", "购买须知", "团购评价"};
    /**
     * Backing list of the comment adapter; page-0 results replace its contents and later pages
     * append to it.
     */
    private List<ShopEvaluateBean> beans = new ArrayList<>();
    private ShopEvaluateAdapter mAdapter;
    /**
     * Comment rank filter sent with every comment request: -1 for all, and 1, 2 or 3 for the good,
     * medium and bad radio buttons.
     */
    private int rank = -1;

    @Override
    protected void initVariables() {
        if (null != getIntent()) {
            // `getIntExtra` returns the -1 default when the extra is absent.
            goodsId = getIntent().getIntExtra("id", -1);
        }
    }

    @Override
    protected void initViews() {
        this.setContentView(R.layout.activity_goods_conpon_detail);
        ButterKnife.bind(this);
        // Sizes the header before the first layout, because both scroll callbacks use its measured
        // height as the fade range.
        setHeight();
        // The title bar starts fully transparent; `onScrollChanged` raises its alpha as the header
        // scrolls away.
        titleRe.setBackgroundColor(Color.argb(0, 0, 0, 0));
        myScroll.setScrollViewListener(this);


        // Tabs are added in the order 0 = detail, 1 = notice, 2 = comments, which both the
        // selection listener and the scroll sync rely on.
        tab.addTab(tab.newTab().setText(tabTitles[0]));
        tab.addTab(tab.newTab().setText(tabTitles[1]));
        tab.addTab(tab.newTab().setText(tabTitles[2]));
        tab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab myTab) {
                // False only while the scroll sync selects a tab itself, so that selection does
                // not scroll the page back in a loop.
                if (scrollFlag) {
                    if (myTab.getPosition() == 0) {//详情
                        // Scrolls so the WebView top lands just below the title bar.
                        myScroll.scrollTo(0, mWebView.getTop() - titleRe.getMeasuredHeight());
                    } else if (myTab.getPosition() == 1) {//须知
                        // Subtracts the title height plus 90dp while the pinned tab container is
                        // hidden, or 45dp once it is shown. For example, at density 3 with a 150px
                        // title and the container hidden, the target is noticeLl top minus 420px.
                        myScroll.scrollTo(0, noticeLl.getTop() - (titleRe.getMeasuredHeight() + SizeUtils.dp2px(headTabLin.getVisibility() != View.VISIBLE ? 90f : 45f)));
                    } else if (myTab.getPosition() == 2) {//评价
                        myScroll.scrollTo(0, evaluateLin.getTop() - (titleRe.getMeasuredHeight() + SizeUtils.dp2px(headTabLin.getVisibility() != View.VISIBLE ? 90f : 45f)));
                    }

                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab myTab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab myTab) {

            }
        });
        mAdapter = new ShopEvaluateAdapter(beans, this);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list scrolls as part of the outer scroll view instead of
        // on its own.
        recycle.setNestedScrollingEnabled(false);
        recycle.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Reaching the list end calls `onLoadMoreRequested`, which requests the next page.
        mAdapter.setOnLoadMoreListener(this, recycle);
        mAdapter.setEmptyView(R.layout.empty_view);
        initRadioGroup();
        // Toggling the checkbox restarts paging at page 0 and reloads the comments with the new
        // checkbox value.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                page = 0;
                comments_list();
            }
        });
    }


    /**
     * 设置高度
     */
    private void setHeight() {
        // Sets the header height to the screen width, so a 1080px-wide screen gets a 1080px-tall
        // square header.
        LinearLayout.LayoutParams head_params = (LinearLayout.LayoutParams) headIvLl.getLayoutParams();
        int width = ScreenUtils.getScreenWidth();
        head_params.height = width;
        head_params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        headIvLl.setLayoutParams(head_params);
    }

    @Override
    protected void loadData() {
        // The two requests run independently, and either response may arrive first.
        goods_coupon_detail();
        comments_list();
    }

    private void initRadioGroup() {
        // The button is checked before the listener below is attached, so no request fires here;
        // the first comment load comes from `loadData`.
        allRb.setChecked(true);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Each case shows the chosen button in white and the others in the main color,
                // sets the rank, resets to page 0 and reloads.
                switch (checkedId) {
                    case R.id.all_rb:
                        allRb.setTextColor(getResources().getColor(R.color.white));
                        goodRb.setTextColor(getResources().getColor(R.color.main_color));
                        centreRb.setTextColor(getResources().getColor(R.color.main_color));
                        badRb.setTextColor(getResources().getColor(R.color.main_color));
                        rank = -1;
                        page = 0;
                        comments_list();
                        break;
                    case R.id.good_rb:
                        allRb.setTextColor(getResources().getColor(R.color.main_color));
                        goodRb.setTextColor(getResources().getColor(R.color.white));
                        centreRb.setTextColor(getResources().getColor(R.color.main_color));
                        badRb.setTextColor(getResources().getColor(R.color.main_color));
                        rank = 1;
                        page = 0;
                        comments_list();
                        break;
                    case R.id.centre_rb:
                        allRb.setTextColor(getResources().getColor(R.color.main_color));
                        goodRb.setTextColor(getResources().getColor(R.color.main_color));
                        centreRb.setTextColor(getResources().getColor(R.color.white));
                        badRb.setTextColor(getResources().getColor(R.color.main_color));
                        rank = 2;
                        page = 0;
                        comments_list();
                        break;
                    case R.id.bad_rb:
                        allRb.setTextColor(getResources().getColor(R.color.main_color));
                        goodRb.setTextColor(getResources().getColor(R.color.main_color));
                        centreRb.setTextColor(getResources().getColor(R.color.main_color));
                        badRb.setTextColor(getResources().getColor(R.color.white));
                        rank = 3;
                        page = 0;
                        comments_list();
                        break;
                }
            }
        });
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                page = 0;
                comments_list();
            }
        });

    }

    @OnClick({R.id.back, R.id.buy_tv,R.id.share_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.buy_tv:
                // `TextUtils.isEmpty` treats a null token as empty, so a missing token also opens
                // the login prompt.
                if (!TextUtils.isEmpty(LoginHelper.getToken())) {
                    // Before the detail response arrives, a tap on buy does nothing.
                    if (detailBean != null) {
                        Intent intent = new Intent(this, GoodsCouponSubmitOrderActivity.class);
                        intent.putExtra("id", detailBean.getId());
                        startActivity(intent);
                    }
                } else {
                    Utils.showCommonDialog(this, "提示", "您还没有登录！", "再看看", "去登录", new OnCommonDialogRightClick() {
                        @Override
                        public void onClick() {
                            startActivity(new Intent(GoodsCouponDetailActivity.this, LoginActivity.class));
                        }
                    });
                }

                break;
            case R.id.share_iv:
                new U_ShareUtil(this).getShear("手机数码，正品低价，同城配送，半小时达，手点点就购了").open();
                break;
        }
    }


    /**
     * Fades the title bar and swaps the icons according to how far the header has scrolled out of
     * view.
     */
    @Override
    public void onScrollChanged(MyHuaDongBianSeSrcoll scrollView, int x, int y, int oldx, int oldy) {
        if (myScroll == scrollView) {
            // Once the whole header is scrolled past, the title uses the opaque theme color.
            if (y >= headIvLl.getMeasuredHeight()) {
                titleRe.setBackgroundColor(getResources().getColor(R.color.simple_color));
            } else if (y > 0) {
                // The alpha grows linearly over the header height. With a 1000px header and y =
                // 250, scale is 0.25 and alpha is 63. At y = 0 neither branch runs, so the
                // background keeps its last color.
                float scale = (float) y / headIvLl.getMeasuredHeight();
                float alpha = (255 * scale);
                titleRe.setBackgroundColor(Color.argb((int) alpha, 169, 159, 230));
            }
            // Over the first half of the header, the dark icons fade from 255 to 0. Over the
            // second half, the other icons fade from 0 to 255.
            if (y < headIvLl.getMeasuredHeight()) {
                if (y < (headIvLl.getMeasuredHeight() / 2)) {
                    back.setImageResource(R.drawable.back_blank_img);
                    shareIv.setImageResource(R.drawable.share_blank_img);
                    // The half height uses integer division. With a 1000px header and y = 250,
                    // offset is 250 / 500 = 0.5, and the alpha set below is 255 - 127 = 128.
                    float offset = (float) y / (headIvLl.getMeasuredHeight() / 2);
                    if (offset < 0) {
                        offset = 0;
                    }
                    float alpha = 255 - (int) (255 * offset);
                    // `setImageAlpha` exists only from API 16, so older devices keep the icons
                    // fully opaque.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        back.setImageAlpha((int) alpha);
                        shareIv.setImageAlpha((int) alpha);
                    }
                } else {
                    // Maps y from half the header to the full header onto 0 to 1. With a 1000px
                    // header and y = 750, offset is 0.5 and alpha is 127.
                    float offset = (float) y / headIvLl.getMeasuredHeight() * 2 - 1;
                    float alpha = (255 * offset);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        back.setImageAlpha((int) alpha);
                        shareIv.setImageAlpha((int) alpha);
                    }
                    back.setImageResource(R.drawable.back);
                    shareIv.setImageResource(R.drawable.share_img);
                }

            }
        }
    }

    /**
     * 为 false 时选中标签不触发滚动
     */
    private boolean scrollFlag = true;

    /**
     * Pins the tab strip under the title bar and selects the tab that matches the current scroll
     * position.
     */
    @Override
    public void onScrollChanged(MyHuaDongBianSeSrcoll scrollView, int y) {
        if (myScroll == scrollView) {
            // When tabLin's top reaches the bottom of the title bar, the tab moves into the header
            // container. The parent checks move it only once per crossing rather than on every
            // scroll event.
            if (y >= (tabLin.getTop() - titleRe.getMeasuredHeight())) {
                if (tab.getParent() != headTabLin) {
                    tabLin.removeView(tab);
                    headTabLin.addView(tab);
                    headTabLin.setVisibility(View.VISIBLE);
                }
            } else {
                if (tab.getParent() != tabLin) {
                    headTabLin.removeView(tab);
                    tabLin.addView(tab);
                    headTabLin.setVisibility(View.GONE);
                }
            }

            // Disables tab-driven scrolling while tabs are selected here; it is re-enabled right
            // after.
            scrollFlag = false;
            // Section boundaries always subtract the title height plus 45dp. For example, with
            // noticeLl top 3000, a 150px title and 45dp = 135px, y below 2715 selects tab 0.
            if (y < noticeLl.getTop() - (titleRe.getMeasuredHeight() + SizeUtils.dp2px(45f))){
                tab.setScrollPosition(0, 0f, true);
                tab.getTabAt(0).select();
            }else if (y >= noticeLl.getTop() - (titleRe.getMeasuredHeight() + SizeUtils.dp2px(45f)) && y < (evaluateLin.getTop() - (titleRe.getMeasuredHeight() + SizeUtils.dp2px(45f)))){
                tab.setScrollPosition(1, 0f, true);
                tab.getTabAt(1).select();
            }else if (y >= (evaluateLin.getTop() - (titleRe.getMeasuredHeight() + SizeUtils.dp2px(45f)))){
                tab.setScrollPosition(2, 0f, true);
                tab.getTabAt(2).select();
            }
            scrollFlag = true;

        }
    }

    @Override
    public void onLoadMoreRequested() {
        // `page` is incremented before the request, so it always holds the index of the last page
        // requested.
        page++;
        comments_list();
    }

    /**
     * 商品详情
     */
    private void goods_coupon_detail() {
        // A new API instance is built for each call.
        ShopApi couponApi = new Novate.NetworkApiBuilder(this)
                .build()
                .getRetrofit().create(ShopApi.class);
        // This request also sends the page offset and checkbox value; at `loadData` time page is
        // 0.
        Observable<ResponseEntity<GoodsCouponDetailBean>> observable = couponApi.goods_coupon_detail(goodsId, page * 10, 10, checkbox.isChecked() ? 1 : 0);
        RxHttp.with(this)
                .setObservable(observable)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<GoodsCouponDetailBean>() {
                    @Override
                    public void onNext(GoodsCouponDetailBean o) {
                        // A null body is ignored and the error handler is empty, so on failure the
                        // views keep their layout defaults and `detailBean` stays null.
                        if (o != null) {
                            detailBean = o;
                            initData();
                        }
                    }
                }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object data) {

                    }
                }));
    }

    /**
     * Requires a non-null `detailBean`; it is called only from the detail response after the null
     * check.
     */
    private void initData() {
        nameTv.setText(detailBean.getGoods_name());
        Glide.with(this).load(detailBean.getGoods_pic()).into(headIv);
        priceTv.setText("￥" + detailBean.getPrice());
        referencePriceTv.setText("门市价:" + detailBean.getReference_price());
        // `setFlags` replaces all paint flags with strike-through plus anti-aliasing.
        referencePriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        totalPriceTv.setText(detailBean.getPrice());
        totalReferencePriceTv.setText("￥" + detailBean.getReference_price());
        sellNumTv.setText(String.valueOf(detailBean.getNum_sell_month()));
        startTimeTv.setText(Utils.forTime(String.valueOf(detailBean.getStart_time())));
        endTimeTv.setText(Utils.forTime(String.valueOf(detailBean.getEnd_time())));
        reservationNoticeTv.setText(detailBean.getReservation_notice());
        ruleNoticeTv.setText(detailBean.getRule_notice());
        noticeTv.setText(detailBean.getNotice());
        ratingbar.setRating(detailBean.getEvaluate());

        // Each filter label carries its count; a good-comment count of 12 gives "好评(12)".
        goodRb.setText("好评(".concat(String.valueOf(detailBean.getFavourable_comment_num())).concat(")"));
        centreRb.setText("中评(".concat(String.valueOf(detailBean.getMedium_comment_num())).concat(")"));
        allRb.setText("全部(".concat(String.valueOf(detailBean.getComment_num())).concat(")"));
        badRb.setText("差评(".concat(String.valueOf(detailBean.getBad_comment_num())).concat(")"));

        initWebView();
        // Touches with two or more pointers call `setScroll(true)`, others call
        // `setScroll(false)`. Returning false lets the WebView still handle the event.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getPointerCount() >= 2)
                    mWebView.setScroll(true);
                else
                    mWebView.setScroll(false);
                return false;
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // JavaScript is enabled, and pinch zoom works through built-in zoom without on-screen zoom
        // buttons.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content loading exists only from API 21, where it is set to always allow.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The HTML comes from the detail page field passed through `HtmlFormat.getNewContent`,
        // loaded with a null base URL.
        mWebView.loadDataWithBaseURL(null, HtmlFormat.getNewContent(detailBean.getDetail_page()), "text/html", "utf-8", null);

    }

    /**
     * 评价
     */
    private void comments_list() {
        ShopApi couponApi = new Novate.NetworkApiBuilder(this)
                .build()
                .getRetrofit().create(ShopApi.class);
        // Page, checkbox and rank are read at call time; each filter change sets page back to 0,
        // so it requests the first page with the new filter.
        Observable<ResponseEntity<List<ShopEvaluateBean>>> observable = couponApi.comments_list(goodsId, page * 10, 10, checkbox.isChecked() ? 1 : 0, 2, rank);
        // A waiting dialog is shown during the request, and no error listener is passed here.
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(true, "请稍后...")
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<List<ShopEvaluateBean>>() {
                    @Override
                    public void onNext(List<ShopEvaluateBean> o) {
                        // A non-empty result is merged into the list. An empty page 0 clears the
                        // list so the empty view appears. An empty later page ends load-more, and
                        // `page` stays at its incremented value.
                        if (o != null && o.size() > 0) {
                            handleLoadMore(o);
                        } else {
                            if (page == 0) {
                                beans.clear();
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                    }
                }));
    }

    /**
     * Page 0 replaces the list and later pages append to it. A page of 10 items keeps load-more
     * enabled, while 7 items ends it. If the last page holds exactly 10 items, the next empty
     * response ends load-more in `comments_list`.
     */
    private void handleLoadMore(List<ShopEvaluateBean> tmp_list) {
        if (page == 0) {
            beans.clear();
        }
        beans.addAll(tmp_list);
        mAdapter.setNewData(beans);
        if (tmp_list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
