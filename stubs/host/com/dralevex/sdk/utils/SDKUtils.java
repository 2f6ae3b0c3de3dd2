package com.dralevex.sdk.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Stand-in for the host's utilities: reads the host's channel config data file, multisdk_config.properties. */
public class SDKUtils {
    public static ChannelConfigInfo getChannelConfigInfo(Context context) {
        Properties values = new Properties();
        InputStream in = SDKUtils.class.getResourceAsStream("/multisdk_config.properties");
        try {
            values.load(in);
            in.close();
        } catch (IOException e) {
            throw new IllegalStateException("channel config unreadable", e);
        }
        return new ChannelConfigInfo(values);
    }
}
