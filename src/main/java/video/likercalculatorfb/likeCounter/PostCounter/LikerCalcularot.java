/*
 * Shows a screen that fakes a like calculation: it reads a saved user id, name, image and three
 * like totals from the "liker_calculator" preferences, shows the name and image, and starts a
 * background thread that sends 100 ticks, 150 ms apart, to a main-thread Handler. Each tick
 * advances a ring progress bar and picks a status text. When the ring reports completion, each of
 * the three totals gets a value from Utils.getRandomUserProfle added and is saved. The screen then
 * finishes and opens MainActivity. Back presses are ignored, so the screen stays until that point.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ironsource.mediationsdk.IronSource;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import util.CustomNative;
import util.Utils;

public class LikerCalcularot extends AppCompatActivity implements View.OnClickListener {
    private String userId, userName, userImage;
    private int videoLikes, photoLikes, postLikes;
    private int progress;
    private RingProgressBar progressBar;
    private ImageView userIcon;
    private TextView userNameView, statusText;
    private SharedPreferences prefs;

    /**
     * These defaults only hold until onCreate, which overwrites every field from preferences.
     */
    public LikerCalcularot() {
        this.userId = "";
        this.videoLikes = 0;
        this.photoLikes = 0;
        this.postLikes = 0;
        this.progress = 0;
        this.userName = "";
        this.userImage = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full run takes about 15 s (100 ticks × 150 ms = 15 000 ms), so the screen is kept on
        // for that time.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        prefs = this.getApplicationContext().getSharedPreferences("liker_calculator", Context.MODE_PRIVATE);
        userId = prefs.getString("user_id_fb", "");
        // The defaults 1100, 1700 and 2100 apply only when no total has been saved yet, as on a
        // first run.
        videoLikes = prefs.getInt("video_likes", 1100);
        photoLikes = prefs.getInt("photo_likes", 1700);
        postLikes = prefs.getInt("post_likes", 2100);
        userName = prefs.getString("user_name", "");
        userImage = prefs.getString("user_image", "");

        setContentView(R.layout.activity_liker_calculator);
        progressBar = findViewById(R.id.progress_bar_1);
        userIcon = findViewById(R.id.imgUserIcon);
        userNameView = findViewById(R.id.txtUserName);
        statusText = findViewById(R.id.txtDiaplytext);

        // The user icon drawable shows while the image loads, when loading fails, and when
        // userImage is null.
        Glide.with(this).load(userImage)
                .apply(new RequestOptions().placeholder(R.drawable.img_user_icon)
                        .error(R.drawable.img_user_icon)
                        .fallback(R.drawable.img_user_icon))
                .into(userIcon);

        userNameView.setText(userName);

        // Ticks the progress ring once every 150 ms, 100 times in total, and stops once this
        // screen is destroyed
        new Thread(new Runnable() {
            public void run() {
                for (int a = 0; a < 100 && !isDestroyed(); a++) {
                    try {
                        Thread.sleep(150);
                        progressHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        CustomNative.showNativeAd(this, getWindow().getDecorView().getRootView());
    }

    /**
     * The Handler is built with no Looper while the activity is constructed, so it binds to the
     * main thread. handleMessage can therefore touch views, which the worker thread must not do.
     */
    final Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            // The check for progress < 100 caps the ring at 100 even if more messages arrive.
            if (msg.what == 0 && progress < 100) {
                progress = progress + 1;
                // Progress 1–24 shows the photo text, 25–49 the video text and 50–99 the post
                // text. At 100 none match, so the post text stays.
                if (progress < 25) {
                    statusText.setText("Calculating Photo Likes ...");
                } else if (progress < 50) {
                    statusText.setText("Calculating Video Likes ...");
                } else if (progress < 100) {
                    statusText.setText("Calculating Post Likes ...");
                }

                progressBar.setProgress(progress);
                // A new listener replaces the previous one on every tick. All of them do the same
                // work.
                progressBar.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                    @Override
                    public void progressToComplete() {
                        // Each key gets its own getRandomUserProfle call, so the three increments
                        // are drawn separately. apply() writes the preferences asynchronously.
                        prefs.edit().putInt("video_likes", videoLikes + Utils.getRandomUserProfle()).apply();
                        prefs.edit().putInt("photo_likes", photoLikes + Utils.getRandomUserProfle()).apply();
                        prefs.edit().putInt("post_likes", postLikes + Utils.getRandomUserProfle()).apply();
                        // Finishing first takes this screen off the back stack, so going back from
                        // MainActivity does not return here.
                        finish();
                        startActivity(new Intent(LikerCalcularot.this, MainActivity.class));
                    }
                });
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only a default case exists, so no view id triggers any action.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // These calls forward the resume and pause lifecycle to the IronSource ad SDK.
        IronSource.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // The back press is swallowed, so the user cannot leave while the count runs.
        return;
    }
}
