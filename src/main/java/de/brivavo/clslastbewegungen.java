/*
 * Holds one record of plain values with a getter and a setter for each: keys and lt values for a
 * main and a slave tp, an lt key, _sbelegnr, a text, a timestamp, three user fields and a remark.
 * Setters store their argument and return "". A caller must first invoke _initialize with a BA,
 * directly or through callSub. That call links the instance to the runtime and sets every value
 * back to 0 or "". The two time-string getters pass the stored timestamp to mdlhelper.
 */
package de.brivavo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clslastbewegungen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA wrapper is built only on the first call, while ba is still null. The reflected sub
     * table htSubs is static, so it is loaded once for the class and then reused by every later
     * instance. The globals reset after this block runs on every call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "de.brivavo.clslastbewegungen");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals routine is reached through reflection; otherwise the runtime
        // raises the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", de.brivavo.clslastbewegungen.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The five long fields start at 0, and both _class_globals and _initialize set them back to 0.
 */
public long _c_tp_main_key = 0L;
public long _c_tp_slave_key = 0L;
public long _c_lt_key = 0L;
public long _c_tp_main_lt = 0L;
public long _c_tp_slave_lt = 0L;
public String _sbelegnr = "";
public String _stext = "";
public long _dtzeit = 0L;
public String _suserfield1 = "";
public String _suserfield2 = "";
public String _suserfield3 = "";
public String _sbemerkung = "";
/**
 * None of these module references is assigned in this class. The time strings reach mdlhelper
 * through its static method instead.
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
_c_tp_main_key = 0L;
_c_tp_slave_key = 0L;
_c_lt_key = 0L;
_c_tp_main_lt = 0L;
_c_tp_slave_lt = 0L;
_sbelegnr = "";
_stext = "";
_dtzeit = 0L;
_suserfield1 = "";
_suserfield2 = "";
_suserfield3 = "";
_sbemerkung = "";
return "";
}
public String  _getbelegnr() throws Exception{
return _sbelegnr;
}
public String  _getbemerkung() throws Exception{
return _sbemerkung;
}
public long  _getltkey() throws Exception{
return _c_lt_key;
}
public String  _gettext() throws Exception{
return _stext;
}
public long  _gettpmainkey() throws Exception{
return _c_tp_main_key;
}
public long  _gettpmainlt() throws Exception{
return _c_tp_main_lt;
}
public long  _gettpslavekey() throws Exception{
return _c_tp_slave_key;
}
public long  _gettpslavelt() throws Exception{
return _c_tp_slave_lt;
}
public String  _getuserfield1() throws Exception{
return _suserfield1;
}
public String  _getuserfield2() throws Exception{
return _suserfield2;
}
public String  _getuserfield3() throws Exception{
return _suserfield3;
}
/**
 * Maps 1, 2 and 3 to the user field of that number. Any other index, such as 0 or 4, yields ""
 * instead of throwing, so the result looks the same as an empty field.
 */
public String  _getuserfieldindex(int _nr) throws Exception{
switch (_nr) {
case 1: {
return _suserfield1;
 }
case 2: {
return _suserfield2;
 }
case 3: {
return _suserfield3;
 }
default: {
return "";
 }
}
}
public long  _getzeit() throws Exception{
return _dtzeit;
}
/**
 * Hands the stored timestamp and the activity BA to mdlhelper._calczeitstring2 with the flag
 * false. _getzeitstringshort differs only by passing true.
 */
public String  _getzeitstring() throws Exception{
return (mdlhelper._calczeitstring2(getActivityBA(),_dtzeit,false));
}
public String  _getzeitstringshort() throws Exception{
return (mdlhelper._calczeitstring2(getActivityBA(),_dtzeit,true));
}
/**
 * Links the instance to the caller's BA, then sets every value field to the same defaults as
 * _class_globals. Calling it again on a reused instance therefore clears the earlier values.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_c_tp_main_key = (long) (0);
_c_tp_slave_key = (long) (0);
_c_lt_key = (long) (0);
_c_tp_main_lt = (long) (0);
_c_tp_slave_lt = (long) (0);
_sbelegnr = "";
_stext = "";
_dtzeit = (long) (0);
_suserfield1 = "";
_suserfield2 = "";
_suserfield3 = "";
_sbemerkung = "";
return "";
}
public String  _setbelegnr(String _b) throws Exception{
_sbelegnr = _b;
return "";
}
public String  _setbemerkung(String _m) throws Exception{
_sbemerkung = _m;
return "";
}
public String  _setltkey(long _o) throws Exception{
_c_lt_key = _o;
return "";
}
public String  _settext(String _t) throws Exception{
_stext = _t;
return "";
}
public String  _settpmainkey(long _o) throws Exception{
_c_tp_main_key = _o;
return "";
}
public String  _settpmainlt(long _o) throws Exception{
_c_tp_main_lt = _o;
return "";
}
public String  _settpslavekey(long _o) throws Exception{
_c_tp_slave_key = _o;
return "";
}
public String  _settpslavelt(long _o) throws Exception{
_c_tp_slave_lt = _o;
return "";
}
public String  _setuserfield1(String _u) throws Exception{
_suserfield1 = _u;
return "";
}
public String  _setuserfield2(String _u) throws Exception{
_suserfield2 = _u;
return "";
}
public String  _setuserfield3(String _u) throws Exception{
_suserfield3 = _u;
return "";
}
public String  _setzeit(long _z) throws Exception{
_dtzeit = _z;
return "";
}
/**
 * Only the INITIALIZE name is dispatched, with args[0] cast to BA; any other name returns
 * SubNotFound. The sender is stored first so that the called sub can read it.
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
