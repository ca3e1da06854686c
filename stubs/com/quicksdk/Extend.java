// Stand-in for the QuickSDK channel SDK (a sign-in and billing service, not rebuilt here).
package com.quicksdk;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    private int channelType = 0;

    public static Extend getInstance() {
        return INSTANCE;
    }

    /**
     * This returns 0 unless it is set, not the packaged channel's type.
     */
    public int getChannelType() {
        return channelType;
    }

    /** For a test: the channel type that this build reports. */
    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }
}
