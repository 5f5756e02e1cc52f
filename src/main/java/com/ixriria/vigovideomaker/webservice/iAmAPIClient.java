/*
 * Makes a new Retrofit client for the web service on each call. It turns JSON into the model
 * classes with Gson and sends every enqueue callback to the main thread's message queue, so
 * callers can update views directly from their callbacks.
 */
package com.ixriria.vigovideomaker.webservice;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class iAmAPIClient {

    /**
     * Builds the web service's API for baseUrl; callbacks run on the main looper.
     */
    public static iAmAPIInterface getClient(String baseUrl) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // Retrofit rejects a baseUrl that does not end in "/" with IllegalArgumentException.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Each callback is only posted here. Under Robolectric it runs when the
                        // main looper is idled, which is why the start test's waitFor keeps idling
                        // it.
                        handler.post(command);
                    }
                })
                .build()
                .create(iAmAPIInterface.class);
    }
}
