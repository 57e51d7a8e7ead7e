/*
 * Drives the evaluation screens end to end under Robolectric: a seeded user is logged in, an order
 * list is opened at its finished tab, the first 去评价 opens a screen, and stars, text and photos are
 * filled in and submitted. The form that was sent is read back from the app's request log under
 * the LogInterceptor tag, and each photo key in it is fetched from StubServer and compared by
 * content with the picked file. The shared `main` controller links the helpers: evaluateFromList
 * pauses it after opening a screen and listNoLongerOffersEvaluation resumes it, so within one test
 * they run in that order. Time moves only when the main looper is idled, in 100 ms steps.
 */
package com.example.administrator.headpointclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.headpointclient.activity.EvaluateActivity;
import com.example.administrator.headpointclient.activity.MainActivity;
import com.example.administrator.headpointclient.activity.MyEvaluateDetailActivity;
import com.example.administrator.headpointclient.activity.OutEvaluateActivity;
import com.example.administrator.headpointclient.activity.RunlegEvaluateActivity;
import com.example.administrator.headpointclient.activity.ShopEvaluateActivity;
import com.example.administrator.headpointclient.activity.VpActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.server.StubServer;

/** Writing evaluations from the order lists, and reading my evaluations. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EvaluateJobsTest extends AppTestBase {

    /**
     * Holds the PNG files written by photo(); JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by evaluateFromList and by the my-evaluations test; listNoLongerOffersEvaluation needs
     * it set and paused beforehand.
     */
    private ActivityController<MainActivity> main;

    @Test
    public void takeOutOrderIsEvaluatedWithPhotosFromTheOrderList() throws Exception {
        OutEvaluateActivity screen = evaluateFromList(R.id.order_out_re, OutEvaluateActivity.class);
        RecyclerView goods = screen.findViewById(R.id.out_recycle);
        // The goods list shows one row per goods plus a footer row, so three laid-out children
        // means both goods rows are bound.
        waitUntil("two goods and the footer", () -> laidOut(goods) == 3);

        // Three stars falls in the middle range, which checks center_rb; the form below expects
        // is_satisfaction "2" for it.
        stars(screen.findViewById(R.id.runleg_ratingbar), 3);
        assertTrue(((CompoundButton) screen.findViewById(R.id.center_rb)).isChecked());
        ((EditText) screen.findViewById(R.id.runleg_ed)).setText("送得很快");
        // The courier checkbox is what the form reports as delivery_anonymous "1"; the footer
        // checkbox clicked later gives anonymous "1".
        click(screen.findViewById(R.id.runleg_checkbox));
        File courier = photo(Color.RED);
        // The take-out screen uploads picked photos at once, so the wait for the upload dialog has
        // to come before submitting.
        pickAndUpload(screen, screen.findViewById(R.id.runleg_recycle), courier);
        ((EditText) goods.getChildAt(0).findViewById(R.id.edit_ed)).setText("肉很烂");
        stars(goods.getChildAt(0).findViewById(R.id.ratingbar), 5);
        // Two photos on the first goods row; their keys come back comma-joined in that row's pic
        // value.
        File[] dish = {photo(Color.GREEN), photo(Color.BLUE)};
        pickAndUpload(screen, goods.getChildAt(0).findViewById(R.id.recycle), dish);
        // The second goods row gets stars only, and only its evaluate value is checked.
        stars(goods.getChildAt(1).findViewById(R.id.ratingbar), 3);
        click(goods.getChildAt(2).findViewById(R.id.checkbox));
        click(screen.findViewById(R.id.btn));
        waitForToast("已评价");
        assertTrue(screen.isFinishing());

        // Read after the toast, so the request has already been logged.
        Map<String, String> sent = sent("order_comments_add");
        assertEquals(Arrays.asList("6", "3", "2", "送得很快", "1", "1"), Arrays.asList(sent.get("id"),
                sent.get("delivery_evaluate"), sent.get("is_satisfaction"), sent.get("delivery_content"),
                sent.get("delivery_anonymous"), sent.get("anonymous")));
        assertUploaded(sent.get("delivery_pic"), courier);
        // goods_comments is a JSON array held as one form value, with one object per goods row in
        // list order.
        JsonArray perGoods = new JsonParser().parse(sent.get("goods_comments")).getAsJsonArray();
        JsonObject first = perGoods.get(0).getAsJsonObject();
        assertEquals(Arrays.asList(101, 5, "肉很烂"), Arrays.asList(first.get("gid").getAsInt(),
                first.get("evaluate").getAsInt(), first.get("content").getAsString()));
        // Both dish photos must be stored under the keys sent, no more and no fewer.
        assertUploaded(first.get("pic").getAsString(), dish);
        assertEquals(3, perGoods.get(1).getAsJsonObject().get("evaluate").getAsInt());
        listNoLongerOffersEvaluation();
    }

    /** The coupon screen sends the comment only from the last upload's answer, with every key. */
    @Test
    public void couponEvaluationWaitsForEveryPhotoUpload() throws Exception {
        ShopEvaluateActivity screen = evaluateFromList(R.id.order_shop_re, ShopEvaluateActivity.class);
        assertEquals("双人午市套餐券", ((TextView) screen.findViewById(R.id.goods_name_tv)).getText().toString());
        stars(screen.findViewById(R.id.ratingbar), 4);
        ((EditText) screen.findViewById(R.id.edit_ed)).setText("很划算");
        File[] photos = {photo(Color.RED), photo(Color.GREEN), photo(Color.BLUE)};
        // Only picked here: per the comment above, the coupon screen uploads on submit and sends
        // the comment from the last upload's answer, so all three keys being present and stored
        // shows it waited for every upload.
        pick(screen, screen.findViewById(R.id.recycle), photos);
        click(screen.findViewById(R.id.btn));
        waitForToast("已评价");
        assertTrue(screen.isFinishing());

        Map<String, String> sent = sent("order_coupon_comment_add");
        assertEquals(Arrays.asList("3", "4", "很划算"), Arrays.asList(sent.get("id"), sent.get("evaluate"), sent.get("content")));
        assertUploaded(sent.get("pic"), photos);
        listNoLongerOffersEvaluation();
    }

    /** The errand screen likewise; the 不满意 button sets two stars and satisfaction 0. */
    @Test
    public void errandEvaluationWaitsForEveryPhotoUpload() throws Exception {
        RunlegEvaluateActivity screen = evaluateFromList(R.id.order_runleg_re, RunlegEvaluateActivity.class);
        // The 不满意 button sets the bar to two stars, read back next.
        click(screen.findViewById(R.id.bad_rb));
        assertEquals(2f, ((MaterialRatingBar) screen.findViewById(R.id.ratingbar)).getRating(), 0f);
        File[] photos = {photo(Color.RED), photo(Color.BLUE)};
        pick(screen, screen.findViewById(R.id.recycle), photos);
        click(screen.findViewById(R.id.btn));
        waitForToast("已评价");
        assertTrue(screen.isFinishing());

        Map<String, String> sent = sent("order_user_delivery_comment_add");
        // Satisfaction is expected as "0" for the 不满意 choice.
        assertEquals(Arrays.asList("5", "2", "0"), Arrays.asList(sent.get("id"), sent.get("delivery_evaluate"),
                sent.get("is_satisfaction")));
        assertUploaded(sent.get("delivery_pic"), photos);
        listNoLongerOffersEvaluation();
    }

    /** Both screens that check the stars refuse an evaluation without them and send nothing. */
    @Test
    public void evaluationWithoutStarsIsRefused() throws Exception {
        loginSeededUser();
        // Built straight from an intent with the extras the list would pass, so no order list is
        // involved.
        ShopEvaluateActivity shop = Robolectric.buildActivity(ShopEvaluateActivity.class, new Intent()
                .putExtra("orderId", 3).putExtra("shopName", "鲜味小厨").putExtra("goodsName", "双人午市套餐券")).setup().get();
        // A photo is picked but no stars are set, so only the star check can refuse the submit.
        pick(shop, shop.findViewById(R.id.recycle), photo(Color.RED));
        click(shop.findViewById(R.id.btn));
        waitForToast("您还没有评星！");
        RunlegEvaluateActivity errand = Robolectric.buildActivity(RunlegEvaluateActivity.class,
                new Intent().putExtra("orderId", 5)).setup().get();
        click(errand.findViewById(R.id.btn));
        // Each screen shows its own wording, with a full-width and an ASCII exclamation mark
        // respectively.
        waitForToast("您还没有评星!");
        // One second of looper time, long enough for any posted finish or request to have
        // happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shop.isFinishing() || errand.isFinishing());
        // No log line under the request tag means no request of any kind left either screen.
        assertTrue(ShadowLog.getLogsForTag("LogInterceptor").isEmpty());
    }

    @Test
    public void myEvaluationsShowFromMyTabWithPhotosAndReply() {
        loginSeededUser();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Child 3 of the bottom tab bar is the my tab.
        click(((ViewGroup) main.get().findViewById(R.id.main_tab)).getChildAt(3));
        TextView count = main.get().findViewById(R.id.my_evaluate_tv);
        // The count text fills in after the profile request, so it is polled; the expected value
        // is the two seeded evaluations.
        waitUntil("the evaluation count", () -> "2".equals(count.getText().toString()));
        click(main.get().findViewById(R.id.my_evaluate_lin));
        EvaluateActivity list = open(main.get(), EvaluateActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycle);
        // Rows can be laid out before their data is bound, so the wait also checks the second
        // row's text.
        waitUntil("my evaluations", () -> laidOut(rows) >= 2
                && "50元代金券".equals(text(rows.getChildAt(1), R.id.item_evaluate_tv)));
        assertEquals("鱼香肉丝", text(rows.getChildAt(0), R.id.item_evaluate_tv));

        click(rows.getChildAt(0));
        MyEvaluateDetailActivity detail = open(list, MyEvaluateDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        waitUntil("the evaluation", () -> "酸甜适中，米饭有点少。".equals(text(page, R.id.content_tv)));
        assertEquals("小明", text(page, R.id.name_tv));
        assertEquals(4f, ((MaterialRatingBar) detail.findViewById(R.id.ratingbar)).getRating(), 0f);
        assertTrue(detail.findViewById(R.id.reply_ll).isShown());
        assertEquals("感谢建议，已加量。", text(page, R.id.reply_tv));
        RecyclerView grid = detail.findViewById(R.id.recycle);
        // Lets the photo grid lay out before its child count is read.
        frames();
        assertEquals(1, grid.getChildCount());
        click(grid.getChildAt(0).findViewById(R.id.evaluate_detail_pic_iv));
        Intent photos = waitForStarted(detail);
        assertEquals(VpActivity.class.getName(), photos.getComponent().getClassName());
        // The viewer gets the picture list as the "list" extra, one entry per cell in the grid.
        assertEquals(1, photos.getStringArrayListExtra("list").size());
    }

    /** Stars set on the bar stay as set, and check the button whose range they fall in. */
    @Test
    public void starsSetOnTheBarStay() {
        RunlegEvaluateActivity errand = Robolectric.buildActivity(RunlegEvaluateActivity.class,
                new Intent().putExtra("orderId", 5)).setup().get();
        // Built without an intent; only the rating bar and its radio buttons are used.
        OutEvaluateActivity takeOut = Robolectric.buildActivity(OutEvaluateActivity.class).setup().get();
        for (MaterialRatingBar bar : Arrays.asList((MaterialRatingBar) errand.findViewById(R.id.ratingbar),
                (MaterialRatingBar) takeOut.findViewById(R.id.runleg_ratingbar))) {
            // The root view gives the bar's own screen, so each loop pass finds the radio buttons
            // of that screen.
            View screen = bar.getRootView();
            stars(bar, 4);
            assertEquals(4f, bar.getRating(), 0f);
            assertTrue(((CompoundButton) screen.findViewById(R.id.center_rb)).isChecked());
            stars(bar, 1);
            assertEquals(1f, bar.getRating(), 0f);
            assertTrue(((CompoundButton) screen.findViewById(R.id.bad_rb)).isChecked());
        }
    }

    /** Without its order loaded, the take-out screen sends nothing on submit. */
    @Test
    public void takeOutEvaluationWithoutItsOrderSendsNothing() {
        // No intent extras, so the screen has no order loaded when submit is clicked.
        OutEvaluateActivity screen = Robolectric.buildActivity(OutEvaluateActivity.class).setup().get();
        click(screen.findViewById(R.id.btn));
        // One second for any delayed request or finish to show up before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(screen.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("LogInterceptor").isEmpty());
    }

    /** Logs in, opens an order list at its finished tab, taps the first 去评价 and opens that screen. */
    private <T extends Activity> T evaluateFromList(int list, Class<T> screen) {
        loginSeededUser();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Child 2 of the tab bar is the orders tab; `list` then picks which order list is opened.
        click(((ViewGroup) main.get().findViewById(R.id.main_tab)).getChildAt(2));
        click(main.get().findViewById(list));
        // Searches shown views only, so a hidden view carrying the same id is passed over.
        ViewPager pages = (ViewPager) shown(main.get().getWindow().getDecorView(), R.id.order_vp);
        // Page 3 is the finished tab, where 去评价 appears.
        pages.setCurrentItem(3);
        View page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(3).getView();
        // One-element array so the polling lambda can hand the found view out.
        TextView[] go = new TextView[1];
        waitUntil("去评价 in the list", () -> (go[0] = shownText(page, "去评价")) != null);
        View button = go[0];
        // The matched text may be a plain label inside a row, so parents are walked up to the
        // first view with a click listener.
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        click(button);
        T opened = open(main.get(), screen);
        // Pausing now lets listNoLongerOffersEvaluation resume it, and the resume triggers the
        // list's reload.
        main.pause();
        return opened;
    }

    /** Back on the order list, which reloads on resume and offers 去评价 for no order now. */
    private void listNoLongerOffersEvaluation() {
        // Must follow evaluateFromList in the same test, since `main` has to be set and paused.
        main.resume();
        ViewPager pages = (ViewPager) shown(main.get().getWindow().getDecorView(), R.id.order_vp);
        View page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(3).getView();
        RecyclerView rows = page.findViewById(R.id.order_recycle);
        // At least two rows shown together with no 去评价 text means the reloaded list has replaced
        // the old rows.
        waitUntil("the list reloaded", () -> rows.isShown() && rows.getChildCount() >= 2 && shownText(page, "去评价") == null);
    }

    private <T extends Activity> T open(Activity from, Class<T> screen) {
        // Takes the next intent started from `from`, checks it names `screen`, and builds that
        // activity from it so its extras reach the screen.
        Intent next = waitForStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Sets the stars as a drag over the bar does. */
    private static void stars(MaterialRatingBar bar, int stars) {
        // setRating runs the bar's listeners as a drag would, and the frames let any posted view
        // updates run.
        bar.setRating(stars);
        frames();
    }

    /** A small PNG of one colour, written where a picked photo would be. */
    private File photo(int color) throws Exception {
        File file = folder.newFile();
        // A 4x4 bitmap is enough; distinct colours give distinct PNG bytes, which assertUploaded
        // needs in order to tell the files apart.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the add cell of a photo grid and answers the image picker with the given files. */
    private static void pick(Activity screen, RecyclerView grid, File... files) {
        // The add cell is the last child of the grid.
        click(grid.getChildAt(grid.getChildCount() - 1));
        // The picker must have been started for a result by the click, or the screen has nothing
        // to answer.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<ImageItem> items = new ArrayList<>();
        for (File file : files) {
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            items.add(item);
        }
        // Only the path of each ImageItem is set, which the screen uses to read the file.
        shadowOf(screen).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        frames();
    }

    /** Picks photos on the take-out screen, which uploads them at once behind a wait dialog. */
    private static void pickAndUpload(Activity screen, RecyclerView grid, File... files) {
        pick(screen, grid, files);
        // The latest dialog is the upload wait dialog; once it is no longer showing, the uploads
        // have answered.
        waitUntil("the uploads", () -> !ShadowDialog.getLatestDialog().isShowing());
        frames();
    }

    /** The form of the last request to the given endpoint, as the app's own request log shows it. */
    private static Map<String, String> sent(String api) throws Exception {
        String body = null;
        // Logs are scanned in order and each match overwrites `body`, so the last request to `api`
        // wins.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogInterceptor")) {
            // Matching "/api " with the trailing space keeps one endpoint from matching another
            // whose name merely starts the same way.
            int at = item.msg.indexOf("/" + api + " ");
            if (item.msg.startsWith("request: ") && at >= 0) {
                body = item.msg.substring(at + api.length() + 2);
            }
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            // The limit of 2 keeps any later "=" inside the value; a pair without "=" maps to an
            // empty string.
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
        }
        return form;
    }

    /** The comma-joined keys name exactly the given files, each uploaded to the server. */
    private static void assertUploaded(String keys, File... files) throws Exception {
        Set<String> expected = new HashSet<>();
        for (File file : files) {
            // Expected set holds the Base64 of each file's bytes, so the comparison is by content
            // and ignores order.
            expected.add(Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));
        }
        Set<String> stored = new HashSet<>();
        OkHttpClient client = new OkHttpClient();
        String[] split = keys.split(",");
        for (String key : split) {
            // Each key is fetched from the stub server's root path.
            Request get = new Request.Builder().url("http://127.0.0.1:" + StubServer.PORT + "/" + key).build();
            try (Response response = client.newCall(get).execute()) {
                // The key is the assertion message, so a failure names the missing upload.
                assertEquals(key, 200, response.code());
                stored.add(Base64.getEncoder().encodeToString(response.body().bytes()));
            }
        }
        // Same count and same content set together show the keys name exactly these files.
        assertEquals(files.length, split.length);
        assertEquals(expected, stored);
    }

    /** The rows a list shows once the pending frames have run. */
    private static int laidOut(RecyclerView list) {
        frames();
        return list.getChildCount();
    }

    private static void frames() {
        // Runs everything due on the main looper within 100 ms, including posted frames and short
        // delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void click(View view) {
        // Followed by frames so the click's posted work has run before the caller checks anything.
        view.performClick();
        frames();
    }

    private static View shown(View view, int id) {
        // A view that is not shown ends the search of its whole subtree, since its children cannot
        // be shown either.
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        // Depth-first in child order; the first match found is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView shownText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // Matches on the whole text, not on a substring.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
