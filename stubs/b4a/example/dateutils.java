// Stand-in for the B4A DateUtils module (not served by any registry): written from the callers in this app.
package b4a.example;

import anywheresoftware.b4a.BA;

import java.util.Calendar;

/** B4A's DateUtils code module: date arithmetic on ticks in the device's time zone. */
public class dateutils {

	public static String _process_globals() throws Exception {
		return "";
	}

	/** Ticks of a Unix time (seconds since 1970 UTC). */
	public static long _unixtimetoticks(BA ba, long unixTime) throws Exception {
		return unixTime * 1000L;
	}

	/** Ticks of a local date and time; month 1 to 12. */
	public static long _setdateandtime(BA ba, int year, int month, int day, int hour, int minute, int second) throws Exception {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day, hour, minute, second);
		return c.getTimeInMillis();
	}
}
