/*
 * Shows a screen where the user enters a 16-character activation code, decodes it into a server
 * address, port and token, and asks that server for login data. Callers use _initialize to hand
 * over a callback object and a parameter map that names a callback sub. The result is written into
 * that same map and passed back through CallSubDelayed2 when the activity finishes, whether the
 * user closed it or a lookup succeeded. The lookup runs in ResumableSub_CollectCredentials, which
 * sends one query at a time through _activationhandler and then pauses on Wait For GoOn.
 * _parsecredentials, _parsesystem, _connectionabort and the query error paths each raise GoOn to
 * resume it. The remaining methods map Android lifecycle, menu, key and permission callbacks onto
 * events raised through processBA.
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

public class actactivationcode extends Activity implements B4AActivity{
	/**
	 * Instance currently in the foreground, set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set; the static subs reach every view only through it, so they need it
	 * set.
	 */
	public static actactivationcode mostCurrent;
	/**
	 * True once WaitForLayout has seen a measured layout; reset in every onCreate so each new
	 * instance polls again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as FirstTime; true only for the first instance created in the
	 * process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built by the first onCreate and reused by later instances; every event and
	 * hook passes through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;

    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it so
     * only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Cached answer to whether an activity_keypress handler exists; null until the first key
     * press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public de.donmanfred.IconButtonWrapper _ibtnexit = null;
public de.donmanfred.IconButtonWrapper _ibtnok = null;
public anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper _fledshorturl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
/**
 * Caller's parameter map, stored by _initialize; result and result_value are added to it and the
 * same map goes back to the callback.
 */
public static anywheresoftware.b4a.objects.collections.Map _mapret = null;
public static Object _objret = null;
/**
 * Name of the caller's callback sub; when empty or the text null, _activity_pause makes no
 * callback.
 */
public static String _strcallbacksub = "";
/**
 * Collects benutzer, kennwort, enddate and token, then ip, ip2, port and demo during one lookup;
 * _initialize starts it fresh.
 */
public static anywheresoftware.b4a.objects.collections.Map _mapresult = null;
public b4a.example.dateutils _dateutils = null;
public de.brivavo.main _main = null;
public de.brivavo.actbuchung _actbuchung = null;
public de.brivavo.actsync _actsync = null;
public de.brivavo.actsetup _actsetup = null;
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
/**
 * Shared request handler, re-initialized with server address and port before each query.
 */
public static de.brivavo.clsactivationcode _activationhandler = null;
/**
 * Single value returned by the last getsystem query, read by the resumable sub once GoOn resumes
 * it.
 */
public static String _systemvalue = "";

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA and sets the device scale; later
		// instances reuse it and finish any earlier instance that is still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "de.brivavo", "de.brivavo.actactivationcode");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (actactivationcode).");
				previous.finish();
			}
		}
        // Events stay blocked as paused until afterFirstLayout has built activityBA and raised
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When startFromActivity returns true, the layout poll is posted after 5 ms; otherwise it
        // is not posted here.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
		    BA.handler.postDelayed(waitForLayout, 5L);
	}

	/**
	 * Polls every 5 ms until the layout has a nonzero width, then pins its layout params to the
	 * measured size and continues with afterFirstLayout; it stops early if the layout was already
	 * handled or no instance is current.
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

	private void afterFirstLayout() {
        // A newer instance may have replaced this one while polling; this one then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "de.brivavo", "de.brivavo.actactivationcode");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "de.brivavo.actactivationcode", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actactivationcode) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished this instance or started another one, in which case
		// the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actactivationcode) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Reflection keeps the menu refresh from failing on API levels below 11, where
        // invalidateOptionsMenu does not exist.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items are only collected here; onCreateOptionsMenu turns them into real menu entries.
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; reflection avoids a direct reference to API 11 classes.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over menu creation entirely.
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul so they match handler sub names, which are
			// raised in lower case.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
			// The item's title is the event sender and the event name is the item's event name
			// plus _click.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

    public static Class<?> getObject() {
		return actactivationcode.class;
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any activity_keypress handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 the back key is handled on a later message-loop pass and is always
			// reported as consumed; the handler's answer then decides whether finish() runs.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed delayed = new HandleKeyDelayed();
				delayed.kc = keyCode;
				BA.handler.post(delayed);
				return true;
			}
			else {
				// Other keys are handled synchronously, so the handler's answer decides whether
				// the system default still runs.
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
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true answer consumes the key; false for back finishes the activity, and
            // false for any other key falls through to default handling.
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
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as for keypress: a null or true answer consumes the key.
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored so later getIntent calls return the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout ran, or on an instance already replaced, raises no
        // event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open dialog is dismissed before the pause event runs.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actactivationcode) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actactivationcode) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as UserClosed, and _activity_pause uses it to decide
        // whether to notify the caller.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the instance stays current and events are not blocked.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept so that an instance created later can finish this one in onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Here activity_resume is raised only after the first layout; the first resume comes from
        // afterFirstLayout instead.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Posted from onResume; raises activity_resume only if the instance it was created for is
     * still the current one, and checks again right before raising.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actactivationcode current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actactivationcode) Resume **");
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // A grant result of 0 is PackageManager.PERMISSION_GRANTED, so the second argument is
            // true for a granted permission; one event is raised per permission.
            Object[] eventArgs = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, eventArgs);
        }
    }

public static void initializeProcessGlobals() {
		try {
		    // Calls initializeProcessGlobals of the package's main class by reflection; any
		    // failure, including a missing class, is rethrown unchecked and stops activity
		    // creation.
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * Loads layInputAct, gives the OK button a tick icon and the exit button a cross icon from the
 * assets folder, each in its own BitmapDrawable, then focuses the code field.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmpdrawable = null;
mostCurrent._activity.LoadLayout("layInputAct",mostCurrent.activityBA);
_bmpdrawable = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmpdrawable.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tick.png").getObject()));
mostCurrent._ibtnok.setIcon(anywheresoftware.b4a.keywords.Common.False,(Object)(_bmpdrawable.getObject()));
_bmpdrawable = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmpdrawable.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cross.png").getObject()));
mostCurrent._ibtnexit.setIcon(anywheresoftware.b4a.keywords.Common.False,(Object)(_bmpdrawable.getObject()));
mostCurrent._fledshorturl.RequestFocus();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Runs only when a callback sub name is set and is not the text null in any letter case.
if (anywheresoftware.b4a.keywords.Common.Not(_strcallbacksub.toLowerCase().equals("null")==false && _strcallbacksub.equals("")==false)==false) { 
// Only a pause caused by finishing notifies the caller; a pause from switching apps does not.
if (_userclosed == anywheresoftware.b4a.keywords.Common.True) { 
// A result already stored is kept: OK after a successful lookup, Fail after a failed attempt;
// otherwise EXIT is stored.
if (anywheresoftware.b4a.keywords.Common.Not(_mapret.ContainsKey((Object)("result")))) { 
_mapret.Put((Object)("result"),(Object)("EXIT"));
 };
// The whole map, including result_value after success, goes to the callback once this event has
// returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_objret,_strcallbacksub,(Object)(_mapret));
 };
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Each call starts a new resumable lookup at state 0 with the code as it reads now.
 */
public static void  _collectcredentials() throws Exception{
ResumableSub_CollectCredentials rsub = new ResumableSub_CollectCredentials(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the lookup. 0 decodes the code and sends the credentials query; 7 and 1 branch
 * on whether a benutzer row came back; 3 reports a wrong code; 5, 8 and 9 fetch dbip and dbip2 in
 * turn and fill the result. 6 always shows the input again before ending at -1.
 */
public static class ResumableSub_CollectCredentials extends BA.ResumableSub {
public ResumableSub_CollectCredentials(de.brivavo.actactivationcode parent) {
this.parent = parent;
}
de.brivavo.actactivationcode parent;
anywheresoftware.b4a.objects.collections.Map _actcoderesult = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_actcoderesult = new anywheresoftware.b4a.objects.collections.Map();
_actcoderesult.Initialize();
// The field text is trimmed first, so surrounding spaces do not break the 16-character length
// check.
_actcoderesult = _decodeactivationcode(parent.mostCurrent._fledshorturl.getText().trim());
anywheresoftware.b4a.keywords.Common.LogImpl("310158086","IP: "+BA.ObjectToString(_actcoderesult.Get((Object)("ip")))+"  Port: "+BA.ObjectToString(_actcoderesult.Get((Object)("port"))),0);
_querycredentials("http://"+BA.ObjectToString(_actcoderesult.Get((Object)("ip"))),(int)(BA.ObjectToNumber(_actcoderesult.Get((Object)("port")))),BA.ObjectToString(_actcoderesult.Get((Object)("token")))) ;
// The OK button stays disabled while waiting, which also stops _fledshorturl_enterpressed from
// starting a second lookup.
parent.mostCurrent._ibtnok.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._fledshorturl.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._lblinfo.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Execution leaves here and resumes at state 7 once a query callback or error path calls GoOn.
anywheresoftware.b4a.keywords.Common.WaitFor("goon", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// benutzer is present only when _parsecredentials saw exactly one row.
if (_mapresult.ContainsKey((Object)("benutzer"))) { 
this.state = 5;
}else {
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
_mapret.Put((Object)("result"),(Object)("Fail"));
// After a wrong code the activity stays open so the user can retry; state 6 shows the input again.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Aktivierungscode fehlerhaft"),BA.ObjectToCharSequence("Falsche Eingabe"),processBA);
 if (true) break;

case 5:
this.state = 6;
// The two system queries run one after the other because both write _systemvalue, which must be
// copied before the next query overwrites it.
_querysystem("http://"+BA.ObjectToString(_actcoderesult.Get((Object)("ip"))),(int)(BA.ObjectToNumber(_actcoderesult.Get((Object)("port")))),"dbip");
anywheresoftware.b4a.keywords.Common.WaitFor("goon", processBA, this, null);
this.state = 8;
return;
case 8:
this.state = 6;
_mapresult.Put((Object)("ip"),(Object)(_systemvalue));
_querysystem("http://"+BA.ObjectToString(_actcoderesult.Get((Object)("ip"))),(int)(BA.ObjectToNumber(_actcoderesult.Get((Object)("port")))),"dbip2");
anywheresoftware.b4a.keywords.Common.WaitFor("goon", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 6;
_mapresult.Put((Object)("ip2"),(Object)(_systemvalue));
_mapresult.Put((Object)("port"),(Object)(mostCurrent._mdlhelper._cstr(mostCurrent.activityBA,BA.ObjectToString(_actcoderesult.Get((Object)("port"))))));
// demo is the flag set by decoding: 0 for a transposed port, 1 for a plain one.
_mapresult.Put((Object)("demo"),_actcoderesult.Get((Object)("demo")));
// The collected map goes into the caller's map under result_value; finishing then triggers
// _activity_pause, which delivers it.
_mapret.Put((Object)("result_value"),(Object)(_mapresult.getObject()));
_mapret.Put((Object)("result"),(Object)("OK"));
parent.mostCurrent._activity.Finish();
 if (true) break;

case 6:
this.state = -1;
parent.mostCurrent._ibtnok.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._fledshorturl.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._lblinfo.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

            }
    }
}
}
/**
 * Shows the error message and raises GoOn, so a lookup waiting on a request resumes instead of
 * staying paused.
 */
public static String  _connectionabort(String _message) throws Exception{
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Fehler: "+_message),BA.ObjectToCharSequence(mostCurrent._starter._gvcolorred),processBA);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,actactivationcode.getObject(),"GoOn");
return "";
}
// Activation code: 8 hex chars IP, 4 chars port (shifted via transponiereHex unless demo), 4 chars token
public static anywheresoftware.b4a.objects.collections.Map  _decodeactivationcode(String _actcode) throws Exception{
String _demo = "";
String _token = "";
int _port = 0;
String _ip = "";
String _iphex = "";
String _ipdotted = "";
int _parsedport = 0;
String _transponiertport = "";
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _result = null;
// Any other length skips decoding and returns an empty ip, port 0, an empty token and an empty
// demo.
if (_actcode.length()==16) { 
try {
_iphex = _actcode.substring((int)(0),(int)(8));
_transponiertport = _actcode.substring((int)(8),(int)(12));
_token = _actcode.substring((int)(12),(int)(16));
if (_ishextransponiert(_transponiertport)) { 
_demo = "0";
_transponiertport = _transponierehex(_transponiertport);
 }else {
_demo = "1";
 };
// Base-16 parse of the four port characters; after transposition these should be plain hex digits.
_parsedport = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_transponiertport,(int)(16));
{
final int step8 = 2;
final int limit8 = (int)(6);
_i = (int)(0) ;
// i takes the values 0, 2, 4 and 6, each pair of hex digits becoming one decimal octet, with a dot
// after every octet but the last.
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
_ipdotted = _ipdotted+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_iphex.substring(_i,(int)(_i+2)),(int)(16)));
if (_i<6) { 
_ipdotted = _ipdotted+".";};
 }
};
// port and ip are only taken over when the whole code could be decoded
_port = _parsedport;
_ip = _ipdotted;
 } 
       catch (Exception e) {
			// On failure the token is cleared, while demo keeps any value already set.
			processBA.setLastException(e);
_token = "";
 };
 };
// All four keys are always present in the returned map, whatever the input.
_result = new anywheresoftware.b4a.objects.collections.Map();
_result.Initialize();
_result.Clear();
_result.Put((Object)("ip"),(Object)(_ip));
_result.Put((Object)("port"),(Object)(_port));
_result.Put((Object)("token"),(Object)(_token));
_result.Put((Object)("demo"),(Object)(_demo));
return _result;
}
public static String  _fledshorturl_enterpressed() throws Exception{
// Enter starts a lookup only while OK is enabled, so it cannot start a second one while a lookup
// is waiting.
if (mostCurrent._ibtnok.getEnabled()) { 
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_collectcredentials();
 };
return "";
}
public static String  _globals() throws Exception{
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._ibtnexit = new de.donmanfred.IconButtonWrapper();
mostCurrent._ibtnok = new de.donmanfred.IconButtonWrapper();
mostCurrent._fledshorturl = new anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper();
mostCurrent._lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _ibtnexit_click() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
}
public static String  _ibtnok_click() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_collectcredentials();
return "";
}
/**
 * Stores the callback target and parameter map, sets the title from Title and starts a fresh
 * _mapresult; it reads mostCurrent._activity, so it needs a created, current activity.
 */
public static String  _initialize(Object _actcallback,anywheresoftware.b4a.objects.collections.Map _actparams) throws Exception{
_mapret = _actparams;
_objret = _actcallback;
_strcallbacksub = BA.ObjectToString(_actparams.Get((Object)("CallBackSub")));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_actparams.Get((Object)("Title"))));
_mapresult.Initialize();
return "";
}
// A first character in g..v marks a port that was shifted by transponiereHex
public static boolean  _ishextransponiert(String _chexstring) throws Exception{
int _i = 0;
String _zchar = "";
{
final int step2 = 1;
final int limit2 = anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("v"));
_i = anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("g")) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
_zchar = "";
_zchar = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_i));
// Lowercasing first means Q..V also counts as transposed.
if (_chexstring.toLowerCase().substring((int)(0),(int)(1)).contains(_zchar)) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * With exactly one row, columns 0 to 3 give benutzer, kennwort, a Unix time turned into ticks and
 * formatted as enddate, and token. Zero or several rows add nothing, which sends the lookup into
 * its failure branch.
 */
public static String  _parsecredentials(de.brivavo.main._dbresult _dbres) throws Exception{
Object[] _rec = null;
long _ticks = 0L;
String _enddate = "";
if (_dbres.Rows.getSize()==1) { 
_rec = (Object[])(_dbres.Rows.Get((int)(0)));
_mapresult.Put((Object)("benutzer"),_rec[(int)(0)]);
_mapresult.Put((Object)("kennwort"),_rec[(int)(1)]);
_ticks = mostCurrent._dateutils._unixtimetoticks(mostCurrent.activityBA,BA.ObjectToLongNumber(_rec[(int)(2)]));
_enddate = mostCurrent._mdlhelper._calczeitstring2(mostCurrent.activityBA,_ticks,anywheresoftware.b4a.keywords.Common.True);
_mapresult.Put((Object)("enddate"),(Object)(_enddate));
_mapresult.Put((Object)("token"),_rec[(int)(3)]);
 };
// GoOn is raised on every outcome, so the waiting lookup never stays paused.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,actactivationcode.getObject(),"GoOn");
return "";
}
public static String  _parsesystem(de.brivavo.main._dbresult _dbres) throws Exception{
Object[] _rec = null;
// Anything but exactly one row leaves _systemvalue empty, so the stored ip or ip2 becomes empty.
if (_dbres.Rows.getSize()==1) { 
_rec = (Object[])(_dbres.Rows.Get((int)(0)));
_systemvalue = BA.ObjectToString(_rec[(int)(0)]);
 }else {
_systemvalue = "";
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,actactivationcode.getObject(),"GoOn");
return "";
}
public static String  _process_globals() throws Exception{
_mapret = new anywheresoftware.b4a.objects.collections.Map();
_objret = new Object();
_mapresult = new anywheresoftware.b4a.objects.collections.Map();
_strcallbacksub = "";
_activationhandler = new de.brivavo.clsactivationcode();
_systemvalue = "";
return "";
}
public static String  _querycredentials(String _serveradr,int _serverport,String _token) throws Exception{
String[] _partoken = null;
de.brivavo.main._dbcommand _dbcmd = null;
// The shared handler is re-initialized with the server on every query, so the latest call decides
// where requests go.
_activationhandler._initialize(processBA,_serveradr,_serverport);
_partoken = new String[(int)(0)];
java.util.Arrays.fill(_partoken,"");
// The token with % appended is the single parameter of the getcredentials command.
_partoken = new String[]{_token+"%"};
_dbcmd = new de.brivavo.main._dbcommand();
_dbcmd.Initialize();
_dbcmd.Name = "getcredentials";
_dbcmd.Parameters = (Object[])(_partoken);
try {
// If sending throws, GoOn is raised at once so the lookup continues into its failure branch.
_activationhandler._reqmanager._executequery(_dbcmd,(int)(0),"getcredentials");
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,actactivationcode.getObject(),"GoOn");
 };
return "";
}
public static String  _querysystem(String _serveradr,int _serverport,String _key) throws Exception{
String[] _parkey = null;
de.brivavo.main._dbcommand _dbcmd = null;
_activationhandler._initialize(processBA,_serveradr,_serverport);
_parkey = new String[(int)(0)];
java.util.Arrays.fill(_parkey,"");
// The key, dbip or dbip2, is the single parameter of getsystem.
_parkey = new String[]{_key};
_dbcmd = new de.brivavo.main._dbcommand();
_dbcmd.Initialize();
_dbcmd.Name = "getsystem";
_dbcmd.Parameters = (Object[])(_parkey);
try {
_activationhandler._reqmanager._executequery(_dbcmd,(int)(0),"getsystem");
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,actactivationcode.getObject(),"GoOn");
 };
return "";
}
/**
 * Has no body; calling it through CallSubDelayed is what resumes a pending Wait For on GoOn.
 */
public static void  _goon() throws Exception{
}
// Shifts 0-9 <-> g-p, a-f <-> q-v and A-F <-> Q-V; other characters are dropped
public static String  _transponierehex(String _chexstring) throws Exception{
String _neuerhexstring = "";
int _i = 0;
int _ziffer = 0;
_neuerhexstring = "";
{
final int step3 = 1;
// For an empty string the limit is -1, the loop never runs, and an empty string is returned.
final int limit3 = (int)(_chexstring.length()-1);
_i = (int)(0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_ziffer = 0;
_ziffer = anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_chexstring.substring(_i,(int)(_i+1))));
if (_ziffer>=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("0")) && _ziffer<=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("9"))) { 
_neuerhexstring = _neuerhexstring+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ziffer+anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("g"))-anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("0"))));
 }else 
{ if (_ziffer>=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("a")) && _ziffer<=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("f"))) { 
_neuerhexstring = _neuerhexstring+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ziffer+anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("q"))-anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("a"))));
 }else 
{ if (_ziffer>=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("A")) && _ziffer<=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("F"))) { 
_neuerhexstring = _neuerhexstring+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ziffer+anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("Q"))-anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("A"))));
 }else 
{ if (_ziffer>=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("g")) && _ziffer<=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("p"))) { 
_neuerhexstring = _neuerhexstring+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ziffer+anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("0"))-anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("g"))));
 }else 
{ if (_ziffer>=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("q")) && _ziffer<=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("v"))) { 
_neuerhexstring = _neuerhexstring+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ziffer+anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("a"))-anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("q"))));
 }else 
{ if (_ziffer>=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("Q")) && _ziffer<=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("V"))) { 
_neuerhexstring = _neuerhexstring+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ziffer+anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("A"))-anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("Q"))));
 }}}}}}
 }
};
return _neuerhexstring;
}
}
