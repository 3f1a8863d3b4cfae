package com.hn.union.hnu.spg.model;

/** Stand-in for the SDK's payment result; billing answers unpaid, so none is ever made. */
public class PaymentResultInfo {
}
