/*
 * Drives SWavesAds on a Robolectric activity, then checks what the ad SDKs log through ShadowLog
 * and what reaches a recording listener. record stores each event together with the thread that
 * delivered it, so one test can check that listener calls arrive on the test thread once the main
 * looper is idled, not on the thread that asked for the video.
 */
package com.drasano.emojipopcn.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SWavesAdsTest {
	private final List<String> events = new ArrayList<String>();
	private final List<Thread> threads = new ArrayList<Thread>();
	private SWavesAds ads;

	private final SWavesAds.EventListener listener = new SWavesAds.EventListener() {
		public void onOpen() {
			record("open");
		}

		public void onClose() {
			record("close");
		}

		public void onReward() {
			record("reward");
		}
	};

	private void record(String event) {
		events.add(event);
		threads.add(Thread.currentThread());
	}

	@Before
	public void initAds() {
		ads = new SWavesAds();
		ads.init(Robolectric.buildActivity(Activity.class).setup().get());
	}

	/** The ad networks that logged an ad, in order, and what Vungle logged. */
	private List<String> adLogs() {
		List<String> logs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// The display networks are told apart by log tag, and Vungle by the text of its
			// message.
			if (item.tag.equals("AdMob") || item.tag.equals("AppLovin") || item.tag.equals("FB")) {
				logs.add(item.tag);
			} else if (item.tag.equals("Vungle")) {
				logs.add(item.msg);
			}
		}
		return logs;
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showRotatesTheDisplayNetworks() {
		ads.show();
		ads.show();
		ads.show();

		// Three calls to show give AdMob, AppLovin, AdMob: two networks taken in turn.
		assertEquals(List.of("AdMob", "AppLovin", "AdMob"), adLogs());
	}

	@Test
	public void incentiveVideoReachesTheListenerOnTheBuildingThread() throws Exception {
		ads.setListener(listener);
		assertTrue(ads.hasIncentiveAds());

		Thread player = new Thread(ads::showIncentiveVideo);
		player.start();
		player.join();
		// Nothing reaches the listener before the main looper is idled, even after the player
		// thread has finished.
		assertTrue(events.isEmpty());
		idle();

		assertEquals(List.of("showed a video ad, incentivized true"), adLogs());
		assertEquals(List.of("open", "reward", "close"), events);
		for (Thread thread : threads) {
			assertEquals(Thread.currentThread(), thread);
		}
	}

	@Test
	public void plainVideoAndLifecycleReachVungle() {
		ads.showVideo();
		ads.onPause();
		ads.onResume();

		assertEquals(List.of("showed a video ad, incentivized false", "onPause", "onResume"), adLogs());
	}

	@Test
	public void rewardComesAtEightyPercentWatched() throws Exception {
		ads.setListener(listener);
		// The test reads the private vungleListener field by reflection, so renaming that field
		// breaks it.
		Field field = SWavesAds.class.getDeclaredField("vungleListener");
		field.setAccessible(true);
		com.vungle.publisher.EventListener vungle = (com.vungle.publisher.EventListener) field.get(ads);

		// 7999 of 10000 is just under 80 percent and gives no reward; 8000 is exactly 80 percent
		// and gives one.
		vungle.onVideoView(false, 7999, 10000);
		idle();
		assertTrue(events.isEmpty());

		vungle.onVideoView(false, 8000, 10000);
		idle();
		assertEquals(List.of("reward"), events);
	}

	@Test
	public void eventsBeforeSetListenerAreDropped() {
		// No listener is set yet, so these events are dropped rather than queued for the listener
		// set below.
		ads.showIncentiveVideo();
		idle();
		ads.setListener(listener);
		idle();

		assertTrue(events.isEmpty());
	}
}
