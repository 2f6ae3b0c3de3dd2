package com.dralevex.sdk;

/** Stand-in for the host's activity-callback listener (第三方平台 Activity 回调); the channel only registers it. */
public class ActivityCallbackAdapter {
}
