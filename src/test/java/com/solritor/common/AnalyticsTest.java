package com.solritor.common;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.flurry.android.FlurryAgent;
import com.solritor.zigzagcrossing.app.ZigzagCrossingApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Test
	public void onAndroidEachEventReachesFlurryWithItsKeyAndValue() {
		// On a device Gdx.app is the Activity.
		Gdx.app = Robolectric.buildActivity(ZigzagCrossingApplication.class).get();
		Documents.recordDeath(Documents.DEATHREASONFORESTBOG);
		Documents.recordScore(1234);
		Documents.recordPay(2);
		List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag(FlurryAgent.TAG);
		assertEquals(3, events.size());
		assertEquals("death {deathReason=forest_bog}", events.get(0).msg);
		assertEquals("game {score=123}", events.get(1).msg);
		assertEquals("pay {payDollors=9.99$}", events.get(2).msg);
	}
}
