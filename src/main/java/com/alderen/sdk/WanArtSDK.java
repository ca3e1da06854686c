/*
 * Bridges a Unity game to the QuickSDK channel layer: the game calls these static methods to log
 * in, log out, pay, report role data and pass on activity lifecycle events, and QuickSDK's
 * notifier callbacks come back as JSON messages sent to the Unity object "SDKManager" through its
 * OnSDKActionResult method. All state is static and shared, above all the Activity stored by Init,
 * which nearly every later call uses. Init must run first so the app key and code are read before
 * OnCreate, which registers the notifiers and then initialises the channel SDK. Every message sent
 * to Unity carries an integer "code" from UserActionResultCode.
 */
package com.alderen.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.unity3d.player.UnityPlayer;
import com.alderen.common.AndroidTools;
import com.alderen.util.JsonUtil;
import com.alderen.util.MResource;

import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class WanArtSDK {
    /**
     * Read from string resources in Init and handed to Sdk init in OnCreate; null until Init has
     * run.
     */
    private static String app_key;
    private static String app_code;
    /**
     * Name of the Unity GameObject that receives every result message from both onUserActionResult
     * overloads.
     */
    private static String UnityObject = "SDKManager";
    /**
     * Stays "9" until sdkInitSuccess replaces it with a positive channel type from Extend;
     * getChannelId returns whatever value it holds at that moment.
     */
    private static String channelId = "9";
    private static String TAG = "Unity";
    private static String server_id = "5517";
    private static String server_name = "seaserver";
    /**
     * Values sent to Unity under the "code" key, grouped by action: 0–3 init, 10–12 login, 20s
     * account switch, 30s logout, 40s exit, 50 real name, 100s payment, 200 product request.
     */
    static class UserActionResultCode {
        public static final int INIT_SUCCESS = 0;
        public static final int INIT_FAILED = 1;
        public static final int PRE_INIT_SUCCESS = 2;
        public static final int PRE_INIT_FAILED = 3;
        public static final int LOGIN_SUCCESS = 10;
        public static final int LOGIN_FAILED = 11;
        public static final int LOGIN_SUCCESS_TOKEN = 12;
        public static final int SWITCH_ACCOUNT_SUCCESS = 20;
        public static final int SWITCH_ACCOUNT_FAILED = 21;
        public static final int LOGOUT_SUCCESS = 30;
        public static final int LOGOUT_FAILED = 31;
        public static final int REQ_LOGOUT = 32;
        public static final int PAY_SUCCESS = 100;
        public static final int PAY_FAILED = 101;
        public static final int PRODUCT_REQUEST = 200;
        public static final int REAL_NAME = 50;
        public static final int EXIT_SUCCESS = 40;
        public static final int EXIT_FAIL = 41;
        public static final int CUSTOM_EXIT_SUCCESS = 42;
    }

    /**
     * Set by Init and used by the UI-thread posts, dialogs and SDK forwarding, so those calls
     * throw NullPointerException if they run before Init.
     */
    private static Activity activity;
    /**
     * Gates SDKLog only; the direct Log.d and Log.e calls in this class log whatever its value.
     */
    private static boolean sdkLogEnable = true;
    private static boolean callStackByOnStop = false;

    /**
     * Resolves the two resource names through MResource into ids and reads their strings; OnCreate
     * depends on these values, so this must be called before it.
     */
    public static void Init(Activity mActivity) {
        activity = mActivity;
        app_key = activity.getString(MResource.string(mActivity, "wanart_app_key"));
        app_code = activity.getString(MResource.string(mActivity,"wanart_app_code"));
    }

    //设置log开关
    public static void setLogEnable(boolean value) {
        sdkLogEnable = value;
    }

    /**
     * Logs at debug level under the tag "Unity" while the log switch is on.
     */
    public static void SDKLog(String log) {
        if (sdkLogEnable) {
            Log.d(TAG, log);
        }
    }

    //sdk预初始化
    public static void sdkPreInit() {
        // Reports pre-init success at once with an empty result; no channel SDK call is made.
        onUserActionResult(UserActionResultCode.PRE_INIT_SUCCESS, "");
    }

    //sdk初始化
    public static void sdkInit() {
        // Unity gets INIT_SUCCESS straight away without waiting for QuickSDK's InitNotifier; a
        // failure reported by that notifier reaches Unity separately as code 1.
        sdkInitSuccess();
    }

    //sdk初始化成功
    private static void sdkInitSuccess() {
        // Only a positive channel type replaces the default, so 0 or a negative value keeps "9";
        // for example a reported type of 24 makes channelId "24".
        int channel = Extend.getInstance().getChannelType();
        if (channel > 0) {
            channelId = String.valueOf(channel);
        }
        Log.d(TAG, "sdk init channel id: " + channelId);
        onUserActionResult(UserActionResultCode.INIT_SUCCESS, "");
    }

    /**
     * Builds one callback per QuickSDK event and registers them all on the QuickSDK singleton;
     * OnCreate calls this before Sdk init, so the init notifier is already in place when init
     * runs.
     */
    private static void initQkNotifiers() {
        InitNotifier initNotifier = new InitNotifier() {
            @Override
            public void onSuccess() {
                // Success is only logged here, because sdkInit has already told Unity that init
                // succeeded.
                Log.d(TAG, "cp: 收到CODE_INIT_SUCCESS");
            }

            @Override
            public void onFailed(String msg, String code) {
                // Shows a short toast to the player and forwards code 1 to Unity.
                Toast.makeText(activity, "CODE_INIT_FAIL初始化失败", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "cp: 收到CODE_INIT_FAIL msg:" + msg);
                onUserActionResult(UserActionResultCode.INIT_FAILED, "");
            }
        };

        LoginNotifier loginNotifier = new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null UserInfo sends nothing; otherwise the UID and user name are kept for
                // getUserId and getUserName, and Unity receives code 12 with the SDK type, token,
                // UID and the fixed age.
                if (userInfo != null) {
                    userId = userInfo.getUID();
                    userName = userInfo.getUserName();
                    Map<String, Object> map = new HashMap<>();
                    map.put("code", UserActionResultCode.LOGIN_SUCCESS_TOKEN);
                    map.put("sdk_type", "quick_sdk");
                    map.put("token", userInfo.getToken());
                    map.put("uid", userInfo.getUID());
                    map.put("age", age);
                    onUserActionResult(map);
                    Log.d(TAG, "onLoginSuccessToken");
                }
            }

            @Override
            public void onFailed(String msg, String code) {
                onUserActionResult(UserActionResultCode.LOGIN_FAILED, "");
            }

            @Override
            public void onCancel() {
            }
        };

        LogoutNotifier logoutNotifier = new LogoutNotifier() {
            @Override
            public void onSuccess() {
                // Unity receives two separate messages, code 30 and then code 32, in that order.
                onUserActionResult(UserActionResultCode.LOGOUT_SUCCESS, "");
                onUserActionResult(UserActionResultCode.REQ_LOGOUT, "");
            }

            @Override
            public void onFailed(String msg, String code) {
                onUserActionResult(UserActionResultCode.LOGOUT_FAILED, "");
            }
        };

        SwitchAccountNotifier switchAccountNotifier = new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Plays out a switch as a logout followed by a new login: the stored user is
                // replaced, codes 30 and 32 are sent, then a code 12 message carrying the token
                // and age. Unlike the login callback, this map has no "sdk_type" or "uid" keys.
                if (userInfo != null) {
                    Log.d(TAG, "切换账号成功\n\r" + "UserID: " + " " + userInfo.getUID() + "\n\r" + "UserName: " + " " + userInfo.getUserName());
                    userId = userInfo.getUID();
                    userName = userInfo.getUserName();
                    onUserActionResult(UserActionResultCode.LOGOUT_SUCCESS, "");
                    onUserActionResult(UserActionResultCode.REQ_LOGOUT, "");
                    Map<String, Object> map = new HashMap<>();
                    map.put("code", UserActionResultCode.LOGIN_SUCCESS_TOKEN);
                    map.put("token", userInfo.getToken());
                    map.put("age", age);
                    onUserActionResult(map);
                    Log.d(TAG, "onLoginSuccessToken");
                }
            }

            @Override
            public void onFailed(String msg, String code) {
                // A failed switch is only logged; Unity gets no message.
                Log.d(TAG, "切换账号失败");
            }

            @Override
            public void onCancel() {

            }
        };

        PayNotifier payNotifier = new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                //支付成功处理逻辑
                onUserActionResult(UserActionResultCode.PAY_SUCCESS, "");
            }

            @Override
            public void onFailed(String sdkOrderID, String cpOrderID, String code) {
                //支付失败处理逻辑
                Log.d(TAG, "cp: onPayFailed cpOrderID:" + cpOrderID);
                onUserActionResult(UserActionResultCode.PAY_FAILED, "");
            }

            @Override
            public void onCancel(String sdkOrderID) {
                //支付取消处理逻辑
                Log.d(TAG, "cp: onPayCancel");
                // Cancellation sends the same code 101 as a failed payment, so Unity sees both
                // cases alike.
                onUserActionResult(UserActionResultCode.PAY_FAILED, "");
            }
        };

        ExitNotifier exitNotifier = new ExitNotifier() {
            @Override
            public void onSuccess() {
                // A successful channel exit hands off to AndroidTools.exitGame; a failed exit has
                // no effect.
                AndroidTools.exitGame();
            }

            @Override
            public void onFailed(String msg, String code) {
            }
        };

        // Each setter returns the QuickSDK instance, which lets all six notifiers be registered in
        // one chained call.
        QuickSDK.getInstance().setInitNotifier(initNotifier)
                .setLoginNotifier(loginNotifier)
                .setLogoutNotifier(logoutNotifier)
                .setSwitchAccountNotifier(switchAccountNotifier)
                .setPayNotifier(payNotifier)
                .setExitNotifier(exitNotifier);
    }

    /**
     * Login runs on the UI thread; its result arrives later through the login notifier as a Unity
     * message, not as a return value.
     */
    public static void sdkLogin(boolean callStackByOnStop) {
        /**
         * 调用QuickSDK的登录接口
         */
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().login(activity);
            }
        });
    }

    /**
     * Logout runs on the UI thread; Unity hears the outcome through the logout notifier as code 30
     * and 32, or code 31.
     */
    public static void sdkLogout() {
        /**
         * 调用QuickSDK的退出登录接口
         */
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(activity);
            }
        });
    }

    /**
     * When the channel has its own exit dialog, exit is called directly; otherwise a game dialog
     * is built on the UI thread. Either way, a completed exit reaches exitNotifier, which ends the
     * game.
     */
    public static void onGameQuit() {
        /**
         * 调用QuickSDK的退出接口
         * 如果该渠道没有退出弹框，需要加载应用本身的退出弹框
         */
        //判断渠道是否有退出弹框，有就调Sdk.getInstance().exit
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(activity);
        } else {
            //没有就显示应用自己的退出弹框
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When the "quitdialog" meta-data flag is true, no dialog is shown at all.
                    if (!getMetaDataFromApp()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(MResource.string(activity, "wanxin_game_exit_title"));
                        builder.setMessage(MResource.string(activity, "wanxin_game_exit_msg"));
                        builder.setCancelable(true);

                        // The positive button carries the cancel label and an empty listener, so
                        // pressing it only closes the dialog.
                        builder.setPositiveButton(MResource.string(activity, "wanxin_game_exit_cancle"), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                });

                        // The neutral button is the confirm action and starts the channel exit.
                        builder.setNeutralButton(MResource.string(activity, "wanxin_game_exit_comfirm"), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Sdk.getInstance().exit(activity);
                                    }
                                });
                        builder.show();
                    }
                }
            });
        }

    }

    //获取AndroidMetaData是否有退出弹框,boolean值，有填true，没有填false
    private static boolean getMetaDataFromApp() {
        // Returns the boolean "quitdialog" entry from the application's meta-data; the result is
        // false when there is no meta-data, when the key is absent, or when the package lookup
        // fails.
        boolean quitDialog = false;
        try {
            ApplicationInfo appInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                quitDialog = appInfo.metaData.getBoolean("quitdialog");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return quitDialog;
    }

    //获取包名
    public static String getPackageName() {
        // Reads the package name back from the PackageInfo of the app's own package; returns null
        // if the lookup throws.
        String packageName = null;
        try {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo pi = packageManager.getPackageInfo(activity.getPackageName(), 0);
            packageName = pi.packageName;
            SDKLog("getPackageName: " + packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * Every key read below is required: a missing key makes getString throw, and a non-numeric
     * "diamond" makes parseInt throw. Either one lands in the outer catch, so nothing is reported
     * to the channel. Server, role and guild names are first decoded from backslash-u escapes.
     */
    public static void recordUserRole(String uLoginInfo) {
        SDKLog("recordUserRole: " + uLoginInfo);
        try {
            JSONObject userLoginInfo = new JSONObject(uLoginInfo);

            String gameEvent = userLoginInfo.getString("type");
            String serverId = userLoginInfo.getString("serverId");
            String serverName = unicodeToString(userLoginInfo.getString("serverName"));
            String gameRoleId = userLoginInfo.getString("roleId");
            String gameRoleName = unicodeToString(userLoginInfo.getString("roleName"));
            String gameRoleLevel = userLoginInfo.getString("level");
            String gameRolePower = userLoginInfo.getString("battlePower");
            int gameRoleDiamond = Integer.parseInt(userLoginInfo.getString("diamond"));
            String gameRoleGender = userLoginInfo.getString("sex");
            String gameRoleVip = userLoginInfo.getString("vipLevel");
            String partyId = userLoginInfo.getString("guild");
            String partyName = unicodeToString(userLoginInfo.getString("guildName"));
            String gameRoleBalance = userLoginInfo.getString("totalMoney");
            String taskName = userLoginInfo.getString("mainTask");
            String partyRoleId = userLoginInfo.getString("militaryRank");

            // A non-numeric level, VIP level, balance or main task is only logged here and does
            // not stop the report; the original strings are still what goes into GameRoleInfo.
            try {
                int level = Integer.parseInt(gameRoleLevel);
                int vipLevel = Integer.parseInt(gameRoleVip);
                int moneyNum = Integer.parseInt(gameRoleBalance);
                float taskId = Float.parseFloat(taskName);
            } catch (NumberFormatException e) {
                Log.d(TAG, "参数转换错误：" + e.getMessage());
            }

            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(serverId);
            gameRoleInfo.setServerName(serverName);
            gameRoleInfo.setGameRoleName(gameRoleName);
            gameRoleInfo.setGameRoleID(gameRoleId);
            gameRoleInfo.setGameUserLevel(gameRoleLevel);
            gameRoleInfo.setVipLevel(gameRoleVip);
            gameRoleInfo.setGameBalance(gameRoleBalance);
            gameRoleInfo.setGameUserLevel(gameRoleLevel);
            gameRoleInfo.setPartyName(partyName);
            gameRoleInfo.setPartyId(partyId);
            gameRoleInfo.setGameRoleGender(gameRoleGender);
            gameRoleInfo.setGameRolePower(gameRolePower);
            gameRoleInfo.setPartyRoleId(partyRoleId);
            // Party role name and profession fields are sent as empty strings, and the friend list
            // as a fixed text.
            gameRoleInfo.setPartyRoleName("");
            gameRoleInfo.setProfessionId("");
            gameRoleInfo.setProfession("");
            gameRoleInfo.setFriendlist("无");
            // The role creation time is passed through as whatever string the game sent under
            // "time".
            gameRoleInfo.setRoleCreateTime(userLoginInfo.getString("time"));

            SDKLog("==>ServeID:" + gameRoleInfo.getServerID()
                    + " ServerName:" + gameRoleInfo.getServerName()
                    + " RoleId:" + gameRoleInfo.getGameRoleID()
                    + " RoleName:" + gameRoleInfo.getGameRoleName());

            // 每种类型都上报，仅类型"2"时第三个参数为true
            User.getInstance().setGameRoleInfo(activity, gameRoleInfo, "2".equals(gameEvent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs the event text; nothing is forwarded to the channel.
     */
    public static void recordGameEvent(String eventMsg) {
        SDKLog("recordGameEvent: " + eventMsg);
    }

    public static String getChannelId() {
        return channelId;
    }

    /**
     * Exposes the same "quitdialog" meta-data flag that onGameQuit checks.
     */
    public static boolean getSDKExit() {
        return getMetaDataFromApp();
    }

    public static boolean isShowAccountCenter() {
        return false;
    }

    public static boolean isCanShowServicer() {
        return true;
    }

    /**
     * Concatenation turns a null UID into the text "null" instead of returning null, while
     * getUserName returns null until a login or switch stores a name.
     */
    public static String getUserId() {
        return "" + userId;
    }

    public static String getUserName() {
        return userName;
    }

    public static void sdkRealName() {
    }

    // 显示客服，带参数
    public static void sdkShowKF(String kfMsg) {
        SDKLog("sdkShowKF: " + kfMsg);
    }

    public static void showAccountCenter() {

    }

    // 充值接口
    public static void pay(String uChargeInfo) {
        // All keys are required, and the numeric fields go through Integer.parseInt, so a price
        // such as "6.0" throws and the payment is abandoned with only an error log.
        SDKLog("pay: " + uChargeInfo);
        try {
            JSONObject chargeInfo = new JSONObject(uChargeInfo);
            String serverId = chargeInfo.getString("serverId");
            String serverName = unicodeToString(chargeInfo.getString("serverName"));
            String roleId = chargeInfo.getString("roleId");
            String roleName = unicodeToString(chargeInfo.getString("roleName"));
            int roleLevel = Integer.parseInt(chargeInfo.getString("level"));
            String gameRolePower = chargeInfo.getString("battlePower");

            String cpOrderId = chargeInfo.getString("orderId");
            String goodsId = chargeInfo.getString("androidProductId");
            String goodsIndex = chargeInfo.getString("rechargeId");
            String goodsSubject = unicodeToString(chargeInfo.getString("productName"));
            int goodsAmount = Integer.parseInt(chargeInfo.getString("priceYuan"));
            int goodsAmountFen = Integer.parseInt(chargeInfo.getString("priceFen"));
            // Joins four values with underscores; for example roleId "1001", orderId "A7",
            // rechargeId "3" and serverId "5" give "1001_A7_3_5", which travels as the order's
            // extras params.
            String cpExtend = String.format("%s_%s_%s_%s", roleId, cpOrderId, goodsIndex, serverId);
            String notifyUrl = chargeInfo.getString("payNotifyUrl");
            int gameNum = Integer.parseInt(chargeInfo.getString("userCoin"));
            int extraAmount = Integer.parseInt(chargeInfo.getString("diamond"));

            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(serverId);
            gameRoleInfo.setServerName(serverName);
            gameRoleInfo.setGameRoleName(roleName);
            gameRoleInfo.setGameRoleID(roleId);
            // The level is converted to int and back to text, so "007" becomes "7".
            gameRoleInfo.setGameUserLevel(String.valueOf(roleLevel));
            gameRoleInfo.setVipLevel("0");
            gameRoleInfo.setGameBalance(String.valueOf(gameNum));
            gameRoleInfo.setPartyName("");
            // The role creation time sent with a payment is the current time in epoch seconds, not
            // a value from the payload.
            gameRoleInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000));
            SDKLog("==>ServeID:" + gameRoleInfo.getServerID()
                    + " ServerName:" + gameRoleInfo.getServerName()
                    + " RoleId:" + gameRoleInfo.getGameRoleID()
                    + " RoleName:" + gameRoleInfo.getGameRoleName());

            //填入OrderInfo对象
            OrderInfo orderInfo = new OrderInfo();
            // Builds a fresh 32-character hex id on each call by dropping the four dashes from a
            // random UUID's 36-character text.
            orderInfo.setCpOrderID(UUID.randomUUID().toString().replace("-", ""));
            orderInfo.setGoodsName(goodsSubject);
            orderInfo.setGoodsDesc(goodsSubject);
            orderInfo.setCount(1);
            // A single unit is ordered, and the amount is the whole-number value from "priceYuan".
            orderInfo.setAmount(goodsAmount);
            orderInfo.setGoodsID(goodsId);
            orderInfo.setExtrasParams(cpExtend);
            // The outcome arrives later through the pay notifier as code 100 or 101.
            Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);
        } catch (Exception e) {
            Log.e(TAG, "pay: " + e.toString());
        }
    }

    /**
     * Decodes Java-style escapes: a backslash, the letter u and four hex digits become one char,
     * and everything else is copied unchanged. For example, a backslash, u, "0041" and then "b"
     * yields "Ab". A backslash-u near the end with fewer than four chars after it throws
     * StringIndexOutOfBoundsException, non-hex digits throw NumberFormatException, and null input
     * throws NullPointerException.
     */
    public static String unicodeToString(String ustring) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0, len = ustring.length(); i < len; ) {
            char aChar = ustring.charAt(i);
            // The i + 1 bound check lets a lone trailing backslash be copied as an ordinary char.
            if (aChar == '\\' && ((i + 1) < len)
                    && (ustring.charAt(i + 1) == 'u')) {
                int value = Integer.parseInt(
                        ustring.substring(i + 2, i + 6), 16);
                sb.append((char) value);
                i += 6;
            } else {
                sb.append(aChar);
                ++i;
            }
        }
        return sb.toString();
    }

    public static void productsRequest(String goodsIdsJsonMsg) {
        SDKLog("productsRequest: " + goodsIdsJsonMsg);
    }

    private static String userId = "";
    private static String userName;

    /**
     * Scans the available locales in order and returns the first one whose currency symbol ends
     * the given text. Locales without a currency make Currency.getInstance throw and are skipped.
     * Returns null when nothing matches.
     */
    private static Locale findLocale(String symbol) {
        for (Locale locale : Locale.getAvailableLocales()) {
            try {
                if (symbol.endsWith(Currency.getInstance(locale).getSymbol())) {
                    return locale;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * This getter and the four that follow return an empty string in every case.
     */
    public static String getUuid() {
        return "";
    }

    public static String getAdId() {
        return "";
    }

    public static String getSubChannelId() {
        return "";
    }

    public static String getOAID() {
        return "";
    }

    public static String getDistinctId() {
        return "";
    }

    /**
     * Fixed value sent as "age" in every login-token message.
     */
    private static int age = 20;

    public static void showProtocol() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void showPrivacyProtocol() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void showToastMsg(String msg) {
    }

    /**
     * Serialises the whole map with JsonUtil, so callers choose every key; both callbacks that
     * send code 12 use this overload.
     */
    public static void onUserActionResult(Map<String, Object> map) {
        SDKLog("onUserActionResult1: " + map.get("code"));
        UnityPlayer.UnitySendMessage(UnityObject, "OnSDKActionResult", JsonUtil.createJsonString(map));
    }

    public static void OnLogEvent(String eventName, Map<String, Object> paramsMap) {
        SDKLog("eventName: " + eventName + "             eventParams : " + JsonUtil.createJsonString(paramsMap));
    }

    /**
     * Wraps a bare status code as {"code", "result"}; every call in this class passes an empty
     * result.
     */
    public static void onUserActionResult(int code, String values) {
        SDKLog("onUserActionResult: " + code);
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("result", values);
        UnityPlayer.UnitySendMessage(UnityObject, "OnSDKActionResult", JsonUtil.createJsonString(map));
    }

    /**
     * Opens the given URI with ACTION_VIEW and attaches the second URI as the
     * "privilege_start_uri" extra; startActivity throws ActivityNotFoundException when no app
     * handles the URI.
     */
    public static void jumpToVivoGameCenter(String uri, String privilegeStartUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        intent.putExtra("privilege_start_uri", privilegeStartUri);
        activity.startActivity(intent);
    }

    public static void OnBackPressed() {

    }

    public static void OnRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void OnConfigurationChanged(Configuration newConfig) {
    }

    public static void OnWindowFocusChanged(boolean hasFocus) {
    }

    public static void OnSaveInstanceState(Bundle outState) {
    }

    public static void OnRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * The order matters: the landscape flag and notifiers are set before init, init receives
     * app_code then app_key, and the SDK's onCreate comes last.
     */
    public static void OnCreate(Bundle bundle) {
        QuickSDK.getInstance().setIsLandScape(true);
        initQkNotifiers();
        Sdk.getInstance().init(activity, app_code, app_key);
        Sdk.getInstance().onCreate(activity);
    }

    /**
     * This and the following lifecycle hooks forward to Sdk with the stored activity; the host
     * activity must call each one from its matching callback.
     */
    public static void OnStart() {
        Sdk.getInstance().onStart(activity);
    }

    public static void OnPause() {
        Sdk.getInstance().onPause(activity);
    }

    public static void OnResume() {
        Sdk.getInstance().onResume(activity);
    }

    public static void OnStop() {
        Sdk.getInstance().onStop(activity);
    }

    public static void OnDestroy() {
        Sdk.getInstance().onDestroy(activity);
    }

    public static void OnRestart() {
        Sdk.getInstance().onRestart(activity);
    }

    public static void OnNewIntent(Intent intent) {
        // Only the intent is forwarded; the SDK's onNewIntent takes no activity.
        Sdk.getInstance().onNewIntent(intent);
    }

    public static void OnActivityResult(int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }
}
