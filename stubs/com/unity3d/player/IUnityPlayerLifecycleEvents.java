// Stand-in for Unity's Android player (an engine that is not rebuilt here): the type that
// UnityPlayerActivity implements and the player's constructor takes.
package com.unity3d.player;

/**
 * Unity's version declares unload and quit callbacks.
 */
public interface IUnityPlayerLifecycleEvents {
}
