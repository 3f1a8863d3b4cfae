package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.PaymentResultInfo;

/** Stand-in for the SDK's listener of missing-order reissues. */
public interface IMissingRewardResultListener {
    void onSuccess(PaymentResultInfo info);

    void onFailure(String errMsg);
}
