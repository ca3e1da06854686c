/*
 * Runs the whole app once under Robolectric and prints what happens at each step. It finds the
 * launcher activity, advances the clock past the splash, accepts consent, and builds the activity
 * the splash started from that very intent. It then makes WanArtSDK calls, sends a battery
 * broadcast, requests permissions and quits through the dialog. Robolectric's main looper stays
 * paused, so it is idled after each step that posts work, or dialogs and Unity messages would not
 * appear yet.
 */
package com.alderen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;

import com.alderen.common.StartActivity;
import com.alderen.sdk.WanArtSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.Arrays;

/**
 * The app's start (README): Robolectric is the Android host. This plays the host's part and the
 * user's, then Unity's calls into the Java side, and prints Android's log. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Sends Android log lines to stdout, interleaved with the prints below.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();

        // The launcher finds the activity that the manifest names and starts it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Takes the first match; a manifest without a launcher activity makes get(0) throw here.
        ActivityInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo;
        System.out.println("launcher activity: " + info.name);
        Activity splash = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launcher).setup().get();

        // The splash runs out, and the user agrees in the privacy dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("privacy dialog: " + shadowOf(privacy).getTitle());
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The activity that the splash asked for is started and resumed.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash finished: " + splash.isFinishing() + ", starts " + next.getComponent().getClassName());
        // getNextStartedActivity already consumed the splash's intent, so the game activity is
        // built from that same intent, extras included.
        StartActivity game = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Unity's part: what the game's C# calls on the Java side.
        WanArtSDK.sdkPreInit();
        WanArtSDK.sdkInit();
        WanArtSDK.sdkLogin(false);
        shadowOf(Looper.getMainLooper()).idle();
        // Type "2" is reported as a role creation, and the escaped name text is unescaped by
        // recordUserRole.
        WanArtSDK.recordUserRole("{\"type\":\"2\",\"serverId\":\"5517\",\"serverName\":\"seaserver\",\"roleId\":\"1001\","
                + "\"roleName\":\"\\\\u52c7\\\\u8005\",\"level\":\"12\",\"battlePower\":\"3400\",\"diamond\":\"50\",\"sex\":\"1\","
                + "\"vipLevel\":\"3\",\"guild\":\"7\",\"guildName\":\"\\\\u6d77\\\\u98ce\",\"totalMoney\":\"1200\",\"mainTask\":\"3\","
                + "\"militaryRank\":\"1\",\"time\":\"1765800000\"}");
        WanArtSDK.pay("{\"serverId\":\"5517\",\"serverName\":\"seaserver\",\"roleId\":\"1001\",\"roleName\":\"hero\","
                + "\"level\":\"12\",\"battlePower\":\"3400\",\"orderId\":\"A7\",\"androidProductId\":\"gem_60\","
                + "\"rechargeId\":\"3\",\"productName\":\"60 gems\",\"priceYuan\":\"6\",\"priceFen\":\"600\","
                + "\"payNotifyUrl\":\"\",\"userCoin\":\"5000\",\"diamond\":\"60\"}");
        WanArtSDK.sdkLogout();
        shadowOf(Looper.getMainLooper()).idle();
        // Registers the battery receiver; the broadcast of 80 out of 100 below should reach
        // GameManager as "80".
        game.initAndroidComponent();
        shadowOf(Looper.getMainLooper()).idle();
        // The system's battery broadcast, as the host sends it.
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(Looper.getMainLooper()).idle();
        game.requestPermission();
        System.out.println("permissions asked: " + Arrays.toString(shadowOf(game).getLastRequestedPermission().requestedPermissions));
        WanArtSDK.onGameQuit();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("quit dialog: " + shadowOf(quit).getTitle() + " / " + shadowOf(quit).getMessage());
        // The neutral button is the one that exits, so the last line should print true.
        quit.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("process killed: " + ShadowProcess.wasKilled(Process.myPid()));
    }
}
