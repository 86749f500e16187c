/*
 * Copies the profile values stored under the "liker_calculator" preferences into their views. Any
 * value that is not stored shows as an empty string, and the picture falls back to the user icon.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shows the stored profile: picture, name, email and id. The up arrow goes back.
 */
public class ActivityUserprofileDetails extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userprofile_details);
        getSupportActionBar().setTitle("My Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These are the same file and keys that Utils.UserPrefLogout removes, so after a log-out
        // the three texts are empty and only the icon shows.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("liker_calculator", MODE_PRIVATE);
        Glide.with(this).load(prefs.getString("user_image", ""))
                .apply(new RequestOptions().placeholder(R.drawable.img_user_icon)
                        .error(R.drawable.img_user_icon)
                        .fallback(R.drawable.img_user_icon))
                .into((ImageView) findViewById(R.id.imgUserIcon));
        ((TextView) findViewById(R.id.txtUserName)).setText(prefs.getString("user_name", ""));
        ((TextView) findViewById(R.id.txtUserEmail)).setText(prefs.getString("user_email", ""));
        ((TextView) findViewById(R.id.txtUserId)).setText(prefs.getString("user_id_fb", ""));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like back, and true marks the navigation as handled.
        onBackPressed();
        return true;
    }
}
