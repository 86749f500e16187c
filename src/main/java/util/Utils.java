package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import java.util.Random;

/**
 * Helpers shared by the screens: connectivity, toasts, the stored profile and the like counts.
 */
public class Utils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null with no network, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToastShort(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The amount a completed calculation adds to one like count, 50 to 549.
     */
    public static int getRandomUserProfle() {
        // nextInt(500) gives 0 to 499, so adding 50 gives 50 to 549.
        return new Random().nextInt(500) + 50;
    }

    /**
     * Removes the stored profile. The like counts and the remote settings stay.
     */
    public static void UserPrefLogout(Context context) {
        // These keys must match the ones the profile screens read. Other keys in this file are
        // kept.
        context.getSharedPreferences("liker_calculator", Context.MODE_PRIVATE).edit()
                .remove("user_id_fb")
                .remove("user_name")
                .remove("user_image")
                .remove("user_email")
                .apply();
    }

    public static void OpenUrlInBrowser(Activity activity, String url) {
        try {
            // Any failure, such as no app for the URL's scheme, is only logged and the caller is
            // not told.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
