// A stand-in for the derez.libs Astro library, written from its callers;
// the astronomy itself is handed on to commons-suncalc (org.shredzone.commons).
package derez.libs;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import org.shredzone.commons.suncalc.MoonIllumination;
import org.shredzone.commons.suncalc.MoonPhase;
import org.shredzone.commons.suncalc.MoonTimes;
import org.shredzone.commons.suncalc.SunTimes;

public class Astro {
	private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

	public Astro() {
	}

	/** Julian day of a moment given in milliseconds since 1970-01-01T00:00Z. */
	public double Julianday2(long ticks, int unused) {
		return ticks / 86400000.0 + 2440587.5;
	}

	/** [0] = illuminated fraction, [1] = moon age in days since the last new moon. */
	public double[] GetMoonData2(double jd) {
		Instant t = Instant.ofEpochMilli(Math.round((jd - 2440587.5) * 86400000.0));
		MoonIllumination mi = MoonIllumination.compute().on(t).execute();
		// getPhase() (-180 new .. 0 full .. +180 new) follows the elongation and so
		// misses the new/full moment by up to ~0.4 day; time from the last new moon instead.
		Instant last = newMoonAfter(t.minus(Duration.ofDays(30))); // lunation < 30 days
		Instant next = newMoonAfter(last.plus(Duration.ofDays(1)));
		if (!next.isAfter(t)) last = next;
		double age = Duration.between(last, t).toMillis() / 86400000.0;
		return new double[] { mi.getFraction(), age };
	}

	private static Instant newMoonAfter(Instant t) {
		return MoonPhase.compute().on(t).phase(MoonPhase.Phase.NEW_MOON).execute().getTime().toInstant();
	}

	public String[] Moon(int day, int month, int year, double lat, double lon, double tzHours) {
		ZoneOffset zone = zone(tzHours);
		MoonTimes t = MoonTimes.compute().timezone(zone).on(year, month, day)
			    .at(lat, lon).oneDay().execute();
		return new String[] { hm(t.getRise(), zone), hm(t.getSet(), zone) };
	}

	public String[] Sun(int day, int month, int year, double lat, double lon, double tzHours) {
		ZoneOffset zone = zone(tzHours);
		SunTimes t = SunTimes.compute().timezone(zone).on(year, month, day)
			    .at(lat, lon).oneDay().execute();
		return new String[] { hm(t.getRise(), zone), hm(t.getSet(), zone) };
	}

	private static ZoneOffset zone(double tzHours) {
		return ZoneOffset.ofTotalSeconds((int) Math.round(tzHours * 3600));
	}

	private static String hm(ZonedDateTime t, ZoneOffset zone) {
		if (t == null) return "--:--";
		ZonedDateTime local = t.withZoneSameInstant(zone), r = local.plusSeconds(30); // nearest minute,
		return (r.getDayOfYear() == local.getDayOfYear() ? r : local).format(HM);     // not past midnight
	}
}
