/*
 * Robolectric tests that drive the order tab of MainActivity against a stub server, covering the
 * errand, take-out and coupon order lists, their action buttons, detail screens and rider tracking
 * maps. Most tests log in the seeded user, open the tab and pick a list type with its button. They
 * then read rows through the shared helpers and act on a row by tapping, confirming the dialog and
 * waiting for the server's toast. Started screens are checked by their intent extras or built from
 * that intent and set up. Rider polling is counted from the LogInterceptor log lines, so a test
 * clears ShadowLog before counting from zero.
 */
package com.example.administrator.headpointclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.example.administrator.headpointclient.activity.CouponOrderDetailActivity;
import com.example.administrator.headpointclient.activity.CouponOrderDetailPayActivity;
import com.example.administrator.headpointclient.activity.MainActivity;
import com.example.administrator.headpointclient.activity.OutEvaluateActivity;
import com.example.administrator.headpointclient.activity.OutOrderDetailActivity;
import com.example.administrator.headpointclient.activity.OutOrderDetailGaodeMapActivity;
import com.example.administrator.headpointclient.activity.OutOrderDetailMapActivity;
import com.example.administrator.headpointclient.activity.PaymentActivity;
import com.example.administrator.headpointclient.activity.RunlegEvaluateActivity;
import com.example.administrator.headpointclient.activity.RunlegOrderDetailActivity;
import com.example.administrator.headpointclient.activity.RunlegOrderDetailGaodeMapActivity;
import com.example.administrator.headpointclient.activity.RunlegOrderDetailMapActivity;
import com.example.administrator.headpointclient.activity.ShopEvaluateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.StubServer;

/** The 订单 tab's three lists, their actions, detail screens and courier tracking. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderJobsTest extends AppTestBase {

    /** The errand list shows first; cancel, confirm, evaluate, pay, and the tracking map with its poll. */
    @Test
    public void errandOrdersActOpenTheirDetailAndTrackTheRider() {
        MainActivity main = openOrderTab();
        // The errand list is the one selected at first, so its type icon uses the active image and
        // the take-out icon the inactive one.
        assertEquals(R.drawable.runleg_order_img, shownIcon(main, R.id.runleg_order_iv));
        assertEquals(R.drawable.out_order_un_img, shownIcon(main, R.id.out_order_iv));
        RecyclerView list = list(main, 0);

        // Errand rows map to order ids as position plus one: row 3 later starts the evaluate
        // screen with orderId 4.
        act(row(list, 1), R.id.radius_rl, "订单已取消，款项将原路退回");
        waitUntil("the cancelled order", () -> "已退款".equals(text(row(list, 1), R.id.state_tv)));
        act(row(list, 3), R.id.radius_rl, "已确认收货");
        waitUntil("the delivered order", () -> "去评价".equals(text(row(list, 3), R.id.radius_tv)));
        // After confirming, the same radius_rl button now reads as evaluate, so a second tap opens
        // the evaluate screen instead of the confirm dialog.
        click(row(list, 3).findViewById(R.id.radius_rl));
        assertEquals(4, started(main, RunlegEvaluateActivity.class).getIntExtra("orderId", -1));

        click(row(list, 2));
        ActivityController<RunlegOrderDetailGaodeMapActivity> tracking = open(main, RunlegOrderDetailGaodeMapActivity.class);
        // The first marker is taken as the rider and the second as the receiver, whose latitude
        // 30.28 matches the receiver set on the server.
        waitUntil("the rider and receiver", () -> markers(tracking.get()).size() == 2);
        Marker rider = markers(tracking.get()).get(0);
        assertEquals("骑手正在送货", rider.getTitle());
        assertEquals("骑手帮买中", rider.getSnippet());
        assertEquals(30.28, markers(tracking.get()).get(1).getPosition().latitude, 1e-6);
        assertEquals("感冒药一盒", text(tracking.get().getWindow().getDecorView(), R.id.goods_name_tv));
        // Advancing the main looper by 10 s triggers one rider poll. The new rider marker is a
        // different object from the one held in rider, which is how the redraw is detected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitUntil("the polled rider", () -> polls() == 1 && markers(tracking.get()).get(0) != rider);
        MapView map = tracking.get().findViewById(R.id.map_view);
        // The camera starts on the rider, checked to three decimals; tapping location_iv then
        // centres it on the receiver at 30.28.
        assertEquals(rider.getPosition().latitude, map.getMap().getCameraPosition().target.latitude, 1e-3);
        click(tracking.get().findViewById(R.id.location_iv));
        assertEquals(30.28, map.getMap().getCameraPosition().target.latitude, 1e-6);
        // The tracking screen is torn down here so its 10 s poll does not keep running while the
        // rest of the test idles the looper.
        tracking.pause().stop().destroy();

        click(row(list, 0).findViewById(R.id.radius_rl));
        RunlegOrderDetailActivity detail = open(main, RunlegOrderDetailActivity.class).get();
        waitUntil("the pay button", () -> detail.findViewById(R.id.pay_btn).getVisibility() == View.VISIBLE);
        assertEquals("豆浆两杯，包子四个", text(detail.getWindow().getDecorView(), R.id.goods_name_tv));
        click(detail.findViewById(R.id.pay_btn));
        Intent pay = started(detail, PaymentActivity.class);
        // The pay type tells PaymentActivity which kind of order it pays: 2 for errands, 1 for
        // take-out and 3 for coupons in these tests. The order id travels as a String, not an int.
        assertEquals(2, pay.getIntExtra("type", 0));
        assertEquals("1", pay.getStringExtra("orderId"));
    }

    /** Take-out list paging, cancel, refund, confirm, evaluate; the detail's pay, call and courier; the map. */
    @Test
    public void takeOutOrdersPageActOpenTheirDetailAndTrackTheRider() {
        MainActivity main = openOrderTab();
        // order_out_re switches the order tab to take-out orders; the list is then read again from
        // sub-tab 0.
        click(main.findViewById(R.id.order_out_re));
        RecyclerView list = list(main, 0);
        waitUntil("the first page", () -> rows(list) == 10);
        // Scrolling to position 10 brings the load-more footer into view once ten rows are shown,
        // and the eleventh row arriving shows that the second page was fetched.
        row(list, 10);
        waitUntil("the second page", () -> rows(list) == 11);

        act(row(list, 1), R.id.item_out_order_one_tv, "订单已取消，款项将原路退回");
        waitUntil("the cancelled order", () -> "已退款".equals(text(row(list, 1), R.id.item_out_order_state)));
        act(row(list, 2), R.id.item_out_order_one_tv, "退款申请已提交，请等待商家处理");
        waitUntil("the refund asked", () -> "退款中".equals(text(row(list, 2), R.id.item_out_order_state)));
        act(row(list, 4), R.id.item_out_order_one_tv, "已确认收货");
        waitUntil("the received order", () -> "去评价".equals(text(row(list, 4), R.id.item_out_order_one_tv)));
        click(row(list, 4).findViewById(R.id.item_out_order_one_tv));
        Intent evaluate = started(main, OutEvaluateActivity.class);
        // Take-out row 4 is order 5, and the evaluate intent also carries the shop name.
        assertEquals(5, evaluate.getIntExtra("orderId", -1));
        assertEquals("鲜味小厨", evaluate.getStringExtra("shopName"));

        click(row(list, 0).findViewById(R.id.item_out_order_one_tv));
        OutOrderDetailActivity unpaid = open(main, OutOrderDetailActivity.class).get();
        waitUntil("the pay button", () -> unpaid.findViewById(R.id.payment_tv).getVisibility() == View.VISIBLE);
        // The call buttons end in an ACTION_CALL intent, so the permission is granted before call
        // is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals(Uri.parse("tel:057188880001"), call(unpaid, R.id.call_merchat_ll, "057188880001"));
        click(unpaid.findViewById(R.id.payment_tv));
        Intent pay = started(unpaid, PaymentActivity.class);
        assertEquals(1, pay.getIntExtra("type", 0));
        assertEquals("1", pay.getStringExtra("orderId"));

        click(row(list, 5));
        OutOrderDetailActivity done = open(main, OutOrderDetailActivity.class).get();
        waitUntil("the courier", () -> "张师傅".equals(text(done.getWindow().getDecorView(), R.id.runleg_name_tv)));
        assertEquals(View.VISIBLE, done.findViewById(R.id.head_rl).getVisibility());
        assertEquals("98%", text(done.getWindow().getDecorView(), R.id.satisfaction_tv));
        assertEquals(Uri.parse("tel:13700137001"), call(done, R.id.call_runleg_iv, "13700137001"));

        click(row(list, 3));
        OutOrderDetailGaodeMapActivity tracking = open(main, OutOrderDetailGaodeMapActivity.class).get();
        waitUntil("the rider, shop and receiver", () -> markers(tracking).size() == 3);
        assertEquals("骑手正在取货", markers(tracking).get(0).getTitle());
        // Only the first four characters are compared, so the distance that follows in the snippet
        // is not checked.
        assertEquals("距离商家", markers(tracking).get(0).getSnippet().substring(0, 4));
        // Markers come as rider, shop, receiver; the shop latitude 30.2768 is the same one the
        // coupon test later reads from the navigation link.
        assertEquals(30.2768, markers(tracking).get(1).getPosition().latitude, 1e-6);
        assertEquals(30.28, markers(tracking).get(2).getPosition().latitude, 1e-6);
        assertEquals("骑手正在取货", text(tracking.getWindow().getDecorView(), R.id.tt));
        Marker rider = markers(tracking).get(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitUntil("the polled rider", () -> polls() == 1 && markers(tracking).get(0) != rider);
    }

    /** Coupon orders by status, their vouchers, refund, evaluate, and the unpaid order's pay, call and navigate. */
    @Test
    public void couponOrdersShowVouchersRefundEvaluateAndPay() {
        MainActivity main = openOrderTab();
        click(main.findViewById(R.id.order_shop_re));
        // Sub-tab 2 of the coupon orders holds the orders still to be redeemed, which is exactly
        // one in the seeded data.
        RecyclerView toRedeem = list(main, 2);
        waitUntil("the order to redeem", () -> rows(toRedeem) == 1);
        click(row(toRedeem, 0));
        CouponOrderDetailActivity vouchers = open(main, CouponOrderDetailActivity.class).get();
        RecyclerView codes = vouchers.findViewById(R.id.recycle);
        waitUntil("two voucher codes", () -> rows(codes) == 2);
        assertEquals("未核销", text(row(codes, 1), R.id.code_state_tv));
        // A voucher code is checked only by its length of twelve characters, not its value.
        assertEquals(12, text(row(codes, 1), R.id.code_tv).length());
        assertEquals(View.VISIBLE, vouchers.findViewById(R.id.refund_rl).getVisibility());
        assertTrue(text(vouchers.getWindow().getDecorView(), R.id.end_time_tv).contains("至"));

        RecyclerView all = list(main, 0);
        waitUntil("all six orders", () -> rows(all) == 6);
        act(row(all, 1), R.id.item_shop_order_one_tv, "退款成功，款项将原路退回");
        waitUntil("the refunded order", () -> "已退款".equals(text(row(all, 1), R.id.item_shop_order_state)));
        // Coupon row 2 already shows its evaluate button, so no confirm step is needed; it is
        // order 3.
        click(row(all, 2).findViewById(R.id.item_shop_order_one_tv));
        Intent evaluate = started(main, ShopEvaluateActivity.class);
        assertEquals(3, evaluate.getIntExtra("orderId", -1));
        assertEquals("双人午市套餐券", evaluate.getStringExtra("goodsName"));

        click(row(all, 0));
        CouponOrderDetailPayActivity unpaid = open(main, CouponOrderDetailPayActivity.class).get();
        waitUntil("the order", () -> "双人午市套餐券".equals(text(unpaid.getWindow().getDecorView(), R.id.goods_name_tv)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals(Uri.parse("tel:057188880001"), call(unpaid, R.id.call_shop_tv, "057188880001"));
        // Registering this package gives the navigation dialog an installed map app to list. The
        // first row of the dialog's list is then tapped, and its intent carries the shop's
        // coordinates as query parameters.
        installPackage("com.autonavi.minimap");
        click(unpaid.findViewById(R.id.navigation_ll));
        RecyclerView maps = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        click(row(maps, 0));
        Uri navigate = shadowOf(unpaid).getNextStartedActivity().getData();
        assertEquals("30.2768", navigate.getQueryParameter("lat"));
        assertEquals("120.1589", navigate.getQueryParameter("lon"));
        click(unpaid.findViewById(R.id.pay_btn));
        Intent pay = started(unpaid, PaymentActivity.class);
        assertEquals(3, pay.getIntExtra("type", 0));
        assertEquals("1", pay.getStringExtra("orderId"));
    }

    /** Each state of the three lists shows its label and only its own buttons. */
    @Test
    public void eachStateShowsItsLabelAndButtons() {
        MainActivity main = openOrderTab();
        RecyclerView errands = list(main, 0);
        waitUntil("the errands", () -> rows(errands) == 8);
        // Each entry is the state label followed by the visible buttons of one row. An entry with
        // no button, such as "已接单", means every button view was hidden or empty.
        assertEquals(Arrays.asList("待付款 去付款", "待接单 取消订单", "已接单", "已取货 确认收货", "已送达 去评价", "已送达",
                "已取消", "已退款"), shown(errands, R.id.state_tv, R.id.radius_tv));

        click(main.findViewById(R.id.order_out_re));
        RecyclerView takeOut = list(main, 0);
        waitUntil("the take-out orders", () -> rows(takeOut) == 10);
        row(takeOut, 10);
        waitUntil("the second page", () -> rows(takeOut) == 11);
        // Eleven take-out rows come from a first page of ten plus one on the second, so the last
        // entry is only visible after scrolling to the footer.
        assertEquals(Arrays.asList("待付款 去付款", "已付款 取消订单", "商家已接单 申请退款", "跑腿已接单", "已取货 确认收货",
                "已完成 申请退款 去评价", "已过期", "退款中", "已退款", "拒绝退款", "已完成 申请退款"),
                shown(takeOut, R.id.item_out_order_state, R.id.item_out_order_two_tv, R.id.item_out_order_one_tv));

        click(main.findViewById(R.id.order_shop_re));
        RecyclerView coupons = list(main, 0);
        waitUntil("the coupon orders", () -> rows(coupons) == 6);
        assertEquals(Arrays.asList("待付款 去付款", "待核销 申请退款", "已核销 去评价", "已失效", "已核销", "已退款"),
                shown(coupons, R.id.item_shop_order_state, R.id.item_shop_order_two_tv, R.id.item_shop_order_one_tv));
    }

    /** A button left from an older state is refused by the server, whose message shows. */
    @Test
    public void anActionInAStateThatChangedIsRefused() throws Exception {
        MainActivity main = openOrderTab();
        click(main.findViewById(R.id.order_out_re));
        RecyclerView list = list(main, 0);
        waitUntil("the take-out orders", () -> rows(list) == 10);
        // Another device of the user refunds the order straight at the server.
        api("user/order/order_refund", "id", "2");
        act(row(list, 1), R.id.item_out_order_one_tv, "该订单当前不能取消");
    }

    /** The tracking screens poll the rider every 10 s while open and stop once closed. */
    @Test
    public void trackingPollStopsWhenTheScreenCloses() throws Exception {
        loginSeededUser();
        for (Class<? extends Activity> screen : Arrays.asList(OutOrderDetailGaodeMapActivity.class,
                RunlegOrderDetailGaodeMapActivity.class)) {
            // Clearing the log resets polls to zero for each of the two screens, since polls
            // counts logged requests rather than keeping its own counter.
            ShadowLog.clear();
            ActivityController<? extends Activity> tracking = Robolectric.buildActivity(screen,
                    new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderId", 4)).setup();
            waitUntil("the markers", () -> !markers(tracking.get()).isEmpty());
            // Twenty seconds of looper time at one poll every 10 s gives the two polls awaited
            // below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            waitUntil("two polls", () -> polls() == 2);
            tracking.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            // After the looper runs past three more poll periods, the short real-time sleep leaves
            // room for a request running off the main thread to reach the log before the count is
            // checked again.
            Thread.sleep(300);
            assertEquals(2, polls());
        }
    }

    /** A detail screen whose order did not load leaves its pay, call and locate buttons idle. */
    @Test
    public void detailButtonsWaitForTheOrder() {
        loginSeededUser();
        // Only the pay and call buttons are tapped here; each screen must stay where it is and
        // start nothing.
        tapWithoutOrder(CouponOrderDetailPayActivity.class, R.id.pay_btn, R.id.call_shop_tv);
        tapWithoutOrder(CouponOrderDetailActivity.class, R.id.call_shop_tv);
        tapWithoutOrder(OutOrderDetailActivity.class, R.id.call_merchat_ll);
        tapWithoutOrder(OutOrderDetailGaodeMapActivity.class, R.id.call_runleg_iv, R.id.call_merchat_ll, R.id.location_iv);
        tapWithoutOrder(OutOrderDetailMapActivity.class, R.id.call_runleg_iv, R.id.call_merchat_ll, R.id.location_iv);
        tapWithoutOrder(RunlegOrderDetailGaodeMapActivity.class, R.id.call_runleg_iv, R.id.location_iv);
        tapWithoutOrder(RunlegOrderDetailMapActivity.class, R.id.call_runleg_iv, R.id.location_iv);
    }

    /** The Baidu tracking map draws an order with no rider yet: the shop and receiver, no bubble, no error. */
    @Test
    public void baiduTrackingDrawsAnOrderWithNoRider() {
        loginSeededUser();
        ShadowLog.clear();
        OutOrderDetailMapActivity tracking = Robolectric.buildActivity(OutOrderDetailMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OutOrderDetailMapActivity.class).putExtra("orderId", 1)).setup().get();
        waitUntil("the order", () -> "鲜味小厨".equals(text(tracking, R.id.shop_name_tv)));
        // Two overlays mean the shop and the receiver only, since order 1 has no rider to draw.
        assertEquals(2, ((com.baidu.mapapi.map.MapView) tracking.findViewById(R.id.map_view)).getMap().getOverlays().size());
        // The request's subscriber logs any error the drawing threw under this tag.
        assertEquals(0, ShadowLog.getLogsForTag("tyxError").size());
    }

    /** Each list asks a failed later page again from its footer, and starts at its first page when shown again. */
    @Test
    public void eachListRetriesAFailedPageAndStartsAgainWhenShownAgain() throws Exception {
        loginSeededUser();
        // With the extra orders every list has eleven rows: errands 8 plus 3, take-out 11, coupons
        // 6 plus 5. The tenth position is therefore a load-more footer in each list.
        addOrders();
        MainActivity main = openOrderTab();
        for (int typeButton : new int[]{R.id.order_runleg_re, R.id.order_out_re, R.id.order_shop_re}) {
            click(main.findViewById(typeButton));
            RecyclerView list = list(main, 0);
            waitUntil("the first page", () -> rows(list) == 10);
            // Stopping the stub makes the footer's request for page two fail, so the footer shows
            // its failure view.
            StubServer.stop();
            waitUntil("the failed page", () -> row(list, 10).findViewById(R.id.custom_load_more_fail).isShown());
            // The restarted stub is stored in the shared server field, then logged into and given
            // the extra orders before the retry.
            server = StubServer.start();
            loginSeededUser();
            addOrders();
            // Tapping the failed footer asks the second page again.
            click(row(list, 10));
            waitUntil("the second page", () -> rows(list) == 11);
            // Scrolling back to the top before switching sub-tabs; coming back to sub-tab 0 must
            // show only the first ten rows again.
            row(list, 0);
            list(main, 1);
            list(main, 0);
            waitUntil("the first page again", () -> rows(list) == 10);
        }
    }

    /** The order tab made again with its screen shows its list once. */
    @Test
    public void aRecreatedOrderTabShowsItsListOnce() {
        loginSeededUser();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Child 2 of main_tab is the order tab, the same index openOrderTab uses.
        click(((ViewGroup) controller.get().findViewById(R.id.main_tab)).getChildAt(2));
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // A single child means the recreated tab did not stack a second list over the restored
        // one.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.order_fragment)).getChildCount());
    }

    // ------------------------------------------------------------------ helpers

    /** Three more errands and five more coupon orders, so that each list has a second page as the take-out one. */
    private static void addOrders() {
        // Each call creates one errand with no tip for the seeded user's own mobile number as
        // receiver.
        for (int i = 0; i < 3; i++) {
            api("user/order_delivery/order_user_delivery_create", "type", "1", "description", "矿泉水一箱",
                    "end_address", "文三路100号", "end_mobile", USER_MOBILE, "end_lat", "30.28", "end_lng", "120.16",
                    "tip_price", "0");
        }
        for (int i = 0; i < 5; i++) {
            // Each call buys one unit of goods 202, giving one more coupon order.
            api("user/order_coupon/order_coupon_create", "gid", "202", "num", "1");
        }
    }

    /** Opens the screen on an order that does not exist, waits for the refusal and taps each button. */
    private static void tapWithoutOrder(Class<? extends Activity> screen, int... buttons) {
        // Recorded toasts are cleared once per screen before it is built.
        ShadowToast.reset();
        // Order id 99 is one the server refuses, so the screen gets no order and the buttons have
        // nothing to act on.
        Activity shown = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderId", 99)).setup().get();
        waitForToast("订单不存在");
        for (int button : buttons) {
            click(shown.findViewById(button));
            // A null next started activity is how a tap is shown to have done nothing; a call
            // button that opened its dialog would still start nothing, so this checks only started
            // screens.
            assertNull(shadowOf(shown).getNextStartedActivity());
        }
    }

    /** MainActivity with the seeded user logged in, on its 订单 tab. */
    private MainActivity openOrderTab() {
        loginSeededUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 2 of the bottom tab bar opens the order tab; click idles the looper so its
        // fragment is in place before lists are read.
        click(((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(2));
        return main;
    }

    /** The list of the given sub-tab of the order list on screen. */
    private static RecyclerView list(MainActivity main, int tab) {
        // The pager is found among visible views only, so a view with the same id in a hidden part
        // of the hierarchy is not picked.
        ViewPager pager = (ViewPager) shownView(main.getWindow().getDecorView(), R.id.order_vp);
        pager.setCurrentItem(tab);
        // Idling after the page change lets the pager lay out the chosen page so its fragment view
        // can be read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.order_recycle);
    }

    /** The row at the given adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling alone does not lay out the row, so the looper is idled for 50 ms before the
        // view holder is looked up. A position the list cannot reach gives no holder and the call
        // fails.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The number of data rows, without the empty view and the load-more footer. */
    private static int rows(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Data rows are assumed to use view type 0; any other type, such as the footer, is not
            // counted.
            n += list.getAdapter().getItemViewType(i) == 0 ? 1 : 0;
        }
        return n;
    }

    /** Per row: the texts of the given views that are on screen, joined by spaces. */
    private static List<String> shown(RecyclerView list, int... ids) {
        List<String> out = new ArrayList<>();
        // rows is evaluated on each pass, and row scrolls to every index, so the list must already
        // hold all its rows when this is called.
        for (int i = 0; i < rows(list); i++) {
            View row = row(list, i);
            StringBuilder line = new StringBuilder();
            for (int id : ids) {
                View view = row.findViewById(id);
                // A view that is hidden or has empty text adds nothing, so a row with label "待付款"
                // and one visible button "去付款" gives "待付款 去付款".
                if (view.isShown() && !text(row, id).isEmpty()) {
                    line.append(line.length() == 0 ? "" : " ").append(text(row, id));
                }
            }
            out.add(line.toString());
        }
        return out;
    }

    /** Taps a row's action button, confirms the dialog and waits for the server's message. */
    private static void act(View row, int button, String message) {
        click(row.findViewById(button));
        // The latest dialog is the confirm prompt the button just opened, and its sure button
        // sends the request whose toast is awaited.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.customDialog_sure_bt));
        waitForToast(message);
    }

    /** Taps a call button, checks the number in the dialog, confirms it and returns the dialled number. */
    private static Uri call(Activity screen, int button, String number) {
        click(screen.findViewById(button));
        // The dialog text must be the number itself before it is confirmed, so a wrong phone in
        // the order fails here rather than at the dial intent.
        assertEquals(number, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.customDialog_contentTv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.customDialog_sure_bt));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        return dial.getData();
    }

    /** The intent of the next screen started from the given one, checked to be the expected screen. */
    private static Intent started(Activity from, Class<?> screen) {
        Intent next = waitForStarted(from);
        // Comparing the component's class name makes a tap that opened some other screen fail with
        // a clear mismatch.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Builds and sets up the screen from the intent that from just started, so the new screen gets
     * exactly the extras the app passed.
     */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup();
    }

    /**
     * Reads the markers of the map on screen; the tests treat index 0 as the rider and then the
     * shop, when present, before the receiver.
     */
    private static List<Marker> markers(Activity screen) {
        return ((MapView) screen.findViewById(R.id.map_view)).getMap().getMapScreenMarkers();
    }

    /** The rider location requests the app has sent. */
    private static long polls() {
        // A request counts once its LogInterceptor line starts with "request:" and names the rider
        // location endpoint.
        return ShadowLog.getLogsForTag("LogInterceptor").stream()
                .filter(l -> l.msg.startsWith("request:") && l.msg.contains("delivery_user_location")).count();
    }

    /**
     * Returns the resource id the shown drawable was created from, so a selected icon can be told
     * from an unselected one by id.
     */
    private static int shownIcon(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Depth-first search for the first visible view with the id; a hidden view ends the search of
     * its whole subtree.
     */
    private static View shownView(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Registers a package with the shadow package manager, with an ApplicationInfo, so lookups of
     * installed apps find it.
     */
    private static void installPackage(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * The 100 ms idle after the tap runs the work the click posts, including short delays, before
     * the next step reads the screen.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
