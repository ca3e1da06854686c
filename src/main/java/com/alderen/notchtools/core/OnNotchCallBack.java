/*
 * Receives a NotchProperty once NotchTools' posted fullscreen callback runs.
 */
package com.alderen.notchtools.core;

public interface OnNotchCallBack {
    void onNotchPropertyCallback(NotchProperty notchProperty);
}
