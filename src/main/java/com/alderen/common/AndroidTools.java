/*
 * Bridges Android state to Unity: a battery receiver kept in a static field turns each battery
 * broadcast into a percentage sent to GameManager, the process can be killed on request, and an
 * orientation value is stored.
 */
package com.alderen.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Process;

import com.unity3d.player.UnityPlayer;

public class AndroidTools {
    private static BroadcastReceiver batteryReceiver;
    private static float deviceOrientation;

    // 注册电池信息接收器，每次电量变化以百分比通知Unity
    public static void registerBatteryReceiver(Activity activity) {
        // Drops any earlier receiver first, since overwriting the static field would leave the old
        // one registered and sending duplicate messages.
        unregisterBatteryReceiver(activity);
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Missing extras read as -1, and a zero scale would divide by zero; integer
                // division truncates, so level 45 of scale 50 sends "90" and level 1 of scale 3
                // sends "33".
                if (level >= 0 && scale > 0) {
                    UnityPlayer.UnitySendMessage("GameManager", "OnBatteryChanged", String.valueOf(level * 100 / scale));
                }
            }
        };
        activity.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    // 取消注册，未注册过时不做处理
    public static void unregisterBatteryReceiver(Activity activity) {
        if (batteryReceiver != null) {
            activity.unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    }

    // 结束游戏进程
    public static void exitGame() {
        Process.killProcess(Process.myPid());
    }

    public static void setDeviceOrientation(float orientation) {
        deviceOrientation = orientation;
    }
}
