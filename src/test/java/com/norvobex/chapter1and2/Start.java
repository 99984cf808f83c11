package com.norvobex.chapter1and2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (mvn test -Dtest=Start, outside the default run): launches it,
 * lets the splash's 3500 ms pass and prints the screen then in front with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        // Prints whatever screen the splash opened. If none was started, front is null and this
        // throws.
        Activity front = AppStart.pastSplash();
        System.out.println("Screen in front: " + front.getClass().getSimpleName());
        print(front.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            // Newlines become spaces so each text prints on one line: "Unlock\nFULL" prints as
            // "Unlock FULL".
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
