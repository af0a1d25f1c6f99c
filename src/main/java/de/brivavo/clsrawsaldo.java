/*
 * Holds five long values with a getter and a setter for each: a key and an lt value for tp1, the
 * same pair for tp2, and an lt key. _initialize must run first, either directly or through
 * callSub. It links the instance to the caller's BA and sets all five values to 0, the same state
 * _class_globals produces.
 */
package de.brivavo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsrawsaldo extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created only while ba is null. The static htSubs table is filled once for the
     * whole class and shared by later instances. The globals reset that follows is not guarded and
     * runs on each call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "de.brivavo.clsrawsaldo");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", de.brivavo.clsrawsaldo.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public long _c_tp1_key = 0L;
public long _c_tp2_key = 0L;
public long _c_lt_key = 0L;
public long _c_tp1_lt = 0L;
public long _c_tp2_lt = 0L;
/**
 * These module references are never assigned in this class and stay null.
 */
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
_c_tp1_key = 0L;
_c_tp2_key = 0L;
_c_lt_key = 0L;
_c_tp1_lt = 0L;
_c_tp2_lt = 0L;
return "";
}
public long  _getltkey() throws Exception{
return _c_lt_key;
}
public long  _gettp1key() throws Exception{
return _c_tp1_key;
}
public long  _gettp1lt() throws Exception{
return _c_tp1_lt;
}
public long  _gettp2key() throws Exception{
return _c_tp2_key;
}
public long  _gettp2lt() throws Exception{
return _c_tp2_lt;
}
/**
 * Resets all five values to 0 after linking the BA, so reinitialising a reused instance discards
 * its earlier keys.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_c_tp1_key = (long) (0);
_c_tp2_key = (long) (0);
_c_lt_key = (long) (0);
_c_tp1_lt = (long) (0);
_c_tp2_lt = (long) (0);
return "";
}
/**
 * Like the other setters, it stores any long as passed, 0 and negatives included, without checks,
 * and returns "".
 */
public String  _setltkey(long _o) throws Exception{
_c_lt_key = _o;
return "";
}
public String  _settp1key(long _o) throws Exception{
_c_tp1_key = _o;
return "";
}
public String  _settp1lt(long _o) throws Exception{
_c_tp1_lt = _o;
return "";
}
public String  _settp2key(long _o) throws Exception{
_c_tp2_key = _o;
return "";
}
public String  _settp2lt(long _o) throws Exception{
_c_tp2_lt = _o;
return "";
}
/**
 * Only INITIALIZE is handled, with args[0] cast to BA; every other sub name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "INITIALIZE")) {
return _initialize((BA) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
