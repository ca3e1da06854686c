/*
 * Puts an activity's window into fullscreen, optionally hiding navigation, and reports whether the
 * screen has a cutout. One shared instance keeps the activity from the last fullScreenUseStatus
 * call, and hasNotchInScreen_CurrentState reads it, so that check returns false until
 * fullScreenUseStatus has run. showNavigation only takes effect at the next fullScreenUseStatus
 * call, because the flags are built there. Below P, reflective calls and a package-manager feature
 * are checked, and any that are absent count as no cutout.
 */
package com.alderen.notchtools;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.alderen.notchtools.core.NotchProperty;
import com.alderen.notchtools.core.OnNotchCallBack;

/**
 * 全面屏与刘海屏适配
 */
public class NotchTools {
    private static final NotchTools fullScreenTools = new NotchTools();

    private Activity activity;
    private boolean showNavigation = true;

    public static NotchTools getFullScreenTools() {
        return fullScreenTools;
    }

    // 全屏并使用刘海区域
    public void fullScreenUseStatus(Activity activity) {
        this.activity = activity;
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Short-edges mode lets content lay out into the cutout on the short screen edges; the
        // field only exists from P on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // With the layout-hide flag the content is laid out as if the bar were hidden, so it does
        // not resize when the bar shows again.
        if (!showNavigation) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    // 全屏之后，窗口的刘海确定时回调
    public void fullScreenUseStatus(Activity activity, final OnNotchCallBack notchCallBack) {
        fullScreenUseStatus(activity);
        // The callback is posted to the decor view, so it runs later on the main thread rather
        // than inside this call; a null callback fails only then.
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                notchCallBack.onNotchPropertyCallback(new NotchProperty());
            }
        });
    }

    public void showNavigation(boolean showNavigation) {
        this.showNavigation = showNavigation;
    }

    // 当前屏幕是否有刘海
    public boolean hasNotchInScreen_CurrentState() {
        if (activity == null) {
            return false;
        }
        // On Q and above the display itself is asked; on P the root insets are null until the
        // decor view is attached, which counts as no cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return activity.getWindowManager().getDefaultDisplay().getCutout() != null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            return cutout != null;
        }
        // P以下按各厂商公开的刘海标记判断：华为、小米、OPPO、vivo
        return Boolean.TRUE.equals(callStatic("com.huawei.android.util.HwNotchSizeUtil", "hasNotchInScreen", new Class<?>[0]))
                || "1".equals(callStatic("android.os.SystemProperties", "get", new Class<?>[] {String.class}, "ro.miui.notch"))
                || activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")
                || Boolean.TRUE.equals(callStatic("android.util.FtFeature", "isFeatureSupport", new Class<?>[] {int.class}, 0x00000020));
    }

    // 反射调用厂商的静态方法，没有该类或方法时返回null
    private static Object callStatic(String className, String methodName, Class<?>[] types, Object... args) {
        try {
            // Any failure, such as a missing class or method or an exception thrown by the call,
            // comes back as null, which the callers' equals checks treat as false.
            return Class.forName(className).getMethod(methodName, types).invoke(null, args);
        } catch (Exception e) {
            return null;
        }
    }
}
