/*
 * Static helpers shared by the app's screens and services. They convert between bitmaps, byte
 * arrays and Base64 strings, format tick counts as compact date-time strings and compare dotted
 * version strings. They also build random keys and session ids, parse query strings into a Map,
 * find list items by key and probe device properties. Every helper is static and takes the
 * caller's BA, though only _hasfeature uses it, to reach the Android context. The one piece of
 * shared state is the Base64 converter in _base64con. The list lookups only read the caller's
 * lists.
 */
package de.brivavo;

import anywheresoftware.b4a.BA;

public class mdlhelper {
	/**
	 * Instance through which _generatesessionid reaches the starter module's app data.
	 */
	private static mdlhelper mostCurrent = new mdlhelper();
    public anywheresoftware.b4a.keywords.Common __c = null;
	
	/**
	 * Base64 image converter used by _getimagefromstring; it stays null until _process_globals
	 * creates it.
	 */
	public static simplysoftware.base64image.base64image _base64con = null;
	public b4a.example.dateutils _dateutils = null;
	public de.brivavo.main _main = null;
	public de.brivavo.actbuchung _actbuchung = null;
	public de.brivavo.actsync _actsync = null;
	public de.brivavo.actsetup _actsetup = null;
	public de.brivavo.actactivationcode _actactivationcode = null;
	public de.brivavo.actqr _actqr = null;
	public de.brivavo.mdlcrypt _mdlcrypt = null;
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
 * A code module has no object instance, so asking for one always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _cstr(BA _ba,String _cs) throws Exception{
return _cs;
}
public static boolean  _isnull(BA _ba,Object _objekt) throws Exception{
return _objekt== null;
}
/**
 * The caller evaluates both strings before the call, unlike a language-level conditional; only the
 * chosen one is returned.
 */
public static String  _myiif(BA _ba,boolean _be, String _str1, String _str2) throws Exception{
if (_be) { 
return _str1;}
else {
return _str2;}
}
/**
 * Wraps the whole array in an input stream and decodes it into a bitmap; a null array throws when
 * _barr.length is read.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _bytestoimage(BA _ba,byte[] _barr) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in.InitializeFromBytesArray(_barr,(int) (0),_barr.length);
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm.Initialize2((java.io.InputStream)(_in.getObject()));
return _bm;
}
/**
 * Builds yyyyMMdd from the DateTime getters, then appends HHmmss unless only the date is wanted.
 * NumberFormat2 with at least 2 integer digits, no fractions and no grouping zero-pads each part,
 * so month 3 becomes 03 and minute 7 becomes 07.
 */
public static String  _calczeitstring(BA _ba,long _jticks, boolean _bdateonly) throws Exception{
String _helpstring = "";
_helpstring = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_jticks))+anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_jticks),(int) (2),(int) (0),(int) (0),false)+anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_jticks),(int) (2),(int) (0),(int) (0),false);
if (_bdateonly==anywheresoftware.b4a.keywords.Common.True) { 
return _helpstring;
 }else {
_helpstring = _helpstring+anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_jticks),(int) (2),(int) (0),(int) (0),false)+anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_jticks),(int) (2),(int) (0),(int) (0),false)+anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(_jticks),(int) (2),(int) (0),(int) (0),false);
 }
return _helpstring;
}
/**
 * Uses the same layout as _calczeitstring, but computes the time part arithmetically from the tick
 * count instead of through the DateTime getters.
 */
public static String  _calczeitstring2(BA _ba,long _jticks, boolean _bdateonly) throws Exception{
String _helpstring = "";
int _s = 0;
int _m = 0;
int _h = 0;
_helpstring = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_jticks))+anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_jticks),(int) (2),(int) (0),(int) (0),false)+anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_jticks),(int) (2),(int) (0),(int) (0),false);
if (_bdateonly==anywheresoftware.b4a.keywords.Common.True) { 
return _helpstring;
 }else {
// Time of day is taken from the tick count shifted by the device's time zone offset
_s = (int) (anywheresoftware.b4a.keywords.Common.Round((_jticks+java.util.TimeZone.getDefault().getOffset(_jticks))/(double)1000));
// Worked example with offset 0 and 90061000 ticks: s = 90061, minutes floor(90061/60) = 1501 mod
// 60 = 1, hours floor(90061/3600) = 25 mod 24 = 1, seconds 90061 mod 60 = 1, giving 010101. Round
// rather than Floor means 1500 ms counts as 2 seconds.
_m = (int) ((anywheresoftware.b4a.keywords.Common.Floor(_s/(double)60))%60);
_h = (int) ((anywheresoftware.b4a.keywords.Common.Floor(_s/(double)3600))%24);
// Seconds are reduced last because the minute and hour steps above still need the full second
// count.
_s = (int) (_s%60);
_helpstring = _helpstring+anywheresoftware.b4a.keywords.Common.NumberFormat2(_h,(int) (2),(int) (0),(int) (0),false)+anywheresoftware.b4a.keywords.Common.NumberFormat2(_m,(int) (2),(int) (0),(int) (0),false)+anywheresoftware.b4a.keywords.Common.NumberFormat2(_s,(int) (2),(int) (0),(int) (0),false);
 }
return _helpstring;
}
// True if MyVersion is lower than or equal to Version2
public static boolean  _checkversion(BA _ba,String _myversion, String _version2) throws Exception{
String[] _local = null;
String[] _ext = null;
int _lp = 0;
_local = new String[(int) (0)];
java.util.Arrays.fill(_local,"");
_ext = new String[(int) (0)];
java.util.Arrays.fill(_ext,"");
// Both strings are trimmed and split on dots. Each part must parse as a number, or
// Double.parseDouble throws out of the method.
_local = anywheresoftware.b4a.keywords.Common.Regex.Split("\\.",_myversion.trim());
_ext = anywheresoftware.b4a.keywords.Common.Regex.Split("\\.",_version2.trim());
{
final int step6 = 1;
final int limit6 = (int) (_local.length-1);
_lp = (int) (0) ;
// Parts are compared pairwise as numbers, so 1.10 counts as higher than 1.9, and the first
// differing part decides. When all compared parts are equal the result is True, so 1.2 against
// 1.2.3 gives True. 1.2.3 against 1.2 reaches index 2, past the shorter list, and gives False.
for (;_lp <= limit6 ;_lp = _lp + step6 ) {
if (_lp>_ext.length-1) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;}
if (Double.parseDouble(_local[_lp])<Double.parseDouble(_ext[_lp])) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;}
else if (Double.parseDouble(_local[_lp])>Double.parseDouble(_ext[_lp])) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;}
 }
}
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Joins the stored token, the mobile token and an 8-character random tail from _getuniquekey; only
 * the tail varies between calls with the same settings.
 */
public static String  _generatesessionid(BA _ba) throws Exception{
return mostCurrent._starter._appdata._appsttngs._gettoken()+mostCurrent._starter._appdata._appsttngs._getmobiletoken()+_getuniquekey(_ba,(int) (8));
}
/**
 * Joins manufacturer and model and adds the product name only when it differs from the model. Each
 * part is followed by a space, so the result ends in a trailing space.
 */
public static String  _getdeviceid(BA _ba) throws Exception{
String _res = "";
anywheresoftware.b4a.phone.Phone _p = null;
_res = "";
_p = new anywheresoftware.b4a.phone.Phone();
_res = _p.getManufacturer();
_res = _res+" "+_p.getModel()+" ";
if ((_p.getModel().equals(_p.getProduct())) == false) { 
_res = _res+_p.getProduct()+" ";}
return _res;
}
/**
 * Decoding goes through _base64con, so _process_globals must have run first. The bitmap created
 * above is replaced by the converter's result.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getimagefromstring(BA _ba,String _picstring) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm = _base64con._decodetoimage(_picstring);
return _bm;
}
/**
 * Linear scan that returns the first element whose key equals _etlkey, or null on an empty list or
 * no match. Each element reached must be a clsladungstraeger, or the cast throws.
 */
public static de.brivavo.clsladungstraeger  _getlt(BA _ba,anywheresoftware.b4a.objects.collections.List _l,long _etlkey) throws Exception{
int _lp = 0;
{
final int step2 = 1;
final int limit2 = (int) (_l.getSize()-1);
_lp = (int) (0) ;
for (;_lp <= limit2 ;_lp = _lp + step2 ) {
if ((((de.brivavo.clsladungstraeger)(_l.Get(_lp)))._getkey())==_etlkey) { 
if (true) return ((de.brivavo.clsladungstraeger)(_l.Get(_lp)));}
 }
}
return (de.brivavo.clsladungstraeger) (anywheresoftware.b4a.keywords.Common.Null);
}
/**
 * Same first-match scan as _getlt, over clstauschpartner elements keyed by _etpkey.
 */
public static de.brivavo.clstauschpartner  _gettp(BA _ba,anywheresoftware.b4a.objects.collections.List _l,long _etpkey) throws Exception{
int _lp = 0;
{
final int step3 = 1;
final int limit3 = (int) (_l.getSize()-1);
_lp = (int) (0) ;
for (;_lp <= limit3 ;_lp = _lp + step3 ) {
if ((((de.brivavo.clstauschpartner)(_l.Get(_lp)))._getkey())==_etpkey) { 
if (true) return ((de.brivavo.clstauschpartner)(_l.Get(_lp)));}
 }
}
return (de.brivavo.clstauschpartner) (anywheresoftware.b4a.keywords.Common.Null);
}
/**
 * Draws _count characters uniformly from the 62 letters and digits using SecureRandom; a count of
 * 0 or less yields an empty string.
 */
public static String  _getuniquekey(BA _ba,int _count) throws Exception{
String _ts = "";
String _chars = "";
int _i = 0;
java.security.SecureRandom _rnd = new java.security.SecureRandom();
_ts = "";
_chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
{
final int step3 = 1;
final int limit3 = _count;
_i = (int) (1) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_ts = _ts+BA.ObjectToString(_chars.charAt(_rnd.nextInt(_chars.length())));
 }
}
return _ts;
}
/**
 * Splits the query on & and each pair on =. The key is the text before the first = and the value
 * is the text after it, so a=1&b=2 gives a->1 and b->2. In a=b=c only b is stored.
 */
public static anywheresoftware.b4a.objects.collections.Map  _geturlparameters(BA _ba,String _query) throws Exception{
anywheresoftware.b4a.objects.collections.Map _res = null;
String[] _parlist = null;
int _lp = 0;
String[] _h = null;
_res = new anywheresoftware.b4a.objects.collections.Map();
try {
_res.Initialize();
_parlist = new String[(int) (0)];
java.util.Arrays.fill(_parlist,"");
_parlist = anywheresoftware.b4a.keywords.Common.Regex.Split("\\&",_query);
{
final int step3 = 1;
final int limit3 = (int) (_parlist.length-1);
_lp = (int) (0) ;
for (;_lp <= limit3 ;_lp = _lp + step3 ) {
try {
_h = new String[(int) (0)];
java.util.Arrays.fill(_h,"");
// A pair without = has no second element, so the index throws; the inner catch logs it and skips
// only that pair. A repeated key keeps its last value, and no URL decoding is applied.
_h = anywheresoftware.b4a.keywords.Common.Regex.Split("\\=",_parlist[_lp]);
_res.Put((Object)(_h[(int) (0)]),(Object)(_h[(int) (1)]));
 } 
       catch (Exception e16) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e16);
anywheresoftware.b4a.keywords.Common.LogImpl("318284556",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 }
 }
}
 } 
       catch (Exception e23) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e23);
// Reached only for failures outside the per-pair catch; the error is logged and the map is still
// returned.
anywheresoftware.b4a.keywords.Common.LogImpl("318284560",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 }
return _res;
}
/**
 * Asks the package manager, reached by reflection from the caller's context, whether the device
 * reports the named system feature.
 */
public static boolean  _hasfeature(BA _ba,String _s) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _o = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_r.GetContext(_ba.processBA != null ? _ba.processBA : _ba));
_r.Target = _r.RunMethod("getPackageManager");
_o = _r.RunMethod2("hasSystemFeature",_s,"java.lang.String");
return BA.ObjectToBoolean(_o);
}
/**
 * Compresses the bitmap as JPEG at quality 75 into an in-memory stream and returns the collected
 * bytes.
 */
public static byte[]  _imagetobytes(BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _os = null;
_os = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_os.InitializeToBytesArray((int) (0));
_bm.WriteToStream((java.io.OutputStream)(_os.getObject()),(int) (75),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_os.Close();
return _os.ToBytesArray();
}
/**
 * Creates the converter that _getimagefromstring depends on; nothing else in this module is
 * initialised here.
 */
public static String  _process_globals() throws Exception{
_base64con = new simplysoftware.base64image.base64image();
return "";
}
}
