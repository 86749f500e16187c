/*
 * First screen of the launch flow. It checks for a network, fetches remote app settings for this
 * package through Retrofit, stores the ad settings in the shared "liker_calculator" preferences,
 * and then hands off to SplashScreen. A success, a message code other than 1, an HTTP error, an
 * exception or a network failure each end in SplashScreen; only a cancelled call leads nowhere.
 * Without a network it shows a toast and closes the task. It also turns two ranges of the terms
 * text into underlined links that open the privacy policy.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ListenerSnakebar;
import util.RetroVideoClient;
import util.SplashCraneManish;
import util.Utils;
import util.VIdApiVideo;

public class SplashScreenMAIN extends AppCompatActivity implements ListenerSnakebar {
    private SharedPreferences prefs;
    private ListenerSnakebar snackbarListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the settings request runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        prefs = getApplicationContext().getSharedPreferences("liker_calculator", MODE_PRIVATE);
        snackbarListener = this;
        setContentView(R.layout.activity_first);
        // The request starts before the terms text is set up. Retrofit delivers its callback later
        // on the main thread, so the span setup below still runs first.
        checkInternetAndStart();
        String textPriv = getResources().getString(R.string.str_user_ByConditionsandPrivecyPolicy);
        SpannableString ss = new SpannableString(textPriv);
        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick( View widget ) {
                Utils.OpenUrlInBrowser(SplashScreenMAIN.this, getResources().getString(R.string.app_privacy_policy));
            }

            @Override
            public void updateDrawState( TextPaint ds ) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick( View widget ) {
                Utils.OpenUrlInBrowser(SplashScreenMAIN.this, getResources().getString(R.string.app_privacy_policy));
            }

            @Override
            public void updateDrawState( TextPaint ds ) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // The offsets are fixed character positions in the string resource, 32 to 52 and 57 to 71.
        // Changing that text or a translation means adjusting them, and setSpan throws if an end
        // passes the text's length.
        ss.setSpan(termsSpan, 32, 52, 16);
        ss.setSpan(privacySpan, 57, 71, Spanned.SPAN_PRIORITY);
        TextView policyText = findViewById(R.id.simpletext);
        policyText.setText(ss);
        // LinkMovementMethod makes the ClickableSpans respond to taps, and the transparent
        // highlight hides the press colour.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        policyText.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void SnakeBarClickAction( int nClickOption ) {
        // Both snackbar options retry the same network check, and any other value is ignored.
        switch (nClickOption) {
            case 0:
                checkInternetAndStart();
                break;
            case 1:
                checkInternetAndStart();
                break;
        }
    }

    private void checkInternetAndStart() {
        if (Utils.isNetworkAvailable(this)) {
            loadSplashData();
        } else {
            Utils.showToastShort("Please Enable Internet!", SplashScreenMAIN.this);
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity, so the app exits.
            finishAffinity();
        }
    }


    private void loadSplashData() {
        VIdApiVideo api = RetroVideoClient.getClient().create(VIdApiVideo.class);
        api.SplshData(getPackageName()).enqueue(new Callback<SplashCraneManish>() {
            @Override
            public void onResponse( Call<SplashCraneManish> call, Response<SplashCraneManish> response ) {
                try {
                    if (response.isSuccessful()) {
                        // A message code of 1 marks usable settings, and only the first
                        // app-setting entry is read. Any other code skips storing and goes
                        // straight to SplashScreen.
                        if (response.body().getMsgcode() == 1) {
                            SplashCraneManish obj = response.body();
                            // Each write uses apply, so it is saved asynchronously; later screens
                            // read these keys from the same file.
                            prefs.edit().putString("ad_platform_1", obj.getAppSetting().get(0).getAdsPlatform1()).apply();
                            prefs.edit().putInt("pref_vid_scroll", obj.getAppSetting().get(0).getVideoScrollCount()).apply();
                            // Above 14, the compulsory-update flag and external package are passed
                            // on and this activity stays on the back stack. Otherwise SplashScreen
                            // starts in a cleared task and this one finishes.
                            if (obj.getAppSetting().get(0).getVersionCode() > 14) {
                                Intent intent = new Intent(SplashScreenMAIN.this, SplashScreen.class);
                                intent.putExtra("is_complusary_update", obj.getAppSetting().get(0).getIsCompulsoryUpdate());
                                intent.putExtra("external_package", obj.getAppSetting().get(0).getExternalPackage());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(SplashScreenMAIN.this, SplashScreen.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            Intent intent = new Intent(SplashScreenMAIN.this, SplashScreen.class);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(SplashScreenMAIN.this, SplashScreen.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // Covers cases such as a null body or an empty settings list, so the user
                    // still moves on.
                    Intent intent = new Intent(SplashScreenMAIN.this, SplashScreen.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure( Call<SplashCraneManish> call, Throwable t ) {
                // A cancelled call starts nothing; other failures log the error and continue to
                // SplashScreen.
                if (call.isCanceled()) {

                } else {
                    t.printStackTrace();
                    Intent intent = new Intent(SplashScreenMAIN.this, SplashScreen.class);
                    startActivity(intent);
                }
            }
        });

    }

}
