/*
 * Models one booking: a timestamp, two exchange partners, creator data, a document number, text,
 * three user fields, a signature image string, a list of photo strings and a list of clsbewegung
 * movements. _initialize stores the partners and times, then _initbewegungen builds one
 * zero-quantity movement per load carrier in starter._appdata._collt, so the movement list follows
 * that shared collection. _copyfrom takes over scalar fields and partner references from another
 * booking, rebuilds the movements from the shared collection and carries quantities over by
 * load-carrier key. The public photo methods use 1-based positions and convert them to 0-based
 * list indices.
 */
package de.brivavo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsbuchung extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Shared by all instances: the first innerInitialize fills it and later instances reuse the
	 * cached map.
	 */
	static private HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "de.brivavo.clsbuchung");

			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}

		}
		// Fields are reset here, which is why _initialize assigns its arguments only after
		// innerInitialize.
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", clsbuchung.class).invoke(this, new Object[] { null });
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Appends without checking for duplicates or empty strings; afterwards the new photo's 1-based
	 * position equals _photoscount(). The photo list must already be initialized, which
	 * _initialize does.
	 */
	public String _addphoto(String _base) throws Exception {

		_photos.Add(_base);
		return "";

	}

	/**
	 * Counts only entries whose _isbewegung is true, not the list size; e.g. three movements with
	 * quantities (0,0), (2,0) and (0,1) give 2. Every element must be a clsbewegung or the cast
	 * fails.
	 */
	public int _bewegungencount() throws Exception {

		int _icount = 0;

		for (int i = 0; i <= _bewegungen.getSize() - 1; i++) {

			if (((de.brivavo.clsbewegung) _bewegungen.Get(i))._isbewegung())
				_icount++;

		}

		return _icount;

	}

	/**
	 * The partner objects made here are uninitialized placeholders that _initialize replaces, and
	 * the photo list is initialized there too.
	 */
	public String _class_globals() throws Exception {

		_ikopf_key = 0;
		_sbelegnr = "";
		_stext = "";
		_dtzeit = 0;
		_screate_user = "";
		_dtcreate_time = 0;
		_suserfield1 = "";
		_suserfield2 = "";
		_suserfield3 = "";
		_ssignature = "";
		_ssignaturename = "";
		_bewegungen = new anywheresoftware.b4a.objects.collections.List();
		_ttp1 = new de.brivavo.clstauschpartner();
		_ttp2 = new de.brivavo.clstauschpartner();

		_photos = new anywheresoftware.b4a.objects.collections.List();
		return "";

	}

	/**
	 * Partners are taken over as the same objects, not copies. _initbewegungen discards this
	 * booking's movements and rebuilds them from the shared load-carrier collection, so the
	 * original's values survive only for carriers present in both.
	 */
	public String _copyfrom(de.brivavo.clsbuchung _org) throws Exception {

		_settp1(_org._gettp1());
		_settp2(_org._gettp2());
		_setzeit(_org._getzeit());
		_setcreate_user(_org._getcreate_user());
		_setcreate_time(_org._getcreate_time());
		_setkopf_key(_org._getkopf_key());
		_setbelegnr(_org._getbelegnr());
		_settext(_org._gettext());
		_setuserfield1(_org._getuserfield1());
		_setuserfield2(_org._getuserfield2());
		_setuserfield3(_org._getuserfield3());
		_setsignature(_org._getsignature());
		_setsignaturename(_org._getsignaturename());
		_initbewegungen();

		// Photos are appended to any this booking already holds rather than replacing them.
		for (int i = 0; i <= _org._photos.getSize() - 1; i++) {

			_photos.Add(BA.ObjectToString(_org._photos.Get(i)));

		}

		// take over the movement values of matching load carriers
		for (int i = 0; i <= _bewegungen.getSize() - 1; i++) {

			// Pairs movements by load-carrier key, and break keeps only the first match. Carriers
			// with no match keep quantities 0 and an empty remark, and original movements whose
			// carrier is missing are dropped; e.g. original key 7 with tp1 4 and tp2 0 gives the
			// new key-7 movement 4 and 0.
			for (int ii = 0; ii <= _org._bewegungen.getSize() - 1; ii++) {

				if (((de.brivavo.clsbewegung) _org._bewegungen.Get(ii))._getlt()._getkey() == ((de.brivavo.clsbewegung) _bewegungen.Get(i))._getlt()
						._getkey()) {

					((de.brivavo.clsbewegung) _bewegungen.Get(i))
							._settp1_lt(((de.brivavo.clsbewegung) _org._bewegungen.Get(ii))._gettp1_lt());
					((de.brivavo.clsbewegung) _bewegungen.Get(i))
							._settp2_lt(((de.brivavo.clsbewegung) _org._bewegungen.Get(ii))._gettp2_lt());
					((de.brivavo.clsbewegung) _bewegungen.Get(i))
							._setbemerkung(((de.brivavo.clsbewegung) _org._bewegungen.Get(ii))._getbemerkung());

					break;

				}

			}

		}
		return "";

	}

	public String _getbelegnr() throws Exception {

		return _sbelegnr;

	}

	public anywheresoftware.b4a.objects.collections.List _getbewegungen() throws Exception {

		return _bewegungen;

	}

	public long _getcreate_time() throws Exception {

		return _dtcreate_time;

	}

	/**
	 * Passes false, where _getzeitstringshort passes true, to the same helper.
	 */
	public String _getcreate_timestring() throws Exception {

		return mdlhelper._calczeitstring(getActivityBA(), _dtcreate_time, false);

	}

	public String _getcreate_user() throws Exception {

		return _screate_user;

	}

	/**
	 * The year, and the other calendar parts below, are computed by DateTime from the tick value
	 * _dtzeit.
	 */
	public int _getjahr() throws Exception {

		return anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_dtzeit);

	}

	public long _getkopf_key() throws Exception {

		return _ikopf_key;

	}

	public int _getminute() throws Exception {

		return anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_dtzeit);

	}

	public int _getmonat() throws Exception {

		return anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_dtzeit);

	}

	/**
	 * Takes a 1-based position, so _ipos 1 reads list index 0, and 0 or a value above
	 * _photoscount() makes Get fail. If the helper returns null, the asset question.png is
	 * returned instead.
	 */
	public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _getphotoasbmp(int _ipos) throws Exception {

		anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();

		_bmp = mdlhelper._getimagefromstring(getActivityBA(), BA.ObjectToString(_photos.Get(_ipos - 1)));

		if (_bmp == null) {

			_bmp = anywheresoftware.b4a.keywords.Common
					.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(), "question.png");

		}

		return _bmp;

	}

	/**
	 * Same 1-based position rule as _getphotoasbmp, returning the stored string unchanged.
	 */
	public String _getphotoasstring(int _ipos) throws Exception {

		return BA.ObjectToString(_photos.Get(_ipos - 1));

	}

	public int _getsekunde() throws Exception {

		return anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(_dtzeit);

	}

	/**
	 * Unlike the photo and load-carrier image getters, this loads no fallback, so a null from the
	 * helper reaches the caller.
	 */
	public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _getsignaturbmp() throws Exception {

		anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();

		_bmp = mdlhelper._getimagefromstring(getActivityBA(), _ssignature);

		return _bmp;

	}

	public String _getsignature() throws Exception {

		return _ssignature;

	}

	public String _getsignaturename() throws Exception {

		return _ssignaturename;

	}

	public int _getstunde() throws Exception {

		return anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_dtzeit);

	}

	public int _gettag() throws Exception {

		return anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_dtzeit);

	}

	public String _gettext() throws Exception {

		return _stext;

	}

	public de.brivavo.clstauschpartner _gettp1() throws Exception {

		return _ttp1;

	}

	public de.brivavo.clstauschpartner _gettp2() throws Exception {

		return _ttp2;

	}

	public String _getuserfield1() throws Exception {

		return _suserfield1;

	}

	public String _getuserfield2() throws Exception {

		return _suserfield2;

	}

	public String _getuserfield3() throws Exception {

		return _suserfield3;

	}

	public long _getzeit() throws Exception {

		return _dtzeit;

	}

	public String _getzeitstring() throws Exception {

		return mdlhelper._calczeitstring(getActivityBA(), _dtzeit, false);

	}

	public String _getzeitstringshort() throws Exception {

		return mdlhelper._calczeitstring(getActivityBA(), _dtzeit, true);

	}

	/**
	 * Builds one movement per carrier in starter._appdata._collt, in that order, each with
	 * quantities 0 and an empty remark. For example, 4 carriers give 4 movements and
	 * _bewegungencount() 0, while an empty collection gives none.
	 */
	public String _initbewegungen() throws Exception {

		_bewegungen.Initialize();
		_bewegungen.Clear();

		// one empty movement per known load carrier
		for (int i = 0; i <= starter._appdata._collt.getSize() - 1; i++) {

			de.brivavo.clsbewegung _b = new de.brivavo.clsbewegung();
			// Each movement gets this booking's BA and shares the carrier object with the
			// collection rather than copying it.
			_b._initialize(ba, (de.brivavo.clsladungstraeger) (starter._appdata._collt.Get(i)), (int) (0),
					(int) (0), "");

			_bewegungen.Add(_b);

		}
		return "";

	}

	/**
	 * The partners and times must be assigned after innerInitialize, since it resets all fields.
	 * The movements reflect whatever the shared carrier collection holds at this moment.
	 */
	public String _initialize(BA _ba, de.brivavo.clstauschpartner _tp1, de.brivavo.clstauschpartner _tp2, long _time,
			String _user, long _create_time) throws Exception {
		innerInitialize(_ba);

		_ttp1 = _tp1;
		_ttp2 = _tp2;
		_dtzeit = _time;
		_screate_user = _user;
		_dtcreate_time = _create_time;

		_photos.Initialize();
		_initbewegungen();
		return "";

	}

	public int _photoscount() throws Exception {

		return _photos.getSize();

	}

	/**
	 * Uses a 1-based position, and later photos shift down by one; e.g. removing position 2 of 3
	 * makes the old position 3 the new position 2.
	 */
	public String _removephoto(int _ipos) throws Exception {

		_photos.RemoveAt(_ipos - 1);
		return "";

	}

	public String _setbelegnr(String _belegnr) throws Exception {

		_sbelegnr = _belegnr;
		return "";

	}

	/**
	 * Stores the given list itself, without copying it or checking it against the carrier
	 * collection.
	 */
	public String _setbewegungen(anywheresoftware.b4a.objects.collections.List _value) throws Exception {

		_bewegungen = _value;
		return "";

	}

	public String _setcreate_time(long _time) throws Exception {

		_dtcreate_time = _time;
		return "";

	}

	public String _setcreate_user(String _user) throws Exception {

		_screate_user = _user;
		return "";

	}

	public String _setkopf_key(long _key) throws Exception {

		_ikopf_key = _key;
		return "";

	}

	public String _setsignature(String _s) throws Exception {

		_ssignature = _s;
		return "";

	}

	public String _setsignaturename(String _s) throws Exception {

		_ssignaturename = _s;
		return "";

	}

	public String _settext(String _text) throws Exception {

		_stext = _text;
		return "";

	}

	public String _settp1(de.brivavo.clstauschpartner _tp) throws Exception {

		_ttp1 = _tp;
		return "";

	}

	public String _settp2(de.brivavo.clstauschpartner _tp2) throws Exception {

		_ttp2 = _tp2;
		return "";

	}

	public String _setuserfield1(String _txt) throws Exception {

		_suserfield1 = _txt;
		return "";

	}

	public String _setuserfield2(String _txt) throws Exception {

		_suserfield2 = _txt;
		return "";

	}

	public String _setuserfield3(String _txt) throws Exception {

		_suserfield3 = _txt;
		return "";

	}

	public String _setzeit(long _time) throws Exception {

		_dtzeit = _time;
		return "";

	}

	/**
	 * Builds the tick value from calendar parts through dateutils; _getjahr, _getmonat and the
	 * other part getters read them back.
	 */
	public String _setzeit2(int _jahr, int _monat, int _tag, int _stunde, int _minute, int _sekunde) throws Exception {

		_dtzeit = dateutils._setdateandtime(getActivityBA(), _jahr, _monat, _tag, _stunde, _minute, _sekunde);
		return "";

	}

	public Common __c = null;

	public String _sbelegnr = "";
	public String _stext = "";
	public long _dtzeit = 0L;

	public String _screate_user = "";
	public long _dtcreate_time = 0L;
	public long _ikopf_key = 0L;
	public anywheresoftware.b4a.objects.collections.List _bewegungen = null;
	public de.brivavo.clstauschpartner _ttp1 = null;
	public de.brivavo.clstauschpartner _ttp2 = null;
	public String _ssignature = "";
	public String _ssignaturename = "";
	public anywheresoftware.b4a.objects.collections.List _photos = null;
	public String _suserfield1 = "";
	public String _suserfield2 = "";
	public String _suserfield3 = "";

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

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);

		// Both times are unboxed with Number.longValue and the partners are passed by reference;
		// any other sub name gets SubNotFound.
		if (BA.fastSubCompare(sub, "INITIALIZE"))
			return _initialize((BA) args[0], (de.brivavo.clstauschpartner) args[1],
					(de.brivavo.clstauschpartner) args[2],
					((Number) args[3]).longValue(), (String) args[4],
					((Number) args[5]).longValue());
		return BA.SubDelegator.SubNotFound;

	}
}
