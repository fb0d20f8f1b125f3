/*
 * Keeps one AdMob rewarded video and one AppLovin incentivized video loading, and tracks whether
 * each is ready in two flags. getInstance lazily creates both SDK objects and three listeners.
 * getVideo clears the flags and starts both loads on the UI thread, and the load listeners set the
 * flags. The show methods read a flag on the calling thread, return it, and post playback, which
 * rechecks the SDK's own readiness. After an AdMob reward or an AppLovin hide, the native
 * afterPlayVideo runs, and closing either video triggers a reload.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import jp.cg.kitinto.R;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdMobVideo 
{
	private RewardedVideoAd 	mAdMobVideoAd;
	private AppLovinIncentivizedInterstitial mAppLovinVideo;
	
	private RewardedVideoAdListener   mAdMobVideoListener;
	private AppLovinAdLoadListener    mAppLovinAdLoadListener;
	private AppLovinAdDisplayListener mAppLovinVideoListener;
	/**
	 * Set by the load listeners and cleared by getVideo; the show methods return these values.
	 */
	private boolean isAdMobLoaded;
	private boolean isAppLovinLoaded;

	private static AdMobVideo instance;
	
	/**
	 * Both flags are cleared before the loads are posted, so a show call made before the load
	 * callbacks arrive reports that no video is ready.
	 */
	public static void getVideo()
	{
		getInstance().isAdMobLoaded = false;
		getInstance().isAppLovinLoaded = false;
		((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {

			@Override
			public void run() 
			{
				AdRequest adRequest = new AdRequest.Builder().addTestDevice("5E49684B40CFDCE149048180E5D1A13C").build();
				getInstance().mAdMobVideoAd.loadAd(Cocos2dxActivity.getContext().getResources().getString(R.string.video_ad_unit_id), adRequest);
				getInstance().mAppLovinVideo.preload(getInstance().mAppLovinAdLoadListener);
			}
		});
	}
	
	public static AdMobVideo getInstance()
	{
		if (instance == null)
		{
			instance = new AdMobVideo();
			
			instance.mAdMobVideoAd = MobileAds.getRewardedVideoAdInstance(Cocos2dxActivity.getContext());
			instance.mAppLovinVideo = AppLovinIncentivizedInterstitial.create(Cocos2dxActivity.getContext());
			
			instance.mAdMobVideoListener = new RewardedVideoAdListener() 
			{
				@Override
				public void onRewardedVideoAdLoaded() 
				{
					instance.isAdMobLoaded = true;
				}
	
				@Override
				public void onRewardedVideoAdOpened() 
				{
				}
	
				@Override
				public void onRewardedVideoStarted() 
				{
				}
	
				@Override
				public void onRewardedVideoAdClosed() 
				{
					Log.d("Kitinto", "onRewardedVideoAdClosed");
					// Closing an AdMob video reloads both networks, which also resets the AppLovin
					// flag until its preload answers.
					getVideo();
				}
	
				@Override
				public void onRewarded(RewardItem reward)
				{
					Log.d("Kitinto", "onRewarded");
					// The native callback runs only on a reward; a close without a reward just
					// reloads.
					instance.afterPlayVideo();
				}
	
				@Override
				public void onRewardedVideoAdLeftApplication() 
				{
					Log.d("Kitinto", "onRewardedVideoAdLeftApplication");
				}
	
				@Override
				public void onRewardedVideoAdFailedToLoad(int errorCode) 
				{
					instance.isAdMobLoaded = false;
				}	
			};
			

			instance.mAppLovinAdLoadListener = new AppLovinAdLoadListener() 
			{
				@Override
				public void adReceived(AppLovinAd ad) 
				{
					instance.isAppLovinLoaded = true;
				}
	
				@Override
				public void failedToReceiveAd(int errorCode) 
				{
					instance.isAppLovinLoaded = false;
				}
			};
			

			instance.mAppLovinVideoListener = new AppLovinAdDisplayListener() 
			{
				@Override
				public void adDisplayed(AppLovinAd ad) 
				{
					Log.d("Kitinto", "AppLovin ad displayed");
				}
	
				@Override
				public void adHidden(AppLovinAd ad) 
				{
					Log.d("Kitinto", "AppLovin ad hidden");
					// AppLovin fires the native callback on every hide, with no reward check, and
					// then reloads both networks.
					instance.afterPlayVideo();
					getVideo();
				}
			};
			
			// Only the AdMob listener is registered here; the AppLovin load listener goes to
			// preload and the display listener to show.
			instance.mAdMobVideoAd.setRewardedVideoAdListener(instance.mAdMobVideoListener);
		}
		
		return instance;
	}

	public static void createAdMobVideo() 
	{
		AdMobVideo.getInstance();
		getVideo();
	}
	
	public static boolean showAdMobVideo()
	{
		// A true result means playback was posted, but the runnable still skips the show if the
		// SDK reports no loaded ad.
		if (getInstance().isAdMobLoaded)
		{
			((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {

				@Override
				public void run() 
				{
					if (getInstance().mAdMobVideoAd.isLoaded()) 
					{
						getInstance().mAdMobVideoAd.show();
					}
				}
			});
		}
		
		return getInstance().isAdMobLoaded;
	}

	public static boolean showAppLovinVideo()
	{
		// Same as showAdMobVideo, but it checks AppLovin's isAdReadyToDisplay before showing.
		if (getInstance().isAppLovinLoaded)
		{
			((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {

				@Override
				public void run() 
				{
					if (getInstance().mAppLovinVideo.isAdReadyToDisplay()) 
					{
						getInstance().mAppLovinVideo.show((Cocos2dxActivity)Cocos2dxActivity.getContext(), null, null, getInstance().mAppLovinVideoListener);
					}
				}
			});
		}
		
		return getInstance().isAppLovinLoaded;
	}
	
	/**
	 * Lifecycle calls are forwarded to the AdMob video only.
	 */
	public void onResume()
	{
		mAdMobVideoAd.resume(Cocos2dxActivity.getContext());
	}
	
	public void onPause()
	{
		mAdMobVideoAd.pause(Cocos2dxActivity.getContext());
	}
	
	public void onDestroy()
	{
		mAdMobVideoAd.destroy(Cocos2dxActivity.getContext());
	}
	
    /**
     * Implemented in native code; called after an AdMob reward or an AppLovin hide.
     */
    public native void afterPlayVideo();
}
