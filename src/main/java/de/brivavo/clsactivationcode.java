/*
 * Connects an activation screen to a remote database connector and routes its replies back to that
 * screen. _initialize builds the connector address and initializes the request manager that
 * _class_globals created. _jobdone sends failed HTTP jobs to actActivationCode's ConnectionAbort
 * and hands DBRequest jobs to the request manager with the prefix ReqManager. _reqmanager_result
 * forwards getcredentials and getsystem results to ParseCredentials and ParseSystem on
 * actActivationCode.
 */
package de.brivavo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsactivationcode extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is filled from the first instance's class and reused by every later instance's
     * BA.
     */
    private static HashMap<String, Method> htSubs;
    
	public Common __c = null;
public dbrequestmanager _reqmanager = null;
public dateutils _dateutils = null;
public main _main = null;
public actbuchung _actbuchung = null;
public actsync _actsync = null;
public actsetup _actsetup = null;
public actactivationcode _actactivationcode = null;
public actqr _actqr = null;
public mdlcrypt _mdlcrypt = null;
public mdlhelper _mdlhelper = null;
public actbrowsebuchung _actbrowsebuchung = null;
public actcamera _actcamera = null;
public actlastbewegungen _actlastbewegungen = null;
public actphotoviewer _actphotoviewer = null;
public actsaldo _actsaldo = null;
public actselecttp _actselecttp = null;
public actsignatur _actsignatur = null;
public actuserlist _actuserlist = null;
public mdldemo _mdldemo = null;
public starter _starter = null;
public httputils2service _httputils2service = null;
private void innerInitialize(BA _ba) throws Exception {
        // A second _initialize keeps the existing BA rather than building a new one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "de.brivavo.clsactivationcode");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", de.brivavo.clsactivationcode.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * The request manager must exist before _initialize calls into it, which innerInitialize ensures.
  */
 public String _class_globals() throws Exception{
_reqmanager = new dbrequestmanager();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _server,int _port) throws Exception{
innerInitialize(_ba);
// remote database connector endpoint: <server>:<port>/rdc
_reqmanager._initialize(ba,this,_server.trim()+":"+BA.NumberToString(_port)+"/rdc");
return "";
}
public String  _jobdone(httpjob _job) throws Exception{
// A failure is reported whatever the job's name.
if (_job._success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,"actActivationCode","ConnectionAbort",_job._errormessage);
 }else if(_job._jobname.equals("DBRequest")) { 
_reqmanager._handlejobasync(_job,"ReqManager");
 };
// Runs on every path, including failures and job names other than DBRequest.
_job._release();
return "";
}
public String  _reqmanager_result(de.brivavo.main._dbresult _result) throws Exception{
// A result with any other tag is dropped.
if ((_result.Tag).equals((Object)("getcredentials"))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,"actActivationCode","ParseCredentials",_result);
 }else if((_result.Tag).equals((Object)("getsystem"))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,"actActivationCode","ParseSystem",_result);
 };
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Expects args in the order BA, server, port, with the port as any Number.
if (BA.fastSubCompare(sub, "INITIALIZE")) {
return _initialize((BA) args[0], (String) args[1], ((Number) args[2]).intValue());
}
if (BA.fastSubCompare(sub, "JOBDONE")) {
return _jobdone((httpjob) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
