/*
 * Checks two of main's time rules, _hoursbetween and _getalpha, with main._virtualdate set to a
 * fixed day first.
 */
package michael.sunmoon;

import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.keywords.DateTime;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The time rules that the clock's arcs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTest {
	@Test
	public void hoursBetweenCountsRealHoursAcrossAClockChangeAndRollsAnEarlierEndToTheNextDay() throws Exception {
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
		main._virtualdate = DateTime.DateParse("03/31/2024") + 12 * DateTime.TicksPerHour;
		// The clocks go forward on this day in Berlin, so 1:00 to 4:00 is only 2 real hours.
		assertEquals(2, main._hoursbetween("03/31/2024", 1, 0, 4, 0), 0);
		// An end before the start rolls to the next day: 18:40 to 5:10 is 10.5 hours.
		assertEquals(10.5, main._hoursbetween("03/31/2024", 18, 40, 5, 10), 0);
		assertEquals(0, main._hoursbetween("03/31/2024", 24, 0, 0, 0), 0);
	}

	@Test
	public void alphaPeaksAtTheMidpointAndIsZeroOutsideTheSpan() throws Exception {
		long day = DateTime.DateParse("06/15/2024");
		main._virtualdate = day + 9 * DateTime.TicksPerHour;
		// 9:00 is halfway from the 6:00 start to the 12:00 midpoint, so 125 is half the 250 peak.
		assertEquals(125, main._getalpha(6, 0, 18, 0, 12), 1e-9);
		main._virtualdate = day + 12 * DateTime.TicksPerHour;
		assertEquals(250, main._getalpha(6, 0, 18, 0, 12), 1e-9);
		main._virtualdate = day + 20 * DateTime.TicksPerHour;
		assertEquals(0, main._getalpha(6, 0, 18, 0, 12), 1e-9);
		assertEquals("00", main._gettime("--"));
	}
}
