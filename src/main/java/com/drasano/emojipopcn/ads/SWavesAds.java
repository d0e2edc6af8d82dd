/*
 * Wraps several ad SDKs behind one object that rotates through vendors. init must run first, with
 * an Activity as context, because it registers Vungle and Aarki and builds the AdMob, Facebook and
 * AppLovin interstitials that show() later uses. Each show method advances its own round-robin
 * index over a vendor list and triggers that vendor's ad. SDK callbacks post open, close and
 * reward events as Messages to a Handler, which relays them to the registered EventListener. AdMob
 * and Facebook ads are displayed from their load callbacks, so show() only starts a load for them.
 */
package com.drasano.emojipopcn.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.aarki.Aarki;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SWavesAds {
	
	private static final String TAG = "SWavesAds";
    /**
     * Event codes carried in Message.arg1 from SDK callbacks to msgHandler; the values must stay
     * distinct because handleMessage switches on them.
     */
    private static final int MESSAGE_OPEN = 1;
    private static final int MESSAGE_CLOSE = 2;
    private static final int MESSAGE_REWARD = 3;
    
    private static final String VUNGLE_APP_ID = "YOUR_VUNGLE_APP_ID";
    private static final String AD_MOB_AD_UNIT = "YOUR_ADMOB_AD_UNIT_ID";
    /**
     * The constructor adds the FB vendor only when this is non-null and non-empty.
     */
    private static final String FB_AD_UNIT = "";
    private static final String AARKI_KEY = "";
    private static final String AARKI_PLACEMENT_ID = "";
    
    public interface EventListener {
    	void onOpen();
    	void onClose();
    	void onReward();
    }
    
    private static SWavesAds instance = null;
    /**
     * Static, so setDebug on any instance turns logging on or off for all of them.
     */
    private static boolean debug = false;
    
    private Context context = null;
    private EventListener listener;
    
    private final VunglePub vunglePub = VunglePub.getInstance();
    private com.vungle.publisher.EventListener vungleListener = null;
    /**
     * Both configs are filled in by init: the first marks plays as incentivized and the second
     * does not, and both hide the close button.
     */
    private final AdConfig vungleConfig = new AdConfig();
    private final AdConfig vungleConfigNonIncentive =  new AdConfig();
    
     
    /**
     * Set only by incentive fetches in prepareAarkiAd and read by hasIncentiveAds; it stays false
     * until a fetch reports OK.
     */
    private boolean aarkiVideoAvailable = false;


	    
    /**
     * Static, so a later init on any instance replaces the dialog that every instance's show()
     * uses.
     */
    private static AppLovinInterstitialAdDialog appLovinAd;
    private com.google.android.gms.ads.InterstitialAd googleAd;
    private InterstitialAd fbAd;
    
    /**
     * One rotation index per vendor list; -1 means nothing has been shown yet, so the first
     * advance lands on index 0.
     */
    private int currentDisplayVenderIdx = -1;
    private int currentIncentiveVideoDisplayVenderIdx = -1;
    private int currentVideoDisplayVenderIdx = -1;
    
    /**
     * Show methods match vendor names by exact string, so a name with no matching branch is
     * skipped silently when its turn comes.
     */
    private List<String> displayVenders;
    private List<String> incentiveVideoDisplayVenders;
    private List<String> videoDisplayVenders;
    
    private Handler msgHandler;
    
    /**
     * The display list is a mutable ArrayList because FB may be appended, giving AdMob, AppLovin,
     * FB in that order; the two video lists from Arrays.asList are fixed-size.
     */
    public SWavesAds() {
    	String[] original = { "AdMob", "AppLovin" };
    	displayVenders = new ArrayList<String>(Arrays.asList(original));
    	if (FB_AD_UNIT != null && !"".equals(FB_AD_UNIT)) {
	    	displayVenders.add("FB");
    	}
    	
        incentiveVideoDisplayVenders = Arrays.asList( "Vungle" );
        videoDisplayVenders = Arrays.asList( "Vungle");
        
        // The no-argument Handler binds to the Looper of the thread running this constructor, so
        // listener callbacks run there whatever thread an SDK callback came from.
        msgHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            	
            	// Events that arrive while no listener is set are dropped, and unknown arg1 codes
            	// fall through the switch.
            	if(listener != null) {
            		switch (msg.arg1) {
    	        	case MESSAGE_OPEN:
    	        		listener.onOpen();
    	        		break;
    	        	case MESSAGE_CLOSE:
    	        		listener.onClose();
    	        		break;
    	        	case MESSAGE_REWARD:
    	        		listener.onReward();
    	        		break;
            		}
            	}
            }
        };
    }
    
    /**
     * init calls this before vunglePub.setEventListener; in the other order that call would
     * receive the initial null.
     */
    private void prepareListeners() {
    	vungleListener = new com.vungle.publisher.EventListener(){
    		
			@Override
			public void onAdEnd() {
				 Message msg = msgHandler.obtainMessage();
				 msg.arg1 = MESSAGE_CLOSE;
				 msgHandler.sendMessage(msg);
			}

			@Override
			public void onAdStart() {
				Message msg = msgHandler.obtainMessage();
				 msg.arg1 = MESSAGE_OPEN;
				 msgHandler.sendMessage(msg);
			}

			@Override
			public void onAdUnavailable(String reason) {
			}
			
			public void onCachedAdAvailable(){
				
			}
			
			@Override
			public void onVideoView(boolean isCompletedView,
									int watchedMillis,
									int videoDurationMillis) {      
				// reward once at least 80% of the video has been watched
				double progress = (double)watchedMillis / videoDurationMillis;
				// The cast avoids integer division: 24000 of 30000 ms gives 0.8 and a reward,
				// where int division would give 0. A zero duration gives Infinity, and so a
				// reward, when some time was watched, or NaN and no reward when none was.
				if(progress >= 0.8){
					Message msg = msgHandler.obtainMessage();
					msg.arg1 = MESSAGE_REWARD;
					msgHandler.sendMessage(msg);
				}
			}
    		
    	};
    	
    }
    
    /**
     * Stores the context first because the prepare methods and the Aarki display cast it to
     * Activity; a non-Activity context fails there with ClassCastException.
     */
    public void init(Context ctx) {
    	this.context = ctx;
    	prepareListeners();
    	
		vunglePub.init(ctx, VUNGLE_APP_ID);
		vunglePub.setEventListener(vungleListener);
		
		// showIncentiveVideo plays with the incentivized config and showVideo with the
		// non-incentive one.
		vungleConfig.setIncentivized(true);
		vungleConfig.setShowClose(false);
		
		vungleConfigNonIncentive.setIncentivized(false);
		vungleConfigNonIncentive.setShowClose(false);
		
		prepareAdMob();
		prepareFbAd();
		prepareApplovinAd();
		Aarki.registerApp(ctx, AARKI_KEY);	
		
		Aarki.setRewardListener(new Aarki.RewardListener() {
			public void onFinished(String adId, int reward) {
				// Only a result for the configured placement with a positive amount posts a reward
				// event.
				if (adId.equals(AARKI_PLACEMENT_ID)) {
					if (reward > 0) {
	    				Message msg = msgHandler.obtainMessage();
	    				msg.arg1 = MESSAGE_REWARD;
	    				msgHandler.sendMessage(msg);
					}
				}
			}
		}); 
    }
    
    /**
     * Peeks at the vendor after the current index, wrapping to 0, without showing anything. On a
     * miss the current index moves forward, so the next check looks one vendor further. With the
     * single-entry list, -1 peeks 0, a miss sets the index to 0, and the next call peeks 1, which
     * wraps back to 0. An unmatched name returns false without advancing.
     */
    public boolean hasIncentiveAds() {
    	boolean found = false;
    	int foundVenderIdx = currentIncentiveVideoDisplayVenderIdx + 1;
    	if( foundVenderIdx >= incentiveVideoDisplayVenders.size() ){
    		foundVenderIdx = 0;
    	}
    	if ("Vungle".equals(incentiveVideoDisplayVenders.get(foundVenderIdx))) {
    		found = vunglePub.isCachedAdAvailable();

			if (!found) {
				currentIncentiveVideoDisplayVenderIdx++;
				if( currentIncentiveVideoDisplayVenderIdx >= incentiveVideoDisplayVenders.size() ){
					currentIncentiveVideoDisplayVenderIdx = 0;
				}
			}
    	} else if ("Aarki".equals(incentiveVideoDisplayVenders.get(foundVenderIdx))) {
    		found = aarkiVideoAvailable;
			if (!found) {
				currentIncentiveVideoDisplayVenderIdx++;
				if( currentIncentiveVideoDisplayVenderIdx >= incentiveVideoDisplayVenders.size() ){
					currentIncentiveVideoDisplayVenderIdx = 0;
				}
				// An Aarki miss also starts an incentive fetch; its callback updates
				// aarkiVideoAvailable for a later check.
				prepareAarkiAd(true);
			}
    	} 
    	return found;
    }
    
    /**
     * Advances the display rotation and starts that vendor's ad: from -1, calls go AdMob,
     * AppLovin, then AdMob again, or FB when it is present. AdMob and FB only begin loading here,
     * and their onAdLoaded listeners display them. All three ad objects exist only after init.
     */
    public void show() {
    	currentDisplayVenderIdx++;
    	
    	if( currentDisplayVenderIdx >= displayVenders.size() ){
    		currentDisplayVenderIdx = 0;
    	}
    	int showVenderIdx = currentDisplayVenderIdx;
    	if ("AdMob".equals(displayVenders.get(showVenderIdx))) {
    		AdRequest adRequest = new AdRequest.Builder().build();
    		googleAd.loadAd(adRequest);
    	} else if ("FB".equals(displayVenders.get(showVenderIdx))) {
    		fbAd.loadAd();
    	} else if ("AppLovin".equals(displayVenders.get(showVenderIdx))) {
    		appLovinAd.show();
    	}
    }
    
    /**
     * Advances to the same next slot that hasIncentiveAds peeks at, so a true result there refers
     * to the vendor this call plays.
     */
    public void showIncentiveVideo() {
    	currentIncentiveVideoDisplayVenderIdx++;
    	
    	if( currentIncentiveVideoDisplayVenderIdx >= incentiveVideoDisplayVenders.size() ){
    		currentIncentiveVideoDisplayVenderIdx = 0;
    	}
    	int showVenderIdx = currentIncentiveVideoDisplayVenderIdx;
    	
    	if ("Vungle".equals(incentiveVideoDisplayVenders.get(showVenderIdx))) {
    		vunglePub.playAd(vungleConfig);
    	} else if ("Aarki".equals(incentiveVideoDisplayVenders.get(showVenderIdx))) {
    		// Open is posted before display because the Aarki listener here only reports when the
    		// ad finishes.
    		Message msg = msgHandler.obtainMessage();
			msg.arg1 = MESSAGE_OPEN;
			msgHandler.sendMessage(msg);

			Aarki.showInterstitialAd((Activity) context,
					AARKI_PLACEMENT_ID,
					new Aarki.AarkiListener() {

						@Override
						public void onFinished(Aarki.Status status) {
							if (status == Aarki.Status.OK) {
								Message msg = msgHandler.obtainMessage();
								msg.arg1 = MESSAGE_CLOSE;
								msgHandler.sendMessage(msg);
								// After a successful show, fetches the next incentive ad so
								// hasIncentiveAds can report it. NotAvailable and AppNotRegistered
								// post no close event.
								prepareAarkiAd(true);
							} else if (status == Aarki.Status.NotAvailable) {

							} else if (status == Aarki.Status.AppNotRegistered) {
								// App was not registered with
								// Aarki.registerApp() before calling
								// showInterstitialAd()
							}
						}
					});
    	} 
    }
    
    /**
     * Follows the showIncentiveVideo pattern with its own index and the non-incentive Vungle
     * config. An Aarki completion here refetches as non-incentive, which leaves
     * aarkiVideoAvailable unchanged.
     */
    public void showVideo() {
    	currentVideoDisplayVenderIdx++;
    	
    	if( currentVideoDisplayVenderIdx >= videoDisplayVenders.size() ){
    		currentVideoDisplayVenderIdx = 0;
    	}
    	int showVenderIdx = currentVideoDisplayVenderIdx;
    	
    	if ("Vungle".equals(videoDisplayVenders.get(showVenderIdx))) {
    		vunglePub.playAd(vungleConfigNonIncentive);
    	} else if ("Aarki".equals(videoDisplayVenders.get(showVenderIdx))) {
    		Message msg = msgHandler.obtainMessage();
			msg.arg1 = MESSAGE_OPEN;
			msgHandler.sendMessage(msg);

			Aarki.showInterstitialAd((Activity) context,
					AARKI_PLACEMENT_ID,
					new Aarki.AarkiListener() {

						@Override
						public void onFinished(Aarki.Status status) {
							if (status == Aarki.Status.OK) {
								Message msg = msgHandler.obtainMessage();
								msg.arg1 = MESSAGE_CLOSE;
								msgHandler.sendMessage(msg);
								prepareAarkiAd(false);
							} else if (status == Aarki.Status.NotAvailable) {

							} else if (status == Aarki.Status.AppNotRegistered) {
								// App was not registered with
								// Aarki.registerApp() before calling
								// showInterstitialAd()
							}
						}
					});
    	} 
    }

    public void setDebug(boolean d) {
    	debug = d;
    }
    
    public void setListener(EventListener l) {
    	listener = l;
    }
    
    /**
     * Writes to Logcat under TAG only while the static debug flag is on.
     */
    private void log(String msg) {
    	if (debug) {
    		Log.i(TAG, msg);
    	}
    }	
    
    /**
     * Passes the host's pause and resume through to the Vungle SDK.
     */
    public void onPause()
    {
    	vunglePub.onPause();
    }
    
    public void onResume()
    {
    	vunglePub.onResume();
    }
    
    /**
     * Both AppLovin listeners have empty bodies, so AppLovin ads post no open or close events to
     * the listener.
     */
    private void prepareApplovinAd() {
    	appLovinAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance((Activity) context), (Activity) context);
    	appLovinAd.setAdDisplayListener(new AppLovinAdDisplayListener() {

			@Override
			public void adDisplayed(AppLovinAd ad) {
			}

			@Override
			public void adHidden(AppLovinAd ad) {
				
			}
    		
    	});
    	appLovinAd.setAdLoadListener(new AppLovinAdLoadListener() {
			@Override
			public void adReceived(AppLovinAd ad) {
				
			}

			@Override
			public void failedToReceiveAd(int code) {
				
			}
    		
    	});
    }
    
    private void prepareFbAd() {
    	fbAd = new InterstitialAd((Activity) context, FB_AD_UNIT);
    	
    	fbAd.setAdListener(new InterstitialAdListener() {

			@Override
			public void onError(Ad ad, AdError error) {
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// The identity check ignores load callbacks for any ad other than the current
				// fbAd. Showing here is what makes show() display a Facebook ad.
				if (ad == fbAd) {
					fbAd.show();
				}
			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
			}
    		
    	});
    }
    
    private void prepareAdMob() {
    	// The interstitial is bound to the configured unit; show() starts each load, and
    	// onAdLoaded displays the result.
    	googleAd = new com.google.android.gms.ads.InterstitialAd((Activity) context);
    	googleAd.setAdUnitId(AD_MOB_AD_UNIT);
    	googleAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdLoaded() {
				googleAd.show();
			}
    		
    	});
    }
    
    /**
     * Both branches pick the same placement id, so incentive only decides whether the fetch result
     * updates aarkiVideoAvailable. OK sets the flag true and NotAvailable sets it false.
     * AppNotRegistered leaves it as it was.
     */
    private void prepareAarkiAd(boolean incentive) {
    	String placementId = "";
    	if (incentive) {
    		placementId = AARKI_PLACEMENT_ID;
    	} else {
    		placementId = AARKI_PLACEMENT_ID;
    	}
		Aarki.fetchInterstitialAd(
				placementId, 
				new Aarki.AarkiListener() {
					@Override
					public void onFinished(Aarki.Status status) {
						if (status == Aarki.Status.OK) {
							if (incentive) {
								aarkiVideoAvailable = true;
							}
						} else if (status == Aarki.Status.NotAvailable) {
							if (incentive) {
								aarkiVideoAvailable = false;
							} 
						} else if (status == Aarki.Status.AppNotRegistered) {
							// Aarki.registerApp() has not been called with the correct app key before calling fetchInterstitialAd()
							return;
						}
					}
				});
    }

}
