// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/** The B4A keywords: constants, conversions, dialogs and calls of subs across components. */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	/**
	 * Starts at 1, so DipToCurrent returns dip unchanged until Density is set; in B4A, Density is
	 * the device's display scale.
	 */
	public static float Density = 1f;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final DateTime DateTime = new DateTime();
	private static final Random random = new Random();

	public static class Colors {
		public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Red = 0xFFFF0000, Gray = 0xFF888888,
				LightGray = 0xFFCCCCCC, Transparent = 0;

		public static int ARGB(int a, int r, int g, int b) {
			return android.graphics.Color.argb(a, r, g, b);
		}
	}

	public static class Gravity {
		public static final int CENTER = android.view.Gravity.CENTER, FILL = android.view.Gravity.FILL,
				CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
	}

	public static class Typeface {
		public static final android.graphics.Typeface DEFAULT = android.graphics.Typeface.DEFAULT,
				DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE, CANCEL = DialogInterface.BUTTON_NEUTRAL,
				NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}

	public static class Bit {
		public static int ParseInt(String value, int radix) {
			return Integer.parseInt(value, radix);
		}

		public static String ToHexString(int value) {
			return Integer.toHexString(value);
		}
	}

	public static class Regex {
		public static String[] Split(String pattern, String text) {
			String[] s = text.split(pattern);
			return s.length == 1 && s[0].length() == 0 ? new String[0] : s;
		}
	}

	public static class Application {
		public static String getVersionName() {
			try {
				return BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0).versionName;
			} catch (Exception e) {
				return "";
			}
		}
	}

	/** What a resumable sub returns to its caller: the sub itself, used as WaitFor's sender filter. */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static int Asc(char c) {
		return c;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static long Round(double d) {
		return Math.round(d);
	}

	public static double Floor(double d) {
		return Math.floor(d);
	}

	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s.trim());
			return s.trim().length() > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static String GetType(Object o) {
		return o == null ? "java.lang.Object" : o.getClass().getName();
	}

	public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
		java.text.DecimalFormat f = new java.text.DecimalFormat("", java.text.DecimalFormatSymbols.getInstance(BA.cul));
		f.setMinimumIntegerDigits(minInt);
		f.setMaximumFractionDigits(maxFrac);
		f.setMinimumFractionDigits(minFrac);
		f.setGroupingUsed(grouping);
		return f.format(number);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100f * ba.vg.getWidth());
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100f * ba.vg.getHeight());
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		android.util.DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	/**
	 * Only message is used; id and color are ignored, whereas B4A's LogColor shows the line in
	 * that color.
	 */
	public static void LogImpl(String id, String message, int color) {
		BA.LogInfo(message);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.sharedProcessBA.lastException);
		return e;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, file);
		return b;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String file, int width, int height, boolean keepAspectRatio) throws java.io.IOException {
		return LoadBitmap(dir, file).Resize(width, height, keepAspectRatio);
	}

	/** The activity currently shown for ba's component, or null. */
	public static Activity currentActivity(BA ba) {
		if (ba.activity != null)
			return ba.activity;
		BA abA = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return abA == null ? null : abA.activity;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		return Msgbox2Async(message, title, "OK", "", "", null, ba, false);
	}

	/**
	 * Shows a dialog with the buttons whose texts are not empty; the answer is raised as
	 * msgbox_result(DialogResponse) on ba, cancelling as CANCEL. Returns the dialog (the sender).
	 */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		AlertDialog.Builder b = new AlertDialog.Builder(currentActivity(ba));
		b.setMessage(message).setTitle(title).setCancelable(cancelable);
		final AlertDialog[] dialog = new AlertDialog[1];
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				ba.raiseEvent2(dialog[0], true, "msgbox_result", false, which);
			}
		};
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		if (icon != null && icon.IsInitialized())
			b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.context.getResources(), icon.getObject()));
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				ba.raiseEvent2(dialog[0], true, "msgbox_result", false, DialogResponse.CANCEL);
			}
		});
		dialog[0] = b.create();
		anywheresoftware.b4a.Msgbox.show(dialog[0]);
		return dialog[0];
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object senderFilter) {
		if (senderFilter instanceof AbsObjectWrapper)
			senderFilter = ((AbsObjectWrapper<?>) senderFilter).getObject();
		BA.registerWaitFor(event, ba, rsub, senderFilter);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rsub, int ms) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rsub.resume(ba, null);
				} catch (RuntimeException e) {
					throw e;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}, ms);
	}

	/** Ends a resumable sub: the sub waiting for its "complete" gets value, on a later message. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rsub, final Object value) {
		BA.handler.post(new Runnable() {
			public void run() {
				BA.raiseComplete(rsub, value);
			}
		});
	}

	/** An activity given as class, as name ("actSync") or as Intent. */
	public static void StartActivity(BA ba, Object activity) {
		Intent in;
		if (activity instanceof Intent)
			in = (Intent) activity;
		else {
			in = new Intent(BA.applicationContext, componentClass(activity));
			// an activity that is already open is brought to the front, not opened twice
			in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		}
		Activity current = currentActivity(ba);
		if (current != null)
			current.startActivity(in);
		else {
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BA.applicationContext.startActivity(in);
		}
	}

	static Class<?> componentClass(Object component) {
		if (component instanceof Class)
			return (Class<?>) component;
		try {
			return Class.forName(BA.packageName + "." + String.valueOf(component).toLowerCase(BA.cul));
		} catch (ClassNotFoundException e) {
			throw new RuntimeException("Component not found: " + component, e);
		}
	}

	// ---- calling subs of other components ----

	private static final HashMap<String, ArrayList<Object[]>> pendingCalls = new HashMap<String, ArrayList<Object[]>>();

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callSubDelayed(ba, component, sub, new Object[0]);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		callSubDelayed(ba, component, sub, new Object[] { arg });
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		callSubDelayed(ba, component, sub, new Object[] { arg1, arg2 });
	}

	/**
	 * On a later message: a class instance gets the call at once; an activity or service that is
	 * not running (or paused) is started first, and gets the call once it is resumed.
	 */
	private static void callSubDelayed(final BA ba, final Object component, final String sub, final Object[] args) {
		BA.handler.post(new Runnable() {
			public void run() {
				if (component instanceof B4AClass) {
					callClassSub(component, sub, args);
					return;
				}
				Class<?> cls = componentClass(component);
				BA pba = processBAOf(cls);
				if (pba != null && !pba.isActivityPaused() && isRunning(cls)) {
					callComponentSub(cls, sub, args);
					return;
				}
				ArrayList<Object[]> calls = pendingCalls.get(cls.getName());
				if (calls == null)
					pendingCalls.put(cls.getName(), calls = new ArrayList<Object[]>());
				calls.add(new Object[] { sub, args });
				if (Service.class.isAssignableFrom(cls))
					BA.applicationContext.startService(new Intent(BA.applicationContext, cls));
				else if (!isRunning(cls)) // a shown activity whose resume is still under way needs no start
					StartActivity(ba, cls);
			}
		});
	}

	/** Runs the calls that waited for the component to be resumed (BA.setActivityPaused(false)). */
	public static void runPendingCalls(String className) {
		ArrayList<Object[]> calls = pendingCalls.remove(className);
		if (calls == null)
			return;
		try {
			Class<?> cls = Class.forName(className);
			for (Object[] c : calls)
				callComponentSub(cls, (String) c[0], (Object[]) c[1]);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Forgets the calls of a process that is gone. */
	public static void clearPendingCalls() {
		pendingCalls.clear();
	}

	/** Calls a sub of a running component or class instance at once; "" when it is not running. */
	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
		if (component instanceof B4AClass)
			return callClassSub(component, sub, new Object[] { arg });
		Class<?> cls = componentClass(component);
		BA pba = processBAOf(cls);
		if (pba == null || !isRunning(cls))
			return "";
		return callComponentSub(cls, sub, new Object[] { arg });
	}

	private static Object callClassSub(Object instance, String sub, Object[] args) {
		try {
			Object r = ((BA.SubDelegator) instance).callSub(sub, null, args);
			if (r != BA.SubDelegator.SubNotFound)
				return r;
			BA cba = ((B4AClass) instance).getBA();
			return cba.raiseEvent2(null, true, sub, true, args);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Raised as an event of the component, so a sub that waits for this name (Wait For GoOn) is resumed instead. */
	private static Object callComponentSub(Class<?> cls, String sub, Object[] args) {
		return processBAOf(cls).raiseEvent2(null, true, sub, true, args);
	}

	private static Object staticField(Class<?> cls, String name) {
		try {
			Field f = cls.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(null);
		} catch (NoSuchFieldException e) {
			return null;
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	static BA processBAOf(Class<?> cls) {
		return (BA) staticField(cls, "processBA");
	}

	private static boolean isRunning(Class<?> cls) {
		return staticField(cls, "mostCurrent") != null;
	}
}
