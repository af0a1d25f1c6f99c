/*
 * Connects finished HTTP jobs to the sync screen. It owns one request manager aimed at the
 * server's /rdc endpoint. _jobdone passes successful DBRequest jobs back to that manager, and
 * _reqmanager_result sends each decoded result to a handler in actSync. Failed jobs are reported
 * to actSync as a connection abort. _initialize must run before any job arrives, because it
 * creates the manager and sets its address.
 */
package de.brivavo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clssync extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; the first instance to initialize fills it once by
     * reflection, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // A BA context is built only on the first call for this instance, but the class-globals
        // step below still reruns on every call.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "de.brivavo.clssync");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals: by reflection when the shell-mode check is true,
        // otherwise through the event mechanism. This step is what creates _reqmanager.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", de.brivavo.clssync.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public de.brivavo.dbrequestmanager _reqmanager = null;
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
public de.brivavo.starter _starter = null;
public de.brivavo.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_reqmanager = new de.brivavo.dbrequestmanager();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _appserver,int _appport) throws Exception{
// innerInitialize has to come first, because it creates _reqmanager; calling into the manager
// before it would reach a null reference.
innerInitialize(_ba);
// The address is the trimmed server plus port plus suffix; for example " srv " and 17178 give
// "srv:17178/rdc".
_reqmanager._initialize(ba,this,_appserver.trim()+":"+BA.NumberToString(_appport)+"/rdc");
return "";
}
public String  _jobdone(de.brivavo.httpjob _job) throws Exception{
 // responses are only handled while a sync is running; the job is released in any case
if (de.brivavo.actsync._syncinprogress) { 
if (_job._success==__c.False) { 
// A failed job hands only its error message to actSync's ConnectionAbort; no tag routing happens
// for it.
__c.CallSubNew2(ba,(Object)("actSync"),"ConnectionAbort",(Object)(_job._errormessage));
 }else {
// Only jobs named DBRequest go back to the manager, with "ReqManager" as event name, the prefix of
// _reqmanager_result. Successful jobs with any other name are just released.
if (_job._jobname.equals("DBRequest")) { 
_reqmanager._handlejobasync(_job,"ReqManager");
 };
 };
 };
_job._release();
return "";
}
public String  _reqmanager_result(de.brivavo.main._dbresult _r) throws Exception{
 // forwards each result to the matching handler in actSync, chosen by its tag
if (_r.Tag.equals("Tauschpartner")) { 
__c.CallSubNew2(ba,(Object)("actSync"),"ParseTP",(Object)(_r));
 }else if(_r.Tag.equals("Ladungstraeger")) { 
__c.CallSubNew2(ba,(Object)("actSync"),"ParseLT",(Object)(_r));
 }else if(_r.Tag.equals("usercontrol")) { 
__c.CallSubNew2(ba,(Object)("actSync"),"ParseUsercontrol",(Object)(_r));
 }else if(_r.Tag.equals("useraccess")) { 
__c.CallSubNew2(ba,(Object)("actSync"),"ParseUserAccess",(Object)(_r));
 }else if(_r.Tag.equals("Userfields")) { 
__c.CallSubNew2(ba,(Object)("actSync"),"ParseUserfields",(Object)(_r));
 }else if(_r.Tag.equals("Userlist")) { 
__c.CallSubNew2(ba,(Object)("actSync"),"ParseUserlist",(Object)(_r));
 }else if(_r.Tag.equals("conversion")) { 
__c.CallSubNew2(ba,(Object)("actSync"),"ParseConVersion",(Object)(_r));
 }else if(_r.Tag.equals("version")) { 
__c.CallSubNew2(ba,(Object)("actSync"),"ParseVersion",(Object)(_r));
 }else if(_r.Tag.equals("SendBuchungen")) { 
__c.CallSubNew2(ba,(Object)("actSync"),"BuchungenSended",(Object)(_r));
 }else if(_r.Tag.equals("getmobilcon")) { 
__c.CallSubNew2(ba,(Object)("actSync"),"ParseMobilecon",(Object)(_r));
 }else if(_r.Tag.equals("ActivateMobileCon")) { 
__c.CallSubNew2(ba,(Object)("actSync"),"MobileConActivated",(Object)(_r));
 }else if(_r.Tag.equals("SendMobilLog")) { 
__c.CallSubNew2(ba,(Object)("actSync"),"LogSended",(Object)(_r));
 }else if(_r.Tag.equals("RawSaldo")) { 
__c.CallSubNew2(ba,(Object)("actSync"),"ParseRawSaldo",(Object)(_r));
 }else if(_r.Tag.equals("LastBewegungen")) { 
__c.CallSubNew2(ba,(Object)("actSync"),"ParseLastBewegungen",(Object)(_r));
 }else if(_r.Tag.equals("MandatoryFields")) { 
__c.CallSubNew2(ba,(Object)("actSync"),"ParseMandatoryfields",(Object)(_r));
 };
return "";
}
/**
 * Only INITIALIZE and JOBDONE are resolved here; the port may arrive as any Number and is narrowed
 * to int. Any other name yields SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "INITIALIZE"))
	return _initialize((anywheresoftware.b4a.BA)args[0],(String)args[1],((Number)args[2]).intValue());
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((de.brivavo.httpjob)args[0]);
return BA.SubDelegator.SubNotFound;
}
}
