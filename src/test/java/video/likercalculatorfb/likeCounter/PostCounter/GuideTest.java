/*
 * Robolectric tests for the guide screens and the free auto liker screen. LikerGuideMian must
 * start LikerGuideSubdata with the card's number as the int extra "type": the first tap starts it
 * at once, and the second starts it only after the main looper runs what that tap queued.
 * LikerGuideSubdata must pick its title and text from string arrays by that type. LikerFreeAuto is
 * checked twice: with pref_vid_scroll stored as 0 it shows a timed loader and then a retryable
 * error, and with nothing stored its cards open TulsList.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import tuls.TulsList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J9 liker guide, J10 auto liker. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void oddClicksOpenTheGuideAtOnceEvenClicksAfterTheAd() {
        LikerGuideMian guides = Robolectric.buildActivity(LikerGuideMian.class).setup().get();
        // Runs the main-looper tasks posted during setup with delays of up to one second, so the
        // screen has settled before the first click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        guides.findViewById(R.id.cardLikerGuide2).performClick();
        Intent first = shadowOf(guides).getNextStartedActivity();
        assertEquals(LikerGuideSubdata.class.getName(), first.getComponent().getClassName());
        // The card's number travels as the extra, so cardLikerGuide2 gives type 2; the default of
        // 0 makes a missing extra fail this check.
        assertEquals(2, first.getIntExtra("type", 0));

        guides.findViewById(R.id.cardLikerGuide4).performClick();
        // The second tap starts nothing by itself; idling the looper runs what it queued, and only
        // then is the guide for card 4 started.
        assertNull(shadowOf(guides).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent afterAd = shadowOf(guides).getNextStartedActivity();
        assertEquals(LikerGuideSubdata.class.getName(), afterAd.getComponent().getClassName());
        assertEquals(4, afterAd.getIntExtra("type", 0));
    }

    @Test
    public void aGuideShowsTheTextOfItsType() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LikerGuideSubdata.class).putExtra("type", 4);
        LikerGuideSubdata guide = Robolectric.buildActivity(LikerGuideSubdata.class, intent).setup().get();

        // The type is one-based against the arrays: type 4 reads index 4 − 1 = 3 of both
        // guide_titles and guide_texts.
        assertEquals(guide.getResources().getStringArray(R.array.guide_titles)[3], ((TextView) guide.findViewById(R.id.txtGuideTitle)).getText().toString());
        assertEquals(guide.getResources().getStringArray(R.array.guide_texts)[3], ((TextView) guide.findViewById(R.id.txtGuideText)).getText().toString());
    }

    @Test
    public void manualModeShowsTheErrorAfterTheLoaderAndRetries() {
        // Robolectric resets preferences for each test, so this 0 affects only this test, and it
        // must be stored before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("liker_calculator", Context.MODE_PRIVATE)
                .edit().putInt("pref_vid_scroll", 0).apply();
        LikerFreeAuto auto = Robolectric.buildActivity(LikerFreeAuto.class).setup().get();
        View loader = auto.findViewById(R.id.relative_loader);
        View error = auto.findViewById(R.id.relative_error);
        // In this mode relssuw1 starts hidden.
        assertEquals(View.GONE, auto.findViewById(R.id.relssuw1).getVisibility());
        // The loader is still up 4400 ms after setup and gone 50 ms later, so the switch to the
        // error falls between 4400 and 4450 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4400));
        assertEquals(View.VISIBLE, loader.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(View.GONE, loader.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Something went wrong !", ((TextView) auto.findViewById(R.id.txtHeadetText)).getText().toString());
        assertEquals(R.drawable.internet_conncdsfsdafted_one,
                shadowOf(((ImageView) auto.findViewById(R.id.imgErrorImage)).getDrawable()).getCreatedFromResId());

        // Tapping the error view retries: the loader comes back and the error hides.
        error.performClick();
        assertEquals(View.VISIBLE, loader.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void autoModeCardsOpenTheToolList() {
        // Nothing is stored under pref_vid_scroll here, so the screen runs in its other mode,
        // where reldsmmy is hidden.
        LikerFreeAuto auto = Robolectric.buildActivity(LikerFreeAuto.class).setup().get();
        assertEquals(View.GONE, auto.findViewById(R.id.reldsmmy).getVisibility());

        auto.findViewById(R.id.card2).performClick();
        Intent list = shadowOf(auto).getNextStartedActivity();
        // card2 hands TulsList the same title, typp and isweb extras that ToolsTest sends when it
        // opens the list.
        assertEquals(TulsList.class.getName(), list.getComponent().getClassName());
        assertEquals("Like for IG", list.getStringExtra("title"));
        assertEquals("insl", list.getStringExtra("typp"));
        assertEquals("no", list.getStringExtra("isweb"));
    }
}
