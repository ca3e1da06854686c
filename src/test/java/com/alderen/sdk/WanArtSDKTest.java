/*
 * Checks WanArtSDK's static entry points against the QuickSDK classes: quitting, init, login and
 * account switching, payment, role reports and the log switch. Each test starts a fresh
 * StartActivity, idles the looper and clears the log, so UnityMessages only sees what that test
 * causes. SDK flags set for one case are reset in finally, so they cannot leak into later calls.
 */
package com.alderen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import com.alderen.UnityMessages;
import com.alderen.common.StartActivity;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WanArtSDKTest {

    /**
     * A whole-yuan order; the extras should come out as roleId_orderId_rechargeId_serverId, here
     * 1001_A7_3_5517, and the amount as 6.0.
     */
    private static final String CHARGE = "{\"serverId\":\"5517\",\"serverName\":\"seaserver\",\"roleId\":\"1001\","
            + "\"roleName\":\"hero\",\"level\":\"12\",\"battlePower\":\"3400\",\"orderId\":\"A7\",\"androidProductId\":\"gem_60\","
            + "\"rechargeId\":\"3\",\"productName\":\"60 gems\",\"priceYuan\":\"6\",\"priceFen\":\"600\",\"payNotifyUrl\":\"\","
            + "\"userCoin\":\"5000\",\"diamond\":\"60\"}";
    /**
     * Type "2" marks a role creation; after JSON parsing the role name still holds literal
     * backslash-u escapes, so the asserted name only appears if recordUserRole unescapes them.
     */
    private static final String ROLE = "{\"type\":\"2\",\"serverId\":\"5517\",\"serverName\":\"sea\",\"roleId\":\"1001\","
            + "\"roleName\":\"\\\\u52c7\\\\u8005\",\"level\":\"12\",\"battlePower\":\"3400\",\"diamond\":\"50\",\"sex\":\"1\","
            + "\"vipLevel\":\"0\",\"guild\":\"7\",\"guildName\":\"g\",\"totalMoney\":\"5000\",\"mainTask\":\"3\","
            + "\"militaryRank\":\"1\",\"time\":\"1765800000\"}";

    private StartActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the log after setup, so messages from setup are not counted.
        ShadowLog.clear();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog showQuitDialog() {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        WanArtSDK.onGameQuit();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no new dialog appeared, by comparing with the latest dialog from
        // before the call.
        return dialog == before ? null : dialog;
    }

    @Test
    public void quitAsksThenExitsThroughTheSdk() {
        AlertDialog dialog = showQuitDialog();
        assertEquals(activity.getString(activity.getResources().getIdentifier("wanxin_game_exit_title", "string", activity.getPackageName())),
                shadowOf(dialog).getTitle());
        assertEquals(activity.getString(activity.getResources().getIdentifier("wanxin_game_exit_msg", "string", activity.getPackageName())),
                shadowOf(dialog).getMessage());
        // The positive button only closes the dialog; the neutral one is what exits.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        showQuitDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void quitWithTheGamesOwnOrTheChannelsDialog() {
        Bundle metaData = new Bundle();
        metaData.putBoolean("quitdialog", true);
        // With the quitdialog meta-data set to true, onGameQuit shows no dialog and keeps the
        // process alive.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
        assertNull(showQuitDialog());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // The meta-data flag is still set, yet the process is killed at once without idling, so
        // the channel's exit-dialog setting takes precedence over it.
        QuickSDK.getInstance().setShowExitDialog(true);
        try {
            WanArtSDK.onGameQuit();
        } finally {
            QuickSDK.getInstance().setShowExitDialog(false);
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void initSendsItsCodesAndKeepsTheChannel() {
        WanArtSDK.sdkPreInit();
        WanArtSDK.sdkInit();
        // sdkPreInit sends code 2 and sdkInit sends code 0, and the channel defaults to 9 here.
        assertEquals(List.of(2, 0), UnityMessages.codes());
        assertEquals("9", WanArtSDK.getChannelId());

        Extend.getInstance().setChannelType(7);
        try {
            WanArtSDK.sdkInit();
        } finally {
            // The channel is still 7 after the type is reset, so getChannelId returns the value
            // taken at sdkInit rather than reading it live.
            Extend.getInstance().setChannelType(0);
        }
        assertEquals("7", WanArtSDK.getChannelId());
    }

    @Test
    public void signInOutAndSwitchAccount() throws Exception {
        WanArtSDK.sdkLogin(false);
        idle();
        List<String> sent = UnityMessages.sent();
        JSONObject login = UnityMessages.json(sent.get(sent.size() - 1));
        // A login result is code 12 with sdk_type, age, a non-empty token and the uid; the user
        // name is guest_ plus the uid.
        assertEquals(12, login.getInt("code"));
        assertEquals("quick_sdk", login.getString("sdk_type"));
        assertEquals(20, login.getInt("age"));
        assertFalse(login.getString("token").isEmpty());
        assertEquals(login.getString("uid"), WanArtSDK.getUserId());
        assertEquals("guest_" + login.getString("uid"), WanArtSDK.getUserName());

        QuickSDK.getInstance().getLoginNotifier().onFailed("denied", "1");
        WanArtSDK.sdkLogout();
        idle();
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "second", "t2"));
        // After the failed login (11), logout and the account switch together add 30, 32, 30, 32,
        // 12; the last is the new login, carrying token t2.
        assertEquals(List.of(12, 11, 30, 32, 30, 32, 12), UnityMessages.codes());
        sent = UnityMessages.sent();
        assertEquals("t2", UnityMessages.json(sent.get(sent.size() - 1)).getString("token"));
        assertEquals("u2", WanArtSDK.getUserId());
        assertEquals("second", WanArtSDK.getUserName());
    }

    @Test
    public void payHandsTheOrderToTheSdkAndReportsItsAnswer() throws Exception {
        WanArtSDK.pay(CHARGE);
        OrderInfo order = Payment.getInstance().getLastOrder();
        assertEquals("1001_A7_3_5517", order.getExtrasParams());
        assertEquals(6.0, order.getAmount(), 0);
        // The CP order id is 32 lowercase hex characters and differs on each pay call.
        assertTrue(order.getCpOrderID().matches("[0-9a-f]{32}"));

        Payment.getInstance().setAnswerPaidForTest(true);
        try {
            WanArtSDK.pay(CHARGE);
        } finally {
            Payment.getInstance().setAnswerPaidForTest(false);
        }
        assertNotEquals(order.getCpOrderID(), Payment.getInstance().getLastOrder().getCpOrderID());
        // The unpaid answer sends 101 and the paid one sends 100.
        assertEquals(List.of(101, 100), UnityMessages.codes());

        // A fractional price or a missing diamond field sends no further result code.
        WanArtSDK.pay(new JSONObject(CHARGE).put("priceYuan", "6.5").toString());
        JSONObject missing = new JSONObject(CHARGE);
        missing.remove("diamond");
        WanArtSDK.pay(missing.toString());
        assertEquals(List.of(101, 100), UnityMessages.codes());
    }

    @Test
    public void roleReportDecodesNamesAndFlagsCreation() throws Exception {
        WanArtSDK.recordUserRole(ROLE);
        GameRoleInfo created = User.getInstance().getLastRoleInfo();
        assertEquals("勇者", created.getGameRoleName());
        assertTrue(User.getInstance().isLastRoleCreated());

        WanArtSDK.recordUserRole(new JSONObject(ROLE).put("type", "1").toString());
        assertFalse(User.getInstance().isLastRoleCreated());
        GameRoleInfo levelUp = User.getInstance().getLastRoleInfo();

        WanArtSDK.recordUserRole(new JSONObject(ROLE).put("diamond", "many").toString());
        // A non-numeric diamond leaves the last role info unchanged, so that report was not passed
        // on.
        assertSame(levelUp, User.getInstance().getLastRoleInfo());
    }

    @Test
    public void logSwitchSilencesSdkLog() {
        WanArtSDK.setLogEnable(false);
        try {
            // With logging off, the event writes nothing under tag Unity; only the second call
            // logs.
            WanArtSDK.recordGameEvent("hidden");
        } finally {
            WanArtSDK.setLogEnable(true);
        }
        WanArtSDK.recordGameEvent("shown");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        assertEquals(1, logs.size());
        assertEquals("recordGameEvent: shown", logs.get(0).msg);
    }
}
