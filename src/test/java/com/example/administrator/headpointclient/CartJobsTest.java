/*
 * Drives a shop screen under Robolectric through its spec dialog and cart. Tests open a goods
 * row's spec dialog, choose specs and a quantity, confirm into the cart bar, then edit and clear
 * the cart sheet. Activities are built through MallJobsTest, which also supplies view lookup,
 * clicking, and the count of stock replies passed to answered around each spec choice. Login and
 * waiting come from AppTestBase. The @After hook has MallJobsTest destroy what it built, so no
 * screen outlives its test.
 */
package com.example.administrator.headpointclient;

import static com.example.administrator.headpointclient.MallJobsTest.click;
import static com.example.administrator.headpointclient.MallJobsTest.row;
import static com.example.administrator.headpointclient.MallJobsTest.skuDialog;
import static com.example.administrator.headpointclient.MallJobsTest.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.headpointclient.activity.LoginActivity;
import com.example.administrator.headpointclient.activity.ShopActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The spec dialog of a shop's goods and the shop's cart. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartJobsTest extends AppTestBase {

    @After
    public void destroyBuilt() {
        MallJobsTest.destroyAll();
    }

    @Test
    public void specChoiceFillsTheCartAndTheSheetChangesIt() throws InterruptedException {
        loginSeededUser();
        ShopActivity shop = openShop(0);
        View root = shop.getWindow().getDecorView();
        // This dish has two spec groups, and the title of the second group is shown in
        // two_classify_tv.
        View dialog = openSpec(root, "招牌红烧肉饭");
        assertEquals("辣度", text(dialog, R.id.two_classify_tv));
        TextView confirm = dialog.findViewById(R.id.confirm_btn);
        click(row(waitForText(dialog, "大份")));
        click(row(waitForText(dialog, "特辣")));
        // 大份 with 特辣 has no stock, so the button shows that text and is disabled before any price
        // is checked.
        waitUntil("no stock", () -> "没有库存".equals(confirm.getText().toString()) && !confirm.isEnabled());
        click(row(waitForText(dialog, "微辣")));
        // Switching to 微辣 enables the button again, with the 大份 price of 26.00.
        waitUntil("the price of 大份", () -> confirm.isEnabled() && "26.00".equals(text(dialog, R.id.price_tv)));
        // Raises the quantity to 2 before confirming, so the badge reads 2.
        click(dialog.findViewById(R.id.add_iv));
        click(confirm);
        View bar = shop.findViewById(R.id.shop_car);
        waitUntil("two in the cart", () -> "2".equals(text(bar, R.id.shop_car_num_tv)));
        View oneGroup = openSpec(root, "宫保鸡丁");
        // A goods with a single spec group leaves the second title empty and its list without
        // items.
        assertEquals("", text(oneGroup, R.id.two_classify_tv));
        assertEquals(0, ((RecyclerView) oneGroup.findViewById(R.id.two_classify_recycler)).getAdapter().getItemCount());
        chooseAndConfirm(oneGroup, "标准份", "18.00");
        waitUntil("three in the cart", () -> "3".equals(text(bar, R.id.shop_car_num_tv)));
        // The asserted figures agree with the goods plus one per unit: 2×26 + 18 = 70, plus 3 for
        // three units, gives 73.00. This matches the ￥3.0 in pageing_price_tv.
        assertEquals("73.00", text(bar, R.id.price_tv));
        assertEquals("￥3.0", text(shop, R.id.pageing_price_tv));

        // Tapping the bar shows the cart sheet, with one line per goods and spec combination.
        click(bar.findViewById(R.id.shop_car_re));
        View lines = shop.findViewById(R.id.shop_cart_recycle);
        click(row(waitForText(lines, "招牌红烧肉饭(大份/微辣)")).findViewById(R.id.add_iv));
        // One more 大份/微辣 gives 3×26 + 18 = 96, plus 4 for four units, which is 100.00.
        waitUntil("one more", () -> "100.00".equals(text(bar, R.id.price_tv)));
        click(row(waitForText(lines, "宫保鸡丁(标准份)")).findViewById(R.id.minus_iv));
        // Minus on a line whose quantity is one removes the line: 3×26 + 3 = 81.00, and the badge
        // still reads 3.
        waitUntil("the line deleted", () -> "81.00".equals(text(bar, R.id.price_tv)));
        assertEquals("3", text(bar, R.id.shop_car_num_tv));
        click(shop.findViewById(R.id.clean_shop_car_tv));
        // Clearing asks for confirmation in a custom dialog, and its sure button does the
        // clearing.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.customDialog_sure_bt));
        waitUntil("the cart cleared", () -> "0".equals(text(bar, R.id.price_tv)));
        // With an empty cart the total reads 0 and the count badge is hidden.
        assertEquals(View.GONE, bar.findViewById(R.id.shop_car_num_tv).getVisibility());
    }

    @Test
    public void quantityStaysBetweenOneAndTheLimit() throws InterruptedException {
        loginSeededUser();
        ShopActivity shop = openShop(7);
        View dialog = openSpec(shop.getWindow().getDecorView(), "双人套餐");
        click(dialog.findViewById(R.id.add_iv));
        // Before any spec is chosen, raising the quantity is refused with a toast.
        waitForToast("请选择规格！");
        // Records how many stock replies were seen before the choice and hands that count to
        // answered after the click.
        long stock = MallJobsTest.responses(MallJobsTest.STOCK);
        click(row(waitForText(dialog, "米饭")));
        MallJobsTest.answered(MallJobsTest.STOCK, stock);
        click(dialog.findViewById(R.id.add_iv));
        click(dialog.findViewById(R.id.add_iv));
        // The second raise passes the limit or stock of 米饭, so the quantity stays at 2.
        waitForToast("抱歉，当前商品超出限购或没有库存");
        assertEquals("2", text(dialog, R.id.num_tv));
        click(dialog.findViewById(R.id.minus_iv));
        click(dialog.findViewById(R.id.minus_iv));
        // The quantity never drops below one, so the second minus is refused.
        waitForToast("不能再减啦~");
        assertEquals("1", text(dialog, R.id.num_tv));
    }

    @Test
    public void loggedOutConfirmOpensLogin() throws InterruptedException {
        // Unlike the other tests, this one never logs in.
        ShopActivity shop = openShop(0);
        View dialog = openSpec(shop.getWindow().getDecorView(), "宫保鸡丁");
        // While logged out, the confirm button reads as a login prompt.
        assertEquals("立即登录", text(dialog, R.id.confirm_btn));
        chooseAndConfirm(dialog, "标准份", "18.00");
        // Confirming while logged out starts the login screen instead of filling the cart.
        Intent login = waitForStarted(shop);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** The shop as the home's category buttons open it. */
    private static ShopActivity openShop(int index) {
        // The index extra picks the category the shop opens on, as the home buttons pass it (0 and
        // 7 in these tests).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("index", index);
        ShopActivity shop = MallJobsTest.build(ShopActivity.class, intent);
        // Waits until the shop tabs are in place before any goods row is looked up.
        MallJobsTest.waitForShopTabs(shop);
        return shop;
    }

    private static View openSpec(View root, String goods) {
        // Each goods row has its own add icon, and that icon opens the spec dialog.
        click(row(waitForText(root, goods)).findViewById(R.id.item_add_iv));
        View dialog = skuDialog(root);
        // Waiting for the goods name inside the dialog ensures its content is filled before it is
        // returned.
        waitForText(dialog, goods);
        return dialog;
    }

    private static void chooseAndConfirm(View dialog, String spec, String price) throws InterruptedException {
        // Records the stock replies seen before the click and passes that count to answered after
        // it.
        long stock = MallJobsTest.responses(MallJobsTest.STOCK);
        click(row(waitForText(dialog, spec)));
        MallJobsTest.answered(MallJobsTest.STOCK, stock);
        // Confirms only once the button is enabled and the price matches, which shows the stock
        // reply for this spec has been applied.
        waitUntil("the stock of " + spec, () -> dialog.findViewById(R.id.confirm_btn).isEnabled()
                && price.equals(text(dialog, R.id.price_tv)));
        click(dialog.findViewById(R.id.confirm_btn));
    }
}
