package com.alderen.notchtools.core;

/**
 * 刘海屏属性，窗口刘海确定之后交给OnNotchCallBack
 */
public class NotchProperty {
}
