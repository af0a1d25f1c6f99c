/*
 * Android service that holds the app's process-wide state. onCreate builds the shared BA once per
 * process, runs the main module's process-global setup by reflection, loads the event subs and
 * raises service_create. service_create picks the data directory and initialises the database and
 * demo data. Start requests go through StarterHelper, which either takes the start runnable
 * directly or has it queued until layouts are ready. Static fields hold the globals other modules
 * read, including the _appdata object used by mdlhelper.
 */
package de.brivavo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends android.app.Service{
	/**
	 * Forwards any received intent to the service as the b4a_internal_intent extra, then starts
	 * the service through StarterHelper.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver 
			(context, in, true, BA.class);
		}

	}
    /**
     * Latest created service instance, set in onCreate.
     */
    static starter mostCurrent;
	/**
	 * Static, so it outlives a destroyed service instance; onCreate builds it only while it is
	 * null.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-level setup runs once per process, even when Android creates the service again.
        if (processBA == null) {
			processBA = new BA(this, null, null, "de.brivavo", "de.brivavo.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);		    
            }
			try {
                // The main module's initializeProcessGlobals is found by name at runtime; any
                // failure is rethrown unchecked and stops service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Subs must be loaded before handleStart looks up service_start in htSubs.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // Each new instance gets its own ServiceHelper, and the shared BA is pointed at the
        // current service.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "de.brivavo.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The older onStart entry point is routed through onStartCommand with zero flags and id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When StarterHelper accepts the runnable, nothing more happens here. Otherwise the start
    	// is queued as a wait-for-layout task that raises service_create again, runs handleStart
    	// and then removes the wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service after killing it unless start
		// intents are pending.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
    	super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    /**
     * Raises service_start only if that sub exists. When the sub declares a parameter, the intent
     * is first wrapped in an IntentWrapper; otherwise the event has no arguments.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public void onDestroy() {
        super.onDestroy();
        // No service_destroy event is raised, so _service_destroy is not reached from here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Database and settings object, created in _process_globals and initialised in
	 * _service_create.
	 */
	public static db _appdata = null;
	public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
	public static String _appdatapath = "";
	public static int _gvmaxlbewegungen = 0;
	public static String _gvmindbversion = "";
	public static String _gvminconnectorversion = "";
	public static String _gvurlinfo = "";
	public static String _gvurlhelp = "";
	public static int _gvcolorbuttondark = 0;
	public static int _gvcolorbuttonlight = 0;
	public static int _gvcolortextdark = 0;
	public static int _gvcolortextmedium = 0;
	public static int _gvcolortextlight = 0;
	public static int _gvcolorgreen = 0;
	public static int _gvcolorred = 0;
	public b4a.example.dateutils _dateutils = null;
	public de.brivavo.main _main = null;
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
	public de.brivavo.httputils2service _httputils2service = null;

/**
 * Sets the global defaults; _appdatapath stays empty until _service_create chooses a directory.
 * The ARGB colours are fully opaque, for example alpha 255 with red 64, green 68 and blue 73 for
 * the dark button colour.
 */
public static String  _process_globals() throws Exception{
_appdata = new de.brivavo.db();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_appdatapath = "";
_gvmaxlbewegungen = (int) (10);
_gvmindbversion = "3.3.1.0";
_gvminconnectorversion = "3.1";
_gvurlinfo = "http://help.vendor.example/scr/app-help.htm";
_gvurlhelp = "http://help.vendor.example/scr/app-help.htm";
_gvcolorbuttondark = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (64),(int) (68),(int) (73));
_gvcolorbuttonlight = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_gvcolortextdark = anywheresoftware.b4a.keywords.Common.Colors.Black;
_gvcolortextmedium = anywheresoftware.b4a.keywords.Common.Colors.Gray;
_gvcolortextlight = anywheresoftware.b4a.keywords.Common.Colors.White;
_gvcolorgreen = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (128),(int) (0));
_gvcolorred = anywheresoftware.b4a.keywords.Common.Colors.Red;
return "";
}
public static String  _service_create() throws Exception{
// External app storage is used when it is writable, otherwise the internal files directory; the
// path is set before the database is initialised.
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
_appdatapath = _rp.GetSafeDirDefaultExternal("");
 }else {
_appdatapath = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 }
// The database is initialised with the process BA before the demo module's setup runs.
_appdata._initialize(processBA);
mostCurrent._mdldemo._initappdemo(processBA);
return "";
}
/**
 * Because this sub declares a parameter, handleStart passes it the wrapped starting intent, which
 * it leaves unused.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Returning True leaves uncaught errors to the default handler.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Raised from onTaskRemoved when the app's task is removed; nothing is done here.
 */
public static String  _service_taskremoved() throws Exception{
return "";
}
}
