/*
 * Settings screen that takes new app settings either from a scanned QR code or from an activation
 * code. Each button starts the matching activity through its Initialize sub, passing this class as
 * callback and a map that names QR_Return or ActivationCode_Return. Those subs turn the returned
 * value into a map of field names to values and pass it to _takeresult. _takesettings copies the
 * known fields into a fresh settings object, keeps it only if it validates, saves it and leaves
 * demo mode. _takeresult then reports success and closes, or shows an error and stays open, while
 * the lifecycle methods route Android events to the subs through the process-wide processBA.
 */
package de.brivavo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actsetup extends Activity implements B4AActivity{
	/**
	 * Instance that events go to. onPause clears it unless dontPause is set, and the queued
	 * runnables compare against it before acting.
	 */
	public static actsetup mostCurrent;
	/**
	 * Guard so that WaitForLayout runs afterFirstLayout only once per instance; each onCreate
	 * resets it.
	 */
	static boolean afterFirstLayout;
	/**
	 * Reported to activity_create as FirstTime; it is true only for the first creation in the
	 * process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances in the process and created by the first onCreate.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;

    /**
     * Unfinished instance left over from the last pause; a new onCreate finishes it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Makes onPause raise activity_pause without marking the process paused or giving up
     * mostCurrent.
     */
    public static boolean dontPause;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Icon buttons for QR scan, activation code and help; _globals creates them and _activity_create
 * sets their icons.
 */
public de.donmanfred.IconButtonWrapper _ibtnreadqr = null;
public de.donmanfred.IconButtonWrapper _ibtnreadacode = null;
public de.donmanfred.IconButtonWrapper _ibtnhelp = null;
public b4a.example.dateutils _dateutils = null;
public de.brivavo.main _main = null;
public de.brivavo.actbuchung _actbuchung = null;
public de.brivavo.actsync _actsync = null;
public de.brivavo.actactivationcode _actactivationcode = null;
public de.brivavo.actqr _actqr = null;
public de.brivavo.mdlcrypt _mdlcrypt = null;
public de.brivavo.mdlhelper _mdlhelper = null;
public de.brivavo.actbrowsebuchung _actbrowsebuchung = null;
public de.brivavo.actcamera _actcamera = null;
public de.brivavo.actlastbewegungen _actlastbewegungen = null;
public de.brivavo.actphotoviewer _actphotoviewer = null;
public de.brivavo.actsaldo _actsaldo = null;
public de.brivavo.actselecttp _actselecttp = null;
public de.brivavo.actsignatur _actsignatur = null;
public de.brivavo.actuserlist _actuserlist = null;
public de.brivavo.mdldemo _mdldemo = null;
public de.brivavo.starter _starter = null;
public de.brivavo.httputils2service _httputils2service = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance sets up processBA and the device scale; later instances close
		// any leftover instance instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "de.brivavo", "de.brivavo.actsetup");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (actsetup).");
				previous.finish();
			}
		}
        // The paused flag stays set until afterFirstLayout, and the shared activityBA reference
        // stays cleared until the new one exists.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The 5 ms poll is started here only if startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
		    BA.handler.postDelayed(waitForLayout, 5L);
	}

	/**
	 * Retries every 5 ms while the layout width is still 0. Once the layout is measured, it fixes
	 * the layout params at that size and calls afterFirstLayout.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5L);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Runs the startup sequence once the layout is measured: a new activityBA and wrapper, process
	 * globals, globals, activity_create, then activity_resume and a menu refresh.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "de.brivavo", "de.brivavo.actsetup");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell mode raises SHELL on the first creation and CREATE every time, then rebinds
        // _activity.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "de.brivavo.actsetup", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // _globals has to come before activity_create, which sets icons on the button wrappers
        // that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actsetup) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, this instance does not raise
		// resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actsetup) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items are only stored here; onCreateOptionsMenu builds them, and the menu refresh in
	 * afterFirstLayout triggers that build.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Home button support is switched on only if a sub exists to handle its click.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook may take over the whole menu; without stored items, no menu appears.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased and suffixed; for example, an item with event name
			// Refresh raises refresh_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home raises activity_actionbarhomeclick and is reported as consumed.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

    public static Class<?> getObject() {
		return actsetup.class;
	}

    /**
     * Keys are handled in this order: hooks, then activity_keypress if that sub exists, then the
     * default handler.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, back is answered true at once and handled in a posted runnable,
			// so any finish happens after this key event has returned.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed delayed = new HandleKeyDelayed();
				delayed.kc = keyCode;
				BA.handler.post(delayed);
				return true;
			}
			else {
				boolean handled = new HandleKeyDelayed().runDirectly(keyCode);
				if (handled)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * The key counts as consumed when the sub returns true or nothing. A false result for back
         * finishes the activity; for other keys, false lets the key fall through.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }
    }

    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// The lookup is done once and cached in onKeyUpSubExist.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// The new intent becomes the current one before hooks see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    @Override 
	public void onPause() {
		super.onPause();
        // No pause event is raised before _activity exists, or for an instance that is no longer
        // mostCurrent.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actsetup) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actsetup) Pause event (activity is not paused). **");
        // activity_pause gets isFinishing as UserClosed; for example, it is true when the screen
        // closes after _takeresult succeeds.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // On a normal pause, events are held as paused and mostCurrent stays cleared until
        // onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // The instance is kept only when it is not finishing, so that a later onCreate closes it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once this instance is destroyed, no previous instance remains to be finished.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Before the first layout, activityBA is null and afterFirstLayout raises resume itself;
        // after that, ResumeMessage does it.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Holds its instance weakly and raises activity_resume only while that instance is still
     * mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actsetup current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actsetup) Resume **");
            // Checked again after setActivityPaused, before the event is raised.
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// processBA delivers the result data; hooks receive only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}

    /**
     * Raises one activity_permissionresult event per permission; granted is true when its code is
     * 0, Android's granted value.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] eventArgs = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, eventArgs);
        }
    }

/**
 * Process globals are initialized in main, reached by reflection; any failure becomes a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
		try {
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads laySetup, sets the title and puts an asset bitmap on each of the three buttons.
mostCurrent._activity.LoadLayout("laySetup",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Einstellungen"));
_seticon(mostCurrent._ibtnreadqr,"camera.png");
_seticon(mostCurrent._ibtnreadacode,"info.png");
_seticon(mostCurrent._ibtnhelp,"question.png");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Only an OK result is used. Its result_value holds a plain java.util.Map, which is wrapped so
 * that _takeresult can read it.
 */
public static String  _activationcode_return(anywheresoftware.b4a.objects.collections.Map _mapresult) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
if ((_mapresult.Get((Object)("result"))).equals((Object)("OK"))) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mapresult.Get((Object)("result_value"))));
_takeresult(_m);
 };
return "";
}
public static String  _globals() throws Exception{
mostCurrent._ibtnreadqr = new de.donmanfred.IconButtonWrapper();
mostCurrent._ibtnreadacode = new de.donmanfred.IconButtonWrapper();
mostCurrent._ibtnhelp = new de.donmanfred.IconButtonWrapper();
return "";
}
public static String  _ibtnhelp_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _p = null;
_p = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// Opens a browser at the help address held by starter.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_p.OpenBrowser(mostCurrent._starter._gvurlhelp)));
return "";
}
/**
 * Starts the activation code screen by calling its Initialize with this class and a map that names
 * ActivationCode_Return as the sub to call back with the result.
 */
public static String  _ibtnreadacode_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapx = null;
_mapx = new anywheresoftware.b4a.objects.collections.Map();
_mapx.Initialize();
_mapx.Put((Object)("Title"),(Object)("Aktivierungscode"));
_mapx.Put((Object)("CallBackSub"),(Object)("ActivationCode_Return"));
// CallSubDelayed3 queues the call, so Initialize runs on the target activity once that activity is
// ready.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._actactivationcode.getObject()),"Initialize",(Object)(actsetup.getObject()),(Object)(_mapx));
return "";
}
/**
 * Uses the same protocol as the activation code button, with QR_Return as the callback.
 */
public static String  _ibtnreadqr_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapx = null;
_mapx = new anywheresoftware.b4a.objects.collections.Map();
_mapx.Initialize();
_mapx.Put((Object)("Title"),(Object)("QR-Code"));
_mapx.Put((Object)("CallBackSub"),(Object)("QR_Return"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._actqr.getObject()),"Initialize",(Object)(actsetup.getObject()),(Object)(_mapx));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * An OK result carries the scanned text; _geturlparameters turns it into a map of parameters for
 * _takeresult.
 */
public static String  _qr_return(anywheresoftware.b4a.objects.collections.Map _mapresult) throws Exception{
if ((_mapresult.Get((Object)("result"))).equals((Object)("OK"))) { 
_takeresult(mostCurrent._mdlhelper._geturlparameters(mostCurrent.activityBA,BA.ObjectToString(_mapresult.Get((Object)("result_value")))));
 };
return "";
}
/**
 * Loads the named file from the assets folder into a BitmapDrawable and sets it as the button's
 * icon.
 */
public static String  _seticon(de.donmanfred.IconButtonWrapper _btn,String _filename) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmpdrawable = null;
_bmpdrawable = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmpdrawable.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename).getObject()));
_btn.setIcon(anywheresoftware.b4a.keywords.Common.False,(Object)(_bmpdrawable.getObject()));
return "";
}
/**
 * On success it shows a toast and closes the screen; on invalid data it shows a message box and
 * leaves the screen open for another try.
 */
public static String  _takeresult(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
if (_takesettings(_m)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Einstellungen wurden \u00fcbernommen"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Die Daten ergeben keine g\u00fcltigen Einstellungen."),BA.ObjectToCharSequence("Falsche Eingabe"),processBA);
 };
return "";
}
// The new settings replace the old ones only when they are valid; the demo data go with demo mode.
public static boolean  _takesettings(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
// The old settings are kept so they can be restored if the new ones fail.
de.brivavo.clssettings _old = null;
de.brivavo.clssettings _ns = null;
boolean _valid = false;
int _i = 0;
_old = mostCurrent._starter._appdata._appsttngs;
_ns = new de.brivavo.clssettings();
_ns._initialize(processBA);
// The new object is in place while _setsetting runs, which is called on appdata rather than on
// _ns; the old object comes back if validation fails.
mostCurrent._starter._appdata._appsttngs = _ns;
try {
{
final int step6 = 1;
// Only names listed in _ns._fields are copied. Map keys outside that list are ignored, and fields
// missing from the map keep the values _initialize gave them.
final int limit6 = (int)(_ns._fields.length-1);
for (_i = (int)(0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
if (_m.ContainsKey((Object)(_ns._fields[_i]))) { 
// Values are converted to strings before storing; for example, a number 5 is passed as "5".
mostCurrent._starter._appdata._setsetting(_ns._fields[_i],BA.ObjectToString(_m.Get((Object)(_ns._fields[_i]))));};
 }
};
_valid = _ns._validsettings();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_valid = anywheresoftware.b4a.keywords.Common.False;
 };
// When the input is invalid, the previous settings object goes back and nothing is saved.
if (anywheresoftware.b4a.keywords.Common.Not(_valid)) { 
mostCurrent._starter._appdata._appsttngs = _old;
return anywheresoftware.b4a.keywords.Common.False;
 };
// The settings are saved only after validation has passed.
mostCurrent._starter._appdata._saveappsttngs();
// This check runs after saving, so demo mode is left only once the new settings are stored.
if (mostCurrent._starter._appdata._getdemoapp()) { 
mostCurrent._starter._appdata._setdemoapp(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._starter._appdata._resetsyncdata();};
return anywheresoftware.b4a.keywords.Common.True;
}
}
