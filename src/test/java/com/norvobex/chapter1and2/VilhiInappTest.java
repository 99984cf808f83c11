/*
 * Checks the paywall reached past the splash: its texts, plans and banner height, that back does
 * nothing, and that close opens home only after the ad ends. It also checks that each plan tile
 * and Continue is refused with a toast while billing is not initialized, and that a tall screen
 * gets another banner height. Tiles are found as the parents of their label TextViews.
 */
package com.norvobex.chapter1and2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VilhiInappTest {
    @Test
    public void paywallShowsItsPlansRefusesAPlanWithoutBillingAndCloseOpensHomeAfterTheAd() throws Exception {
        VilhiInapp paywall = (VilhiInapp) AppStart.pastSplash();
        // Arriving at the paywall already shows this toast, before any click.
        assertEquals("buy Error!!!", ShadowToast.getTextOfLatestToast());
        // On the default test screen the banner must be 600 px tall; the tall-screen test expects
        // another value.
        assertEquals(600, paywall.banner.getLayoutParams().height);
        for (String text : new String[]{"Unlimited Access", "Remove all ads", "CHOOSE A PLAN", "Unlock\nFULL", "Continue", "Product period: 3-Day free trial"}) {
            assertNotNull(text, AppStart.withText(paywall.getWindow().getDecorView(), text));
        }

        tile(paywall, "6\nmonth").performClick();
        assertEquals("Billing not initialized.", ShadowToast.getTextOfLatestToast());
        // Back on the paywall must neither finish it nor open another screen.
        paywall.onBackPressed();
        assertFalse(paywall.isFinishing());
        assertNull(shadowOf(paywall).getNextStartedActivity());

        // The click only asks for the ad; home starts from the ad's close callback, which needs an
        // idle of the main looper to run.
        paywall.btn_close.performClick();
        assertNull("home waits for the ad", shadowOf(paywall).getNextStartedActivity());
        AppStart.idle(0);
        assertTrue(AppStart.next(paywall) instanceof MainActivity);
    }

    @Test
    public void everyPlanAndContinueAreRefusedUntilBillingIsInitialized() {
        VilhiInapp paywall = Robolectric.buildActivity(VilhiInapp.class).setup().get();
        ShadowToast.reset();
        View[] buttons = new View[]{tile(paywall, "6\nmonth"), tile(paywall, "Unlock\nFULL"), tile(paywall, "3\nmonth"), paywall.btn_continue};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            // The count rising by one for each click shows that every button shows its own toast
            // and none is swallowed.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Billing not initialized.", ShadowToast.getTextOfLatestToast());
        }
        // No refused button may open another screen.
        assertNull(shadowOf(paywall).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w411dp-h900dp-xxhdpi")
    public void aScreenTallerThan2000pxGetsTheLargerLayout() {
        VilhiInapp paywall = Robolectric.buildActivity(VilhiInapp.class).setup().get();
        // The banner height must equal the activity's size result for 220 on this screen rather
        // than the default 600.
        assertEquals(paywall.size(paywall, 220), paywall.banner.getLayoutParams().height);
        assertNotNull(AppStart.withText(paywall.rootView, "Unlimited Access"));
        assertNotNull(AppStart.withText(paywall.rootView, "3\nmonth"));
    }

    private static View tile(VilhiInapp paywall, String label) {
        // A label that is not shown makes withText return null, so this throws and fails the test.
        return (View) AppStart.withText(paywall.rootView, label).getParent();
    }
}
