/*
 * Stores a set of string and int settings, each with a getter and a setter. _validsettings tests
 * that the values are complete and in range, and _licenceexpired compares the end date in
 * _cenddate with today. Every string setter except _setdemo passes its argument through
 * _avoidnull, so those fields hold "" rather than null. The port and locked-tp setters parse
 * numeric text. The three end-date getters cut year, month and day out of _cenddate, and both
 * checks rely on them. _initialize must run first.
 */
package de.brivavo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

public class clssettings extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is built only while ba is null, and the static sub table is filled once per class.
     * The globals reset below runs on each call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "de.brivavo.clssettings");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", de.brivavo.clssettings.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _cip = "";
public String _cip2 = "";
public int _cport = 0;
public String _cbenutzer = "";
public String _ckennwort = "";
public String _ctoken = "";
public String _cmobiletoken = "";
public String _ctag = "";
public String _cmobilename = "";
public String _cenddate = "";
public int _clockedtp = 0;
public String _cdemo = "";
/**
 * Starts as an empty array in _class_globals. _initialize fills it with twelve names, one for each
 * settings field above, in declaration order.
 */
public String[] _fields = null;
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
_cip = "";
_cip2 = "";
_cport = 0;
_cbenutzer = "";
_ckennwort = "";
_ctoken = "";
_cmobiletoken = "";
_ctag = "";
_cmobilename = "";
_cenddate = "";
_clockedtp = 0;
_cdemo = "";
_fields = new String[(int) (0)];
java.util.Arrays.fill(_fields,"");
return "";
}
public String  _getbenutzer() throws Exception{
return _cbenutzer;
}
/**
 * Returns the result of mdlcrypt._codestring on the stored value with both flags true. _ckennwort
 * itself is not changed, and _getkennwort still returns it as stored.
 */
public String  _getcryptedkennwort() throws Exception{
return mdlcrypt._codestring(getActivityBA(),_ckennwort,true,true);
}
public String  _getdemo() throws Exception{
return _cdemo;
}
/**
 * True only for exactly "1"; "0", "" or "true" all give false.
 */
public boolean  _getdemomode() throws Exception{
return (_cdemo.equals("1"));
}
public String  _getenddate() throws Exception{
return _cenddate;
}
// the end date is stored as yyyyMMdd
public int  _getenddatejahr() throws Exception{
// Characters 0 to 3 are read as the year. A value shorter than 8 characters, including the default
// "", makes substring throw. Non-digit text makes Double.parseDouble throw NumberFormatException.
return (int) (Double.parseDouble(_cenddate.substring((int) (0),(int) (4))));
}
public int  _getenddatemonat() throws Exception{
// Characters 4 and 5 hold the month, so a leading zero is fine: "03" parses to 3.
return (int) (Double.parseDouble(_cenddate.substring((int) (4),(int) (6))));
}
public int  _getenddatetag() throws Exception{
// Characters 6 and 7 hold the day, parsed the same way as the month.
return (int) (Double.parseDouble(_cenddate.substring((int) (6),(int) (8))));
}
public String  _getip() throws Exception{
return _cip;
}
public String  _getip2() throws Exception{
return _cip2;
}
public String  _getkennwort() throws Exception{
return _ckennwort;
}
public int  _getlockedtp() throws Exception{
return _clockedtp;
}
public String  _getmobilename() throws Exception{
return _cmobilename;
}
public String  _getmobiletoken() throws Exception{
return _cmobiletoken;
}
public int  _getport() throws Exception{
return _cport;
}
public String  _gettag() throws Exception{
return _ctag;
}
public String  _gettoken() throws Exception{
return _ctoken;
}
/**
 * Only _fields is assigned here. The settings values keep the empty defaults that _class_globals
 * gives them.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_fields = new String[]{"ip","ip2","port","benutzer","kennwort","token","mobiletoken","tag","mobilename","enddate","lockedtp","demo"};
return "";
}
/**
 * Compares today with the end date one part at a time: year first, then month, then day. It
 * reports expiry only when today is strictly later. An earlier year or month falls through to
 * false. On the end day itself every part is equal, so the result is false and that day still
 * counts as valid.
 */
public boolean  _licenceexpired() throws Exception{
if (DateTime.GetYear(DateTime.getNow())>_getenddatejahr()) { 
return true;
 };
if (DateTime.GetYear(DateTime.getNow())==_getenddatejahr()) { 
if ((DateTime.GetMonth(DateTime.getNow())>_getenddatemonat())) { 
return true;
 }else 
{ if (DateTime.GetMonth(DateTime.getNow())==_getenddatemonat()) { 
if (DateTime.GetDayOfMonth(DateTime.getNow())>_getenddatetag()) { 
return true;
 };
 };
 };
 };
return false;
}
public String  _setbenutzer(String _s) throws Exception{
_cbenutzer = _avoidnull(_s);
return "";
}
/**
 * Unlike the other string setters, this one stores the value as given, without _avoidnull.
 */
public String  _setdemo(String _s) throws Exception{
_cdemo = _s;
return "";
}
public String  _setenddate(String _s) throws Exception{
_cenddate = _avoidnull(_s);
return "";
}
public String  _setip(String _s) throws Exception{
_cip = _avoidnull(_s);
return "";
}
public String  _setip2(String _s) throws Exception{
_cip2 = _avoidnull(_s);
return "";
}
public String  _setkennwort(String _s) throws Exception{
_ckennwort = _avoidnull(_s);
return "";
}
/**
 * Parses through Double and truncates toward zero, so "3" gives 3 and "3.9" gives 3. Null or
 * non-numeric text throws instead of storing a default.
 */
public String  _setlockedtp(String _s) throws Exception{
_clockedtp = (int)(Double.parseDouble(_s));
return "";
}
public String  _setmobilename(String _s) throws Exception{
_cmobilename = _avoidnull(_s);
return "";
}
public String  _setmobiletoken(String _s) throws Exception{
_cmobiletoken = _avoidnull(_s);
return "";
}
/**
 * Uses the same parsing as _setlockedtp. The 1 to 65535 range is checked later by _validsettings,
 * not here.
 */
public String  _setport(String _s) throws Exception{
_cport = (int)(Double.parseDouble(_s));
return "";
}
public String  _settag(String _s) throws Exception{
_ctag = _avoidnull(_s);
return "";
}
public String  _settoken(String _s) throws Exception{
_ctoken = _avoidnull(_s);
return "";
}
/**
 * Checks run in order, and the first failure returns false. At least one of _cip and _cip2 must be
 * non-empty, and the port must lie in 1 to 65535. _cbenutzer needs at least 2 characters,
 * _ckennwort at least 5, and _ctoken exactly 8. The end-date month must be 1 to 12 and the day 1
 * to 31, each checked on its own, and a year above 9870 fails. An end date that is too short or
 * non-numeric throws from the getters instead of returning false.
 */
public boolean  _validsettings() throws Exception{
if ((_cip.equals("") && _cip2.equals(""))) { 
return false;};
if (_cport<1 || _cport>65535) { 
return false;};
if (_cbenutzer.length()<2) { 
return false;};
if (_ckennwort.length()<5) { 
return false;};
if (_ctoken.length()!=8) { 
return false;};
if (_getenddatejahr()>9870) { 
return false;};
if (_getenddatemonat()<1) { 
return false;};
if (_getenddatemonat()>12) { 
return false;};
if (_getenddatetag()<1) { 
return false;};
if (_getenddatetag()>31) { 
return false;};
return true;
}
/**
 * Only INITIALIZE is dispatched, with args[0] cast to BA; any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "INITIALIZE")) {
return _initialize((BA) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
/**
 * Maps null to "" and returns any other string unchanged, an empty string included.
 */
public String  _avoidnull(String _s) throws Exception{
if (_s== null) { 
return "";
 }else {
return _s;
 }
}
}
