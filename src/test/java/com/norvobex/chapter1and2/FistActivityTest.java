/*
 * Checks the splash screen under Robolectric: it shows its image, starts nothing at 3499 ms after
 * resuming and opens the paywall at 3500 ms, ignores back, and begins a full new wait after a
 * pause and resume. Time moves only when the main looper is idled, so each assertion sits at a
 * known millisecond.
 */
package com.norvobex.chapter1and2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FistActivityTest {
    @Test
    public void splashShowsItsImageThenOpensThePaywallAfter3500ms() throws Exception {
        Activity splash = AppStart.launch();
        assertTrue(splash instanceof FistActivity);
        View image = splash.findViewById(R.id.img_splash);
        assertEquals(R.drawable.splash, shadowOf(image.getBackground()).getCreatedFromResId());

        // started is the clock just before setup() resumed the splash, so this idles to 3499 ms
        // after it: for example, started 100 and now 150 gives 100 + 3499 - 150 = 3449 ms more.
        AppStart.idle(AppStart.started + 3499 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Back during the wait must neither finish the splash nor bring the jump forward.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        AppStart.idle(1);
        assertTrue(AppStart.next(splash) instanceof VilhiInapp);
    }

    @Test
    public void leavingEarlyCancelsTheJumpAndReturningStartsAFresh3500ms() {
        // Built by hand rather than launched so that the test can pause and resume this same
        // instance.
        ActivityController<FistActivity> splash = Robolectric.buildActivity(FistActivity.class).create().start().resume();
        AppStart.idle(3499);
        // A pause 1 ms before the jump must cancel it; the 5000 ms that follow show that it never
        // fires late.
        splash.pause();
        AppStart.idle(5000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // The resume starts a full new 3500 ms rather than the 1 ms that was left before the
        // pause.
        splash.resume();
        AppStart.idle(3499);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        AppStart.idle(1);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(VilhiInapp.class.getName(), next.getComponent().getClassName());
    }
}
