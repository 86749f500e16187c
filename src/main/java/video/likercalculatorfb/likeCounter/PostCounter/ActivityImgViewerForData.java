/*
 * Reads the stored picture path from the "liker_calculator" preferences and hands it to Glide. The
 * user icon drawable is set as placeholder, error and fallback image, so a missing, empty or
 * failing picture still shows the icon.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shows the stored user picture large, opened by a tap on the dashboard's picture.
 */
public class ActivityImgViewerForData extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_viewer);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The empty default stands for "no picture stored", and Glide then shows the icon set
        // below instead.
        String userImage = getApplicationContext().getSharedPreferences("liker_calculator", MODE_PRIVATE)
                .getString("user_image", "");
        Glide.with(this).load(userImage)
                .apply(new RequestOptions().placeholder(R.drawable.img_user_icon)
                        .error(R.drawable.img_user_icon)
                        .fallback(R.drawable.img_user_icon))
                .into((ImageView) findViewById(R.id.imgUserIcon));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts as back. Returning true reports the navigation as handled.
        onBackPressed();
        return true;
    }
}
