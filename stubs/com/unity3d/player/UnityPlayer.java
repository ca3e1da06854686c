// Stand-in for Unity's Android player (an engine that is not rebuilt here): a plain frame that
// takes focus, and logs under the tag "UnityPlayer" each message and intent that reaches the game.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void newIntent(Intent intent) {
        Log.i(TAG, "newIntent " + intent);
    }

    /**
     * This only logs, while Unity's delivers the message to that GameObject's method.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, "UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
