/*
 * Robolectric tests that drive the app's take-out and coupon order screens, red-packet lists and
 * payment screens against the stub server. Most tests log the seeded user in through
 * loginSeededUser and set up server state through api before opening any screen. Navigation goes
 * through one repeated cycle: click idles the main looper, waitForStarted captures the intent the
 * screen fired, and build creates that target activity from the intent. Every controller that
 * build or openOrderFromCart creates is recorded in built, so destroyBuilt tears all of them down
 * after each test. The helpers openOrderFromCart, redPackets and openPayment chain these steps to
 * reach a given screen in a known state.
 */
package com.example.administrator.headpointclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.headpointclient.activity.AddressManageActivity;
import com.example.administrator.headpointclient.activity.GoodsCouponDetailActivity;
import com.example.administrator.headpointclient.activity.GoodsCouponSubmitOrderActivity;
import com.example.administrator.headpointclient.activity.MainActivity;
import com.example.administrator.headpointclient.activity.OutShopSubmitOrderActivity;
import com.example.administrator.headpointclient.activity.PaymentActivity;
import com.example.administrator.headpointclient.activity.PaymentSucceedActivity;
import com.example.administrator.headpointclient.activity.RedPageActivity;
import com.example.administrator.headpointclient.activity.SelectRedPageActivity;
import com.example.administrator.headpointclient.activity.ShopActivity;
import com.example.administrator.headpointclient.fragment.OrderFragment;
import com.example.administrator.headpointclient.fragment.OutGoingOrderFragment;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.example.administrator.headpointclient.view.AutoSwipeRefreshLayout;
import com.example.administrator.headpointclient.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


/** Take-out and coupon orders, red packets and payment. */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class BuyingJobsTest extends AppTestBase {

    /**
     * Fills up during a test and is emptied only by destroyBuilt; a test that destroys a screen
     * itself must remove its controller from this list first.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    /** Destroys the screens built here, so none stays on the EventBus for the next test. */
    @After
    public void destroyBuilt() {
        for (ActivityController<?> controller : built) {
            // The calls follow the lifecycle down from the resumed state that setup leaves each
            // screen in.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void takeOutOrderFromCartWithAddressAndRedPacketReachesPayment() {
        // The address added next belongs to this user, because api sends the token that was just
        // saved.
        loginSeededUser();
        api("user/address/address_add", "receiver", "王小明", "mobile", USER_MOBILE, "address", "杭州市拱墅区远洋路1号",
                "door_number", "2楼", "gender", "先生", "lat", "30.3200", "lng", "120.1589");
        OutShopSubmitOrderActivity order = openOrderFromCart();
        // 2 x 22.00 + packing 2 x 1.00 + freight 3.00 - 满30减5
        assertEquals("￥3.00", text(order, R.id.runleg_price_tv));
        assertEquals("￥44.0", text(order, R.id.should_price_tv));

        click(order.findViewById(R.id.address_rl));
        Intent pickAddress = waitForStarted(order);
        // Pins the type extra the order screen sends when it opens the address list for picking.
        assertEquals(3, pickAddress.getIntExtra("type", 0));
        RecyclerView addresses = build(AddressManageActivity.class, pickAddress).findViewById(R.id.add_address_recycle);
        // The count includes the address added above, so the list has loaded fully before a row is
        // tapped.
        waitUntil("the addresses", () -> addresses.getChildCount() == 4);
        // The second row is the new address, whose distance the freight check below depends on.
        click(addresses.getChildAt(1));
        // The new address is 4.8 km away: 2 yuan more freight.
        waitUntil("the new freight", () -> text(order, R.id.runleg_price_tv).equals("￥5.00"));
        // Traced: 44 + 2 packing + 5 freight = 51, minus 5 off = 46.
        assertEquals("￥46.0", text(order, R.id.should_price_tv));

        // Row 2 is the 8.00 packet, which needs 40; 51 - 5 - 8 = 38.
        click(rows(redPackets(order)).getChildAt(2));
        assertEquals("-￥8.0", text(order, R.id.red_page_price_tv));
        assertEquals("￥38.0", text(order, R.id.should_price_tv));
        ((EditText) order.findViewById(R.id.remark_ed)).setText("不要香菜");
        click(order.findViewById(R.id.submit_tv));
        Intent pay = waitForStarted(order);
        // The payment screen receives type 1 for a take-out order; the coupon test below expects
        // 3.
        assertEquals(1, pay.getIntExtra("type", 0));
        PaymentActivity payment = build(PaymentActivity.class, pay);
        waitUntil("the order's total", () -> text(payment, R.id.total_price_tv).equals("￥38.0"));
        // Submitting closes the order screen, so going back cannot submit the same order twice.
        assertTrue(order.isFinishing());
    }

    @Test
    public void orderWithoutAddressIsRefused() {
        loginSeededUser();
        // Deleting ids 1 to 3 leaves this user no address, so the screen shows its add-address
        // row.
        for (int id = 1; id <= 3; id++) {
            api("user/address/address_delete", "id", String.valueOf(id));
        }
        OutShopSubmitOrderActivity order = openOrderFromCart();
        assertEquals(View.VISIBLE, order.findViewById(R.id.add_address_ll).getVisibility());
        click(order.findViewById(R.id.red_page_rl));
        waitForToast("请先选择地址！");
        click(order.findViewById(R.id.submit_tv));
        waitForToast("请添加地址！");
        // Neither the red-packet tap nor the submit tap opened a screen.
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    /** Only usable packets can be chosen; backing out of the list or choosing none keeps the totals right. */
    @Test
    public void redPacketChoiceSetsTheOrderTotal() {
        loginSeededUser();
        OutShopSubmitOrderActivity order = openOrderFromCart();
        SelectRedPageActivity list = redPackets(order);
        RecyclerView rows = rows(list);
        // The list gets the payable total before any packet is applied.
        assertEquals(44.0, list.getIntent().getDoubleExtra("price", 0), 0.001);
        // Rows: 5.00, 3.00, 鲜味小厨 8.00 (满40), expired, expired, another shop's packet.
        assertEquals(View.VISIBLE, rows.getChildAt(3).findViewById(R.id.past_img).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(5).findViewById(R.id.un_ll).getVisibility());
        // Rows 5 (another shop's packet) and 3 (expired) do not close the list when tapped; row 2
        // does, and 44 - 8 = 36.
        click(rows.getChildAt(5));
        click(rows.getChildAt(3));
        assertFalse(list.isFinishing());
        click(rows.getChildAt(2));
        assertTrue(list.isFinishing());
        assertEquals("￥36.0", text(order, R.id.should_price_tv));

        // The first list is closed by hand here, because redPackets only returns an open one.
        redPackets(order).finish();
        SelectRedPageActivity again = redPackets(order);
        // Reopened after a packet was chosen, the list still gets 44, the total before the packet,
        // not the 36 on screen.
        assertEquals(44.0, again.getIntent().getDoubleExtra("price", 0), 0.001);
        // Choosing no packet restores the total without the discount.
        click(again.findViewById(R.id.nonuse_tv));
        assertEquals("￥44.0", text(order, R.id.should_price_tv));
    }

    @Test
    public void couponGoodsBoughtWithRedPacketReachesPayment() {
        // No user is logged in yet, so the first buy tap must only show a dialog.
        GoodsCouponDetailActivity detail = build(GoodsCouponDetailActivity.class, new Intent().putExtra("id", 201));
        waitUntil("the coupon goods", () -> text(detail, R.id.name_tv).equals("双人午市套餐券"));
        RecyclerView reviews = detail.findViewById(R.id.recycle);
        // rowsWith counts only rows that hold a content view, so an empty view or a load-more
        // footer is never counted as a review.
        waitUntil("its review", () -> rowsWith(reviews, R.id.content_tv) == 1);
        assertEquals("全部(1)", text(detail, R.id.all_rb));

        click(detail.findViewById(R.id.buy_tv));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(detail).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        loginSeededUser();
        click(detail.findViewById(R.id.buy_tv));
        GoodsCouponSubmitOrderActivity order = build(GoodsCouponSubmitOrderActivity.class, waitForStarted(detail));
        waitUntil("the coupon order", () -> text(order, R.id.shop_name_tv).equals("鲜味小厨"));
        // One add takes the quantity to 2; 98.0 is twice the unit price the screen shows.
        click(order.findViewById(R.id.add_iv));
        assertEquals("￥98.0", text(order, R.id.should_price_tv));

        // Row 0 is the 5.00 packet: 98 - 5 = 93.
        click(rows(redPackets(order)).getChildAt(0));
        assertEquals("￥93.0", text(order, R.id.should_price_tv));
        redPackets(order).finish();
        SelectRedPageActivity list = redPackets(order);
        // The reopened list again receives the total before any packet, 98 rather than 93.
        assertEquals(98.0, list.getIntent().getDoubleExtra("price", 0), 0.001);
        // 鲜味小厨's own 8.00 packet (满40) is usable for this shop's coupon goods.
        click(rows(list).getChildAt(2));
        // The 8.00 packet replaces the 5.00 one instead of adding to it: 98 - 8 = 90.
        assertEquals("￥90.0", text(order, R.id.should_price_tv));
        click(order.findViewById(R.id.buy_tv));
        Intent pay = waitForStarted(order);
        // Type 3 marks the coupon order on the payment screen, and openPayment(3) relies on it.
        assertEquals(3, pay.getIntExtra("type", 0));
        PaymentActivity payment = build(PaymentActivity.class, pay);
        waitUntil("the order's total", () -> text(payment, R.id.total_price_tv).equals("￥90.0"));
    }

    @Test
    public void quantityStaysWithinLimitAndAboveOne() {
        loginSeededUser();
        // 港式早茶单人餐: 3 in stock, at most 2 a purchase.
        GoodsCouponSubmitOrderActivity order = build(GoodsCouponSubmitOrderActivity.class, new Intent().putExtra("id", 203));
        waitUntil("the coupon order", () -> text(order, R.id.shop_name_tv).equals("悦享茶餐厅"));
        // At quantity 1 the total equals the unit price.
        assertEquals("￥29.9", text(order, R.id.should_price_tv));
        // A minus tap at 1 is refused with a toast, and the count stays at 1.
        click(order.findViewById(R.id.minus_iv));
        waitForToast("不能再减了");
        assertEquals("1", text(order, R.id.num_tv));
        click(order.findViewById(R.id.add_iv));
        // The second add would make 3, above the limit of 2, so it is refused; 2 x 29.9 = 59.8.
        click(order.findViewById(R.id.add_iv));
        waitForToast("抱歉,超出限购或者没有库存");
        assertEquals("2", text(order, R.id.num_tv));
        assertEquals("共计2件", text(order, R.id.total_num_tv));
        assertEquals("￥59.8", text(order, R.id.should_price_tv));
    }

    /** Before the coupon data has loaded, buying and the red packets wait for it. */
    @Test
    public void couponOrderWaitsForItsData() {
        loginSeededUser();
        // With no id extra the screen never loads its data, so both taps below must do nothing.
        GoodsCouponSubmitOrderActivity order = build(GoodsCouponSubmitOrderActivity.class, new Intent());
        click(order.findViewById(R.id.buy_tv));
        click(order.findViewById(R.id.red_page_rl));
        assertNull(shadowOf(order).getNextStartedActivity());
        assertFalse(order.isFinishing());
    }

    /** The Alipay stand-in answers unpaid: each order type shows 支付失败 and the screen closes. */
    @Test
    public void alipayLeavesEveryOrderTypeUnpaid() {
        loginSeededUser();
        for (int type = 1; type <= 3; type++) {
            // Without the reset, the 支付失败 toast left by the previous type would satisfy
            // waitForToast at once.
            ShadowToast.reset();
            PaymentActivity payment = openPayment(type);
            click(payment.findViewById(R.id.alipay_re));
            click(payment.findViewById(R.id.confirm_btn));
            waitForToast("支付失败");
            assertTrue(payment.isFinishing());
        }
    }

    @Test
    public void countdownAtZeroExpiresTheOrder() {
        loginSeededUser();
        PaymentActivity payment = openPayment(3);
        assertTrue(text(payment, R.id.time_tv).matches("\\d\\d:\\d\\d"));
        // Advances the clock one second per step, for at most 1800 steps, until the countdown
        // reads 00:00.
        for (int second = 0; second < 1800 && !text(payment, R.id.time_tv).equals("00:00"); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // One more second lets the tick that follows 00:00 run and expire the order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("the expired order closing the screen", payment::isFinishing);
        // The server's copy of order 1 now has status 4; the next test expects 0 when the
        // countdown is cut short.
        JsonObject detail = api("user/order_coupon/order_coupon_detail", "id", "1", "lng", "0", "lat", "0");
        assertEquals(4, detail.getAsJsonObject("data").get("status").getAsInt());
    }

    /** A payment screen left before its countdown ends expires nothing afterwards. */
    @Test
    public void closedPaymentLeavesItsOrderToPayLater() throws Exception {
        loginSeededUser();
        openPayment(3);
        // Removed from built, so destroyBuilt does not destroy this controller a second time.
        built.remove(built.size() - 1).pause().stop().destroy();
        // 1801 seconds is longer than any countdown the loop above allows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1801));
        // Gives any request that a leftover timer sent on another thread time to reach the server
        // before the check.
        Thread.sleep(500);
        JsonObject detail = api("user/order_coupon/order_coupon_detail", "id", "1", "lng", "0", "lat", "0");
        assertEquals(0, detail.getAsJsonObject("data").get("status").getAsInt());
    }

    /** With the Alipay stand-in set to paid, the success screen leads home or to the take-out orders. */
    @Test
    public void paidOrderLeadsToItsOrderTab() {
        loginSeededUser();
        PaymentActivity payment = openPayment(1);
        click(payment.findViewById(R.id.alipay_re));
        // The static flag is cleared in finally, so a failing wait cannot leave later tests paying
        // successfully.
        PayTask.stubPaid = true;
        Intent done;
        try {
            click(payment.findViewById(R.id.confirm_btn));
            done = waitForStarted(payment);
        } finally {
            PayTask.stubPaid = false;
        }
        PaymentSucceedActivity succeed = build(PaymentSucceedActivity.class, done);
        // The success screen shows the same amount as the payment screen.
        assertEquals(text(payment, R.id.price_tv), text(succeed, R.id.price_tv));
        click(succeed.findViewById(R.id.back_home_tv));
        Intent home = waitForStarted(succeed);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        click(succeed.findViewById(R.id.look_order_tv));
        Intent orders = waitForStarted(succeed);

        // Built by hand from the home intent so the later newIntent(orders) reaches the same
        // MainActivity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home);
        built.add(main);
        main.setup().newIntent(orders);
        // The 100 ms lets the fragment switch that the new intent causes run before the fragments
        // are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Fragment tab = main.get().getSupportFragmentManager().findFragmentById(R.id.main_fram);
        assertTrue(tab instanceof OrderFragment && tab.isVisible());
        Fragment list = tab.getChildFragmentManager().findFragmentById(R.id.order_fragment);
        assertTrue(list instanceof OutGoingOrderFragment && list.isVisible());

        // Again from the order tab, now showing the errand list.
        click(main.get().findViewById(R.id.order_runleg_re));
        // The errand list was selected by the click above, so this checks that the intent switches
        // back to the take-out list.
        main.newIntent(orders);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The same take-out fragment instance is checked, now shown again.
        assertTrue(list.isVisible());
    }

    /** WeChat is not installed, so its answer is handed to WXPayEntryActivity as WeChat would send it. */
    @Test
    public void wechatAnswerOpensPaymentSucceed() {
        loginSeededUser();
        PaymentActivity payment = openPayment(2);
        click(payment.findViewById(R.id.wechat_re));
        click(payment.findViewById(R.id.confirm_btn));
        // errCode -2 is answered with the 取消支付 toast and opens nothing, so the next started
        // activity comes from the errCode 0 answer.
        build(WXPayEntryActivity.class, wechatPayAnswer(-2));
        waitForToast("取消支付");
        build(WXPayEntryActivity.class, wechatPayAnswer(0));
        Intent done = waitForStarted(payment);
        assertEquals(PaymentSucceedActivity.class.getName(), done.getComponent().getClassName());
        // The success intent carries type 1 although the payment screen was opened with type 2.
        assertEquals(1, done.getIntExtra("type", 0));
    }

    @Test
    public void redPacketTabsFromTheMyRow() {
        loginSeededUser();
        MainActivity main = build(MainActivity.class, null);
        // The fourth tab of the bottom bar holds the 红包 row.
        click(((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(3));
        waitUntil("the usable count", () -> text(main, R.id.my_red_page_num).equals("4"));
        click(main.findViewById(R.id.my_red_page_lin));
        RedPageActivity packets = build(RedPageActivity.class, waitForStarted(main));
        // Lets the pager attach its fragments before their lists are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewPager pages = packets.findViewById(R.id.red_page_vp);
        waitUntil("the general packets", () -> packetRows(pages, 0) == 4);
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The second page only loads after the pager moves to it, so the wait follows
        // setCurrentItem.
        waitUntil("the shop packets", () -> packetRows(pages, 1) == 3);
    }

    /** A refresh that finds no packets, here for a new user, empties the list. */
    @Test
    public void redPacketsRefreshedToNoneEmptyTheList() {
        loginSeededUser();
        RedPageActivity packets = build(RedPageActivity.class, new Intent(RuntimeEnvironment.getApplication(), RedPageActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewPager pages = packets.findViewById(R.id.red_page_vp);
        waitUntil("the general packets", () -> packetRows(pages, 0) == 4);
        // Logs in as a second mobile number with the code the server last sent it; the token then
        // belongs to a user with no packets.
        api("user/user/login_verify", "mobile", "13900139000");
        JsonObject login = api("user/user/verify_login", "mobile", "13900139000", "verify", server.lastCode("13900139000"));
        LoginHelper.saveToken(login.getAsJsonObject("data").get("token").getAsString());
        // The refresh layout belongs to the first page's fragment and is reached through its root
        // view.
        View tab = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView();
        ((AutoSwipeRefreshLayout) tab.findViewById(R.id.red_page_refresh)).autoRefresh();
        waitUntil("no packets", () -> packetRows(pages, 0) == 0);
    }

    private static int packetRows(ViewPager pages, int page) {
        Fragment tab = ((FragmentPagerAdapter) pages.getAdapter()).getItem(page);
        // Counts rows holding the minimum-spend view, so only packet rows count.
        return rowsWith(tab.getView().findViewById(R.id.red_page_recycle), R.id.man_price_tv);
    }

    /** The list's rows that hold a view of the given id (its data rows, not empty or load-more views). */
    private static int rowsWith(RecyclerView list, int id) {
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            rows += list.getChildAt(i).findViewById(id) != null ? 1 : 0;
        }
        return rows;
    }

    /** Fills the cart at the server, then takes ShopActivity's 去结算 to the order screen with its preview. */
    private OutShopSubmitOrderActivity openOrderFromCart() {
        // Two units of goods 101 go into the server-side cart before the shop screen loads it.
        api("user/cart/cart_add", "gid", "101", "sku", "101#1#3", "num", "2", "city", "0");
        ActivityController<ShopActivity> controller = Robolectric.buildActivity(ShopActivity.class,
                new Intent().putExtra("index", 0));
        built.add(controller);
        ShopActivity shop = controller.setup().get();
        // The cart bar finds its views at its first layout; shown again, the screen reloads the cart into it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        controller.pause().resume();
        // Waits until the cart bar shows the two units added above.
        waitUntil("the cart", () -> text(shop, R.id.shop_car_num_tv).equals("2"));
        click(shop.findViewById(R.id.go_tv));
        OutShopSubmitOrderActivity order = build(OutShopSubmitOrderActivity.class, waitForStarted(shop));
        waitUntil("the preview", () -> text(order, R.id.shop_name_tv).equals("鲜味小厨"));
        return order;
    }

    /** Taps the order screen's 红包 row and returns the red-packet list it opens, once listed. */
    private SelectRedPageActivity redPackets(Activity order) {
        click(order.findViewById(R.id.red_page_rl));
        SelectRedPageActivity list = build(SelectRedPageActivity.class, waitForStarted(order));
        // The six rows are the ones listed in redPacketChoiceSetsTheOrderTotal, shown for either
        // order type.
        waitUntil("the red packets", () -> rows(list).getChildCount() == 6);
        return list;
    }

    private static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.recycle);
    }

    private PaymentActivity openPayment(int type) {
        PaymentActivity payment = build(PaymentActivity.class,
                new Intent().putExtra("type", type).putExtra("orderId", "1"));
        // A plain number in the price view means the pay detail has arrived from the server.
        waitUntil("the pay detail", () -> text(payment, R.id.price_tv).matches("[0-9.]+"));
        return payment;
    }

    /** The pay answer WeChat sends back to WXPayEntryActivity. */
    private static Intent wechatPayAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response is written into the bundle in the form the WeChat SDK reads back in
        // WXPayEntryActivity.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        Context app = RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // The wrapper reports the WeChat package name as its own, so the SDK sends the message as
        // if WeChat had sent it; send returning false fails the test.
        assertTrue(MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args));
        // The send started WXPayEntryActivity from the application context, so its intent is read
        // from the application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        built.add(controller);
        T activity = controller.setup().get();
        // Runs the work posted during setup, such as the first requests' callbacks already queued.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks, then lets the main looper run, which also re-arms ButterKnife's debounce. */
    private static void click(View view) {
        // The click goes through the view's listener, so ButterKnife's debounce applies until the
        // looper idles.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
