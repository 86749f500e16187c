package util;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the app's server. The base URL comes from the system property
 * "videoapi.base_url", and by default is the stand-in server on this machine.
 */
public class RetroVideoClient {
    public static final String BASE_URL_SETTING = "videoapi.base_url";
    public static final String DEFAULT_BASE_URL = "http://localhost:8089/";
    private static Retrofit retrofit;

    /**
     * One client is kept and built again only when the base URL setting changes. Callbacks run on
     * the main thread, so they may touch views.
     */
    public static synchronized Retrofit getClient() {
        // The setting is read on every call, so System.setProperty can repoint the client at any
        // time.
        String baseUrl = System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL);
        // Comparing with the built URL triggers a rebuild on a change. Retrofit rejects a base URL
        // that doesn't end in a slash.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // The new instance replaces the old one. Anyone still holding the old one keeps its
            // URL.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
