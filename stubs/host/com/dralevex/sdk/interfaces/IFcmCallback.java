package com.dralevex.sdk.interfaces;

import com.dralevex.sdk.beans.FcmInfo;

/** Stand-in for the host's anti-addiction callback. */
public interface IFcmCallback {
    void onSuccess(FcmInfo info);
}
