/*
 * Builds one shared Retrofit on first use. It converts JSON with Gson and lets API interfaces
 * return RxJava observables; API classes reach it through getInstance().getRetrofit().
 */
package com.example.flashwhite.utils;

import com.example.flashwhite.config.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit that every API class uses. The server address is the system property
 * "flashwhite.server", else Config.SERVER_URL.
 */
public class HttpUtils {
    private final Retrofit retrofit;

    /**
     * The holder class is initialised only when getInstance first runs, and class initialisation
     * guarantees the instance is created once even across threads.
     */
    private static class SingletonHolder {
        private static final HttpUtils INSTANCE = new HttpUtils();
    }

    private HttpUtils() {
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("flashwhite.server", Config.SERVER_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static HttpUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
