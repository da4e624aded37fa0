/*
 * Each call builds a new Retrofit instance, so the base address is read from the system property
 * at that moment. A change to the property affects only services built after it. Replies are
 * handed to a Handler on the main looper, so callbacks can update views directly.
 */
package com.lorvonix.moneybag.adt;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the ApiService. The base address is the system property "moneybag.server", by default
 * the app's server on this machine.
 */
public class RetroClient {

    public static final String BASE_URL_PROPERTY = "moneybag.server";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    public static ApiService getApiService() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit rejects a base address that doesn't end in a slash, so any value put in the
        // property needs one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .addConverterFactory(ScalarsConverterFactory.create())
                // Callbacks run on the main thread, as Retrofit does on a phone.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
        return retrofit.create(ApiService.class);
    }
}
