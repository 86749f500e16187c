/*
 * Shows a menu of five guide cards and a back arrow. Each card opens LikerGuideSubdata with a
 * "type" extra from 1 to 5. One click counter shared by all cards decides the route. On odd counts
 * the guide opens directly. On even counts FBCapp is asked to show a full-screen ad with an id
 * from 11 to 15 and this activity as listener. AdEventListener maps the id back to a type, loads
 * the next ad and opens the guide. An ad is preloaded in onCreate, and a small banner is shown.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import util.AdCustomListenerData;
import util.CustomSmallBanner;

public class LikerGuideMian extends AppCompatActivity implements View.OnClickListener, AdCustomListenerData {
    private CardView cardOne, cardTwo, cardThree, cardFour, cardFive;
    private ImageView backButton;
    /**
     * The count is shared by all cards. For example, tapping card 1 and then card 3 gives count 1,
     * which opens guide 1 directly, and count 2, which shows the ad for card 3.
     */
    private int clickCount=0;
    /**
     * This holds the activity itself; it is set in onCreate and handed to showFullAd.
     */
    private AdCustomListenerData adListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liker_guide_main);

        cardOne= findViewById(R.id.cardLikerGuide1);
        cardTwo= findViewById(R.id.cardLikerGuide2);
        cardThree= findViewById(R.id.cardLikerGuide3);
        cardFour= findViewById(R.id.cardLikerGuide4);
        cardFive= findViewById(R.id.cardLikerGuide5);
        backButton= findViewById(R.id.imgBack);

        adListener=this;
        // The ad is preloaded here so one can be ready for the first even-numbered click.
        FBCapp.getAppInstance().loadFullAd(this);

        CustomSmallBanner.showBannerAd(this,getWindow().getDecorView().getRootView());
        cardOne.setOnClickListener(this);
        cardTwo.setOnClickListener(this);
        cardThree.setOnClickListener(this);
        cardFour.setOnClickListener(this);
        cardFive.setOnClickListener(this);
        backButton.setOnClickListener(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // This only forwards to the superclass; no permission result is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // Every second card click shows a full-screen ad; the guide then opens from the ad callback
    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()){
            case R.id.cardLikerGuide1:
                clickCount++;
                // On an even count, the guide for this card is started only from AdEventListener,
                // not here.
                if(clickCount % 2 == 0) {
                    // Ids 11 to 15 stand for cards 1 to 5, so the callback can compute type = adId
                    // − 10.
                    FBCapp.getAppInstance().showFullAd(this, 11, adListener);
                }else{
                    i = new Intent(LikerGuideMian.this, LikerGuideSubdata.class);
                    i.putExtra("type", 1);
                    startActivity(i);
                }
                break;

            case R.id.cardLikerGuide2:
                clickCount++;
                if(clickCount % 2 == 0) {
                    FBCapp.getAppInstance().showFullAd(this, 12, adListener);
                }else {
                    i = new Intent(LikerGuideMian.this, LikerGuideSubdata.class);
                    i.putExtra("type", 2);
                    startActivity(i);
                }
                break;

            case R.id.cardLikerGuide3:
                clickCount++;
                if(clickCount % 2 == 0) {
                    FBCapp.getAppInstance().showFullAd(this, 13, adListener);
                }else {
                    i = new Intent(LikerGuideMian.this, LikerGuideSubdata.class);
                    i.putExtra("type", 3);
                    startActivity(i);
                }
                break;

            case R.id.cardLikerGuide4:
                clickCount++;
                if(clickCount % 2 == 0) {
                    FBCapp.getAppInstance().showFullAd(this, 14, adListener);
                }else {
                    i = new Intent(LikerGuideMian.this, LikerGuideSubdata.class);
                    i.putExtra("type", 4);
                    startActivity(i);
                }
                break;

            case R.id.cardLikerGuide5:
                clickCount++;
                if(clickCount % 2 == 0) {
                    FBCapp.getAppInstance().showFullAd(this, 15, adListener);
                }else {
                    i = new Intent(LikerGuideMian.this, LikerGuideSubdata.class);
                    i.putExtra("type", 5);
                    startActivity(i);
                }
                break;

            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    /**
     * The callback returns early while the activity is finishing, so no guide starts from a screen
     * that is closing.
     */
    @Override
    public void AdEventListener(final int adId, int value) {
        if (isFinishing()) {
            return;
        }
        // The work is moved to the UI thread, whatever thread the ad callback arrives on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The next ad is loaded before navigating, so a later even-numbered click has one
                // to show.
                FBCapp.getAppInstance().loadFullAd(LikerGuideMian.this);
                Intent i;
                // An id outside 11 to 15 opens no guide, but the reload above still happens.
                if(adId == 11) {
                    i = new Intent(LikerGuideMian.this, LikerGuideSubdata.class);
                    i.putExtra("type", 1);
                    startActivity(i);
                }else if (adId == 12){
                    i = new Intent(LikerGuideMian.this, LikerGuideSubdata.class);
                    i.putExtra("type", 2);
                    startActivity(i);
                }else if (adId == 13){
                    i = new Intent(LikerGuideMian.this, LikerGuideSubdata.class);
                    i.putExtra("type", 3);
                    startActivity(i);
                }else if (adId == 14){
                    i = new Intent(LikerGuideMian.this, LikerGuideSubdata.class);
                    i.putExtra("type", 4);
                    startActivity(i);
                }else if (adId == 15) {
                    i = new Intent(LikerGuideMian.this, LikerGuideSubdata.class);
                    i.putExtra("type", 5);
                    startActivity(i);
                }
            }
        });
    }
}
