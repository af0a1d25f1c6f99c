// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

/** Service support: the starter service is created before the first activity goes on. */
public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}

	public static class StarterHelper {
		private static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();

		private static Class<?> starterClass(Context context) throws ClassNotFoundException {
			return Class.forName(context.getPackageName() + ".starter");
		}

		private static boolean starterCreated(Context context) {
			try {
				return starterClass(context).getField("processBA").get(null) != null;
			} catch (Exception e) {
				return false;
			}
		}

		/**
		 * True when the starter service already runs (the activity goes on at once); otherwise the
		 * activity's continuation waits and the starter is started, which runs it when created.
		 */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean b) {
			if (starterCreated(activity))
				return true;
			waitForLayouts.add(waitForLayout);
			try {
				activity.startService(new Intent(activity, starterClass(activity)));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
			return false;
		}

		public static void runWaitForLayouts() {
			for (Runnable r : waitForLayouts)
				BA.handler.post(r);
			waitForLayouts.clear();
		}

		/** The starter is created by now, so the start is handled at once. */
		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayouts.add(r);
		}

		public static void removeWaitForLayout() {
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper iw = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				intent = intent.getParcelableExtra("b4a_internal_intent");
			iw.setObject(intent);
			return iw;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean b, Class<BA> cls) {
			context.startService(intent);
		}
	}
}
