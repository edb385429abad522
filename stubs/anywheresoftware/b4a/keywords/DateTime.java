// Stand-in for the runtime's date and time keywords, written from their callers. Ticks are
// milliseconds since 1970; everything else is in the default time zone.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class DateTime {
	public static final long TicksPerMinute = 60 * 1000L;
	public static final long TicksPerHour = 60 * TicksPerMinute;
	public static final long TicksPerDay = 24 * TicksPerHour;
	public static final long MsecsPerMinute = TicksPerMinute;
	public static final long MsecsPerHour = TicksPerHour;
	public static final long MsecsPerDay = TicksPerDay;
	/**
	 * These formats are fixed in this stub, unlike B4A's DateTime, whose DateFormat and TimeFormat
	 * can be set.
	 */
	private static final String DATE_FORMAT = "MM/dd/yyyy";
	private static final String TIME_FORMAT = "HH:mm:ss";

	public static long getNow() {
		return System.currentTimeMillis();
	}

	private static Calendar at(long ticks) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c;
	}

	public static long Add(long ticks, int years, int months, int days) {
		Calendar c = at(ticks);
		c.add(Calendar.YEAR, years);
		c.add(Calendar.MONTH, months);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}

	public static String Date(long ticks) {
		return new SimpleDateFormat(DATE_FORMAT).format(ticks);
	}

	public static String Time(long ticks) {
		return new SimpleDateFormat(TIME_FORMAT).format(ticks);
	}

	/** The local midnight of a date that Date gives. */
	public static long DateParse(String date) throws ParseException {
		return new SimpleDateFormat(DATE_FORMAT).parse(date).getTime();
	}

	/** Today's date at the given time, which may be unpadded ("6:5:00"). */
	public static long TimeParse(String time) throws ParseException {
		Calendar t = at(new SimpleDateFormat(TIME_FORMAT).parse(time).getTime());
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
		c.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
		c.set(Calendar.SECOND, t.get(Calendar.SECOND));
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	public static int GetYear(long ticks) {
		return at(ticks).get(Calendar.YEAR);
	}

	public static int GetMonth(long ticks) {
		return at(ticks).get(Calendar.MONTH) + 1;
	}

	public static int GetDayOfMonth(long ticks) {
		return at(ticks).get(Calendar.DAY_OF_MONTH);
	}

	public static int GetHour(long ticks) {
		return at(ticks).get(Calendar.HOUR_OF_DAY);
	}

	public static int GetMinute(long ticks) {
		return at(ticks).get(Calendar.MINUTE);
	}

	/** The default zone's offset in hours at that instant, daylight saving included. */
	public static double GetTimeZoneOffsetAt(long ticks) {
		return TimeZone.getDefault().getOffset(ticks) / (double) TicksPerHour;
	}

	public static double getTimeZoneOffset() {
		return GetTimeZoneOffsetAt(getNow());
	}
}
