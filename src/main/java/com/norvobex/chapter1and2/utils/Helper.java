package com.norvobex.chapter1and2.utils;

import android.app.Activity;
import android.view.View;

public class Helper {
    /**
     * Hides the status and navigation bars of the activity's window; a swipe shows them for a
     * moment and they hide again (immersive sticky).
     */
    public static void FullScreencall(Activity activity) {
        // The LAYOUT_ flags lay the content out as if both bars were hidden, so it does not jump
        // when a swipe shows them.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
