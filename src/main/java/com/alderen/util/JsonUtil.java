/*
 * Serializes a map into JSON text with org.json, keeping each value's type.
 */
package com.alderen.util;

import org.json.JSONObject;

import java.util.Map;

public class JsonUtil {
    // Map转为JSON对象文本，数字仍为数字
    public static String createJsonString(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }
}
