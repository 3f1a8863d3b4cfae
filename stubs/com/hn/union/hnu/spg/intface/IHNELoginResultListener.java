package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.UserInfo;

/** Stand-in for the SDK's login listener. */
public interface IHNELoginResultListener {
    void onSuccess(UserInfo result);

    void onFailure(String errMsg);
}
