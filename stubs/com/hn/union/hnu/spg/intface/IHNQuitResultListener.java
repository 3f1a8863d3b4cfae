package com.hn.union.hnu.spg.intface;

/** Stand-in for the SDK's quit dialog listener. */
public interface IHNQuitResultListener {
    void onQuit();

    void onCancel();
}
