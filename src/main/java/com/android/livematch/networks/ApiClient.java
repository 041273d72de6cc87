package com.android.livematch.networks;

import com.android.livematch.useful.AppGlobal;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * A client on AppGlobal.BaseUrl as it is at the call, with JSON bodies and Observable calls.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(AppGlobal.BaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
