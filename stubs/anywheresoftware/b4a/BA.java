// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * The runtime object of a component (activity, service or class instance): it finds subs by name
 * in htSubs and raises events to them, resumes subs that wait for an event (WaitFor), and keeps
 * the component's paused state.
 */
public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public static Application applicationContext;
	public static String packageName;

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public final String className;
	public final Object eventsTarget;
	public HashMap<String, Method> htSubs;
	public Service service;

	/** What the process BA of a component shares with its activity BA. */
	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		public boolean isActivityPaused = true;
		public Exception lastException;
		public final String className;

		SharedProcessBA(String className) {
			this.className = className;
		}
	}

	/** A sub that waits for an event: WaitFor registers it, the event resumes it once. */
	private static class Waiter {
		final String event;
		final BA ba;
		final ResumableSub rsub;
		final Object senderFilter;

		Waiter(String event, BA ba, ResumableSub rsub, Object senderFilter) {
			this.event = event;
			this.ba = ba;
			this.rsub = rsub;
			this.senderFilter = senderFilter;
		}
	}

	private static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();

	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		this.eventsTarget = null;
		if (applicationContext == null) {
			applicationContext = (Application) context.getApplicationContext();
			packageName = notUsed;
		}
		if (processBA != null) {
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
		} else
			sharedProcessBA = new SharedProcessBA(className);
	}

	/** The BA of a class instance: events go to eventsTarget. */
	public BA(BA ba, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = ba.context;
		this.activity = ba.activity;
		this.vg = ba.vg;
		this.processBA = ba.processBA == null ? ba : ba.processBA;
		this.sharedProcessBA = ba.sharedProcessBA;
		this.className = className;
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * A sub waiting for this event is resumed first; otherwise the sub named after the event runs.
	 * A missing sub returns null, or throws when throwErrorIfMissingSub is set.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		event = event.toLowerCase(cul);
		Waiter w = takeWaiter(this, event, sender);
		if (w != null) {
			resumeWaiter(w, params);
			return null;
		}
		Method m = htSubs == null ? null : htSubs.get(event);
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		if (!allowDuringPause && eventsTarget == null && isActivityPaused()) {
			LogInfo("ignoring event: " + event + " (" + className + " is paused)");
			return null;
		}
		senderHolder.set(sender);
		return invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, m, params);
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean allowDuringPause, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, allowDuringPause, event, false, params);
			}
		});
	}

	/** Calls a method of a sub, converting boxed numbers to the parameter types it declares. */
	public static Object invoke(Object target, Method m, Object... params) {
		Class<?>[] types = m.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Object p = params != null && i < params.length ? params[i] : null;
			if (p instanceof Number && types[i].isPrimitive()) {
				Number n = (Number) p;
				if (types[i] == int.class) p = n.intValue();
				else if (types[i] == long.class) p = n.longValue();
				else if (types[i] == double.class) p = n.doubleValue();
				else if (types[i] == float.class) p = n.floatValue();
			}
			args[i] = p;
		}
		try {
			m.setAccessible(true);
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof RuntimeException)
				throw (RuntimeException) t;
			if (t instanceof Error)
				throw (Error) t;
			throw new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public static void registerWaitFor(String event, BA ba, ResumableSub rsub, Object senderFilter) {
		rsub.waitForBA = ba;
		waiters.add(new Waiter(event.toLowerCase(cul), ba, rsub, senderFilter));
	}

	private static Waiter takeWaiter(BA ba, String event, Object sender) {
		for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
			Waiter w = it.next();
			if (!w.event.equals(event))
				continue;
			boolean senderMatches = w.senderFilter == null || w.senderFilter == sender;
			if (senderMatches && (w.ba == ba || w.senderFilter != null)) {
				it.remove();
				return w;
			}
		}
		return null;
	}

	private static void resumeWaiter(Waiter w, Object[] params) {
		try {
			w.rsub.resume(w.ba, params);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Raised by ReturnFromResumableSub: resumes the sub that waits for "complete" of rsub. */
	public static void raiseComplete(ResumableSub rsub, Object value) {
		Waiter w = takeWaiter(null, "complete", rsub);
		if (w != null)
			resumeWaiter(w, new Object[] { value });
	}

	/** Forgets every waiting sub; a new process starts with none. */
	public static void clearWaiters() {
		waiters.clear();
	}

	/**
	 * Always false in this stub, so no hook sub runs and callers go on. The B4A runtime runs the
	 * hook sub when the component declares one.
	 */
	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.isActivityPaused = paused;
		if (!paused)
			handler.post(new Runnable() {
				public void run() {
					anywheresoftware.b4a.keywords.Common.runPendingCalls(className);
				}
			});
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.isActivityPaused;
	}

	/** Results of started activities are not used by this app's components. */
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
		Log.w("B4A", e);
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	/**
	 * Always false in this stub. In B4A it is true when the component runs in the rapid debugger's
	 * shell.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return ObjectToString(o);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		return new java.math.BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
	}

	public static String NumberToString(float value) {
		return NumberToString(Double.parseDouble(Float.toString(value)));
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		if (o instanceof Boolean)
			throw new NumberFormatException("Boolean is not a number");
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static long ObjectToLongNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).longValue();
		return (long) ObjectToNumber(o);
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o).trim());
	}

	public static char ObjectToChar(Object o) {
		if (o instanceof Character)
			return (Character) o;
		if (o instanceof Number)
			return (char) ((Number) o).intValue();
		return String.valueOf(o).charAt(0);
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	/** Index of the value equal to test (numbers by value), or -1. */
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test instanceof Number && values[i] instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) values[i]).doubleValue())
					return i;
			} else if (test != null && test.equals(values[i]))
				return i;
		}
		return -1;
	}

	/** Public fields of a type as "[name=value, ...]". */
	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (java.lang.reflect.Field f : o.getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			if (sb.length() > 1)
				sb.append(", ");
			try {
				sb.append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				sb.append(f.getName()).append("=?");
			}
		}
		return sb.append(']').toString();
	}

	/** A view container whose child views can be read by index. */
	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	/** A class instance that dispatches subs by name; SubNotFound when it has no such sub. */
	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	/** The state machine of a sub that waits: resume runs it from state until it waits or ends. */
	public abstract static class ResumableSub {
		public int state;
		public BA waitForBA;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}
}
