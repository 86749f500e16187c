/*
 * Shows a guide screen with three cards. Each card opens TulsList with its own title and "typp"
 * code and an "isweb" value of "no". The saved "pref_vid_scroll" value picks the layout. With 0,
 * the manual layout shows a loader that a timer replaces with an error view after 4450 ms. Tapping
 * the error view shows the loader again and restarts the same timer, so every retry ends on the
 * error view again. Any other value shows the auto layout and starts no timer.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tuls.TulsList;

public class LikerFreeAuto extends AppCompatActivity {
    private CardView cardOne, cardTwo, cardThree;
    private ImageView backButton;
    private RelativeLayout manualLayout,autoLayout;
    private View loaderView, errorView;
    private  ImageView errorImage;
    private TextView headerText,descText,retryText;
    private SharedPreferences prefs;
    private int scrollMode;

    /**
     * This 0 is overwritten in onCreate. There the missing-value default is 1, so a first run gets
     * the auto layout.
     */
    public LikerFreeAuto() {
        scrollMode=0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_auto);

        cardOne= findViewById(R.id.card1);
        cardTwo= findViewById(R.id.card2);
        cardThree= findViewById(R.id.card3);

        backButton = findViewById(R.id.imgBack);

        loaderView = findViewById(R.id.relative_loader);
        errorView= findViewById(R.id.relative_error);

        headerText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        errorImage = findViewById(R.id.imgErrorImage);

        manualLayout = findViewById(R.id.reldsmmy);
        autoLayout = findViewById(R.id.relssuw1);

        prefs=this.getApplicationContext().getSharedPreferences("liker_calculator", Context.MODE_PRIVATE);
        // For example, with nothing saved, scrollMode becomes 1 and the else branch runs.
        scrollMode = prefs.getInt("pref_vid_scroll",1);

        if(scrollMode == 0){

            manualLayout.setVisibility(View.VISIBLE);
            autoLayout.setVisibility(View.GONE);

            // The retry listener exists only in manual mode, because the error view only appears
            // there.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorView.setVisibility(View.GONE);
                    loaderView.setVisibility(View.VISIBLE);
                    hideLoaderAfterDelay();
                }
            });

            // The first timer starts right away, so the error view appears 4450 ms after the
            // screen opens.
            hideLoaderAfterDelay();

        }else{
            manualLayout.setVisibility(View.GONE);
            autoLayout.setVisibility(View.VISIBLE);

        }

        cardOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LikerFreeAuto.this,TulsList.class);
                // The three cards build the same intent and differ only in "title" and "typp".
                i.putExtra("title","Like for Tic Talk");
                i.putExtra("typp", "tokt");
                i.putExtra("isweb","no");

                startActivity(i);
            }
        });

        cardTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LikerFreeAuto.this,TulsList.class);
                i.putExtra("title","Like for IG");
                i.putExtra("typp", "insl");
                i.putExtra("isweb","no");

                startActivity(i);
            }
        });

        cardThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LikerFreeAuto.this,TulsList.class);
                i.putExtra("title","Like for Fb");
                i.putExtra("typp", "fabl");
                i.putExtra("isweb","no");

                startActivity(i);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed, so it behaves like the system back
                // button.
                onBackPressed();
            }
        });

    }

    // Hides the loader after a delay and shows the error/retry view
    private void hideLoaderAfterDelay() {
        // new Handler() binds to the calling thread's looper. Both callers run on the main thread,
        // so the runnable can update views. Each call posts its own delayed runnable.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loaderView.setVisibility(View.GONE);
                // All texts and the image are set on every run, so the error view looks the same
                // on the first show and after each retry.
                retryText.setText("Tap to retry");
                headerText.setText("Something went wrong !");
                descText.setText("We're sorry. Please try after sometime.");
                errorImage.setImageResource(R.drawable.internet_conncdsfsdafted_one);
                errorView.setVisibility(View.VISIBLE);
            }
        }, 4450L);
    }
}
