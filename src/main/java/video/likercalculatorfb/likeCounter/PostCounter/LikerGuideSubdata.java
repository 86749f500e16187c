package video.likercalculatorfb.likeCounter.PostCounter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows one of the five guides, chosen by the int extra "type" (1–5) that LikerGuideMian passes.
 * The up arrow goes back.
 */
public class LikerGuideSubdata extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liker_guide_subdata);
        // This turns the 1-based extra into an array index. A missing extra opens the first guide,
        // and a value past the array's end throws.
        int index = getIntent().getIntExtra("type", 1) - 1;
        // guide_titles and guide_texts must keep the same order, because one index reads both.
        String title = getResources().getStringArray(R.array.guide_titles)[index];
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.txtGuideTitle)).setText(title);
        ((TextView) findViewById(R.id.txtGuideText)).setText(getResources().getStringArray(R.array.guide_texts)[index]);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
