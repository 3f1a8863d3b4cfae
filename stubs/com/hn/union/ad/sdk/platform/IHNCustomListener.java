package com.hn.union.ad.sdk.platform;

/** Stand-in for the SDK's listener of the server's custom data. */
public interface IHNCustomListener {
    void onSuccess(String customStr);

    void onFail(String errMsg);
}
