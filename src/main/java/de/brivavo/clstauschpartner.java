/*
 * Holds one record of fourteen fields behind getter and setter pairs: a numeric key, a creation
 * time stored as a long, and twelve strings. Both _class_globals and _initialize set every field
 * to 0 or the empty string. _copyfrom fills this record from another instance, using the same
 * accessors for every field. The setters do no checking and store whatever they are given.
 */
package de.brivavo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clstauschpartner extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances of this class and filled by reflection only once, when the first
     * instance initializes.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The context is created once per instance; on later calls only the field reset below
        // runs.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "de.brivavo.clstauschpartner");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch ends in _class_globals, which clears all fourteen fields, so every
        // initialize leaves a blank record.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", de.brivavo.clstauschpartner.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * 0 is the default both after _class_globals and after _initialize, so an unset record reports key
 * 0.
 */
public long _c_key = 0L;
public String _c_kurzbez = "";
public String _c_refno = "";
public String _c_bez1 = "";
public String _c_bez2 = "";
public String _c_strasse = "";
public String _c_land = "";
public String _c_plz = "";
public String _c_ort = "";
public String _c_email = "";
public String _c_tel = "";
public String _c_fax = "";
public String _c_text_info = "";
public long _c_create_time = 0L;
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
_c_key = (long) (0);
_c_kurzbez = "";
_c_refno = "";
_c_bez1 = "";
_c_bez2 = "";
_c_strasse = "";
_c_land = "";
_c_plz = "";
_c_ort = "";
_c_email = "";
_c_tel = "";
_c_fax = "";
_c_text_info = "";
_c_create_time = (long) (0);
return "";
}
/**
 * Copies all fourteen fields, pairing each getter of _atp with the matching setter here. A null
 * _atp throws NullPointerException at the first getter, before any field has changed. Strings are
 * immutable, so sharing them between the two records cannot let one record alter the other.
 */
public String  _copyfrom(de.brivavo.clstauschpartner _atp) throws Exception{
_setbez1(_atp._getbez1());
_setbez2(_atp._getbez2());
_setcreate_time(_atp._getcreate_time());
_setemail(_atp._getemail());
_setfax(_atp._getfax());
// The key is copied as well, so the copy carries the source's key value instead of keeping its
// own.
_setkey(_atp._getkey());
_setkurzbez(_atp._getkurzbez());
_setrefno(_atp._getrefno());
_setland(_atp._getland());
_setort(_atp._getort());
_setplz(_atp._getplz());
_setstrasse(_atp._getstrasse());
_settel(_atp._gettel());
_settextinfo(_atp._gettextinfo());
return "";
}
public String  _getbez1() throws Exception{
return _c_bez1;
}
public String  _getbez2() throws Exception{
return _c_bez2;
}
public long  _getcreate_time() throws Exception{
return _c_create_time;
}
public String  _getemail() throws Exception{
return _c_email;
}
public String  _getfax() throws Exception{
return _c_fax;
}
public long  _getkey() throws Exception{
return _c_key;
}
public String  _getkurzbez() throws Exception{
return _c_kurzbez;
}
public String  _getland() throws Exception{
return _c_land;
}
public String  _getort() throws Exception{
return _c_ort;
}
public String  _getplz() throws Exception{
return _c_plz;
}
public String  _getrefno() throws Exception{
return _c_refno;
}
public String  _getstrasse() throws Exception{
return _c_strasse;
}
public String  _gettel() throws Exception{
return _c_tel;
}
public String  _gettextinfo() throws Exception{
return _c_text_info;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// These assignments repeat the values _class_globals has just set through innerInitialize. Calling
// _initialize on a filled record therefore clears it completely.
_c_key = (long) (0);
_c_kurzbez = "";
_c_refno = "";
_c_bez1 = "";
_c_bez2 = "";
_c_strasse = "";
_c_land = "";
_c_plz = "";
_c_ort = "";
_c_email = "";
_c_tel = "";
_c_fax = "";
_c_text_info = "";
_c_create_time = (long) (0);
return "";
}
public String  _setbez1(String _s) throws Exception{
// The setters assign without checks, so null or empty strings are stored as given and come back
// unchanged from the getters.
_c_bez1 = _s;
return "";
}
public String  _setbez2(String _s) throws Exception{
_c_bez2 = _s;
return "";
}
public String  _setcreate_time(long _cts) throws Exception{
_c_create_time = _cts;
return "";
}
public String  _setemail(String _s) throws Exception{
_c_email = _s;
return "";
}
public String  _setfax(String _s) throws Exception{
_c_fax = _s;
return "";
}
public String  _setkey(long _k) throws Exception{
_c_key = _k;
return "";
}
public String  _setkurzbez(String _s) throws Exception{
_c_kurzbez = _s;
return "";
}
public String  _setland(String _s) throws Exception{
_c_land = _s;
return "";
}
public String  _setort(String _s) throws Exception{
_c_ort = _s;
return "";
}
public String  _setplz(String _s) throws Exception{
_c_plz = _s;
return "";
}
public String  _setrefno(String _s) throws Exception{
_c_refno = _s;
return "";
}
public String  _setstrasse(String _s) throws Exception{
_c_strasse = _s;
return "";
}
public String  _settel(String _s) throws Exception{
_c_tel = _s;
return "";
}
public String  _settextinfo(String _s) throws Exception{
_c_text_info = _s;
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only INITIALIZE is resolved by name; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "INITIALIZE"))
	return _initialize((anywheresoftware.b4a.BA)args[0]);
return BA.SubDelegator.SubNotFound;
}
}
