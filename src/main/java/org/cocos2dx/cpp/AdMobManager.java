/*
 * Builds and drives an ad overlay on top of the cocos2d-x activity. The overlay is a full-screen
 * RelativeLayout holding an AdMob banner centred at the bottom and a medium rectangle stacked
 * above it, plus an AdMob interstitial that reloads itself. createAdsView must come first: it
 * returns the manager at once, but the views are built later on the UI thread, so the show and
 * hide methods check their fields for null. Each public method posts its work through
 * runOnUiThread, and release tears the overlay down. Private helpers place Nend, Facebook Audience
 * Network and ADG views in the same layout.
 */
package org.cocos2dx.cpp;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.socdm.d.adgeneration.ADG;

import jp.cg.kitinto.R;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdMobManager 
{
	/**
	 * Container added over the game view; it is null until the createAdsView runnable runs and
	 * again after release, and testNendAd and testFAN return early while it is null.
	 */
	private RelativeLayout mLayoutAdsView;
	private AdView mAdViewBanner;
	private AdView mAdViewRectangle;
	/**
	 * Null until the createInterstitialAd runnable runs, and set back to null by release.
	 */
	private InterstitialAd mInterstitialAd;

	/**
	 * Starts loading the next interstitial, with no effect while none exists; it runs on creation
	 * and again from the listener after every close or failed load, which keeps an ad loading.
	 */
	private void requestNewInterstitial() {
		if (mInterstitialAd == null) {
			return;
		}
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("CC72344EAD105584514ADA0E40A1728F").build();
		mInterstitialAd.loadAd(adRequest);
	}
	
	/**
	 * Adds a Nend view centred in the overlay and starts its load; the listener only logs the
	 * events.
	 */
	private void testNendAd(final Cocos2dxActivity cocos2dxActivity) {
		
		if (mLayoutAdsView == null) {
			return;
		}
		
		final NendAdView adView = new NendAdView(cocos2dxActivity, 650558, "YOUR_NEND_API_KEY");
        adView.setListener(new NendAdListener() {
			
			@Override
			public void onReceiveAd(NendAdView nendAdView) {
				Log.e("Kitinto", "Nend Ad receive");
			}
			
			@Override
			public void onFailedToReceiveAd(NendAdView nendAdView) {
				Log.e("Kitinto", "Nend Ad failed");
			}
			
			@Override
			public void onClick(NendAdView nendAdView) {
				Log.e("Kitinto", "Nend Ad onClick");
			}
			
			@Override
			public void onDismissScreen(NendAdView nendAdView) {
				Log.e("Kitinto", "Nend Ad dismiss");
			}
		});
        
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.mLayoutAdsView.addView(adView, lp);
        adView.loadAd();
	}
	
	/**
	 * Adds a 50dp-high Audience Network banner centred in the overlay and starts its load; the
	 * listener only logs.
	 */
	private void testFAN(final Cocos2dxActivity cocos2dxActivity) {
		
		if (mLayoutAdsView == null) {
			return;
		}
		
		AdSettings.addTestDevice("fc82fefe2a64448d5d579169ebc49f58");
		com.facebook.ads.AdView adView = new com.facebook.ads.AdView(cocos2dxActivity, "YOUR_FAN_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50); 

        adView.setAdListener(new AdListener() {
			
			@Override
			public void onLoggingImpression(Ad ad) {
			}
			
			@Override
			public void onError(Ad ad, AdError error) {
				Log.e("Kitinto", "FAN failed");
			}
			
			@Override
			public void onAdLoaded(Ad ad) {
				Log.e("Kitinto", "FAN loaded");
			}
			
			@Override
			public void onAdClicked(Ad ad) {
				Log.e("Kitinto", "FAN clicked");
				
			}
		});
        
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.mLayoutAdsView.addView(adView, lp);
        adView.loadAd();
	}
	
	/**
	 * Adds an ADG view horizontally centred in the overlay; no load call is made here.
	 */
	private void testAdgeneration(final Cocos2dxActivity cocos2dxActivity) {

		ADG adg = new ADG(cocos2dxActivity);
		adg.setLocationId("YOUR_ADG_LOCATION_ID");
		adg.setAdFrameSize(ADG.AdFrameSize.SP);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		this.mLayoutAdsView.addView(adg, lp);
	}
	
	/**
	 * The manager is returned before the posted runnable has run, so its view fields can still be
	 * null when the caller first uses it.
	 */
	public static AdMobManager createAdsView() 
	{
		final Cocos2dxActivity cocos2dxActivity = (Cocos2dxActivity)Cocos2dxActivity.getContext();
		final AdMobManager adMobManager = new AdMobManager();
		cocos2dxActivity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				// The AdMob app id comes from string resources.
				MobileAds.initialize(cocos2dxActivity, cocos2dxActivity.getResources().getString(R.string.admob_id));
				
				adMobManager.mLayoutAdsView = new RelativeLayout(cocos2dxActivity);
				
				adMobManager.mAdViewBanner = new AdView(cocos2dxActivity);
				// The id lets the rectangle's ABOVE rule refer to the banner; without it the
				// rectangle would not be placed relative to the banner.
				adMobManager.mAdViewBanner.setId(R.id.adMobBanner);
				adMobManager.mAdViewBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
				adMobManager.mAdViewBanner.setAdUnitId(cocos2dxActivity.getResources().getString(R.string.banner_ad_unit_id));
				
				adMobManager.mAdViewRectangle = new AdView(cocos2dxActivity);
				adMobManager.mAdViewRectangle.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
				adMobManager.mAdViewRectangle.setAdUnitId(cocos2dxActivity.getResources().getString(R.string.rectangle_ad_unit_id));

				RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				
				// The rectangle sits just above the bottom banner
				RelativeLayout.LayoutParams rectangleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				rectangleParams.bottomMargin = 5;
				rectangleParams.addRule(RelativeLayout.ABOVE, R.id.adMobBanner);
				rectangleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				
				adMobManager.mLayoutAdsView.addView(adMobManager.mAdViewBanner, bannerParams);
				adMobManager.mLayoutAdsView.addView(adMobManager.mAdViewRectangle, rectangleParams);
				
				AdRequest adRequest = new AdRequest.Builder().addTestDevice("CC72344EAD105584514ADA0E40A1728F").build();
				AdRequest rectangleRequest = new AdRequest.Builder().addTestDevice("CC72344EAD105584514ADA0E40A1728F").build();
				
				// Both views start loading now, but only the banner starts shown; GONE keeps the
				// rectangle out of the layout until showMediumBannerAd.
				adMobManager.mAdViewRectangle.loadAd(rectangleRequest);
				adMobManager.mAdViewBanner.loadAd(adRequest);
				adMobManager.mAdViewRectangle.setVisibility(View.GONE);
				adMobManager.mAdViewBanner.setVisibility(View.VISIBLE);
				// addContentView layers the full-size overlay over the existing content rather
				// than replacing it.
				cocos2dxActivity.addContentView(adMobManager.mLayoutAdsView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		});
		
		return adMobManager;
	}

	public void showBannerAd() 
	{
		((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {

			@Override
			public void run() 
			{
				if (mAdViewBanner != null)
				{
					mAdViewBanner.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	/**
	 * Hides the banner without freeing its layout space.
	 */
	public void hideBannerAd() 
	{
		((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {

			@Override
			public void run() 
			{
				if (mAdViewBanner != null)
				{
					// INVISIBLE rather than GONE keeps the banner's layout space, so the rectangle
					// anchored above it does not move.
					mAdViewBanner.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	
	public void showMediumBannerAd() 
	{
		((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {

			@Override
			public void run() 
			{
				if (mAdViewRectangle != null)
				{
					mAdViewRectangle.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	public void hideMediumBannerAd() 
	{
		((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {

			@Override
			public void run() 
			{
				if (mAdViewRectangle != null)
				{
					mAdViewRectangle.setVisibility(View.GONE);
				}
			}
		});
	}
	
	/**
	 * Each run replaces any existing interstitial with a new instance and starts a load.
	 */
	public void createInterstitialAd() 
	{
		final Cocos2dxActivity cocos2dxActivity = (Cocos2dxActivity)Cocos2dxActivity.getContext();
		cocos2dxActivity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				mInterstitialAd = new InterstitialAd(cocos2dxActivity);
				mInterstitialAd.setAdUnitId(cocos2dxActivity.getResources().getString(R.string.interstitial_ad_unit_id));
				mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener()
				{
					@Override
					public void onAdClosed() 
					{
						super.onAdClosed();
						// Once the ad is closed, the next one is loaded so a later show has one
						// ready.
						requestNewInterstitial();
					}

					@Override
					public void onAdFailedToLoad(int errorCode) 
					{
						super.onAdFailedToLoad(errorCode);
						// A failed load is retried at once.
						requestNewInterstitial();
					}
				});
				
				requestNewInterstitial();
			}
		});
	}

	/**
	 * Shows the interstitial only if one has finished loading; otherwise the call does nothing
	 * visible.
	 */
	public void showInterstitialAd() 
	{
		((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {

			@Override
			public void run() 
			{
				if (mInterstitialAd == null)
				{
					createInterstitialAd();
				}
				
				// createInterstitialAd() only posts its work, so the ad may still be missing here
				if (mInterstitialAd != null && mInterstitialAd.isLoaded()) 
				{
					mInterstitialAd.show();
				} 
			}
		});
	}
	
	/**
	 * Hides nothing; when no interstitial exists, it only starts creating one so a later
	 * showInterstitialAd has an ad loading.
	 */
	public void hideInterstitialAd() 
	{
		((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {

			@Override
			public void run() 
			{
				if (mInterstitialAd == null)
				{
					createInterstitialAd();
				}
			}
		});
	}

	/**
	 * Acts only while the overlay exists: it destroys both AdMob views, drops the interstitial,
	 * detaches the layout and clears the field, so a second call does nothing.
	 */
	public void release() 
	{
		((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {

			@Override
			public void run() 
			{
				if (mLayoutAdsView != null)
				{
					mAdViewBanner.removeAllViews();
					mAdViewBanner.destroy();
					mAdViewRectangle.removeAllViews();
					mAdViewRectangle.destroy();
					mInterstitialAd = null;
					
					mLayoutAdsView.removeAllViews();
					((ViewGroup)mLayoutAdsView.getParent()).removeView(mLayoutAdsView);
					mLayoutAdsView = null;
				}
			}
		});
	}

}
