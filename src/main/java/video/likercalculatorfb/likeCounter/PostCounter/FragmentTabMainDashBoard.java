/*
 * Dashboard screen that reads the stored profile and like counts from the "liker_calculator"
 * preferences, shows them, and leads the user on through an interstitial ad. onCreate loads the
 * preferences and asks the FBCapp singleton to preload a full ad, and onViewCreated binds views
 * and fills them. onResume rereads only the profile strings before refreshing. Tapping the
 * calculate card asks FBCapp to show the ad with this fragment as listener, and any call to
 * AdEventListener preloads again and opens LikerCalcularot; tapping the avatar opens
 * ActivityImgViewerForData.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import util.AdCustomListenerData;

public class FragmentTabMainDashBoard extends Fragment implements View.OnClickListener, AdCustomListenerData {

    private SharedPreferences prefs;

    private ImageView userIcon;
    private TextView userNameView;
    private TextView uniqueNameView;

    private TextView totalLikesView;
    private TextView photoLikesView;
    private TextView videoLikesView;
    private TextView postLikesView;

    private String userIdFb = "";
    private String userName = "";
    private String userEmail = "";
    private String userImage = "";

    private int videoLikes = 0;
    private int photoLikes = 0;
    private int postLikes = 0;

    private CardView calculateCard;

    private AdCustomListenerData adListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getActivity().getSharedPreferences
                ("liker_calculator",
                        Context.MODE_PRIVATE);

        userIdFb = prefs.getString("user_id_fb", "");
        userName = prefs.getString("user_name", "");
        userImage = prefs.getString("user_image", "");
        userEmail = prefs.getString("user_email", "");

        // The counts fall back to 1100, 1700 and 2100 when the keys are absent, and are read only
        // here, never in onResume.
        videoLikes = prefs.getInt("video_likes", 1100);
        photoLikes = prefs.getInt("photo_likes", 1700);
        postLikes = prefs.getInt("post_likes", 2100);

        // Kept so that the click handler passes this fragment to FBCapp as the receiver of ad
        // events.
        adListener = this;

        // The cast requires the host activity to be an AppCompatActivity.
        FBCapp.getAppInstance().loadFullAd((
                AppCompatActivity) getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_profile_dashboard_like_com, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        userIcon = view.findViewById(R.id.imgUserIcon);
        userNameView = view.findViewById(R.id.txtUserName);
        uniqueNameView = view.findViewById(R.id.txtUserUniqueName);

        totalLikesView = view.findViewById(R.id.txtTotalLikes);
        photoLikesView = view.findViewById(R.id.txtPhotoesLikeCount);
        videoLikesView = view.findViewById(R.id.txtVideosLikeCount);
        postLikesView = view.findViewById(R.id.txtPostLikeCount);

        calculateCard = view.findViewById(R.id.cardCalculateLikes);

        // Must follow the findViewById calls, because updateViews writes to every bound view.
        updateViews();

        calculateCard.setOnClickListener(this);
        userIcon.setOnClickListener(this);

    }

    private void updateViews() {

        // Glide shows the default icon while loading, on error, and when the stored image value is
        // null.
        Glide.with(FragmentTabMainDashBoard.this)
                .load(userImage)
                .apply(new RequestOptions().placeholder(R.drawable.img_user_icon)
                        .error(R.drawable.img_user_icon)
                        .fallback(R.drawable.img_user_icon))
                .into(userIcon);

        // A blank name shows a dashed placeholder, and a blank email falls back to the stored user
        // id.
        if (!userName.equalsIgnoreCase("")) {
            userNameView.setText(userName);
        } else {
            userNameView.setText("- - - - - - - - - -");
        }

        if (!userEmail.equalsIgnoreCase("")) {
            uniqueNameView.setText(userEmail);
        } else {
            uniqueNameView.setText(userIdFb);
        }

        // With the default counts the total reads 1100 + 1700 + 2100 = "4900 Total Likes".
        totalLikesView.setText( (videoLikes + photoLikes + postLikes) + " Total Likes");

        photoLikesView.setText(photoLikes + "");
        videoLikesView.setText(videoLikes + "");
        postLikesView.setText(postLikes + "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.cardCalculateLikes:

                // The calculator screen is opened only from AdEventListener, so this tap navigates
                // only if FBCapp calls adListener back; the 3 is the ad type.
                FBCapp.getAppInstance().showFullAd(
                        (AppCompatActivity) getActivity(),
                        3,
                        adListener
                );

            break;

            case R.id.imgUserIcon:
                startActivity(new Intent(getActivity(), ActivityImgViewerForData.class));
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips the refresh when detached or finishing, because both prefs and the views need a
        // live activity.
        if (getActivity() == null) {
            return;
        }

        if (getActivity().isFinishing()) {
            return;
        }

        prefs = getActivity().getSharedPreferences
                ("liker_calculator",
                        Context.MODE_PRIVATE);

        userIdFb = prefs.getString("user_id_fb", "");
        userName = prefs.getString("user_name", "");
        userImage = prefs.getString("user_image", "");
        userEmail = prefs.getString("user_email", "");

        updateViews();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void AdEventListener(int adId, int adEventCode) {
        // Ad callbacks can arrive after the fragment has left its activity; returning early avoids
        // using a null or finishing activity.
        if (getActivity() == null) {
            return;
        }

        if (getActivity().isFinishing()) {
            return;
        }

        // Posted to the UI thread because the calling thread is not fixed; adId and adEventCode
        // are ignored, so every code leads to the same navigation.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                FBCapp.getAppInstance().loadFullAd((
                        AppCompatActivity) getActivity());

                startActivity(new Intent(getActivity(),
                        LikerCalcularot.class));

            }
        });
    }

}
