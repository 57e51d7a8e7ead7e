/*
 * Exercises the 我的 tab and the screens it reaches: head upload, address management with the map
 * and region pickers, default addresses, the errand address pickers, settings, feedback, logout
 * and cache clearing. These tests use their own helpers. Here click and type run only the
 * main-looper work already due, without moving the clock, while rowWith advances the clock 50 ms
 * on each check. open waits for the next started intent, checks its target and builds that screen
 * fully set up; those screens are not added to MallJobsTest's BUILT.
 */
package com.example.administrator.headpointclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.example.administrator.headpointclient.activity.AboutUsActivity;
import com.example.administrator.headpointclient.activity.AddressAddEditActivity;
import com.example.administrator.headpointclient.activity.AddressManageActivity;
import com.example.administrator.headpointclient.activity.AddressMapActivity;
import com.example.administrator.headpointclient.activity.EvaluateActivity;
import com.example.administrator.headpointclient.activity.FindPasswordActivity;
import com.example.administrator.headpointclient.activity.GaodeAddressMapActivity;
import com.example.administrator.headpointclient.activity.LoginActivity;
import com.example.administrator.headpointclient.activity.MainActivity;
import com.example.administrator.headpointclient.activity.ProvincesActivity;
import com.example.administrator.headpointclient.activity.RedPageActivity;
import com.example.administrator.headpointclient.activity.SettingActivity;
import com.example.administrator.headpointclient.activity.SplashActivity;
import com.example.administrator.headpointclient.activity.SuggestActivity;
import com.example.administrator.headpointclient.fragment.MyFragment;
import com.example.administrator.headpointclient.fragment.NewTakeToSendFragment;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.server.StubServer;

/** The 我的 tab, its addresses, profile and avatar, settings, feedback and logout. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyJobsTest extends AppTestBase {

    /** The tab shows the user and counts, a picked head is uploaded and saved, each row opens its screen. */
    @Test
    public void myTabShowsTheUserTakesANewHeadAndOpensItsRows() throws Exception {
        // Logs in and opens the tab, then checks the name and the counts. A picked 8x8 PNG must be
        // uploaded, and the saved head URL must serve the same bytes. Each listed row must open
        // its screen, and the service line must dial after confirmation.
        MainActivity main = openMyTab();
        View my = myFragment(main).getView();
        assertEquals("小明", text(my, R.id.my_name));
        waitUntil("the counts", () -> text(my, R.id.my_red_page_num).equals("4") && text(my, R.id.my_evaluate_tv).equals("2"));

        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Read before the pick so the wait can detect that LoginHelper now holds a different head.
        String oldHead = LoginHelper.getHead();
        click(my.findViewById(R.id.my_icon));
        Intent pick = started(main, ImageGridActivity.class);
        ImageItem item = new ImageItem();
        item.path = picked.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Delivers the picker's result as if one image had been chosen, using the picker's result
        // code and extra key.
        shadowOf(main).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        waitUntil("the new head saved", () -> !oldHead.equals(LoginHelper.getHead()));
        // Fetches the saved head URL over HTTP and compares it byte for byte with the file that
        // was picked.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), fetch(LoginHelper.getHead()));

        int[] rows = {R.id.my_setting_re, R.id.my_address_manager_re, R.id.my_about_us_re, R.id.my_red_page_lin, R.id.my_evaluate_lin};
        Class<?>[] screens = {SettingActivity.class, AddressManageActivity.class, AboutUsActivity.class, RedPageActivity.class, EvaluateActivity.class};
        // rows and screens are parallel arrays: tapping rows[i] must start screens[i]. Only
        // AboutUsActivity is built, to check its version text.
        for (int i = 0; i < rows.length; i++) {
            click(my.findViewById(rows[i]));
            Intent next = started(main, screens[i]);
            if (screens[i] == AboutUsActivity.class) {
                Activity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
                assertEquals("版本 1.0", text(about.getWindow().getDecorView(), R.id.about_version_tv));
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(my.findViewById(R.id.service_tel_rl));
        sure();
        Intent call = waitForStarted(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:12345678900", call.getDataString());
    }

    /** An address added with the map's drag and the region picker, then edited by a map search, then deleted. */
    @Test
    public void addressAddedOnTheMapEditedBySearchAndDeleted() {
        // Adds an address whose spot is picked by dragging the map and whose region is picked in
        // three steps. It then edits the spot through a map search and deletes the address,
        // leaving the seeded address in place.
        MainActivity main = openMyTab();
        click(myFragment(main).getView().findViewById(R.id.my_address_manager_re));
        ActivityController<AddressManageActivity> manage = Robolectric.buildActivity(AddressManageActivity.class,
                started(main, AddressManageActivity.class)).setup();
        RecyclerView list = manage.get().findViewById(R.id.add_address_recycle);
        // Waits for the seeded address so the list is known to be loaded before adding.
        row(list, "杭州市西湖区黄龙路5号A座12楼");
        click(manage.get().findViewById(R.id.add_address_lin));
        // The list is paused while other screens cover it. Resuming it later runs its onResume,
        // after which the new or edited row is expected.
        manage.pause();
        AddressAddEditActivity add = open(manage.get(), AddressAddEditActivity.class);
        type(add, R.id.name_ed, "赵六");
        click(add.findViewById(R.id.women_rb));
        type(add, R.id.phone_ed, "13700137000");
        click(add.findViewById(R.id.address_re));
        GaodeAddressMapActivity map = open(add, GaodeAddressMapActivity.class);
        waitUntil("the device located", () -> "杭州市".equals(text(map.getWindow().getDecorView(), R.id.city_name_tv)));
        ((MapView) map.findViewById(R.id.map_view)).getMap().dragTo(new LatLng(30.273350, 120.154300));
        waitUntil("the POIs around the new centre", () -> "湖滨小区".equals(text(map.getWindow().getDecorView(), R.id.tv)));
        click(row(map.findViewById(R.id.recycler), "湖滨小区"));
        assertTrue(map.isFinishing());
        type(add, R.id.door_num_ed, "2幢101");
        click(add.findViewById(R.id.provinces_re));
        ProvincesActivity region = open(add, ProvincesActivity.class);
        RecyclerView regions = region.findViewById(R.id.station_recycle);
        // Province, city and district are tapped in order. The last tap finishes the picker, and
        // the form shows the three names joined by spaces.
        for (String name : new String[]{"浙江省", "杭州市", "上城区"}) {
            click(row(regions, name));
        }
        assertTrue(region.isFinishing());
        assertEquals("浙江省 杭州市 上城区", text(add.getWindow().getDecorView(), R.id.provinces_tv));
        click(add.findViewById(R.id.confirm_btn));
        waitUntil("the address added", add::isFinishing);
        manage.resume();
        // A row's text is the spot's name followed by the door number, e.g. "湖滨小区" plus "2幢101".
        click(row(list, "湖滨小区2幢101").findViewById(R.id.edit_lin));
        manage.pause();
        AddressAddEditActivity edit = open(manage.get(), AddressAddEditActivity.class);
        assertEquals("赵六", text(edit.getWindow().getDecorView(), R.id.name_ed));
        assertTrue(((CompoundButton) edit.findViewById(R.id.women_rb)).isChecked());
        click(edit.findViewById(R.id.address_re));
        GaodeAddressMapActivity search = open(edit, GaodeAddressMapActivity.class);
        waitUntil("the device located", () -> "杭州市".equals(text(search.getWindow().getDecorView(), R.id.city_name_tv)));
        type(search, R.id.ed, "便利店");
        click(row(search.findViewById(R.id.search_recycler), "好邻居便利店(延安路店)"));
        click(edit.findViewById(R.id.confirm_btn));
        waitUntil("the address edited", edit::isFinishing);
        manage.resume();
        View edited = row(list, "好邻居便利店(延安路店)2幢101");
        // The edit must replace the old row, not add a second one.
        assertNull(rowWith(list, "湖滨小区2幢101"));
        click(edited.findViewById(R.id.delete_lin));
        sure();
        // Deletion goes through a confirmation dialog. The wait also requires the seeded address
        // to remain.
        waitUntil("the address deleted", () -> rowWith(list, "好邻居便利店(延安路店)2幢101") == null
                && rowWith(list, "杭州市西湖区黄龙路5号A座12楼") != null);
    }

    /** Checking another address's default flag leaves that one the only default. */
    @Test
    public void defaultFlagStaysOnOneAddress() {
        // The seeded default starts checked and disabled. Checking another address reloads the
        // list; afterwards the old default is unchecked, exactly one laid-out row is checked, and
        // it is the newly chosen one.
        loginSeededUser();
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressManageActivity.class)).setup().get();
        RecyclerView list = manage.findViewById(R.id.add_address_recycle);
        CheckBox old = row(list, "杭州市西湖区文三路100号3幢502室").findViewById(R.id.default_check);
        assertTrue(old.isChecked() && !old.isEnabled());
        click(row(list, "杭州市西湖区黄龙路5号A座12楼").findViewById(R.id.default_check));
        waitUntil("the list reloaded", () -> rowWith(list, "杭州市西湖区文三路100号3幢502室") != null
                && !((CheckBox) rowWith(list, "杭州市西湖区文三路100号3幢502室").findViewById(R.id.default_check)).isChecked());
        int checked = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            checked += ((CheckBox) list.getChildAt(i).findViewById(R.id.default_check)).isChecked() ? 1 : 0;
        }
        assertEquals(1, checked);
        assertTrue(((CheckBox) row(list, "杭州市西湖区黄龙路5号A座12楼").findViewById(R.id.default_check)).isChecked());
    }

    /** A refresh that fails on returning to the list leaves none of the old rows to tap. */
    @Test
    public void failedRefreshLeavesNoStaleRows() {
        // The server is stopped after the list loads, and a pause and resume sends the refresh.
        // When refreshing ends, the earlier row must be gone.
        loginSeededUser();
        ActivityController<AddressManageActivity> manage = Robolectric.buildActivity(AddressManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressManageActivity.class)).setup();
        RecyclerView list = manage.get().findViewById(R.id.add_address_recycle);
        row(list, "杭州市西湖区黄龙路5号A座12楼");
        StubServer.stop();
        manage.pause().resume();
        SwipeRefreshLayout refresh = manage.get().findViewById(R.id.add_address_refresh);
        waitUntil("the refresh failed", () -> !refresh.isRefreshing());
        assertNull(rowWith(list, "杭州市西湖区黄龙路5号A座12楼"));
    }

    /** Both map pickers show the address of a spot with no place near, and no rows. */
    @Test
    public void mapPickersShowTheAddressWhereNoPlaceIsNear() {
        // Both pickers first list places around the fix. Dragging to 31.5, 122.5, where no place
        // is listed, must show an address starting with "杭州市" in place of a place name, and must
        // remove the earlier rows.
        GaodeAddressMapActivity gaode = Robolectric.buildActivity(GaodeAddressMapActivity.class).setup().get();
        waitUntil("the places around the fix", () -> "延安路中心广场".equals(text(gaode, R.id.tv)));
        ((MapView) gaode.findViewById(R.id.map_view)).getMap().dragTo(new LatLng(31.5, 122.5));
        waitUntil("the address of the spot", () -> text(gaode, R.id.tv).startsWith("杭州市"));
        assertNull(rowWith(gaode.findViewById(R.id.recycler), "延安路中心广场"));

        AddressMapActivity baidu = Robolectric.buildActivity(AddressMapActivity.class).setup().get();
        waitUntil("the places around the fix", () -> "延安路中心广场".equals(text(baidu, R.id.tv)));
        ((com.baidu.mapapi.map.MapView) baidu.findViewById(R.id.map_view)).getMap()
                .dragTo(new com.baidu.mapapi.model.LatLng(31.5, 122.5));
        waitUntil("the address of the spot", () -> text(baidu, R.id.tv).startsWith("杭州市"));
        assertNull(rowWith(baidu.findViewById(R.id.recycler), "延安路中心广场"));
    }

    /**
     * The Baidu map picker refuses a search typed before the fix, sends places whose latitude has
     * more decimals than their longitude from both lists, and stops hearing events once closed.
     */
    @Test
    public void baiduMapPickerSendsPlacesWithLongLatitudes() {
        // Dragging to 29.605, 119.042 lists "千岛湖游船码头", and tapping it finishes the picker.
        AddressMapActivity map = Robolectric.buildActivity(AddressMapActivity.class).setup().get();
        waitUntil("the places around the fix", () -> "延安路中心广场".equals(text(map, R.id.tv)));
        ((com.baidu.mapapi.map.MapView) map.findViewById(R.id.map_view)).getMap()
                .dragTo(new com.baidu.mapapi.model.LatLng(29.605, 119.042));
        click(row(map.findViewById(R.id.recycler), "千岛湖游船码头"));
        assertTrue(map.isFinishing());

        // Resumed without visible, so no fix has arrived yet and a typed search must be refused
        // with a toast. After visible and the fix, the same search lists the place, and tapping it
        // finishes the picker.
        ActivityController<AddressMapActivity> search = Robolectric.buildActivity(AddressMapActivity.class).create().start().resume();
        type(search.get(), R.id.ed, "千岛湖");
        assertEquals("定位失败!", latestToastText());
        search.visible();
        waitUntil("the device located", () -> "杭州市".equals(text(search.get(), R.id.city_name_tv)));
        type(search.get(), R.id.ed, "千岛湖");
        click(row(search.get().findViewById(R.id.search_recycler), "千岛湖游船码头"));
        assertTrue(search.get().isFinishing());
        search.pause().stop().destroy();
        // After destroy, the activity must no longer be registered on the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(search.get()));
    }

    /** When a province's cities fail to load, tapping the province again loads them. */
    @Test
    public void provinceTappedAgainAfterItsCitiesFailed() {
        ProvincesActivity region = Robolectric.buildActivity(ProvincesActivity.class).setup().get();
        RecyclerView regions = region.findViewById(R.id.station_recycle);
        View province = row(regions, "浙江省");
        // Stopped before the tap, so loading the cities fails. The wait ends when the loading
        // dialog closes.
        StubServer.stop();
        click(province);
        waitUntil("the cities failed", () -> !ShadowDialog.getLatestDialog().isShowing());
        StubServer.start();
        click(row(regions, "浙江省"));
        // Only the reappearance of a city row is checked, by waiting for it.
        row(regions, "杭州市");
    }

    /** The errand screen's pickers refuse the address chosen for the other end. */
    @Test
    public void pickersRefuseTheAddressOfTheOtherEnd() {
        // On MainActivity's errand fragment the end address is filled in automatically. Picking
        // that same address as the start must be refused with a toast, leaving the picker open,
        // while another address is accepted. The end picker must then refuse that start address
        // and leave the end unchanged.
        loginSeededUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View form = fragment(main, NewTakeToSendFragment.class).getView();
        waitUntil("the end address filled in", () -> !text(form, R.id.end_address_tv).equals("物品送到哪里去"));
        String end = text(form, R.id.end_address_tv);
        click(form.findViewById(R.id.start_tv));
        AddressManageActivity startPick = open(main, AddressManageActivity.class);
        // The form puts a space between the address and the door number, while list rows have
        // none. For example, "杭州市拱墅区湖墅南路200号 1单元301" matches the row "杭州市拱墅区湖墅南路200号1单元301".
        click(row(startPick.findViewById(R.id.add_address_recycle), end.replace(" ", "")));
        waitForToast("取货地址和收货地址不能相同！");
        assertFalse(startPick.isFinishing());
        click(row(startPick.findViewById(R.id.add_address_recycle), "杭州市拱墅区湖墅南路200号1单元301"));
        assertEquals("杭州市拱墅区湖墅南路200号 1单元301", text(form, R.id.start_address_tv));

        // Clears the recorded toasts so the second wait must see a new refusal toast, not the
        // first one.
        ShadowToast.reset();
        click(form.findViewById(R.id.end_tv));
        AddressManageActivity endPick = open(main, AddressManageActivity.class);
        click(row(endPick.findViewById(R.id.add_address_recycle), "杭州市拱墅区湖墅南路200号1单元301"));
        waitForToast("取货地址和收货地址不能相同！");
        assertFalse(endPick.isFinishing());
        assertEquals(end, text(form, R.id.end_address_tv));
    }

    /** Settings open the password screen, send feedback (an empty text refused) and log out. */
    @Test
    public void settingsSendFeedbackAndLogOut() {
        // Settings open the password screen. Feedback that is only spaces is refused and keeps the
        // screen open, while real text is sent and closes it. Logout, after confirmation, opens
        // login with isExit set, clears the token and finishes both MainActivity and settings.
        MainActivity main = openMyTab();
        click(myFragment(main).getView().findViewById(R.id.my_setting_re));
        SettingActivity setting = open(main, SettingActivity.class);
        click(setting.findViewById(R.id.login_password_rl));
        started(setting, FindPasswordActivity.class);
        click(setting.findViewById(R.id.suggest_rl));
        SuggestActivity suggest = open(setting, SuggestActivity.class);
        type(suggest, R.id.suggest_ed, "   ");
        click(suggest.findViewById(R.id.confirm_tv));
        waitForToast("请输入内容!");
        assertFalse(suggest.isFinishing());
        type(suggest, R.id.suggest_ed, "希望增加夜间配送");
        click(suggest.findViewById(R.id.confirm_tv));
        waitForToast("反馈成功！");
        assertTrue(suggest.isFinishing());

        click(setting.findViewById(R.id.exit_login_btn));
        sure();
        Intent login = started(setting, LoginActivity.class);
        assertTrue(login.getBooleanExtra("isExit", false));
        assertEquals("", LoginHelper.getToken());
        assertTrue(main.isFinishing() && setting.isFinishing());
    }

    /** The cache size counts the internal and external cache, and clearing leaves 0K. */
    @Test
    public void clearingTheCacheLeavesNothingCounted() throws Exception {
        // Mounts external storage so the external cache directory is available and counted. The
        // two files hold 3000 and 2048 bytes, which makes 5048 bytes; 5048 / 1024 = 4.93 when
        // rounded to two places, shown as "4.93KB".
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File inner = new File(RuntimeEnvironment.getApplication().getCacheDir(), "glide/a.bin");
        inner.getParentFile().mkdirs();
        Files.write(inner.toPath(), new byte[3000]);
        Files.write(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "b.bin").toPath(), new byte[2048]);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("4.93KB", text(setting.getWindow().getDecorView(), R.id.cache_tv));
        click(setting.findViewById(R.id.clean_rl));
        sure();
        assertEquals("0K", text(setting.getWindow().getDecorView(), R.id.cache_tv));
        // Clearing must empty the cache but keep the cache directory itself.
        assertTrue(RuntimeEnvironment.getApplication().getCacheDir().isDirectory());
    }

    /** Logs the seeded user in, lets the splash's auto-login save the user, and shows MainActivity's 我的 tab. */
    private MainActivity openMyTab() {
        // Logs in, lets the splash's auto-login save the user, then advances the looper by two
        // seconds so the splash starts MainActivity. open then checks that MainActivity was
        // started and builds it, and tab 3 is tapped.
        loginSeededUser();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil("the user saved by auto-login", () -> "小明".equals(LoginHelper.getName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = open(splash, MainActivity.class);
        click(((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(3));
        return main;
    }

    private static MyFragment myFragment(MainActivity main) {
        // Returns null when no MyFragment is attached, so chained getView calls would then throw.
        return fragment(main, MyFragment.class);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Searches depth-first, looking at each fragment before its child fragments, and returns the
     * first instance of the type or null.
     */
    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The intent of the next screen started from the given one, checked to be the expected screen. */
    private static Intent started(Activity from, Class<?> screen) {
        // Fails when the next started screen is not the expected one.
        Intent next = waitForStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the next screen the given one started. */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // The opened screen is set up completely, through resume and visible, before it is
        // returned.
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // idle runs only the tasks already due; unlike MallJobsTest's click, delayed tasks stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the right-hand button of the dialog on screen. */
    private static void sure() {
        // Taps the confirm button of the latest dialog; with no dialog shown, this throws instead
        // of tapping.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.customDialog_sure_bt));
    }

    /** Waits for the list row that shows the given text. */
    private static View row(RecyclerView list, String text) {
        // Polls rowWith, and each check advances the clock by 50 ms, so delayed work runs while
        // waiting.
        waitUntil("a row showing " + text, () -> rowWith(list, text) != null);
        return rowWith(list, text);
    }

    /** The list row that shows the given text, or null. */
    private static View rowWith(RecyclerView list, String text) {
        // Advances 50 ms before looking so that pending list updates are laid out. Only laid-out
        // children are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // A TextView, including an EditText, matches only when its whole text equals the given
        // text. Other views match if any descendant does.
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static byte[] fetch(String url) throws Exception {
        // Uses a new OkHttpClient, not the app's client. try-with-resources closes the response
        // after its body has been read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }
}
