/*
 * Drives the home screen reached the way the app opens it, past the splash and the paywall. It
 * checks the full-screen window, the three tabs that swap the content fragment and their colours,
 * the download button that appears 3000 ms after the resume, a tall-screen layout, and the loading
 * dialog that play and download show before a refusal toast. Pages are found by their shown text
 * inside the content container, and time moves only through the main looper, so timings are
 * checked to the millisecond.
 */
package com.norvobex.chapter1and2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Background of a tab that is not selected; the selected tab is white with black text and the
     * others are this grey with white text.
     */
    private static final int GREY = Color.parseColor("#555555");

    @Test
    public void homeShowsEachTabsPageAndTheDownloadButton3000msAfterResume() throws Exception {
        MainActivity home = AppStart.home();
        assertPage(home, R.string.page_description);
        // Only the two hiding flags are compared, masking out the layout flags that
        // Helper.FullScreencall sets with them.
        int flags = home.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
                flags & (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
        // Back on home must be swallowed rather than finish the activity.
        home.onBackPressed();
        assertFalse(home.isFinishing());

        home.item_tabbar_2.performClick();
        // Idling lets the fragment transaction run before its page text is searched for.
        AppStart.idle(0);
        assertPage(home, R.string.page_howtoplay);
        assertTab(home.item_tabbar_2, home.text_tabbar_2, Color.WHITE, Color.BLACK);
        assertTab(home.item_tabbar_1, home.text_tabbar_1, GREY, Color.WHITE);
        home.item_tabbar_3.performClick();
        AppStart.idle(0);
        assertPage(home, R.string.page_credit);
        assertTab(home.item_tabbar_3, home.text_tabbar_3, Color.WHITE, Color.BLACK);
        assertTab(home.item_tabbar_2, home.text_tabbar_2, GREY, Color.WHITE);
        home.item_tabbar_1.performClick();
        AppStart.idle(0);
        assertPage(home, R.string.page_description);
        assertTab(home.item_tabbar_1, home.text_tabbar_1, Color.WHITE, Color.BLACK);
        assertTab(home.item_tabbar_3, home.text_tabbar_3, GREY, Color.WHITE);

        // Idles to 2999 ms after AppStart.started, which is taken just before setup() resumes
        // home; the button is still gone there, and one more millisecond shows it.
        AppStart.idle(AppStart.started + 2999 - SystemClock.uptimeMillis());
        assertEquals(View.GONE, home.btn_download.getVisibility());
        AppStart.idle(1);
        assertEquals(View.VISIBLE, home.btn_download.getVisibility());
    }

    @Test
    @Config(qualifiers = "w411dp-h900dp-xxhdpi")
    public void aScreenTallerThan2000pxFindsEveryView() {
        // The qualifiers give 900dp at xxhdpi (3x), so 2700 px tall; MainActivity is started
        // directly so that the taller layout is checked for every view the activity looks up.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (View view : new View[]{home.btn_play, home.btn_download, home.item_tabbar_1, home.item_tabbar_2,
                home.item_tabbar_3, home.text_tabbar_1, home.text_tabbar_2, home.text_tabbar_3}) {
            assertNotNull(view);
        }
        home.item_tabbar_3.performClick();
        AppStart.idle(0);
        assertPage(home, R.string.page_credit);
    }

    @Test
    public void playAndDownloadShowTheLoadingImageThenRefuseToBuyAfter3000ms() throws Exception {
        MainActivity home = AppStart.home();
        // btn_download shows 3000 ms after the resume.
        AppStart.idle(3000);
        // Both buttons must behave alike, so the same checks run for each; the toasts are reset so
        // that each pass sees only its own.
        for (View button : new View[]{home.btn_play, home.btn_download}) {
            ShadowToast.reset();
            // The click time anchors the 3000 ms after which the dialog closes.
            long clicked = SystemClock.uptimeMillis();
            button.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ImageView image = dialog.findViewById(R.id.img_loading);
            // Glide waits for a layout pass, then decodes on its own threads.
            for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
                // The real sleep gives Glide's threads time and the idle delivers their result,
                // for up to 100 rounds or about one second.
                Thread.sleep(10);
                AppStart.idle(10);
            }
            assertNotNull(image.getDrawable());

            // At 2999 ms after the click the dialog is still open with no toast; the last
            // millisecond closes it and shows the toast.
            AppStart.idle(clicked + 2999 - SystemClock.uptimeMillis());
            assertTrue(dialog.isShowing());
            assertFalse(ShadowToast.showedToast("Billing not initialized."));
            AppStart.idle(1);
            assertFalse(dialog.isShowing());
            assertTrue(ShadowToast.showedToast("Billing not initialized."));
            // A refused purchase must not open another screen.
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    /**
     * Passes when any shown TextView under the content container carries the page's string.
     */
    private static void assertPage(MainActivity home, int text) {
        View content = home.findViewById(R.id.layout_content_fragment);
        assertNotNull(AppStart.withText(content, home.getString(text)));
    }

    /**
     * The tab background must be a ColorDrawable, or the cast fails the test.
     */
    private static void assertTab(LinearLayout tab, TextView label, int background, int textColor) {
        assertEquals(background, ((ColorDrawable) tab.getBackground()).getColor());
        assertEquals(textColor, label.getCurrentTextColor());
    }
}
