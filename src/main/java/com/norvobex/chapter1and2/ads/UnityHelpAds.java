package com.norvobex.chapter1and2.ads;

import android.app.Activity;

import com.norvobex.chapter1and2.BuildConfig;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Interstitial ads through the Unity Ads SDK: initialised once at the splash, which loads the
 * first ad; each ad shown loads the next. Every showAd ends in exactly one onAdClosed, so the
 * screen change that waits for it always happens.
 */
public class UnityHelpAds {
    private static final String GAME_ID = "YOUR_UNITY_GAME_ID";
    private static final String PLACEMENT_ID = "Interstitial_Android";
    /**
     * Created on the first getInstance and kept for the process, so every screen shares the one
     * loaded flag.
     */
    private static UnityHelpAds instance;
    /**
     * True from a successful load until the next show. A failed load leaves it false.
     */
    private boolean loaded = false;

    public interface AdCalbackListener {
        void onAdClosed();
    }

    public static UnityHelpAds getInstance() {
        if (instance == null) {
            instance = new UnityHelpAds();
        }
        return instance;
    }

    /**
     * The first load waits for the completion callback. If initialisation fails nothing loads, and
     * every showAd closes at once.
     */
    public void init(Activity activity) {
        UnityAds.initialize(activity.getApplicationContext(), GAME_ID, BuildConfig.DEBUG, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                load();
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
            }
        });
    }

    private void load() {
        UnityAds.load(PLACEMENT_ID, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                loaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                // Stays not loaded: the next showAd asks again.
            }
        });
    }

    public void showAd(Activity activity, final AdCalbackListener listener) {
        if (!loaded) {
            // No ad ready: the screen change goes on at once, and the next ad is asked for.
            load();
            listener.onAdClosed();
            return;
        }
        // Cleared before the SDK reports back. A second showAd made meanwhile finds no ad and
        // closes at once instead of showing the same ad twice.
        loaded = false;
        UnityAds.show(activity, PLACEMENT_ID, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                closed();
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                closed();
            }

            // Failure and completion both end here, so each shown ad closes exactly once and asks
            // for the next. Start and click never close.
            private void closed() {
                load();
                listener.onAdClosed();
            }
        });
    }
}
