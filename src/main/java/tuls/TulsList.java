/*
 * Shows a list of Urlik entries fetched from a Retrofit service for the type given in the launch
 * extras, and opens a tapped entry once an ad event comes back. Start-up and a tap on the error
 * view both go through fetchData, which shows a loader and sends the request after 1000 ms.
 * Swipe-to-refresh sends the same request at once. Both paths refill the one items list in place
 * and notify the adapter that reads it. A row tap only stores its index and asks the app to show a
 * full-screen ad, and AdEventListener then opens that entry in an external app or in TulsViewer.
 * The latest request is kept in one field so that onDestroy can cancel it.
 */
package tuls;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.AdCustomListenerData;
import util.CustomNative;
import util.RetroVideoClient;
import util.Utils;
import util.VIdApiVideo;

import video.likercalculatorfb.likeCounter.PostCounter.FBCapp;
import video.likercalculatorfb.likeCounter.PostCounter.R;

public class TulsList extends AppCompatActivity implements View.OnClickListener, AdCustomListenerData {
    /**
     * Shared with the adapter by reference. Being final, it is only cleared and refilled, never
     * replaced.
     */
    final ArrayList<tulsmodel.Urlik> items = new ArrayList<>();
    /**
     * Index of the last tapped row, read later when the ad callback arrives.
     */
    private int clickedIndex = 0;
    AdapterTuls adapter;
    SwipeRefreshLayout refreshLayout;
    View loaderView;
    View errorView;
    ImageView errorImage;
    private RecyclerView recyclerView;
    TextView headerText, descriptionText, retryText;
    private LinearLayoutManager layoutManager;
    private String title = "";
    /**
     * Request argument for GetListofLk, used by both fetch paths.
     */
    String type = "";
    /**
     * Compared case-insensitively with "yes" to choose between an external app and TulsViewer.
     */
    private String isWeb = "";

    private AdCustomListenerData adListener;

    /**
     * Each fetch overwrites this, so onDestroy cancels only the most recent request.
     */
    Call<tulsmodel> call;
    private TextView loaderMessage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.view_tuls_lst);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle bundle = getIntent().getExtras();
        // Without extras, title, type and isWeb keep their empty defaults and the action bar keeps
        // its default title.
        if (bundle != null) {
            title = bundle.getString("title");
            type = bundle.getString("typp");
            isWeb = bundle.getString("isweb");
            getSupportActionBar().setTitle(title + " Tool");
        }

        CustomNative.showNativeAd(this, getWindow().getDecorView().getRootView());

        errorImage = findViewById(R.id.imgErrorImage);
        recyclerView = findViewById(R.id.appRecyclerview);
        // The activity receives ad events itself, and this reference is passed to showFullAd.
        adListener = TulsList.this;
        FBCapp.getAppInstance().loadFullAd(this);
        refreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        loaderMessage = findViewById(R.id.txtLoaderMsg);
        errorView = findViewById(R.id.relative_error);
        headerText = findViewById(R.id.txtHeadetText);
        descriptionText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        // One column, with the layout pass guarded by SafeGridLayoutManager.
        layoutManager = new SafeGridLayoutManager(this, 1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AdapterTuls(items);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.itemClickListener = new AdapterTuls.OnItemClickListener() {
            public void onItemClick(View view, int position, int action) {
                // NO_POSITION comes, for example, from a tap on a row that is being removed.
                if (view == null || position == RecyclerView.NO_POSITION) {
                    return;
                }
                clickedIndex = position;
                // Nothing opens here. The entry opens only when the ad code calls AdEventListener
                // back.
                FBCapp.getAppInstance().showFullAd(TulsList.this, 5, adListener);
            }
        };
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                // Checked before posting, so the spinner stops at once when the device is offline.
                if (!Utils.isNetworkAvailable(TulsList.this)) {
                    refreshLayout.setRefreshing(false);
                    showConnectionToast(1);
                    return;
                }
                // Posts to the main thread's queue, so the request starts after this callback
                // returns, and the network is checked again at that time.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.isNetworkAvailable(TulsList.this)) {
                            Retrofit retrofit = RetroVideoClient.getClient();
                            // Overwrites call, so the request that onDestroy cancels is this one.
                            call = retrofit.create(VIdApiVideo.class).GetListofLk(type);
                            call.enqueue(new Callback<tulsmodel>() {
                                @Override
                                public void onResponse(Call<tulsmodel> call, Response<tulsmodel> response) {

                                    // A success response with a null body, or a body without the
                                    // list, throws in addAll and ends in the catch, which shows
                                    // the error view.
                                    try {
                                        loaderView.setVisibility(View.GONE);
                                        // Cleared before the success check, so an unsuccessful
                                        // response leaves an empty list and no error view.
                                        items.clear();
                                        if (response.isSuccessful()) {
                                            items.addAll(response.body().getUrliks());
                                        }
                                    } catch (Exception e) {
                                        retryText.setText("");
                                        headerText.setText("");
                                        descriptionText.setText("");
                                        errorImage.setImageResource(R.drawable.img_default_post);
                                        errorView.setVisibility(View.VISIBLE);
                                        e.printStackTrace();
                                    }
                                    // Runs after either branch, so the adapter always sees the
                                    // cleared or refilled list.
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.setRefreshing(false);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onFailure(Call<tulsmodel> call, Throwable t) {
                                    // Cancellation comes from onDestroy, so the views of the
                                    // closing activity are left alone.
                                    if (call.isCanceled()) return;
                                    t.printStackTrace();
                                    retryText.setText("");
                                    headerText.setText("");
                                    descriptionText.setText("");
                                    errorImage.setImageResource(R.drawable.img_default_post);
                                    errorView.setVisibility(View.VISIBLE);
                                    if (loaderView != null) {
                                        loaderView.setVisibility(View.GONE);
                                    }
                                    refreshLayout.setRefreshing(false);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                }
                            });
                        } else {
                            refreshLayout.setRefreshing(false);
                            showConnectionToast(1);
                        }
                    }
                });
            }
        });
        errorView.setOnClickListener(this);
        fetchData();
    }

    /**
     * Offline, only the error view is shown, and tapping it calls this method again.
     */
    private void fetchData() {
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            loaderMessage.setText("Fetchind Data...");
            loaderView.setVisibility(View.VISIBLE);
            // The list is hidden while loading, and each callback makes it visible again.
            refreshLayout.setVisibility(View.GONE);
            // The request starts 1000 ms after the loader becomes visible, unless the activity
            // has been destroyed by then.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (isDestroyed()) return;
                    Retrofit retrofit = RetroVideoClient.getClient();
                    call = retrofit.create(VIdApiVideo.class).GetListofLk(type);
                    call.enqueue(new Callback<tulsmodel>() {
                        @Override
                        public void onResponse(Call<tulsmodel> call, Response<tulsmodel> response) {

                            try {
                                loaderView.setVisibility(View.GONE);
                                items.clear();
                                if (response.isSuccessful()) {
                                    // Same handling as the refresh path, so the list and error
                                    // view behave the same way for both.
                                    items.addAll(response.body().getUrliks());
                                }
                            } catch (Exception e) {
                                retryText.setText("");
                                headerText.setText("");
                                descriptionText.setText("");
                                errorImage.setImageResource(R.drawable.img_default_post);
                                errorView.setVisibility(View.VISIBLE);
                                e.printStackTrace();
                            }
                            adapter.notifyDataSetChanged();
                            refreshLayout.setRefreshing(false);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailure(Call<tulsmodel> call, Throwable t) {
                            // Calls cancelled in onDestroy return here before any view is touched.
                            if (call.isCanceled()) return;
                            t.printStackTrace();
                            retryText.setText("");
                            headerText.setText("");
                            descriptionText.setText("");
                            errorImage.setImageResource(R.drawable.img_default_post);
                            errorView.setVisibility(View.VISIBLE);
                            if (loaderView != null) {
                                loaderView.setVisibility(View.GONE);
                            }
                            refreshLayout.setRefreshing(false);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }, 1000);
        } else {
            showError();
        }
    }

    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    public void onClick(View v) {
        if (v.getId() == R.id.relative_error) {
            fetchData();
        }
    }

    /**
     * Neither argument is read, so every callback opens the row stored in clickedIndex.
     */
    public void AdEventListener(int adsource, int adStatus) {
        if (isFinishing()) return;
        // Runs on the UI thread, where the list is also changed, so this read does not interleave
        // with a refresh.
        runOnUiThread(new Runnable() {
            public void run() {
                // clickedIndex comes from the last tap. A refresh in between can shrink the list,
                // and then nothing is opened.
                if (clickedIndex >= items.size()) return;
                tulsmodel.Urlik item = items.get(clickedIndex);
                // With isWeb "yes", the ur1 link goes to whatever app handles ACTION_VIEW. A
                // failure, such as no handler, is printed and nothing opens.
                if (isWeb.equalsIgnoreCase("yes")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUr1())));
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                }
                Intent intent;
                // The title picks the label. For example, "Talk Likes" gives "Tok", while "Big
                // Talk" gives "IG" because the "ig" test runs first. Anything matching neither
                // gives "Fb".
                if (title.toLowerCase().contains("ig")) {
                    intent = new Intent(TulsList.this, TulsViewer.class);
                    intent.putExtra("title", "IG");
                } else if (title.toLowerCase().contains("talk")) {
                    intent = new Intent(TulsList.this, TulsViewer.class);
                    intent.putExtra("title", "Tok");
                } else {
                    intent = new Intent(TulsList.this, TulsViewer.class);
                    intent.putExtra("title", "Fb");
                }
                // TulsViewer reads main and tut as strings, isblk as an int, and title.
                intent.putExtra("main", item.getUr1());
                intent.putExtra("tut", item.getUr2());
                intent.putExtra("isblk", item.getIsBlock());
                startActivity(intent);
            }
        });
    }

    /**
     * Reached only when offline, and uses img_data_image. Request failures show img_default_post.
     */
    private void showError() {
        retryText.setText("");
        headerText.setText("");
        descriptionText.setText("");
        errorImage.setImageResource(R.drawable.img_data_image);
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {

        errorView.setVisibility(View.GONE);
    }

    /**
     * Every value except 3 shows the toast, and both callers pass 1.
     */
    final void showConnectionToast(int i) {
        if (i != 3) Utils.showToastShort("Please connect to internet_oryx", this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every other item is also reported as handled, with no action.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return true;
    }

    // Swallows layout index errors that occur while the list is being replaced
    final class SafeGridLayoutManager extends GridLayoutManager {
        /**
         * The span count argument is ignored, and the grid always has one column.
         */
        SafeGridLayoutManager(Context context, int i) {
            super(context, 1);
        }

        /**
         * An IndexOutOfBoundsException during layout is printed and that layout pass is dropped
         * instead of crashing.
         */
        public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling makes Retrofit report the call as cancelled, and both onFailure callbacks
        // then return early.
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }
}
