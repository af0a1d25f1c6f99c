/*
 * Runs the Android screen where the user edits one clsbuchung held in the static _mybuchung, then
 * saves it or leaves, and hands the caller's map back. The screen edits the two partner entries,
 * the date and time, the document and text fields, up to three user fields, the filtered movement
 * list, a photo strip and an optional signature. The Activity methods build a BALayout and wait
 * for its first layout. Only then do they create the per-instance BA, run the globals and raise
 * activity_create and activity_resume, which reach the static _activity_create and
 * _activity_resume. A caller opens the screen through CallSubDelayed3 on "Initialize" with a map
 * holding "buchung" and "CallBackSub". When the user closes the screen, _activity_pause passes
 * that same map to the named sub. Child screens are opened the same way and answer through the
 * *_Return methods, and all of them share state through static fields and the view wrappers
 * reached via mostCurrent.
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
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Bridges the Android Activity lifecycle to the BA event dispatcher. Static fields are shared by
 * every instance in the process, while the view wrappers are per instance and are reached through
 * mostCurrent.
 */
public class actbuchung extends Activity implements B4AActivity{
	/**
	 * The instance in front. onCreate and onResume set it, and onPause clears it unless dontPause
	 * is set. Static handlers reach views only through it, and queued runnables compare against it
	 * so that work for a replaced instance is dropped.
	 */
	public static actbuchung mostCurrent;
	/**
	 * Set once WaitForLayout has handled the current root layout, and reset by every onCreate so
	 * that each new instance polls again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised, and passed to that
	 * handler as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created only by the first onCreate in the process and reused by every later instance, so
	 * handler lookup and the shared process state survive when the activity is recreated.
	 */
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout runs. onResume relies on this and posts a ResumeMessage
	 * only for an instance that has already finished its first layout.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance, so two copies of this screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but does not mark processBA paused and does
     * not clear mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Lazily cached answer to whether an activity_keypress sub exists. Null means it has not been
     * looked up yet, and the lookup happens on the first key down.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so that WaitForLayout and afterFirstLayout accept this
        // instance as the current one.
        mostCurrent = this;
		// First creation in the process: builds the shared BA, loads this class's handler subs by
		// reflection and records the display density that BALayout uses for scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "de.brivavo", "de.brivavo.actbuchung");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (actbuchung).");
				previous.finish();
			}
		}
        // Marked paused until afterFirstLayout raises the first resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView below, otherwise Android throws.
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the link to the previous instance's activity BA, so nothing targets it until
        // afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The 5 ms poll is posted only when startFromActivity returns true. The same runnable is
        // also handed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
		    BA.handler.postDelayed(waitForLayout, 5);
	}

	/**
	 * Re-posts itself every 5 ms until the root layout has a nonzero width. It then fixes the
	 * layout params to the measured size and calls afterFirstLayout exactly once per layout.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Extra posts after completion, or a poll that arrives after the instance paused and
			// mostCurrent was cleared, end here with no effect.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params as fixed values before
			// the activity BA and the layouts are built on top of them.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Creates the per-instance BA and the activity wrapper, runs the global initializers and
	 * raises create and then resume. The first resume of an instance is raised here, not by
	 * onResume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was waiting, and in that case
        // nothing is built.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "de.brivavo", "de.brivavo.actbuchung");
        // processBA keeps only a weak link to the activity BA, so holding processBA does not keep
        // this activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids start again from zero for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised once per process and CREATE is raised on every creation,
        // and then the activity wrapper is re-bound to the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "de.brivavo.actbuchung", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run first, then this screen's _globals. Both must precede
        // activity_create because _activity_create works on the wrappers that _globals allocates.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (actbuchung) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the create handler may have replaced mostCurrent. In that case no
		// resume is raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actbuchung) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is invoked by reflection so the menu is
        // rebuilt from the items added during create. A failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items in the order they are added, and duplicates are kept. The list is
	 * created on first use, so it stays null when no item was ever added.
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem b4aMenuItem : menuItems) {
			MenuItem menuItem = menu.add(b4aMenuItem.title);
			if (b4aMenuItem.drawable != null)
				menuItem.setIcon(b4aMenuItem.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (b4aMenuItem.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM and is applied only to
				        // items flagged addToBar.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so a click raises "<name>_click" no matter
			// how the name was written.
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(b4aMenuItem.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is consumed here and turned into activity_actionbarhomeclick. Every
        // other item goes to the default handling.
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
        // The hook's answer is ignored, and true is always returned so the menu is displayed.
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" from the UI thread with the item's title as sender, and always
	 * reports the click as consumed.
	 */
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
    /**
     * Class token that the CallSubDelayed3 calls in this file pass to child screens to name this
     * screen as the callback target.
     */
    public static Class<?> getObject() {
		return actbuchung.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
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
	/**
	 * Runs the activity_keypress handler either now through runDirectly or later through run, with
	 * kc holding the key for the delayed case.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result counts as consumed. A false result for Back finishes the
			// activity, because the key was already consumed in onKeyDown. A false result for any
			// other key returns false, so onKeyDown passes it on.
			Boolean handled = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (handled == null || handled == true)
				return true;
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
			Boolean handled = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (handled == null || handled == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls return it instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actbuchung) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actbuchung) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, which
        // makes pending ResumeMessage and WaitForLayout runnables exit.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered in previousOne, so that the next
        // onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears previousOne so that a later onCreate has no instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Delivers activity_resume for one instance, held weakly. It is dropped if that instance is no
     * longer mostCurrent when the message runs, and mostCurrent is checked again just before
     * raising.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actbuchung current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actbuchung) Resume **");
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The hook receives only the request and result codes, while the full result, including
        // data, goes to processBA.onActivityResult.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising "globals" runs _globals, which allocates a fresh set of view wrappers for the new
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, with a granted flag that is
        // true when the code is 0, which is PackageManager.PERMISSION_GRANTED. A WaitFor on that
        // event resumes with the first of them.
        for (int i = 0;i < permissions.length;i++) {
            Object[] eventArgs = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, eventArgs);
        }

    }
    public static void initializeProcessGlobals() {
        try {
            // Looks up <package>.main by reflection and runs its initializeProcessGlobals. Any
            // failure is rethrown unchecked and aborts afterFirstLayout.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Used by _getedittextsize to measure the height of multi-line text.
 */
public static StringUtils _mstringutils = null;
/**
 * The booking being edited. It is created empty in _process_globals and refilled in place by
 * _initialize through _copyfrom. Because it is static, it outlives the activity instance.
 */
public static clsbuchung _mybuchung = null;
/**
 * The caller's own map from _initialize. SaveMyBuchung adds "kopf_key" to it, and _activity_pause
 * hands it back.
 */
public static Map _mapret = null;
public static Object _objret = null;
/**
 * Name of the caller's sub that receives _mapret when the user closes the screen. An empty value
 * or the literal "null" means no callback.
 */
public static String _strcallbacksub = "";
/**
 * Used only to hide the soft keyboard when the movement dialog closes.
 */
public static Phone _p = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The view and helper wrappers below are per-instance fields, and _globals replaces them with new
 * objects on every creation.
 */
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltp1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntp2 = null;
public anywheresoftware.b4a.objects.TabHostWrapper _thbuchung = null;
/**
 * Gives access to the tab widget of _thbuchung, which _colorizetabs needs to reach the tab views.
 */
public uk.co.martinpearman.b4a.tabhostextras.TabHostExtras _tabmanager = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndatum = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnzeit = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvbewegungen = null;
public anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper _fletbemerkung = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivlt_in = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivlt_out = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblltx = null;
public anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper _fletlt_in = null;
public anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper _fletlt_out = null;
public de.donmanfred.IconButtonWrapper _ibtnok = null;
public de.donmanfred.IconButtonWrapper _ibtnexit = null;
public anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper _fletbelegnr = null;
public anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper _flettext = null;
public anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper _fletuf1 = null;
public anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper _fletuf2 = null;
public anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper _fletuf3 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlinfo = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivltx = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltest = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsvphoto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldoppelpunkt = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelinfo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtltfilter = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclear = null;
public b4a.example.dateutils _dateutils = null;
public de.brivavo.main _main = null;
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
 * Loads layBuchung, adds two icon tabs and colours the controls. It then loads layBuchungInfo into
 * the scroll panel and stacks the active user fields under the text field. On the first creation
 * in a demo app it shows a hint.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _lteditheight = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybmpx = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybmpsx = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybmpsxx = null;
int _iconbtnsize = 0;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _mybmpxx = null;
int _pnltop = 0;
mostCurrent._activity.LoadLayout("layBuchung",mostCurrent.activityBA);
// The height of _lbltp1 is the base unit for the icon, tab and button sizes on this screen.
_lteditheight = mostCurrent._lbltp1.getHeight();
_mybmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybmpx = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybmpsx = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybmpsxx = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Icons take 80% of that height, for example a height of 60 gives (int)(60/10*8) = 48 px.
_iconbtnsize = (int) (_lteditheight/(double)10*8);
_mybmp = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"info.png",_iconbtnsize,_iconbtnsize,anywheresoftware.b4a.keywords.Common.True);
_mybmpx = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"truck.png",_iconbtnsize,_iconbtnsize,anywheresoftware.b4a.keywords.Common.True);
_mybmpsx = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sinfo.png",_iconbtnsize,_iconbtnsize,anywheresoftware.b4a.keywords.Common.True);
_mybmpsxx = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"struck.png",_iconbtnsize,_iconbtnsize,anywheresoftware.b4a.keywords.Common.True);
// Each tab gets a normal and a selected icon plus the layout it shows. The first tab shows the
// info layout, which is why SaveMyBuchung's mandatory check switches back to tab 0.
mostCurrent._thbuchung.AddTabWithIcon(mostCurrent.activityBA,"",(android.graphics.Bitmap)(_mybmp.getObject()),(android.graphics.Bitmap)(_mybmpsx.getObject()),"laybunchungsinfoparent");
mostCurrent._thbuchung.AddTabWithIcon(mostCurrent.activityBA,"",(android.graphics.Bitmap)(_mybmpx.getObject()),(android.graphics.Bitmap)(_mybmpsxx.getObject()),"layBewegungen");
mostCurrent._edtltfilter.setTextColor(mostCurrent._starter._gvcolortextdark);
mostCurrent._edtltfilter.setHintColor(mostCurrent._starter._gvcolortextmedium);
mostCurrent._edtltfilter.setColor(mostCurrent._starter._gvcolorbuttonlight);
mostCurrent._edtltfilter.setTextSize((float) (15));
mostCurrent._btnclear.setTextColor(mostCurrent._starter._gvcolortextdark);
mostCurrent._btnclear.setColor(mostCurrent._starter._gvcolorbuttonlight);
// The tab strip is given the same height as _lbltp1.
uk.co.martinpearman.b4a.tabhostextras.TabHostExtras.setTabHeight((android.widget.TabHost)(mostCurrent._thbuchung.getObject()),mostCurrent._lbltp1.getHeight());
// Runs after both tabs exist, because it iterates over the tab views.
_colorizetabs();
// The scroll panel is emptied and the info layout reloaded, and the heights are zeroed here and
// recomputed further down from the fields that stay visible.
mostCurrent._scrollview1.getPanel().RemoveAllViews();
mostCurrent._scrollview1.getPanel().LoadLayout("layBuchungInfo",mostCurrent.activityBA);
mostCurrent._scrollview1.getPanel().setHeight((int) (0));
mostCurrent._pnlinfo.setHeight((int) (0));
_mybmpxx = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// The exit icon is 60% of the base height, for example 60 gives 36 px.
_mybmp = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cross.png",(int) (_lteditheight/(double)10*6),(int) (_lteditheight/(double)10*6),anywheresoftware.b4a.keywords.Common.True);
_mybmpxx.Initialize((android.graphics.Bitmap)(_mybmp.getObject()));
mostCurrent._ibtnexit.setIcon(false,(android.graphics.drawable.BitmapDrawable)(_mybmpxx.getObject()));
mostCurrent._ibtnexit.setColor(mostCurrent._starter._gvcolorbuttondark);
mostCurrent._lbltp1.setColor(mostCurrent._starter._gvcolorbuttonlight);
mostCurrent._lbltp1.setTextColor(mostCurrent._starter._gvcolortextdark);
mostCurrent._lbldoppelpunkt.setTextColor(mostCurrent._starter._gvcolortextdark);
mostCurrent._btntp2.setColor(mostCurrent._starter._gvcolorbuttondark);
mostCurrent._btntp2.setTextColor(mostCurrent._starter._gvcolortextlight);
mostCurrent._thbuchung.setColor(mostCurrent._starter._gvcolortextlight);
mostCurrent._btndatum.setColor(mostCurrent._starter._gvcolorbuttondark);
mostCurrent._btnzeit.setColor(mostCurrent._starter._gvcolorbuttondark);
mostCurrent._fletbelegnr.getEditText().setColor(mostCurrent._starter._gvcolorbuttonlight);
mostCurrent._fletbelegnr.getEditText().setHintColor(mostCurrent._starter._gvcolortextmedium);
mostCurrent._fletbelegnr.getEditText().setTextColor(mostCurrent._starter._gvcolortextdark);
mostCurrent._flettext.getEditText().setColor(mostCurrent._starter._gvcolorbuttonlight);
mostCurrent._flettext.getEditText().setHintColor(mostCurrent._starter._gvcolortextmedium);
mostCurrent._flettext.getEditText().setTextColor(mostCurrent._starter._gvcolortextdark);
mostCurrent._fletuf1.getEditText().setColor(mostCurrent._starter._gvcolorbuttonlight);
mostCurrent._fletuf1.getEditText().setHintColor(mostCurrent._starter._gvcolortextmedium);
mostCurrent._fletuf1.getEditText().setTextColor(mostCurrent._starter._gvcolortextdark);
mostCurrent._fletuf2.getEditText().setColor(mostCurrent._starter._gvcolorbuttonlight);
mostCurrent._fletuf2.getEditText().setHintColor(mostCurrent._starter._gvcolortextmedium);
mostCurrent._fletuf2.getEditText().setTextColor(mostCurrent._starter._gvcolortextdark);
mostCurrent._fletuf3.getEditText().setColor(mostCurrent._starter._gvcolorbuttonlight);
mostCurrent._fletuf3.getEditText().setHintColor(mostCurrent._starter._gvcolortextmedium);
mostCurrent._fletuf3.getEditText().setTextColor(mostCurrent._starter._gvcolortextdark);
// A mandatory field's hint gets a "* " prefix, which matches the check in _mandatoryfieldsfilled
// and the message shown when it fails.
mostCurrent._fletbelegnr.setHint(mostCurrent._mdlhelper._myiif(mostCurrent.activityBA,mostCurrent._starter._appdata._ismandatory("belegnr"),"* ","")+"Belegnummer");
mostCurrent._flettext.setHint(mostCurrent._mdlhelper._myiif(mostCurrent.activityBA,mostCurrent._starter._appdata._ismandatory("text"),"* ","")+"Text");
// _pnltop starts at the bottom of _flettext, and each active user field is placed there and pushes
// _pnltop down by its own height. With the text field at top 100, height 50, user field 1 active
// (height 50), user field 2 inactive and user field 3 active, fields 1 and 3 land at 150 and 200
// and the panel becomes 250 tall.
_pnltop = (int) (mostCurrent._flettext.getTop()+mostCurrent._flettext.getHeight());
mostCurrent._fletuf1.setHint(mostCurrent._mdlhelper._myiif(mostCurrent.activityBA,mostCurrent._starter._appdata._ismandatory("userfield1"),"* ","")+mostCurrent._starter._appdata._userfields._getuserfieldname((int) (1)));
if (mostCurrent._starter._appdata._userfields._getuserfieldactive((int) (1))) { 
mostCurrent._fletuf1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._fletuf1.setTop(_pnltop);
_pnltop = (int) (_pnltop+mostCurrent._fletuf1.getHeight());
 }else {
// An inactive field is hidden and takes no space, but _mandatoryfieldsfilled still checks it if it
// is marked mandatory.
mostCurrent._fletuf1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._fletuf2.setHint(mostCurrent._mdlhelper._myiif(mostCurrent.activityBA,mostCurrent._starter._appdata._ismandatory("userfield2"),"* ","")+mostCurrent._starter._appdata._userfields._getuserfieldname((int) (2)));
if (mostCurrent._starter._appdata._userfields._getuserfieldactive((int) (2))) { 
mostCurrent._fletuf2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._fletuf2.setTop(_pnltop);
_pnltop = (int) (_pnltop+mostCurrent._fletuf2.getHeight());
 }else {
mostCurrent._fletuf2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._fletuf3.setHint(mostCurrent._mdlhelper._myiif(mostCurrent.activityBA,mostCurrent._starter._appdata._ismandatory("userfield3"),"* ","")+mostCurrent._starter._appdata._userfields._getuserfieldname((int) (3)));
if (mostCurrent._starter._appdata._userfields._getuserfieldactive((int) (3))) { 
mostCurrent._fletuf3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._fletuf3.setTop(_pnltop);
_pnltop = (int) (_pnltop+mostCurrent._fletuf3.getHeight());
 }else {
mostCurrent._fletuf3.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// The scroll panel and the info panel end exactly at the last visible field, so scrolling covers
// only what is shown.
mostCurrent._scrollview1.getPanel().setHeight(_pnltop);
mostCurrent._pnlinfo.setHeight(_pnltop);
// The demo hint appears only once per process, on the first creation.
if (_firsttime) { 
if (mostCurrent._starter._appdata._getdemoapp()) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Über die `LKW`-Schaltfläche können Sie die Ladungsträger wählen."),BA.ObjectToCharSequence("Ladungsträger wählen"),actbuchung.processBA);
 };
 };
return "";
}
/**
 * Calls the caller back only when the user actually closed the screen, through OK-save, exit or
 * Back, and not on a pause caused by rotation or switching apps. The call is delayed, so it runs
 * after this activity has gone.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_strcallbacksub.toLowerCase().equals("null") == false && _strcallbacksub.equals("") == false && _userclosed) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_objret,_strcallbacksub,(Object)(_mapret));
 };
return "";
}
/**
 * Every resume redraws the whole screen from _mybuchung, including after a child screen returns.
 */
public static String  _activity_resume() throws Exception{
_buchung_update();
return "";
}
public static String  _btnclear_click() throws Exception{
// The filter's TextChanged handler rebuilds the list, so clearing the text shows every movement
// again.
mostCurrent._edtltfilter.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Opens a modal date dialog preset to the booking date. POSITIVE ("OK") takes the chosen date,
 * NEGATIVE ("Heute") takes today's date, and both keep the booking's hour, minute and second. Any
 * other response leaves the booking unchanged.
 */
public static String  _btndatum_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _ddlg = null;
int _result = 0;
_ddlg = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_ddlg.SetDate(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_mybuchung._getzeit()),anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_mybuchung._getzeit()),anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_mybuchung._getzeit()));
_ddlg.Show("","Buchungsdatum","OK","Abbruch","Heute",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_result = _ddlg.getResponse();
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_mybuchung._setzeit2(_ddlg.getYear(),_ddlg.getMonth(),_ddlg.getDayOfMonth(),_mybuchung._getstunde(),_mybuchung._getminute(),_mybuchung._getsekunde());
_laybuchunginfo_update();
 }else if(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_mybuchung._setzeit2(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),_mybuchung._getstunde(),_mybuchung._getminute(),_mybuchung._getsekunde());
_laybuchunginfo_update();
 };
return "";
}
/**
 * Opens actselecttp to choose the second partner and passes the main partner's key under
 * "excluded_tp". The choice comes back through SelectTP2_Return.
 */
public static String  _btntp2_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mydata = null;
_mydata = new anywheresoftware.b4a.objects.collections.Map();
_mydata.Initialize();
_mydata.Put((Object)("Title"),(Object)("Tauschpartner wählen"));
_mydata.Put((Object)("excluded_tp"),(Object)(mostCurrent._starter._appdata._maintp._getkey()));
_mydata.Put((Object)("CallBackSub"),(Object)("SelectTP2_Return"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(de.brivavo.actselecttp.getObject()),"Initialize",actbuchung.getObject(),(Object)(_mydata));
return "";
}
/**
 * Opens a modal 24-hour time dialog. POSITIVE ("OK") takes the chosen time and NEGATIVE ("Jetzt")
 * takes the current time. Both keep the booking's date and set the seconds to 0.
 */
public static String  _btnzeit_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.TimeDialog _tdlg = null;
int _result = 0;
_tdlg = new anywheresoftware.b4a.agraham.dialogs.InputDialog.TimeDialog();
_tdlg.SetTime(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_mybuchung._getzeit()),anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_mybuchung._getzeit()),anywheresoftware.b4a.keywords.Common.True);
_tdlg.Show("","Buchungszeit","OK","Abbruch","Jetzt",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_result = _tdlg.getResponse();
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_mybuchung._setzeit2(_mybuchung._getjahr(),_mybuchung._getmonat(),_mybuchung._gettag(),_tdlg.getHour(),_tdlg.getMinute(),(int) (0));
_laybuchunginfo_update();
 }else if(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
_mybuchung._setzeit2(_mybuchung._getjahr(),_mybuchung._getmonat(),_mybuchung._gettag(),anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (0));
_laybuchunginfo_update();
 };
return "";
}
/**
 * Redraws the header, the info fields, the movement list and the photos from _mybuchung. The OK
 * button is enabled only when the booking has at least one movement. A null booking only disables
 * OK, and an uninitialized one skips the redraw and only refreshes the icon.
 */
public static String  _buchung_update() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybmp = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmpx = null;
if (_mybuchung== null) { 
mostCurrent._ibtnok.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else if(_mybuchung.IsInitialized()) { 
mostCurrent._lbltp1.setText(BA.ObjectToCharSequence(_mybuchung._gettp1()._getkurzbez()+anywheresoftware.b4a.keywords.Common.CRLF+_mybuchung._gettp1()._getbez1()));
// Without a second partner the button text is left empty.
if (_mybuchung._gettp2()== null) { 
mostCurrent._btntp2.setText(BA.ObjectToCharSequence(""));
 }else {
mostCurrent._btntp2.setText(BA.ObjectToCharSequence(_mybuchung._gettp2()._getkurzbez()+anywheresoftware.b4a.keywords.Common.CRLF+_mybuchung._gettp2()._getbez1()));
 };
if (_mybuchung._bewegungencount()>0) { 
mostCurrent._ibtnok.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._ibtnok.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
_laybuchunginfo_update();
_laybewegungen_update();
_showimages();
 };
_bmpx = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// The OK icon and background follow the button's enabled state: tick.png on the dark colour when
// enabled, tick_1.png on the light colour when disabled, sized at 60% of _lbltp1's height.
if (mostCurrent._ibtnok.getEnabled()) { 
_mybmp = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tick.png",(int) (mostCurrent._lbltp1.getHeight()/(double)10*6),(int) (mostCurrent._lbltp1.getHeight()/(double)10*6),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ibtnok.setBackgroundColor(mostCurrent._starter._gvcolorbuttondark);
 }else {
_mybmp = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tick_1.png",(int) (mostCurrent._lbltp1.getHeight()/(double)10*6),(int) (mostCurrent._lbltp1.getHeight()/(double)10*6),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ibtnok.setBackgroundColor(mostCurrent._starter._gvcolorbuttonlight);
 };
_bmpx.Initialize((android.graphics.Bitmap)(_mybmp.getObject()));
mostCurrent._ibtnok.setIcon(false,(android.graphics.drawable.BitmapDrawable)(_bmpx.getObject()));
return "";
}
/**
 * Repaints the tab indicators and runs after the tabs are created and on every tab change. A
 * corner radius of 0 gives square backgrounds.
 */
public static String  _colorizetabs() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _pcoldrawable = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _scoldrawable = null;
int _i = 0;
int _currenttab = 0;
anywheresoftware.b4a.objects.PanelWrapper _mypanel = null;
_pcoldrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_scoldrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_pcoldrawable.Initialize(mostCurrent._starter._gvcolorbuttondark,(int) (0));
_scoldrawable.Initialize(mostCurrent._starter._gvcolorbuttonlight,(int) (0));
// The selected tab gets the light background, all others the dark one
{
final int step4 = 1;
// The limit is count-1, so the loop covers indices 0 to count-1, and with no tabs the body never
// runs.
final int limit4 = (int) (mostCurrent._tabmanager.GetTagWidget((android.widget.TabHost)(mostCurrent._thbuchung.getObject())).getTabCount()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_mypanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mypanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._tabmanager.GetTagWidget((android.widget.TabHost)(mostCurrent._thbuchung.getObject())).GetChildTabViewAt(_i)));
_currenttab = mostCurrent._thbuchung.getCurrentTab();
if (_currenttab==_i) { 
_mypanel.setBackground((android.graphics.drawable.Drawable)(_scoldrawable.getObject()));
 }else {
_mypanel.setBackground((android.graphics.drawable.Drawable)(_pcoldrawable.getObject()));
 };
 }
};
return "";
}
public static String  _edtltfilter_textchanged(String _old,String _new) throws Exception{
// Each keystroke in the filter rebuilds the movement list.
_laybewegungen_update();
return "";
}
public static String  _fletbelegnr_textchanged(String _old,String _new) throws Exception{
// Keeps the booking's document number in step with the field. setText in _laybuchunginfo_update
// can also trigger this handler. An exception is logged and swallowed, so typing never stops on a
// failed update.
try {
_mybuchung._setbelegnr(_new);
 }
catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("34194308",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _fletlt_in_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
// Selecting all on focus lets a new count replace the old one instead of being appended to it.
mostCurrent._fletlt_in.getEditText().SelectAll();
 };
return "";
}
public static String  _fletlt_out_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
mostCurrent._fletlt_out.getEditText().SelectAll();
 };
return "";
}
public static String  _flettext_textchanged(String _old,String _new) throws Exception{
try {
// Same pattern as the document number: the text is mirrored into the booking, and failures are
// only logged.
_mybuchung._settext(_new);
 }
catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("34128772",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Losing focus stores the field's text in user field 1. Gaining focus opens the list picker when a
 * value list is active for that field, and the picker's answer arrives in _fletufx_return.
 */
public static String  _fletuf1_focuschanged(boolean _hasfocus) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_hasfocus)) { 
_mybuchung._setuserfield1(mostCurrent._fletuf1.getText());
 }else {
if (mostCurrent._starter._appdata._userfields._getuserfieldlistactive((int) (1))) { 
_fletufx_inituserlist((int) (1),mostCurrent._fletuf1.getText());
 };
 };
return "";
}
public static String  _fletuf1_textchanged(String _old,String _new) throws Exception{
try {
// Mirrors every text change of user field 1 into the booking, and any exception is only logged.
_mybuchung._setuserfield1(_new);
 }
catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("34587524",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Same as user field 1, for user field 2.
 */
public static String  _fletuf2_focuschanged(boolean _hasfocus) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_hasfocus)) { 
_mybuchung._setuserfield2(mostCurrent._fletuf2.getText());
 }else {
if (mostCurrent._starter._appdata._userfields._getuserfieldlistactive((int) (2))) { 
_fletufx_inituserlist((int) (2),mostCurrent._fletuf2.getText());
 };
 };
return "";
}
public static String  _fletuf2_textchanged(String _old,String _new) throws Exception{
try {
_mybuchung._setuserfield2(_new);
 }
catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("34718596",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Same as user field 1, for user field 3.
 */
public static String  _fletuf3_focuschanged(boolean _hasfocus) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_hasfocus)) { 
_mybuchung._setuserfield3(mostCurrent._fletuf3.getText());
 }else {
if (mostCurrent._starter._appdata._userfields._getuserfieldlistactive((int) (3))) { 
_fletufx_inituserlist((int) (3),mostCurrent._fletuf3.getText());
 };
 };
return "";
}
public static String  _fletuf3_textchanged(String _old,String _new) throws Exception{
try {
_mybuchung._setuserfield3(_new);
 }
catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("34849668",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Opens actuserlist for one user field. It passes the field's name as title, its value list, the
 * bound flag, the field's current text as the start text and the field number, which comes back in
 * the result map.
 */
public static String  _fletufx_inituserlist(int _ufnumber,String _initstring) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mydata = null;
_mydata = new anywheresoftware.b4a.objects.collections.Map();
_mydata.Initialize();
_mydata.Put((Object)("Title"),(Object)(mostCurrent._starter._appdata._userfields._getuserfieldname(_ufnumber)));
_mydata.Put((Object)("FilterList"),mostCurrent._starter._appdata._userfields._getuserfieldlist(_ufnumber).getObject());
_mydata.Put((Object)("IsBound"),(Object)(mostCurrent._starter._appdata._userfields._getuserfieldbound(_ufnumber)));
_mydata.Put((Object)("CallBackSub"),(Object)("fletUFx_Return"));
_mydata.Put((Object)("strInitText1"),(Object)(_initstring));
// user field number 1, 2 or 3
_mydata.Put((Object)("UFNumber"),(Object)(_ufnumber));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(de.brivavo.actuserlist.getObject()),"Initialize",actbuchung.getObject(),(Object)(_mydata));
return "";
}
/**
 * The returned UFNumber selects the field. A non-null result_value is written to both the view and
 * the booking, while a null value leaves the field as it was. Focus then moves along the chain 1,
 * 2, 3 and on to the document number. Any other number does nothing.
 */
public static String  _fletufx_return(anywheresoftware.b4a.objects.collections.Map _mapret) throws Exception{
switch ((int) (BA.ObjectToNumber(_mapret.Get((Object)("UFNumber"))))) {
case 1: {
if (_mapret.Get((Object)("result_value"))!= null) { 
mostCurrent._fletuf1.setText(_mapret.Get((Object)("result_value")));
_mybuchung._setuserfield1(BA.ObjectToString(_mapret.Get((Object)("result_value"))));
 };
mostCurrent._fletuf2.RequestFocus();
 break; }
case 2: {
if (_mapret.Get((Object)("result_value"))!= null) { 
mostCurrent._fletuf2.setText(_mapret.Get((Object)("result_value")));
_mybuchung._setuserfield2(BA.ObjectToString(_mapret.Get((Object)("result_value"))));
 };
mostCurrent._fletuf3.RequestFocus();
 break; }
case 3: {
if (_mapret.Get((Object)("result_value"))!= null) { 
mostCurrent._fletuf3.setText(_mapret.Get((Object)("result_value")));
_mybuchung._setuserfield3(BA.ObjectToString(_mapret.Get((Object)("result_value"))));
 };
mostCurrent._fletbelegnr.RequestFocus();
 break; }
}
;
return "";
}
/**
 * Finds the largest text size at which _astext fits the label's height and returns 80% of it. As a
 * side effect it leaves the label showing that text at the fitted size. The search starts at 72
 * with a step equal to the current size.
 */
public static float  _getedittextsize(anywheresoftware.b4a.objects.LabelWrapper _mylabel,String _astext) throws Exception{
int _height = 0;
float _divider = 0f;
_mylabel.setText(BA.ObjectToCharSequence(_astext));
_mylabel.setTextSize((float) (72));
_divider = _mylabel.getTextSize();
_height = (int) (_mstringutils.MeasureMultilineTextHeight((android.widget.TextView)(_mylabel.getObject()),BA.ObjectToCharSequence(_astext)));
// Halve the step each round, growing or shrinking the text size until it fits the label height
while ((_divider>0.5 || _height>_mylabel.getHeight())) {
// Each pass measures first and then moves, shrinking when the text is too tall and growing
// otherwise. For example, with a step of 72 the first pass measures at 72 and, if too tall, drops
// to 36. The next pass then grows to 54 if the text fits, and so on. The loop ends once the step
// is at most 0.5 and the last measured height fits.
_divider = (float) ((_divider/(double)2));
_height = (int) (_mstringutils.MeasureMultilineTextHeight((android.widget.TextView)(_mylabel.getObject()),BA.ObjectToCharSequence(_astext)));
if (_height>_mylabel.getHeight()) { 
_mylabel.setTextSize((float) (_mylabel.getTextSize()-_divider));
 }else {
_mylabel.setTextSize((float) (_mylabel.getTextSize()+_divider));
 };
 }
;
return (float) (_mylabel.getTextSize()*0.8);
}
/**
 * Allocates new wrappers for every view this screen binds, once per activity instance. _mybuchung
 * and the other static fields are not touched here.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._lbltp1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btntp2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbldoppelpunkt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._thbuchung = new anywheresoftware.b4a.objects.TabHostWrapper();
mostCurrent._tabmanager = new uk.co.martinpearman.b4a.tabhostextras.TabHostExtras();
mostCurrent._btndatum = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnzeit = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lvbewegungen = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._fletbemerkung = new anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper();
mostCurrent._ivlt_in = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._ivlt_out = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblltx = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._fletlt_in = new anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper();
mostCurrent._fletlt_out = new anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper();
mostCurrent._ibtnok = new de.donmanfred.IconButtonWrapper();
mostCurrent._ibtnexit = new de.donmanfred.IconButtonWrapper();
mostCurrent._fletbelegnr = new anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper();
mostCurrent._flettext = new anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper();
mostCurrent._fletuf1 = new anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper();
mostCurrent._fletuf2 = new anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper();
mostCurrent._fletuf3 = new anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlinfo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ivltx = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltest = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hsvphoto = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
mostCurrent._panelinfo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._edtltfilter = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnclear = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _ibtnexit_click() throws Exception{
// Closing here still goes through _activity_pause with UserClosed true. The caller's sub is
// therefore called with the map, which holds no "kopf_key" from a save made in this session.
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts the save flow as a resumable sub. The call returns at the first WaitFor, and the rest
 * runs when the dialog answers.
 */
public static void  _ibtnok_click() throws Exception{
ResumableSub_ibtnOK_Click rsub = new ResumableSub_ibtnOK_Click(null);
rsub.resume(processBA, null);
}
/**
 * Resumable state machine: each case sets the next state and either falls through by looping or
 * returns while it waits. BA calls resume again with the awaited values in result. parent is null,
 * so only static members are used through it.
 */
public static class ResumableSub_ibtnOK_Click extends BA.ResumableSub {
public ResumableSub_ibtnOK_Click(de.brivavo.actbuchung parent) {
this.parent = parent;
}
de.brivavo.actbuchung parent;
int _result = 0;
anywheresoftware.b4a.objects.collections.Map _mapx = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// If a mandatory field is empty, a message is shown, the first tab (the info fields) is brought to
// the front and the flow ends without saving.
if (anywheresoftware.b4a.keywords.Common.Not(_mandatoryfieldsfilled())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Es sind nicht alle Pflichtfelder gefüllt\nPflichtfelder sind mit * gekennzeichnet."),BA.ObjectToCharSequence("Pflichtfelder"),actbuchung.processBA);
parent.mostCurrent._thbuchung.setCurrentTab((int) (0));
return;

case 4:
this.state = 17;
// In demo mode, state 16 saves without a signature and shows a toast. Otherwise the user is asked
// whether to sign.
if (anywheresoftware.b4a.keywords.Common.Not(parent.mostCurrent._starter._appdata._appsttngs._getdemomode())) { 
this.state = 6;
}else {
this.state = 16;
}if (true) break;

case 6:
this.state = 7;
// The dialog is cancelable. WaitFor resumes at state 18 with the pressed button's code in
// result[0].
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Buchung unterschreiben?"),BA.ObjectToCharSequence("Signieren"),"Ja","Abbruch","Nein",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),actbuchung.processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 18;
return;
case 18:
this.state = 7;
_result = (Integer) result[0];
;
if (true) break;

case 7:
// "Ja" asks for a signature, "Abbruch" leaves, "Nein" saves without signature
this.state = 14;
// switchObjectToInt maps POSITIVE to case 0 and CANCEL to case 1. Every other value, including
// NEGATIVE, falls to the default branch.
switch (BA.switchObjectToInt(_result,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL)) {
case 0: {
this.state = 9;
;
 break; }
case 1: {
this.state = 11;
;
 break; }
default: {
this.state = 13;
;
 break; }
}
;
 if (true) break;

case 9:
this.state = 14;
// Opens actsignatur with empty signature fields and the booking's kopf_key. The save happens later
// in _signatur_return, not in this flow.
_mapx = new anywheresoftware.b4a.objects.collections.Map();
_mapx.Initialize();
_mapx.Put((Object)("Signatur"),(Object)(""));
_mapx.Put((Object)("name"),(Object)(""));
_mapx.Put((Object)("kopf_key"),(Object)(_mybuchung._getkopf_key()));
_mapx.Put((Object)("CallBackSub"),(Object)("Signatur_Return"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(de.brivavo.actsignatur.getObject()),"Initialize",actbuchung.getObject(),(Object)(_mapx));
 if (true) break;

case 11:
// Cancel ends the flow with nothing saved, and the screen stays open.
this.state = 14;
return;

case 13:
this.state = 14;
// Saving without a signature clears both signature fields first, so no earlier signature is kept.
_mybuchung._setsignature("");
_mybuchung._setsignaturename("");
_savemybuchung();
 if (true) break;

case 14:
this.state = 17;
;
 if (true) break;

case 16:
this.state = 17;
_mybuchung._setsignature("");
_mybuchung._setsignaturename("");
_savemybuchung();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Die Signatur-Funktion ist erst ab der 'Pro'-Version verfügbar"),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 17:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Entry point the caller reaches through CallSubDelayed3. It resets _mybuchung, keeps the caller,
 * the map and the callback name, and copies the map's "buchung" into _mybuchung. Without a booking
 * the screen finishes at once.
 */
public static String  _initialize(Object _callback,anywheresoftware.b4a.objects.collections.Map _mapparam) throws Exception{
de.brivavo.clsbuchung _buch = null;
// Resets the booking to empty values, with no partners and zero numbers, so nothing from an
// earlier session survives the copy.
_mybuchung._initialize(processBA,(de.brivavo.clstauschpartner)(anywheresoftware.b4a.keywords.Common.Null),(de.brivavo.clstauschpartner)(anywheresoftware.b4a.keywords.Common.Null),(long) (0),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null),(long) (0));
// The caller's own map object is kept rather than a copy, so the "kopf_key" stored by
// SaveMyBuchung is visible to the caller.
_mapret = _mapparam;
_objret = _callback;
_strcallbacksub = BA.ObjectToString(_mapparam.Get((Object)("CallBackSub")));
_buch = new de.brivavo.clsbuchung();
_buch = (de.brivavo.clsbuchung)(_mapparam.Get((Object)("buchung")));
if (_buch!= null) { 
_mybuchung._copyfrom(_buch);
_buchung_update();
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Rebuilds the movement list. Each movement whose short name or reference number contains the
 * filter gets an image row, followed by a counter row if either count is nonzero. Both rows carry
 * the movement as their value, so clicking either one opens the same movement.
 */
public static String  _laybewegungen_update() throws Exception{
int _i = 0;
String _filter = "";
de.brivavo.clsbewegung _bw = null;
String _kb = "";
String _rn = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybmp = null;
String _refnotext = "";
String _txt = "";
mostCurrent._lvbewegungen.Clear();
// Item heights are in dip converted to pixels: 28 for single-line rows and 55 for two-line rows.
mostCurrent._lvbewegungen.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
mostCurrent._lvbewegungen.getSingleLineLayout().Label.setTextSize((float) (18));
mostCurrent._lvbewegungen.getSingleLineLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lvbewegungen.getSingleLineLayout().Label.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
mostCurrent._lvbewegungen.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._lvbewegungen.getSingleLineLayout().Label.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lvbewegungen.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lvbewegungen.getTwoLinesLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lvbewegungen.getTwoLinesLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
mostCurrent._lvbewegungen.getTwoLinesLayout().Label.setTextSize((float) (18));
mostCurrent._lvbewegungen.getTwoLinesLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lvbewegungen.getTwoLinesLayout().Label.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
mostCurrent._lvbewegungen.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._lvbewegungen.getTwoLinesLayout().Label.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lvbewegungen.getTwoLinesLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._lvbewegungen.getTwoLinesLayout().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
mostCurrent._lvbewegungen.getTwoLinesLayout().SecondLabel.setTextSize((float) (14));
mostCurrent._lvbewegungen.getTwoLinesLayout().SecondLabel.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
mostCurrent._lvbewegungen.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lvbewegungen.getTwoLinesLayout().SecondLabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lvbewegungen.getTwoLinesLayout().SecondLabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._lvbewegungen.getTwoLinesAndBitmap().Label.setTextColor(mostCurrent._starter._gvcolortextdark);
mostCurrent._lvbewegungen.getTwoLinesAndBitmap().SecondLabel.setTextColor(mostCurrent._starter._gvcolortextmedium);
// The filter is lowercased and trimmed. An empty filter matches every movement, because
// contains("") is always true.
_filter = mostCurrent._edtltfilter.getText().toLowerCase().trim();
{
final int step15 = 1;
final int limit15 = (int) (_mybuchung._bewegungen.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit15 ;_i = _i + step15 ) {
_bw = (de.brivavo.clsbewegung)(_mybuchung._bewegungen.Get(_i));
_kb = _bw._getlt()._getkurzbez().toLowerCase();
_rn = _bw._getlt()._getrefno().toLowerCase();
if (_kb.contains(_filter) || _rn.contains(_filter)) { 
_mybmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybmp = _bw._getlt()._getimageasbmp();
_refnotext = "";
// A reference number is appended in brackets only when it is not blank, for example "ABC [R1]".
if (anywheresoftware.b4a.keywords.Common.Not(_bw._getlt()._getrefno().trim().equals(""))) { 
_refnotext = " ["+_bw._getlt()._getrefno()+"]";
 };
mostCurrent._lvbewegungen.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_bw._getlt()._getkurzbez()+_refnotext),BA.ObjectToCharSequence(_bw._getlt()._getbez1()+", "+_bw._getlt()._getbez2()),(android.graphics.Bitmap)(_mybmp.getObject()),(Object)(_bw));
// The counter row reads "[ in : out ]", for example "[ 3 : 0 ]". It is single-line unless the
// movement has a remark, which then appears as the second line.
if (_bw._gettp1_lt()!=0 || _bw._gettp2_lt()!=0) { 
_txt = "[ "+BA.NumberToString(_bw._gettp1_lt())+" : "+BA.NumberToString(_bw._gettp2_lt())+" ]";
if (anywheresoftware.b4a.keywords.Common.Not(_bw._getbemerkung().equals(""))) { 
mostCurrent._lvbewegungen.AddTwoLines2(BA.ObjectToCharSequence(_txt),BA.ObjectToCharSequence(_bw._getbemerkung()),(Object)(_bw));
 }else {
mostCurrent._lvbewegungen.AddSingleLine2(BA.ObjectToCharSequence(_txt),(Object)(_bw));
 };
 };
 };
 }
};
return "";
}
/**
 * Sets the process-wide DateTime formats to day.month.year and 24-hour time with seconds, then
 * writes the booking's values into the buttons and fields. These setText calls can fire the
 * TextChanged handlers.
 */
public static String  _laybuchunginfo_update() throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd.MM.yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
mostCurrent._btndatum.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(_mybuchung._getzeit())));
mostCurrent._btnzeit.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(_mybuchung._getzeit())));
mostCurrent._fletbelegnr.setText(_mybuchung._getbelegnr());
mostCurrent._flettext.setText(_mybuchung._gettext());
mostCurrent._fletuf1.setText(_mybuchung._getuserfield1());
mostCurrent._fletuf2.setText(_mybuchung._getuserfield2());
mostCurrent._fletuf3.setText(_mybuchung._getuserfield3());
return "";
}
/**
 * Starts the edit dialog for the clicked movement. The click returns at the first WaitFor.
 */
public static void  _lvbewegungen_itemclick(int _position,Object _value) throws Exception{
ResumableSub_lvBewegungen_ItemClick rsub = new ResumableSub_lvBewegungen_ItemClick(null,_position,_value);
rsub.resume(processBA, null);
}
/**
 * Edits one movement in a custom dialog. It waits for dialog_ready to fill the layBewegung panel,
 * then waits for dialog_result. Only OK writes the counts and remark back. The keyboard is hidden
 * at the end on every path.
 */
public static class ResumableSub_lvBewegungen_ItemClick extends BA.ResumableSub {
public ResumableSub_lvBewegungen_ItemClick(de.brivavo.actbuchung parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
de.brivavo.actbuchung parent;
int _position;
Object _value;
de.brivavo.clsbewegung _bewegung = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _dialog = null;
Object _sf = null;
anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
int _bmpsize = 0;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_bewegung = (de.brivavo.clsbewegung)(_value);
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"truck.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.True);
_dialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
// ShowAsync returns the sender object that both WaitFor calls use, so only this dialog's events
// resume the flow. The dialog uses 90% of the screen's width and height.
_sf = _dialog.ShowAsync(parent._mybuchung._gettp1()._getkurzbez()+anywheresoftware.b4a.keywords.Common.CRLF+parent._mybuchung._gettp1()._getbez1(),"OK","Abbruch","",parent.mostCurrent.activityBA,(android.graphics.Bitmap)(_bmp.getObject()),anywheresoftware.b4a.keywords.Common.False);
_dialog.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),parent.mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 35;
return;
case 35:
this.state = 1;
_dialogpanel = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
;
_dialogpanel.LoadLayout("layBewegung",parent.mostCurrent.activityBA);
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The in and out images are loaded at a fixed 200 px square.
_bmpsize = (int) (200);
_bmp1 = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"truck_in.png",_bmpsize,_bmpsize,anywheresoftware.b4a.keywords.Common.True);
_bmp2 = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"truck_out.png",_bmpsize,_bmpsize,anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._ivlt_in.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
parent.mostCurrent._ivlt_out.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
parent.mostCurrent._ivlt_in.setBitmap((android.graphics.Bitmap)(_bmp1.getObject()));
parent.mostCurrent._ivlt_out.setBitmap((android.graphics.Bitmap)(_bmp2.getObject()));
parent.mostCurrent._ivltx.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
parent.mostCurrent._ivltx.setBitmap((android.graphics.Bitmap)(_bewegung._getlt()._getimageasbmp().getObject()));
parent.mostCurrent._lblltx.setText(BA.ObjectToCharSequence(_bewegung._getlt()._getkurzbez()+anywheresoftware.b4a.keywords.Common.CRLF+_bewegung._getlt()._getbez1()+", "+_bewegung._getlt()._getbez2()));
// The movement's label text is fitted to the label through _getedittextsize.
parent.mostCurrent._lblltx.setTextSize(parent._getedittextsize(parent.mostCurrent._lblltx,parent.mostCurrent._lblltx.getText()));
// Only digits can be typed into the in-count, and the keyboard opens in number mode.
parent.mostCurrent._ime.SetCustomFilter((android.widget.EditText)(parent.mostCurrent._fletlt_in.getEditText().getObject()),android.text.InputType.TYPE_CLASS_NUMBER,"0123456789");
if (true) break;

case 1:
this.state = 6;
// A count of 0 or less is shown as an empty field, not as "0".
if (_bewegung._gettp1_lt()>0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent.mostCurrent._fletlt_in.setText(_bewegung._gettp1_lt());
 if (true) break;

case 5:
this.state = 6;
parent.mostCurrent._fletlt_in.setText("");
 if (true) break;

case 6:
this.state = 7;
;
parent.mostCurrent._fletlt_in.getEditText().setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
// The count fields use 75% of the size that fits "Ausgang" into _lbltest. The same probe label
// sizes all three fields, and the remark gets half of that size.
parent.mostCurrent._fletlt_in.getEditText().setTextSize((float) (parent._getedittextsize(parent.mostCurrent._lbltest,"Ausgang")*0.75));
parent.mostCurrent._ime.SetCustomFilter((android.widget.EditText)(parent.mostCurrent._fletlt_out.getEditText().getObject()),android.text.InputType.TYPE_CLASS_NUMBER,"0123456789");
if (true) break;

case 7:
this.state = 12;
if (_bewegung._gettp2_lt()>0) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
parent.mostCurrent._fletlt_out.setText(_bewegung._gettp2_lt());
 if (true) break;

case 11:
this.state = 12;
parent.mostCurrent._fletlt_out.setText("");
 if (true) break;

case 12:
this.state = 13;
;
parent.mostCurrent._fletlt_out.getEditText().setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
parent.mostCurrent._fletlt_out.getEditText().setTextSize((float) (parent._getedittextsize(parent.mostCurrent._lbltest,"Ausgang")*0.75));
parent.mostCurrent._fletbemerkung.setText(_bewegung._getbemerkung());
parent.mostCurrent._fletbemerkung.getEditText().setTextSize((float) (parent._getedittextsize(parent.mostCurrent._lbltest,"Ausgang")/(double)2));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 36;
return;
case 36:
this.state = 13;
_result = (Integer) result[0];
;
if (true) break;

case 13:
this.state = 34;
// Any response other than POSITIVE jumps to state 34, leaving the movement unchanged.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 21;
// Non-numeric text, including an empty field, is replaced by 0 before parsing, so parseDouble
// cannot fail. For example, "" becomes 0 and "7" becomes 7.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(parent.mostCurrent._fletlt_in.getText()))) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
parent.mostCurrent._fletlt_in.setText(0);
 if (true) break;

case 21:
this.state = 22;
;
_bewegung._settp1_lt((int) (Double.parseDouble(parent.mostCurrent._fletlt_in.getText())));
if (true) break;

case 22:
this.state = 27;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(parent.mostCurrent._fletlt_out.getText()))) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 27;
parent.mostCurrent._fletlt_out.setText(0);
 if (true) break;

case 27:
this.state = 28;
;
_bewegung._settp2_lt((int) (Double.parseDouble(parent.mostCurrent._fletlt_out.getText())));
if (true) break;

case 28:
this.state = 33;
// When both counts are 0 the remark is cleared, which matches the list, where such a movement gets
// no counter row.
if (_bewegung._gettp1_lt()==0 && _bewegung._gettp2_lt()==0) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 33;
_bewegung._setbemerkung("");
 if (true) break;

case 32:
this.state = 33;
_bewegung._setbemerkung(parent.mostCurrent._fletbemerkung.getText());
 if (true) break;

case 33:
this.state = 34;
;
// Both the list and the header are refreshed, so the OK button's state is recalculated as well.
_laybewegungen_update();
_buchung_update();
 if (true) break;

case 34:
this.state = -1;
;
parent._p.HideKeyboard(parent.mostCurrent._activity);
if (true) break;

            }
        }
    }
}
/**
 * A long press resets the movement's counts and remark to zero and empty without asking, and then
 * refreshes the screen.
 */
public static String  _lvbewegungen_itemlongclick(int _position,Object _value) throws Exception{
de.brivavo.clsbewegung _bw = null;
_bw = (de.brivavo.clsbewegung)(_value);
_bw._settp1_lt((int) (0));
_bw._settp2_lt((int) (0));
_bw._setbemerkung("");
_laybewegungen_update();
_buchung_update();
return "";
}
/**
 * Checks the mandatory fields in a fixed order and returns false at the first one whose text is
 * blank after trimming. It reads the views, not the booking, and it checks hidden user fields too.
 */
public static boolean  _mandatoryfieldsfilled() throws Exception{
if (mostCurrent._starter._appdata._ismandatory("belegnr")) { 
if (mostCurrent._fletbelegnr.getText().trim().equals("")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
 };
if (mostCurrent._starter._appdata._ismandatory("text")) { 
if (mostCurrent._flettext.getText().trim().equals("")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
 };
if (mostCurrent._starter._appdata._ismandatory("userfield1")) { 
if (mostCurrent._fletuf1.getText().trim().equals("")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
 };
if (mostCurrent._starter._appdata._ismandatory("userfield2")) { 
if (mostCurrent._fletuf2.getText().trim().equals("")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
 };
if (mostCurrent._starter._appdata._ismandatory("userfield3")) { 
if (mostCurrent._fletuf3.getText().trim().equals("")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * The tapped thumbnail's tag is its 1-based photo position. That position, the bitmap and a title
 * go to actPhotoViewer, whose answer arrives in PhotoViewer_Return. The logged length is the size
 * of the stored Base64 string.
 */
public static String  _photo_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _snd = null;
int _pos = 0;
anywheresoftware.b4a.objects.collections.Map _mapx = null;
int _len = 0;
_snd = new anywheresoftware.b4a.objects.ImageViewWrapper();
_snd = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_pos = (int) (BA.ObjectToNumber(_snd.getTag()));
_mapx = new anywheresoftware.b4a.objects.collections.Map();
_mapx.Initialize();
_mapx.Put((Object)("Title"),(Object)("Bild betrachten"));
_mapx.Put((Object)("CallBackSub"),(Object)("PhotoViewer_Return"));
_mapx.Put((Object)("Index"),(Object)(_pos));
_mapx.Put((Object)("Photo"),(Object)(_mybuchung._getphotoasbmp(_pos).getObject()));
_len = _mybuchung._getphotoasstring(_pos).length();
anywheresoftware.b4a.keywords.Common.LogImpl("32621452","Before : "+BA.NumberToString(_mybuchung._getphotoasbmp(_pos).getWidth())+"x"+BA.NumberToString(_mybuchung._getphotoasbmp(_pos).getHeight())+"="+BA.NumberToString(_len),0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)("actPhotoViewer"),"Initialize",actbuchung.getObject(),(Object)(_mapx));
return "";
}
/**
 * Removes the long-pressed photo at once and redraws the strip, which gives the later photos new
 * consecutive tags.
 */
public static String  _photo_longclick() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _snd = null;
int _pos = 0;
_snd = new anywheresoftware.b4a.objects.ImageViewWrapper();
_snd = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_pos = (int) (BA.ObjectToNumber(_snd.getTag()));
_mybuchung._removephoto(_pos);
_showimages();
return "";
}
/**
 * "OK" replaces the photo and "KILL" removes it. Other results are ignored. The photo strip is then
 * redrawn.
 */
public static String  _photoviewer_return(anywheresoftware.b4a.objects.collections.Map _mapret) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
int _i = 0;
StringUtils _mstringtools = null;
int _len = 0;
if (_mapret.Get((Object)("result")).equals((Object)("OK"))) { 
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_mapret.Get((Object)("Photo"))));
// Index is the 1-based position from _photo_click, and the _photos list is 0-based, so index 2
// replaces list entry 1. The edited image is stored again as a Base64 string.
_i = (int) (BA.ObjectToNumber(_mapret.Get((Object)("Index"))));
_mstringtools = new anywheresoftware.b4a.objects.StringUtils();
_mybuchung._photos.Set((int) (_i-1),(Object)(_mstringtools.EncodeBase64(mostCurrent._mdlhelper._imagetobytes(mostCurrent.activityBA,_bmp))));
_len = _mybuchung._getphotoasstring(_i).length();
anywheresoftware.b4a.keywords.Common.LogImpl("32752519","After : "+BA.NumberToString(_mybuchung._getphotoasbmp(_i).getWidth())+"x"+BA.NumberToString(_mybuchung._getphotoasbmp(_i).getHeight())+"="+BA.NumberToString(_len),0);
}else if(_mapret.Get((Object)("result")).equals((Object)("KILL"))) { 
_i = (int) (BA.ObjectToNumber(_mapret.Get((Object)("Index"))));
// The same 1-based index is passed to _removephoto, as in _photo_longclick.
_mybuchung._removephoto(_i);
 };
_showimages();
return "";
}
/**
 * Sets up the process-wide fields, including an empty booking that _initialize later fills in
 * place.
 */
public static String  _process_globals() throws Exception{
_mstringutils = new anywheresoftware.b4a.objects.StringUtils();
_mybuchung = new de.brivavo.clsbuchung();
_mapret = new anywheresoftware.b4a.objects.collections.Map();
_objret = new Object();
_strcallbacksub = "";
_p = new anywheresoftware.b4a.phone.Phone();
return "";
}
/**
 * Decodes the camera bytes into an image and encodes it again through mdlhelper, then returns the
 * result as Base64 for _addphoto. The orientation is only logged, and the before and after lengths
 * are logged for comparison.
 */
public static String  _processphoto(byte[] _imgarray,int _orientation) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybmp = null;
StringUtils _mstringtools = null;
byte[] _barray = null;
anywheresoftware.b4a.keywords.Common.LogImpl("32555905","orient:"+BA.NumberToString(_orientation),0);
_mstringtools = new anywheresoftware.b4a.objects.StringUtils();
anywheresoftware.b4a.keywords.Common.LogImpl("32555911","Before :"+BA.NumberToString(_mstringtools.EncodeBase64(_imgarray).length()),0);
_mybmp = mostCurrent._mdlhelper._bytestoimage(mostCurrent.activityBA,_imgarray);
_barray = mostCurrent._mdlhelper._imagetobytes(mostCurrent.activityBA,_mybmp);
anywheresoftware.b4a.keywords.Common.LogImpl("32555913","After :"+BA.NumberToString(_mstringtools.EncodeBase64(_barray).length()),0);
return _mstringtools.EncodeBase64(_barray);
}
/**
 * Starts the save as a resumable sub, so callers return before the save has finished when it
 * succeeds.
 */
public static void  _savemybuchung() throws Exception{
ResumableSub_SaveMyBuchung rsub = new ResumableSub_SaveMyBuchung(null);
rsub.resume(processBA, null);
}
/**
 * Saves the booking. On failure an error box is shown and the screen stays open. On success
 * kopf_key goes into the caller's map and the screen finishes, and _activity_pause then returns
 * that map to the caller.
 */
public static class ResumableSub_SaveMyBuchung extends BA.ResumableSub {
public ResumableSub_SaveMyBuchung(de.brivavo.actbuchung parent) {
this.parent = parent;
}
de.brivavo.actbuchung parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (parent.mostCurrent._starter._appdata._savebuchung(parent._mybuchung)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Buchung nicht erfolgreich :-("),BA.ObjectToCharSequence("Fehler"),actbuchung.processBA);
 if (true) break;

case 5:
this.state = 6;
parent._mapret.Put((Object)("kopf_key"),(Object)(parent._mybuchung._getkopf_key()));
// Sleep(0) returns control to the message loop and resumes at state 7 in a later message, so
// Finish runs after the messages already queued.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 7;
return;
case 7:
this.state = 6;
;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * A returned partner becomes partner 2 and the screen is redrawn. If nothing was chosen and the
 * booking still has no partner 2, the screen finishes. An existing partner is kept.
 */
public static String  _selecttp2_return(anywheresoftware.b4a.objects.collections.Map _mapret) throws Exception{
if (_mapret.Get((Object)("TP"))!= null) { 
_mybuchung._settp2((de.brivavo.clstauschpartner)(_mapret.Get((Object)("TP"))));
_buchung_update();
 }else {
if (_mybuchung._gettp2()== null) { 
mostCurrent._activity.Finish();
 };
 };
return "";
}
/**
 * Rebuilds the horizontal photo strip. The margin is 4% of the strip height and each square is
 * that height minus two margins. For a strip 100 high, that gives margin 4 and size 92, with items
 * at x = 0, 96, 192 and the panel growing by 100 per item. With no photos only the camera button
 * is shown.
 */
public static String  _showimages() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
int _i = 0;
int _size = 0;
int _margin = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybmp = null;
mostCurrent._hsvphoto.getPanel().RemoveAllViews();
mostCurrent._hsvphoto.getPanel().setWidth((int) (0));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
// One thumbnail per photo, followed by a camera button to take a new one
{
final int step4 = 1;
final int limit4 = (int) (_mybuchung._photoscount()+1);
_i = (int) (1) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
// The last slot is the camera button, tagged with its text and firing TakePhoto. Every other slot
// is tagged with its 1-based photo number and fires Photo.
if (_i==_mybuchung._photoscount()+1) { 
// Initialize on the same wrapper creates a new ImageView on each pass, so every slot gets its own
// view.
_img.Initialize(mostCurrent.activityBA,"TakePhoto");
_img.setTag((Object)("Foto aufnehmen"));
 }else {
_img.Initialize(mostCurrent.activityBA,"Photo");
_img.setTag((Object)(_i));
 };
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_margin = (int) (mostCurrent._hsvphoto.getHeight()/(double)100*4);
_size = (int) (mostCurrent._hsvphoto.getHeight()-_margin*2);
mostCurrent._hsvphoto.getPanel().setWidth((int) (mostCurrent._hsvphoto.getPanel().getWidth()+_size+_margin*2));
mostCurrent._hsvphoto.getPanel().AddView((android.view.View)(_img.getObject()),(int) ((_i-1)*(_size+_margin)),_margin,_size,_size);
if (_i==_mybuchung._photoscount()+1) { 
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"camera.png",_size,_size,anywheresoftware.b4a.keywords.Common.True).getObject()));
 }else {
_mybmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybmp = _mybuchung._getphotoasbmp(_i);
_img.setBitmap((android.graphics.Bitmap)(_mybmp.Resize((float) (_size),(float) (_size),anywheresoftware.b4a.keywords.Common.True).getObject()));
 };
 }
};
return "";
}
/**
 * An empty signature does nothing, and the screen stays open. "EMPTY" shows a message and does not
 * save. Any other value is stored with the signer's name, and the booking is saved, which closes
 * the screen on success.
 */
public static String  _signatur_return(anywheresoftware.b4a.objects.collections.Map _mapret) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_mapret.Get((Object)("Signatur")).equals(""))) { 
if (_mapret.Get((Object)("Signatur")).equals((Object)("EMPTY"))) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Die Unterschrift ist nicht erfolgt!"),BA.ObjectToCharSequence("Keine Unterschrift"),processBA);
return "";
 };
_mybuchung._setsignature(BA.ObjectToString(_mapret.Get((Object)("Signatur"))));
_mybuchung._setsignaturename(BA.ObjectToString(_mapret.Get((Object)("name"))));
_savemybuchung();
 };
return "";
}
/**
 * Starts the photo flow, which may wait for the permission answer before the camera screen opens.
 */
public static void  _takephoto_click() throws Exception{
ResumableSub_TakePhoto_Click rsub = new ResumableSub_TakePhoto_Click(null);
rsub.resume(processBA, null);
}
/**
 * Stops with a message if the device has no camera or if demo mode is on. It requests camera
 * permission only when it is missing and waits for the answer, then opens actCamera, whose result
 * comes back in TakePhoto_Return.
 */
public static class ResumableSub_TakePhoto_Click extends BA.ResumableSub {
public ResumableSub_TakePhoto_Click(de.brivavo.actbuchung parent) {
this.parent = parent;
}
de.brivavo.actbuchung parent;
boolean _result = false;
String _permission = "";
anywheresoftware.b4a.objects.collections.Map _mapx = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (parent.mostCurrent._mdlhelper._hasfeature(parent.mostCurrent.activityBA,"android.hardware.camera")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Ihr Gerät scheint nicht mit einer Kamera ausgestattet zu sein."),BA.ObjectToCharSequence("Funktion nicht verfügbar"),actbuchung.processBA);
return;

case 4:
this.state = 7;
if (parent.mostCurrent._starter._appdata._appsttngs._getdemomode()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Die Foto-Funktion ist erst ab der 'Pro'-Version verfügbar."),BA.ObjectToCharSequence("Funktion nicht verfügbar"),actbuchung.processBA);
return;

case 7:
this.state = 8;
// Starts as granted, so when the permission is already present the request is skipped and the
// camera opens directly.
_result = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 8:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(parent.mostCurrent._starter._rp.Check(parent.mostCurrent._starter._rp.PERMISSION_CAMERA))) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
parent.mostCurrent._starter._rp.CheckAndRequest(processBA,parent.mostCurrent._starter._rp.PERMISSION_CAMERA);
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 11;
// result[1] is the granted flag from onRequestPermissionsResult, and it decides between opening
// the camera and showing the explanation.
_permission = (String) result[0];
_result = (Boolean) result[1];
;
 if (true) break;

case 11:
this.state = 16;
if (_result) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
_mapx = new anywheresoftware.b4a.objects.collections.Map();
_mapx.Initialize();
_mapx.Put((Object)("Title"),(Object)("Bild aufnehmen"));
_mapx.Put((Object)("CallBackSub"),(Object)("TakePhoto_Return"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)("actCamera"),"Initialize",actbuchung.getObject(),(Object)(_mapx));
 if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Es muss der App gestattet werden die Kamera zu nutzen.\nDie Kamera wird benötigt um die Buchung zu Dokumentieren."),BA.ObjectToCharSequence("Kamera Notwendig"),actbuchung.processBA);
 if (true) break;

case 16:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Only an "OK" result adds a photo. The image bytes come from result_value and are re-encoded by
 * _processphoto before being appended, and the strip is then redrawn.
 */
public static String  _takephoto_return(anywheresoftware.b4a.objects.collections.Map _mapret) throws Exception{
byte[] _imgarray = null;
int _orientation = 0;
if (_mapret.Get((Object)("result")).equals((Object)("OK"))) { 
_imgarray = (byte[])(_mapret.Get((Object)("result_value")));
_orientation = (int) (BA.ObjectToNumber(_mapret.Get((Object)("Orientation"))));
_mybuchung._addphoto(_processphoto(_imgarray,_orientation));
_showimages();
 };
return "";
}
public static String  _thbuchung_tabchanged() throws Exception{
// Every tab switch repaints the tab backgrounds, so the newly selected tab gets the light colour.
_colorizetabs();
return "";
}
/**
 * These handlers are empty. The values of these events reach the resumable subs through their
 * WaitFor calls.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _dialogpanel) throws Exception{
}
public static void  _dialog_result(int _result) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
}
