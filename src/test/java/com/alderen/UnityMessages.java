/*
 * Reads back messages for Unity from the log: sent() keeps lines under tag UnityPlayer that carry
 * the prefix and strips it, codes() keeps SDKManager results and reads their code, and json()
 * parses a message's JSON part.
 */
package com.alderen;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** What reached Unity, read from the log lines of the UnityPlayer stand-in. */
public class UnityMessages {
    private static final String PREFIX = "UnitySendMessage ";

    /** Each message as "gameObject method message". */
    public static List<String> sent() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            if (item.msg.startsWith(PREFIX)) {
                messages.add(item.msg.substring(PREFIX.length()));
            }
        }
        return messages;
    }

    /** The "code" of each result sent to SDKManager, in order. */
    public static List<Integer> codes() {
        List<Integer> codes = new ArrayList<>();
        for (String message : sent()) {
            if (message.startsWith("SDKManager OnSDKActionResult ")) {
                // optInt yields 0 when a result has no code.
                codes.add(json(message).optInt("code"));
            }
        }
        return codes;
    }

    public static org.json.JSONObject json(String message) {
        try {
            // Parsing starts at the first brace; a message without one throws from substring, not
            // as an AssertionError.
            return new org.json.JSONObject(message.substring(message.indexOf('{')));
        } catch (org.json.JSONException e) {
            throw new AssertionError(message, e);
        }
    }
}
