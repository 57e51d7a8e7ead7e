/*
 * Drives the app's start under Robolectric, with native graphics on a 360x640 dp xhdpi screen. The
 * splash screen leads to the main screen either through auto-login or after a two-second delay,
 * and the tests then check the main screen's tab bar, its login prompts, the update dialog and the
 * back-key exit. Each test builds its own activities and moves the main looper forward with idle
 * or idleFor, so delayed posts such as the splash timer fire only when a test advances the clock.
 * The private helpers find the shown update dialog, read a tab's title view, pick the visible
 * fragment and save a PNG of a window.
 */
package com.example.administrator.headpointclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.administrator.headpointclient.activity.LoginActivity;
import com.example.administrator.headpointclient.activity.MainActivity;
import com.example.administrator.headpointclient.activity.SplashActivity;
import com.example.administrator.headpointclient.fragment.ErrandFragment;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.example.administrator.headpointclient.update.UpdateService;
import com.jpeng.jptabbar.JPTabBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.time.Duration;

import stub.server.StubServer;

/** The app starts through its splash into the main screen with its tabs. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends AppTestBase {

    @Test
    public void splashAutoLogsInAndOpensMainWithErrandTab() throws Exception {
        loginSeededUser();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The saved name changes only when a login that outlasts setup() completes, so the test
        // polls for it before moving the clock.
        waitUntil("the user saved by auto-login", () -> "小明".equals(LoginHelper.getName()));
        // Two idle seconds let the splash's delayed start of MainActivity run, and Robolectric
        // records that start for getNextStartedActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the splash's own intent, so any extras the splash set reach
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        JPTabBar tabbar = main.findViewById(R.id.main_tab);
        assertEquals(4, tabbar.getChildCount());
        // Index 1 of the four tab children is the errand tab, and tabTitle reads its title view.
        assertTrue(tabTitle(tabbar, 1).isSelected());
        assertEquals("跑腿", tabTitle(tabbar, 1).getText().toString());
        assertTrue(visibleFragment(main) instanceof ErrandFragment);
        screenshot(main, "shot-main.png");
    }

    @Test
    public void withoutTokenSplashOpensMainAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedTokenIsClearedAndLoginOpens() {
        LoginHelper.saveToken("unknown-token");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The start is looked for on the application, not on the splash.
        Intent login = waitForStarted(RuntimeEnvironment.getApplication());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", LoginHelper.getToken());
    }

    @Test
    public void failedAutoLoginOpensLoginThatReturnsToMain() {
        LoginHelper.saveToken("some-token");
        // Stopping the stub server makes the auto-login request fail; the toast must appear before
        // the two idle seconds let the splash start LoginActivity with isExit set.
        StubServer.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitForToast("登录失败,请重新登录!");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isExit", false));
    }

    @Test
    public void ordersAndMyTabsAskALoggedOutUserToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JPTabBar tabbar = main.findViewById(R.id.main_tab);
        // Tabs 2 and 3 go through the same steps: the not-logged-in dialog appears, its confirm
        // button starts LoginActivity, and the selection stays on tab 0.
        for (int tab : new int[]{2, 3}) {
            tabbar.getChildAt(tab).performClick();
            // Flushes the work posted by the click so the dialog exists before getLatestDialog
            // reads it.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("您还没有登录！", ((TextView) dialog.findViewById(R.id.customDialog_contentTv)).getText().toString());
            dialog.findViewById(R.id.customDialog_sure_bt).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(tabTitle(tabbar, 0).isSelected());
        }
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() {
        // The last argument is false here and true in forcedUpdateDialogStaysOnBack, the forced
        // case.
        server.announceVersion("2", "2.0", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MaterialDialog dialog = updateDialog();
        assertEquals("版本更新", dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button only records an UpdateService start; the test then runs the service
        // itself from that intent.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());

        // Makes PackageManager.canRequestPackageInstalls report true while the service runs.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so the poll keeps the latest one
        // in a one-element array, which the lambda can write to, and stops at the first
        // ACTION_VIEW start.
        waitUntil("the installer", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(started[0].getAction()));
        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.example.administrator.headpointclient.fileProvider", install.getData().getAuthority());
        // The downloaded package must be a non-empty file under handpoint on external storage.
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "handpoint/handpoint.apk").length() > 0);
    }

    @Test
    public void forcedUpdateDialogStaysOnBack() {
        server.announceVersion("2", "2.0", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        MaterialDialog dialog = updateDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void secondBackPressWithinTwoSecondsExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the toast and leaves the activity running.
        waitForToast("在按一次退出手点点");
        assertFalse(main.isFinishing());
        SecurityManager previous = System.getSecurityManager();
        // checkExit throws instead of letting System.exit stop the JVM, so the exit status comes
        // back in the message. checkPermission is left empty so that installing this manager and
        // all other checks are allowed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if the second back press never calls System.exit.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The old manager is restored even when an assertion fails, so later tests are not
            // left with exits blocked.
            System.setSecurityManager(previous);
        }
        // Exit threw before any later code in the handler could run, so a finishing activity shows
        // that finish() was called before System.exit(0).
        assertTrue(main.isFinishing());
    }

    private static MaterialDialog updateDialog() {
        MaterialDialog[] shown = new MaterialDialog[1];
        waitUntil("the update dialog", () -> {
            // If several MaterialDialogs are shown, the last one in the list is kept.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof MaterialDialog) {
                    shown[0] = (MaterialDialog) dialog;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    private static TextView tabTitle(JPTabBar tabbar, int index) {
        android.view.ViewGroup tab = (android.view.ViewGroup) tabbar.getChildAt(index);
        // Assumes each tab is a ViewGroup whose second child is the title TextView.
        return (TextView) tab.getChildAt(1);
    }

    private static Fragment visibleFragment(MainActivity main) {
        // Returns the first visible fragment in the manager's order, or null if none is visible.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so the window must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Written to the directory named by the screenshot.dir property, or else to the working
        // directory.
        File shot = new File(System.getProperty("screenshot.dir", "."), name);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNotNull(shot.getAbsolutePath(), bitmap);
    }
}
