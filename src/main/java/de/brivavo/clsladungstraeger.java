/*
 * Holds one load carrier's data: a numeric key, a short name, a reference number, two
 * descriptions, a creation time and an image stored as a string. _initialize sets up the runtime
 * context and then clears every field to the same values class_globals sets. _getimageasbmp turns
 * the image string into a bitmap through mdlhelper and loads an asset when that yields null.
 * clsbuchung pairs movements with carriers through _getkey, so the key serves as the carrier's
 * identity across bookings.
 */
package de.brivavo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsladungstraeger extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Shared by all instances: the first innerInitialize loads it and later instances pass the
	 * cached map on.
	 */
	static private HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "de.brivavo.clsladungstraeger");

			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}

		}
		// Fields are reset here, before _initialize's own assignments run.
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", clsladungstraeger.class).invoke(this, new Object[] { null });
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public String _class_globals() throws Exception {

		_c_key = 0;
		_c_kurzbez = "";
		_c_refno = "";
		_c_bez1 = "";
		_c_bez2 = "";
		_c_create_time = 0;
		_c_image = "";
		return "";

	}

	/**
	 * Copies all seven fields, the key included, so the copy compares equal to the original in
	 * clsbuchung's key matching.
	 */
	public String _copyfrom(de.brivavo.clsladungstraeger _org) throws Exception {

		_setbez1(_org._getbez1());
		_setbez2(_org._getbez2());
		_setcreate_time(_org._getcreate_time());
		_setkey(_org._getkey());

		_setkurzbez(_org._getkurzbez());
		_setrefno(_org._getrefno());
		_setimage(_org._getimage());
		return "";

	}

	public String _getbez1() throws Exception {

		return _c_bez1;

	}

	public String _getbez2() throws Exception {

		return _c_bez2;

	}

	public long _getcreate_time() throws Exception {

		return _c_create_time;

	}

	public String _getimage() throws Exception {

		return _c_image;
	}

	/**
	 * When mdlhelper returns null, the bundled asset question.png is loaded instead, so callers
	 * receive a bitmap in that case.
	 */
	public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _getimageasbmp() throws Exception {

		anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();

		_bmp = mdlhelper._getimagefromstring(getActivityBA(), _c_image);

		if (_bmp == null) {

			_bmp = anywheresoftware.b4a.keywords.Common
					.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(), "question.png");

		}

		return _bmp;

	}

	/**
	 * clsbuchung._copyfrom compares this long value with == to pair movements, so two carriers
	 * with the same key count as the same carrier.
	 */
	public long _getkey() throws Exception {

		return _c_key;

	}

	public String _getkurzbez() throws Exception {

		return _c_kurzbez;
	}

	public String _getrefno() throws Exception {

		return _c_refno;
	}

	/**
	 * Leaves the carrier blank, with key 0, creation time 0 and empty strings. Real values are
	 * then set through the setters or _copyfrom.
	 */
	public String _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);

		_c_key = 0;
		_c_kurzbez = "";
		_c_refno = "";
		_c_bez1 = "";
		_c_bez2 = "";
		_c_create_time = 0;
		_c_image = "";
		return "";

	}

	public String _setbez1(String _txt) throws Exception {

		_c_bez1 = _txt;
		return "";

	}

	public String _setbez2(String _txt) throws Exception {

		_c_bez2 = _txt;
		return "";

	}

	public String _setcreate_time(long _time) throws Exception {

		_c_create_time = _time;
		return "";

	}

	/**
	 * Stores the string as given; it is turned into a bitmap only when _getimageasbmp is called.
	 */
	public String _setimage(String _base) throws Exception {

		_c_image = _base;
		return "";

	}

	public String _setkey(long _key) throws Exception {

		_c_key = _key;
		return "";

	}

	public String _setkurzbez(String _txt) throws Exception {

		_c_kurzbez = _txt;
		return "";

	}

	public String _setrefno(String _txt) throws Exception {

		_c_refno = _txt;
		return "";

	}

	public Common __c = null;

	public String _c_kurzbez = "";
	public String _c_refno = "";
	public long _c_key = 0L;
	public String _c_bez1 = "";
	public String _c_bez2 = "";
	public long _c_create_time = 0L;
	public String _c_image = "";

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

		// INITIALIZE takes only the BA argument; any other sub name gets SubNotFound.
		if (BA.fastSubCompare(sub, "INITIALIZE"))
			return _initialize((BA) args[0]);

		return BA.SubDelegator.SubNotFound;

	}
}
