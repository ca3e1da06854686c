/*
 * Subclasses UnityPlayer without adding behaviour; the constructor only hands the context and
 * lifecycle listener to Unity's own.
 */
package com.alderen.common;

import android.content.Context;

import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

/**
 * 重写之后的player客户端，StartActivity用它替换Unity的player
 */
public class UnityPlayerCustom extends UnityPlayer {
    public UnityPlayerCustom(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context, lifecycleEvents);
    }
}
