/*
 * Stands in for Android's process and activity manager around Robolectric. Tests call launch, work
 * the views, then call settle. settle idles the main looper in 10 ms steps and drains
 * Robolectric's queues of started services and activities. It also drops finishing activities and
 * resumes the top one until a round changes nothing. Each activity's lifecycle state sits in the
 * state map next to the stack list, and open, pauseAndStop, removeFinished and resumeTop keep both
 * in step. A new Host first clears the static fields of the listed components and the B4A globals,
 * so no activity or dialog from an earlier Host leaks into it.
 */
package de.brivavo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Does the host's part that Android does on a device: builds the activities and services that the
 * app starts, keeps the activity stack (a finished activity goes, the one below resumes; an open
 * activity started again comes to the front), and runs the main looper until nothing is left to do.
 * Each Host is a new process of the app: the components' static state starts anew.
 */
public class Host {
	/**
	 * Only classes named here get their static fields cleared, and each must exist, or the
	 * constructor throws.
	 */
	private static final String[] COMPONENTS = { "main", "actbuchung", "actsync", "actsetup", "actactivationcode", "actqr",
			"actbrowsebuchung", "actcamera", "actlastbewegungen", "actphotoviewer", "actsaldo", "actselecttp", "actsignatur",
			"actuserlist", "starter" };

	/**
	 * Bottom to top; the last entry is the visible activity.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * One instance per service class for this Host: it is created on the first start, and every
	 * later start calls onStartCommand again on the same instance.
	 */
	private final HashMap<Class<?>, Service> services = new HashMap<>();
	/** Intents for other apps (the browser), which this host does not open. */
	public final List<Intent> externalIntents = new ArrayList<>();

	/** A new process, started as the launcher starts it: the main activity. */
	public static Host launch() {
		Host h = new Host();
		Intent in = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), "de.brivavo.main");
		in.addCategory(Intent.CATEGORY_LAUNCHER);
		h.open(in);
		h.settle();
		return h;
	}

	public Host() {
		// The reset runs before any component is built, so launch always starts with cleared
		// statics.
		resetProcess();
	}

	private static void resetProcess() {
		for (String c : COMPONENTS) {
			try {
				Class<?> cls = Class.forName("de.brivavo." + c);
				set(cls, "mostCurrent", null);
				set(cls, "processBA", null);
				set(cls, "previousOne", null);
				set(cls, "isFirst", true);
				set(cls, "afterFirstLayout", false);
				set(cls, "processGlobalsRun", false);
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
		BA.applicationContext = null;
		try {
			// The private static list in Msgbox is read by reflection and emptied so a new process
			// starts with it empty.
			Field open = anywheresoftware.b4a.Msgbox.class.getDeclaredField("open");
			open.setAccessible(true);
			((List<?>) open.get(null)).clear();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		BA.clearWaiters();
		Common.clearPendingCalls();
	}

	private static void set(Class<?> cls, String field, Object value) {
		try {
			Field f = cls.getDeclaredField(field);
			f.setAccessible(true);
			f.set(null, value);
		} catch (NoSuchFieldException e) {
			// not every component has every field
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** Ends this process: every activity goes, as when the system kills the app. */
	public void kill() {
		// Activities go from top to bottom, each taken down only from the state it is in: pause if
		// resumed, stop unless stopped, then destroy.
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (state.get(c) == State.RESUMED)
				c.pause();
			if (state.get(c) != State.STOPPED)
				c.stop();
			c.destroy();
		}
		stack.clear();
		state.clear();
		// Runs whatever the destroy calls posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity on top. */
	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	public int stackSize() {
		return stack.size();
	}

	/** Runs the main looper and the host's part until both are idle. */
	public void settle() {
		// Each round moves the looper clock on 10 ms, so at most about 10 s of looper time passes
		// before the app is deemed restless.
		for (int round = 0; round < 1000; round++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			// The non-short-circuit | makes all four steps run every round, even after an earlier
			// one reports a change.
			boolean changed = startServices() | removeFinished() | startActivities() | resumeTop();
			if (!changed && !hasDueTasks())
				return;
		}
		throw new IllegalStateException("the app does not come to rest");
	}

	private static boolean hasDueTasks() {
		return !shadowOf(Looper.getMainLooper()).isIdle();
	}

	/** Waits, running the looper, until cond holds (for answers that come from other threads). */
	public void waitUntil(java.util.function.BooleanSupplier cond, long timeoutMs) {
		// This timeout uses the wall clock, and the 20 ms real sleeps give other threads time to
		// post their results.
		long end = System.currentTimeMillis() + timeoutMs;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			settle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private boolean startServices() {
		ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
		boolean changed = false;
		Intent in;
		// Drains every queued service start; starts queued while handling them are taken in the
		// same loop.
		while ((in = app.getNextStartedService()) != null) {
			changed = true;
			Class<?> cls = classOf(in);
			Service s = services.get(cls);
			if (s == null) {
				s = (Service) Robolectric.buildService(cls.asSubclass(Service.class), in).create().get();
				services.put(cls, s);
			}
			// Passes flags 0 and start id 0.
			s.onStartCommand(in, 0, 0);
		}
		return changed;
	}

	private boolean removeFinished() {
		boolean changed = false;
		// Walking down from the top lets entries be removed by index without skipping any.
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (c.get().isFinishing()) {
				stack.remove(i);
				// An activity that has already been destroyed is only removed from the stack.
				if (!c.get().isDestroyed()) {
					if (state.get(c) == State.RESUMED)
						c.pause();
					if (state.get(c) != State.STOPPED)
						c.stop();
					c.destroy();
				}
				state.remove(c);
				changed = true;
			}
		}
		return changed;
	}

	private boolean startActivities() {
		ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
		// Robolectric hands back the latest start first; Android opens them in the order they came.
		ArrayList<Intent> started = new ArrayList<>();
		Intent in;
		// Adding at index 0 reverses Robolectric's order back into start order.
		while ((in = app.getNextStartedActivity()) != null)
			started.add(0, in);
		for (Intent i : started)
			open(i);
		return !started.isEmpty();
	}

	private enum State { RESUMED, PAUSED, STOPPED }

	private final HashMap<ActivityController<? extends Activity>, State> state = new HashMap<>();

	private void open(Intent in) {
		// An intent without a component names no class of this app, so it is only recorded.
		if (in.getComponent() == null) {
			externalIntents.add(in);
			return;
		}
		Class<?> cls = classOf(in);
		ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		// With REORDER_TO_FRONT, an open instance of the class that is not finishing moves to the
		// top and gets the intent through newIntent; if it is already on top, nothing happens.
		// resumeTop later restarts and resumes it.
		if ((in.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
			for (ActivityController<? extends Activity> c : stack) {
				if (c.get().getClass() == cls && !c.get().isFinishing()) {
					if (c == below)
						return;
					pauseAndStop(below);
					stack.remove(c);
					stack.add(c);
					c.newIntent(in);
					return;
				}
			}
		}
		// As on a device, the old top is paused before the new activity is created and only
		// stopped after the new one is resumed.
		if (below != null && state.get(below) == State.RESUMED) {
			below.pause();
			state.put(below, State.PAUSED);
		}
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls.asSubclass(Activity.class), in).setup();
		stack.add(c);
		state.put(c, State.RESUMED);
		if (below != null)
			pauseAndStop(below);
	}

	private void pauseAndStop(ActivityController<? extends Activity> c) {
		// Finishing activities are left to removeFinished, which destroys them.
		if (c == null || c.get().isFinishing())
			return;
		if (state.get(c) == State.RESUMED)
			c.pause();
		if (state.get(c) != State.STOPPED)
			c.stop();
		state.put(c, State.STOPPED);
	}

	private boolean resumeTop() {
		if (stack.isEmpty())
			return false;
		ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
		State s = state.get(c);
		if (s == State.RESUMED)
			return false;
		// A stopped activity is restarted before resuming, while a paused one only resumes.
		if (s == State.STOPPED)
			c.restart();
		c.resume();
		state.put(c, State.RESUMED);
		return true;
	}

	private static Class<?> classOf(Intent in) {
		try {
			return Class.forName(in.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}
}
