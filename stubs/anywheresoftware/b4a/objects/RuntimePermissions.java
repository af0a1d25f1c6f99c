// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

/**
 * B4A's RuntimePermissions: checks and requests dangerous permissions. The answer comes as the
 * event activity_permissionresult (permission, granted): at once when already granted, otherwise
 * from the activity's onRequestPermissionsResult after the system asked the user.
 */
public class RuntimePermissions {
	public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;

	/** The app's own folder on external storage (no permission needed), sub folder created. */
	public String GetSafeDirDefaultExternal(String subFolder) {
		java.io.File dir = BA.applicationContext.getExternalFilesDir(null);
		if (dir == null)
			dir = BA.applicationContext.getFilesDir();
		if (subFolder.length() > 0)
			dir = new java.io.File(dir, subFolder);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/** Raises activity_permissionresult on ba; asks the user through the current activity if needed. */
	public void CheckAndRequest(BA ba, String permission) {
		if (Check(permission)) {
			raiseResult(ba, permission, true);
			return;
		}
		Activity activity = anywheresoftware.b4a.keywords.Common.currentActivity(ba);
		if (activity == null) {
			BA.LogInfo("No activity to ask for " + permission);
			raiseResult(ba, permission, false);
			return;
		}
		activity.requestPermissions(new String[] { permission }, 1);
	}

	private static void raiseResult(BA ba, String permission, boolean granted) {
		ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] { permission, granted });
	}
}
