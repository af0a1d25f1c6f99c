/*
 * Loads demo data from asset files into the shared application data held by the starter module,
 * then builds randomly filled clsbuchung records from it. _initappdemo must run first: it parses
 * DEMOtp.txt into the partner list through _parsedummytp, takes the first partner as main partner,
 * and parses DEMOlt.txt into _collt through _parsedummylt. _generatedummybuchung then draws
 * partners, movement entries and asset photos at random from that state. It uses _generatenonsense
 * for filler text made of placeholder words.
 */
package de.brivavo;

import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

public class mdldemo {
	/**
	 * The instance through which the static methods reach _starter and _mdlhelper.
	 */
	private static mdldemo mostCurrent = new mdldemo();
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
public anywheresoftware.b4a.keywords.Common __c = null;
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
public starter _starter = null;
public httputils2service _httputils2service = null;
/**
 * Builds one random clsbuchung between the main partner and another partner. Rnd's upper bound is
 * exclusive, so the date lies 0 to 4 days from now and the _setbelegnr value lies in 10000..99998.
 * The text has 2 to 7 words and each user field has 1 to 7 words, since _generatenonsense returns
 * one word more than asked.
 */
public static clsbuchung  _generatedummybuchung(anywheresoftware.b4a.BA ba) throws Exception{
clsbuchung _ret = null;
clstauschpartner _p1 = null;
clstauschpartner _p2 = null;
boolean _foundpartner = false;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _i = 0;
clsbewegung _b = null;
String _photofilename = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_ret = new clsbuchung();
_p1 = mostCurrent._starter._appdata._maintp;
_foundpartner = false;
// pick a random partner other than the main one
while (_foundpartner==anywheresoftware.b4a.keywords.Common.False) {
// Needs at least one partner whose key differs from the main partner's; otherwise this loop keeps
// drawing.
_p2 = (clstauschpartner)(mostCurrent._starter._appdata._coltp.Get(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),mostCurrent._starter._appdata._coltp.getSize())));
if (_p1._getkey() != _p2._getkey()) { 
_foundpartner = anywheresoftware.b4a.keywords.Common.True;
 };
 }
;
_ret._initialize(ba.processBA == null ? ba : ba.processBA,_p1,_p2,anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (5))),"Dummy-User",anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_ret._setbelegnr(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10000),(int) (99999))));
_ret._settext(_generatenonsense(ba,anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (7))));
_ret._setuserfield1(_generatenonsense(ba,anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (7))));
_ret._setuserfield2(_generatenonsense(ba,anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (7))));
_ret._setuserfield3(_generatenonsense(ba,anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (7))));
// The movement list must be set up before entries are picked from it below.
_ret._initbewegungen();
{
final int step13 = 1;
// Between 1 and 4 movements get changed. The same entry can be drawn twice, and then the later
// values win.
final int limit13 = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (5));
for (_i = (int) (1) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13)) ) {
_b = new clsbewegung();
// The index range comes from the size of _collt, so _bewegungen must hold at least that many
// entries.
_b = (clsbewegung)(_ret._bewegungen.Get(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),mostCurrent._starter._appdata._collt.getSize())));
// Both values lie in 1..49, and the remark below gets 1 to 4 words.
_b._settp1_lt(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (50)));
_b._settp2_lt(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (50)));
_b._setbemerkung(_generatenonsense(ba,anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (4))));
 }
};
_photofilename = "";
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_su = new anywheresoftware.b4a.objects.StringUtils();
{
final int step23 = 1;
// Adds between 1 and 8 photos: the limit is 0..7, and the loop includes it.
final int limit23 = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (8));
for (_i = (int) (0) ; (step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23); _i = ((int)(0 + _i + step23)) ) {
// Each photo is one of the asset files dummyphoto_1.jpg to dummyphoto_4.jpg, so repeats are
// likely.
_photofilename = "dummyphoto_"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (5)))+".jpg";
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_photofilename);
// The one bitmap object is reloaded for every photo, turned into bytes by _mdlhelper._imagetobytes
// and stored as Base64 text.
_ret._addphoto(_su.EncodeBase64(mostCurrent._mdlhelper._imagetobytes(ba,_bmp)));
 }
};
return _ret;
}
/**
 * Returns anz+1 random words joined by single spaces, because the loop runs from 0 to anz
 * inclusive. For example, anz 2 gives three words such as "sed ut magna". A negative anz returns
 * "", and words can repeat.
 */
public static String  _generatenonsense(anywheresoftware.b4a.BA ba,int _anz) throws Exception{
String[] _mywords = null;
String _ret = "";
int _i = 0;
_mywords = new String[(int) (0)];
java.util.Arrays.fill(_mywords,"");
_ret = "";
// Splitting the placeholder sentence at each space gives the word pool.
_mywords = anywheresoftware.b4a.keywords.Common.Regex.Split("\\ ","Lorem ipsum dolor sit amet consetetur sadipscing elitr sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam");
{
final int step3 = 1;
final int limit3 = _anz;
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_ret = _ret+_mywords[anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_mywords.length)];
if (_i<_anz) { 
_ret = _ret+" ";};
 }
};
return _ret;
}
/**
 * Does nothing unless the app data is flagged as demo app. Partners are loaded before the main
 * partner is picked, so DEMOtp.txt must have at least one line. Both lists replace whatever the
 * app data held.
 */
public static String  _initappdemo(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _d = null;
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._starter._appdata._getdemoapp())) { 
return "";};
_d = new anywheresoftware.b4a.objects.collections.List();
// File.ReadList returns the asset's lines, one list entry per line.
_d = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"DEMOtp.txt");
_parsedummytp(ba,_d);
// the first partner becomes the main partner
mostCurrent._starter._appdata._maintp = (clstauschpartner)(mostCurrent._starter._appdata._coltp.Get((int) (0)));
_d = new anywheresoftware.b4a.objects.collections.List();
_d = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"DEMOlt.txt");
_parsedummylt(ba,_d);
return "";
}
/**
 * Turns each '|'-separated line into a clsladungstraeger using fields 1, 2, 3 and 5. Fields 0 and
 * 4 are ignored, and a line with fewer than six fields throws. The finished list replaces _collt
 * in a single assignment.
 */
public static String  _parsedummylt(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.collections.List _data) throws Exception{
anywheresoftware.b4a.objects.collections.List _out = null;
int _i = 0;
String[] _s = null;
clsladungstraeger _lt = null;
_out = new anywheresoftware.b4a.objects.collections.List();
_out.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_data.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_s = new String[(int) (0)];
java.util.Arrays.fill(_s,"");
_s = anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",BA.ObjectToString(_data.Get(_i)));
_lt = new clsladungstraeger();
_lt._initialize(ba.processBA == null ? ba : ba.processBA);
// keys start at 1, 0 means no entry
_lt._setkey((long) (_i+1));
_lt._setkurzbez(_s[(int) (1)]);
_lt._setbez1(_s[(int) (2)]);
_lt._setbez2(_s[(int) (3)]);
_lt._setcreate_time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_lt._setimage(_s[(int) (5)]);
_out.Add((Object)(_lt));
 }
};
mostCurrent._starter._appdata._collt = _out;
return "";
}
/**
 * Turns each '|'-separated line into a clstauschpartner, with fields 0 to 9 filling the properties
 * in order, so every line needs ten fields. The info text is always "Info" and the creation time
 * is the parse time. The finished list replaces _coltp.
 */
public static String  _parsedummytp(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.collections.List _data) throws Exception{
anywheresoftware.b4a.objects.collections.List _out = null;
int _i = 0;
String[] _s = null;
clstauschpartner _tp = null;
_out = new anywheresoftware.b4a.objects.collections.List();
_out.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_data.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_s = new String[(int) (0)];
java.util.Arrays.fill(_s,"");
_s = anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",BA.ObjectToString(_data.Get(_i)));
_tp = new clstauschpartner();
_tp._initialize(ba.processBA == null ? ba : ba.processBA);
// keys start at 1, 0 means no entry
_tp._setkey((long) (_i+1));
_tp._setkurzbez(_s[(int) (0)]);
_tp._setbez1(_s[(int) (1)]);
_tp._setbez2(_s[(int) (2)]);
_tp._setstrasse(_s[(int) (3)]);
_tp._setland(_s[(int) (4)]);
_tp._setplz(_s[(int) (5)]);
_tp._setort(_s[(int) (6)]);
_tp._setemail(_s[(int) (7)]);
_tp._settel(_s[(int) (8)]);
_tp._setfax(_s[(int) (9)]);
_tp._settextinfo("Info");
_tp._setcreate_time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_out.Add((Object)(_tp));
 }
};
mostCurrent._starter._appdata._coltp = _out;
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
