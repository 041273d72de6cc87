package com.android.livematch.response_model;

/**
 * Body of the live rates call, which the app names in ApiInterface only.
 */
public class LiveRatesResponse {
}
