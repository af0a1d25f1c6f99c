// Stand-in for the B4A Phone library (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.objects.ActivityWrapper;

/** B4A's Phone: facts about the device, and the soft keyboard. */
public class Phone {

	public String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getProduct() {
		return Build.PRODUCT;
	}

	/** Hides the soft keyboard of the activity's window (activity.getObject() is its content view). */
	public void HideKeyboard(ActivityWrapper activity) {
		View content = activity.getObject();
		InputMethodManager imm = (InputMethodManager) content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
	}

	/** Intents that open other apps. */
	public static class PhoneIntents {
		/** Shows url in the browser (ACTION_VIEW). */
		public Intent OpenBrowser(String url) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
	}
}
