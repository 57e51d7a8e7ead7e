/*
 * Runs errand ordering flows under Robolectric against the app's backend. The flows are help-buy
 * from the home tab or the 跑腿 screen, and take-to-send through the address book, map search and
 * region picker. Each flow then checks the stored order through the detail API and fetches the
 * uploaded voice file. Before each test the event bus is reset, record and storage permissions are
 * granted, the media player reports 1500 ms clips, and a seeded user logs in. Private helpers find
 * fragment pages and list rows by text, click and idle the main looper, and turn picker wheels.
 * Recording is faked by writing VOICE at the recorder's output path.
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
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.administrator.headpointclient.activity.AddressAddEditActivity;
import com.example.administrator.headpointclient.activity.AddressManageActivity;
import com.example.administrator.headpointclient.activity.AddressSearchGaodeActivity;
import com.example.administrator.headpointclient.activity.ErrandActivity;
import com.example.administrator.headpointclient.activity.GaodeAddressMapActivity;
import com.example.administrator.headpointclient.activity.HelpBuyActivity;
import com.example.administrator.headpointclient.activity.MainActivity;
import com.example.administrator.headpointclient.activity.NewErrandBuySubmitActivity;
import com.example.administrator.headpointclient.activity.PaymentActivity;
import com.example.administrator.headpointclient.activity.ProvincesActivity;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.fragment.BuyFragment;
import com.example.administrator.headpointclient.fragment.NewTakeToSendFragment;
import com.example.administrator.headpointclient.utils.record.AudioRecordButton;
import com.example.administrator.headpointclient.utils.record.MediaManager;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Help-buy and take-to-send errand orders, from the 跑腿 pages to the payment screen. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ErrandJobsTest extends AppTestBase {

    /**
     * These are the bytes a faked recording writes, and the file fetched from the stored
     * voice_path is compared against them.
     */
    private static final byte[] VOICE = "m4a voice note".getBytes();

    @Before
    public void freshApp() {
        // Clears the bus before the first test too, not only after each one.
        forgetSubscribers();
        // Both permissions are granted up front, so the talk button records without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every data source reports a 1500 ms duration, so playback ends within the two seconds
        // that the replay test idles.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        loginSeededUser();
    }

    /** As in a fresh process: no screens of other tests are left subscribed to events. */
    @After
    public void forgetSubscribers() {
        // With the static instance set to null, the next EventBus.getDefault() builds a new bus,
        // dropping subscribers registered by earlier screens.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @Test
    public void helpBuyOrderFromErrandTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View buy = page(main, BuyFragment.class);
        // The banner image being set shows the page has loaded its data.
        waitUntil("the banner", () -> ((ImageView) buy.findViewById(R.id.bg_iv)).getDrawable() != null);
        click(row(buy, R.id.recycle, "买早餐"));
        // start checks that the started intent targets the expected class before building that
        // activity.
        NewErrandBuySubmitActivity submit = start(NewErrandBuySubmitActivity.class, waitForStarted(main));
        // Without a chosen start, the order is priced as nearby buying at ￥6.0, with the located
        // end address and a distance of 0m.
        waitUntil("the nearby price", () -> "￥6.0".equals(text(submit, R.id.total_price_tv)));
        assertEquals("杭州市西湖区黄龙路5号 A座12楼", text(submit, R.id.end_address_tv));
        assertEquals("0m", text(submit, R.id.distanceTv));

        click(row(submit.findViewById(android.R.id.content), R.id.recycle, "豆浆"));
        click(submit.findViewById(R.id.tip_rl));
        // A tip wheel at 3 adds 3 to the 6.0 nearby price, which gives the ￥9.0 asserted below.
        pick(submit, 3);
        click(submit.findViewById(R.id.time_rl));
        // The three values go to the time picker's wheels in tree order, and the resulting text is
        // asserted below.
        pick(submit, 2, 2, 30);
        assertEquals("￥9.0", text(submit, R.id.total_price_tv));
        assertEquals("下午 03时:30分", text(submit, R.id.time_tv));

        // Passing true writes VOICE at the recorder's path, so there is a file to play and to
        // upload.
        String voice = record(submit.findViewById(R.id.talk_btn), true);
        click(submit.findViewById(R.id.play_re));
        // Playback goes through the static player of MediaManager, which player() reads by
        // reflection.
        assertEquals(DataSource.toDataSource(voice), shadowOf(player()).getDataSource());
        assertTrue(player().isPlaying());

        click(submit.findViewById(R.id.submit_order_btn));
        Intent pay = paymentStarted(submit);
        // The payment screen is started with a type extra of 2 for this order.
        assertEquals(2, pay.getIntExtra("type", 0));
        JsonObject order = api("user/order_delivery/order_user_delivery_detail", "id", pay.getStringExtra("orderId"))
                .getAsJsonObject("data");
        assertEquals("豆浆", order.get("description").getAsString());
        assertEquals("就近购买", order.get("start_address").getAsString());
        assertEquals("3.00", order.get("tip_price").getAsString());
        // The stored voice path serves back exactly the written bytes, and the local file is gone
        // once the order is sent.
        assertArrayEquals(VOICE, fetch(order.get("voice_path").getAsString()));
        assertFalse(new File(voice).exists());
        // The submit screen finishes itself after handing over to payment.
        assertTrue(submit.isFinishing());
    }

    @Test
    public void takeToSendOrderFromErrandActivity() throws Exception {
        ErrandActivity errand = Robolectric.buildActivity(ErrandActivity.class).setup().get();
        View form = page(errand, NewTakeToSendFragment.class);
        // Before any choice, the end address comes from the located position.
        waitUntil("the located end", () -> text(form, R.id.end_address_tv).equals("杭州市西湖区黄龙路5号 A座12楼"));

        click(form.findViewById(R.id.start_tv));
        // The start is chosen through the address book, and tapping a row returns that address to
        // the form.
        AddressManageActivity book = start(AddressManageActivity.class, waitForStarted(errand));
        click(row(book.getWindow().getDecorView(), R.id.add_address_recycle, "湖墅南路200号"));
        // Once both a start and an end are set, the price becomes ￥6.0.
        waitUntil("the price", () -> text(form, R.id.total_price_tv).equals("￥6.0"));

        click(form.findViewById(R.id.end_address_rl));
        // The end is entered as a new address: the name and phone are typed, the position comes
        // from the map search, and the region from the province picker.
        AddressAddEditActivity added = start(AddressAddEditActivity.class, waitForStarted(errand));
        ((EditText) added.findViewById(R.id.name_ed)).setText("赵先生");
        ((EditText) added.findViewById(R.id.phone_ed)).setText("13700137000");
        click(added.findViewById(R.id.address_re));
        GaodeAddressMapActivity map = start(GaodeAddressMapActivity.class, waitForStarted(added));
        waitUntil("the map fix", () -> text(map, R.id.city_name_tv).equals("杭州市"));
        ((EditText) map.findViewById(R.id.ed)).setText("银泰");
        click(row(map.getWindow().getDecorView(), R.id.search_recycler, "湖滨银泰购物中心"));
        click(added.findViewById(R.id.provinces_re));
        ProvincesActivity region = start(ProvincesActivity.class, waitForStarted(added));
        // Province, city and district are tapped in this order on the same list.
        for (String name : new String[]{"浙江省", "杭州市", "上城区"}) {
            click(row(region.getWindow().getDecorView(), R.id.station_recycle, name));
        }
        click(added.findViewById(R.id.confirm_btn));
        // The asserted end text keeps a trailing space after the place name.
        waitUntil("the new end", () -> text(form, R.id.end_address_tv).equals("湖滨银泰购物中心 "));

        click(form.findViewById(R.id.description_rl));
        SeekBar weight = errand.findViewById(R.id.seek_bar);
        // The description dialog has no handle of its own. It is found by climbing from its seek
        // bar to the first ancestor that holds the goods-type list.
        View dialog = weight;
        while (dialog.findViewById(R.id.recycle) == null) {
            dialog = (View) dialog.getParent();
        }
        click(row(dialog, R.id.recycle, "文件"));
        // Progress 3 shows as 8公斤 in the description, and the weighed price becomes ￥11.0 for the
        // 3.5km distance.
        weight.setProgress(3);
        click(dialog.findViewById(R.id.confirm_tv));
        waitUntil("the weighed price", () -> text(form, R.id.total_price_tv).equals("￥11.0"));
        assertEquals("(3.5km)", text(form, R.id.distanceTv));
        assertEquals("文件,8公斤", text(form, R.id.description_tv));
        click(form.findViewById(R.id.tip_rl));
        // A tip of 5, which the stored tip_price later confirms as 5.00.
        pick(errand, 5);
        click(form.findViewById(R.id.time_rl));
        pick(errand, 1, 9, 0);
        assertEquals("上午 10时:00分", text(form, R.id.time_tv));
        // The path is not needed here; only the upload of the note is checked.
        record(form.findViewById(R.id.talk_btn), true);

        click(form.findViewById(R.id.submit_order_btn));
        Intent pay = paymentStarted(errand);
        JsonObject order = api("user/order_delivery/order_user_delivery_detail", "id", pay.getStringExtra("orderId"))
                .getAsJsonObject("data");
        assertEquals("文件", order.get("description").getAsString());
        assertEquals("李女士", order.get("start_receiver").getAsString());
        // end_mobile is the phone typed on the new address.
        assertEquals("13700137000", order.get("end_mobile").getAsString());
        assertEquals("5.00", order.get("tip_price").getAsString());
        assertArrayEquals(VOICE, fetch(order.get("voice_path").getAsString()));
        // After the order is placed, the form resets to the start prompt, the default description,
        // a zero price and no voice row.
        assertEquals("物品从哪里发出", text(form, R.id.start_address_tv));
        assertEquals("其它,小于5公斤", text(form, R.id.description_tv));
        assertEquals("￥0.0", text(form, R.id.total_price_tv));
        assertEquals(View.GONE, form.findViewById(R.id.play_re).getVisibility());
    }

    /** The take-to-send page's view made anew (detached and attached again) hears the address events. */
    @Test
    public void takeToSendPageMadeAgainHearsTheAddresses() {
        ErrandActivity errand = Robolectric.buildActivity(ErrandActivity.class).setup().get();
        FragmentManager manager = errand.getSupportFragmentManager();
        // The second fragment of the activity is expected to be the take-to-send page, and the
        // assertion below guards that position.
        Fragment send = manager.getFragments().get(1);
        assertTrue(send instanceof NewTakeToSendFragment);
        // Detaching and attaching again destroys the fragment's view and creates it anew, while
        // the fragment instance stays.
        manager.beginTransaction().detach(send).commitNow();
        manager.beginTransaction().attach(send).commitNow();
        View form = page(errand, NewTakeToSendFragment.class);
        // Posts the start-address event directly, and the new view shows the address and floor
        // joined by a space.
        EventBus.getDefault().post(new EventClass.SelectStartAddress("湖墅南路200号", "30.29", "120.15", "13700137000", "李女士", "女士", "3楼"));
        assertEquals("湖墅南路200号 3楼", text(form, R.id.start_address_tv));
    }

    /** 指定购买 is priced from the searched start to the chosen end, and refused without a start. */
    @Test
    public void designatedPurchaseIsPricedFromBothPoints() {
        NewErrandBuySubmitActivity submit = openBuySubmit("充电宝");
        assertEquals("充电宝", text(submit, R.id.edit_ed));
        waitUntil("the nearby price", () -> "￥6.0".equals(text(submit, R.id.total_price_tv)));
        // left_rg switches to designated purchase, which needs a start address.
        click(submit.findViewById(R.id.left_rg));
        click(submit.findViewById(R.id.submit_order_btn));
        waitForToast("请输入购买地址!");
        // With the start missing, no screen is started.
        assertNull(shadowOf(submit).getNextStartedActivity());

        click(submit.findViewById(R.id.start_address_rl));
        AddressSearchGaodeActivity search = start(AddressSearchGaodeActivity.class, waitForStarted(submit));
        waitUntil("the fix", () -> text(search, R.id.city_name_tv).equals("杭州市"));
        ((EditText) search.findViewById(R.id.search_ed)).setText("银泰");
        click(row(search.getWindow().getDecorView(), R.id.recycler, "湖滨银泰购物中心"));
        waitUntil("the start", () -> text(submit, R.id.start_tv).equals("湖滨银泰购物中心"));
        waitUntil("the distance", () -> text(submit, R.id.distanceTv).equals("1.8km"));

        click(submit.findViewById(R.id.end_address_rl));
        Intent pickEnd = waitForStarted(submit);
        // The address book is opened with type 2 for choosing the end.
        assertEquals(2, pickEnd.getIntExtra("type", 0));
        AddressManageActivity book = start(AddressManageActivity.class, pickEnd);
        click(row(book.getWindow().getDecorView(), R.id.add_address_recycle, "湖墅南路200号"));
        // A start and end 3.5km apart price at ￥8.0, against ￥6.0 for nearby buying.
        waitUntil("the far price", () -> text(submit, R.id.total_price_tv).equals("￥8.0"));
        assertEquals("3.5km", text(submit, R.id.distanceTv));
    }

    /** The search screen closed before its fix stops locating. */
    @Test
    public void addressSearchClosedBeforeItsFixStopsLocating() {
        ActivityController<AddressSearchGaodeActivity> search = Robolectric.buildActivity(AddressSearchGaodeActivity.class).create().start().resume();
        // The screen is closed right after resume, before any location fix arrives.
        search.pause().stop().destroy();
        // Running the queued main-looper work after destroy must leave the city label at its
        // initial 定位中 text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("定位中", text(search.get(), R.id.city_name_tv));
    }

    @Test
    public void takeToSendWithoutStartIsRefused() throws Exception {
        ErrandActivity errand = Robolectric.buildActivity(ErrandActivity.class).setup().get();
        View form = page(errand, NewTakeToSendFragment.class);
        waitUntil("the located end", () -> text(form, R.id.end_address_tv).equals("杭州市西湖区黄龙路5号 A座12楼"));
        // Counts unpaid errand orders before the refused submit so the count can be compared
        // afterwards.
        int orders = unpaidErrands();
        click(form.findViewById(R.id.submit_order_btn));
        waitForToast("请完善信息!");
        assertNull(shadowOf(errand).getNextStartedActivity());
        // An unchanged count shows that no order was created on the server.
        assertEquals(orders, unpaidErrands());
    }

    /** The order waits for the voice upload: an upload that fails (no file was recorded) sends none. */
    @Test
    public void failedVoiceUploadSendsNoOrder() throws Exception {
        NewErrandBuySubmitActivity submit = openBuySubmit("充电宝");
        waitUntil("the nearby price", () -> "￥6.0".equals(text(submit, R.id.total_price_tv)));
        // Passing false leaves no file at the recorder's path, so the upload fails.
        record(submit.findViewById(R.id.talk_btn), false);
        int orders = unpaidErrands();
        click(submit.findViewById(R.id.submit_order_btn));
        waitForToast("上传录音失败！");
        assertNull(shadowOf(submit).getNextStartedActivity());
        // The order is not sent when its voice upload fails.
        assertEquals(orders, unpaidErrands());
    }

    /** A heard note plays again on the next tap and can be deleted once it has ended. */
    @Test
    public void voiceNoteReplaysAndDeletesAfterPlayback() throws Exception {
        NewErrandBuySubmitActivity submit = openBuySubmit("充电宝");
        String voice = record(submit.findViewById(R.id.talk_btn), true);
        // Two rounds show that a note which has finished playing can be started again.
        for (int i = 0; i < 2; i++) {
            click(submit.findViewById(R.id.play_re));
            assertTrue("plays", player() != null && player().isPlaying());
            // Two seconds of looper time outlast the 1500 ms duration set in freshApp, so playback
            // has ended.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse(player().isPlaying());
        }
        click(submit.findViewById(R.id.clean_voice_iv));
        // Deleting asks in a dialog, and the view holding 清除 is the confirming choice.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清除"));
        // Deleting hides the play row and removes the recorded file.
        assertEquals(View.GONE, submit.findViewById(R.id.play_re).getVisibility());
        assertFalse(new File(voice).exists());
    }

    /** On the help-buy form, a too-short clip after a good one takes the good one's play row away. */
    @Test
    public void shortClipAfterAGoodOneLeavesNothingToPlay() throws Exception {
        // HelpBuyActivity is built directly, with a name and a type of 1 in its intent.
        HelpBuyActivity form = Robolectric.buildActivity(HelpBuyActivity.class,
                new Intent().putExtra("name", "帮我买").putExtra("type", 1)).setup().get();
        View talk = form.findViewById(R.id.talk_btn);
        touch(talk, MotionEvent.ACTION_DOWN);
        // A real 2.5 s hold separates the touches, unlike record, which only forges the release's
        // event time.
        Thread.sleep(2500);
        touch(talk, MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, form.findViewById(R.id.play_re).getVisibility());
        touch(talk, MotionEvent.ACTION_DOWN);
        // A second press released at once makes a clip that is too short.
        touch(talk, MotionEvent.ACTION_UP);
        waitForToast("录音录音事件太短啦");
        // After the short clip, the earlier clip's play row is hidden.
        assertEquals(View.GONE, form.findViewById(R.id.play_re).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    private static void touch(View view, int action) {
        // The down time and event time are both the current uptime, so only the real time between
        // calls separates two touches.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
        // Idling runs whatever the touch posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the home 跑腿 button's screen, a typed goods name opens the help-buy form. */
    private static NewErrandBuySubmitActivity openBuySubmit(String goods) {
        ErrandActivity errand = Robolectric.buildActivity(ErrandActivity.class).setup().get();
        // Waits for the buy page inside the errand screen before typing into it.
        View buy = page(errand, BuyFragment.class);
        ((EditText) buy.findViewById(R.id.edit)).setText(goods);
        click(buy.findViewById(R.id.order_btn));
        return start(NewErrandBuySubmitActivity.class, waitForStarted(errand));
    }

    private static MediaPlayer player() {
        // MediaManager keeps one static player. It can be null before anything plays, which the
        // replay test checks before calling isPlaying.
        return ReflectionHelpers.getStaticField(MediaManager.class, "mMediaPlayer");
    }

    /**
     * The payment screen started from the given one. A system screen started meanwhile (seen once
     * in a full run, without a component) is printed and passed over.
     */
    private static Intent paymentStarted(Activity from) {
        // A one-slot array lets the lambda hand out the intent it pulled.
        Intent[] next = new Intent[1];
        waitUntil("the payment screen", () -> {
            // getNextStartedActivity removes the intent it returns, so each poll looks at the next
            // started screen.
            next[0] = shadowOf(from).getNextStartedActivity();
            if (next[0] != null && next[0].getComponent() == null) {
                System.out.println("passed over " + next[0]);
                return false;
            }
            return next[0] != null;
        });
        // The first started intent that has a component must be the payment screen.
        assertEquals(PaymentActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Fails fast when the started screen is not the one the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume before the test reads its
        // views.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view of the errand page of the given class once it is shown. */
    private static View page(FragmentActivity host, Class<? extends Fragment> type) {
        View[] view = new View[1];
        // Polls until a fragment of the given type, at any depth, has a view.
        waitUntil(type.getSimpleName(), () -> (view[0] = find(host.getSupportFragmentManager(), type)) != null);
        return view[0];
    }

    /**
     * Searches depth-first over the manager's fragments. A match needs a view, and only added
     * fragments are searched into through their child managers.
     */
    private static View find(android.support.v4.app.FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
            View inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The laid-out row of a list that shows the given text. */
    private static View row(View root, int listId, String text) {
        RecyclerView list = root.findViewById(listId);
        View[] found = new View[1];
        waitUntil("a row " + text, () -> {
            // Each poll advances the looper by 50 ms so the list can bind and lay out its rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Only laid-out children are checked, and if several hold the text the last one is
            // kept.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (withText(list.getChildAt(i), text) != null) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The first view under root whose text holds the given text. */
    private static View withText(View root, String text) {
        // Matches by contains, so a longer text holding the wanted one also counts. The
        // depth-first search returns the first hit.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static void click(View view) {
        view.performClick();
        // Runs whatever the click posted before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the wheels of the shown picker and confirms. */
    private static void pick(Activity activity, int... values) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The shown picker is taken to be the last child of the activity's content view.
        View picker = content.getChildAt(content.getChildCount() - 1);
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker, wheels);
        // Values go to the wheels in tree order. With fewer values than wheels the rest are left
        // as they are, and with more values get fails.
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        // Confirms through the view whose text holds 确定.
        click(withText(picker, "确定"));
    }

    private static void wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Holds and releases the talk button. The shadowed recorder writes nothing, so when asked the
     * test writes the note at the path the recorder was given. Returns that path.
     */
    private static String record(AudioRecordButton button, boolean writeFile) throws Exception {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Reads the button's private recorder so its shadow can report the output path the
        // recorder was given.
        MediaRecorder recorder = ReflectionHelpers.getField(button, "mMediaRecorder");
        String path = shadowOf(recorder).getOutputPath();
        if (writeFile) {
            // The file is written while the button is still held, before the release reads it.
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(VOICE);
            }
        }
        // The release carries an event time 2000 ms after the press.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 5, 5, 0));
        // Runs the work the release posted, including any upload it starts, before the path is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return path;
    }

    /**
     * Returns the size of the first page, with count 10, of orders in state 0; tests use it as a
     * before-and-after count.
     */
    private int unpaidErrands() throws Exception {
        return api("user/order_delivery/order_user_delivery_list", "page", "0", "count", "10", "state", "0")
                .getAsJsonArray("data").size();
    }

    private static byte[] fetch(String url) throws Exception {
        // try-with-resources closes the response after its body has been read.
        try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    private static OkHttpClient client() {
        // A new client is built per call, with a 10 second read timeout.
        return new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
    }
}
