// Stand-in for the QuickSDK channel SDK (a sign-in and billing service, not rebuilt here).
// Billing is not had here: every order answers unpaid, unless a test's own call says paid.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final String TAG = "QuickSDK";
    private static final Payment INSTANCE = new Payment();

    private OrderInfo lastOrder;
    private boolean answerPaid;

    public static Payment getInstance() {
        return INSTANCE;
    }

    /**
     * The PayNotifier is called before this returns, with no payment screen, and onCancel is never
     * sent here.
     */
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        lastOrder = orderInfo;
        Log.i(TAG, "pay " + orderInfo + " role " + roleInfo);
        String sdkOrderID = "sdk" + orderInfo.getCpOrderID();
        if (answerPaid) {
            QuickSDK.getInstance().getPayNotifier().onSuccess(sdkOrderID, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            QuickSDK.getInstance().getPayNotifier().onFailed(sdkOrderID, orderInfo.getCpOrderID(), "unpaid");
        }
    }

    public OrderInfo getLastOrder() {
        return lastOrder;
    }

    /** For a test only: make the following orders answer paid. */
    public void setAnswerPaidForTest(boolean answerPaid) {
        this.answerPaid = answerPaid;
    }
}
