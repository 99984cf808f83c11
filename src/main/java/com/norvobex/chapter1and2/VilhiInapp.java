/*
 * Builds an in-app purchase screen entirely in code and wires its buttons to Google Play billing
 * through the anjlab BillingProcessor. onCreate picks one of two near-identical layout builders by
 * screen height, then creates the BillingProcessor, whose initialization callback is the only
 * place that sets readyToPurchase. Every purchase path (the three product tiles and the Continue
 * button) checks that flag before calling bp.purchase with a fixed product id. A successful
 * purchase and the close icon both go through nextActivity, which hands UnityHelpAds a listener
 * that starts MainActivity from onAdClosed. onDestroy releases the processor.
 */
package com.norvobex.chapter1and2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.norvobex.chapter1and2.ads.UnityHelpAds;
import com.norvobex.chapter1and2.inapp.Config;

import java.util.Random;

/**
 * Activity with no XML layout: whichever of init1x or init2x runs creates every view, stores the
 * main ones in these fields and installs rootView as the content view, so the fields stay null if
 * building fails.
 */
public class VilhiInapp extends Activity {
    /**
     * Prefix joined to every asset file name opened by the layout builders; both builders and all
     * font and image loads share it.
     */
    String path = "";
    /**
     * rootView is the tree passed to setContentView and holds the banner, the close icon and
     * rln_bottom; rln_bottom holds every view placed below the banner.
     */
    RelativeLayout rootView, rln_bottom;
    ImageView banner;
    /**
     * The three feature rows, each a horizontal check icon plus caption, chained one under another
     * by their ids.
     */
    LinearLayout ln_des_1, ln_des_2, ln_des_3;
    /**
     * The three product columns, placed side by side inside ln_button, each holding a badge above
     * a clickable tile.
     */
    LinearLayout ln_product_1, ln_product_2, ln_product_3;
    Button btn_continue;
    /**
     * A plain ImageView made clickable by its listener rather than a Button, so it has no button
     * styling or padding.
     */
    ImageView btn_close;
    LinearLayout ln_button;
    /**
     * Anchors the bottom of the product row, because ln_button is laid out above its id, and
     * itself sits above the Continue button.
     */
    TextView txt_des_product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first; the builders then call setContentView, which needs
        // the activity created.
        super.onCreate(savedInstanceState);
        // One catch covers both the layout build and the billing setup, so if the BillingProcessor
        // constructor throws, bp stays null and readyToPurchase stays false, and every purchase
        // click then only shows the not-initialized toast.
        try {
            // Tall screens get the larger layout
            if (getResources().getDisplayMetrics().heightPixels > 2000) {
                // The threshold is in raw pixels of the current orientation, not dp: a 1080x2340
                // portrait screen gets init2x, while a 720x1520 one gets init1x regardless of its
                // density.
                init2x(VilhiInapp.this);
            } else {
                // Smaller layout for screens at most 2000 pixels tall, including exactly 2000.
                init1x(VilhiInapp.this);
            }

            // Created after the layout so the callbacks can always toast on this activity; the
            // second argument is passed as the license key and Config.MERCHANT_ID as the merchant
            // id, and the anonymous handler receives all billing events.
            bp = new BillingProcessor(VilhiInapp.this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", Config.MERCHANT_ID, new BillingProcessor.IBillingHandler() {
                @Override
                public void onProductPurchased(String productId, PurchaseInfo details) {
                    Toast.makeText(VilhiInapp.this, "buy success", Toast.LENGTH_SHORT).show();
                    nextActivity();
                }

                // Restored purchase history is ignored; nothing here checks earlier purchases to
                // skip the screen.
                @Override
                public void onPurchaseHistoryRestored() {

                }

                @Override
                public void onBillingError(int errorCode, Throwable error) {
                    Toast.makeText(VilhiInapp.this, "buy Error!!!", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onBillingInitialized() {
                    readyToPurchase = true;
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Shared exit path for a successful purchase and for the close icon; MainActivity is started
     * only from the ad listener's onAdClosed, so leaving depends on UnityHelpAds calling that
     * method.
     */
    private void nextActivity() {
        try {
            // The listener is an anonymous inner class and keeps a reference to this activity
            // until UnityHelpAds drops it.
            UnityHelpAds.getInstance().showAd(this, new UnityHelpAds.AdCalbackListener() {
                @Override
                public void onAdClosed() {
                    // finish is not called, so this activity stays in the back stack under
                    // MainActivity.
                    Intent in = new Intent(VilhiInapp.this, MainActivity.class);
                    startActivity(in);
                }
            });
        } catch (Exception e) {
            // On an exception the stack trace is printed and no navigation happens, leaving the
            // user on this screen.
            e.printStackTrace();
        }
    }

    /**
     * Stays null until the constructor in onCreate returns; onDestroy checks for that null.
     */
    private BillingProcessor bp;
    /**
     * Gate checked by every purchase method; false until onBillingInitialized runs.
     */
    private boolean readyToPurchase = false;

    /**
     * Bound to the left tile, whose label reads 6 month, in both layouts.
     */
    private void productClick1() {
        try {
            // Guard against tapping before billing is ready: the toast explains and no purchase
            // flow starts.
            if (!readyToPurchase) {
                Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_SHORT).show();
                return;
            }
            // The product id is fixed per tile; the result arrives later through
            // onProductPurchased or onBillingError, not from this call.
            bp.purchase(VilhiInapp.this, "iap.poppi.1");
        } catch (Exception e) {

        }

    }

    /**
     * Bound to the middle tile, labelled Unlock FULL, which is the one drawn with the selected
     * background and visible badge.
     */
    private void productClick2() {
        try {
            if (!readyToPurchase) {
                Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Same id as one of the two that continueClick can choose.
            bp.purchase(VilhiInapp.this, "iap.poppi.2");
        } catch (Exception e) {

        }
    }

    /**
     * Bound to the right tile, labelled 3 month; this id is reachable only from that tile, never
     * from Continue.
     */
    private void productClick3() {
        try {
            if (!readyToPurchase) {
                Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_SHORT).show();
                return;
            }
            bp.purchase(VilhiInapp.this, "iap.poppi.3");
        } catch (Exception e) {

        }
    }

    /**
     * Chooses between the ids used by the left and middle tiles with equal odds on each tap, using
     * a new Random per call; the readiness guard is repeated inside each branch, so the outcome is
     * the same as checking once before the choice.
     */
    private void continueClick() {
        try {
            // nextBoolean true leads to the left tile's id, false to the middle tile's id.
            if (new Random().nextBoolean()) {
                if (!readyToPurchase) {
                    Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_SHORT).show();
                    return;
                }
                bp.purchase(VilhiInapp.this, "iap.poppi.1");

            } else {
                if (!readyToPurchase) {
                    Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_SHORT).show();
                    return;
                }
                bp.purchase(VilhiInapp.this, "iap.poppi.2");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds the compact layout: banner on top, then under it in rln_bottom a header, subtitle,
     * three feature rows, divider, plan title, a row of three product tiles, a period caption and
     * the Continue button, with the close icon over the banner. Each brace block creates one view;
     * R.id.id1 to id10 link the RelativeLayout rules, so a changed id must be changed in every
     * rule that names it and mirrored in init2x.
     */
    private void init1x(Context context) {
        try {
            // createFromAsset throws when the font file is missing, which jumps to the empty catch
            // at the end, so setContentView is never reached and the activity has no content.
            Typeface type_bold = Typeface.createFromAsset(getAssets(), path + "rubik_bold.ttf");

            Typeface type_font = Typeface.createFromAsset(getAssets(), path + "rubik_regular.ttf");

            // Reused for all three tiles: each tile block reassigns it and the label block right
            // after adds to it, so a tile's label block must directly follow that tile's block.
            RelativeLayout bt_pr;

            {
                // Root fills the window and is passed to setContentView at the end of this method.
                rootView = new RelativeLayout(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // getAssets().open throws if the image is missing, which lands in the same outer
                // catch and skips the rest of the build.
                Drawable d = Drawable.createFromStream(getAssets().open(path + "bg_main_trans.png"), null);
                rootView.setBackground(d);
                rootView.setLayoutParams(lparams);
            }

            {
                banner = new ImageView(context);
                // Height is 600 raw pixels, not converted by size, so the banner's physical height
                // shrinks on denser screens, unlike init2x where it is 220 dp.
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 600);
                lparams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                banner.setLayoutParams(lparams);
                Drawable d = Drawable.createFromStream(getAssets().open(path + "banner.png"), null);
                banner.setBackground(d);
                // rln_bottom is positioned below this id.
                banner.setId(R.id.id1);
                rootView.addView(banner);
            }


            {
                rln_bottom = new RelativeLayout(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // MATCH_PARENT height with BELOW id1 makes this container take all space under the
                // banner, which pins the Continue button to the bottom of the screen.
                lparams.addRule(RelativeLayout.BELOW, R.id.id1);
                rln_bottom.setLayoutParams(lparams);
                rootView.addView(rln_bottom);
            }


            {
                TextView txt_header = new TextView(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                // size converts the 7 dp top margin to pixels; at 480 dpi that is 7 * 480 / 160 =
                // 21 px.
                lparams.setMargins(0, size(context, 7), 0, 0);
                txt_header.setLayoutParams(lparams);
                txt_header.setText("Unlimited Access");
                txt_header.setTypeface(type_bold);
                txt_header.setTextColor(Color.parseColor("#000000"));
                txt_header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                // Subtitle is placed below this id.
                txt_header.setId(R.id.id2);
                rln_bottom.addView(txt_header);
            }

            {
                TextView txt_title = new TextView(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.addRule(RelativeLayout.BELOW, R.id.id2);
                lparams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                lparams.setMargins(0, size(context, 3), 0, 0);
                txt_title.setLayoutParams(lparams);
                txt_title.setText("Get access to all our features");
                txt_title.setTypeface(type_bold);
                txt_title.setTextColor(Color.parseColor("#000000"));
                txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                // The first feature row is placed below this id.
                txt_title.setId(R.id.id3);
                rln_bottom.addView(txt_title);
            }

            {
                ln_des_1 = new LinearLayout(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.addRule(RelativeLayout.BELOW, R.id.id3);
                // The 50 dp left indent, applied to all three rows, lines the check icons up in
                // one column.
                lparams.setMargins(size(context, 50), size(context, 10), 0, 0);
                ln_des_1.setLayoutParams(lparams);
                ln_des_1.setOrientation(LinearLayout.HORIZONTAL);
                // The second row hangs below this id.
                ln_des_1.setId(R.id.id4);
                rln_bottom.addView(ln_des_1);
            }

            {
                // An ImageButton stored as an ImageView; its drawable is set as background, so the
                // image stretches to the 16 dp square.
                ImageView im_check = new ImageButton(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(size(context, 16), size(context, 16));
                im_check.setLayoutParams(lparams);
                Drawable d = Drawable.createFromStream(getAssets().open(path + "ic_check.png"), null);
                im_check.setBackground(d);
                ln_des_1.addView(im_check);
            }

            {
                TextView txt_content = new TextView(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Centers the caption vertically against the 16 dp icon in the horizontal row.
                lparams.gravity = Gravity.CENTER_VERTICAL;
                // The 16 dp left margin is the gap between icon and caption.
                lparams.setMargins(size(context, 16), 0, 0, 0);
                txt_content.setLayoutParams(lparams);
                txt_content.setText("Unlock all map & skin");
                txt_content.setTextColor(Color.parseColor("#000000"));
                txt_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                txt_content.setTypeface(type_font);
                ln_des_1.addView(txt_content);
            }


            {
                ln_des_2 = new LinearLayout(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // BELOW id4 stacks this row under the first, with the same 10 dp gap.
                lparams.addRule(RelativeLayout.BELOW, R.id.id4);
                lparams.setMargins(size(context, 50), size(context, 10), 0, 0);
                ln_des_2.setLayoutParams(lparams);
                ln_des_2.setOrientation(LinearLayout.HORIZONTAL);
                // Referenced by the third row's BELOW rule.
                ln_des_2.setId(R.id.id5);
                rln_bottom.addView(ln_des_2);
            }

            {
                ImageView im_check = new ImageButton(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(size(context, 16), size(context, 16));
                im_check.setLayoutParams(lparams);
                Drawable d = Drawable.createFromStream(getAssets().open(path + "ic_check.png"), null);
                im_check.setBackground(d);
                ln_des_2.addView(im_check);
            }

            {
                TextView txt_content = new TextView(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.gravity = Gravity.CENTER_VERTICAL;
                lparams.setMargins(size(context, 16), 0, 0, 0);
                txt_content.setLayoutParams(lparams);
                txt_content.setText("Free update new features");
                txt_content.setTextColor(Color.parseColor("#000000"));
                txt_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                txt_content.setTypeface(type_font);
                ln_des_2.addView(txt_content);
            }

            {
                ln_des_3 = new LinearLayout(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The third row hangs under the second.
                lparams.addRule(RelativeLayout.BELOW, R.id.id5);
                lparams.setMargins(size(context, 50), size(context, 10), 0, 0);
                ln_des_3.setLayoutParams(lparams);
                ln_des_3.setOrientation(LinearLayout.HORIZONTAL);
                // The divider below is placed under this id.
                ln_des_3.setId(R.id.id6);
                rln_bottom.addView(ln_des_3);
            }

            {
                ImageView im_check = new ImageButton(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(size(context, 16), size(context, 16));
                im_check.setLayoutParams(lparams);
                Drawable d = Drawable.createFromStream(getAssets().open(path + "ic_check.png"), null);
                im_check.setBackground(d);
                ln_des_3.addView(im_check);
            }

            {
                TextView txt_content = new TextView(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.gravity = Gravity.CENTER_VERTICAL;
                lparams.setMargins(size(context, 16), 0, 0, 0);
                txt_content.setLayoutParams(lparams);
                txt_content.setText("Remove all ads");
                txt_content.setTextColor(Color.parseColor("#000000"));
                txt_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                txt_content.setTypeface(type_font);
                ln_des_3.addView(txt_content);
            }


            {
                LinearLayout ln_line = new LinearLayout(context);
                // A 1 dp tall LinearLayout used only for its background color, drawn as a divider
                // line.
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size(context, 1));
                lparams.addRule(RelativeLayout.BELOW, R.id.id6);
                lparams.setMargins(size(context, 30), size(context, 20), size(context, 30), 0);
                ln_line.setLayoutParams(lparams);
                ln_line.setBackgroundColor(Color.parseColor("#b3b3b3"));
                // The plan title is placed below this id.
                ln_line.setId(R.id.id7);
                rln_bottom.addView(ln_line);
            }


            {
                TextView txt_title = new TextView(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                lparams.addRule(RelativeLayout.BELOW, R.id.id7);
                // Bottom margin of 3 dp adds to the space above the product row, which is laid out
                // below this title.
                lparams.setMargins(0, size(context, 8), 0, size(context, 3));
                txt_title.setLayoutParams(lparams);
                txt_title.setText("CHOOSE A PLAN");
                txt_title.setTypeface(type_font);
                txt_title.setTextColor(Color.parseColor("#000000"));
                txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Top anchor of ln_button, the product row.
                txt_title.setId(R.id.id8);
                rln_bottom.addView(txt_title);
            }

            {
                btn_continue = new Button(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size(context, 40));
                // ALIGN_PARENT_BOTTOM in rln_bottom, which reaches the screen bottom, so the
                // button sits 20 dp above the bottom edge.
                lparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                lparams.setMargins(size(context, 30), 0, size(context, 30), size(context, 20));
                btn_continue.setLayoutParams(lparams);
                btn_continue.setText("Continue");
                // Referenced by txt_des_product's ABOVE rule.
                btn_continue.setId(R.id.id9);
                btn_continue.setTextColor(Color.parseColor("#ffffff"));
                btn_continue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btn_continue.setTypeface(type_bold);
                btn_continue.setBackground(bg_button_continue());
                btn_continue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Continue does not use a tile selection; continueClick picks the product
                        // itself.
                        continueClick();
                    }
                });
                rln_bottom.addView(btn_continue);
            }

            {
                txt_des_product = new TextView(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // ABOVE id9 plus a 17 dp bottom margin keeps the caption just over the Continue
                // button.
                lparams.addRule(RelativeLayout.ABOVE, R.id.id9);
                lparams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                lparams.setMargins(0, 0, 0, size(context, 17));
                txt_des_product.setLayoutParams(lparams);
                txt_des_product.setText("Product period: 3-Day free trial");
                txt_des_product.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txt_des_product.setTypeface(type_font);
                // Bottom anchor of ln_button.
                txt_des_product.setId(R.id.id10);
                rln_bottom.addView(txt_des_product);
            }

            {
                ln_button = new LinearLayout(context);
                // MATCH_PARENT height with BELOW id8 and ABOVE id10 stretches the row to fill
                // exactly the gap between plan title and caption, so tile height depends on screen
                // height.
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                lparams.setMargins(size(context, 10), 0, size(context, 10), size(context, 10));
                lparams.addRule(RelativeLayout.BELOW, R.id.id8);
                lparams.addRule(RelativeLayout.ABOVE, R.id.id10);
                ln_button.setLayoutParams(lparams);
                ln_button.setOrientation(LinearLayout.HORIZONTAL);
                rln_bottom.addView(ln_button);
            }

            {
                ln_product_1 = new LinearLayout(context);
                // With MATCH_PARENT width and weight 1 on each of the three columns, each column
                // ends up a third of the row: for a 900 px row, each gets 900 + (900 - 2700) / 3 =
                // 300 px, before margins.
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                // Right margin here, margins on both sides of the middle column and a left margin
                // on the right column give a 10 dp gap between neighbouring tiles and none at the
                // outer edges.
                lparams.setMargins(0, 0, size(context, 5), size(context, 5));
                ln_product_1.setLayoutParams(lparams);
                ln_product_1.setOrientation(LinearLayout.VERTICAL);
                ln_button.addView(ln_product_1);

            }


            {
                TextView tv = new TextView(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.gravity = Gravity.CENTER_HORIZONTAL;
                lparams.setMargins(0, size(context, 3), 0, size(context, 13));
                tv.setLayoutParams(lparams);
                tv.setText("Best Value");
                tv.setTypeface(type_font);
                tv.setPadding(size(context, 8), size(context, 3), size(context, 8), size(context, 3));
                // Each call builds a new GradientDrawable, so every badge owns its own background
                // instance.
                tv.setBackground(bg_best_value());
                tv.setTextColor(Color.parseColor("#ffffff"));
                // INVISIBLE rather than GONE keeps the badge's space, so this tile starts at the
                // same height as the middle tile, whose badge is shown.
                tv.setVisibility(View.INVISIBLE);
                ln_product_1.addView(tv);
            }

            {
                // The clickable tile fills what the column has left below the badge.
                bt_pr = new RelativeLayout(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                bt_pr.setLayoutParams(lparams);
                // Grey background marks an unhighlighted tile; no code changes backgrounds on tap.
                bt_pr.setBackground(bg_button_product_noselected());
                bt_pr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the tile starts the purchase at once; there is no separate
                        // select-then-continue step.
                        productClick1();
                    }
                });
                ln_product_1.addView(bt_pr);
            }

            {
                TextView tv = new TextView(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                tv.setLayoutParams(lparams);
                // The newline with CENTER_HORIZONTAL gravity stacks the two words centered inside
                // the tile.
                tv.setText("6\nmonth");
                tv.setTextColor(Color.parseColor("#8c8c8c"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                tv.setTypeface(type_bold);
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                bt_pr.addView(tv);
            }

            {
                ln_product_2 = new LinearLayout(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                // 5 dp on both sides, matching the inner margins of the outer columns.
                lparams.setMargins(size(context, 5), 0, size(context, 5), size(context, 5));
                ln_product_2.setLayoutParams(lparams);
                ln_product_2.setOrientation(LinearLayout.VERTICAL);
                ln_button.addView(ln_product_2);

            }

            {
                TextView tv = new TextView(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.gravity = Gravity.CENTER_HORIZONTAL;
                lparams.setMargins(0, size(context, 3), 0, size(context, 13));
                tv.setLayoutParams(lparams);
                tv.setText("Best Value");
                tv.setPadding(size(context, 8), size(context, 3), size(context, 8), size(context, 3));
                tv.setBackground(bg_best_value());
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setTypeface(type_font);
                // The only badge left visible, so Best Value is shown over the middle tile alone.
                ln_product_2.addView(tv);
            }

            {
                bt_pr = new RelativeLayout(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                bt_pr.setLayoutParams(lparams);
                // Orange outline marks the middle tile as the highlighted plan.
                bt_pr.setBackground(bg_button_product_selected());
                bt_pr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The middle tile's product.
                        productClick2();
                    }
                });
                ln_product_2.addView(bt_pr);
            }
            {
                TextView tv = new TextView(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                tv.setLayoutParams(lparams);
                tv.setText("Unlock\nFULL");
                // Black text against the grey labels of the side tiles.
                tv.setTextColor(Color.parseColor("#000000"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                tv.setTypeface(type_bold);
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                bt_pr.addView(tv);
            }

            {
                ln_product_3 = new LinearLayout(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                // Left margin only, so the right tile is flush with the row's right edge.
                lparams.setMargins(size(context, 5), 0, 0, size(context, 5));
                ln_product_3.setLayoutParams(lparams);
                ln_product_3.setOrientation(LinearLayout.VERTICAL);
                ln_button.addView(ln_product_3);

            }

            {
                TextView tv = new TextView(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.gravity = Gravity.CENTER_HORIZONTAL;
                lparams.setMargins(0, size(context, 3), 0, size(context, 13));
                tv.setLayoutParams(lparams);
                tv.setText("Best Value");
                tv.setPadding(size(context, 8), size(context, 3), size(context, 8), size(context, 3));
                tv.setBackground(bg_best_value());
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setTypeface(type_font);
                // Hidden like the left badge, keeping the three tiles aligned.
                tv.setVisibility(View.INVISIBLE);
                ln_product_3.addView(tv);
            }

            {
                bt_pr = new RelativeLayout(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                bt_pr.setLayoutParams(lparams);
                bt_pr.setBackground(bg_button_product_noselected());
                bt_pr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The right tile's product.
                        productClick3();
                    }
                });
                ln_product_3.addView(bt_pr);
            }

            {
                TextView tv = new TextView(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                tv.setLayoutParams(lparams);
                tv.setText("3\nmonth");
                tv.setTextColor(Color.parseColor("#8c8c8c"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                tv.setTypeface(type_bold);
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                bt_pr.addView(tv);
            }

            {
                btn_close = new ImageView(context);
                // A 21 dp square pinned to the top-right corner of rootView, overlapping the
                // banner.
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(size(context, 21), size(context, 21));
                lparams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                lparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                // Measured from the top and right edges: 33 dp down and 13 dp in.
                lparams.setMargins(0, size(context, 33), size(context, 13), 0);
                btn_close.setLayoutParams(lparams);
                Drawable d = Drawable.createFromStream(getAssets().open(path + "close.png"), null);
                btn_close.setBackground(d);
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing leaves through the same ad-then-MainActivity path as a
                        // successful purchase.
                        nextActivity();
                    }
                });
                // Added to rootView after the banner and rln_bottom, so it is drawn above them and
                // receives taps in that corner.
                rootView.addView(btn_close);
            }

            // Reached only if every asset load and view build above succeeded.
            setContentView(rootView);

        } catch (Exception e) {

        }

    }

    /**
     * Builds the layout for screens taller than 2000 pixels with the same view tree, ids and click
     * wiring as init1x, differing only in sizes: a 220 dp banner, 28 sp header, 40 dp row indent,
     * 20 dp icons, default-size captions, 21 sp tile labels, a 50 dp Continue button 40 dp from
     * the bottom and extra margins around the product row. A change to one builder must be made in
     * both.
     */
    private void init2x(Context context) {
        try {
            // As in init1x, a missing font throws into the empty catch and no content view is set.
            Typeface type_bold = Typeface.createFromAsset(getAssets(), path + "rubik_bold.ttf");

            Typeface type_font = Typeface.createFromAsset(getAssets(), path + "rubik_regular.ttf");

            // Reused per tile exactly as in init1x, so each label block must follow its tile
            // block.
            RelativeLayout bt_pr;

            {
                rootView = new RelativeLayout(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                Drawable d = Drawable.createFromStream(getAssets().open(path + "bg_main_trans.png"), null);
                rootView.setBackground(d);
                rootView.setLayoutParams(lparams);
            }

            {
                banner = new ImageView(context);
                // 220 dp converted by size, so at 480 dpi the banner is 220 * 480 / 160 = 660 px
                // tall.
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size(context, 220));
                lparams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                banner.setLayoutParams(lparams);
                Drawable d = Drawable.createFromStream(getAssets().open(path + "banner.png"), null);
                banner.setBackground(d);
                // rln_bottom is anchored below this id.
                banner.setId(R.id.id1);
                rootView.addView(banner);
            }


            {
                rln_bottom = new RelativeLayout(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                lparams.addRule(RelativeLayout.BELOW, R.id.id1);
                rln_bottom.setLayoutParams(lparams);
                rootView.addView(rln_bottom);
            }


            {
                TextView txt_header = new TextView(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                // 10 dp above the header, 3 dp more than the compact layout.
                lparams.setMargins(0, size(context, 10), 0, 0);
                txt_header.setLayoutParams(lparams);
                txt_header.setText("Unlimited Access");
                txt_header.setTypeface(type_bold);
                txt_header.setTextColor(Color.parseColor("#000000"));
                // 28 sp header against 23 sp in init1x.
                txt_header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                txt_header.setId(R.id.id2);
                rln_bottom.addView(txt_header);
            }

            {
                TextView txt_title = new TextView(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.addRule(RelativeLayout.BELOW, R.id.id2);
                lparams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                lparams.setMargins(0, size(context, 3), 0, 0);
                txt_title.setLayoutParams(lparams);
                txt_title.setText("Get access to all our features");
                txt_title.setTypeface(type_bold);
                txt_title.setTextColor(Color.parseColor("#000000"));
                txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                txt_title.setId(R.id.id3);
                rln_bottom.addView(txt_title);
            }

            {
                ln_des_1 = new LinearLayout(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.addRule(RelativeLayout.BELOW, R.id.id3);
                // 40 dp indent and a 20 dp gap above the first row.
                lparams.setMargins(size(context, 40), size(context, 20), 0, 0);
                ln_des_1.setLayoutParams(lparams);
                ln_des_1.setOrientation(LinearLayout.HORIZONTAL);
                ln_des_1.setId(R.id.id4);
                rln_bottom.addView(ln_des_1);
            }

            {
                ImageView im_check = new ImageButton(context);
                // Icons are 20 dp squares here, 16 dp in init1x.
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(size(context, 20), size(context, 20));
                im_check.setLayoutParams(lparams);
                Drawable d = Drawable.createFromStream(getAssets().open(path + "ic_check.png"), null);
                im_check.setBackground(d);
                ln_des_1.addView(im_check);
            }

            {
                TextView txt_content = new TextView(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.gravity = Gravity.CENTER_VERTICAL;
                // The 20 dp gap between icon and caption matches the icon size.
                lparams.setMargins(size(context, 20), 0, 0, 0);
                txt_content.setLayoutParams(lparams);
                txt_content.setText("Unlock all map & skin");
                txt_content.setTextColor(Color.parseColor("#000000"));
                // No setTextSize on these captions, so they use the TextView default size rather
                // than the 12 sp of init1x.
                txt_content.setTypeface(type_font);
                ln_des_1.addView(txt_content);
            }


            {
                ln_des_2 = new LinearLayout(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.addRule(RelativeLayout.BELOW, R.id.id4);
                // 13 dp spacing between rows, applied to the second and third rows.
                lparams.setMargins(size(context, 40), size(context, 13), 0, 0);
                ln_des_2.setLayoutParams(lparams);
                ln_des_2.setOrientation(LinearLayout.HORIZONTAL);
                ln_des_2.setId(R.id.id5);
                rln_bottom.addView(ln_des_2);
            }

            {
                ImageView im_check = new ImageButton(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(size(context, 20), size(context, 20));
                im_check.setLayoutParams(lparams);
                Drawable d = Drawable.createFromStream(getAssets().open(path + "ic_check.png"), null);
                im_check.setBackground(d);
                ln_des_2.addView(im_check);
            }

            {
                TextView txt_content = new TextView(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.gravity = Gravity.CENTER_VERTICAL;
                lparams.setMargins(size(context, 20), 0, 0, 0);
                txt_content.setLayoutParams(lparams);
                txt_content.setText("Free update new features");
                txt_content.setTextColor(Color.parseColor("#000000"));
                txt_content.setTypeface(type_font);
                ln_des_2.addView(txt_content);
            }

            {
                ln_des_3 = new LinearLayout(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.addRule(RelativeLayout.BELOW, R.id.id5);
                lparams.setMargins(size(context, 40), size(context, 13), 0, 0);
                ln_des_3.setLayoutParams(lparams);
                ln_des_3.setOrientation(LinearLayout.HORIZONTAL);
                ln_des_3.setId(R.id.id6);
                rln_bottom.addView(ln_des_3);
            }

            {
                ImageView im_check = new ImageButton(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(size(context, 20), size(context, 20));
                im_check.setLayoutParams(lparams);
                Drawable d = Drawable.createFromStream(getAssets().open(path + "ic_check.png"), null);
                im_check.setBackground(d);
                ln_des_3.addView(im_check);
            }

            {
                TextView txt_content = new TextView(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.gravity = Gravity.CENTER_VERTICAL;
                lparams.setMargins(size(context, 20), 0, 0, 0);
                txt_content.setLayoutParams(lparams);
                txt_content.setText("Remove all ads");
                txt_content.setTextColor(Color.parseColor("#000000"));
                txt_content.setTypeface(type_font);
                ln_des_3.addView(txt_content);
            }


            {
                LinearLayout ln_line = new LinearLayout(context);
                // Same 1 dp divider as in init1x.
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size(context, 1));
                lparams.addRule(RelativeLayout.BELOW, R.id.id6);
                lparams.setMargins(size(context, 30), size(context, 20), size(context, 30), 0);
                ln_line.setLayoutParams(lparams);
                ln_line.setBackgroundColor(Color.parseColor("#b3b3b3"));
                ln_line.setId(R.id.id7);
                rln_bottom.addView(ln_line);
            }


            {
                TextView txt_title = new TextView(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                lparams.addRule(RelativeLayout.BELOW, R.id.id7);
                // 10 dp above the plan title and, unlike init1x, no bottom margin.
                lparams.setMargins(0, size(context, 10), 0, 0);
                txt_title.setLayoutParams(lparams);
                txt_title.setText("CHOOSE A PLAN");
                txt_title.setTypeface(type_font);
                txt_title.setTextColor(Color.parseColor("#000000"));
                // 20 sp plan title against 16 sp in init1x.
                txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                txt_title.setId(R.id.id8);
                rln_bottom.addView(txt_title);
            }

            {
                btn_continue = new Button(context);
                // 50 dp tall Continue button.
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size(context, 50));
                lparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                // 40 dp bottom margin lifts the button further from the screen edge than in
                // init1x.
                lparams.setMargins(size(context, 30), 0, size(context, 30), size(context, 40));
                btn_continue.setLayoutParams(lparams);
                btn_continue.setText("Continue");
                btn_continue.setId(R.id.id9);
                btn_continue.setTextColor(Color.parseColor("#ffffff"));
                btn_continue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btn_continue.setTypeface(type_bold);
                btn_continue.setBackground(bg_button_continue());
                btn_continue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        continueClick();
                    }
                });
                rln_bottom.addView(btn_continue);
            }

            {
                txt_des_product = new TextView(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.addRule(RelativeLayout.ABOVE, R.id.id9);
                lparams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                // 25 dp between caption and Continue button.
                lparams.setMargins(0, 0, 0, size(context, 25));
                txt_des_product.setLayoutParams(lparams);
                txt_des_product.setText("Product period: 3-Day free trial");
                // No setTextSize here, so the caption uses the default size.
                txt_des_product.setTypeface(type_font);
                txt_des_product.setId(R.id.id10);
                rln_bottom.addView(txt_des_product);
            }

            {
                ln_button = new LinearLayout(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Top 12 dp and bottom 15 dp margins, absent in init1x, add space around the
                // product row.
                lparams.setMargins(size(context, 10), size(context, 12), size(context, 10), size(context, 15));
                lparams.addRule(RelativeLayout.BELOW, R.id.id8);
                lparams.addRule(RelativeLayout.ABOVE, R.id.id10);
                ln_button.setLayoutParams(lparams);
                ln_button.setOrientation(LinearLayout.HORIZONTAL);
                rln_bottom.addView(ln_button);
            }

            {
                ln_product_1 = new LinearLayout(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                // 5 dp top margin on each column in this layout, in addition to the side margins.
                lparams.setMargins(0, size(context, 5), size(context, 5), size(context, 5));
                ln_product_1.setLayoutParams(lparams);
                ln_product_1.setOrientation(LinearLayout.VERTICAL);
                ln_button.addView(ln_product_1);

            }


            {
                TextView tv = new TextView(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.gravity = Gravity.CENTER_HORIZONTAL;
                // Larger badge margins and padding than init1x: 5 dp above and 15 dp below the
                // badge.
                lparams.setMargins(0, size(context, 5), 0, size(context, 15));
                tv.setLayoutParams(lparams);
                tv.setText("Best Value");
                tv.setTypeface(type_font);
                tv.setPadding(size(context, 10), size(context, 5), size(context, 10), size(context, 5));
                tv.setBackground(bg_best_value());
                tv.setTextColor(Color.parseColor("#ffffff"));
                // Kept INVISIBLE so the left tile lines up with the middle one.
                tv.setVisibility(View.INVISIBLE);
                ln_product_1.addView(tv);
            }

            {
                bt_pr = new RelativeLayout(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                bt_pr.setLayoutParams(lparams);
                // Grey unhighlighted tile, as in init1x.
                bt_pr.setBackground(bg_button_product_noselected());
                bt_pr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        productClick1();
                    }
                });
                ln_product_1.addView(bt_pr);
            }

            {
                TextView tv = new TextView(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                tv.setLayoutParams(lparams);
                tv.setText("6\nmonth");
                tv.setTextColor(Color.parseColor("#8c8c8c"));
                // Tile labels are 21 sp here.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                tv.setTypeface(type_bold);
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                bt_pr.addView(tv);
            }

            {
                ln_product_2 = new LinearLayout(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                lparams.setMargins(size(context, 5), size(context, 5), size(context, 5), size(context, 5));
                ln_product_2.setLayoutParams(lparams);
                ln_product_2.setOrientation(LinearLayout.VERTICAL);
                ln_button.addView(ln_product_2);

            }

            {
                TextView tv = new TextView(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.gravity = Gravity.CENTER_HORIZONTAL;
                lparams.setMargins(0, size(context, 5), 0, size(context, 15));
                tv.setLayoutParams(lparams);
                tv.setText("Best Value");
                tv.setPadding(size(context, 10), size(context, 5), size(context, 10), size(context, 5));
                tv.setBackground(bg_best_value());
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setTypeface(type_font);
                ln_product_2.addView(tv);
            }

            {
                bt_pr = new RelativeLayout(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                bt_pr.setLayoutParams(lparams);
                // Orange outline on the middle tile, as in init1x.
                bt_pr.setBackground(bg_button_product_selected());
                bt_pr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        productClick2();
                    }
                });
                ln_product_2.addView(bt_pr);
            }
            {
                TextView tv = new TextView(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                tv.setLayoutParams(lparams);
                tv.setText("Unlock\nFULL");
                tv.setTextColor(Color.parseColor("#000000"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                tv.setTypeface(type_bold);
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                bt_pr.addView(tv);
            }

            {
                ln_product_3 = new LinearLayout(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                lparams.setMargins(size(context, 5), size(context, 5), 0, size(context, 5));
                ln_product_3.setLayoutParams(lparams);
                ln_product_3.setOrientation(LinearLayout.VERTICAL);
                ln_button.addView(ln_product_3);

            }

            {
                TextView tv = new TextView(context);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.gravity = Gravity.CENTER_HORIZONTAL;
                lparams.setMargins(0, size(context, 5), 0, size(context, 15));
                tv.setLayoutParams(lparams);
                tv.setText("Best Value");
                tv.setPadding(size(context, 10), size(context, 5), size(context, 10), size(context, 5));
                tv.setBackground(bg_best_value());
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setTypeface(type_font);
                // Hidden like the left badge to keep the tiles aligned.
                tv.setVisibility(View.INVISIBLE);
                ln_product_3.addView(tv);
            }

            {
                bt_pr = new RelativeLayout(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                bt_pr.setLayoutParams(lparams);
                bt_pr.setBackground(bg_button_product_noselected());
                bt_pr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        productClick3();
                    }
                });
                ln_product_3.addView(bt_pr);
            }

            {
                TextView tv = new TextView(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                tv.setLayoutParams(lparams);
                tv.setText("3\nmonth");
                tv.setTextColor(Color.parseColor("#8c8c8c"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                tv.setTypeface(type_bold);
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                bt_pr.addView(tv);
            }

            {
                btn_close = new ImageView(context);
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(size(context, 21), size(context, 21));
                lparams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                lparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                // Same close icon size and placement as init1x.
                lparams.setMargins(0, size(context, 33), size(context, 13), 0);
                btn_close.setLayoutParams(lparams);
                Drawable d = Drawable.createFromStream(getAssets().open(path + "close.png"), null);
                btn_close.setBackground(d);
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nextActivity();
                    }
                });
                rootView.addView(btn_close);
            }

            // Reached only if every step above succeeded.
            setContentView(rootView);

        } catch (Exception e) {

        }

    }

    /**
     * Fill and stroke use the same grey, so the 5 px stroke blends into the fill; the 30 radius
     * and the stroke width are raw pixels, not scaled by size.
     */
    public static Drawable bg_button_product_noselected() {
        int strokeColor = Color.parseColor("#dcdcdd");
        int startColor = Color.parseColor("#dcdcdd");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(startColor); //color bg
        gradientDrawable.setCornerRadius(30);  //corner
        gradientDrawable.setStroke(5, strokeColor); //stroke

        return gradientDrawable;
    }

    /**
     * Builds the highlighted tile background with a 5 px orange outline and 30 px corners; a new
     * instance per call keeps tiles from sharing drawable state.
     */
    public static Drawable bg_button_product_selected() {
        int strokeColor = Color.parseColor("#FF9800");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(android.R.color.transparent);
        gradientDrawable.setCornerRadius(30);  //corner
        gradientDrawable.setStroke(5, strokeColor); //stroke

        return gradientDrawable;
    }

    /**
     * Solid orange pill behind the Best Value text; the 60 px radius is large relative to the
     * badge's height, giving rounded ends.
     */
    public static Drawable bg_best_value() {
        int strokeColor = Color.parseColor("#FF9800");
        int startColor = Color.parseColor("#FF9800");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(startColor); //color bg
        gradientDrawable.setCornerRadius(60); //corner
        gradientDrawable.setStroke(5, strokeColor); //stroke

        return gradientDrawable;
    }

    /**
     * Orange fill for the Continue button; the 70 px corner radius is in raw pixels, so the
     * rounding looks different on screens of other densities.
     */
    public static Drawable bg_button_continue() {
        int strokeColor = Color.parseColor("#FF9800");
        int startColor = Color.parseColor("#FF9800");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(startColor); //color bg
        gradientDrawable.setCornerRadius(70); //corner
        gradientDrawable.setStroke(5, strokeColor); //stroke

        return gradientDrawable;
    }

    // Converts dp to pixels; returns the input unchanged on failure
    public int size(Context context, int dp) {
        // Starting from dp means a failure in the lookup below leaves the unscaled value.
        int px = dp;
        try {
            // Integer math with multiplication first, then division by the 160 dpi baseline,
            // truncating toward zero: 7 dp at 213 dpi gives 1491 / 160 = 9 px.
            px = (dp * context.getResources().getDisplayMetrics().densityDpi) / DisplayMetrics.DENSITY_DEFAULT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return px;
    }

    /**
     * The empty override without a super call makes the back key do nothing, so the screen is left
     * only through the close icon or a successful purchase.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        // Only calls the superclass; nothing is refreshed on resume.
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Superclass teardown first, then the billing processor is released.
        super.onDestroy();
        try {
            // The null check covers a BillingProcessor constructor that threw in onCreate, leaving
            // bp unset.
            if (bp != null) bp.release();
        } catch (Exception e) {

        }
    }


}
