package util;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import tuls.tulsmodel;

/**
 * The app's server calls, made through RetroVideoClient.
 */
public interface VIdApiVideo {

    /**
     * Remote settings for the app with this package name.
     */
    @GET("settings")
    Call<SplashCraneManish> SplshData(@Query("package_name") String packageName);

    /**
     * Tool links of one type: tokt, insl or fabl.
     */
    @GET("tools")
    Call<tulsmodel> GetListofLk(@Query("type") String type);
}
