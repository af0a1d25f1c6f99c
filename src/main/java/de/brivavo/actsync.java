/*
 * Runs the synchronisation with the server as a fixed chain of requests, one at a time, and shows
 * each step as a line in scrlview. _startsync opens a clssync for the chosen address and sends the
 * first query. Every answer arrives in one of the _parse and similar callbacks, all of which
 * forward to _step. _step accepts an answer only while _syncinprogress is set and its tag equals
 * _waitfor; it then saves the data into starter._appdata and sends the next request. The order
 * runs through versions, login, access, device registration, bookings, master data and finally the
 * collected log, and any refusal, failed save or exception ends the run through _connectionabort.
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
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actsync extends Activity implements B4AActivity{
	public static actsync mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;

    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * True from _startsync until the last step or an abort. While it is false, _step ignores every
 * answer and the button offers start.
 */
public static boolean _syncinprogress = false;
public static clssync _sync = null;
/**
 * Tag of the one answer the run waits for. It is set before each send and cleared when the run
 * ends, so late or unrelated answers fail the check in _step.
 */
public static String _waitfor = "";
/**
 * All lines of the current run, separated by CRLF; the final SendMobilLog command uploads it.
 */
public static String _log = "";
/**
 * The lockedtp value from the useraccess answer, kept until the Tauschpartner step writes it into
 * the settings.
 */
public static String _lockedtp = "";
/**
 * Token and name for a device the server does not know yet. They are held between sending
 * ActivateMobileCon and its answer, which stores them.
 */
public static String _newtoken = "";
public static String _newname = "";
/**
 * Keys of the partners the user may access, held as strings; an empty map means all partners.
 */
public static Map _access = null;
/**
 * Keys of the bookings put into the last batch. They are deleted locally only when the
 * SendBuchungen answer comes back.
 */
public static List _sent = null;
public static clsuserfields _uf = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrlview = null;
public de.donmanfred.IconButtonWrapper _ibtnstartstop = null;
public anywheresoftware.b4a.objects.RadioButtonWrapper _rbip1 = null;
public anywheresoftware.b4a.objects.RadioButtonWrapper _rbip2 = null;
/**
 * Top of the next log line inside scrlview's panel, in pixels.
 */
public int _linetop = 0;
public b4a.example.dateutils _dateutils = null;
public de.brivavo.main _main = null;
public de.brivavo.actbuchung _actbuchung = null;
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

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is shared by every instance in the process; a later create reuses it and
		// finishes the instance remembered in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "de.brivavo", "de.brivavo.actsync");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (actsync).");
				previous.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
		    BA.handler.postDelayed(waitForLayout, 5L);
	}

	/**
	 * Retries every 5 ms until the new layout has a width, then fixes its size and runs
	 * afterFirstLayout once.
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
	 * activity_create runs before the first activity_resume, and both are skipped if another
	 * instance has become mostCurrent in between.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "de.brivavo", "de.brivavo.actsync");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "de.brivavo.actsync", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actsync) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actsync) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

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
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

    public static Class<?> getObject() {
		return actsync.class;
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 the back key is decided on a later handler turn, after onKeyDown has
			// already returned true.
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
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A true or null answer consumes the key, and a false answer on back finishes the
            // screen.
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
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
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
            BA.LogInfo("** Activity (actsync) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actsync) Pause event (activity is not paused). **");
        // This raises activity_pause, which for this screen aborts a running sync.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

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
        // Before afterFirstLayout has run, activityBA is null, and afterFirstLayout raises the
        // first resume itself.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actsync current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actsync) Resume **");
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
            // A grant result of 0 is PERMISSION_GRANTED, so each permission is reported with a
            // true or false flag.
            Object[] eventArgs = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, eventArgs);
        }
    }

public static void initializeProcessGlobals() {
		try {
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * Fills the two address options from the settings. rbip2 is preselected only when the first
 * address is empty, and rbip1 always gets the opposite, so exactly one option is checked.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
clssettings _st = starter._appdata._appsttngs;
mostCurrent._activity.LoadLayout("laySync",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Synchronisation"));
mostCurrent._rbip1.setText(BA.ObjectToCharSequence(_st._getip()));
mostCurrent._rbip2.setText(BA.ObjectToCharSequence(_st._getip2()));
mostCurrent._rbip2.setChecked((_st._getip()).equals(""));
mostCurrent._rbip1.setChecked(Common.Not(mostCurrent._rbip2.getChecked()));
_setstartstop();
return "";
}
// leaving the screen ends a running sync: its answers would reach no screen
public static String  _activity_pause(boolean _userclosed) throws Exception{
_connectionabort("Synchronisation unterbrochen");
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scrlview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._ibtnstartstop = new de.donmanfred.IconButtonWrapper();
mostCurrent._rbip1 = new anywheresoftware.b4a.objects.RadioButtonWrapper();
mostCurrent._rbip2 = new anywheresoftware.b4a.objects.RadioButtonWrapper();
mostCurrent._linetop = 0;
return "";
}
public static String  _process_globals() throws Exception{
_syncinprogress = false;
_sync = new clssync();
_waitfor = "";
_log = "";
_lockedtp = "0";
_newtoken = "";
_newname = "";
_access = new Map();
_sent = new List();
_uf = new clsuserfields();
return "";
}
/**
 * The single button toggles: during a run it aborts with a message that the user ended it,
 * otherwise it starts a new run.
 */
public static String  _ibtnstartstop_click() throws Exception{
if (_syncinprogress) { 
_connectionabort("durch Benutzer beendet");
 }else {
_startsync();
 };
return "";
}
public static String  _setstartstop() throws Exception{
// While a run is active the button shows cross.png and both addresses are locked. When idle it
// shows sync_1.png, and each address is selectable only if its text is not empty.
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),mdlhelper._myiif(processBA,_syncinprogress,"cross.png","sync_1.png")).getObject()));
mostCurrent._ibtnstartstop.setIcon(Common.False,_bd.getObject());
mostCurrent._rbip1.setEnabled(Common.Not(_syncinprogress) && (mostCurrent._rbip1.getText()).equals("")==false);
mostCurrent._rbip2.setEnabled(Common.Not(_syncinprogress) && (mostCurrent._rbip2.getText()).equals("")==false);
return "";
}
// one line in scrlview (an abort in red); every line also goes into the log uploaded at the end
public static String  _addline(String _text) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = new anywheresoftware.b4a.objects.LabelWrapper();
int _h = 0;
// The log grows before the screen check, so lines from a run whose screen is gone still reach the
// uploaded log.
_log = _log+_text+Common.CRLF;
if (mostCurrent==null) { 
return "";};
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence(_text));
// Lines that start with "Abbruch", as _connectionabort writes them, are shown in red.
_lbl.setTextColor(_text.startsWith("Abbruch") ? Common.Colors.Red : Common.Colors.Black);
_lbl.setTextSize(14);
mostCurrent._scrlview.getPanel().AddView((android.view.View)(_lbl.getObject()),Common.DipToCurrent(8),mostCurrent._linetop,mostCurrent._scrlview.getWidth()-Common.DipToCurrent(16),Common.DipToCurrent(24));
// The label is at least 24 dip high and grows to the measured height of wrapped text, and the next
// line starts 2 dip lower. At density 2, a one-line label is 48 px and moves _linetop from 0 to
// 52.
_h = Math.max(Common.DipToCurrent(24),new anywheresoftware.b4a.objects.StringUtils().MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),_text));
_lbl.setHeight(_h);
mostCurrent._linetop = mostCurrent._linetop+_h+Common.DipToCurrent(2);
// The panel is stretched to the new bottom and scrolled there, so the newest line stays in view.
mostCurrent._scrlview.getPanel().setHeight(mostCurrent._linetop);
mostCurrent._scrlview.setScrollPosition(mostCurrent._linetop);
return "";
}
/**
 * The address comes from whichever option is checked. Clearing the view, _linetop and _log starts
 * a fresh record, and a new clssync is built for each run. The first request asks getsystem for
 * connectorversion under the tag "conversion", which case 0 of _step handles.
 */
public static String  _startsync() throws Exception{
clssettings _st = starter._appdata._appsttngs;
String _ip = mdlhelper._myiif(processBA,mostCurrent._rbip1.getChecked(),_st._getip(),_st._getip2());
mostCurrent._scrlview.getPanel().RemoveAllViews();
mostCurrent._linetop = 0;
_log = "";
_syncinprogress = Common.True;
_setstartstop();
_addline("Verbindung zu "+_ip+":"+BA.NumberToString(_st._getport()));
_sync = new clssync();
_sync._initialize(processBA,"http://"+_ip,_st._getport());
_query("getsystem",new Object[]{"connectorversion"},"conversion");
return "";
}
/**
 * Wraps a request name and its parameters in main's command type, which the request manager sends.
 */
public static main._dbcommand  _cmd(String _name,Object[] _params) throws Exception{
main._dbcommand _c = new main._dbcommand();
_c.Initialize();
_c.Name = _name;
_c.Parameters = _params;
return _c;
}
/**
 * _waitfor is set before the request leaves, so the answer carrying _tag is the one _step accepts.
 * _command does the same through _executecommand instead of _executequery.
 */
public static String  _query(String _name,Object[] _params,String _tag) throws Exception{
_waitfor = _tag;
_sync._reqmanager._executequery(_cmd(_name,_params),0,_tag);
return "";
}
public static String  _command(String _name,Object[] _params,String _tag) throws Exception{
_waitfor = _tag;
_sync._reqmanager._executecommand(_cmd(_name,_params),_tag);
return "";
}
// ends the run with the message: a failed request, a refused step, or stop
public static String  _connectionabort(String _message) throws Exception{
// Does nothing when no run is active, so a pause after a finished run, or a second abort, adds no
// line.
if (Common.Not(_syncinprogress)) { 
return "";};
_syncinprogress = Common.False;
// Clearing _waitfor makes _step drop any answer that is still under way.
_waitfor = "";
_addline("Abbruch: "+_message);
_setstartstop();
return "";
}
/**
 * Each answer callback passes its result to _step, which tells the answers apart by their Tag.
 */
public static String  _parseconversion(main._dbresult _r) throws Exception{return _step(_r);}
public static String  _parseversion(main._dbresult _r) throws Exception{return _step(_r);}
public static String  _parseusercontrol(main._dbresult _r) throws Exception{return _step(_r);}
public static String  _parseuseraccess(main._dbresult _r) throws Exception{return _step(_r);}
public static String  _parsemobilecon(main._dbresult _r) throws Exception{return _step(_r);}
public static String  _mobileconactivated(main._dbresult _r) throws Exception{return _step(_r);}
public static String  _buchungensended(main._dbresult _r) throws Exception{return _step(_r);}
public static String  _parsetp(main._dbresult _r) throws Exception{return _step(_r);}
public static String  _parselt(main._dbresult _r) throws Exception{return _step(_r);}
public static String  _parseuserfields(main._dbresult _r) throws Exception{return _step(_r);}
public static String  _parseuserlist(main._dbresult _r) throws Exception{return _step(_r);}
public static String  _parsemandatoryfields(main._dbresult _r) throws Exception{return _step(_r);}
public static String  _parserawsaldo(main._dbresult _r) throws Exception{return _step(_r);}
public static String  _parselastbewegungen(main._dbresult _r) throws Exception{return _step(_r);}
public static String  _logsended(main._dbresult _r) throws Exception{return _step(_r);}
/**
 * The answer of the step the run waits for (by its tag): stored, shown as a line, and the next
 * step sent. Answers of an ended run or of another step are dropped.
 */
public static String  _step(main._dbresult _r) throws Exception{
String _tag = BA.ObjectToString(_r.Tag);
clssettings _st = starter._appdata._appsttngs;
db _db = starter._appdata;
List _l = new List();
int _i = 0;
int _n = _r.Rows.getSize();
// The check comes before any work, so an answer that arrives after an abort or a stop changes
// nothing.
if (Common.Not(_syncinprogress) || (_tag).equals(_waitfor)==false) { 
return "";};
_l.Initialize();
try {
// The case indexes follow the chain: each case saves its answer and then sends the request whose
// tag is handled by the next case. For example, case 1 ("version") sends usercontrol, whose answer
// case 2 expects.
switch (BA.switchObjectToInt(_tag,"conversion","version","usercontrol","useraccess","getmobilcon","ActivateMobileCon","SendBuchungen","Tauschpartner","Ladungstraeger","Userfields","Userlist","MandatoryFields","RawSaldo","LastBewegungen","SendMobilLog")) {
case 0: {
if (_versionok(_r,"Connector",starter._gvminconnectorversion)) { 
_query("getsystem",new Object[]{"dbversion"},"version");};
 break; }
case 1: {
if (_versionok(_r,"Datenbank",starter._gvmindbversion)) { 
_query("usercontrol",new Object[]{_st._getbenutzer(),_st._getcryptedkennwort()},"usercontrol");};
 break; }
case 2: {
// An answer with no row means the user name and password did not match.
if (_n==0) { 
_connectionabort("Benutzer oder Kennwort falsch");
 }else {
_addline("Benutzer "+_st._getbenutzer()+" angemeldet");
_query("useraccess",new Object[]{_st._getbenutzer()},"useraccess");
 };
 break; }
case 3: {
_access.Initialize();
_lockedtp = "0";
// _lockedtp takes each row's lockedtp in turn, so it ends with the last row's value, or "0" when
// there are no rows. Rows with a null tp_key add no partner key.
for (_i = 0; _i < _n; _i++) {
_lockedtp = BA.NumberToString(_lng(_r,_i,"lockedtp"));
if (_val(_r,_i,"tp_key")!= null) { 
_access.Put(BA.NumberToString(_lng(_r,_i,"tp_key")),"");};
 }
// An empty access map is shown as "alle" partners.
_addline("Zugriff auf "+mdlhelper._myiif(processBA,_access.getSize()==0,"alle",BA.NumberToString(_access.getSize()))+" Tauschpartner");
_query("getmobilcon",new Object[]{_st._getmobiletoken()},"getmobilcon");
 break; }
case 4: {
// No row for the stored token means the server does not know this device. An 8-character token is
// reused and anything else is replaced by a new 8-character key. The device id becomes the name
// sent with ActivateMobileCon.
if (_n==0) { 
_newtoken = mdlhelper._myiif(processBA,_st._getmobiletoken().length()==8,_st._getmobiletoken(),mdlhelper._getuniquekey(processBA,8));
_newname = mdlhelper._getdeviceid(processBA).trim();
_command("ActivateMobileCon",new Object[]{_newtoken,_newname,_st._getbenutzer(),Common.DateTime.getNow()},"ActivateMobileCon");
 }else if (BA.ObjectToBoolean(_val(_r,0,"activated"))) { 
_addline("Ger\u00e4t "+_str(_r,0,"mobile_name")+" ist registriert");
_sendbuchungen();
 }else {
_connectionabort("Ger\u00e4t ist gesperrt");
 };
 break; }
case 5: {
// Token and name are written into the settings only after the server has accepted them, and then
// saved; a failed save aborts the run.
_st._setmobiletoken(_newtoken);
_st._setmobilename(_newname);
if (_done(_db._saveappsttngs(),"Ger\u00e4t "+_newname+" registriert")) { 
_sendbuchungen();};
 break; }
case 6: {
// The batch answer has arrived, so each booking key in _sent is deleted locally. The count shown
// comes from _sent, so 3 keys give "3 Buchungen übertragen".
for (_i = 0; _i < _sent.getSize(); _i++) {
_db._deletebuchung(BA.ObjectToLongNumber(_sent.Get(_i)));
 }
_addline(BA.NumberToString(_sent.getSize())+" Buchungen \u00fcbertragen");
_query("getTP",new Object[]{},"Tauschpartner");
 break; }
case 7: {
for (_i = 0; _i < _n; _i++) {
// A partner is kept if the access map is empty or holds its c_key, so a user limited to two
// partners stores only those two.
if (_access.getSize()==0 || _access.ContainsKey(_str(_r,_i,"c_key"))) { 
_l.Add(_tpfrom(_r,_i));};
 }
// lockedtp and the partners are saved together, and the step continues only when both saves report
// true.
_st._setlockedtp(_lockedtp);
if (_done(_db._savetp(_l) && _db._saveappsttngs(),BA.NumberToString(_l.getSize())+" Tauschpartner")) { 
_query("getLT",new Object[]{},"Ladungstraeger");};
 break; }
case 8: {
for (_i = 0; _i < _n; _i++) {
_l.Add(_ltfrom(_r,_i));
 }
if (_done(_db._savelt(_l),BA.NumberToString(_n)+" Ladungstr\u00e4ger")) { 
_query("getUserfields",new Object[]{},"Userfields");};
 break; }
case 9: {
// A fresh clsuserfields gets three empty lists, one each for fields 1 to 3. Then each row sets its
// field's name and flags by its nr, and the list values follow in the Userlist step.
_uf = new clsuserfields();
_uf._initialize(processBA);
for (_i = 1; _i <= 3; _i++) {
_l = new List();
_l.Initialize();
_uf._setuserfieldlist(_i,_l);
 }
for (_i = 0; _i < _n; _i++) {
_uf._setuserfieldname((int) _lng(_r,_i,"nr"),_str(_r,_i,"name"));
_uf._setuserfieldactive((int) _lng(_r,_i,"nr"),BA.ObjectToBoolean(_val(_r,_i,"active")));
_uf._setuserfieldbound((int) _lng(_r,_i,"nr"),BA.ObjectToBoolean(_val(_r,_i,"bound")));
_uf._setuserfieldlistactive((int) _lng(_r,_i,"nr"),BA.ObjectToBoolean(_val(_r,_i,"list_active")));
 }
_addline(BA.NumberToString(_n)+" Benutzerfelder");
_query("getUserlist",new Object[]{},"Userlist");
 break; }
case 10: {
for (_i = 0; _i < _n; _i++) {
// Each listvalue row is appended to the list of its field nr. Only after all rows does the whole
// set go to the store and get saved.
_uf._getuserfieldlist((int) _lng(_r,_i,"nr")).Add(_str(_r,_i,"listvalue"));
 }
_db._userfields = _uf;
if (_done(_db._saveuserfields(),BA.NumberToString(_n)+" Listeneintr\u00e4ge")) { 
_query("getMandatoryFields",new Object[]{},"MandatoryFields");};
 break; }
case 11: {
for (_i = 0; _i < _n; _i++) {
_l.Add(_str(_r,_i,"field_name"));
 }
if (_done(_db._savemandatoryfields(_l),BA.NumberToString(_n)+" Pflichtfelder")) { 
_query("getRawSaldo",new Object[]{},"RawSaldo");};
 break; }
case 12: {
for (_i = 0; _i < _n; _i++) {
_l.Add(_rawsaldofrom(_r,_i));
 }
if (_done(_db._saverawsalden(_l),BA.NumberToString(_n)+" Salden")) { 
_query("getLastBewegungen",new Object[]{starter._gvmaxlbewegungen},"LastBewegungen");};
 break; }
case 13: {
for (_i = 0; _i < _n; _i++) {
_l.Add(_lastbewegungfrom(_r,_i));
 }
if (_done(_db._savelastbewegungen(_l),BA.NumberToString(_n)+" letzte Bewegungen")) { 
// The date format is set just before the sync date text is built, so the stored date reads
// day.month.year followed by the time. The setting stays in effect for later Date calls.
Common.DateTime.setDateFormat("dd.MM.yyyy");
_db._savesyncdate(Common.DateTime.Date(Common.DateTime.getNow())+" "+Common.DateTime.Time(Common.DateTime.getNow()));
// The final command carries the whole _log, so every line of this run up to this point is
// uploaded.
_command("SendMobilLog",new Object[]{_st._getmobiletoken(),_st._getbenutzer(),Common.DateTime.getNow(),_log},"SendMobilLog");
 };
 break; }
case 14: {
// The log answer ends the run normally. These two lines are shown on screen but were not part of
// the text already uploaded.
_addline("Protokoll \u00fcbertragen");
_addline("Synchronisation beendet: "+_db._getsyncdate());
_syncinprogress = Common.False;
_waitfor = "";
_setstartstop();
 break; }
}
 } 
       catch (Exception e) {
			// Any exception in a step is kept as the last exception and ends the run, with its
			// text as the message.
			processBA.setLastException(e);
_connectionabort(e.toString());
 };
return "";
}
/**
 * Reads svalue from the first row, or "0" when there is none, and compares it with the minimum
 * through mdlhelper._checkversion. A false result aborts the run and returns false, so the caller
 * sends nothing further.
 */
public static boolean  _versionok(main._dbresult _r,String _what,String _min) throws Exception{
String _v = "0";
if (_r.Rows.getSize()>0) { 
_v = _str(_r,0,"svalue");};
if (mdlhelper._checkversion(processBA,_min,_v)==Common.False) { 
_connectionabort(_what+"-Version "+_v+" zu alt (mindestens "+_min+")");
return Common.False;
 };
_addline(_what+"-Version "+_v);
return Common.True;
}
/**
 * Turns a save result into either a log line or an abort with ": nicht gespeichert" appended; the
 * caller continues only on true.
 */
public static boolean  _done(boolean _ok,String _line) throws Exception{
if (Common.Not(_ok)) { 
_connectionabort(_line+": nicht gespeichert");
return Common.False;
 };
_addline(_line);
return Common.True;
}
/**
 * Columns maps a column name to its index within each Object[] row, so one lookup works for every
 * row.
 */
public static Object  _val(main._dbresult _r,int _i,String _col) throws Exception{
return ((Object[])(_r.Rows.Get(_i)))[(int) (BA.ObjectToNumber(_r.Columns.Get(_col)))];
}
/**
 * Null values become "" here and 0 in _lng, so a missing optional value does not stop a step.
 */
public static String  _str(main._dbresult _r,int _i,String _col) throws Exception{
Object _o = _val(_r,_i,_col);
if (_o== null) { 
return "";};
return BA.ObjectToString(_o);
}
public static long  _lng(main._dbresult _r,int _i,String _col) throws Exception{
Object _o = _val(_r,_i,_col);
if (_o== null) { 
return 0;};
return BA.ObjectToLongNumber(_o);
}
// the local bookings in one batch (head, movements with a count or a remark, photos)
public static String  _sendbuchungen() throws Exception{
// For each booking the batch holds one SendBuchung, then a SendBewegung for each movement that is
// a movement or has a remark, then one SendPhoto per photo numbered from 1. A booking with four
// movements, two of them qualifying, and one photo adds 1+2+1 = 4 commands.
List _bl = starter._appdata._getbuchungen();
List _cmds = new List();
String _t = starter._appdata._appsttngs._getmobiletoken();
clsbuchung _b = null;
clsbewegung _bw = null;
long _k = 0L;
int _i = 0;
int _j = 0;
_cmds.Initialize();
// _sent is rebuilt here, so only the keys of this batch are deleted in the SendBuchungen step.
_sent.Initialize();
for (_i = 0; _i < _bl.getSize(); _i++) {
_b = (clsbuchung)(_bl.Get(_i));
_k = _b._getkopf_key();
_cmds.Add(_cmd("SendBuchung",new Object[]{_t,_k,_b._getbelegnr(),_b._gettext(),_b._getzeit(),_b._gettp1()._getkey(),_b._gettp2()._getkey(),_b._getcreate_user(),_b._getcreate_time(),_b._getuserfield1(),_b._getuserfield2(),_b._getuserfield3(),_b._getsignature(),_b._getsignaturename()}));
for (_j = 0; _j < _b._getbewegungen().getSize(); _j++) {
_bw = (clsbewegung)(_b._getbewegungen().Get(_j));
if (_bw._isbewegung() || (_bw._getbemerkung()).equals("")==false) { 
_cmds.Add(_cmd("SendBewegung",new Object[]{_bw._getlt()._getkey(),_bw._gettp1_lt(),_bw._gettp2_lt(),_bw._getbemerkung(),_t,_k}));};
 }
for (_j = 1; _j <= _b._photoscount(); _j++) {
_cmds.Add(_cmd("SendPhoto",new Object[]{_j,_b._getphotoasstring(_j),_t,_k}));
 }
_sent.Add(_k);
 }
// With no bookings, no batch is sent and the run goes straight to the partner query.
if (_bl.getSize()==0) { 
_addline("Keine Buchungen zu \u00fcbertragen");
_query("getTP",new Object[]{},"Tauschpartner");
 }else {
// A batch has no _query wrapper, so _waitfor is set here by hand.
_waitfor = "SendBuchungen";
_sync._reqmanager._executebatch(_cmds,"SendBuchungen");
 };
return "";
}
/**
 * Builds a partner from one row; missing text columns become "" and missing numbers become 0,
 * through _str and _lng.
 */
public static clstauschpartner  _tpfrom(main._dbresult _r,int _i) throws Exception{
clstauschpartner _tp = new clstauschpartner();
_tp._initialize(processBA);
_tp._setkey(_lng(_r,_i,"c_key"));
_tp._setkurzbez(_str(_r,_i,"c_kurzbez"));
_tp._setrefno(_str(_r,_i,"c_refno"));
_tp._setbez1(_str(_r,_i,"c_bez1"));
_tp._setbez2(_str(_r,_i,"c_bez2"));
_tp._setstrasse(_str(_r,_i,"c_strasse"));
_tp._setland(_str(_r,_i,"c_land"));
_tp._setplz(_str(_r,_i,"c_plz"));
_tp._setort(_str(_r,_i,"c_ort"));
_tp._setemail(_str(_r,_i,"c_email"));
_tp._settel(_str(_r,_i,"c_tel"));
_tp._setfax(_str(_r,_i,"c_fax"));
_tp._settextinfo(_str(_r,_i,"c_text_info"));
_tp._setcreate_time(_lng(_r,_i,"c_create_time"));
return _tp;
}
/**
 * Builds a load carrier from one row in the same way; c_image is taken over as a string.
 */
public static clsladungstraeger  _ltfrom(main._dbresult _r,int _i) throws Exception{
clsladungstraeger _lt = new clsladungstraeger();
_lt._initialize(processBA);
_lt._setkey(_lng(_r,_i,"c_key"));
_lt._setkurzbez(_str(_r,_i,"c_kurzbez"));
_lt._setrefno(_str(_r,_i,"c_refno"));
_lt._setbez1(_str(_r,_i,"c_bez1"));
_lt._setbez2(_str(_r,_i,"c_bez2"));
_lt._setimage(_str(_r,_i,"c_image"));
_lt._setcreate_time(_lng(_r,_i,"c_create_time"));
return _lt;
}
/**
 * Copies the partner keys, the carrier key and both partners' counts from one balance row.
 */
public static clsrawsaldo  _rawsaldofrom(main._dbresult _r,int _i) throws Exception{
clsrawsaldo _rs = new clsrawsaldo();
_rs._initialize(processBA);
_rs._settp1key(_lng(_r,_i,"tp1_key"));
_rs._settp2key(_lng(_r,_i,"tp2_key"));
_rs._setltkey(_lng(_r,_i,"lt_key"));
_rs._settp1lt(_lng(_r,_i,"tp1_lt"));
_rs._settp2lt(_lng(_r,_i,"tp2_lt"));
return _rs;
}
/**
 * Builds one recent movement from a row, keeping the main and secondary partners' counts apart.
 */
public static clslastbewegungen  _lastbewegungfrom(main._dbresult _r,int _i) throws Exception{
clslastbewegungen _lb = new clslastbewegungen();
_lb._initialize(processBA);
_lb._settpmainkey(_lng(_r,_i,"tp_main_key"));
_lb._settpslavekey(_lng(_r,_i,"tp_slave_key"));
_lb._setltkey(_lng(_r,_i,"lt_key"));
_lb._settpmainlt(_lng(_r,_i,"tp_main_lt"));
_lb._settpslavelt(_lng(_r,_i,"tp_slave_lt"));
_lb._setbelegnr(_str(_r,_i,"belegnr"));
_lb._settext(_str(_r,_i,"buchungstext"));
_lb._setzeit(_lng(_r,_i,"zeit"));
_lb._setuserfield1(_str(_r,_i,"userfield1"));
_lb._setuserfield2(_str(_r,_i,"userfield2"));
_lb._setuserfield3(_str(_r,_i,"userfield3"));
_lb._setbemerkung(_str(_r,_i,"bemerkung"));
return _lb;
}
}
