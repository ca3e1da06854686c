// Stand-in for Unity's Android player (an engine that is not rebuilt here): the activity that
// StartActivity extends; StartActivity fills mUnityPlayer itself.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    /**
     * This is left null here, while Unity's activity creates it.
     */
    protected UnityPlayer mUnityPlayer;
}
