package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.PaymentResultInfo;

/** Stand-in for the SDK's payment listener. */
public interface IHNEPayResultListener {
    void onSuccess(PaymentResultInfo result);

    void onFailure(String errMsg);

    void onCancel();
}
