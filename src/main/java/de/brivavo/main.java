/*
 * Drives the app's start screen as an Android activity run by the B4A runtime. The lifecycle
 * callbacks create a process-wide BA and, once the first layout pass has a size, a per-activity
 * BA, then raise activity_create and activity_resume into the static handlers below. On every
 * resume those handlers rebuild four icon buttons: each button's tag holds a map of two drawables
 * plus a blink state, _disable_buttons decides which buttons are enabled or blinking, and a 500 ms
 * timer swaps the icons of blinking ones. Clicks start resumable subs that show messages, wait for
 * their answers and open other screens through CallSubDelayed3 with a callback name that leads
 * back here. Shared state lives in static fields and in _starter._appdata, which every handler
 * reaches through mostCurrent.
 */
package de.brivavo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. It is set in onCreate and onResume and cleared
	 * in onPause unless dontPause is set, so the static handlers reach views only through it.
	 */
	public static main mostCurrent;
	/**
	 * Set once the first measured layout has been handled. WaitForLayout stops polling as soon as
	 * it is true, and onCreate resets it for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed as the
	 * FirstTime flag and also makes the shell event fire only once.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so each module's process globals are created only once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * A paused instance that was not finishing. A later onCreate finishes it if it is a different
     * object, and the reference is weak so it does not keep that activity alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked running and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Lazily cached result of looking up the activity_keypress handler; null means it has not been
     * looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Record type with an initialized flag, a tag, a column map and a row list. Initialize creates
 * empty collections, and toString prints the fields through BA.TypeToString.
 */
public static class _dbresult{
public boolean IsInitialized;
public Object Tag;
public anywheresoftware.b4a.objects.collections.Map Columns;
public anywheresoftware.b4a.objects.collections.List Rows;
public void Initialize() {
IsInitialized = true;
Tag = new Object();
Columns = new anywheresoftware.b4a.objects.collections.Map();
Rows = new anywheresoftware.b4a.objects.collections.List();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Record type holding a command name and its parameter array. Initialize sets an empty name and an
 * empty array.
 */
public static class _dbcommand{
public boolean IsInitialized;
public String Name;
public Object[] Parameters;
public void Initialize() {
IsInitialized = true;
Name = "";
Parameters = new Object[]{};
for (int i = 0;i < Parameters.length;i++) {
Parameters[i] = new Object();
}
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Process-wide timer. It is created in _process_globals and initialized in _activity_create
	 * with a 500 ms interval and the event prefix BlinkTimer.
	 */
	public static anywheresoftware.b4a.objects.Timer _blinktimer = null;
	public de.donmanfred.IconButtonWrapper _ibtnsync = null;
	public de.donmanfred.IconButtonWrapper _ibtnsettp1 = null;
	public de.donmanfred.IconButtonWrapper _ibtnsettings = null;
	public de.donmanfred.IconButtonWrapper _ibtnbuchung = null;
	public de.donmanfred.IconButtonWrapper _ibtnbalance = null;
	public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblversion = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _ivlogo = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblsyncdate = null;
	/**
	 * Each of these four maps becomes the tag of one button in _init_buttons. It holds the enabled
	 * drawable under "1", the disabled one under "0" and the blink state under "blink".
	 */
	public anywheresoftware.b4a.objects.collections.Map _mibtnsync = null;
	public anywheresoftware.b4a.objects.collections.Map _mibtnbuchung = null;
	public anywheresoftware.b4a.objects.collections.Map _mibtnbalance = null;
	public anywheresoftware.b4a.objects.collections.Map _mibtnsettp1 = null;
	public b4a.example.dateutils _dateutils = null;
	public de.brivavo.actbuchung _actbuchung = null;
	public de.brivavo.actsync _actsync = null;
	public de.brivavo.actsetup _actsetup = null;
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

/**
 * Runs the _process_globals of every listed module in order, once per process. Any checked failure
 * is rethrown unchecked, so creation does not go on with half-built globals.
 */
public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
	        main.processGlobalsRun = true;
			try {
		b4a.example.dateutils._process_globals();
		main._process_globals();
		de.brivavo.actbuchung._process_globals();
		de.brivavo.actsync._process_globals();
		de.brivavo.actsetup._process_globals();
		de.brivavo.actactivationcode._process_globals();
		de.brivavo.actqr._process_globals();
		de.brivavo.mdlcrypt._process_globals();
		de.brivavo.mdlhelper._process_globals();
		de.brivavo.actbrowsebuchung._process_globals();
		de.brivavo.actcamera._process_globals();
		de.brivavo.actlastbewegungen._process_globals();
		de.brivavo.actphotoviewer._process_globals();
		de.brivavo.actsaldo._process_globals();
		de.brivavo.actselecttp._process_globals();
		de.brivavo.actsignatur._process_globals();
		de.brivavo.actuserlist._process_globals();
		de.brivavo.mdldemo._process_globals();
		de.brivavo.starter._process_globals();
		de.brivavo.httputils2service._process_globals();
		
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
}
private static void initializeGlobals() {
		// Raises the "globals" event, which runs _globals and gives this instance fresh view
		// wrappers and icon maps before the layout is loaded.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
/**
 * On the first creation this builds the process BA; otherwise it finishes an older, different
 * instance. It then installs an empty layout and waits for its size before raising any B4A event.
 */
public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
   		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "de.brivavo", "de.brivavo.main");
			processBA.loadHtSubs(this.getClass());
	        // The display density is recorded once per process for the layout code.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has raised the create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is false, so the title bar is always removed; requestFeature has to run
		// before setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		// Drops the shared reference to an older activity BA until afterFirstLayout stores the new
		// one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true, the layout wait is started here after 5 ms.
        // Otherwise this method schedules nothing itself, and wl is handed to the helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then pins the layout params
	 * to the measured size and continues creation exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means no layout pass has happened yet, so the check is re-posted
			// instead of blocking.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before calling afterFirstLayout so that any poll still queued returns at once.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the activity BA and its wrapper, runs the process and instance globals, then raises
	 * activity_create followed by activity_resume. The current-instance checks stop the work if a
	 * newer instance has replaced this one in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "de.brivavo", "de.brivavo.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
		// View ids restart from zero for each new activity layout.
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
        // Only in shell mode: SHELL is raised once per process, and CREATE hands the runtime
        // objects over before the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "de.brivavo.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        // Globals must exist before this event, because _activity_create loads the layout into the
        // wrapper fields that _globals created.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have let another instance become current, so resume is raised
		// only if this one still is.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection because the method does not exist before API 11; failures are
        // only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu entries added before the options menu is built; onCreateOptionsMenu turns them
	 * into real items.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists.
            // Reflection is used so that a platform without ActionBar only prints the exception.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false shows no menu when no items were added.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises <eventName>_click, with the event name lower-cased and the item
			// title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the item with this fixed id is treated as the home click; every other item goes to the
    // default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true so the menu is shown, whatever the hook does.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when the B4A code defines a handler for it.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	
 /**
  * Passed as the caller in the CallSubDelayed3 calls below, so the opened screen can call back
  * into this activity.
  */
 public static Class<?> getObject() {
		return main.class;
	}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// raiseEventFromUI delivers the event, and the listener always reports the click as
			// handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Hooks get the first chance. After them comes the keypress handler, whose existence is
        // looked up once and cached.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and newer the back key is consumed right away, and the keypress event is
            // posted to run after this callback returns.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys run the handler synchronously, so its result decides whether the key
                // is consumed.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
 	}
    
    /**
     * Runs the activity_keypress handler either posted (for the back key) or directly; kc is used
     * only on the posted path.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result consumes the key. A false result on the back key closes the
            // activity here, and false on any other key falls through to the default handling.
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;   
        }
        
    }
	 @Override 
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same scheme as onKeyDown for key release, but without the delayed path: null or true
        // from activity_keyup consumes the event.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the intent that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early if creation never finished or a newer instance is current, so only the
        // live instance raises activity_pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            // Pause clears mostCurrent, which isAnyActivityVisible and the static handlers check.
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so a recreated activity can finish
        // it in onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the weak reference so a later onCreate does not try to finish a destroyed
		// instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
@Override 
	public void onResume() {
		super.onResume();
        // Resume posts the event instead of raising it inline, and the posted message runs only if
        // this instance is still current by then.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a queued message does not keep a replaced instance alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// The check runs before unpausing and again before raising the event, so a message for
			// an instance that is no longer current does nothing.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent == null || mostCurrent != activity.get())
			    return;
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to the process BA first; the hook receives only the request and result codes,
		// not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult event per requested permission, with true when its
        // grant result is 0.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

/**
 * Reads the current-instance field of each of the fourteen listed activities with a
 * non-short-circuit or; the result is true when at least one of them is non-null.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (actbuchung.mostCurrent != null);
vis = vis | (actsync.mostCurrent != null);
vis = vis | (actsetup.mostCurrent != null);
vis = vis | (actactivationcode.mostCurrent != null);
vis = vis | (actqr.mostCurrent != null);
vis = vis | (actbrowsebuchung.mostCurrent != null);
vis = vis | (actcamera.mostCurrent != null);
vis = vis | (actlastbewegungen.mostCurrent != null);
vis = vis | (actphotoviewer.mostCurrent != null);
vis = vis | (actsaldo.mostCurrent != null);
vis = vis | (actselecttp.mostCurrent != null);
vis = vis | (actsignatur.mostCurrent != null);
vis = vis | (actuserlist.mostCurrent != null);
return vis;}

/**
 * Loads the "Main" layout, which fills the view fields, shows the app version and prepares the
 * blink timer. On the first creation in the process it also shows the demo notice (in demo mode
 * only) and the licence info. The buttons are built later, in _activity_resume.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
mostCurrent._lblversion.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblversion.setText(BA.ObjectToCharSequence("Ver. "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()));
mostCurrent._lblversion.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The event prefix ties the ticks to _blinktimer_tick. The timer stays off until _disable_buttons
// enables it.
_blinktimer.Initialize(processBA,"BlinkTimer",(long)(500));
if (_firsttime) { 
if (mostCurrent._starter._appdata._getdemoapp()) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Sie befinden sich im DEMO-Modus dieser App.\n\nEs wurden einige Ladungstr\u00e4ger und Tauschpartner als Beispiel angelegt.\n\nDurch bet\u00e4tigen einer Schlatfl\u00e4chen erhalten Sie eine Erkl\u00e4rung der Funktion."),BA.ObjectToCharSequence("DEMO-Modus"),processBA);
 };
_showlicenceinfo();
 };
return "";
}
/**
 * Stops the blinking while the screen is paused; _activity_resume can restart it through
 * _init_buttons.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_blinktimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _activity_resume() throws Exception{
// The locked partner is applied first because _init_buttons reads the main partner key to decide
// which buttons to enable.
_setlockedtp();
_init_buttons();
// The choice of logo asset also shows demo mode visually.
if (mostCurrent._starter._appdata._getdemoapp()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._ivlogo.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo_main_demo.png").getObject()));
 }else {
mostCurrent._ivlogo.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo_main.png").getObject()));
 };
return "";
}
/**
 * Stops the timer and clears the tag of every icon button in panel1. It is the first step of
 * _init_buttons, before new icon maps are attached as tags.
 */
public static String  _blinkoff() throws Exception{
de.donmanfred.IconButtonWrapper _btn = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _vw = null;
try {
_blinktimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btn = new de.donmanfred.IconButtonWrapper();
_vw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList views = mostCurrent._panel1;
final int viewCount = views.getSize()
;int index = 0;
;
for (; index < viewCount;index++){
_vw = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(views.Get(index)));
if ((anywheresoftware.b4a.keywords.Common.GetType(_vw.getObject())).contains("IconButton")) { 
_btn = (de.donmanfred.IconButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new de.donmanfred.IconButtonWrapper(), (com.phillipcalvin.iconbutton.IconButton)(_vw.getObject()));
if (_btn.getTag()== null || _btn.getTag().equals((Object)("blink"))) { 
_btn.setTag(anywheresoftware.b4a.keywords.Common.Null);
 }else {
_btn.setBackground((android.graphics.drawable.Drawable)(_btn.getTag()));
_btn.setTag(anywheresoftware.b4a.keywords.Common.Null);
 };
 };
 }
};
 } 
       catch (Exception e) {
			// Any failure is recorded as the last exception and logged, so the caller goes on
			// building the buttons.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("3458770",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Advances every icon button in panel1 whose blink state is "1" or "0" by one half-cycle. The
 * timer is disabled during the walk and re-enabled afterwards, so the next tick comes a full
 * interval later.
 */
public static String  _blinktimer_tick() throws Exception{
de.donmanfred.IconButtonWrapper _btn = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _vw = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
String _sblink = "";
_blinktimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btn = new de.donmanfred.IconButtonWrapper();
_vw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_sblink = "";
{
final anywheresoftware.b4a.BA.IterableList views = mostCurrent._panel1;
final int viewCount = views.getSize()
;int index = 0;
;
for (; index < viewCount;index++){
_vw = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(views.Get(index)));
if ((anywheresoftware.b4a.keywords.Common.GetType(_vw.getObject())).contains("IconButton")) { 
_btn = (de.donmanfred.IconButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new de.donmanfred.IconButtonWrapper(), (com.phillipcalvin.iconbutton.IconButton)(_vw.getObject()));
// only buttons whose tag holds an icon map take part in blinking
if (_btn.getTag()!= null && (anywheresoftware.b4a.keywords.Common.GetType(_btn.getTag())).contains("MyMap")) { 
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_btn.getTag()));
// The state flips on each tick: "1" becomes "0" and shows the "1" drawable, while "0" becomes "1"
// and shows the "0" drawable, so a blinking button changes its icon every 500 ms. The value "n"
// set by _init_buttons leaves the button untouched.
_sblink = BA.ObjectToString(_mymap.Get((Object)("blink")));
if ((_sblink).equals("1")) { 
_mymap.Put((Object)("blink"),(Object)("0"));
_btn.setIcon(anywheresoftware.b4a.keywords.Common.False,(android.graphics.drawable.Drawable)(_mymap.Get((Object)("1"))));
 }else if((_sblink).equals("0")) { 
_mymap.Put((Object)("blink"),(Object)("1"));
_btn.setIcon(anywheresoftware.b4a.keywords.Common.False,(android.graphics.drawable.Drawable)(_mymap.Get((Object)("0"))));
 };
 };
 };
 }
};
_blinktimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Called back by the booking screen with its result map. It runs as a resumable sub because it may
 * wait for message boxes.
 */
public static void  _buchung_return(anywheresoftware.b4a.objects.collections.Map _mapresult) throws Exception{
ResumableSub_Buchung_Return rsub = new ResumableSub_Buchung_Return(null,_mapresult);
rsub.resume(processBA, null);
}
/**
 * Resumable subs keep their locals as fields and their position in state. resume runs cases until
 * a WaitFor returns; the next resume, carrying the event's result array, continues at the saved
 * state, and state -1 ends the sub. parent is passed as null, so views are reached through the
 * static mostCurrent.
 */
public static class ResumableSub_Buchung_Return extends BA.ResumableSub {
public ResumableSub_Buchung_Return(de.brivavo.main parent,anywheresoftware.b4a.objects.collections.Map _mapresult) {
this.parent = parent;
this._mapresult = _mapresult;
}
de.brivavo.main parent;
anywheresoftware.b4a.objects.collections.Map _mapresult;
int _result = 0;
anywheresoftware.b4a.phone.Phone.PhoneIntents _p = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 18;
// A "kopf_key" entry marks a stored booking: a toast appears, the total counter goes up, and demo
// mode explains where the pending count is shown. Without that entry, demo mode offers to open the
// help page.
if (_mapresult.ContainsKey((Object)("kopf_key"))) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Buchung erfolgreicht erfasst"),anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._starter._appdata._addtotalbuchungen();
if (true) break;

case 4:
this.state = 7;
if (parent.mostCurrent._starter._appdata._getdemoapp()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Wunderbar!\nDie anzahl der gespeicherten Buchungen werden in der Schaltfl\u00e4che f\u00fcr die Synchronisation in dem roten kreis angezeigt.\nSobald eine Netzerkverbindung zur zentralen Datenbank besteht, sollten die Buchungen \u00fcbertragen werden."),BA.ObjectToCharSequence("Buchung durchgef\u00fchrt"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 19;
return;
case 19:
this.state = 7;
// The first message's answer is not used; the second hint follows as soon as the first box closes.
_result = (Integer) result[0];
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Um Die gespeicherten Buchungen anzuzeigen oder zu bearbeiten, bet\u00e4tigen sie die Buchungsschaltfl\u00e4che mit einem langen Klick."),BA.ObjectToCharSequence("Buchung bearbeiten"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 20;
return;
case 20:
this.state = 7;
if (true) break;

case 7:
this.state = 18;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 17;
if (parent.mostCurrent._starter._appdata._getdemoapp()) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Ben\u00f6tigen Sie n\u00e4here Informationen f\u00fcr einen Buchungsvorgang?"),BA.ObjectToCharSequence("Buchung NICHT erfasst"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 21;
return;
case 21:
this.state = 13;
_result = (Integer) result[0];
if (true) break;

case 13:
this.state = 16;
// Only the positive answer opens the starter module's help URL in a browser; any other answer ends
// the sub.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_p = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_p.OpenBrowser(parent.mostCurrent._starter._gvurlhelp)));
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = -1;
if (true) break;

            }
       }
    }
}
/**
 * Decides, after _init_buttons has enabled all four buttons, which ones stay usable and which
 * blink. With valid settings all four are disabled first and then re-enabled step by step. Without
 * valid settings only the timer is started, and outside demo mode all four stay disabled.
 */
public static String  _disable_buttons() throws Exception{
if (mostCurrent._starter._appdata._appsttngs._validsettings()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._ibtnsync.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ibtnbuchung.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ibtnbalance.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ibtnsettp1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Only a token of exactly 8 characters counts. Any other length re-enables just the sync button
// and makes it blink.
if (mostCurrent._starter._appdata._appsttngs._getmobiletoken().length()==8) { 
mostCurrent._ibtnsync.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// With no partners loaded, the sync button blinks. With partners, the main-partner button is
// enabled unless a partner is locked, and booking and balance are enabled only once the main
// partner has a nonzero key; otherwise the main-partner button blinks.
if (mostCurrent._starter._appdata._coltp.getSize()>0) { 
if (mostCurrent._starter._appdata._appsttngs._getlockedtp()==0) { 
mostCurrent._ibtnsettp1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// Example: valid settings, an 8-character token, three partners, no lock and a main key of 0 leave
// sync and main-partner enabled, make main-partner blink, and keep booking and balance disabled.
if (mostCurrent._starter._appdata._maintp._getkey()==0) { 
mostCurrent._mibtnsettp1.Put((Object)("blink"),(Object)("1"));
_blinktimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._ibtnbuchung.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ibtnbalance.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
mostCurrent._mibtnsync.Put((Object)("blink"),(Object)("1"));
_blinktimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
mostCurrent._ibtnsync.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mibtnsync.Put((Object)("blink"),(Object)("1"));
_blinktimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
_blinktimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// In demo mode the four buttons keep the enabled state that _init_buttons gave them.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._starter._appdata._getdemoapp())) { 
mostCurrent._ibtnsync.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ibtnbuchung.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ibtnbalance.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ibtnsettp1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Applies the look after _disable_buttons. Each icon button gets the map drawable whose key, "1"
 * or "0", comes from _myiif on its enabled flag, plus a dark or light background chosen the same
 * way. The chosen color comes back as text and is parsed back to an int.
 */
public static String  _facing_buttons() throws Exception{
String _s = "";
mostCurrent._ibtnsync.setIcon(anywheresoftware.b4a.keywords.Common.False,(android.graphics.drawable.Drawable)(mostCurrent._mibtnsync.Get((Object)(mostCurrent._mdlhelper._myiif(mostCurrent.activityBA,mostCurrent._ibtnsync.getEnabled(),"1","0")))));
mostCurrent._ibtnsync.setBackgroundColor((int)(Double.parseDouble(mostCurrent._mdlhelper._myiif(mostCurrent.activityBA,mostCurrent._ibtnsync.getEnabled(),BA.NumberToString(mostCurrent._starter._gvcolorbuttondark),BA.NumberToString(mostCurrent._starter._gvcolorbuttonlight)))));
// Shows the last sync date from the app data as plain text.
mostCurrent._lblsyncdate.setText(BA.ObjectToCharSequence(mostCurrent._starter._appdata._getsyncdate()));
mostCurrent._lblsyncdate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._ibtnsettings.setIcon(anywheresoftware.b4a.keywords.Common.False,_getbitmapdrawable(_getscaledbitmap("gears_1.png")).getObject());
mostCurrent._ibtnsettings.setBackgroundColor(mostCurrent._starter._gvcolorbuttondark);
mostCurrent._ibtnbuchung.setIcon(anywheresoftware.b4a.keywords.Common.False,(android.graphics.drawable.Drawable)(mostCurrent._mibtnbuchung.Get((Object)(mostCurrent._mdlhelper._myiif(mostCurrent.activityBA,mostCurrent._ibtnbuchung.getEnabled(),"1","0")))));
mostCurrent._ibtnbuchung.setBackgroundColor((int)(Double.parseDouble(mostCurrent._mdlhelper._myiif(mostCurrent.activityBA,mostCurrent._ibtnbuchung.getEnabled(),BA.NumberToString(mostCurrent._starter._gvcolorbuttondark),BA.NumberToString(mostCurrent._starter._gvcolorbuttonlight)))));
mostCurrent._ibtnbalance.setIcon(anywheresoftware.b4a.keywords.Common.False,(android.graphics.drawable.Drawable)(mostCurrent._mibtnbalance.Get((Object)(mostCurrent._mdlhelper._myiif(mostCurrent.activityBA,mostCurrent._ibtnbalance.getEnabled(),"1","0")))));
mostCurrent._ibtnbalance.setBackgroundColor((int)(Double.parseDouble(mostCurrent._mdlhelper._myiif(mostCurrent.activityBA,mostCurrent._ibtnbalance.getEnabled(),BA.NumberToString(mostCurrent._starter._gvcolorbuttondark),BA.NumberToString(mostCurrent._starter._gvcolorbuttonlight)))));
mostCurrent._ibtnsettp1.setIcon(anywheresoftware.b4a.keywords.Common.False,(android.graphics.drawable.Drawable)(mostCurrent._mibtnsettp1.Get((Object)(mostCurrent._mdlhelper._myiif(mostCurrent.activityBA,mostCurrent._ibtnsettp1.getEnabled(),"1","0")))));
mostCurrent._ibtnsettp1.setBackgroundColor((int)(Double.parseDouble(mostCurrent._mdlhelper._myiif(mostCurrent.activityBA,mostCurrent._ibtnsettp1.getEnabled(),BA.NumberToString(mostCurrent._starter._gvcolorbuttondark),BA.NumberToString(mostCurrent._starter._gvcolorbuttonlight)))));
mostCurrent._ibtnsettp1.setTextColor(mostCurrent._starter._gvcolortextlight);
mostCurrent._ibtnsettp1.setIconPadding(anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(30)));
// Label of the main-partner button: the trimmed short name, or else the trimmed first name line,
// in brackets. For example, a short name of " Lager " gives "[Lager]". With key 0, or with both
// fields blank, the label is empty.
_s = "";
if (mostCurrent._starter._appdata._maintp._getkey()>0) { 
if ((mostCurrent._starter._appdata._maintp._getkurzbez().trim()).equals("") == false) { 
_s = mostCurrent._starter._appdata._maintp._getkurzbez().trim();
 }else if((mostCurrent._starter._appdata._maintp._getbez1().trim()).equals("") == false) { 
_s = mostCurrent._starter._appdata._maintp._getbez1().trim();
 };
if ((_s).equals("") == false) { 
_s = "["+_s+"]";};
 };
mostCurrent._ibtnsettp1.setText(_s);
return "";
}
/**
 * Wraps the bitmap's underlying Bitmap in a new BitmapDrawable for use as a button icon.
 */
public static anywheresoftware.b4a.objects.drawable.BitmapDrawable _getbitmapdrawable(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpw) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _iw = null;
_iw = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_iw.Initialize((android.graphics.Bitmap)(_bmpw.getObject()));
return _iw;
}
/**
 * Loads an asset and scales it to fit the space left by the logo. In landscape the target is half
 * of (panel height minus 10% of width minus the logo's bottom edge); in portrait it is a quarter
 * of (panel height minus logo height), less 10% of height. Example in portrait: panel 1600, logo
 * 400 and 10% of height 180 give 1200/4 - 180 = 120, so an asset 96 px high gets the factor 120 /
 * (96 * 1.25) = 1.0 and keeps its size.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getscaledbitmap(String _filename) throws Exception{
double _ih = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpw = null;
float _ds = 0f;
_ih = 0;
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height) { 
_ih = (double)(mostCurrent._panel1.getHeight()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)-(mostCurrent._ivlogo.getTop()+mostCurrent._ivlogo.getHeight()));
_ih = _ih/(double)2;
 }else {
_ih = (double)(mostCurrent._panel1.getHeight()-mostCurrent._ivlogo.getHeight());
_ih = _ih/(double)4-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA);
 };
_bmpw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpw = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename);
// the target height is truncated to whole pixels before scaling
_ds = (float) ((int) _ih/(double)(_bmpw.getHeight()*1.25));
// Width and height use the same factor, so the aspect ratio is kept. Because of the 1.25 divisor,
// the icon ends at 80% of the computed height.
_bmpw = _bmpw.Resize((float) (_bmpw.getWidth()*_ds),(float) (_bmpw.getHeight()*_ds),anywheresoftware.b4a.keywords.Common.True);
return _bmpw;
}
/**
 * Runs for each new instance through the "globals" event, replacing the wrappers and maps so
 * nothing from a previous instance is reused.
 */
public static String  _globals() throws Exception{
mostCurrent._ibtnsync = new de.donmanfred.IconButtonWrapper();
mostCurrent._ibtnsettp1 = new de.donmanfred.IconButtonWrapper();
mostCurrent._ibtnsettings = new de.donmanfred.IconButtonWrapper();
mostCurrent._ibtnbuchung = new de.donmanfred.IconButtonWrapper();
mostCurrent._ibtnbalance = new de.donmanfred.IconButtonWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblversion = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ivlogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblsyncdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mibtnsync = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._mibtnbuchung = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._mibtnbalance = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._mibtnsettp1 = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Opens the partner picker for a balance query once a main partner and at least one entry in
 * _collt exist; SelectSaldoTP2_Return is named as the callback.
 */
public static void  _ibtnbalance_click() throws Exception{
ResumableSub_ibtnBalance_Click rsub = new ResumableSub_ibtnBalance_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ibtnBalance_Click extends BA.ResumableSub {
public ResumableSub_ibtnBalance_Click(de.brivavo.main parent) {
this.parent = parent;
}
de.brivavo.main parent;
anywheresoftware.b4a.objects.collections.Map _mapx = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// A missing main partner or an empty _collt shows a message. After the message closes, the sub
// ends without opening the picker.
if (parent.mostCurrent._starter._appdata._maintp._getkey()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Legen Sie bitte einen Haupt-Tauchpartner fest!"),BA.ObjectToCharSequence("Keine Saldoabfrage m\u00f6glich"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 4;
return;

case 4:
this.state = 7;
if (parent.mostCurrent._starter._appdata._collt.getSize()==0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Sie ben\u00f6tigen mindestens einen Ladungstr\u00e4ger!"),BA.ObjectToCharSequence("Keine Saldoabfrage m\u00f6glich"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 7;
return;

case 7:
this.state = 10;
if (parent.mostCurrent._starter._appdata._getdemoapp()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Hier k\u00f6nnen Sie sich die Salden zum zeitpunkt der letzten Synchronisation anzeigen lassen.\nW\u00e4hlen Sie im n\u00e4chsten Schritt einen Tauschpartner, von dem Sie die Salden einsehen m\u00f6chten."),BA.ObjectToCharSequence("Salden anzeigen"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
_mapx = new anywheresoftware.b4a.objects.collections.Map();
_mapx.Initialize();
_mapx.Put((Object)("Title"),(Object)("Tauschpartner w\u00e4hlen"));
// The main partner's key goes in as excluded_tp.
_mapx.Put((Object)("excluded_tp"),(Object)(parent.mostCurrent._starter._appdata._maintp._getkey()));
_mapx.Put((Object)("CallBackSub"),(Object)("SelectSaldoTP2_Return"));
// CallSubDelayed3 starts the picker activity if needed and then calls its Initialize with the
// caller class and this map.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(parent.mostCurrent._actselecttp.getObject()),"Initialize",(Object)(main.getObject()),(Object)(_mapx));
if (true) break;

            }
       }
    }
}
/**
 * Same checks as the balance button, then up to two demo hints, then the partner picker with
 * SelectBuchungTP2_Return as the callback.
 */
public static void  _ibtnbuchung_click() throws Exception{
ResumableSub_ibtnBuchung_Click rsub = new ResumableSub_ibtnBuchung_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ibtnBuchung_Click extends BA.ResumableSub {
public ResumableSub_ibtnBuchung_Click(de.brivavo.main parent) {
this.parent = parent;
}
de.brivavo.main parent;
anywheresoftware.b4a.objects.collections.Map _mapx = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (parent.mostCurrent._starter._appdata._maintp._getkey()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Legen Sie bitte einen Haupt-Tauchpartner fest!"),BA.ObjectToCharSequence("Keine Buchung m\u00f6glich"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 4;
return;

case 4:
this.state = 7;
if (parent.mostCurrent._starter._appdata._collt.getSize()==0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Sie ben\u00f6tigen mindestens einen Ladungstr\u00e4ger!"),BA.ObjectToCharSequence("Keine Buchung m\u00f6glich"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 7;
return;

case 7:
this.state = 10;
if (parent.mostCurrent._starter._appdata._getdemoapp()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Diese Schaltfl\u00e4che hat zwei Funktionen\n\n- kurzer Klick:\nbuchen von Lademittelbewegungen.\n\n- langer Klick:\nerneutes bearbeiten bzw. betrachten der lokale gespeicherten Buchungen."),BA.ObjectToCharSequence("Buchung durchf\u00fchren"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Versuchen Sie nun eine Lademittelbewegung zu erfassen.\nW\u00e4hlen Sie im n\u00e4chsten Schritt einen Tauschpartner, welcher mit dem Haupt-Tauschpartner Lademittel austauscht"),BA.ObjectToCharSequence("Buchung durchf\u00fchren"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 14;
return;
case 14:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
_mapx = new anywheresoftware.b4a.objects.collections.Map();
_mapx.Initialize();
_mapx.Put((Object)("Title"),(Object)("Tauschpartner w\u00e4hlen"));
_mapx.Put((Object)("excluded_tp"),(Object)(parent.mostCurrent._starter._appdata._maintp._getkey()));
_mapx.Put((Object)("CallBackSub"),(Object)("SelectBuchungTP2_Return"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(parent.mostCurrent._actselecttp.getObject()),"Initialize",(Object)(main.getObject()),(Object)(_mapx));
if (true) break;

            }
       }
    }
}
/**
 * Opens the saved-bookings browser. When there are no bookings, demo mode can first create dummy
 * bookings.
 */
public static void  _ibtnbuchung_longclick() throws Exception{
ResumableSub_ibtnBuchung_LongClick rsub = new ResumableSub_ibtnBuchung_LongClick(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ibtnBuchung_LongClick extends BA.ResumableSub {
public ResumableSub_ibtnBuchung_LongClick(de.brivavo.main parent) {
this.parent = parent;
}
de.brivavo.main parent;
int _result = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapx = null;
int step;
int limit;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 32;
if (parent.mostCurrent._starter._appdata._getbuchungencount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 31;
// Demo mode with a main partner asks whether to generate demo bookings. Otherwise a toast says
// there are none and the sub ends.
if (parent.mostCurrent._starter._appdata._getdemoapp() && parent.mostCurrent._starter._appdata._maintp._getkey()!=0) { 
this.state = 6;
}else {
this.state = 30;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Es sind keine Buchungen vorhanden.\nDa Sie sich im DEMO-Modus befinden k\u00f6nnen ein paar Dummy-Buchungen generiert werden. Ok?"),BA.ObjectToCharSequence("DEMO-Buchungen generieren?"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 33;
return;
case 33:
this.state = 7;
_result = (Integer) result[0];
if (true) break;

case 7:
this.state = 28;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 9;
}else {
this.state = 27;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
// Generation needs at least two partners and one entry in _collt; with fewer, the sub ends
// silently before creating anything.
if (parent.mostCurrent._starter._appdata._coltp.getSize()<2) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
return;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 21;
if (parent.mostCurrent._starter._appdata._collt.getSize()<1) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
return;

case 21:
this.state = 22;
if (true) break;

case 22:
// generate 30 dummy bookings
this.state = 25;
step = 1;
limit = (int) (30);
_i = (int) (1) ;
this.state = 34;
if (true) break;

case 34:
this.state = 25;
// With step 1 and limit 30, _i runs from 1 to 30, so exactly 30 dummy bookings are saved, one per
// pass through case 24.
if ((step > 0 && _i <= limit) || (step < 0 && _i >= limit)) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 35;
parent.mostCurrent._starter._appdata._savebuchung(parent.mostCurrent._mdldemo._generatedummybuchung(mostCurrent.activityBA));
 if (true) break;

case 35:
this.state = 34;
_i = ((int)(0 + _i + step)) ;
if (true) break;

case 25:
this.state = 28;
 if (true) break;

case 27:
this.state = 28;
return;

case 28:
this.state = 31;
 if (true) break;

case 30:
this.state = 31;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Keine Buchungen vorhanden"),anywheresoftware.b4a.keywords.Common.False);
return;

case 31:
this.state = 32;
 if (true) break;

case 32:
this.state = -1;
_mapx = new anywheresoftware.b4a.objects.collections.Map();
_mapx.Initialize();
_mapx.Put((Object)("Title"),(Object)("Buchungen bearbeiten"));
// The browser is addressed by the name "actBrowseBuchung" rather than by a module object as in the
// other calls.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)("actBrowseBuchung"),"Initialize",(Object)(main.getObject()),(Object)(_mapx));
if (true) break;

            }
       }
    }
}
/**
 * Opens the setup screen by name, without a callback.
 */
public static String  _ibtnsettings_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("actSetup"));
return "";
}
/**
 * In demo mode shows two hints first. It then opens the picker for the main partner, with
 * SetTP1_Return as the callback, but only when no partner is locked.
 */
public static void  _ibtnsettp1_click() throws Exception{
ResumableSub_ibtnSetTP1_Click rsub = new ResumableSub_ibtnSetTP1_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ibtnSetTP1_Click extends BA.ResumableSub {
public ResumableSub_ibtnSetTP1_Click(de.brivavo.main parent) {
this.parent = parent;
}
de.brivavo.main parent;
anywheresoftware.b4a.objects.collections.Map _mapx = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (parent.mostCurrent._starter._appdata._getdemoapp()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Mit dieser Schaltfl\u00e4che w\u00e4hlen Sie den Haupt-Tauschpartner.\n\u00dcblicherweise ist das Ihr eigenes Unternehmen (jetzt gerade "+parent.mostCurrent._starter._appdata._maintp._getkurzbez().trim()+")."),BA.ObjectToCharSequence("Haupt Tauschpartner"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 8;
return;
case 8:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Buchungen werden standardm\u00e4ssig gegen diesen Tauschpartner durchgef\u00fchrt und Salden aus dessen sicht betrachtet."),BA.ObjectToCharSequence("Haupt Tauschpartner"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
 if (true) break;

case 4:
this.state = 7;
// A locked-partner value of 1 or more skips the picker, so the sub just ends.
if (parent.mostCurrent._starter._appdata._appsttngs._getlockedtp()<1) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_mapx = new anywheresoftware.b4a.objects.collections.Map();
_mapx.Initialize();
_mapx.Put((Object)("Title"),(Object)("Haupt-Tauschpartner w\u00e4hlen"));
// Key 0 is the value the other handlers treat as "no main partner set".
_mapx.Put((Object)("excluded_tp"),(Object)(0));
_mapx.Put((Object)("CallBackSub"),(Object)("SetTP1_Return"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(parent.mostCurrent._actselecttp.getObject()),"Initialize",(Object)(main.getObject()),(Object)(_mapx));
if (true) break;

case 7:
this.state = -1;
if (true) break;

            }
       }
    }
}
/**
 * A long click clears the main partner when none is locked: a freshly initialized partner replaces
 * it and is saved, and the buttons are rebuilt.
 */
public static String  _ibtnsettp1_longclick() throws Exception{
if (mostCurrent._starter._appdata._appsttngs._getlockedtp()<1) { 
mostCurrent._starter._appdata._maintp._initialize(processBA);
mostCurrent._starter._appdata._savemaintp();
_init_buttons();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Haupt-Tauschpartner gel\u00f6scht"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Outside demo mode this starts the sync screen at once. In demo mode it shows two hints, one of
 * them with the current booking count, and ends without syncing.
 */
public static void  _ibtnsync_click() throws Exception{
ResumableSub_ibtnSync_Click rsub = new ResumableSub_ibtnSync_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ibtnSync_Click extends BA.ResumableSub {
public ResumableSub_ibtnSync_Click(de.brivavo.main parent) {
this.parent = parent;
}
de.brivavo.main parent;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (parent.mostCurrent._starter._appdata._getdemoapp()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Diese Schaltfl\u00e4che hat zwei Funktionen\n\n- kurzer Klick:\n\u00dcbertragen der lokalen Buchungen aus Ihrer App in die zentrale Datenbank.\n(Zur zeit sind "+BA.NumberToString(parent.mostCurrent._starter._appdata._getbuchungencount())+" Beispiel-Buchungen lokal vorhanden)\n\n- langer Klick:\nl\u00f6schen aller lokal gespeicherten Daten."),BA.ObjectToCharSequence("Synchronisation"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Eine Synchronisation ohne vorherige aktiviereung der App ist nicht m\u00f6glich!\nInformieren Sie sich im Internet unter 'www.ledger-app.example'"),BA.ObjectToCharSequence("Synchronisation"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 6;
return;
case 6:
this.state = 4;
return;

case 4:
this.state = -1;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("actSync"));
if (true) break;

            }
       }
    }
}
/**
 * Asks before deleting local data. Only the positive answer resets the sync data; in demo mode the
 * demo data is then rebuilt at once, before the buttons are rebuilt and a toast confirms.
 */
public static void  _ibtnsync_longclick() throws Exception{
ResumableSub_ibtnSync_LongClick rsub = new ResumableSub_ibtnSync_LongClick(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ibtnSync_LongClick extends BA.ResumableSub {
public ResumableSub_ibtnSync_LongClick(de.brivavo.main parent) {
this.parent = parent;
}
de.brivavo.main parent;
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The dialog is cancelable. Cancelling, "Abbruch" and "Nein" all count as non-positive and change
// nothing.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Lokale Daten (Buchungen, Tauschpartner, Ladungstr\u00e4ger) l\u00f6schen? "),BA.ObjectToCharSequence("Daten l\u00f6schen"),"Ja","Abbruch","Nein",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,true);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 8;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._starter._appdata._resetsyncdata();
 if (true) break;

case 4:
this.state = 7;
if (parent.mostCurrent._starter._appdata._getdemoapp()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// This message is not waited for, so the demo data is reset while it is still showing.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Da Sie sich im DEMO-Modus befinden, bleiben die Tauschpartner und Ladungstr\u00e4ger erhalten :-)"),BA.ObjectToCharSequence("DEMO-Modus Info"),processBA);
parent.mostCurrent._mdldemo._initappdemo(mostCurrent.activityBA);
 if (true) break;

case 7:
this.state = 8;
_init_buttons();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Lokale Daten wurden gel\u00f6scht"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 8:
this.state = -1;
if (true) break;

            }
       }
    }
}
/**
 * Rebuilds the four icon buttons from scratch, and the order matters. _blinkoff stops the old
 * blinking, the maps are refilled and attached as tags with blink "n", _disable_buttons then sets
 * the enabled and blink states, and _facing_buttons picks icons from those states last.
 */
public static String  _init_buttons() throws Exception{
int _bcount = 0;
_blinkoff();
_bcount = mostCurrent._starter._appdata._getbuchungencount();
mostCurrent._mibtnsync.Initialize();
mostCurrent._mibtnsync.Put((Object)("blink"),(Object)("n"));
// The sync icons carry the pending booking count in a red ball; with a count of 0 they stay plain.
mostCurrent._mibtnsync.Put((Object)("1"),(Object)(_paintredball(_getscaledbitmap("sync_1.png"),BA.NumberToString(_bcount)).getObject()));
mostCurrent._mibtnsync.Put((Object)("0"),(Object)(_paintredball(_getscaledbitmap("sync.png"),BA.NumberToString(_bcount)).getObject()));
mostCurrent._ibtnsync.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ibtnsync.setTag(mostCurrent._mibtnsync.getObject());
mostCurrent._mibtnbuchung.Initialize();
mostCurrent._mibtnbuchung.Put((Object)("blink"),(Object)("n"));
mostCurrent._mibtnbuchung.Put((Object)("1"),(Object)(_getbitmapdrawable(_getscaledbitmap("logo_1.png")).getObject()));
mostCurrent._mibtnbuchung.Put((Object)("0"),(Object)(_getbitmapdrawable(_getscaledbitmap("logo.png")).getObject()));
mostCurrent._ibtnbuchung.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ibtnbuchung.setTag(mostCurrent._mibtnbuchung.getObject());
mostCurrent._mibtnbalance.Initialize();
mostCurrent._mibtnbalance.Put((Object)("blink"),(Object)("n"));
mostCurrent._mibtnbalance.Put((Object)("1"),(Object)(_getbitmapdrawable(_getscaledbitmap("balance_1.png")).getObject()));
mostCurrent._mibtnbalance.Put((Object)("0"),(Object)(_getbitmapdrawable(_getscaledbitmap("balance.png")).getObject()));
mostCurrent._ibtnbalance.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ibtnbalance.setTag(mostCurrent._mibtnbalance.getObject());
mostCurrent._mibtnsettp1.Initialize();
mostCurrent._mibtnsettp1.Put((Object)("blink"),(Object)("n"));
mostCurrent._mibtnsettp1.Put((Object)("1"),(Object)(_getbitmapdrawable(_getscaledbitmap("building_1.png")).getObject()));
mostCurrent._mibtnsettp1.Put((Object)("0"),(Object)(_getbitmapdrawable(_getscaledbitmap("building.png")).getObject()));
mostCurrent._ibtnsettp1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ibtnsettp1.setTag(mostCurrent._mibtnsettp1.getObject());
_disable_buttons();
_facing_buttons();
return "";
}
/**
 * Waits for _resetdemomode to finish, possibly after its question, then shows the licence info.
 * The returned flag is not used further.
 */
public static void  _ivlogo_click() throws Exception{
ResumableSub_ivLogo_Click rsub = new ResumableSub_ivLogo_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ivLogo_Click extends BA.ResumableSub {
public ResumableSub_ivLogo_Click(de.brivavo.main parent) {
this.parent = parent;
}
de.brivavo.main parent;
boolean _result = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {

        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _resetdemomode());
this.state = 1;
return;
case 1:
this.state = -1;
_result = (Boolean) result[0];
_showlicenceinfo();
if (true) break;

            }
       }
    }
}
/**
 * Same sequence as the short click.
 */
public static void  _ivlogo_longclick() throws Exception{
ResumableSub_ivLogo_LongClick rsub = new ResumableSub_ivLogo_LongClick(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ivLogo_LongClick extends BA.ResumableSub {
public ResumableSub_ivLogo_LongClick(de.brivavo.main parent) {
this.parent = parent;
}
de.brivavo.main parent;
boolean _result = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {

        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _resetdemomode());
this.state = 1;
return;
case 1:
this.state = -1;
_result = (Boolean) result[0];
_showlicenceinfo();
if (true) break;

            }
       }
    }
}
/**
 * Draws directly on the given bitmap, and _init_buttons passes a newly loaded one for each use.
 * With a count of "0" the bitmap is only wrapped, without drawing.
 */
public static anywheresoftware.b4a.objects.drawable.BitmapDrawable  _paintredball(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,String _count) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
int _cx = 0;
int _cy = 0;
int _r = 0;
int _centerx = 0;
int _centery = 0;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmpdrw = null;
if ((_count).equals("0") == false) { 
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
// Half the text width and half the text height at size 14 give cx and cy, and the radius is the
// larger of the two plus 10. Example: text 16 wide and 10 high gives cx 8, cy 5 and radius 18.
_cx = (int) (_cvs.MeasureStringWidth(_count,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (14))/(double)2);
_cy = (int) (_cvs.MeasureStringHeight(_count,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (14))/(double)2);
_r = _cy;
if (_cy>_cx) { 
_r = _cy;}
else {
_r = _cx;};
// The ball sits 20 px left of the horizontal center and is vertically centered, so for a 120 x 120
// bitmap its center is at (40, 60). The text is centered horizontally, with its baseline cy below
// that center.
_centerx = (int) (_bmp.getWidth()/(double)2-20);
_centery = (int) (_bmp.getHeight()/(double)2);
_r = (int) (_r+10);
_cvs.DrawCircle((float) (_centerx),(float) (_centery),_r,anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.True,(float) (1));
_cvs.DrawText(mostCurrent.activityBA,_count,(float) (_centerx),(float) (_centery+_cy),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(Paint.Align.class, "CENTER"));
 };
_bmpdrw = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmpdrw.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
return _bmpdrw;
}
/**
 * Runs once per process from initializeProcessGlobals. The timer is only created here;
 * _activity_create initializes it.
 */
public static String  _process_globals() throws Exception{
_blinktimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Starts the sub and hands back a wrapper once the sub first pauses or ends. Callers WaitFor its
 * "complete" event to get the boolean.
 */
public static Common.ResumableSubWrapper  _resetdemomode() throws Exception{
ResumableSub_ResetDEMOMode rsub = new ResumableSub_ResetDEMOMode(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ResetDEMOMode extends BA.ResumableSub {
public ResumableSub_ResetDEMOMode(de.brivavo.main parent) {
this.parent = parent;
}
de.brivavo.main parent;
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {

        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this, null);return;}

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
// Offered only when the settings are not valid and the app holds no data; in every other case the
// sub returns false without a dialog.
if (Common.Not(parent.mostCurrent._starter._appdata._appsttngs._validsettings()) && parent.mostCurrent._starter._appdata._isappdataempty()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.Msgbox2Async(BA.ObjectToCharSequence("Es sind keine daten in der App.\nSoll der DEMO-Modus aktiviert werden?"),BA.ObjectToCharSequence("DEMO-Modus"),"Ja","","Nein",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

case 4:
this.state = 7;
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Demo mode is switched on, demo data is created and the screen is refreshed through
// _activity_resume before true is returned.
parent.mostCurrent._starter._appdata._setdemoapp(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._mdldemo._initappdemo(mostCurrent.activityBA);
_activity_resume();
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = -1;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

            }
       }
    }
}
public static String  _saldo_return(anywheresoftware.b4a.objects.collections.Map _mapresult) throws Exception{
if (_mapresult.ContainsKey((Object)("???"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("???"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Callback from the booking partner picker. With a partner in "TP", it builds a booking between
 * the main partner and that partner and opens the booking screen; without one, nothing happens.
 */
public static void  _selectbuchungtp2_return(anywheresoftware.b4a.objects.collections.Map _mapresult) throws Exception{
ResumableSub_SelectBuchungTP2_Return rsub = new ResumableSub_SelectBuchungTP2_Return(null,_mapresult);
rsub.resume(processBA, null);
}
public static class ResumableSub_SelectBuchungTP2_Return extends BA.ResumableSub {
public ResumableSub_SelectBuchungTP2_Return(de.brivavo.main parent,anywheresoftware.b4a.objects.collections.Map _mapresult) {
this.parent = parent;
this._mapresult = _mapresult;
}
de.brivavo.main parent;
anywheresoftware.b4a.objects.collections.Map _mapresult;
de.brivavo.clsbuchung _mybuchung = null;
long _ctime = 0L;
anywheresoftware.b4a.objects.collections.Map _mapx = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
if (_mapresult.Get((Object)("TP"))!= null) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
if (parent.mostCurrent._starter._appdata._getdemoapp()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Sehr gut!\nIm folgenden Dialog f\u00fchren Sie die Buchung durch, probieren Sie es..."),BA.ObjectToCharSequence("Buchung durchf\u00fchren"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
_mybuchung = new de.brivavo.clsbuchung();
// The same current time is passed twice to the booking's initializer, together with the registered
// user.
_ctime = DateTime.getNow();
_mybuchung._initialize(processBA,parent.mostCurrent._starter._appdata._maintp,(de.brivavo.clstauschpartner)(_mapresult.Get((Object)("TP"))),_ctime,parent.mostCurrent._starter._appdata._appsttngs._getbenutzer(),_ctime);
_mapx = new anywheresoftware.b4a.objects.collections.Map();
_mapx.Initialize();
_mapx.Put((Object)("buchung"),(Object)(_mybuchung));
// Buchung_Return is named as the booking screen's callback, which leads back to _buchung_return.
_mapx.Put((Object)("CallBackSub"),(Object)("Buchung_Return"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(parent.mostCurrent._actbuchung.getObject()),"Initialize",(Object)(main.getObject()),(Object)(_mapx));
if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
if (true) break;

            }
       }
    }
}
/**
 * Callback from the balance partner picker. With a partner in "TP", it opens the balance screen
 * for the main partner and the chosen one.
 */
public static String  _selectsaldotp2_return(anywheresoftware.b4a.objects.collections.Map _mapresult) throws Exception{
clstauschpartner _tp = null;
anywheresoftware.b4a.objects.collections.Map _mapx = null;
if (_mapresult.Get((Object)("TP"))!= null) { 
_tp = new clstauschpartner();
_tp._initialize(processBA);
_tp = (clstauschpartner)(_mapresult.Get((Object)("TP")));
_mapx = new anywheresoftware.b4a.objects.collections.Map();
_mapx.Initialize();
// The title gets " am <date>" appended unless the sync date text equals "0", in which case it is
// just "Salden ".
_mapx.Put((Object)("Title"),(Object)("Salden "+mostCurrent._mdlhelper._myiif(mostCurrent.activityBA,(mostCurrent._starter._appdata._getsyncdate().equals(BA.NumberToString(0))==false),"am "+mostCurrent._starter._appdata._getsyncdate(),"")));
_mapx.Put((Object)("TP1"),(Object)(mostCurrent._starter._appdata._maintp));
_mapx.Put((Object)("TP2"),(Object)(_tp));
_mapx.Put((Object)("CallBackSub"),(Object)("Saldo_Return"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._actsaldo.getObject()),"Initialize",(Object)(main.getObject()),(Object)(_mapx));
 };
return "";
}
/**
 * Applies a locked main partner. Its key is looked up in the partner list and the partner found is
 * stored and saved as the main partner. If it is gone, an empty partner is saved instead and a
 * message asks for a new one. With no lock, nothing changes.
 */
public static String  _setlockedtp() throws Exception{
clstauschpartner _lockedtp = null;
clstauschpartner _emptytp = null;
if (mostCurrent._starter._appdata._appsttngs._getlockedtp()!=0) { 
_lockedtp = new clstauschpartner();
_lockedtp = mostCurrent._mdlhelper._gettp(mostCurrent.activityBA,mostCurrent._starter._appdata._coltp,mostCurrent._starter._appdata._appsttngs._getlockedtp());
if (_lockedtp!= null) { 
mostCurrent._starter._appdata._maintp = _lockedtp;
mostCurrent._starter._appdata._savemaintp();
 }else {
_emptytp = new clstauschpartner();
_emptytp._initialize(processBA);
mostCurrent._starter._appdata._maintp = _emptytp;
mostCurrent._starter._appdata._savemaintp();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Der fixierte Haupt-Tauschpartner ist nicht mehr vorhanden!\nKontaktieren Sie Ihren Administrator und lassen Sie einen neuen Haupt-Tauchpartner festlegen."),BA.ObjectToCharSequence("Fixierter Haupt-Tauschpartner fehlt"),processBA);
 };
 };
return "";
}
/**
 * Callback from the main-partner picker. A chosen partner is saved as the main partner, demo mode
 * then adds a note, and the buttons are always rebuilt at the end.
 */
public static void  _settp1_return(anywheresoftware.b4a.objects.collections.Map _mapresult) throws Exception{
ResumableSub_SetTP1_Return rsub = new ResumableSub_SetTP1_Return(null,_mapresult);
rsub.resume(processBA, null);
}
public static class ResumableSub_SetTP1_Return extends BA.ResumableSub {
public ResumableSub_SetTP1_Return(de.brivavo.main parent,anywheresoftware.b4a.objects.collections.Map _mapresult) {
this.parent = parent;
this._mapresult = _mapresult;
}
de.brivavo.main parent;
anywheresoftware.b4a.objects.collections.Map _mapresult;
clstauschpartner _tp = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (_mapresult.Get((Object)("TP"))!= null) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_tp = new clstauschpartner();
_tp._initialize(processBA);
// The stored main partner is a new object filled through _copyfrom, not the picker's own instance.
_tp._copyfrom((clstauschpartner)(_mapresult.Get((Object)("TP"))));
parent.mostCurrent._starter._appdata._maintp = _tp;
parent.mostCurrent._starter._appdata._savemaintp();
if (true) break;

case 4:
this.state = 7;
if (parent.mostCurrent._starter._appdata._getdemoapp()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Das \u00e4ndern des Haupt-Tauschpartners durch den App-Nutzer kann vom Administrator des Palettenkontos unterbunden werden!"),BA.ObjectToCharSequence("Hinweis!"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 8;
return;
case 8:
this.state = 7;
if (true) break;

case 7:
this.state = -1;
_init_buttons();
if (true) break;

            }
       }
    }
}
/**
 * Shows the registered user and the licence end date as a long toast, or the demo line when the
 * settings are invalid. An expired licence instead shows a message and replaces the settings with
 * a fresh clssettings, which is saved.
 */
public static String  _showlicenceinfo() throws Exception{
String _s = "";
String _st = "";
clssettings _ns = null;
_s = "";
_st = "";
if (mostCurrent._starter._appdata._appsttngs._validsettings()) { 
// The end date is built as day.month.year, with day and month padded to two digits and no
// grouping; for example, day 5 and month 3 become "05.03." followed by the year.
_st = anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._starter._appdata._appsttngs._getenddatetag(),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"."+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._starter._appdata._appsttngs._getenddatemonat(),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"."+BA.NumberToString(mostCurrent._starter._appdata._appsttngs._getenddatejahr());
if (mostCurrent._starter._appdata._appsttngs._licenceexpired()==anywheresoftware.b4a.keywords.Common.False) { 
_s = "Registrierter Benutzer: "+mostCurrent._starter._appdata._appsttngs._getbenutzer()+"\n";
_s = _s+"Lizenz G\u00fcltig Bis: "+_st+"\n"+"\n";
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Die Mobil-App-Lizenz ist am "+_st+" agbelaufen!"),BA.ObjectToCharSequence("Lizenz erloschen"),processBA);
_ns = new clssettings();
_ns._initialize(processBA);
mostCurrent._starter._appdata._appsttngs = _ns;
mostCurrent._starter._appdata._saveappsttngs();
 };
 }else if(mostCurrent._starter._appdata._getdemoapp()) { 
_s = _s+"* App befindet sich im DEMO-Modus *"+"\n";
 };
if ((_s).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_s),anywheresoftware.b4a.keywords.Common.True);};
return "";
}
/**
 * Empty; the "complete" and "msgbox_result" events are consumed by the WaitFor calls in the
 * resumable subs.
 */
public static void  _complete(boolean _returnvalue) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
}
