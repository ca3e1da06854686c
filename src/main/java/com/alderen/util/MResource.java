/*
 * Looks up a string resource id by name in the app's own package; absent names give 0.
 */
package com.alderen.util;

import android.content.Context;

/**
 * 按名字查找应用自身包内的资源id
 */
public class MResource {
    public static int string(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
