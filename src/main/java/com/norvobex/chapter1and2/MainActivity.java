/*
 * Shows the main screen: a three-tab bar, a play button and a download button, with a purchase
 * flow behind both buttons. onCreate builds the BillingProcessor, picks a layout by screen height,
 * wires the buttons and tabs, and shows the description fragment. Either button opens a
 * full-screen loading dialog that cannot be cancelled; after 3 seconds it calls unlockGame and
 * closes. For an owner, unlockGame shows an ad and then opens url in a browser; otherwise it
 * starts a purchase. readyToPurchase is set by the billing callback and read by unlockGame, and a
 * completed purchase runs the same ad-then-browser path.
 */
package com.norvobex.chapter1and2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.bumptech.glide.Glide;
import com.norvobex.chapter1and2.ads.UnityHelpAds;
import com.norvobex.chapter1and2.fragment.CreditFragment;
import com.norvobex.chapter1and2.fragment.DescriptionFragment;
import com.norvobex.chapter1and2.fragment.HowtoplayFragment;
import com.norvobex.chapter1and2.inapp.Config;
import com.norvobex.chapter1and2.utils.Helper;

import java.util.Random;

public class MainActivity extends AppCompatActivity {
    /**
     * Both buttons share one action, the loading dialog.
     */
    Button btn_download, btn_play;
    LinearLayout item_tabbar_1, item_tabbar_2, item_tabbar_3;
    TextView text_tabbar_1, text_tabbar_2, text_tabbar_3;
    FragmentManager fm;
    /**
     * The address that opens in a browser after an ad closes, both for owners and after a
     * purchase.
     */
    String url = "http://www.google.com";
    private BillingProcessor bp;
    /**
     * Only onBillingInitialized sets this to true; until then unlockGame shows a toast instead of
     * buying.
     */
    private boolean readyToPurchase = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            bp = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", Config.MERCHANT_ID, new BillingProcessor.IBillingHandler() {
                @Override
                public void onProductPurchased(String productId, PurchaseInfo details) {
                    // The browser opens only from the ad's close callback, so it waits for the ad
                    // to end.
                    UnityHelpAds.getInstance().showAd(MainActivity.this, new UnityHelpAds.AdCalbackListener() {
                        @Override
                        public void onAdClosed() {
                            // ACTION_VIEW on the parsed address lets the system choose an app to
                            // open it.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(browserIntent);
                        }
                    });
                }

                @Override
                public void onBillingError(int errorCode, Throwable error) {

                }

                @Override
                public void onBillingInitialized() {
                    readyToPurchase = true;
                }

                @Override
                public void onPurchaseHistoryRestored() {

                }
            });
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // A screen 2400 pixels tall gets activity_main and one 1920 pixels tall gets
            // activity_main1x, so both layouts must define every id looked up below.
            if (metrics.heightPixels > 2000) {
                setContentView(R.layout.activity_main);
            } else {
                setContentView(R.layout.activity_main1x);
            }
            btn_play = findViewById(R.id.btn_play);
            btn_download = findViewById(R.id.btn_download);
            btn_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingDialog(MainActivity.this);
                }
            });
            btn_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingDialog(MainActivity.this);
                }
            });
            fm = getSupportFragmentManager();
            item_tabbar_1 = findViewById(R.id.item_tabbar_1);
            item_tabbar_2 = findViewById(R.id.item_tabbar_2);
            item_tabbar_3 = findViewById(R.id.item_tabbar_3);

            text_tabbar_1 = findViewById(R.id.text_tabbar_1);
            text_tabbar_2 = findViewById(R.id.text_tabbar_2);
            text_tabbar_3 = findViewById(R.id.text_tabbar_3);

            // Listeners are attached before the first fragment is added, and the description
            // fragment matches tab 1.
            clickTabbar();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.layout_content_fragment, new DescriptionFragment());
            ft.commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * Each tab paints its own item white with black text and the other two grey with white text,
     * then swaps that tab's fragment into the content container. replace drops the fragment
     * already there, so every tap builds a new instance.
     */
    private void clickTabbar() {
        try {
            item_tabbar_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item_tabbar_1.setBackgroundColor(Color.parseColor("#ffffff"));
                    item_tabbar_2.setBackgroundColor(Color.parseColor("#555555"));
                    item_tabbar_3.setBackgroundColor(Color.parseColor("#555555"));
                    text_tabbar_1.setTextColor(Color.parseColor("#000000"));
                    text_tabbar_2.setTextColor(Color.parseColor("#ffffff"));
                    text_tabbar_3.setTextColor(Color.parseColor("#ffffff"));
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.layout_content_fragment, new DescriptionFragment());
                    // commit is asynchronous, so the swap happens on a later pass of the main
                    // loop, not inside this click.
                    ft.commit();
                }
            });
            item_tabbar_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item_tabbar_1.setBackgroundColor(Color.parseColor("#555555"));
                    item_tabbar_2.setBackgroundColor(Color.parseColor("#ffffff"));
                    item_tabbar_3.setBackgroundColor(Color.parseColor("#555555"));
                    text_tabbar_1.setTextColor(Color.parseColor("#ffffff"));
                    text_tabbar_2.setTextColor(Color.parseColor("#000000"));
                    text_tabbar_3.setTextColor(Color.parseColor("#ffffff"));
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.layout_content_fragment, new HowtoplayFragment());
                    ft.commit();
                }
            });
            item_tabbar_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item_tabbar_1.setBackgroundColor(Color.parseColor("#555555"));
                    item_tabbar_2.setBackgroundColor(Color.parseColor("#555555"));
                    item_tabbar_3.setBackgroundColor(Color.parseColor("#ffffff"));
                    text_tabbar_1.setTextColor(Color.parseColor("#ffffff"));
                    text_tabbar_2.setTextColor(Color.parseColor("#ffffff"));
                    text_tabbar_3.setTextColor(Color.parseColor("#000000"));
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.layout_content_fragment, new CreditFragment());
                    ft.commit();
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Called only from the loading dialog's timer, which means after the 3-second wait.
     */
    private void unlockGame() {
        try {
            // Owning any of the three ids skips purchasing; the owner sees an ad and then the url.
            if (bp.isPurchased("iap.poppi.1") || bp.isPurchased("iap.poppi.2") || bp.isPurchased("iap.poppi.3")) {
                UnityHelpAds.getInstance().showAd(MainActivity.this, new UnityHelpAds.AdCalbackListener() {
                    @Override
                    public void onAdClosed() {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(browserIntent);
                    }
                });
            } else {
                // Offer one of the two products at random
                boolean pickFirst = new Random().nextBoolean();
                // Only the first two ids are ever offered here; the third is only checked for
                // ownership.
                if (pickFirst) {
                    // The purchase call waits on readyToPurchase so no request goes out before
                    // billing has initialized.
                    if (readyToPurchase) {
                        bp.purchase(this, "iap.poppi.1");
                    } else {
                        Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (readyToPurchase) {
                        bp.purchase(this, "iap.poppi.2");
                    } else {
                        Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Each call makes its own Handler and never cancels its post, so repeated resumes queue
     * several reveals, each only setting the button to VISIBLE.
     */
    private void showbuttonDownload() {
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    btn_download.setVisibility(View.VISIBLE);
                }
            }, 3000);
        } catch (Exception ignored) {
        }
    }

    /**
     * The back key is ignored on this screen as well.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Builds the dialog and its window settings, schedules the timer, and then shows the dialog.
     * The 3000 ms timer calls unlockGame first and dismisses second, so the purchase or ad starts
     * while the dialog is still up.
     */
    public void showLoadingDialog(Context context) {
        try {
            final Dialog dialog_loading = new Dialog(context);
            dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // setFlags changes only the bits in the mask to the given values. With DIM_BEHIND and
            // NOT_FOCUSABLE in the mask and only NOT_FOCUSABLE in the value, dimming is turned off
            // and focus is blocked in one call.
            Window window = dialog_loading.getWindow();
            // Keep the dialog unfocusable while it is shown so the system bars stay hidden
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            );

            // Hides the status and navigation bars in sticky immersive mode; the layout flags lay
            // the content out as if the bars were never there.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // The back key and outside taps cannot close it; only the timer dismisses it.
            dialog_loading.setCancelable(false);
            dialog_loading.setContentView(R.layout.loading_dialog);
            // The layout must be set after the decor view is made, which sets a floating window
            // to wrap its content, and before show so the dialog fills the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Glide loads the raw loading resource, center-cropped, into the dialog's image view.
            ImageView img_loading = dialog_loading.findViewById(R.id.img_loading);
            Glide.with(context)
                    .load(R.raw.loading)
                    .centerCrop()
                    .into(img_loading);

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    unlockGame();
                    dialog_loading.dismiss();
                }
            }, 3000);
            // The transparent background means only the loading layout is visible over the screen.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            dialog_loading.show();
            // Clearing both flags after show lets the now-visible dialog take focus and input.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception ex) {
            // Unlike the other methods here, this one prints a failure instead of dropping it
            // silently.
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on every resume, so the full-screen call and the delayed download-button reveal
            // repeat each time the screen returns.
            Helper.FullScreencall(MainActivity.this);
            showbuttonDownload();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
