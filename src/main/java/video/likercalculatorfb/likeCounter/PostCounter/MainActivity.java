/*
 * Hosts the app's main screen: a toolbar with a navigation drawer, a single-page ViewPager holding
 * the dashboard fragment, and drawer entries for sharing, rating, privacy policy, licences,
 * profile and log-out. onCreate binds the views and sends their clicks to onClick, while onResume
 * refreshes the drawer header from the "liker_calculator" preferences file that other screens also
 * use. Tapping the calculate card asks the app object to show a full-screen ad with type 3. The ad
 * layer then calls AdEventListener, which loads the next ad and opens the calculator screen. Back
 * returns to the splash screen instead of simply closing.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSource;

import util.AdCustomListenerData;
import util.Utils;

/**
 * Acts as both the click listener for the drawer and header views and the ad callback, so no
 * separate listener objects are needed.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, AdCustomListenerData {
    private Toolbar toolbar;
    private ViewPager viewPager;
    private DrawerLayout drawerLayout;
    private SharedPreferences prefs;
    private ActionBarDrawerToggle drawerToggle;
    private FragmentTabMainDashBoard dashboardFragment;
    /**
     * Holds this activity as the ad callback; it is passed to showFullAd so the result comes back
     * to AdEventListener.
     */
    private AdCustomListenerData adListener;
    private long lastBackPressTime = 0;
    private boolean exitPending = false;
    private int clickCount = 0;

    //    net drawer view
    private RelativeLayout shareAppLayout,rateAppLayout,privacyPolicyLayout,licenseLayout,myProfileLayout,logOutLayout;
    private ImageView profileImage,shareIcon;
    private CardView calculateLikesCard;
    private TextView emailText,nameText;
    /**
     * Profile values read in onResume; each defaults to an empty string when its key is absent, so
     * the header shows blank text rather than null.
     */
    private String userId = "",userImageUrl="",userEmail="",userName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);
        viewPager = findViewById(R.id.viewpager);
        drawerLayout = findViewById(R.id.drawer_layout);
        profileImage = findViewById(R.id.imgUserProfile);
        nameText = findViewById(R.id.txtTextOne);
        emailText = findViewById(R.id.txtTextTwo);
        shareIcon = findViewById(R.id.imgHeaderIconSave);

        //        draver list of views
        shareAppLayout = findViewById(R.id.relativeShareApp);
        rateAppLayout = findViewById(R.id.relativeRateApps);
        privacyPolicyLayout = findViewById(R.id.relativePrivacypolicy);
        licenseLayout = findViewById(R.id.relativeAppLicences);
        calculateLikesCard = findViewById(R.id.cardCalculateLikes);
        myProfileLayout = findViewById(R.id.relativeMyProfile);
        logOutLayout = findViewById(R.id.relativeLogOut);

        getSupportActionBar().setTitle(getResources().getString(R.string.main_text_header));
        // SplashScreenMAIN writes its ad settings into this same private preferences file, and
        // keys are shared across screens by name.
        prefs = getApplicationContext().getSharedPreferences("liker_calculator", MODE_PRIVATE);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Syncing after the layout pass lets the toggle draw its icon in the drawer's real open or
        // closed state; onPostCreate syncs again.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });

        // ViewPaper initilisation======================
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        dashboardFragment = new FragmentTabMainDashBoard();
        adapter.fragments.add(dashboardFragment);
        adapter.titles.add("Tab1");
        // After 100 ms the pager moves to page 0 with animation. The adapter is attached below
        // before this runs, because the posted task waits until onCreate returns.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewPager != null) viewPager.setCurrentItem(0, true);
            }
        }, 100);

        viewPager.setAdapter(adapter);
        // Keeps one page on each side alive, but only the dashboard page is ever added here.
        viewPager.setOffscreenPageLimit(1);

        //        draver list of clicks
        shareAppLayout.setOnClickListener(this);
        rateAppLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        licenseLayout.setOnClickListener(this);
        calculateLikesCard.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        myProfileLayout.setOnClickListener(this);
        logOutLayout.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        adListener = this;
        // FB ad load
        FBCapp.getAppInstance().loadFullAd(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Read on every resume, so changes written by other screens show up when the user
            // comes back.
            userId = prefs.getString("user_id_fb", "");
            userImageUrl = prefs.getString("user_image", "");
            userEmail = prefs.getString("user_email", "");
            userName = prefs.getString("user_name", "");

            nameText.setText(userName);
            emailText.setText(userEmail);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The IronSource lifecycle calls are paired, with onResume here and onPause below.
        IronSource.onResume(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back restarts the splash flow with no transition animation and finishes this activity so
        // it does not stay on the stack.
        Intent intent = new Intent(this, SplashScreenMAIN.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Whatever view was tapped, the drawer closes 500 ms later, after the switch below has
        // already launched its action. The check skips a drawer that is already shut.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                }
            }
        }, 500);

        switch (view.getId()) {
            // The drawer item and the header share icon build the same plain-text share: the
            // message plus the app link as text and the app name as subject, offered through a
            // chooser.
            case R.id.relativeShareApp:
                String msg = getResources().getString(R.string.ShareAppMsg) + getString(R.string.appsharelink);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                break;
            case R.id.imgHeaderIconSave:
                String headerMsg = getResources().getString(R.string.ShareAppMsg) + getString(R.string.appsharelink);
                Intent headerShareIntent = new Intent(Intent.ACTION_SEND);
                headerShareIntent.setType("text/plain");
                headerShareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                headerShareIntent.putExtra(Intent.EXTRA_TEXT, headerMsg);
                headerShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(headerShareIntent, "Share via"));
                break;
            case R.id.relativePrivacypolicy:
                try {
                    // The policy URL comes from a string resource; if no app can open it, the
                    // exception is logged and the tap does nothing else.
                    Intent privacyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_privacy_policy)));
                    startActivity(privacyIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.relativeRateApps:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the store page for this app's own package id; when no app handles
                    // market links, the exception is caught and logged.
                    intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;
            case R.id.relativeAppLicences:
                startActivity(new Intent(this, LicenseAcvityFor.class));
                break;
            case R.id.relativeMyProfile:
                startActivity(new Intent(this, ActivityUserprofileDetails.class));
                break;
            case R.id.relativeLogOut:
                // Log-out runs only after the user confirms, and "No" just dismisses the dialog.
                // The logout helper gets the application context, not this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you sure you want to log out?");

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.dismiss();
                        Utils.UserPrefLogout(getApplicationContext());
                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();

                break;
            case R.id.cardCalculateLikes:
                // Type 3 marks this request, and AdEventListener checks that same value to open
                // the calculator when the ad flow reports back.
                FBCapp.getAppInstance().showFullAd(this,3,adListener);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void AdEventListener(int adType, int adStatus) {
        // Callbacks that arrive while the activity is finishing are dropped, so no ad load or
        // activity start comes from a closing screen.
        if (isFinishing()) {
            return;
        }

        // Runs the work on the main thread, where activities are started, whatever thread the ad
        // layer calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new ad is requested after every event so one is ready for the next tap.
                // adStatus is not checked, so for type 3 the calculator opens whatever the ad
                // outcome.
                FBCapp.getAppInstance().loadFullAd(MainActivity.this);
                if (adType == 3) {
                    startActivity(new Intent(MainActivity.this, LikerCalcularot.class));
                }
            }
        });
    }
}
