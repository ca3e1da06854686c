/*
 * Checks StartActivity on Robolectric: hosting the Unity player and starting the SDK, sending
 * notch sides as orientation messages to GameManager, waking the game view on resume, forwarding
 * battery levels, asking for permissions, opening intents and ending the process. Messages to
 * Unity are read with UnityMessages, so several checks compare the exact list sent during a test.
 */
package com.alderen.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Insets;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.alderen.UnityMessages;
import com.alderen.sdk.WanArtSDK;
import com.quicksdk.QuickSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Messages with this prefix end with the angle sent for the cutout's side.
     */
    private static final String ORIENTATION = "GameManager OnChangeDeviceOrientation ";

    /**
     * Builds a cutout whose safe insets are only left and right; the four bounding rects are left
     * null.
     */
    private static DisplayCutout cutout(int left, int right) {
        return new DisplayCutout(Insets.of(left, 0, right, 0), null, null, null, null);
    }

    @Test
    public void startHostsThePlayerAndInitsTheSdk() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        View player = content.getChildAt(0);
        assertTrue(player instanceof UnityPlayerCustom);
        assertTrue(player.isFocused());
        // The first QuickSDK log line must carry the code and key read from the wanart_app_code
        // and wanart_app_key string resources.
        String init = "init productCode=" + activity.getString(activity.getResources().getIdentifier("wanart_app_code", "string", activity.getPackageName()))
                + " productKey=" + activity.getString(activity.getResources().getIdentifier("wanart_app_key", "string", activity.getPackageName()));
        assertEquals(init, ShadowLog.getLogsForTag("QuickSDK").get(0).msg);

        // An init failure must show a toast and send code 1; the list holding only 1 also shows
        // that setup sent no other SDKManager result.
        QuickSDK.getInstance().getInitNotifier().onFailed("bad key", "-1");
        assertEquals("CODE_INIT_FAIL初始化失败", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(1), UnityMessages.codes());
    }

    @Test
    public void notchSideReachesUnityOnceOnPAndAbove() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).create();
        StartActivity activity = controller.get();
        // The cutout is set after create but before start and resume, so it is already there when
        // the window is first shown.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setDisplayCutout(cutout(80, 0));
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // Only messages after this count, so whatever setup sent is ignored.
        int before = UnityMessages.sent().size();

        // Left then right gives 270 then 90; repeating right adds nothing, so a side is only sent
        // when it changes.
        decor.dispatchApplyWindowInsets(new WindowInsets.Builder().setDisplayCutout(cutout(80, 0)).build());
        decor.dispatchApplyWindowInsets(new WindowInsets.Builder().setDisplayCutout(cutout(0, 80)).build());
        decor.dispatchApplyWindowInsets(new WindowInsets.Builder().setDisplayCutout(cutout(0, 80)).build());
        List<String> sent = UnityMessages.sent();
        assertEquals(List.of(ORIENTATION + "270", ORIENTATION + "90"), sent.subList(before, sent.size()));
    }

    @Test
    public void notchBelowPIsPolledFromTheRotation() throws InterruptedException {
        int sdk = Build.VERSION.SDK_INT;
        // O_MR1 is below P, so the cutout check falls back to the package-manager feature enabled
        // below.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O_MR1);
        try {
            ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class);
            shadowOf(controller.get().getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
            controller.setup();
            // The message arrives off the main looper, so the test sleeps up to 50 × 100 ms = 5 s
            // until it appears.
            for (int i = 0; i < 50 && !UnityMessages.sent().contains(ORIENTATION + "270"); i++) {
                Thread.sleep(100);
            }
            controller.pause().stop().destroy();
        } finally {
            // Restored in finally so later tests see the real level even if the wait or teardown
            // throws.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Robolectric's display is in portrait, which counts as left.
        assertEquals(List.of(ORIENTATION + "270"), UnityMessages.sent());
    }

    @Test
    public void resumeWakesTheGameView() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        // A no-op renderer in when-dirty mode is put inside the player, and the cast there relies
        // on the player being a FrameLayout; after pause and resume the activity must switch it to
        // continuous rendering and focus it.
        GLSurfaceView gameView = new GLSurfaceView(controller.get());
        gameView.setRenderer(new GLSurfaceView.Renderer() {
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            public void onSurfaceChanged(GL10 gl, int width, int height) {
            }

            public void onDrawFrame(GL10 gl) {
            }
        });
        gameView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        FrameLayout content = controller.get().findViewById(android.R.id.content);
        ((FrameLayout) content.getChildAt(0)).addView(gameView);

        controller.pause().resume();
        assertEquals(GLSurfaceView.RENDERMODE_CONTINUOUSLY, gameView.getRenderMode());
        assertTrue(gameView.isFocused());
        controller.pause().stop().destroy();
    }

    @Test
    public void batteryReachesUnityAsAPercentage() {
        // A first activity is created and destroyed, so a receiver it left behind would show up as
        // an extra message in the exact-list check.
        Robolectric.buildActivity(StartActivity.class).setup().destroy();

        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        controller.get().initAndroidComponent();
        shadowOf(Looper.getMainLooper()).idle();
        // 45 of 50 becomes 45 × 100 / 50 = 90.
        controller.get().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("GameManager OnBatteryChanged 90"), UnityMessages.sent());
        controller.pause().stop().destroy();
    }

    @Test
    public void permissionsAreAskedOnceAndOnlyWhenNotGranted() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Asks for both permissions with request code 200; a second call makes no new request,
        // although nothing was granted in between.
        activity.requestPermission();
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET},
                first.requestedPermissions);
        assertEquals(200, first.requestCode);
        activity.requestPermission();
        assertSame(first, shadow.getLastRequestedPermission());

        // CAMERA is granted, so requestSinglePermission asks for nothing; READ_CONTACTS is not
        // granted, so a one-element request follows.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.requestSinglePermission(Manifest.permission.CAMERA);
        assertSame(first, shadow.getLastRequestedPermission());
        activity.requestSinglePermission(Manifest.permission.READ_CONTACTS);
        assertNotSame(first, shadow.getLastRequestedPermission());
        assertArrayEquals(new String[] {Manifest.permission.READ_CONTACTS}, shadow.getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void intentsAndStartRun() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Opens a view intent for the URI, with the second argument in the extra
        // privilege_start_uri, started from the activity just set up.
        WanArtSDK.jumpToVivoGameCenter("vivogame://game.vivo.com/openjump", "com.alderen.common.SplashActivity");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("vivogame://game.vivo.com/openjump"), view.getData());
        assertEquals("com.alderen.common.SplashActivity", view.getStringExtra("privilege_start_uri"));

        // The intent must be passed to the player, which logs it as its first UnityPlayer line.
        activity.CustomCallUnityNewIntent(view);
        assertEquals("newIntent " + view, ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);

        // startRun must end the process, which ShadowProcess records instead of exiting.
        activity.startRun();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
