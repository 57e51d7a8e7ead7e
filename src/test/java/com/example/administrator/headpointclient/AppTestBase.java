package com.example.administrator.headpointclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.SPUtils;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.server.StubServer;

/**
 * Runs the app under Robolectric against the stub server on this machine, reset to its seed for
 * every test, with no user logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String USER_MOBILE = "13800138000";
    protected static final String USER_PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        server.reset();
        SPUtils.getInstance("dongzhan").clear();
        // ButterKnife re-arms its clicks through View.post, which a view left detached by an
        // earlier test never runs.
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.setBoolean(null, true);
    }

    /**
     * Screens a test leaves open keep their EventBus subscriptions; a new default bus keeps them
     * from hearing the next test's events.
     */
    @After
    public void idleRestAndDropSubscribers() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds, while the app's requests run on their own
     * threads.
     */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " (latest toast: " + latestToastText() + ")");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits for the next activity that the given activity, or the application, starts; utilcode's
     * own permission screen, which the errand screens' permission requests start, is passed over.
     */
    protected static Intent waitForStarted(ContextWrapper from) {
        Intent[] next = new Intent[1];
        waitUntil("an activity started from " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && (next[0].getComponent() == null
                        || !next[0].getComponent().getClassName().startsWith("com.blankj.utilcode.")));
        return next[0];
    }

    /** Waits until the given toast text shows. */
    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(latestToastText()));
    }

    /** The latest toast's text, also where utilcode shows it through a view of its own. */
    protected static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView[] found = new TextView[1];
        findText(toast.getView(), found);
        return found[0] == null ? null : found[0].getText().toString();
    }

    private static void findText(View view, TextView[] found) {
        if (view instanceof TextView && found[0] == null) {
            found[0] = (TextView) view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findText(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Logs the seeded user in at the server, as the login screen would, and keeps its token. */
    protected String loginSeededUser() {
        try {
            OkHttpClient client = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
            Request request = new Request.Builder().url("http://127.0.0.1:" + StubServer.PORT + "/user/user/login")
                    .post(new FormBody.Builder().add("mobile", USER_MOBILE).add("password", USER_PASSWORD)
                            .add("lng", "0").add("lat", "0").add("channel_id", "").add("type", "1").build())
                    .build();
            try (Response response = client.newCall(request).execute()) {
                JsonObject body = new JsonParser().parse(response.body().string()).getAsJsonObject();
                String token = body.getAsJsonObject("data").get("token").getAsString();
                LoginHelper.saveToken(token);
                return token;
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Posts to the stub server as the logged-in app does, for the state a test starts from. */
    protected static JsonObject api(String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        form.add("token", LoginHelper.getToken());
        Request request = new Request.Builder().url("http://127.0.0.1:" + StubServer.PORT + "/" + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = new JsonParser().parse(response.body().string()).getAsJsonObject();
            assertEquals(body.toString(), 1, body.get("code").getAsInt());
            return body;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
