/*
 * Shows one product's detail page. It reads the product id and picture from the launching intent,
 * loads the product detail and a paged, filterable list of reviews, and lets the user pick
 * specifications, check stock and put the item into a cart shown in a bottom sheet. Scroll
 * callbacks from the custom scroll view fade the title bar, swap its icons and move the two-entry
 * tab strip between the page body and a pinned header, and tab taps scroll the page back to the
 * matching section. Network calls share their results through fields: page and rank steer review
 * paging, bean holds the fetched specifications that the dialog's selection checks read, storeNum
 * and sku come from the stock lookup, and shopCartBean holds the last loaded cart. flag, set
 * through addCart, makes the cart reload that follows an add open the order submission screen
 * once.
 */
package com.example.administrator.headpointclient.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Button;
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
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.adapter.DialogSkuOneRecyclerAdapter;
import com.example.administrator.headpointclient.adapter.GoodsRollPagerAdapter;
import com.example.administrator.headpointclient.adapter.ShopCarDialogAdapter;
import com.example.administrator.headpointclient.adapter.ShopEvaluateAdapter;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.GoodsDetailBean;
import com.example.administrator.headpointclient.bean.GoodsRepertoryBean;
import com.example.administrator.headpointclient.bean.GoodsSkuBean;
import com.example.administrator.headpointclient.bean.ShopCartBean;
import com.example.administrator.headpointclient.bean.ShopEvaluateBean;
import com.example.administrator.headpointclient.helper.GlideHelper;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.example.administrator.headpointclient.listener.OnAddCartListener;
import com.example.administrator.headpointclient.listener.OnCommonDialogRightClick;
import com.example.administrator.headpointclient.listener.PermissionListener;
import com.example.administrator.headpointclient.listener.ScrollViewListener;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnErrorListener;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.ShopApi;
import com.example.administrator.headpointclient.recyclerview.FlowLayoutManager;
import com.example.administrator.headpointclient.recyclerview.FlowSpaceItemDecoration;
import com.example.administrator.headpointclient.recyclerview.MaxHeightRecyclerView;
import com.example.administrator.headpointclient.utils.HtmlFormat;
import com.example.administrator.headpointclient.utils.U_ShareUtil;
import com.example.administrator.headpointclient.utils.Utils;
import com.example.administrator.headpointclient.view.CustomLoadMoreView;
import com.example.administrator.headpointclient.view.GoodsDetailShopCarView;
import com.example.administrator.headpointclient.view.MyHuaDongBianSeSrcoll;
import com.example.administrator.headpointclient.view.TouchWebView;
import com.example.administrator.headpointclient.view.binner.RollPagerView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import rx.Observable;

/**
 * Implements ScrollViewListener for the two scroll callbacks, RequestLoadMoreListener for review
 * paging, and OnAddCartListener so the cart view can ask to add the goods or call the service
 * line.
 */
public class GoodsDetailActivity extends BaseActivity implements ScrollViewListener ,
        BaseQuickAdapter.RequestLoadMoreListener ,OnAddCartListener{
    @BindView(R.id.banner)
    RollPagerView banner;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.title_re)
    RelativeLayout titleRe;
    @BindView(R.id.my_scroll)
    MyHuaDongBianSeSrcoll myScroll;
    /**
     * Tab positions matter. Index 0 scrolls to tabLin (details) and index 1 scrolls to evaluateLin
     * (reviews), and onScrollChanged selects tabs by the same two positions.
     */
    private String[]tabTitles={"商品详情","商品评价"};
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.tab_lin)
    LinearLayout tabLin;
    @BindView(R.id.banner_lin)
    LinearLayout bannerLin;
    @BindView(R.id.evaluate_lin)
    LinearLayout evaluateLin;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.reference_price_tv)
    TextView referencePriceTv;
    @BindView(R.id.sell_num_tv)
    TextView sellNumTv;
    @BindView(R.id.ratingbar)
    MaterialRatingBar ratingbar;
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
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.recycle_re)
    RelativeLayout recycle_re;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.head_tab_lin)
    LinearLayout headTabLin;
    @BindView(R.id.shop_car)
    GoodsDetailShopCarView shopCarView;
    @BindView(R.id.blackview)
    View blickView;
    @BindView(R.id.discount_tv)
    TextView discountTv;
    @BindView(R.id.discount_ll)
    LinearLayout discountLl;
    @BindView(R.id.web_view)
    TouchWebView mWebView;
    @BindView(R.id.add_shop_car_tv)
    TextView addShopCarTv;
    @BindView(R.id.pageing_price_tv)
    TextView packingPriceTv;
    @BindView(R.id.shop_cart_recycle)
    MaxHeightRecyclerView shopCartRecycle;
    @BindView(R.id.cart_container)
    LinearLayout cartContaniner;
    /**
     * Created from cartContaniner in initShopCar and handed to shopCarView, which drives the cart
     * sheet together with blickView.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Built once in initDialog and shown by goods_sku after each specification load, so its child
     * views below are reused on every opening.
     */
    private DialogPlus dialogPlus;
    private ImageView dialogIconIv;
    private TextView dialogNameTv;
    private TextView dialogPriceTv;
    private TextView oneTv;
    private RecyclerView oneRecycle;
    private TextView twoTv;
    private RecyclerView twoRecycle;
    private DialogSkuOneRecyclerAdapter oneAdapter;
    private DialogSkuOneRecyclerAdapter twoAdapter;
    private TextView numTv;
    private Button confirmBtn;
    /**
     * Ids of the chosen child in the first and second specification groups. goods_repertory joins
     * them into the sku string it queries.
     */
    private int classifyOneId;
    private int classifyTwoId;
    /**
     * Stays 0 when the intent carries no "gid" extra, and that value is then sent to every product
     * request.
     */
    private int gid=0;
    private String goods_name;
    private String goods_pic;
    private String price;
    private GoodsDetailBean detailBean;
    private ShopEvaluateAdapter mAdapter;
    /**
     * Zero-based review page. Requests send page*10 as the offset and 10 as the count, so page 2
     * asks for rows 20 to 29.
     */
    private int page=0;
    /**
     * Review filter sent to comments_list: -1 for all, 1 for good, 2 for medium, 3 for bad, as set
     * by the radio group.
     */
    private int rank=-1;
    /**
     * Backing list of mAdapter. It is cleared whenever a page-0 response arrives and appended to
     * on later pages.
     */
    private List<ShopEvaluateBean> beans=new ArrayList<>();
    /**
     * Cleared while onScrollChanged selects a tab in code, so onTabSelected does not scroll the
     * page again in response.
     */
    private boolean scrollFlag=true;
    /**
     * Stock of the chosen specification, from the last goods_repertory response. The dialog's add
     * button caps the quantity with it when numLimit is nonzero.
     */
    private int storeNum;
    private String startPrice;
    /**
     * Per-purchase limit from the product detail. The add button treats 0 as no limit and skips
     * the stock check in that case too.
     */
    private int numLimit;
    /**
     * Empty list that both specification adapters start with. goods_sku replaces their data with
     * setNewData.
     */
    private List<GoodsSkuBean.SpecificationBean.ChildBean> skuBean=new ArrayList<>();

    /**
     * Specifications from goods_sku. The selection checks and item clicks dereference it, so they
     * only work once a specification response has arrived.
     */
    private GoodsSkuBean bean;
    /**
     * Quantity in the specification dialog, reset to 1 each time goods_sku opens it.
     * cart_num_change also writes the new row quantity here.
     */
    private int goodsNum=1;
    /**
     * Last cart returned by cart_list. The clear-cart action, the row plus and minus buttons,
     * packPrice and the order intent all read it.
     */
    private ShopCartBean shopCartBean;
    private List<ShopCartBean.CartBean>cartBeans=new ArrayList<>();
    private ShopCarDialogAdapter cardAdapter;
    /**
     * Sku string returned by the stock lookup. The confirm button passes it to cart_add, so it
     * always belongs to the last specifications queried.
     */
    private String sku;
    private boolean flag;//加入购物车之后是否进行结算

    @Override
    protected void initVariables() {
        // Reads the product id and the picture URL. The picture is used only as the dialog icon.
        if(getIntent()!=null){
            gid=getIntent().getIntExtra("gid",gid);
            goods_pic=getIntent().getStringExtra("pic");
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        // Alpha 1 of 255 leaves the title bar almost transparent over the banner until
        // onScrollChanged repaints it.
        titleRe.setBackgroundColor(Color.argb(1, 0, 0, 0));
        back.setImageResource(R.drawable.back_blank_img);
        shareIv.setImageResource(R.drawable.share_blank_img);
        myScroll.setScrollViewListener(this);
        tab.addTab(tab.newTab().setText(tabTitles[0]));
        tab.addTab(tab.newTab().setText(tabTitles[1]));
        tab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // scrollFlag is false when the selection came from onScrollChanged, and scrolling
                // here would then fight the user's own scroll.
                if(scrollFlag){
                    if(tab.getPosition()==1){
                        // Scrolls to the reviews top minus the title bar height and 45dp. This is
                        // the same threshold at which onScrollChanged selects tab 1, so a tap
                        // lands where the scroll callback agrees.
                        myScroll.scrollTo(0,evaluateLin.getTop()-
                                (titleRe.getMeasuredHeight()+ SizeUtils.dp2px(45)));
                    }else if(tab.getPosition()==0){
                        // Scrolls so tabLin sits just under the title bar. This is the same offset
                        // at which onScrollChanged pins the tab strip into headTabLin.
                        myScroll.scrollTo(0,tabLin.getTop()-
                                (titleRe.getMeasuredHeight()));
                    }
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        mAdapter=new ShopEvaluateAdapter(beans,this);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        // The list sits inside the outer scroll view, so nested scrolling is turned off and the
        // page scrolls as a whole.
        recycle.setNestedScrollingEnabled(false);
        recycle.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Ties paging to recycle. When the end is reached, onLoadMoreRequested advances page and
        // reloads.
        mAdapter.setOnLoadMoreListener(this,recycle);
        mAdapter.setEmptyView(R.layout.empty_view);
        // The order matters for later calls: initDialog creates the adapters that goods_sku fills,
        // and initShopCar creates cardAdapter, which cart_list from onResume updates.
        setHeight();
        initDialog();
        initShopCar();
        initRadioGroup();
        // The checkbox state is sent as a 1/0 filter, so toggling it restarts from the first page.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                page=0;
                comments_list();
            }
        });

    }

    /**
     * Makes the banner square, with a height equal to the screen width. On a 1080 px wide screen
     * it becomes 1080 px tall, and that height is the range over which onScrollChanged fades the
     * title bar.
     */
    private void setHeight() {
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) bannerLin.getLayoutParams();
        int with= ScreenUtils.getScreenWidth();
        layoutParams.height=with;
        layoutParams.width=LinearLayout.LayoutParams.MATCH_PARENT;
        bannerLin.setLayoutParams(layoutParams);
    }

    private void initRadioGroup() {
        // Checked before the listener is attached, so no request fires here. loadData makes the
        // first review request with rank -1.
        allRb.setChecked(true);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each case paints the chosen button white and the others in the main colour, sets
                // rank, returns to page 0 and reloads the reviews.
                switch (i){
                    case R.id.all_rb:
                        allRb.setTextColor(getResources().getColor(R.color.white));
                        goodRb.setTextColor(getResources().getColor(R.color.main_color));
                        centreRb.setTextColor(getResources().getColor(R.color.main_color));
                        badRb.setTextColor(getResources().getColor(R.color.main_color));
                        rank=-1;
                        page=0;
                        comments_list();
                        break;
                    case R.id.bad_rb:
                        allRb.setTextColor(getResources().getColor(R.color.main_color));
                        goodRb.setTextColor(getResources().getColor(R.color.main_color));
                        centreRb.setTextColor(getResources().getColor(R.color.main_color));
                        badRb.setTextColor(getResources().getColor(R.color.white));
                        rank=3;
                        page=0;
                        comments_list();
                        break;
                    case R.id.centre_rb:
                        allRb.setTextColor(getResources().getColor(R.color.main_color));
                        goodRb.setTextColor(getResources().getColor(R.color.main_color));
                        centreRb.setTextColor(getResources().getColor(R.color.white));
                        badRb.setTextColor(getResources().getColor(R.color.main_color));
                        rank=2;
                        page=0;
                        comments_list();
                        break;
                    case R.id.good_rb:
                        allRb.setTextColor(getResources().getColor(R.color.main_color));
                        goodRb.setTextColor(getResources().getColor(R.color.white));
                        centreRb.setTextColor(getResources().getColor(R.color.main_color));
                        badRb.setTextColor(getResources().getColor(R.color.main_color));
                        rank=1;
                        page=0;
                        comments_list();
                        break;
                }
            }
        });
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                page=0;
                comments_list();
            }
        });
    }

    @Override
    protected void loadData() {
        goods_detail();
        comments_list();
    }

    private void goods_detail() {
        ShopApi shopApi=new Novate.NetworkApiBuilder(this)
                .build().getRetrofit().create(ShopApi.class);
        Observable<ResponseEntity<GoodsDetailBean>>observable=shopApi
                .goods_detail(gid,page*10,10,checkbox.isChecked()?1:0);
        RxHttp.with(this).setObservable(observable)
                .subscriber(new ApiSubscriber<GoodsDetailBean>(
                        new SubscriberOnNextListener<GoodsDetailBean>() {
                            @Override
                            public void onNext(GoodsDetailBean o) {
                              // A null body leaves the page unfilled. A non-null one is kept in
                              // detailBean before initData reads it.
                              if(o!=null){
                                  detailBean=o;
                                  initBanner(o.getPic_play());
                                  initData();
                              }
                            }
                        }
                        , new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object data) {

                    }
                })
                );

    }

    private void initBanner(List<String> pic_play) {
        GoodsRollPagerAdapter adapter=new GoodsRollPagerAdapter(banner,pic_play,this);
        banner.setHintPadding(0,0,0, SizeUtils.dp2px(15));
        banner.setAdapter(adapter);
    }

    /**
     * Fills the header views from detailBean. It also caches the name and price that
     * initDialogViewData shows in the specification dialog.
     */
    private void initData() {
        goods_name=detailBean.getGoods_name();
        nameTv.setText(detailBean.getGoods_name());
        price=detailBean.getPrice();
        priceTv.setText("￥"+detailBean.getPrice());
        referencePriceTv.setText("原价:"+detailBean.getReference_price());
        // setFlags replaces the paint's existing flags, so anti-aliasing is set again together
        // with the strike-through.
        referencePriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        sellNumTv.setText("月售:"+String.valueOf(detailBean.getNum_sell_month()));
        goodRb.setText("好评("+detailBean.getFavourable_comment_num()+")");
        centreRb.setText("中评("+detailBean.getMedium_comment_num()+")");
        allRb.setText("全部("+detailBean.getComment_num()+")");
        badRb.setText("差评("+detailBean.getBad_comment_num()+")");
        ratingbar.setRating(detailBean.getEvaluate());
        // Only a discount strictly between 0 and 1 is shown, as tenths. For example, 0.8 becomes
        // "8.0折". A discount of 0, 1 or more hides the whole row.
        if(detailBean.getDiscount()<1&&detailBean.getDiscount()>0) {
            discountTv.setText("本商品享"+detailBean.getDiscount()*10+"折优惠");
        }else{
            discountLl.setVisibility(View.GONE);
        }
        startPrice=detailBean.getStarting_price();
        numLimit=detailBean.getNum_limit();
        // A null or non-numeric starting price makes parseDouble throw at this point.
        shopCarView.setStartPrice(Double.parseDouble(startPrice));
        initWebView();
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With two or more fingers down, TouchWebView's scroll mode is turned on for pinch
                // gestures. One finger turns it off. Returning false lets the web view still
                // handle the event.
                if(event.getPointerCount()>=2){
                    mWebView.setScroll(true);
                }else{
                    mWebView.setScroll(false);
                }
                return false;
            }
        });
    }

    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setBlockNetworkImage(false);
        // Mixed content mode exists only from Lollipop on, so older devices keep their default.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mWebView.getSettings()
                    .setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The detail HTML goes through HtmlFormat.getNewContent and is loaded with a null base
        // URL, so nothing is fetched for the page itself.
        mWebView.loadDataWithBaseURL(null, HtmlFormat.getNewContent(detailBean.getDetail_page()),
                "text/html", "utf-8", null);
    }

    /**
     * Requests one page of reviews using the current page, checkbox and rank. Both the first load
     * and every filter change go through here after resetting page.
     */
    private void comments_list() {
        ShopApi shopApi=new Novate.NetworkApiBuilder(this)
                .build().getRetrofit().create(ShopApi.class);
        Observable<ResponseEntity<List<ShopEvaluateBean>>>observable=shopApi
                .comments_list(gid
                        ,page*10,10,checkbox.isChecked()?1:0,1,rank);
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true,"请稍后...")
                .subscriber(new ApiSubscriber<List<ShopEvaluateBean>>(
                        new SubscriberOnNextListener<List<ShopEvaluateBean>>() {
                            @Override
                            public void onNext(List<ShopEvaluateBean> o) {
                                // A non-empty page is merged by handleLoadMore. An empty page 0
                                // clears the list so the empty view shows, and an empty later page
                                // ends paging.
                                if(o!=null&&o.size()>0){
                                    handleLoadMore(o);
                                }else{
                                    if(page==0){
                                        beans.clear();
                                        mAdapter.notifyDataSetChanged();
                                    }else{
                                        mAdapter.loadMoreEnd();
                                    }
                                }
                            }
                        }
                )
                );
    }

    /**
     * On page 0 it replaces the list, and otherwise it appends. A page shorter than the requested
     * 10 rows is treated as the last one, so receiving 7 rows calls loadMoreEnd.
     */
    private void handleLoadMore(List<ShopEvaluateBean> tmp_list) {
        if(page==0){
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

    @Override
    public void onScrollChanged(MyHuaDongBianSeSrcoll scrollView,int scrollX, int scrollY, int oldx, int oldy) {
        if(myScroll==scrollView){
            // Once the banner has scrolled fully out of view, the bar gets the solid simple_color.
            // At scrollY 0 neither branch runs, and the bar keeps its last colour.
            if(scrollY>=bannerLin.getMeasuredHeight()){
                titleRe.setBackgroundColor(getResources().getColor(R.color.simple_color));
            }else if(scrollY>0){
                float persent = (float) scrollY / bannerLin.getMeasuredHeight();
                int alpha = (int) (255 * persent);
                titleRe.setBackgroundColor(Color.argb(alpha, 169, 159, 230));
            }
            if(scrollY<bannerLin.getMeasuredHeight()){
                // In the first half the light icons fade out: scrollY 270 on a 1080 px banner
                // gives 270/540 = 0.5 and an alpha of 255 - 127 = 128. The divisor uses integer
                // division of the height.
                if(scrollY<bannerLin.getMeasuredHeight()/2){
                    back.setImageResource(R.drawable.back_blank_img);
                    shareIv.setImageResource(R.drawable.share_blank_img);
                    float persent = (float) scrollY / (bannerLin.getMeasuredHeight()/2);
                    // Negative scrollY, as in overscroll, would give an alpha above 255, so the
                    // ratio is clamped at 0.
                    if(persent<0){
                        persent=0;
                    }
                    int alpha = 255 -(int) (255 * persent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        back.setImageAlpha(alpha);
                        shareIv.setImageAlpha(alpha);
                    }
                }else{
                    // In the second half the dark icons fade in: scrollY 810 of 1080 gives persent
                    // 0.75, then 0.75*2-1 = 0.5 and an alpha of 127.
                    float persent = (float) scrollY / bannerLin.getMeasuredHeight();
                    int alpha = (int) (255*(persent*2-1));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        back.setImageAlpha(alpha);
                        shareIv.setImageAlpha(alpha);
                    }
                    back.setImageResource(R.drawable.back);
                    shareIv.setImageResource(R.drawable.share_img);
                }
            }
        }
    }

    @Override
    public void onScrollChanged(MyHuaDongBianSeSrcoll scrollView,
                                int scrollY) {
        if(myScroll==scrollView){
            // Once tabLin reaches the bottom of the title bar, the tab view moves into headTabLin,
            // and it moves back above that point. The parent checks stop a view being removed or
            // added twice.
            if(scrollY>=tabLin.getTop()-titleRe.getMeasuredHeight()){
                if(tab.getParent()!=headTabLin){
                    tabLin.removeView(tab);
                    headTabLin.addView(tab);
                    headTabLin.setVisibility(View.VISIBLE);
                }
            }else{
                if(tab.getParent()!=tabLin){
                    headTabLin.removeView(tab);
                    tabLin.addView(tab);
                    headTabLin.setVisibility(View.GONE);
                }
            }
            // Suppresses onTabSelected scrolling while the tabs are selected from code. The flag
            // is restored right after.
            scrollFlag=false;
            // Between the pin point and the reviews threshold, tab 0 is selected. Past the
            // threshold, tab 1 is selected. Above the pin point the selection is left alone.
            if(scrollY<evaluateLin.getTop()-
                    (titleRe.getMeasuredHeight()+SizeUtils.dp2px(45))
                    &&scrollY>=tabLin.getTop()-titleRe.getMeasuredHeight()){
                tab.setScrollPosition(0,0,true);
                tab.getTabAt(0).select();
            }else if(scrollY>=evaluateLin.getTop()-
                        (titleRe.getMeasuredHeight()+SizeUtils.dp2px(45))){
                tab.setScrollPosition(1,0,true);
                tab.getTabAt(1).select();
            }
            scrollFlag=true;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next review page. handleLoadMore then appends instead of replacing, because
        // page is no longer 0.
        page++;
       comments_list();
    }
    @OnClick({R.id.back,R.id.share_iv,R.id.add_shop_car_tv,R.id.clean_shop_car_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_iv:
                // Opens the share panel built by U_ShareUtil with a fixed promotional text.
                new U_ShareUtil(this).getShear("手机数码，正品低价，同城配送，半小时达，手点点就购了").open();
                break;
            case R.id.add_shop_car_tv:
                // Fetches the specifications first. The dialog opens only when that response
                // arrives.
                goods_sku();
                break;
            case R.id.clean_shop_car_tv:
                Utils.showCommonDialog(this, "提示", "确定要清除购物车?", "再看看", "清除", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        // Collects every sku of the last loaded cart so a single delete request
                        // clears it. This relies on shopCartBean having been loaded by cart_list.
                        List<String>list=new ArrayList<>();
                        for (int i = 0; i <shopCartBean.getCart().size() ; i++) {
                            list.add(shopCartBean.getCart().get(i).getSku());
                        }
                        cart_delete(list);
                    }
                });
                break;
        }
    }
    private void initShopCar() {
        // Links the bottom sheet behaviour of cart_container to the cart bar view. This activity
        // is passed in as the add-cart listener.
        bottomSheetBehavior= BottomSheetBehavior.from(cartContaniner);
        shopCarView.setBehavior(bottomSheetBehavior,blickView,this);
        shopCarView.setAddCartListener(this);
        cardAdapter=new ShopCarDialogAdapter(cartBeans);
        shopCartRecycle.setLayoutManager(new LinearLayoutManager(this));
        shopCartRecycle.setAdapter(cardAdapter);
        cardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.add_iv:
                        cart_num_change(true,position);
                        break;
                    case R.id.minus_iv:
                        // Pressing minus at quantity 1 deletes the row, rather than sending a
                        // quantity of 0.
                        if(shopCartBean.getCart().get(position).getNum()==1){
                            List<String>list=new ArrayList<>();
                            list.add(shopCartBean.getCart().get(position).getSku());
                            cart_delete(list);
                        }else{
                            cart_num_change(false,position);
                        }

                        break;
                }
            }
        });
    }


    /**
     * Sends the row's new absolute quantity, not a delta. A row of 3 with minus sends 2.
     * Afterwards the whole cart is reloaded and the views are refreshed from it.
     */
    private void cart_num_change(boolean isAddOrReduce, int position) {
        ShopApi shopApi=new Novate.NetworkApiBuilder(this)
                .build().getRetrofit().create(ShopApi.class);
        goodsNum=shopCartBean.getCart().get(position).getNum();
        if(isAddOrReduce){
            goodsNum++;
        }else{
            goodsNum--;
        }
        Observable<ResponseEntity<Object>>observable=shopApi
                .cart_num_change(shopCartBean.getCart().get(position).getGid(),
                        shopCartBean.getCart().get(position).getSku(),goodsNum,0);
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(false,"请稍后...")
                .subscriber(new ApiSubscriber<Object>(
                        new SubscriberOnNextListener() {
                            @Override
                            public void onNext(Object o) {
                                cart_list();
                            }
                        }
                )
                );
    }

    /**
     * Loads the current user's cart with the login token passed explicitly. Unlike the other
     * requests here, the builder is configured with addParameter(false).
     */
    private void cart_list() {
        ShopApi shopApi=new Novate.NetworkApiBuilder(this)
                .addParameter(false)
                .build().getRetrofit().create(ShopApi.class);
        Observable<ResponseEntity<ShopCartBean>>observable=shopApi.cart_list(LoginHelper.getToken());
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(false)
                .subscriber(new ApiSubscriber<ShopCartBean>(
                        new SubscriberOnNextListener<ShopCartBean>() {
                            @Override
                            public void onNext(ShopCartBean o) {
                                if(o!=null){
                                    shopCartBean=o;
                                    // Recomputes the packing total before the list and the cart
                                    // bar are refreshed from the same response.
                                    packPrice();
                                    cardAdapter.setNewData(o.getCart());
                                    cardAdapter.notifyDataSetChanged();
                                    shopCarView.updateData(o);
                                    // The order page receives the freshly loaded cart. flag is
                                    // reset afterwards, so later refreshes such as onResume do not
                                    // open it again. Settlement is asked for on an empty cart, so a
                                    // refresh before the goods are added does not open it either.
                                    if(flag&&o.getCart().size()>0){
                                        Intent intent=new Intent(GoodsDetailActivity.this,OutShopSubmitOrderActivity.class);
                                        intent.putExtra("shopbean",shopCartBean);
                                        startActivity(intent);
                                        flag=!flag;
                                    }
                                }
                 }
               }
                )
                );
    }

    /**
     * Sums packing_price times quantity over all cart rows. Rows of 0.5 x 3 and 1.0 x 2 give 3.5,
     * shown as "￥3.5". An empty cart shows "￥0.0", and a non-numeric packing price makes
     * parseDouble throw.
     */
    private void packPrice() {
        double packPrice=0.0;
        for (int j = 0; j < shopCartBean.getCart().size(); j++) {
            packPrice=packPrice+
                    Double.parseDouble(shopCartBean.getCart().get(j).getPacking_price())*
                            Math.floor(shopCartBean.getCart().get(j).getNum());
        }
        packingPriceTv.setText("￥"+String.valueOf(packPrice));
    }

    /**
     * Deletes the given skus in one request with the waiting dialog shown, then reloads the cart
     * so the list, the totals and the cart bar match the server.
     */
    private void cart_delete(List<String>list) {
        ShopApi shopApi=new Novate.NetworkApiBuilder(this)
                .build().getRetrofit().create(ShopApi.class);
        Observable<ResponseEntity<Object>>observable=shopApi.cart_delete(list,0);
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true,"请稍后...")
                .subscriber(new ApiSubscriber<Object>(
                        new SubscriberOnNextListener() {
                            @Override
                            public void onNext(Object o) {
                                cart_list();
                            }
                        }
                )
                );
    }

    /**
     * Loads the product's specification groups into the dialog. The first group must exist. The
     * second is loaded only when there are exactly two groups.
     */
    private void goods_sku() {
        ShopApi api=new Novate.NetworkApiBuilder(this)
                .build().getRetrofit().create(ShopApi.class);
        Observable<ResponseEntity<GoodsSkuBean>>observable=api.goods_sku(gid);
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true,"获取规格中...")
                .subscriber(new ApiSubscriber<GoodsSkuBean>(
                        new SubscriberOnNextListener<GoodsSkuBean>() {
                            @Override
                            public void onNext(GoodsSkuBean o) {
                                if(o!=null){
                                    bean=o;
                                    oneAdapter.setNewData(o.getSpecification().get(0).get_child());
                                    oneAdapter.notifyDataSetChanged();
                                    if(o.getSpecification().size()==2){
                                        twoAdapter.setNewData(o.getSpecification().get(1).get_child());
                                    }
                                    twoAdapter.notifyDataSetChanged();
                                    initDialogViewData();
                                    // The quantity restarts at 1 on each opening, whatever was
                                    // chosen before.
                                    goodsNum=1;
                                    numTv.setText(String.valueOf(goodsNum));
                                    dialogPlus.show();
                                }

                            }
                        }
                )
        );
    }

    /**
     * Fills the dialog header. price holds the detail price until a stock lookup replaces it with
     * the chosen specification's price.
     */
    private void initDialogViewData() {
        GlideHelper.setImg(goods_pic,dialogIconIv);
        dialogPriceTv.setText(price);
        dialogNameTv.setText(goods_name);
        oneTv.setText(bean.getSpecification().get(0).getName());
        if(bean.getSpecification().size()==2){
            twoTv.setText(bean.getSpecification().get(1).getName());
        }
    }

    /**
     * Inflates the specification dialog once and wires its two flow-layout lists, quantity
     * controls and confirm button. Every later opening reuses these views.
     */
    private void initDialog() {
        View view= LayoutInflater.from(this).inflate(R.layout.dialog_goods_sku,null);
        dialogIconIv=view.findViewById(R.id.icon_iv);
        dialogNameTv=view.findViewById(R.id.name_tv);
        dialogPriceTv=view.findViewById(R.id.price_tv);
        oneTv=view.findViewById(R.id.one_classify_tv);
        oneRecycle=view.findViewById(R.id.one_classify_recycler);
        twoTv=view.findViewById(R.id.two_classify_tv);
        twoRecycle=view.findViewById(R.id.two_classify_recycler);
        numTv=view.findViewById(R.id.num_tv);
        confirmBtn=view.findViewById(R.id.confirm_btn);
        oneAdapter=new DialogSkuOneRecyclerAdapter(skuBean);
        FlowLayoutManager manager=new FlowLayoutManager();
        oneRecycle.addItemDecoration(new FlowSpaceItemDecoration(SizeUtils.dp2px(5)));
        oneRecycle.setLayoutManager(manager);
        oneRecycle.setAdapter(oneAdapter);
        oneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice within the group: all checks are cleared before the tapped child
                // is checked. The stock query that follows runs only when every group has a
                // selection.
                for (int i = 0; i <bean.getSpecification().get(0).get_child().size() ; i++) {
                    bean.getSpecification().get(0).get_child().get(i).setCheck(false);
                }
                bean.getSpecification().get(0).get_child().get(position).setCheck(true);
                oneAdapter.notifyDataSetChanged();
                classifyOneId=bean.getSpecification().get(0).get_child().get(position).getId();
                goods_repertory();
            }
        });
        // The button text follows the login state at build time. goods_repertory sets it again
        // after each stock lookup.
        if(!TextUtils.isEmpty(LoginHelper.getToken())){
            confirmBtn.setText("确认");
        }else{
            confirmBtn.setText("立即登录");
        }

        twoAdapter=new DialogSkuOneRecyclerAdapter(skuBean);
        FlowLayoutManager manager1=new FlowLayoutManager();
        twoRecycle.addItemDecoration(new FlowSpaceItemDecoration(SizeUtils.dp2px(5)));
        twoRecycle.setLayoutManager(manager1);
        twoRecycle.setAdapter(twoAdapter);
        twoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i <bean.getSpecification().get(1).get_child().size() ; i++) {
                    bean.getSpecification().get(1).get_child().get(i).setCheck(false);
                }
                bean.getSpecification().get(1).get_child().get(position).setCheck(true);
                twoAdapter.notifyDataSetChanged();
                classifyTwoId=bean.getSpecification().get(1).get_child().get(position).getId();
                goods_repertory();
            }
        });
        dialogPlus=DialogPlus.newDialog(this).setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.BOTTOM)
                .setMargin(0, 0, 0, 0)
                .setContentBackgroundResource(R.drawable.shape_goods_sku_dialog)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()){
                            case R.id.add_iv:
                                // Adding needs a selection in every group. With numLimit 0 the
                                // quantity grows freely. Otherwise it must stay below both the
                                // stock and the limit: with stock 5, limit 3 and quantity 3, the
                                // toast shows.
                                if(checkTwoRecycler()!=-1&&checkOneRecycler()!=-1){
                                    if(numLimit==0){
                                        goodsNum++;
                                        numTv.setText(String.valueOf(goodsNum));
                                    }else {
                                        if(goodsNum<storeNum&&goodsNum<numLimit){
                                            goodsNum++;
                                            numTv.setText(String.valueOf(goodsNum));
                                        }else{
                                            ToastUtils.showLong("抱歉，当前商品超出限购或没有库存");
                                        }
                                    }
                                }else{
                                    ToastUtils.showLong("请选择规格！");
                                }
                                break;
                            case R.id.minus_iv:
                                if(checkOneRecycler()!=-1&&checkTwoRecycler()!=-1){
                                    // The quantity never goes below 1.
                                    if(goodsNum>1){
                                        goodsNum--;
                                        numTv.setText(String.valueOf(goodsNum));
                                    }else{
                                        ToastUtils.showLong("不能再减啦~");
                                    }
                                }else{
                                    ToastUtils.showLong("请选择规格");
                                }
                                break;
                            case R.id.delete_iv:
                                // Closed without adding: no settlement follows.
                                flag=false;
                                dialog.dismiss();
                                break;
                            case R.id.confirm_btn:
                                // When logged in with full selection, the add uses the sku from
                                // the last stock lookup. A logged-out user is sent to the login
                                // screen, and the dialog stays open.
                                if(!TextUtils.isEmpty(LoginHelper.getToken())){
                                    if(checkOneRecycler()!=-1&&checkTwoRecycler()!=-1){
                                        addShopCar(String.valueOf(gid),String.valueOf(goodsNum),sku);
                                        dialog.dismiss();
                                    }else{
                                        ToastUtils.showLong("请选择规格！");
                                    }
                                }else{
                                    startActivity(new Intent(GoodsDetailActivity.this,LoginActivity.class));
                                }

                                break;
                        }
                    }
                }).setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialog) {
                        flag=false;
                    }
                }).create();
    }

    /**
     * Returns the id of the checked child in the first group, or -1 when none is checked.
     */
    private int checkOneRecycler(){
       for (int i = 0; i <bean.getSpecification().get(0).get_child().size() ; i++) {
          if(bean.getSpecification().get(0).get_child().get(i).isCheck()){
             return bean.getSpecification().get(0).get_child().get(i).getId();
          }
       }
        return -1;
    }

    /**
     * Returns -1 only when there are two groups and none of the second is checked. For
     * single-group goods it returns 0, so the callers' != -1 tests pass.
     */
    private int checkTwoRecycler(){
       if(bean.getSpecification().size()==2){
           for (int i = 0; i <bean.getSpecification().get(1).get_child().size() ; i++) {
               if(bean.getSpecification().get(1).get_child().get(i).isCheck()){
                 return   bean.getSpecification().get(1).get_child().get(i).getId();
               }
           }
           return -1;
       }
        return 0;
    }

    /**
     * Builds the sku key from the product id and the chosen ids. For example, gid 12, first 3 and
     * second 7 give "12#3#7", and single-group goods give "12#3". It then refreshes the price,
     * stock and sku.
     */
    private void goods_repertory() {
        if(checkOneRecycler()!=-1&&checkTwoRecycler()!=-1){
            ShopApi shopApi=new Novate.NetworkApiBuilder(this)
                    .build().getRetrofit().create(ShopApi.class);
            String skuStr;
            if(bean.getSpecification().size()==2){
                skuStr=gid+"#"+classifyOneId+"#"+classifyTwoId;
            }else{
                skuStr=gid+"#"+classifyOneId;
            }
            Observable<ResponseEntity<GoodsRepertoryBean>>observable=shopApi
            .goods_repertory(gid,skuStr);
            RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true,"请稍后...")
                    .subscriber(new ApiSubscriber<GoodsRepertoryBean>(
                            new SubscriberOnNextListener<GoodsRepertoryBean>() {
                                @Override
                                public void onNext(GoodsRepertoryBean o) {
                                    if(o!=null){
                                        price=o.getPrice();
                                        dialogPriceTv.setText(price);
                                        storeNum=o.getNum();
                                        sku=o.getSku();
                                        // If stock is below the current quantity, confirm is
                                        // disabled and shows no stock. Otherwise it is re-enabled
                                        // with text matching the login state.
                                        if(o.getNum()<goodsNum){
                                            confirmBtn.setBackgroundColor(getResources().getColor(R.color.bg));
                                            confirmBtn.setEnabled(false);
                                            confirmBtn.setText("没有库存");
                                        }else{
                                            confirmBtn.setBackgroundColor(getResources().
                                                    getColor(R.color.main_color));
                                            confirmBtn.setEnabled(true);
                                            if(!TextUtils.isEmpty(LoginHelper.getToken())){
                                                confirmBtn.setText("确认");
                                            }else{
                                                confirmBtn.setText("立即登录");
                                            }
                                        }
                                    }
                                }
                            }
                            )
                    );
        }
    }

    /**
     * Adds the chosen sku and quantity to the cart. The success toast is skipped when checking
     * out, and the cart reload that follows opens the order page when flag is set.
     */
    private void addShopCar(String gid, String num,String sku) {
        ShopApi shopApi=new Novate.NetworkApiBuilder(this)
        .build().getRetrofit().create(ShopApi.class);
        Observable<ResponseEntity<Object>>observable=shopApi
                .cart_add(gid,sku,num,0);
        RxHttp.with(this).setObservable(observable).setShowWaitingDialog(true,"请稍后...")
                .subscriber(new ApiSubscriber<Object>(
                        new SubscriberOnNextListener() {
                            @Override
                            public void onNext(Object o) {
                               if(!flag){
                                   ToastUtils.showLong("加入购物车成功！");
                               }
                                cart_list();
                            }
                        }
                )
                );
    }

    @Override
    protected void onResume() {
        super.onResume();
       if(!TextUtils.isEmpty(LoginHelper.getToken())){
           cart_list();
       }
    }
    @Override
    public void addCart(boolean flag) {
        this.flag=flag;
        goods_sku();
    }

    @Override
    public void callSevice() {
        Utils.showCommonDialog(this, "", "12345678900", "取消", "呼叫",
                new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        initCallPermession();
                    }
                });
    }

    /**
     * From Marshmallow on, CALL_PHONE must be granted at runtime. Earlier versions dial directly.
     */
    private void initCallPermession() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            requestRunPermisssion(new String[]{ Manifest.permission.CALL_PHONE},
            new PermissionListener() {
                @Override
                public void onGranted() {
                    call();
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    ToastUtils.showLong("请允许拨打电话权限！");
                }
            });
        }else {
            call();
        }
    }

    /**
     * The lint check is suppressed because initCallPermession checks the permission before this
     * method runs.
     */
    @SuppressLint("MissingPermission")
    private void call() {
        PhoneUtils.call("12345678900");
    }
}
