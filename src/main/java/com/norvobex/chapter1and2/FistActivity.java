/*
 * Shows a splash image and sets up a billing client and the ad helper in onCreate. Each time the
 * screen resumes, it schedules a jump to the next screen 3.5 seconds later, and onPause cancels
 * that jump. bp is built in onCreate, and when the jump runs, its ownership check picks the
 * destination: MainActivity if any of three product ids is owned, otherwise VilhiInapp. handler is
 * shared: onResume posts to it and onPause clears it, so leaving the screen early stops the jump.
 */
package com.norvobex.chapter1and2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.norvobex.chapter1and2.ads.UnityHelpAds;
import com.norvobex.chapter1and2.inapp.Config;

public class FistActivity extends AppCompatActivity {
    private Handler handler;
    private ImageView img_splash;
    /**
     * Only index 0 is read, in onCreate, so the other drawables are never displayed here.
     */
    int[] src_img = new int[]{
            R.drawable.splash,
            R.drawable.splash2,
            R.drawable.splash3,
            R.drawable.splash4,
            R.drawable.splash6
    };
    private BillingProcessor bp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            // Every billing callback is empty; this screen only reads ownership later, when the
            // delayed jump fires.
            bp = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", Config.MERCHANT_ID, new BillingProcessor.IBillingHandler() {
                @Override
                public void onProductPurchased(String productId, PurchaseInfo details) {
                }

                @Override
                public void onBillingError(int errorCode, Throwable error) {

                }

                @Override
                public void onBillingInitialized() {

                }

                @Override
                public void onPurchaseHistoryRestored() {

                }
            });
            // Any exception in this block is swallowed, so a failure can leave handler and the
            // splash image unset.
            UnityHelpAds.getInstance().init(this);
            handler = new Handler();
            img_splash = findViewById(R.id.img_splash);
            img_splash.setBackgroundResource(src_img[0]);
        } catch (Exception ignored) {
        }
    }

    private void nextScreen() {
        try {
            // The ownership check runs when the runnable fires on the main thread, not when it is
            // posted.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (bp.isPurchased("iap.poppi.1") || bp.isPurchased("iap.poppi.2") || bp.isPurchased("iap.poppi.3")) {
                        Intent i = new Intent(FistActivity.this, MainActivity.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(FistActivity.this, VilhiInapp.class);
                        startActivity(i);
                    }
                }
            }, 3500);
        } catch (Exception ignored) {
        }
    }

    /**
     * The empty override swallows the back key, so the splash cannot be left with it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Covers the case where onCreate stopped before creating the handler.
            if (handler == null) {
                handler = new Handler();
            }
            // onPause removed the previous post, so at most one jump is pending at a time.
            nextScreen();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (handler != null) {
                // A null token removes every callback and message on this handler, which cancels
                // the pending jump.
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception ignored) {
        }
    }
}
