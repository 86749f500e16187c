/*
 * Robolectric tests for the tool screens. TulsList asks a StubServer for the links listed under
 * its typp extra and shows one row per entry. A tap goes through an ad step to either TulsViewer
 * or an ACTION_VIEW of the link, chosen by the isweb extra. An unknown type, an emptied answer on
 * refresh and no network each show the error view, and two of these cases are told apart by its
 * image. TulsViewer is built directly from intent extras and checked for the page it loads, the
 * hosts it blocks, its banner and progress dialog, its help and reload menu items, and market
 * links.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import server.StubServer;
import tuls.TulsList;
import tuls.TulsViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11 tool list, J12 tool viewer. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * Two tools under type insl: the first has a padded title and isblock 1, the second a plain
     * title and isblock 0; no settings are sent.
     */
    private static final String TOOLS = "{\"settings\":{},\"tools\":{\"insl\":["
            + "{\"main\":\" IG One \",\"ur1\":\"https://one.example.com/\",\"ur2\":\"https://one.example.com/help\",\"isblock\":1},"
            + "{\"main\":\"IG Two\",\"ur1\":\"https://two.example.com/\",\"ur2\":\"https://two.example.com/help\",\"isblock\":0}]}}";
    /**
     * The first entry's ur1 and ur2, which a tap on the first row must pass on as main and tut.
     */
    private static final String MAIN = "https://one.example.com/";
    private static final String TUT = "https://one.example.com/help";
    private StubServer server;

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
    }

    /**
     * Starts the TOOLS server only when the test has not already started its own, so a test can
     * serve other JSON before calling this; after setup it idles 1000 ms of main-looper time.
     */
    private TulsList openList(String typp, String isweb) throws Exception {
        if (server == null)
            server = AppTestSupport.startServer(TOOLS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TulsList.class)
                .putExtra("title", "Like for IG").putExtra("typp", typp).putExtra("isweb", isweb);
        TulsList list = Robolectric.buildActivity(TulsList.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return list;
    }

    private static boolean shown(TulsList list, int id) {
        return list.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Gives the resource id that the error image's drawable was made from, so the error cases can
     * be told apart.
     */
    private static int errorImage(TulsList list) {
        return shadowOf(((ImageView) list.findViewById(R.id.imgErrorImage)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Waits up to 5000 ms for exactly the two TOOLS rows, so it suits only tests that serve TOOLS
     * unchanged.
     */
    private static View firstRow(TulsList list) {
        RecyclerView rows = list.findViewById(R.id.appRecyclerview);
        AppTestSupport.waitUntil(5000, () -> rows.getChildCount() == 2);
        return rows.getChildAt(0);
    }

    @Test
    public void theListShowsOneRowPerLinkOfItsType() throws Exception {
        TulsList list = openList("insl", "no");
        RecyclerView rows = list.findViewById(R.id.appRecyclerview);
        firstRow(list);

        // The title " IG One " is shown trimmed, as "IG One".
        assertEquals(Arrays.asList("IG One", "IG Two"), AppTestSupport.visibleTexts(rows));
        assertFalse(shown(list, R.id.relative_loader));
        assertFalse(shown(list, R.id.relative_error));
    }

    @Test
    public void aNullLinkGetsAnEmptyRowAndARowBindsTheLinkAtItsPosition() throws Exception {
        // Putting null at the head of the insl array gives three entries: null, IG One and IG Two.
        server = AppTestSupport.startServer(TOOLS.replace("\"insl\":[", "\"insl\":[null,"));
        TulsList list = openList("insl", "no");
        RecyclerView rows = list.findViewById(R.id.appRecyclerview);
        assertTrue(AppTestSupport.waitUntil(5000, () -> rows.getChildCount() == 3));
        // Three rows are laid out but only two carry text, so the null entry gets a row without a
        // title.
        assertEquals(Arrays.asList("IG One", "IG Two"), AppTestSupport.visibleTexts(rows));

        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, 0);
        // A fresh holder bound at position 2 shows IG Two, because positions index the list with
        // the null counted: 0 is null, 1 is IG One and 2 is IG Two.
        rows.getAdapter().onBindViewHolder(holder, 2);
        assertEquals("IG Two", ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aRefreshThatLosesTheListEmptiesItAndALateAdCallbackOpensNothing() throws Exception {
        TulsList list = openList("insl", "no");
        RecyclerView rows = list.findViewById(R.id.appRecyclerview);
        firstRow(list);
        server.stop();
        // The replacement server sends an empty tools map, so the refreshed answer has no insl
        // entry.
        server = AppTestSupport.startServer("{\"settings\":{},\"tools\":{}}");
        SwipeRefreshLayout refresh = list.findViewById(R.id.mSwipeRefreshLayout);
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling that
        // listener directly runs the refresh without a swipe gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // Losing the list both shows the error and removes every row.
        assertTrue(AppTestSupport.waitUntil(5000, () -> shown(list, R.id.relative_error) && rows.getChildCount() == 0));

        // the ad of a tap made before the answer closes after it
        list.AdEventListener(5, 22);
        // With no rows left there is no link to open, so the ad callback starts no activity.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aTypeTheServerDoesNotKnowShowsTheError() throws Exception {
        TulsList list = openList("none", "no");
        assertTrue(AppTestSupport.waitUntil(5000, () -> shown(list, R.id.relative_error)));
        // A type missing from the answer shows img_default_post, unlike the offline case, which
        // shows img_data_image.
        assertEquals(R.drawable.img_default_post, errorImage(list));
    }

    @Test
    public void offlineAtStartShowsTheNoDataImage() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        TulsList list = openList("insl", "no");

        // When offline, the error is already shown when openList returns, with no wait for a
        // request, and the loader is hidden.
        assertTrue(shown(list, R.id.relative_error));
        assertFalse(shown(list, R.id.relative_loader));
        assertEquals(R.drawable.img_data_image, errorImage(list));
    }

    @Test
    public void aTapGoesThroughTheAdToTheViewer() throws Exception {
        TulsList list = openList("insl", "no");
        firstRow(list).performClick();
        // The viewer is started from work queued by the tap's ad step, so the looper is idled
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent viewer = shadowOf(list).getNextStartedActivity();

        assertEquals(TulsViewer.class.getName(), viewer.getComponent().getClassName());
        assertEquals("IG", viewer.getStringExtra("title"));
        assertEquals(MAIN, viewer.getStringExtra("main"));
        assertEquals(TUT, viewer.getStringExtra("tut"));
        // isblk carries the first entry's isblock value of 1.
        assertEquals(1, viewer.getIntExtra("isblk", 0));
    }

    @Test
    public void aWebToolOpensItsLinkOutside() throws Exception {
        // With isweb set to yes, the same tap opens the link outside the app instead of starting
        // TulsViewer.
        TulsList list = openList("insl", "yes");
        firstRow(list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(list).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(MAIN, view.getDataString());
    }

    /**
     * Builds TulsViewer straight from extras, always with TUT as the tutorial and isblk 1, so only
     * main varies.
     */
    private static TulsViewer openViewer(String main) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TulsViewer.class)
                .putExtra("title", "IG").putExtra("main", main).putExtra("tut", TUT).putExtra("isblk", 1);
        return Robolectric.buildActivity(TulsViewer.class, intent).setup().get();
    }

    @Test
    public void theViewerLoadsMainBlocksListedHostsAndShowsTheBanner() throws Exception {
        TulsViewer viewer = openViewer(MAIN);
        WebView web = viewer.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();

        assertEquals(MAIN, shadowOf(web).getLastLoadedUrl());
        // A doubleclick.net request is answered with an empty text/plain body, so read() returns
        // -1 at once; a host that is not blocked gets null, which lets WebView load it normally.
        WebResourceResponse blocked = client.shouldInterceptRequest(web, "https://www.doubleclick.net/ad.js");
        assertEquals("text/plain", blocked.getMimeType());
        assertEquals(-1, blocked.getData().read());
        assertNull(client.shouldInterceptRequest(web, "https://two.example.com/page"));
        FrameLayout banner = viewer.findViewById(R.id.banner_ad_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // A dialog shows while the page loads, and finishing a page, here one whose URL carries
        // access_token, hides it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onPageFinished(web, MAIN + "result.php?access_token=abc");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void menuHelpLoadsTheTutorialAndReloadRetriesTheFailedUrl() {
        TulsViewer viewer = openViewer(MAIN);
        WebView web = viewer.findViewById(R.id.webView);
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.act_help));
        assertEquals(TUT, shadowOf(web).getLastLoadedUrl());

        // An error with code -2 records the failed URL. The next reload loads that URL again
        // instead of calling reload(), which leaves the count at 0; the reload after that calls
        // reload() and makes it 1, so a failed URL is retried only once.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "https://failed.example.com/");
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.act_reload));
        assertEquals("https://failed.example.com/", shadowOf(web).getLastLoadedUrl());
        assertEquals(0, shadowOf(web).getReloadInvocations());
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.act_reload));
        assertEquals(1, shadowOf(web).getReloadInvocations());

        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "https://again.example.com/");
        // After another failure, an ad event with these arguments also loads the failed URL once
        // the looper idles, without calling reload().
        viewer.AdEventListener(6, 22);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://again.example.com/", shadowOf(web).getLastLoadedUrl());
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void marketLinksGoOutAndAnEmptyMainFinishes() {
        TulsViewer viewer = openViewer(MAIN);
        WebView web = viewer.findViewById(R.id.webView);
        // For a market: URL the method returns true, keeping the URL out of the WebView, and an
        // activity is started with that URL as its data.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=com.example.tool"));
        assertEquals("market://details?id=com.example.tool", shadowOf(viewer).getNextStartedActivity().getDataString());

        // An empty main extra makes the viewer finish during setup.
        assertTrue(openViewer("").isFinishing());
    }
}
