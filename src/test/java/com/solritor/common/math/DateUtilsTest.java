/*
 * Checks that the daily bonus comes back at the day boundary, not 24 hours after the last claim.
 */
package com.solritor.common.math;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateUtilsTest {

	@Test
	public void theDailyBonusComesBackWithTheNextDayNotAfterTwentyFourHours() {
		// A whole number of days puts lastMidnight on a day boundary. Twenty-three hours later is
		// still the same day, and 60 s past the next boundary is a new day.
		long lastMidnight = 20000 * DateUtils.DAYTIMESECONDS;
		assertFalse(DateUtils.afterDaySeconds(lastMidnight + 23 * 3600, lastMidnight + 60));
		assertTrue(DateUtils.afterDaySeconds(lastMidnight + DateUtils.DAYTIMESECONDS + 60, lastMidnight + 23 * 3600));
		// Never collected: the first bonus is free.
		assertTrue(DateUtils.afterDaySeconds(lastMidnight, 0));
	}
}
