package com.dralevex.sdk.utils;

import java.util.Properties;

/** Stand-in for the host's channel config: the values of the channel config data file. */
public class ChannelConfigInfo {
    private final Properties values;

    ChannelConfigInfo(Properties values) {
        this.values = values;
    }

    public String getString(String key) {
        return values.getProperty(key);
    }

    public String getAppid() {
        return getString("appCode");
    }
}
