/*
 * Drives the login flows under Robolectric: SMS-code login from the splash, password login, WeChat
 * login with phone binding, the password reset, input checks, token expiry and the resend
 * countdown. Every screen is built through build(), recorded in `built` and torn down after the
 * test. Navigation is checked by draining the application's queue of started intents, dropping
 * intents for other screens, and the next screen is then built from the intent found. Codes come
 * from the stub server's record of what it sent to a mobile, messages are read from the latest
 * toast, and time moves only by idling the main looper.
 */
package com.example.administrator.headpointclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.headpointclient.activity.FindPasswordActivity;
import com.example.administrator.headpointclient.activity.LoginActivity;
import com.example.administrator.headpointclient.activity.MainActivity;
import com.example.administrator.headpointclient.activity.PasswordLoginActivity;
import com.example.administrator.headpointclient.activity.PasswordSettingActivity;
import com.example.administrator.headpointclient.activity.ProtocolWebActivity;
import com.example.administrator.headpointclient.activity.SettingActivity;
import com.example.administrator.headpointclient.activity.SplashActivity;
import com.example.administrator.headpointclient.activity.WeChatLoginActivity;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.example.administrator.headpointclient.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** SMS-code, password and WeChat login, and the password reset. */
public class LoginJobsTest extends AppTestBase {

    /**
     * Controllers in build order; destroyBuilt walks this list after each test.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    /** Destroys the screens built here, so none stays on the EventBus for the next test. */
    @After
    public void destroyBuilt() {
        for (ActivityController<?> controller : built) {
            // Runs the rest of the lifecycle in order, so each screen's onDestroy runs.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void smsCodeLoginFromSplashOpensMain() {
        // With a saved token in place, the splash still has to lead to the login screen, as the
        // wait below expects.
        LoginHelper.saveToken("expired-token");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = build(LoginActivity.class, waitForStart(LoginActivity.class));
        // FLAG_ACTIVITY_CLEAR_TASK closes the splash, so its timer opens nothing more.
        splash.pause().stop().destroy();

        click(login.findViewById(R.id.protocol_ll));
        WebView web = build(ProtocolWebActivity.class, waitForStart(ProtocolWebActivity.class))
                .findViewById(R.id.protocol_web_view);
        // The protocol link opens a web view loading the page from the local stub server.
        assertEquals("http://127.0.0.1:8765/protocol.html", shadowOf(web).getLastLoadedUrl());

        type(login, R.id.login_phone_ed, USER_MOBILE);
        click(login.findViewById(R.id.login_send_verify_tv));
        // The server records each code it issues per mobile, so a recorded code means the request
        // arrived.
        waitUntil("the login code sent", () -> server.lastCode(USER_MOBILE) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after sending, the button shows the countdown and is disabled until it runs
        // out.
        assertTrue(text(login, R.id.login_send_verify_tv).endsWith("秒后重发"));
        assertFalse(login.findViewById(R.id.login_send_verify_tv).isEnabled());

        // The code typed is exactly the one the server issued for this number.
        type(login, R.id.login_verify_ed, server.lastCode(USER_MOBILE));
        click(login.findViewById(R.id.login_btn));
        waitForStart(MainActivity.class);
        // The saved name shows the server's user was stored on login.
        assertEquals("小明", LoginHelper.getName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLoginFromMainDialog() {
        LoginActivity login = loginFromMainDialog();
        click(login.findViewById(R.id.login_password_lin));
        // The login screen passes its location on as string extras.
        Intent next = waitForStart(PasswordLoginActivity.class);
        assertEquals("30.2741", next.getStringExtra("lat"));
        assertEquals("120.1551", next.getStringExtra("lng"));
        PasswordLoginActivity passwordLogin = build(PasswordLoginActivity.class, next);

        type(passwordLogin, R.id.account_ed, USER_MOBILE);
        type(passwordLogin, R.id.password_ed, "654321");
        click(passwordLogin.findViewById(R.id.login_btn));
        // The wrong password is refused with the server's message, and the screen stays open for a
        // second try.
        waitForMessage("密码错误");
        type(passwordLogin, R.id.password_ed, USER_PASSWORD);
        click(passwordLogin.findViewById(R.id.login_btn));
        waitForMessage("登录成功");
        assertEquals("小明", LoginHelper.getName());
        assertTrue(passwordLogin.isFinishing());
        // Draining the queue shows that no new main screen was started on a successful password
        // login from the dialog.
        assertFalse(started().contains(component(MainActivity.class)));
    }

    /**
     * WeChat's answer is handed to WXEntryActivity as WeChat sends it: the SDK's own MMessageActV2
     * builds the intent (checksum included) from a SendAuth.Resp bundle, and the real handleIntent
     * reads it.
     */
    @Test
    public void wechatLoginBindsPhone() {
        LoginActivity login = loginFromMainDialog();
        click(login.findViewById(R.id.login_wechat_lin));
        // No WeChat client exists here, so the button only shows this message and the answer is
        // produced by wechatAnswer.
        waitForMessage("用户没有安装微信客户端");

        // The OAuth code given here leads the app on to the bind screen, as the wait below
        // expects.
        build(WXEntryActivity.class, wechatAnswer("nophone-bind"));
        Intent next = waitForStart(WeChatLoginActivity.class);
        assertEquals("30.2741", next.getStringExtra("lat"));
        WeChatLoginActivity bind = build(WeChatLoginActivity.class, next);

        String mobile = "13700137000";
        type(bind, R.id.login_phone_ed, mobile);
        click(bind.findViewById(R.id.login_send_verify_tv));
        waitUntil("the bind code sent", () -> server.lastCode(mobile) != null);
        type(bind, R.id.login_verify_ed, server.lastCode(mobile));
        click(bind.findViewById(R.id.login_btn));
        // The screen finishes once the bound user has been saved.
        waitUntil("the bound user saved", () -> bind.isFinishing());
        // The saved name is the nickname the bind screen was started with.
        assertEquals(next.getStringExtra("nickname"), LoginHelper.getName());
        assertTrue(LoginHelper.getName().startsWith("微信用户"));
        assertFalse(LoginHelper.getToken().isEmpty());
    }

    @Test
    public void resetPasswordFromSettings() {
        loginSeededUser();
        // The user is logged in first, so settings opens with a session.
        SettingActivity settings = build(SettingActivity.class, null);
        click(settings.findViewById(R.id.login_password_rl));
        FindPasswordActivity find = build(FindPasswordActivity.class, waitForStart(FindPasswordActivity.class));
        type(find, R.id.phone_ed, USER_MOBILE);
        click(find.findViewById(R.id.send_code_tv));
        waitUntil("the reset code sent", () -> server.lastCode(USER_MOBILE) != null);
        type(find, R.id.code_ed, server.lastCode(USER_MOBILE));
        click(find.findViewById(R.id.next_btn));
        PasswordSettingActivity setting = build(PasswordSettingActivity.class, waitForStart(PasswordSettingActivity.class));
        // A trailing space typed in both fields: both are sent trimmed and match.
        type(setting, R.id.password_ed, "654321 ");
        type(setting, R.id.password_again_ed, "654321 ");
        click(setting.findViewById(R.id.password_submit));
        Intent next = waitForStart(LoginActivity.class);
        // The login screen is opened with isExit set, and the settings, reset and new-password
        // screens have all finished.
        assertTrue(next.getBooleanExtra("isExit", false));
        assertTrue(settings.isFinishing() && find.isFinishing() && setting.isFinishing());

        LoginActivity login = build(LoginActivity.class, next);
        click(login.findViewById(R.id.login_password_lin));
        PasswordLoginActivity passwordLogin = build(PasswordLoginActivity.class, waitForStart(PasswordLoginActivity.class));
        type(passwordLogin, R.id.account_ed, USER_MOBILE);
        type(passwordLogin, R.id.password_ed, USER_PASSWORD);
        click(passwordLogin.findViewById(R.id.login_btn));
        // The old password is now refused, and the new one is accepted next.
        waitForMessage("密码错误");
        type(passwordLogin, R.id.password_ed, "654321");
        click(passwordLogin.findViewById(R.id.login_btn));
        waitForStart(MainActivity.class);
    }

    @Test
    public void malformedMobileAndEmptyFieldsAreRefusedBeforeAnyRequest() {
        LoginActivity login = build(LoginActivity.class, null);
        // A number the app's format check rejects, so no code request is made.
        type(login, R.id.login_phone_ed, "12800138000");
        click(login.findViewById(R.id.login_send_verify_tv));
        waitForMessage("请输入正确的手机号码!");
        type(login, R.id.login_phone_ed, USER_MOBILE);
        click(login.findViewById(R.id.login_btn));
        // A valid number without a code is refused before any login request.
        waitForMessage("请输入正确的手机号码和验证码!");

        PasswordLoginActivity passwordLogin = build(PasswordLoginActivity.class, null);
        type(passwordLogin, R.id.account_ed, USER_MOBILE);
        // A whitespace-only password is treated as empty.
        type(passwordLogin, R.id.password_ed, "  ");
        click(passwordLogin.findViewById(R.id.login_btn));
        waitForMessage("请输入账号和密码!");

        PasswordSettingActivity setting = build(PasswordSettingActivity.class,
                new Intent().putExtra("verify", "123456").putExtra("mobile", USER_MOBILE));
        // Only the first password field is filled, so the screen asks for complete input.
        type(setting, R.id.password_ed, "654321");
        click(setting.findViewById(R.id.password_submit));
        waitForMessage("请输入完整信息");

        // An empty outbox for any number shows that none of the refused inputs reached the server,
        // and no token was stored.
        assertTrue(server.outbox(null).isEmpty());
        assertEquals("", LoginHelper.getToken());
    }

    @Test
    public void expiredTokenSendsAScreenBackToLogin() {
        LoginHelper.saveToken("expired-token");
        SettingActivity settings = build(SettingActivity.class, null);
        click(settings.findViewById(R.id.exit_login_btn));
        // Confirms the exit dialog with its sure button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.customDialog_sure_bt));
        Intent next = waitForStart(LoginActivity.class);
        assertTrue(next.getBooleanExtra("isExit", false));
        // The mask keeps only the two task flags, so any other flags the intent carries do not
        // affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        waitForMessage("请重新登录!");
        assertEquals("", LoginHelper.getToken());
    }

    /**
     * The resend countdown runs down a second at a time after a code is sent and stops when the
     * server refuses. Where it stands is read first: the waiting dialog's spinner moves the clock
     * while the request runs.
     */
    @Test
    public void codeCountdownRunsOnSuccessAndStopsOnRefusal() {
        // Built with no intent; only the phone field and send button are used.
        FindPasswordActivity find = build(FindPasswordActivity.class, null);
        TextView send = find.findViewById(R.id.send_code_tv);
        type(find, R.id.phone_ed, USER_MOBILE);
        click(send);
        waitUntil("the reset code sent", () -> server.lastCode(USER_MOBILE) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Reads the remaining seconds, which is below 60 because the wait dialog's spinner
        // advanced the clock during the request.
        int left = Integer.parseInt(send.getText().toString().replace("秒后重发", ""));
        assertTrue(left < 60);
        // The frames drawn between ticks stretch each second by some ms here, so the count is
        // followed in small steps to its last tick.
        for (int step = 0; step < (left + 5) * 5 && !"0秒后重发".equals(send.getText().toString()); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals("0秒后重发", send.getText().toString());
        assertFalse(send.isEnabled());
        // One second after the last tick the button reads 重新发送 and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isEnabled());

        // A number the server has not registered, so the send is refused.
        type(find, R.id.phone_ed, "13700137000");
        click(send);
        waitForMessage("该手机号未注册");
        // Two seconds later the text is unchanged, so no countdown is running after the refusal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("重新发送", send.getText().toString());

        // Over a slow network the refusal comes after the first tick; the button is usable again.
        TestScheduler network = new TestScheduler();
        // A TestScheduler on the IO hook holds the request unsent, so the countdown can tick
        // before the answer arrives.
        RxJavaHooks.setOnIOScheduler(io -> network);
        try {
            click(send);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(send.getText().toString().endsWith("秒后重发"));
        } finally {
            // Clears the hook in finally so later code gets the normal IO scheduler even if an
            // assertion fails.
            RxJavaHooks.setOnIOScheduler(null);
        }
        // Runs the held request now; its refusal has to stop the countdown that has already
        // started.
        network.triggerActions();
        waitUntil("the refusal", () -> "重新发送".equals(send.getText().toString()));
        assertTrue(send.isEnabled());
    }

    private <T extends Activity> T build(Class<T> type, Intent intent) {
        // A null intent is accepted and gives the screen an intent without extras.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        built.add(controller);
        T activity = controller.setup().get();
        // Runs the work the screen posted during setup before the caller touches its views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The login screen as a logged-out user reaches it: the 我的 tab, then "去登录" in the dialog. */
    private LoginActivity loginFromMainDialog() {
        MainActivity main = build(MainActivity.class, null);
        // Child 3 of the tab bar opens a login prompt for a logged-out user; its sure button leads
        // to the login screen.
        click(((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(3));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.customDialog_sure_bt));
        return build(LoginActivity.class, waitForStart(LoginActivity.class));
    }

    /** The intent WeChat sends back to the app after the user agrees, carrying the OAuth code. */
    private static Intent wechatAnswer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // A successful answer, with the given OAuth code and a state value.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "微信登录";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key goes into the bundle alongside the response fields.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        Context app = RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // The wrapper reports WeChat's package name, so the SDK builds the intent as coming from
        // WeChat, checksum included; send must return true.
        assertTrue(MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args));
        // The SDK starts WXEntryActivity, and its intent is taken from the queue of started
        // screens.
        return waitForStart(WXEntryActivity.class);
    }

    /**
     * Waits until the given screen is started, passing over the others started meanwhile (such as
     * utilcode's permission screen that the main screen's errand tab opens).
     */
    private static Intent waitForStart(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitUntil("start of " + type.getSimpleName(), () -> {
            // Pulls started intents one by one until one names `type` or the queue is empty;
            // non-matching intents are dropped for good, and polling continues on the next wait
            // pass.
            for (Intent next; found[0] == null
                    && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = component(type).equals(next.getComponent()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The screens started since the last look. */
    private static List<ComponentName> started() {
        List<ComponentName> names = new ArrayList<>();
        // Empties the queue, so a later waitForStart sees only screens started after this call.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            names.add(next.getComponent());
        }
        return names;
    }

    private static ComponentName component(Class<? extends Activity> type) {
        return new ComponentName(RuntimeEnvironment.getApplication(), type);
    }

    /** Clicks, then lets the main looper run, which also re-arms ButterKnife's debounce. */
    private static void click(View view) {
        view.performClick();
        // Idles the main looper rather than stepping a fixed time, so only work already due runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ToastUtils shows its text in a view of its own, so the text is read from the toast's view. */
    private static void waitForMessage(String text) {
        waitUntil("toast " + text, () -> {
            Toast toast = ShadowToast.getLatestToast();
            View view = toast == null ? null : toast.getView();
            // Reads the message view inside the toast; a toast with no view, or without that
            // child, counts as not yet shown.
            TextView message = view == null ? null : view.findViewById(android.R.id.message);
            return message != null && text.contentEquals(message.getText());
        });
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

}
