// Stand-in for the QuickSDK channel SDK (a sign-in and billing service, not rebuilt here).
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final String TAG = "QuickSDK";
    private static final User INSTANCE = new User();

    private GameRoleInfo lastRoleInfo;
    private boolean lastRoleCreated;

    public static User getInstance() {
        return INSTANCE;
    }

    /** Signs in a guest made here, once init has succeeded. */
    public void login(Activity activity) {
        if (!Sdk.getInstance().initialized) {
            QuickSDK.getInstance().getLoginNotifier().onFailed("sdk not initialized", "-1");
            return;
        }
        // Each call makes a new random uid and token, so repeated logins in this stub never return
        // the same account, unlike a real sign-in.
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        UserInfo userInfo = new UserInfo(uid, "guest_" + uid, UUID.randomUUID().toString().replace("-", ""));
        Log.i(TAG, "login uid=" + uid);
        QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
    }

    public void logout(Activity activity) {
        Log.i(TAG, "logout");
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        lastRoleInfo = roleInfo;
        lastRoleCreated = isCreateRole;
        Log.i(TAG, "setGameRoleInfo created=" + isCreateRole + " " + roleInfo);
    }

    public GameRoleInfo getLastRoleInfo() {
        return lastRoleInfo;
    }

    public boolean isLastRoleCreated() {
        return lastRoleCreated;
    }
}
