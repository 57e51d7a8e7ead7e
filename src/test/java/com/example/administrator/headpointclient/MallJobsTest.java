/*
 * Exercises the mall screens reached from MainActivity's first tab against the stub server: the
 * home fragment, shops, search, goods detail and its spec dialog. Each activity a test opens
 * through openMall or build has its controller recorded in BUILT, and destroyBuilt pauses, stops
 * and destroys them all once the test ends. Most steps go through click, which performs the click
 * and then calls settle to advance the main looper by 600 ms, so posted and delayed work runs
 * before the next assertion. Network progress is read from LogInterceptor log lines: requests and
 * responses count the lines for one endpoint, and answered waits for a count to grow. Screens a
 * tap starts are read as intents and built explicitly with build when a test needs them.
 */
package com.example.administrator.headpointclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.headpointclient.activity.CouponSearchListActivity;
import com.example.administrator.headpointclient.activity.ErrandActivity;
import com.example.administrator.headpointclient.activity.GoodsCouponDetailActivity;
import com.example.administrator.headpointclient.activity.GoodsDetailActivity;
import com.example.administrator.headpointclient.activity.MainActivity;
import com.example.administrator.headpointclient.activity.OutSearchListActivity;
import com.example.administrator.headpointclient.activity.OutShopSubmitOrderActivity;
import com.example.administrator.headpointclient.activity.SearchActivity;
import com.example.administrator.headpointclient.activity.ShopActivity;
import com.example.administrator.headpointclient.activity.VpActivity;
import com.example.administrator.headpointclient.bean.ShopCartBean;
import com.example.administrator.headpointclient.db.RecordsDao;
import com.example.administrator.headpointclient.fragment.NewHomeFragment;
import com.example.administrator.headpointclient.view.AutoSwipeRefreshLayout;
import com.jaeger.ninegridimageview.NineGridImageView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stub.server.StubServer;

/** The mall reached from MainActivity's 商城 tab. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MallJobsTest extends AppTestBase {

    /**
     * Controllers of every activity built through openMall or build, in build order. Static
     * because destroyAll is static; destroyAll empties it after each test.
     */
    private static final List<ActivityController<?>> BUILT = new ArrayList<>();

    /** The endpoint whose answer gives a chosen spec's price and stock. */
    static final String STOCK = "user/shop/goods_repertory";

    /**
     * Checks the home labels and city, then that each home target starts the expected screen with
     * the expected extra. It also checks that each category button's index names the shop tab
     * whose title equals the button's label, and that a pull refresh sends exactly one more goods
     * list request.
     */
    @Test
    public void homeFillsAndOpensItsTargets() {
        MainActivity main = openMall();
        View home = home(main);
        assertEquals("跑腿", text(home, R.id.tv5));
        waitUntil("the city of the fix", () -> "杭州市".equals(text(home, R.id.home_city_tv)));
        click(row(waitForText(home, "招牌红烧肉饭")));
        Intent goods = waitForStarted(main);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(101, goods.getIntExtra("gid", 0));

        // Child 0 of the banner container is its ViewPager. The jump is made without animation so
        // that, after settle, currentPage finds the page whose left edge equals the pager's scroll
        // offset.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.home_banner)).getChildAt(0);
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        settle();
        click(currentPage(banner));
        Intent coupon = waitForStarted(main);
        assertEquals(GoodsCouponDetailActivity.class.getName(), coupon.getComponent().getClassName());
        assertEquals(201, coupon.getIntExtra("id", -1));
        click(currentPage((ViewPager) ((ViewGroup) home.findViewById(R.id.seckill_banner)).getChildAt(0)));
        assertEquals(103, waitForStarted(main).getIntExtra("gid", 0));
        // This shop is built only to read the titles of its out_vp tabs; the index extra each
        // button sends is then looked up among these titles.
        ShopActivity shop = build(ShopActivity.class, new Intent(main, ShopActivity.class));
        waitUntil("the shop's tabs", () -> shop.findViewById(R.id.out_vp) != null);
        PagerAdapter shopTabs = ((ViewPager) shop.findViewById(R.id.out_vp)).getAdapter();
        // Each pair is a button and the TextView holding its label. For example, the index sent by
        // home_phone_lin must name the shop tab whose title equals tv1's text. tv5 is not listed
        // because its button opens ErrandActivity, which is checked after this loop.
        int[][] buttons = {{R.id.home_phone_lin, R.id.tv1}, {R.id.home_pad_lin, R.id.tv2}, {R.id.home_computer_lin, R.id.tv3},
                {R.id.home_mac_lin, R.id.tv4}, {R.id.home_quick_repair_lin, R.id.tv6}, {R.id.home_flicker_lin, R.id.tv7},
                {R.id.home_two_mall_lin, R.id.tv8}, {R.id.home_recovery_lin, R.id.tv9}};
        for (int[] button : buttons) {
            click(home.findViewById(button[0]));
            int index = waitForStarted(main).getIntExtra("index", -1);
            assertEquals(text(home, button[1]), shopTabs.getPageTitle(index).toString());
        }
        click(home.findViewById(R.id.home_runleg_lin));
        assertEquals(ErrandActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
        click(home.findViewById(R.id.share_iv));
        waitForToast("分享失败:WEIXIN 没有安装应用");

        AutoSwipeRefreshLayout refresh = home.findViewById(R.id.home_refresh);
        // The count is taken before autoRefresh, and the wait holds only while the count is
        // exactly one higher. If the refresh sent two requests, this wait would never pass.
        long before = requests("user/home/goods_list");
        refresh.autoRefresh();
        waitUntil("the refresh to end", () -> !refresh.isRefreshing() && requests("user/home/goods_list") == before + 1);
    }

    /** The home's view made anew (detached and attached again) shows its goods again. */
    @Test
    public void homeMadeAgainShowsItsGoods() {
        // detach and attach with commitNow run at once, so the fragment's view is destroyed and
        // made again. home(main) is called again afterwards because the old view is gone.
        MainActivity main = openMall();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_fram);
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        settle();
        waitForText(home(main), "招牌红烧肉饭");
    }

    /** A shop left within half a second of a swipe to another category. */
    @Test
    public void shopLeftRightAfterASwipeEndsQuietly() {
        // Not added to BUILT, since this test destroys the activity itself.
        ActivityController<ShopActivity> controller = Robolectric.buildActivity(ShopActivity.class).setup();
        waitUntil("the shop's tabs", () -> controller.get().findViewById(R.id.out_vp) != null);
        ((ViewPager) controller.get().findViewById(R.id.out_vp)).setCurrentItem(1);
        // Destroyed right after the page change, before settle lets the half-second category delay
        // run. settle then runs that delay against the destroyed activity, and the test passes as
        // long as nothing throws.
        controller.pause().stop().destroy();
        settle();
    }

    /**
     * Scrolling to the last item of the first page must show the end footer, and no second goods
     * list request must be sent.
     */
    @Test
    public void pagingStopsBelowAFullPage() {
        MainActivity main = openMall();
        RecyclerView grid = (RecyclerView) row(waitForText(home(main), "招牌红烧肉饭")).getParent();
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        settle();
        assertTrue(find(grid, View.class, v -> v.getId() == R.id.custom_load_more_end && v.isShown()) != null);
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(1, requests("user/home/goods_list"));
    }

    /**
     * Covers both search kinds and the search history. The out search trims its input: "红烧 "
     * arrives as content "红烧". The history lists the newest entry first, so "红烧" is row 0 and "套餐"
     * is row 1. Clearing asks for confirmation, then hides the history block and empties
     * RecordsDao.
     */
    @Test
    public void searchKeepsHistoryAndFindsBothKinds() {
        MainActivity main = openMall();
        SearchActivity search = openSearch(main);
        ((EditText) search.findViewById(R.id.search_ed)).setText("套餐");
        click(search.findViewById(R.id.coupon_rl));
        CouponSearchListActivity coupons = build(CouponSearchListActivity.class, waitForStarted(search));
        click(row(waitForText(coupons.getWindow().getDecorView(), "双人午市套餐券")));
        // rows counts only children of view type 0, so this is two coupon rows, not counting
        // footers.
        assertEquals(2, rows(coupons.findViewById(R.id.recycle)));
        assertEquals(201, waitForStarted(coupons).getIntExtra("id", -1));
        ((EditText) search.findViewById(R.id.search_ed)).setText("红烧 ");
        click(search.findViewById(R.id.out_rl));
        Intent outIntent = waitForStarted(search);
        assertEquals("红烧", outIntent.getStringExtra("content"));
        OutSearchListActivity out = build(OutSearchListActivity.class, outIntent);
        click(row(waitForText(out.getWindow().getDecorView(), "招牌红烧肉饭")));
        assertEquals(101, waitForStarted(out).getIntExtra("gid", 0));

        SearchActivity again = openSearch(main);
        RecyclerView history = again.findViewById(R.id.recycler);
        assertEquals("红烧", text(history.getChildAt(0), R.id.search_record_tv));
        click(history.getChildAt(1));
        assertEquals("套餐", text(again, R.id.search_ed));
        click(again.findViewById(R.id.clean_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.customDialog_sure_bt));
        assertEquals(View.GONE, again.findViewById(R.id.search_ll).getVisibility());
        assertTrue(new RecordsDao(again).getRecordList().isEmpty());
    }

    /** A search page that fails to load offers a retry, which brings the same page; "鲜" finds 15 goods. */
    @Test
    public void failedSearchPageLoadsAgainOnTap() {
        // Built straight from an intent carrying the keyword, without going through the search
        // screen.
        OutSearchListActivity out = build(OutSearchListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OutSearchListActivity.class).putExtra("content", "鲜"));
        RecyclerView grid = (RecyclerView) row(waitForText(out.getWindow().getDecorView(), "招牌红烧肉饭")).getParent();
        // 10 goods and the load-more footer.
        assertEquals(11, grid.getAdapter().getItemCount());
        View fail;
        // The server is stopped before scrolling, so the next page request fails and the load-more
        // footer switches to its failure view. finally restarts the server and reassigns server
        // even if the wait fails, so later tests still have it.
        StubServer.stop();
        try {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            waitUntil("the load-more failure", () -> find(grid, View.class,
                    v -> v.getId() == R.id.custom_load_more_fail && v.isShown()) != null);
            // Looked up again without isShown so the reference holds the failure footer itself;
            // tapping that footer's row is what retries.
            fail = find(grid, View.class, v -> v.getId() == R.id.custom_load_more_fail);
        } finally {
            server = StubServer.start();
        }
        // The retry loads the page that failed. With 15 goods in all, the adapter then holds 15
        // goods plus the end footer, which gives 16.
        click(row(fail));
        // 15 goods and the end footer.
        waitUntil("the second page", () -> grid.getAdapter().getItemCount() == 16);
        // Scrolls the last goods row into layout, since find only searches views that are
        // currently laid out.
        grid.scrollToPosition(15);
        waitForText(out.getWindow().getDecorView(), "鲜榨橙汁");
    }

    /**
     * Opens the shop from the phone button. It checks the header, the two rows of mj_recycler and
     * that out_vp starts on the tab given by that button's index, which is 1. It then checks the
     * coupon tab (shop_vp page 1) and the review tab (page 2), where tapping the second of two
     * pictures opens VpActivity with position 1 and both picture URLs.
     */
    @Test
    public void shopShowsItsTabsFromTheCategoryIndex() {
        MainActivity main = openMall();
        click(home(main).findViewById(R.id.home_phone_lin));
        ShopActivity shop = build(ShopActivity.class, waitForStarted(main));
        View root = shop.getWindow().getDecorView();
        waitUntil("the header", () -> "鲜味小厨".equals(text(shop, R.id.shop_name_tv)));
        waitForShopTabs(shop);
        assertEquals("起送 ￥20.00", text(shop, R.id.shop_price_tv));
        assertEquals("月销1286单", text(shop, R.id.shop_sales_num_tv));
        assertEquals(2, ((RecyclerView) shop.findViewById(R.id.mj_recycler)).getAdapter().getItemCount());
        waitForText(root, "秒杀·扬州炒饭");
        assertEquals(1, ((ViewPager) shop.findViewById(R.id.out_vp)).getCurrentItem());

        ViewPager tabs = shop.findViewById(R.id.shop_vp);
        tabs.setCurrentItem(1);
        settle();
        click(row(waitForText(root, "50元代金券")));
        assertEquals(202, waitForStarted(shop).getIntExtra("id", -1));
        tabs.setCurrentItem(2);
        settle();
        waitForText(root, "分量足，肉炖得很烂，下次还点。");
        // Picks the review picture grid that holds exactly two pictures.
        NineGridImageView<?> pictures = find(root, NineGridImageView.class, v -> v.getChildCount() == 2);
        click(pictures.getChildAt(1));
        Intent photo = waitForStarted(shop);
        assertEquals(VpActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(1, photo.getIntExtra("position", -1));
        assertEquals(2, photo.getStringArrayListExtra("list").size());
    }

    /**
     * The news image opens the shop with no index extra. The call button shows the number in a
     * confirmation dialog and dials only after sure is pressed. Navigation lists the installed map
     * apps, and choosing one sends the shop's location.
     */
    @Test
    public void callAndNavigateFromTheShopOfTheAd() {
        MainActivity main = openMall();
        click(home(main).findViewById(R.id.home_news_iv));
        Intent intent = waitForStarted(main);
        assertFalse(intent.hasExtra("index"));
        ShopActivity shop = build(ShopActivity.class, intent);
        waitUntil("the header", () -> "鲜味小厨".equals(text(shop, R.id.shop_name_tv)));

        // Granted first, so the call path can start the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(shop.findViewById(R.id.shop_call_iv));
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("057188880001", text(call.getWindow().getDecorView(), R.id.customDialog_contentTv));
        click(call.findViewById(R.id.customDialog_sure_bt));
        // Read directly from the application shadow because the dial intent is expected to be the
        // next one started.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("tel:057188880001"), dial.getData());

        // Both packages are registered so the navigation dialog can find them installed and offer
        // them.
        installPackage("com.baidu.BaiduMap");
        installPackage("com.autonavi.minimap");
        click(shop.findViewById(R.id.navigation_ll));
        click(row(waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "百度地图")));
        // The location query parameter is "lat,lng". Each part is compared within 0.001, so
        // 30.2828 must parse to a value between 30.2818 and 30.2838.
        String location = waitForStarted(shop).getData().getQueryParameter("location");
        String[] latLng = location.split(",");
        assertEquals(30.2828, Double.parseDouble(latLng[0]), 0.001);
        assertEquals(120.1654, Double.parseDouble(latLng[1]), 0.001);
    }

    /**
     * With a logged-in user, checks the detail header, price and WebView body. The review filters
     * are all (3 rows), middle (1), good (1), and all with the picture checkbox (2). Choosing both
     * spec options in the spec dialog enables confirm at 22.00. Confirming opens the order screen
     * with a cart whose first SKU is "101#1#3", and the bar then shows one item and 23.00.
     */
    @Test
    public void goodsDetailFiltersReviewsAndGoesToTheOrder() throws InterruptedException {
        loginSeededUser();
        MainActivity main = openMall();
        click(row(waitForText(home(main), "招牌红烧肉饭")));
        GoodsDetailActivity detail = build(GoodsDetailActivity.class, waitForStarted(main));
        View root = detail.getWindow().getDecorView();
        waitUntil("the detail", () -> "招牌红烧肉饭".equals(text(detail, R.id.name_tv)));
        assertEquals("￥22.00", text(detail, R.id.price_tv));
        assertEquals("原价:28.00", text(detail, R.id.reference_price_tv));
        assertEquals("全部(3)", text(detail, R.id.all_rb));
        assertEquals(View.GONE, detail.findViewById(R.id.discount_ll).getVisibility());
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data
                .contains("招牌红烧肉饭"));
        RecyclerView reviews = detail.findViewById(R.id.recycle);
        waitUntil("three reviews", () -> rows(reviews) == 3);
        click(detail.findViewById(R.id.centre_rb));
        waitUntil("the middle review", () -> rows(reviews) == 1);
        assertEquals(View.GONE, reviews.getChildAt(0).findViewById(R.id.recycle).getVisibility());
        click(detail.findViewById(R.id.good_rb));
        waitUntil("the good review", () -> rows(reviews) == 1);
        click(detail.findViewById(R.id.all_rb));
        click(detail.findViewById(R.id.checkbox));
        waitUntil("the reviews with pictures", () -> rows(reviews) == 2);
        assertEquals(View.VISIBLE, reviews.getChildAt(1).findViewById(R.id.item_opinions_line).getVisibility());

        click(detail.findViewById(R.id.shop_car).findViewById(R.id.go_tv));
        View dialog = skuDialog(root);
        click(row(waitForText(dialog, "标准份")));
        // The stock response count is taken after the first option and before the second, so
        // answered waits for a stock answer that comes after the first choice.
        long stock = responses(STOCK);
        click(row(waitForText(dialog, "不辣")));
        answered(STOCK, stock);
        waitUntil("the stock", () -> dialog.findViewById(R.id.confirm_btn).isEnabled()
                && "22.00".equals(text(dialog, R.id.price_tv)));
        click(dialog.findViewById(R.id.confirm_btn));
        Intent order = waitForStarted(detail);
        assertEquals(OutShopSubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        ShopCartBean cart = (ShopCartBean) order.getSerializableExtra("shopbean");
        assertEquals("101#1#3", cart.getCart().get(0).getSku());
        assertEquals("1", text(detail.findViewById(R.id.shop_car), R.id.shop_car_num_tv));
        assertEquals("23.00", text(detail.findViewById(R.id.shop_car), R.id.price_tv));
    }

    /** Settlement asked for but not added: neither a refresh nor a later add opens the order. */
    @Test
    public void settlementLeftInTheSpecDialogOpensNoOrder() throws Exception {
        loginSeededUser();
        MainActivity main = openMall();
        click(row(waitForText(home(main), "宫保鸡丁")));
        // Taken before the detail is built so the wait can see the cart list answer its creation
        // triggers.
        long carts = responses("user/cart/cart_list");
        GoodsDetailActivity detail = build(GoodsDetailActivity.class, waitForStarted(main));
        View root = detail.getWindow().getDecorView();
        waitUntil("the detail", () -> "宫保鸡丁".equals(text(detail, R.id.name_tv)));
        answered("user/cart/cart_list", carts);
        click(detail.findViewById(R.id.shop_car).findViewById(R.id.go_tv));
        View dialog = skuDialog(root);
        long refreshes = responses("user/cart/cart_list");
        // The last controller in BUILT is the detail's, because build added it last. Pausing and
        // resuming it runs onResume, which sends another cart list request.
        BUILT.get(BUILT.size() - 1).pause().resume();
        answered("user/cart/cart_list", refreshes);
        // orderStarted drains the started intents, so intents checked here are no longer seen by
        // later checks.
        assertFalse(orderStarted(detail));

        click(dialog.findViewById(R.id.delete_iv));
        click(detail.findViewById(R.id.add_shop_car_tv));
        View again = skuDialog(root);
        long stock = responses(STOCK);
        // For this goods, choosing only this option is followed by a stock answer that enables
        // confirm.
        click(row(waitForText(again, "标准份")));
        answered(STOCK, stock);
        click(again.findViewById(R.id.confirm_btn));
        waitForToast("加入购物车成功！");
        waitUntil("one in the cart", () -> "1".equals(text(detail.findViewById(R.id.shop_car), R.id.shop_car_num_tv)));
        assertFalse(orderStarted(detail));
    }

    /**
     * 宫保鸡丁 has a discount factor below one, so the discount row is shown with its text built from
     * that factor.
     */
    @Test
    public void discountRowShowsOnlyForAFactorBelowOne() {
        MainActivity main = openMall();
        click(row(waitForText(home(main), "宫保鸡丁")));
        GoodsDetailActivity detail = build(GoodsDetailActivity.class, waitForStarted(main));
        waitUntil("the detail", () -> "宫保鸡丁".equals(text(detail, R.id.name_tv)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.discount_ll).getVisibility());
        assertEquals("本商品享8.0折优惠", text(detail, R.id.discount_tv));
    }

    // ------------------------------------------------------------------ helpers

    /** Ends the activities a test started, so that none stays registered on the EventBus. */
    @After
    public void destroyBuilt() {
        destroyAll();
    }

    /**
     * Pauses, stops and destroys each recorded activity in build order, then clears the list so
     * the next test starts with none. Static so other test classes in the package can call it too.
     */
    static void destroyAll() {
        for (ActivityController<?> controller : BUILT) {
            controller.pause().stop().destroy();
        }
        BUILT.clear();
    }

    /**
     * Builds and fully sets up MainActivity, taps tab 0 and waits until tv1 reads "主食", which
     * shows the home data has been applied.
     */
    private MainActivity openMall() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        BUILT.add(controller);
        MainActivity main = controller.get();
        click(((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(0));
        waitUntil("the home data", () -> "主食".equals(text(home(main), R.id.tv1)));
        return main;
    }

    /**
     * Returns the view of the first NewHomeFragment among the activity's fragments. If there is
     * none, it fails the test with an AssertionError instead of returning null.
     */
    private static View home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewHomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home fragment");
    }

    private SearchActivity openSearch(MainActivity main) {
        click(home(main).findViewById(R.id.home_search_tv));
        return build(SearchActivity.class, waitForStarted(main));
    }

    /**
     * Starts an activity from the intent its caller built. Its views are laid out before it
     * resumes, as on a device, where answers to the requests of onResume come later than that.
     */
    static <T extends Activity> T build(Class<T> type, Intent intent) {
        // Fails early if the intent targets another screen than the one the caller expects to
        // build.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Stops at visible so layout runs before onResume. idleFor then lets 50 ms of posted work
        // run before resume.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null).visible();
        BUILT.add(controller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        controller.resume().postResume();
        settle();
        return controller.get();
    }

    /**
     * Registers a minimal PackageInfo, with its ApplicationInfo, in the shadow package manager, so
     * lookups by this package name find it installed.
     */
    private static void installPackage(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The number of requests the app logged for an endpoint. */
    private static long requests(String path) {
        // Counts log lines that start with "request:" and contain the path. The match is a
        // substring test, so a longer path that contains this one is counted as well.
        return ShadowLog.getLogsForTag("LogInterceptor").stream()
                .filter(l -> l.msg.startsWith("request:") && l.msg.contains(path)).count();
    }

    /** Whether the order page was among the screens started since the last look. */
    private static boolean orderStarted(Activity from) {
        // Takes started intents one by one until none is left or the order screen is found.
        // Intents taken before a match are consumed.
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null
                    && OutShopSubmitOrderActivity.class.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The number of answers the app logged for an endpoint. */
    static long responses(String path) {
        // Same substring count as requests, over lines starting with "response:".
        return ShadowLog.getLogsForTag("LogInterceptor").stream()
                .filter(l -> l.msg.startsWith("response:") && l.msg.contains(path)).count();
    }

    /** Waits for an endpoint's answer after the given count of them, and lets the screen take it in. */
    static void answered(String path, long before) throws InterruptedException {
        // Needs a count taken before the step that sends the request. With a count taken
        // afterwards, an answer that has already arrived would be missed and the wait would hang
        // until it gives up.
        waitUntil("an answer of " + path, () -> responses(path) > before);
        // A real-time pause after the log line gives the request's callback time to post its
        // result to the main looper, and settle then runs that result.
        Thread.sleep(200);
        settle();
    }

    /** The shown spec dialog's content. */
    static View skuDialog(View root) {
        // The spec dialog is recognised by its visible one_classify_recycler; the parent of that
        // list is returned as the dialog's content.
        waitUntil("the spec dialog", () -> find(root, View.class, v -> v.getId() == R.id.one_classify_recycler && v.isShown()) != null);
        return (View) find(root, View.class, v -> v.getId() == R.id.one_classify_recycler && v.isShown()).getParent();
    }

    /**
     * Waits for the shop's goods tabs, then lets the half-second delay run after which they load
     * the chosen category's goods.
     */
    static void waitForShopTabs(Activity shop) {
        waitUntil("the shop's tabs", () -> shop.findViewById(R.id.out_vp) != null);
        // The 600 ms settle covers the half-second delay before the tabs load goods.
        settle();
    }

    static void settle() {
        // Advances the main looper's clock by 600 ms and runs everything due, including delayed
        // tasks of up to half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static void click(View view) {
        view.performClick();
        settle();
    }

    static TextView waitForText(View root, String text) {
        // Matches only TextViews that are shown and whose whole text equals the given text. The
        // search runs again for the return value because the lambda cannot hand out what it found.
        waitUntil(text, () -> find(root, TextView.class, t -> t.isShown() && text.equals(t.getText().toString())) != null);
        return find(root, TextView.class, t -> t.isShown() && text.equals(t.getText().toString()));
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type, Predicate<T> match) {
        if (type.isInstance(view) && match.test((T) view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that holds a view. */
    static View row(View inRow) {
        View view = inRow;
        // Climbs from the given view to the child of the nearest RecyclerView. A view with no
        // RecyclerView ancestor ends in a cast or null error instead of a result.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The data rows a list shows, without its empty view and footers. */
    static int rows(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are counted, and item view type 0 is taken to mean a data
            // row.
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == 0) {
                n++;
            }
        }
        return n;
    }

    private static View currentPage(ViewPager pager) {
        // The page shown is the pager child whose left edge equals the pager's current scroll
        // offset.
        return find(pager, View.class, v -> v.getParent() == pager && v.getLeft() == pager.getScrollX());
    }
}
