/*
 * Checks two ads asked for back to back. After init and one idle the first ad is loaded, so the
 * first showAd waits for the show callback, while the second finds none loaded and closes at once.
 */
package com.norvobex.chapter1and2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.norvobex.chapter1and2.ads.UnityHelpAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityHelpAdsTest {
    @Test
    public void anAdAskedForBeforeTheNextIsLoadedClosesAtOnceAndEachEndsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityHelpAds.getInstance().init(activity);
        AppStart.idle(0);
        final int[] closed = new int[2];
        UnityHelpAds.getInstance().showAd(activity, () -> closed[0]++);
        UnityHelpAds.getInstance().showAd(activity, () -> closed[1]++);
        // The second call closed inside showAd itself; the first waits for the looper to run the
        // show callback.
        assertEquals(0, closed[0]);
        assertEquals(1, closed[1]);

        AppStart.idle(0);
        // After that idle each listener has run exactly once.
        assertEquals(1, closed[0]);
        assertEquals(1, closed[1]);
    }
}
