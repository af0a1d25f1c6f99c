/*
 * Turns a string into an uppercase hex cipher string and back. It can optionally wrap the text in
 * its SHA-1 hex digest so that decoding can detect a wrong or damaged input. _codestring is the
 * entry point: encoding turns the text (and hash) into character codes, scrambles them with rounds
 * of neighbour additions and subtractions modulo 256, and writes two hex digits per code through
 * _listtohexstr. Decoding parses hex pairs with _hexstrtolist, runs the same rounds backwards and
 * rebuilds the characters. _hashstring supplies the 40-character digest on both sides, so encode
 * and decode calls must use the same withhash flag.
 */
package de.brivavo;

import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

public class mdlcrypt {
	private static mdlcrypt mostCurrent = new mdlcrypt();
	/**
	 * A code module has no object instance, so this always throws.
	 */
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
/**
 * Encodes when encrypt is true and decodes otherwise. It returns "" for empty input or, when
 * withhash is set, for a decoded text whose embedded hash does not match. With the hash, the code
 * list carries 20 hash characters on each side of the text, so a 3-character text becomes 20+3+20
 * = 43 codes, hence 86 hex digits.
 */
public static String  _codestring(anywheresoftware.b4a.BA ba,String _text,boolean _encrypt,boolean _withhash) throws Exception{
anywheresoftware.b4a.objects.collections.List _textlist = null;
int _i = 0;
String _textcode = "";
int _startpos = 0;
int _endpos = 0;
int _step = 0;
int _sc = 0;
int _pos = 0;
int _sens = 0;
String _txt = "";
String _check = "";
// Holds one integer per character code; all scrambling below works in place on this list.
_textlist = new anywheresoftware.b4a.objects.collections.List();
_textlist.Initialize();
if (_encrypt==anywheresoftware.b4a.keywords.Common.True) { 
if (_text.length()<1) { 
return "";
 };
_textcode = "";
if (_withhash==anywheresoftware.b4a.keywords.Common.True) { 
// The digest is 40 hex characters, and the codes of those characters are stored, not the bytes
// they spell.
_textcode = _hashstring(ba,_text);
// first half of the hash goes in front of the text
{
final int step9 = 1;
final int limit9 = (int) (19);
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9)) ) {
_textlist.Add((Object)(anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_textcode.substring(_i,(int) (_i+1))))));
 }
};
 };
{
final int step15 = 1;
final int limit15 = (int) (_text.length()-1);
for (_i = (int) (0) ; (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15)) ) {
_textlist.Add((Object)(anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_text.substring(_i,(int) (_i+1))))));
 }
};
if (_withhash==anywheresoftware.b4a.keywords.Common.True) { 
// second half of the hash goes behind the text
{
final int step20 = 1;
final int limit20 = (int) (39);
for (_i = (int) (20) ; (step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20); _i = ((int)(0 + _i + step20)) ) {
_textlist.Add((Object)(anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_textcode.substring(_i,(int) (_i+1))))));
 }
};
 };
 }else {
// Without hash, an empty hex string decodes to ""; with hash, the size check below covers it.
if (anywheresoftware.b4a.keywords.Common.Not(_withhash) && _text.length()<1) { 
return "";
 };
// Invalid or odd-length hex yields an empty list, which then decodes to "" on both the hash and
// the no-hash path.
_textlist = _hexstrtolist(ba,_text);
if (_withhash==anywheresoftware.b4a.keywords.Common.True) { 
// 40 hash codes plus at least one text code are needed, and anything shorter cannot have come from
// encoding a non-empty text.
if (_textlist.getSize()<41) { 
return "";
 };
 };
 };
// Encoding walks forward and decoding walks backward, so each decode step meets the neighbour
// values in the same state the matching encode step saw them.
if (_encrypt==anywheresoftware.b4a.keywords.Common.True) { 
_startpos = (int) (0);
_endpos = (int) (_textlist.getSize()-1);
_step = (int) (1);
 }else {
_startpos = (int) (_textlist.getSize()-1);
_endpos = (int) (0);
_step = (int) (-1);
 };
{
// Runs one round per element. Encoding rotates left before its pass, while decoding undoes its
// pass and then rotates right, so decode rounds mirror encode rounds in reverse order.
final int step37 = 1;
final int limit37 = _textlist.getSize();
for (_sc = (int) (1) ; (step37 > 0 && _sc <= limit37) || (step37 < 0 && _sc >= limit37); _sc = ((int)(0 + _sc + step37)) ) {
if (_encrypt==anywheresoftware.b4a.keywords.Common.True) { 
// move the first element to the end
_textlist.Add(_textlist.Get((int) (0)));
_textlist.RemoveAt((int) (0));
 };
_pos = _startpos;
while ((_step>0 && _pos<=_endpos) || (_step<0 && _pos>=_endpos)) {
if (_encrypt==anywheresoftware.b4a.keywords.Common.True) { 
if ((_pos%2)==0) { 
// even position: add the right neighbour (the last one wraps to the start)
if (_pos<_endpos) { 
// Position pos+1 is not yet changed in this pass. Example: 200 with right neighbour 100 gives
// (200+100)%256 = 44.
_textlist.Set(_pos,(Object)((int) ((BA.ObjectToNumber(_textlist.Get(_pos))+BA.ObjectToNumber(_textlist.Get((int) (_pos+1))))%256.0)));
 }else {
// Only reached for the last index of an odd-length list; element 0 already holds its new value
// from this pass.
_textlist.Set(_pos,(Object)((int) ((BA.ObjectToNumber(_textlist.Get(_pos))+BA.ObjectToNumber(_textlist.Get(_startpos)))%256.0)));
 };
 }else {
// odd position: subtract the left neighbour
_textlist.Set(_pos,(Object)((int) (BA.ObjectToNumber(_textlist.Get(_pos))-BA.ObjectToNumber(_textlist.Get((int) (_pos-1))))));
// The left neighbour was already changed in this pass, so the difference lies between -255 and
// 255, and adding 256 brings a negative result back into 0..255. Example: 10 minus 44 gives -34,
// stored as 222.
if (BA.ObjectToNumber(_textlist.Get(_pos))<0) { 
_textlist.Set(_pos,(Object)(BA.ObjectToNumber(_textlist.Get(_pos))+256.0));
 };
 };
 }else {
// Decoding subtracts what encoding added: position pos+1 has already been restored here, matching
// the unchanged value encoding read.
if ((_pos%2)==0) { 
if (_pos<_startpos) { 
_textlist.Set(_pos,(Object)((int) (BA.ObjectToNumber(_textlist.Get(_pos))-BA.ObjectToNumber(_textlist.Get((int) (_pos+1))))));
 }else {
// Undoes the wrap for the last index of an odd-length list: element 0 is processed last, so it
// still holds the value encoding added.
_textlist.Set(_pos,(Object)((int) ((BA.ObjectToNumber(_textlist.Get(_pos))-BA.ObjectToNumber(_textlist.Get(_endpos)))%256.0)));
 };
if (BA.ObjectToNumber(_textlist.Get(_pos))<0) { 
_textlist.Set(_pos,(Object)((int) (BA.ObjectToNumber(_textlist.Get(_pos))+256.0)));
 };
 }else {
// Adding the still-encoded left neighbour undoes the subtraction. Example: 222 plus 44 gives
// 266%256 = 10.
_textlist.Set(_pos,(Object)((int) ((BA.ObjectToNumber(_textlist.Get(_pos))+BA.ObjectToNumber(_textlist.Get((int) (_pos-1))))%256.0)));
 };
 };
_pos = (int) (_pos+_step);
 }
;
if (_encrypt==anywheresoftware.b4a.keywords.Common.False) { 
// move the last element back to the front
_textlist.InsertAt((int) (0),_textlist.Get((int) (_textlist.getSize()-1)));
_textlist.RemoveAt((int) (_textlist.getSize()-1));
 };
 }
};
// Stays 1 unless the hash check below fails; 0 makes the method return "".
_sens = (int) (1);
if (_encrypt==anywheresoftware.b4a.keywords.Common.True) { 
return (_listtohexstr(ba,_textlist)).toUpperCase();
 }else {
{
final int step101 = 1;
final int limit101 = (int) (_textlist.getSize()-1);
for (_i = (int) (0) ; (step101 > 0 && _i <= limit101) || (step101 < 0 && _i >= limit101); _i = ((int)(0 + _i + step101)) ) {
// Decoded codes become characters one by one in list order.
_txt = _txt+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_textlist.Get(_i)))));
 }
};
if (_withhash==anywheresoftware.b4a.keywords.Common.True) { 
// the first and last 20 characters are the hash of the text in between
_check = _txt.substring((int) (0),(int) (20))+_txt.substring((int) (_txt.length()-20),_txt.length());
// Cuts 20 characters off each end: the end index len+20-40 equals len-20.
_txt = _txt.substring((int) (20),(int) (_txt.length()+20-40));
// The comparison is exact, so it relies on _hashstring returning uppercase hex just as it did when
// encoding.
if ((_check).equals(_hashstring(ba,_txt)) == false) { 
_sens = (int) (0);
 };
 };
 };
if (_sens==0) { 
return "";
 };
return _txt;
}
/**
 * Returns the SHA-1 digest of the text's ASCII bytes as 40 uppercase hex characters, two per
 * digest byte.
 */
public static String  _hashstring(anywheresoftware.b4a.BA ba,String _text) throws Exception{
byte[] _paydata = null;
anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper _md = null;
byte[] _result = null;
anywheresoftware.b4a.objects.collections.List _dataint = null;
int _i = 0;
int _p = 0;
String _s = "";
_md = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
_dataint = new anywheresoftware.b4a.objects.collections.List();
_dataint.Initialize();
_paydata = _text.getBytes("ASCII");
_result = _md.GetMessageDigest(_paydata,"SHA-1");
// bytes as unsigned values
{
final int step30 = 1;
final int limit30 = (int) (_result.length-1);
for (_i = (int) (0) ; (step30 > 0 && _i <= limit30) || (step30 < 0 && _i >= limit30); _i = ((int)(0 + _i + step30)) ) {
// Java bytes are signed, so for example -1 becomes 255 here.
_p = _result[_i];
if (_p<0) { 
_p = (int) (_p+256);};
_dataint.Add((Object)(_p));
 }
};
_s = "";
{
final int step37 = 1;
final int limit37 = (int) (_dataint.getSize()-1);
for (_i = (int) (0) ; (step37 > 0 && _i <= limit37) || (step37 < 0 && _i >= limit37); _i = ((int)(0 + _i + step37)) ) {
String _v = anywheresoftware.b4a.keywords.Common.Bit.ToHexString((int) (BA.ObjectToNumber(_dataint.Get(_i))));
// ToHexString drops leading zeros, and this padding keeps every byte at two digits, so 10 becomes
// 0a before the final upper-casing.
if (_v.length()==1) { 
_v = "0"+_v;};
_s = _s+_v;
 }
};
return _s.toUpperCase();
}
/**
 * Parses the text two hex digits at a time into values 0..255, so "4F0A" gives 79 and 10. A bad
 * pair, or a trailing single digit whose substring runs past the end, records the exception and
 * returns an empty list instead of a partial one.
 */
public static anywheresoftware.b4a.objects.collections.List  _hexstrtolist(anywheresoftware.b4a.BA ba,String _text) throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
int _i = 0;
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
{
final int step2 = 2;
final int limit2 = (int) (_text.length()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
try {
_list.Add((Object)(anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_text.substring(_i,(int) (_i+2)),(int)(16))));
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
_list.Clear();
return _list;
 };
 }
};
return _list;
}
/**
 * Writes each value as two hex digits in the case ToHexString gives, and callers upper-case the
 * result. Only values 0..255 fit in two digits, which _hexstrtolist's pairwise reading needs.
 */
public static String  _listtohexstr(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.collections.List _list) throws Exception{
int _i = 0;
String _s = "";
String _v = "";
{
final int step3 = 1;
final int limit3 = (int) (_list.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_v = anywheresoftware.b4a.keywords.Common.Bit.ToHexString((int) (BA.ObjectToNumber(_list.Get(_i))));
if (_v.length()==1) { 
_v = "0"+_v;};
_s = _s+_v;
 }
};
return _s;
}
public static String  _process_globals() throws Exception{
return "";
}
}
