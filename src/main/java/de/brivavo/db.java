/*
 * Persists the app's data in one SQLite database and mirrors part of it in memory for the screens.
 * _initialize must run first: it builds the fields through _class_globals, opens the file, creates
 * any missing tables, then fills _appsttngs, _coltp, _collt, _maintp and _userfields from the
 * tables. Every save method replaces a whole table, or all rows of one booking, inside one
 * transaction. It catches any exception, records it as the process's last exception and returns
 * False, so a failed save rolls back and leaves the old rows. Partner rows in three tables share
 * _tpcolumns, written by _addtpargs and read by _tpfromcursor; a booking is spread over buchung,
 * buchung_tp, bewegung and buchung_photo, joined by kopf_key.
 */
package de.brivavo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The app's local store (starter._appdata): one SQLite file "appdata.db" under
 * starter._appdatapath, opened through the SQL library. It keeps the settings (by the clssettings
 * field names, the password crypted), the partners, carriers and main partner, the user fields with
 * their lists, the mandatory field names, the bookings with their partners, movements and photos,
 * the raw balances and last movements of the last sync, the sync date and a running count of
 * bookings. _coltp, _collt, _maintp and _userfields are kept in memory; in demo mode mdldemo
 * replaces _coltp, _collt and _maintp after _initialize (the demo flag is appinfo demoapp, see
 * _getdemoapp).
 */
public class db extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Filled by the first instance from this class's methods and reused by every later instance,
     * so the method lookup by reflection runs once per process.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Runs only on the first call; the new BA object binds this instance to the shared method
        // map under the name "de.brivavo.db".
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "de.brivavo.db");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either path runs _class_globals, which must finish before _initialize touches _sql,
        // because it creates the SQL object and the in-memory lists.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", de.brivavo.db.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The one connection all methods use; _initialize opens it, and no method here closes it.
 */
public anywheresoftware.b4a.sql.SQL _sql = null;
/**
 * Resolved under starter._appdatapath in _initialize; a different name opens or creates a
 * different file, with tables created there on open.
 */
public String _dbfilename = "";
public String _tpcolumns = "";
public String _tpmarks = "";
/**
 * Starts with the defaults of clssettings._initialize, then takes every setting _loadappsttngs
 * finds in the table.
 */
public de.brivavo.clssettings _appsttngs = null;
/**
 * _coltp and _collt hold partners and carriers in the order of their pos column; _savetp and
 * _savelt replace them only after the table write has committed.
 */
public anywheresoftware.b4a.objects.collections.List _coltp = null;
public anywheresoftware.b4a.objects.collections.List _collt = null;
public de.brivavo.clstauschpartner _maintp = null;
public de.brivavo.clsuserfields _userfields = null;
/**
 * Links to the other modules; _class_globals leaves them null, and this class reaches mdlcrypt and
 * starter through their static members instead.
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
// Created here but not opened; _initialize opens it after innerInitialize has run this method.
_sql = new anywheresoftware.b4a.sql.SQL();
_dbfilename = "appdata.db";
// the partner columns, shared by the tables tp, maintp and buchung_tp
_tpcolumns = "pos, tp_key, kurzbez, refno, bez1, bez2, strasse, land, plz, ort, email, tel, fax, text_info, create_time";
// One placeholder per column of _tpcolumns, 15 each; the two strings must change together, or
// every partner insert fails on a count mismatch.
_tpmarks = "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?";
_appsttngs = new de.brivavo.clssettings();
// Initialized so that an empty list is usable before _loadsyncdata replaces it.
_coltp = new anywheresoftware.b4a.objects.collections.List();
_collt = new anywheresoftware.b4a.objects.collections.List();
_maintp = new de.brivavo.clstauschpartner();
_userfields = new de.brivavo.clsuserfields();
return "";
}
/**
 * Opens (or creates) the file, creates missing tables and loads settings, partners, carriers, main
 * partner and user fields.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Must follow innerInitialize, which creates _sql; the last argument lets the library create the
// file when it is missing.
_sql.Initialize(starter._appdatapath,_dbfilename,anywheresoftware.b4a.keywords.Common.True);
// The tables must exist before the loads below query them; a table that already exists keeps its
// columns, even if its statement lists others.
_createtables();
// Sets the defaults first, so a setting that has no row keeps its default after _loadappsttngs.
_appsttngs._initialize(ba);
_loadappsttngs();
_loadsyncdata();
return "";
}
public String  _createtables() throws Exception{
// name is the primary key, so each setting has at most one row.
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS settings (name TEXT PRIMARY KEY, value TEXT)");
// syncdate, totalbuchungen, lastkopfkey, demoapp
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS appinfo (name TEXT PRIMARY KEY, value TEXT)");
// tp_key is the primary key, so the INSERT OR REPLACE in _savetp keeps one row per partner key;
// maintp has no key because it holds a single row.
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS tp (pos INTEGER, tp_key INTEGER PRIMARY KEY, kurzbez TEXT, refno TEXT, bez1 TEXT, bez2 TEXT, strasse TEXT, land TEXT, plz TEXT, ort TEXT, email TEXT, tel TEXT, fax TEXT, text_info TEXT, create_time INTEGER)");
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS maintp (pos INTEGER, tp_key INTEGER, kurzbez TEXT, refno TEXT, bez1 TEXT, bez2 TEXT, strasse TEXT, land TEXT, plz TEXT, ort TEXT, email TEXT, tel TEXT, fax TEXT, text_info TEXT, create_time INTEGER)");
// lt_key is the key for carriers in the same way, for _savelt; image is stored as text like the
// names.
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS lt (pos INTEGER, lt_key INTEGER PRIMARY KEY, kurzbez TEXT, refno TEXT, bez1 TEXT, bez2 TEXT, create_time INTEGER, image TEXT)");
// kopf_key comes from _newkopfkey; the booking tables below point back to it through the same
// column.
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS buchung (kopf_key INTEGER PRIMARY KEY, zeit INTEGER, belegnr TEXT, text TEXT, create_user TEXT, create_time INTEGER, userfield1 TEXT, userfield2 TEXT, userfield3 TEXT, signature TEXT, signaturename TEXT)");
// pos 1 = TP1, pos 2 = TP2 of the booking
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS buchung_tp (kopf_key INTEGER, pos INTEGER, tp_key INTEGER, kurzbez TEXT, refno TEXT, bez1 TEXT, bez2 TEXT, strasse TEXT, land TEXT, plz TEXT, ort TEXT, email TEXT, tel TEXT, fax TEXT, text_info TEXT, create_time INTEGER, PRIMARY KEY (kopf_key, pos))");
// pos is the gap-free position that _savebuchung gives, not the movement's index in the booking's
// list.
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS bewegung (kopf_key INTEGER, pos INTEGER, lt_key INTEGER, lt_kurzbez TEXT, lt_bez1 TEXT, tp1_lt INTEGER, tp2_lt INTEGER, bemerkung TEXT, PRIMARY KEY (kopf_key, pos))");
// pos starts at 1, because _savebuchung numbers the photos from 1.
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS buchung_photo (kopf_key INTEGER, pos INTEGER, photo TEXT, PRIMARY KEY (kopf_key, pos))");
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS userfield (nr INTEGER PRIMARY KEY, name TEXT, active INTEGER, listactive INTEGER, bound INTEGER)");
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS userlist (nr INTEGER, pos INTEGER, value TEXT, PRIMARY KEY (nr, pos))");
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS mandatory (fieldname TEXT PRIMARY KEY)");
// No primary key: rows keep their insertion order and _getrawsalden reads them back by rowid.
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS rawsaldo (tp1_key INTEGER, tp2_key INTEGER, lt_key INTEGER, tp1_lt INTEGER, tp2_lt INTEGER)");
// Also without a key; _getlastbewegungen filters on the three key columns and sorts by zeit.
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS lastbewegung (tp_main_key INTEGER, tp_slave_key INTEGER, lt_key INTEGER, tp_main_lt INTEGER, tp_slave_lt INTEGER, belegnr TEXT, text TEXT, zeit INTEGER, userfield1 TEXT, userfield2 TEXT, userfield3 TEXT, bemerkung TEXT)");
return "";
}
/**
 * Builds the parameter list of a statement.
 */
public anywheresoftware.b4a.objects.collections.List  _args(Object[] _values) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
int _i = 0;
// Values keep their array order, which must match the ? marks of the statement; an empty array
// gives an empty but initialized list.
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_values.length-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_l.Add(_values[_i]);
 }
};
return _l;
}
/**
 * Turns a NULL text column read from a cursor into "", so text loaded through it is "" rather than
 * null.
 */
public String  _avoidnull(String _s) throws Exception{
if (_s== null) { 
return "";
 }else {
return _s;
 }
}
// ---------------------------------------------------------------- settings
public String  _loadappsttngs() throws Exception{
int _i = 0;
String _value = "";
{
final int step2 = 1;
final int limit2 = (int) (_appsttngs._fields.length-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
// A name that has no row gives null and is skipped, so that setting keeps its default from
// _appsttngs._initialize.
_value = _sql.ExecQuerySingleResult2("SELECT value FROM settings WHERE name = ?",new String[]{_appsttngs._fields[_i]});
if (_value!= null) { 
_setsetting(_appsttngs._fields[_i],_value);};
 }
};
return "";
}
/**
 * One stored setting into _appsttngs; the password is stored crypted (with hash) and decrypted
 * here, a number that does not parse is left at its default.
 */
public String  _setsetting(String _name,String _value) throws Exception{
// The name must equal one of these; any other name matches no case and is ignored.
switch (BA.switchObjectToInt(_name,"ip","ip2","port","benutzer","kennwort","token","mobiletoken","tag","mobilename","enddate","lockedtp","demo")) {
case 0: {
_appsttngs._setip(_value);
 break; }
case 1: {
_appsttngs._setip2(_value);
 break; }
case 2: {
// Port and lockedtp are numbers in clssettings; text that does not parse is skipped here, and
// _getsetting turns them back into text.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_value)) { 
_appsttngs._setport(_value);};
 break; }
case 3: {
_appsttngs._setbenutzer(_value);
 break; }
case 4: {
// The stored form is what _getsetting returns for kennwort (_getcryptedkennwort), so every save
// and load of the password passes through this call.
_appsttngs._setkennwort(mdlcrypt._codestring(ba,_value,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True));
 break; }
case 5: {
_appsttngs._settoken(_value);
 break; }
case 6: {
_appsttngs._setmobiletoken(_value);
 break; }
case 7: {
_appsttngs._settag(_value);
 break; }
case 8: {
_appsttngs._setmobilename(_value);
 break; }
case 9: {
_appsttngs._setenddate(_value);
 break; }
case 10: {
if (anywheresoftware.b4a.keywords.Common.IsNumber(_value)) { 
_appsttngs._setlockedtp(_value);};
 break; }
case 11: {
_appsttngs._setdemo(_value);
 break; }
}
;
return "";
}
/**
 * The value of one setting as it is stored.
 */
public String  _getsetting(String _name) throws Exception{
// Same names as _setsetting; an unknown name falls through to the "" at the end.
switch (BA.switchObjectToInt(_name,"ip","ip2","port","benutzer","kennwort","token","mobiletoken","tag","mobilename","enddate","lockedtp","demo")) {
case 0: {
return _appsttngs._getip();
 }
case 1: {
return _appsttngs._getip2();
 }
case 2: {
// Held as a number and returned as text, e.g. port 8080 gives "8080".
return BA.NumberToString(_appsttngs._getport());
 }
case 3: {
return _appsttngs._getbenutzer();
 }
case 4: {
// Returns the crypted form, so _saveappsttngs writes the password only in that form.
return _appsttngs._getcryptedkennwort();
 }
case 5: {
return _appsttngs._gettoken();
 }
case 6: {
return _appsttngs._getmobiletoken();
 }
case 7: {
return _appsttngs._gettag();
 }
case 8: {
return _appsttngs._getmobilename();
 }
case 9: {
return _appsttngs._getenddate();
 }
case 10: {
return BA.NumberToString(_appsttngs._getlockedtp());
 }
case 11: {
return _appsttngs._getdemo();
 }
}
;
return "";
}
/**
 * Stores _appsttngs under its field names. True on success.
 */
public boolean  _saveappsttngs() throws Exception{
int _i = 0;
boolean _ok = false;
// Starts False, so any exception before TransactionSuccessful leads to a False result.
_ok = anywheresoftware.b4a.keywords.Common.False;
_sql.BeginTransaction();
try {
// Clears the table first, so rows for names no longer in _fields do not outlive a save.
_sql.ExecNonQuery("DELETE FROM settings");
{
final int step5 = 1;
final int limit5 = (int) (_appsttngs._fields.length-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
// Each value comes from _getsetting, e.g. field "port" with port 8080 stores ("port", "8080"); a
// field name _getsetting does not know stores "".
_sql.ExecNonQuery2("INSERT INTO settings (name, value) VALUES (?, ?)",_args(new Object[]{(Object)(_appsttngs._fields[_i]),(Object)(_getsetting(_appsttngs._fields[_i]))}));
 }
};
_sql.TransactionSuccessful();
_ok = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
 };
// Commits only when TransactionSuccessful ran; after an exception it rolls back the DELETE and
// every insert, so the previous settings stay.
_sql.EndTransaction();
return _ok;
}
/**
 * The app's DEMO mode (demo partners and carriers), kept in appinfo as demoapp. Not the licence's
 * demo flag (settings field demo, clssettings._getdemomode), which gates signature and photos.
 */
public boolean  _getdemoapp() throws Exception{
// Only the exact text "1" counts; a missing row gives null, which equals no string, so without a
// row demo mode is off.
return "1".equals(_getappinfo("demoapp"));
}
public String  _setdemoapp(boolean _demo) throws Exception{
// Stored as "1" or "0", the only forms _getdemoapp compares against.
_setappinfo("demoapp",_demo ? "1" : "0");
return "";
}
// ---------------------------------------------------------------- appinfo values
public String  _getappinfo(String _name) throws Exception{
// Null when no row has this name; _getsyncdate, _gettotalbuchungen and _newkopfkey test for that.
return _sql.ExecQuerySingleResult2("SELECT value FROM appinfo WHERE name = ?",new String[]{_name});
}
public String  _setappinfo(String _name,String _value) throws Exception{
// INSERT OR REPLACE on the primary key name overwrites an existing value instead of adding a
// second row.
_sql.ExecNonQuery2("INSERT OR REPLACE INTO appinfo (name, value) VALUES (?, ?)",_args(new Object[]{(Object)(_name),(Object)(_value)}));
return "";
}
/**
 * "0" until a first sync stored its date.
 */
public String  _getsyncdate() throws Exception{
String _s = "";
_s = _getappinfo("syncdate");
if (_s== null) { 
return BA.NumberToString(0);};
// Otherwise the text is returned as _savesyncdate stored it.
return _s;
}
public String  _savesyncdate(String _date) throws Exception{
// Overwrites any earlier date; _resetsyncdata deletes this row again.
_setappinfo("syncdate",_date);
return "";
}
/**
 * The number of bookings ever made on this device; _resetsyncdata keeps it.
 */
public long  _gettotalbuchungen() throws Exception{
String _s = "";
_s = _getappinfo("totalbuchungen");
if (_s== null) { 
return (long) (0);};
// The stored text is turned into a number, e.g. "41" gives 41.
return (long) (BA.ObjectToNumber(_s));
}
public String  _addtotalbuchungen() throws Exception{
// Reads, adds one and writes back, e.g. "41" becomes "42"; the two steps run as separate
// statements, with no transaction here.
_setappinfo("totalbuchungen",BA.NumberToString(_gettotalbuchungen()+1));
return "";
}
// ---------------------------------------------------------------- partners, carriers, user fields
/**
 * Loads partners, carriers, main partner (key 0 = none) and user fields from the tables.
 */
public String  _loadsyncdata() throws Exception{
// Replaces all four in-memory objects from the tables; with empty tables the lists are empty and
// _maintp is a fresh partner.
_coltp = _loadtp();
_collt = _loadlt();
_maintp = _loadmaintp();
_userfields = _loaduserfields();
return "";
}
/**
 * Appends pos and the partner's fields in the order of _tpcolumns.
 */
public String  _addtpargs(anywheresoftware.b4a.objects.collections.List _l,int _pos,de.brivavo.clstauschpartner _tp) throws Exception{
// pos first, then the 14 partner values in _tpcolumns order; the list needs exactly 15 entries to
// fill _tpmarks.
_l.Add((Object)(_pos));
_l.Add((Object)(_tp._getkey()));
_l.Add((Object)(_tp._getkurzbez()));
_l.Add((Object)(_tp._getrefno()));
_l.Add((Object)(_tp._getbez1()));
_l.Add((Object)(_tp._getbez2()));
_l.Add((Object)(_tp._getstrasse()));
_l.Add((Object)(_tp._getland()));
_l.Add((Object)(_tp._getplz()));
_l.Add((Object)(_tp._getort()));
_l.Add((Object)(_tp._getemail()));
_l.Add((Object)(_tp._gettel()));
_l.Add((Object)(_tp._getfax()));
_l.Add((Object)(_tp._gettextinfo()));
_l.Add((Object)(_tp._getcreate_time()));
return "";
}
/**
 * The partner in the current row of a cursor over _tpcolumns. NULL texts become "".
 */
public de.brivavo.clstauschpartner  _tpfromcursor(anywheresoftware.b4a.sql.SQL.CursorWrapper _c) throws Exception{
de.brivavo.clstauschpartner _tp = null;
_tp = new de.brivavo.clstauschpartner();
_tp._initialize(ba);
// The caller must already have positioned the cursor on a row, as _loadtp, _loadmaintp and
// _loadbuchungtp do.
_tp._setkey(_c.GetLong("tp_key"));
_tp._setkurzbez(_avoidnull(_c.GetString("kurzbez")));
_tp._setrefno(_avoidnull(_c.GetString("refno")));
_tp._setbez1(_avoidnull(_c.GetString("bez1")));
_tp._setbez2(_avoidnull(_c.GetString("bez2")));
_tp._setstrasse(_avoidnull(_c.GetString("strasse")));
_tp._setland(_avoidnull(_c.GetString("land")));
_tp._setplz(_avoidnull(_c.GetString("plz")));
_tp._setort(_avoidnull(_c.GetString("ort")));
_tp._setemail(_avoidnull(_c.GetString("email")));
_tp._settel(_avoidnull(_c.GetString("tel")));
_tp._setfax(_avoidnull(_c.GetString("fax")));
_tp._settextinfo(_avoidnull(_c.GetString("text_info")));
_tp._setcreate_time(_c.GetLong("create_time"));
return _tp;
}
public anywheresoftware.b4a.objects.collections.List  _loadtp() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// Null as the argument array runs the query without parameters; ORDER BY pos restores the order of
// the list _savetp stored.
_c = _sql.ExecQuery2("SELECT * FROM tp ORDER BY pos",(String[])(anywheresoftware.b4a.keywords.Common.Null));
{
final int step5 = 1;
final int limit5 = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_c.setPosition(_i);
_l.Add((Object)(_tpfromcursor(_c)));
 }
};
_c.Close();
return _l;
}
/**
 * Replaces the stored partners with the list (of clstauschpartner), which becomes _coltp. A main
 * partner found in the list by key takes over its new data. True on success.
 */
public boolean  _savetp(anywheresoftware.b4a.objects.collections.List _tps) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.List _l = null;
de.brivavo.clstauschpartner _tp = null;
boolean _ok = false;
_ok = anywheresoftware.b4a.keywords.Common.False;
_sql.BeginTransaction();
try {
// All partners are deleted inside the transaction, so a failure part way through rolls back to the
// old set.
_sql.ExecNonQuery("DELETE FROM tp");
{
final int step7 = 1;
final int limit7 = (int) (_tps.getSize()-1);
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// pos is the list index, so loading sorts the partners back into this order, e.g. a list of three
// stores pos 0, 1 and 2.
_addtpargs(_l,_i,(de.brivavo.clstauschpartner)(_tps.Get(_i)));
// A partner key that appears twice in the list leaves only its later row in tp, while _coltp keeps
// the list as given.
_sql.ExecNonQuery2("INSERT OR REPLACE INTO tp ("+_tpcolumns+") VALUES ("+_tpmarks+")",_l);
 }
};
_sql.TransactionSuccessful();
_ok = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
 };
_sql.EndTransaction();
// On failure neither _coltp nor _maintp changes.
if (_ok==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.False;};
// The given list object itself becomes _coltp, so later changes the caller makes to it show here
// too.
_coltp = _tps;
// Key 0 means no main partner, so nothing is matched.
if (_maintp._getkey()!=0) { 
{
final int step22 = 1;
final int limit22 = (int) (_coltp.getSize()-1);
for (_i = (int) (0) ; (step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22); _i = ((int)(0 + _i + step22)) ) {
_tp = (de.brivavo.clstauschpartner)(_coltp.Get(_i));
if (_tp._getkey()==_maintp._getkey()) { 
// The main partner takes the new data of its key and is stored in a transaction of its own; the
// loop stops at the first match.
_maintp._copyfrom(_tp);
_savemaintp();
if (true) break;
 };
 }
};
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public de.brivavo.clstauschpartner  _loadmaintp() throws Exception{
de.brivavo.clstauschpartner _tp = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = _sql.ExecQuery2("SELECT * FROM maintp",(String[])(anywheresoftware.b4a.keywords.Common.Null));
// Only the first row is read; _savemaintp writes at most one.
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_tp = _tpfromcursor(_c);
 }else {
// With no row a new initialized partner is returned instead of null, so callers can always read
// its key.
_tp = new de.brivavo.clstauschpartner();
_tp._initialize(ba);
 };
_c.Close();
return _tp;
}
/**
 * Stores _maintp (one row; key 0 = no main partner). True on success.
 */
public boolean  _savemaintp() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
boolean _ok = false;
_ok = anywheresoftware.b4a.keywords.Common.False;
_sql.BeginTransaction();
try {
_sql.ExecNonQuery("DELETE FROM maintp");
// When _maintp is null the table stays empty after the DELETE.
if (_maintp!= null) { 
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// The single row always gets pos 0.
_addtpargs(_l,(int) (0),_maintp);
_sql.ExecNonQuery2("INSERT INTO maintp ("+_tpcolumns+") VALUES ("+_tpmarks+")",_l);
 };
_sql.TransactionSuccessful();
_ok = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
 };
_sql.EndTransaction();
return _ok;
}
public de.brivavo.clsladungstraeger  _ltfromcursor(anywheresoftware.b4a.sql.SQL.CursorWrapper _c) throws Exception{
de.brivavo.clsladungstraeger _lt = null;
_lt = new de.brivavo.clsladungstraeger();
_lt._initialize(ba);
_lt._setkey(_c.GetLong("lt_key"));
// Same NULL-to-"" rule as _tpfromcursor for the text columns.
_lt._setkurzbez(_avoidnull(_c.GetString("kurzbez")));
_lt._setrefno(_avoidnull(_c.GetString("refno")));
_lt._setbez1(_avoidnull(_c.GetString("bez1")));
_lt._setbez2(_avoidnull(_c.GetString("bez2")));
_lt._setcreate_time(_c.GetLong("create_time"));
_lt._setimage(_avoidnull(_c.GetString("image")));
return _lt;
}
public anywheresoftware.b4a.objects.collections.List  _loadlt() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// Ordered by pos, the list index that _savelt stored.
_c = _sql.ExecQuery2("SELECT * FROM lt ORDER BY pos",(String[])(anywheresoftware.b4a.keywords.Common.Null));
{
final int step5 = 1;
final int limit5 = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_c.setPosition(_i);
_l.Add((Object)(_ltfromcursor(_c)));
 }
};
_c.Close();
return _l;
}
/**
 * Replaces the stored carriers with the list (of clsladungstraeger), which becomes _collt. True on
 * success.
 */
public boolean  _savelt(anywheresoftware.b4a.objects.collections.List _lts) throws Exception{
int _i = 0;
de.brivavo.clsladungstraeger _lt = null;
boolean _ok = false;
_ok = anywheresoftware.b4a.keywords.Common.False;
_sql.BeginTransaction();
try {
_sql.ExecNonQuery("DELETE FROM lt");
{
final int step6 = 1;
final int limit6 = (int) (_lts.getSize()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_lt = (de.brivavo.clsladungstraeger)(_lts.Get(_i));
// pos is the list index; a repeated lt_key keeps only its later row, because lt_key is the primary
// key.
_sql.ExecNonQuery2("INSERT OR REPLACE INTO lt (pos, lt_key, kurzbez, refno, bez1, bez2, create_time, image) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",_args(new Object[]{(Object)(_i),(Object)(_lt._getkey()),(Object)(_lt._getkurzbez()),(Object)(_lt._getrefno()),(Object)(_lt._getbez1()),(Object)(_lt._getbez2()),(Object)(_lt._getcreate_time()),(Object)(_lt._getimage())}));
 }
};
_sql.TransactionSuccessful();
_ok = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
 };
_sql.EndTransaction();
// _collt is replaced only after a committed write, and it becomes the caller's list object itself.
if (_ok) { 
_collt = _lts;};
return _ok;
}
/**
 * The three user fields; each list is initialized (empty when nothing is stored).
 */
public de.brivavo.clsuserfields  _loaduserfields() throws Exception{
de.brivavo.clsuserfields _uf = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.collections.List _l = null;
int _nr = 0;
int _i = 0;
_uf = new de.brivavo.clsuserfields();
_uf._initialize(ba);
{
final int step7 = 1;
final int limit7 = (int) (3);
// User fields are fixed as numbers 1 to 3, which match the columns userfield1 to userfield3 of
// buchung.
for (_nr = (int) (1) ; (step7 > 0 && _nr <= limit7) || (step7 < 0 && _nr >= limit7); _nr = ((int)(0 + _nr + step7)) ) {
_c = _sql.ExecQuery2("SELECT * FROM userfield WHERE nr = ?",new String[]{BA.NumberToString(_nr)});
// A field without a row keeps the defaults of clsuserfields._initialize.
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_uf._setuserfieldname(_nr,_avoidnull(_c.GetString("name")));
// A flag is true only when it is stored as exactly 1, the value _booltoint writes for true.
_uf._setuserfieldactive(_nr,_c.GetInt("active")==1);
_uf._setuserfieldlistactive(_nr,_c.GetInt("listactive")==1);
_uf._setuserfieldbound(_nr,_c.GetInt("bound")==1);
 };
// Closed before _c is reused for the list query.
_c.Close();
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// Values come back in stored pos order; a field without list rows gets an empty initialized list.
_c = _sql.ExecQuery2("SELECT value FROM userlist WHERE nr = ? ORDER BY pos",new String[]{BA.NumberToString(_nr)});
{
final int step20 = 1;
final int limit20 = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20); _i = ((int)(0 + _i + step20)) ) {
_c.setPosition(_i);
_l.Add((Object)(_avoidnull(_c.GetString("value"))));
 }
};
_c.Close();
_uf._setuserfieldlist(_nr,_l);
 }
};
return _uf;
}
/**
 * Stores _userfields: name, active, listactive and bound of the three fields and the values of
 * their lists (an uninitialized list stores as empty). True on success.
 */
public boolean  _saveuserfields() throws Exception{
int _nr = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _l = null;
boolean _ok = false;
_ok = anywheresoftware.b4a.keywords.Common.False;
_sql.BeginTransaction();
try {
// Both tables are cleared, so list entries removed in memory do not remain.
_sql.ExecNonQuery("DELETE FROM userfield");
_sql.ExecNonQuery("DELETE FROM userlist");
{
final int step8 = 1;
final int limit8 = (int) (3);
for (_nr = (int) (1) ; (step8 > 0 && _nr <= limit8) || (step8 < 0 && _nr >= limit8); _nr = ((int)(0 + _nr + step8)) ) {
// Flags go through _booltoint as 1 or 0, which _loaduserfields reads back by comparing with 1.
_sql.ExecNonQuery2("INSERT INTO userfield (nr, name, active, listactive, bound) VALUES (?, ?, ?, ?, ?)",_args(new Object[]{(Object)(_nr),(Object)(_userfields._getuserfieldname(_nr)),(Object)(_booltoint(_userfields._getuserfieldactive(_nr))),(Object)(_booltoint(_userfields._getuserfieldlistactive(_nr))),(Object)(_booltoint(_userfields._getuserfieldbound(_nr)))}));
_l = _userfields._getuserfieldlist(_nr);
if (_l!= null && _l.IsInitialized()) { 
{
final int step13 = 1;
final int limit13 = (int) (_l.getSize()-1);
for (_i = (int) (0) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13)) ) {
// pos is the index in the list, and each value is stored as its text form.
_sql.ExecNonQuery2("INSERT INTO userlist (nr, pos, value) VALUES (?, ?, ?)",_args(new Object[]{(Object)(_nr),(Object)(_i),(Object)(BA.ObjectToString(_l.Get(_i)))}));
 }
};
 };
 }
};
_sql.TransactionSuccessful();
_ok = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
 };
_sql.EndTransaction();
return _ok;
}
/**
 * 1 for true and 0 for false, the form the user field flags are stored in.
 */
public int  _booltoint(boolean _b) throws Exception{
if (_b) { 
return (int) (1);};
return (int) (0);
}
// ---------------------------------------------------------------- mandatory fields
/**
 * True when the field name (e.g. "belegnr", "text", "userfield1") is stored as mandatory; names
 * compare trimmed and case-insensitively.
 */
public boolean  _ismandatory(String _name) throws Exception{
String _s = "";
// The name is trimmed and lowercased just as _savemandatoryfields stores it, e.g. " BelegNr "
// looks up "belegnr"; the primary key keeps the count at 0 or 1.
_s = _sql.ExecQuerySingleResult2("SELECT COUNT(*) FROM mandatory WHERE fieldname = ?",new String[]{_name.trim().toLowerCase()});
return BA.ObjectToNumber(_s)>0;
}
/**
 * Replaces the mandatory field names with the list (of strings). True on success.
 */
public boolean  _savemandatoryfields(anywheresoftware.b4a.objects.collections.List _names) throws Exception{
int _i = 0;
boolean _ok = false;
_ok = anywheresoftware.b4a.keywords.Common.False;
_sql.BeginTransaction();
try {
_sql.ExecNonQuery("DELETE FROM mandatory");
{
final int step5 = 1;
final int limit5 = (int) (_names.getSize()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
// After trimming and lowercasing, repeats collide on the primary key and INSERT OR IGNORE keeps
// one, e.g. "Text" and " text" store the single row "text".
_sql.ExecNonQuery2("INSERT OR IGNORE INTO mandatory (fieldname) VALUES (?)",_args(new Object[]{(Object)(BA.ObjectToString(_names.Get(_i)).trim().toLowerCase())}));
 }
};
_sql.TransactionSuccessful();
_ok = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
 };
_sql.EndTransaction();
return _ok;
}
// ---------------------------------------------------------------- bookings
public int  _getbuchungencount() throws Exception{
// Counts only the head rows in buchung.
return (int) (BA.ObjectToNumber(_sql.ExecQuerySingleResult2("SELECT COUNT(*) FROM buchung",(String[])(anywheresoftware.b4a.keywords.Common.Null))));
}
/**
 * A key never given before: above the last key given and above every stored booking (kept in
 * appinfo as lastkopfkey, which _resetsyncdata keeps).
 */
public long  _newkopfkey() throws Exception{
long _last = 0L;
String _s = "";
_last = (long) (0);
_s = _getappinfo("lastkopfkey");
// The stored lastkopfkey is a floor, so a key stays used even after its booking was deleted or
// _resetsyncdata ran.
if (_s!= null) { 
_last = (long) (BA.ObjectToNumber(_s));};
// MAX over an empty table gives no value, so _s is null and only lastkopfkey counts.
_s = _sql.ExecQuerySingleResult2("SELECT MAX(kopf_key) FROM buchung",(String[])(anywheresoftware.b4a.keywords.Common.Null));
if (_s!= null && BA.ObjectToNumber(_s)>_last) { 
_last = (long) (BA.ObjectToNumber(_s));};
// Example: lastkopfkey "7" and MAX(kopf_key) 12 give 13, which becomes the new lastkopfkey; with
// neither present the first key is 1.
_last = (long) (_last+1);
_setappinfo("lastkopfkey",BA.NumberToString(_last));
return _last;
}
/**
 * No transaction of its own: _savebuchung and _deletebuchung call it inside theirs, so the four
 * deletes commit or roll back together.
 */
public String  _deletebuchungrows(long _key) throws Exception{
_sql.ExecNonQuery2("DELETE FROM buchung WHERE kopf_key = ?",_args(new Object[]{(Object)(_key)}));
_sql.ExecNonQuery2("DELETE FROM buchung_tp WHERE kopf_key = ?",_args(new Object[]{(Object)(_key)}));
_sql.ExecNonQuery2("DELETE FROM bewegung WHERE kopf_key = ?",_args(new Object[]{(Object)(_key)}));
_sql.ExecNonQuery2("DELETE FROM buchung_photo WHERE kopf_key = ?",_args(new Object[]{(Object)(_key)}));
return "";
}
/**
 * Stores the booking: with kopf_key 0 under a new key (set into the booking), else replacing the
 * booking with that key. Its head fields, both partners, the movements that have a count or a
 * remark, and the photos (Base64) are stored. True on success; on failure nothing changes.
 */
public boolean  _savebuchung(de.brivavo.clsbuchung _b) throws Exception{
long _key = 0L;
int _i = 0;
int _pos = 0;
anywheresoftware.b4a.objects.collections.List _l = null;
de.brivavo.clsbewegung _bw = null;
de.brivavo.clsladungstraeger _lt = null;
boolean _ok = false;
_ok = anywheresoftware.b4a.keywords.Common.False;
_key = _b._getkopf_key();
_sql.BeginTransaction();
try {
// Runs inside the transaction, so when the save fails the lastkopfkey write rolls back too and the
// next call hands out the same key again.
if (_key==0) { 
_key = _newkopfkey();};
// For an existing key all old rows go first, so movements or photos dropped from the booking do
// not remain; for a new key nothing is deleted.
_deletebuchungrows(_key);
_sql.ExecNonQuery2("INSERT INTO buchung (kopf_key, zeit, belegnr, text, create_user, create_time, userfield1, userfield2, userfield3, signature, signaturename) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",_args(new Object[]{(Object)(_key),(Object)(_b._getzeit()),(Object)(_b._getbelegnr()),(Object)(_b._gettext()),(Object)(_b._getcreate_user()),(Object)(_b._getcreate_time()),(Object)(_b._getuserfield1()),(Object)(_b._getuserfield2()),(Object)(_b._getuserfield3()),(Object)(_b._getsignature()),(Object)(_b._getsignaturename())}));
// A missing partner stores no row, and loading then gives an empty partner for that position.
if (_b._gettp1()!= null) { 
// The list starts with kopf_key; together with _addtpargs it holds 16 values for the 16 columns
// and marks of the statement.
_l = _args(new Object[]{(Object)(_key)});
_addtpargs(_l,(int) (1),_b._gettp1());
_sql.ExecNonQuery2("INSERT INTO buchung_tp (kopf_key, "+_tpcolumns+") VALUES (?, "+_tpmarks+")",_l);
 };
if (_b._gettp2()!= null) { 
_l = _args(new Object[]{(Object)(_key)});
_addtpargs(_l,(int) (2),_b._gettp2());
_sql.ExecNonQuery2("INSERT INTO buchung_tp (kopf_key, "+_tpcolumns+") VALUES (?, "+_tpmarks+")",_l);
 };
// _pos counts only the stored movements, so positions have no gaps: if only list indexes 1 and 3
// qualify, they store as pos 0 and 1.
_pos = (int) (0);
if (_b._getbewegungen()!= null && _b._getbewegungen().IsInitialized()) { 
{
final int step24 = 1;
final int limit24 = (int) (_b._getbewegungen().getSize()-1);
for (_i = (int) (0) ; (step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24); _i = ((int)(0 + _i + step24)) ) {
_bw = (de.brivavo.clsbewegung)(_b._getbewegungen().Get(_i));
// A movement is stored when _isbewegung is true or when its remark is not empty; a null remark
// counts as empty.
if (_bw._isbewegung() || (_avoidnull(_bw._getbemerkung())).equals("") == false) { 
_lt = _bw._getlt();
// A movement without a carrier is stored with the values of a new clsladungstraeger that has not
// been initialized.
if (_lt== null) { 
_lt = new de.brivavo.clsladungstraeger();};
_sql.ExecNonQuery2("INSERT INTO bewegung (kopf_key, pos, lt_key, lt_kurzbez, lt_bez1, tp1_lt, tp2_lt, bemerkung) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",_args(new Object[]{(Object)(_key),(Object)(_pos),(Object)(_lt._getkey()),(Object)(_lt._getkurzbez()),(Object)(_lt._getbez1()),(Object)(_bw._gettp1_lt()),(Object)(_bw._gettp2_lt()),(Object)(_bw._getbemerkung())}));
_pos = (int) (_pos+1);
 };
 }
};
 };
{
final int step34 = 1;
// Photos are numbered from 1 to _photoscount; with no photos the loop does not run.
final int limit34 = _b._photoscount();
for (_i = (int) (1) ; (step34 > 0 && _i <= limit34) || (step34 < 0 && _i >= limit34); _i = ((int)(0 + _i + step34)) ) {
_sql.ExecNonQuery2("INSERT INTO buchung_photo (kopf_key, pos, photo) VALUES (?, ?, ?)",_args(new Object[]{(Object)(_key),(Object)(_i),(Object)(_b._getphotoasstring(_i))}));
 }
};
_sql.TransactionSuccessful();
_ok = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
 };
_sql.EndTransaction();
// The booking gets its key only after the commit, so a failed first save leaves kopf_key at 0 and
// the next call asks for a new key again.
if (_ok) { 
_b._setkopf_key(_key);};
return _ok;
}
/**
 * Partner pos (1 = TP1, 2 = TP2) of a stored booking; an empty partner when none is stored.
 */
public de.brivavo.clstauschpartner  _loadbuchungtp(long _key,int _pos) throws Exception{
de.brivavo.clstauschpartner _tp = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
// The keys go in as text parameters; the primary key (kopf_key, pos) allows at most one row.
_c = _sql.ExecQuery2("SELECT * FROM buchung_tp WHERE kopf_key = ? AND pos = ?",new String[]{BA.NumberToString(_key),BA.NumberToString(_pos)});
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_tp = _tpfromcursor(_c);
 }else {
_tp = new de.brivavo.clstauschpartner();
_tp._initialize(ba);
 };
_c.Close();
return _tp;
}
/**
 * The booking in the current row of a cursor over the table buchung. Its movements start as one per
 * carrier of _collt (clsbuchung._initialize); stored values go to the first movement with the same
 * carrier key, a movement of a carrier no longer in _collt is appended with a carrier holding the
 * stored key and names.
 */
public de.brivavo.clsbuchung  _buchungfromcursor(anywheresoftware.b4a.sql.SQL.CursorWrapper _c) throws Exception{
de.brivavo.clsbuchung _b = null;
long _key = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cb = null;
int _i = 0;
int _ii = 0;
boolean _found = false;
de.brivavo.clsbewegung _bw = null;
de.brivavo.clsladungstraeger _lt = null;
_key = _c.GetLong("kopf_key");
_b = new de.brivavo.clsbuchung();
// Both partners are loaded first because clsbuchung._initialize takes them, together with zeit,
// create_user and create_time from this row.
_b._initialize(ba,_loadbuchungtp(_key,(int) (1)),_loadbuchungtp(_key,(int) (2)),_c.GetLong("zeit"),_avoidnull(_c.GetString("create_user")),_c.GetLong("create_time"));
_b._setkopf_key(_key);
_b._setbelegnr(_avoidnull(_c.GetString("belegnr")));
_b._settext(_avoidnull(_c.GetString("text")));
_b._setuserfield1(_avoidnull(_c.GetString("userfield1")));
_b._setuserfield2(_avoidnull(_c.GetString("userfield2")));
_b._setuserfield3(_avoidnull(_c.GetString("userfield3")));
_b._setsignature(_avoidnull(_c.GetString("signature")));
_b._setsignaturename(_avoidnull(_c.GetString("signaturename")));
_cb = _sql.ExecQuery2("SELECT * FROM bewegung WHERE kopf_key = ? ORDER BY pos",new String[]{BA.NumberToString(_key)});
{
final int step19 = 1;
final int limit19 = (int) (_cb.getRowCount()-1);
for (_i = (int) (0) ; (step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19); _i = ((int)(0 + _i + step19)) ) {
_cb.setPosition(_i);
_found = anywheresoftware.b4a.keywords.Common.False;
{
final int step22 = 1;
final int limit22 = (int) (_b._bewegungen.getSize()-1);
for (_ii = (int) (0) ; (step22 > 0 && _ii <= limit22) || (step22 < 0 && _ii >= limit22); _ii = ((int)(0 + _ii + step22)) ) {
_bw = (de.brivavo.clsbewegung)(_b._bewegungen.Get(_ii));
// Matching is by carrier key only. Example: with carriers 5 and 9 in _collt and stored movements
// for 9 and 12, movement 9 takes the stored counts and remark, and a movement for 12 is appended
// after it, carrying only key, kurzbez and bez1.
if (_bw._getlt()._getkey()==_cb.GetLong("lt_key")) { 
_bw._settp1_lt(_cb.GetInt("tp1_lt"));
_bw._settp2_lt(_cb.GetInt("tp2_lt"));
_bw._setbemerkung(_avoidnull(_cb.GetString("bemerkung")));
_found = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
if (_found==anywheresoftware.b4a.keywords.Common.False) { 
_lt = new de.brivavo.clsladungstraeger();
_lt._initialize(ba);
_lt._setkey(_cb.GetLong("lt_key"));
_lt._setkurzbez(_avoidnull(_cb.GetString("lt_kurzbez")));
_lt._setbez1(_avoidnull(_cb.GetString("lt_bez1")));
_bw = new de.brivavo.clsbewegung();
_bw._initialize(ba,_lt,_cb.GetInt("tp1_lt"),_cb.GetInt("tp2_lt"),_avoidnull(_cb.GetString("bemerkung")));
_b._bewegungen.Add((Object)(_bw));
 };
 }
};
_cb.Close();
_cb = _sql.ExecQuery2("SELECT photo FROM buchung_photo WHERE kopf_key = ? ORDER BY pos",new String[]{BA.NumberToString(_key)});
{
final int step44 = 1;
final int limit44 = (int) (_cb.getRowCount()-1);
for (_i = (int) (0) ; (step44 > 0 && _i <= limit44) || (step44 < 0 && _i >= limit44); _i = ((int)(0 + _i + step44)) ) {
_cb.setPosition(_i);
// Photos are added in pos order, so photo 1 comes first again.
_b._addphoto(_avoidnull(_cb.GetString("photo")));
 }
};
_cb.Close();
return _b;
}
/**
 * All stored bookings as clsbuchung, oldest key first.
 */
public anywheresoftware.b4a.objects.collections.List  _getbuchungen() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// For each booking _buchungfromcursor runs four more queries: the two partners, the movements and
// the photos.
_c = _sql.ExecQuery2("SELECT * FROM buchung ORDER BY kopf_key",(String[])(anywheresoftware.b4a.keywords.Common.Null));
{
final int step5 = 1;
final int limit5 = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_c.setPosition(_i);
_l.Add((Object)(_buchungfromcursor(_c)));
 }
};
_c.Close();
return _l;
}
/**
 * Removes the booking with this key with its partners, movements and photos. True on success.
 */
public boolean  _deletebuchung(long _key) throws Exception{
boolean _ok = false;
_ok = anywheresoftware.b4a.keywords.Common.False;
_sql.BeginTransaction();
try {
// The same four deletes as in _savebuchung; a key without rows deletes nothing and still gives
// True.
_deletebuchungrows(_key);
_sql.TransactionSuccessful();
_ok = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
 };
_sql.EndTransaction();
return _ok;
}
// ---------------------------------------------------------------- balances and last movements
/**
 * Replaces the raw balances with the list (of clsrawsaldo). True on success.
 */
public boolean  _saverawsalden(anywheresoftware.b4a.objects.collections.List _salden) throws Exception{
int _i = 0;
de.brivavo.clsrawsaldo _rs = null;
boolean _ok = false;
_ok = anywheresoftware.b4a.keywords.Common.False;
_sql.BeginTransaction();
try {
// Full replace: the previous balances are removed in the same transaction.
_sql.ExecNonQuery("DELETE FROM rawsaldo");
{
final int step6 = 1;
final int limit6 = (int) (_salden.getSize()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_rs = (de.brivavo.clsrawsaldo)(_salden.Get(_i));
// Inserted in list order, which _getrawsalden restores by sorting on rowid.
_sql.ExecNonQuery2("INSERT INTO rawsaldo (tp1_key, tp2_key, lt_key, tp1_lt, tp2_lt) VALUES (?, ?, ?, ?, ?)",_args(new Object[]{(Object)(_rs._gettp1key()),(Object)(_rs._gettp2key()),(Object)(_rs._getltkey()),(Object)(_rs._gettp1lt()),(Object)(_rs._gettp2lt())}));
 }
};
_sql.TransactionSuccessful();
_ok = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
 };
_sql.EndTransaction();
return _ok;
}
/**
 * All raw balances as clsrawsaldo, in the order they were stored.
 */
public anywheresoftware.b4a.objects.collections.List  _getrawsalden() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
de.brivavo.clsrawsaldo _rs = null;
int _i = 0;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// After the table is cleared, rowid rises with each insert, so this gives the list order passed to
// _saverawsalden.
_c = _sql.ExecQuery2("SELECT * FROM rawsaldo ORDER BY rowid",(String[])(anywheresoftware.b4a.keywords.Common.Null));
{
final int step6 = 1;
final int limit6 = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_c.setPosition(_i);
_rs = new de.brivavo.clsrawsaldo();
_rs._initialize(ba);
_rs._settp1key(_c.GetLong("tp1_key"));
_rs._settp2key(_c.GetLong("tp2_key"));
_rs._setltkey(_c.GetLong("lt_key"));
_rs._settp1lt(_c.GetLong("tp1_lt"));
_rs._settp2lt(_c.GetLong("tp2_lt"));
_l.Add((Object)(_rs));
 }
};
_c.Close();
return _l;
}
/**
 * Replaces the last movements with the list (of clslastbewegungen). True on success.
 */
public boolean  _savelastbewegungen(anywheresoftware.b4a.objects.collections.List _lbs) throws Exception{
int _i = 0;
de.brivavo.clslastbewegungen _lb = null;
boolean _ok = false;
_ok = anywheresoftware.b4a.keywords.Common.False;
_sql.BeginTransaction();
try {
// Full replace in one transaction, like _saverawsalden.
_sql.ExecNonQuery("DELETE FROM lastbewegung");
{
final int step6 = 1;
final int limit6 = (int) (_lbs.getSize()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_lb = (de.brivavo.clslastbewegungen)(_lbs.Get(_i));
_sql.ExecNonQuery2("INSERT INTO lastbewegung (tp_main_key, tp_slave_key, lt_key, tp_main_lt, tp_slave_lt, belegnr, text, zeit, userfield1, userfield2, userfield3, bemerkung) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",_args(new Object[]{(Object)(_lb._gettpmainkey()),(Object)(_lb._gettpslavekey()),(Object)(_lb._getltkey()),(Object)(_lb._gettpmainlt()),(Object)(_lb._gettpslavelt()),(Object)(_lb._getbelegnr()),(Object)(_lb._gettext()),(Object)(_lb._getzeit()),(Object)(_lb._getuserfield1()),(Object)(_lb._getuserfield2()),(Object)(_lb._getuserfield3()),(Object)(_lb._getbemerkung())}));
 }
};
_sql.TransactionSuccessful();
_ok = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
 };
_sql.EndTransaction();
return _ok;
}
/**
 * The last movements of carrier ltkey with tp1 as main and tp2 as other partner, newest first, at
 * most starter._gvmaxlbewegungen (all when that is 0).
 */
public anywheresoftware.b4a.objects.collections.List  _getlastbewegungen(long _tp1,long _tp2,long _ltkey) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
de.brivavo.clslastbewegungen _lb = null;
int _i = 0;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// Direction matters: tp1 must match the stored main key and tp2 the other partner; rows with equal
// zeit keep their insertion order through rowid.
_c = _sql.ExecQuery2("SELECT * FROM lastbewegung WHERE tp_main_key = ? AND tp_slave_key = ? AND lt_key = ? ORDER BY zeit DESC, rowid",new String[]{BA.NumberToString(_tp1),BA.NumberToString(_tp2),BA.NumberToString(_ltkey)});
{
final int step6 = 1;
final int limit6 = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
// Checked before the row is read: with a limit of 5 and 8 matching rows, indexes 0 to 4 are
// returned; a limit of 0 or below returns every row.
if (starter._gvmaxlbewegungen>0 && _i>=starter._gvmaxlbewegungen) { 
if (true) break;};
_c.setPosition(_i);
_lb = new de.brivavo.clslastbewegungen();
_lb._initialize(ba);
_lb._settpmainkey(_c.GetLong("tp_main_key"));
_lb._settpslavekey(_c.GetLong("tp_slave_key"));
_lb._setltkey(_c.GetLong("lt_key"));
_lb._settpmainlt(_c.GetLong("tp_main_lt"));
_lb._settpslavelt(_c.GetLong("tp_slave_lt"));
_lb._setbelegnr(_avoidnull(_c.GetString("belegnr")));
_lb._settext(_avoidnull(_c.GetString("text")));
_lb._setzeit(_c.GetLong("zeit"));
_lb._setuserfield1(_avoidnull(_c.GetString("userfield1")));
_lb._setuserfield2(_avoidnull(_c.GetString("userfield2")));
_lb._setuserfield3(_avoidnull(_c.GetString("userfield3")));
_lb._setbemerkung(_avoidnull(_c.GetString("bemerkung")));
_l.Add((Object)(_lb));
 }
};
_c.Close();
return _l;
}
// ---------------------------------------------------------------- reset
/**
 * Removes bookings, partners, carriers, main partner, user fields and lists, mandatory fields, raw
 * balances, last movements and the sync date; settings, the booking counter and the last given
 * booking key stay. The in-memory lists are emptied, _maintp becomes "none" (key 0).
 */
public String  _resetsyncdata() throws Exception{
// All deletes share one transaction, so a failure leaves every table as it was.
_sql.BeginTransaction();
try {
_sql.ExecNonQuery("DELETE FROM buchung");
_sql.ExecNonQuery("DELETE FROM buchung_tp");
_sql.ExecNonQuery("DELETE FROM bewegung");
_sql.ExecNonQuery("DELETE FROM buchung_photo");
_sql.ExecNonQuery("DELETE FROM tp");
_sql.ExecNonQuery("DELETE FROM lt");
_sql.ExecNonQuery("DELETE FROM maintp");
_sql.ExecNonQuery("DELETE FROM userfield");
_sql.ExecNonQuery("DELETE FROM userlist");
_sql.ExecNonQuery("DELETE FROM mandatory");
_sql.ExecNonQuery("DELETE FROM rawsaldo");
_sql.ExecNonQuery("DELETE FROM lastbewegung");
// Only syncdate leaves appinfo; totalbuchungen, lastkopfkey and demoapp stay.
_sql.ExecNonQuery("DELETE FROM appinfo WHERE name = 'syncdate'");
_sql.TransactionSuccessful();
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
 };
_sql.EndTransaction();
// Runs even after a failure: it rereads the tables, which gives empty lists and a fresh _maintp
// after a commit, or the unchanged data after a rollback.
_loadsyncdata();
return "";
}
/**
 * No partners, no carriers and no bookings.
 */
public boolean  _isappdataempty() throws Exception{
// Partners and carriers come from the in-memory lists, so whatever mdldemo places there counts as
// data; bookings are counted in the table.
return _coltp.getSize()==0 && _collt.getSize()==0 && _getbuchungencount()==0;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only INITIALIZE can be called by name, with args[0] as the BA; any other name returns
// SubNotFound.
if (BA.fastSubCompare(sub, "INITIALIZE")) {
return _initialize((anywheresoftware.b4a.BA) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
