/*
 * Holds one movement: a load-carrier object, two integer quantities for the first and second
 * partner, and a remark string, each with a getter and a setter. _initialize first calls
 * innerInitialize to build the runtime context and reset the fields through class_globals, then
 * stores the passed values. _isbewegung reports whether either quantity is nonzero. callSub sends
 * the runtime's by-name INITIALIZE call to _initialize.
 */
package de.brivavo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsbewegung extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Shared by all instances: the first innerInitialize fills it from this class's methods, and
	 * later instances pass the cached map to the BA constructor.
	 */
	static private HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		// The BA context is built only on the first call; a repeated _initialize reuses it but
		// still runs the field reset below.
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "de.brivavo.clsbewegung");

			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}

		}
		// The field reset happens here, so _initialize must store its arguments only after this
		// call returns or they would be overwritten.
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", clsbewegung.class).invoke(this, new Object[] { null });
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public String _class_globals() throws Exception {

		// This placeholder carrier is not initialized; _initialize replaces it with the caller's
		// object.
		_llt = new de.brivavo.clsladungstraeger();
		_itp1_lt = 0;
		_itp2_lt = 0;
		_sbemerkung = "";
		return "";
	}

	public String _getbemerkung() throws Exception {

		return _sbemerkung;

	}

	public de.brivavo.clsladungstraeger _getlt() throws Exception {

		return _llt;

	}

	public int _gettp1_lt() throws Exception {

		return _itp1_lt;

	}

	public int _gettp2_lt() throws Exception {

		return _itp2_lt;

	}

	public String _initialize(BA _ba, de.brivavo.clsladungstraeger _lt, int _tp1_lt, int _tp2_lt, String _bemerkung)
			throws Exception {
		innerInitialize(_ba);

		_llt = _lt;
		_itp1_lt = _tp1_lt;
		_itp2_lt = _tp2_lt;
		_sbemerkung = _bemerkung;
		return "";

	}

	public boolean _isbewegung() throws Exception {

		// Both quantities count and any nonzero value qualifies, negatives included; e.g. tp1 0
		// and tp2 3 gives true, while 0 and 0 gives false.
		return _itp1_lt != 0 || _itp2_lt != 0;

	}

	public String _setbemerkung(String _bemerkung) throws Exception {

		_sbemerkung = _bemerkung;
		return "";

	}

	public String _setlt(de.brivavo.clsladungstraeger _lt) throws Exception {

		_llt = _lt;
		return "";

	}

	public String _settp1_lt(int _tp1_lt) throws Exception {

		_itp1_lt = _tp1_lt;
		return "";

	}

	public String _settp2_lt(int _tp2_lt) throws Exception {

		_itp2_lt = _tp2_lt;
		return "";

	}

	public Common __c = null;
	public de.brivavo.clsladungstraeger _llt = null;
	public int _itp1_lt = 0;
	public int _itp2_lt = 0;
	public String _sbemerkung = "";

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

		// Quantities are unboxed through Number, so any boxed numeric type works; e.g. a Long 5
		// becomes int 5. Any other sub name gets SubNotFound.
		if (BA.fastSubCompare(sub, "INITIALIZE"))
			return _initialize((BA) args[0], (de.brivavo.clsladungstraeger) args[1],
					((Number) args[2]).intValue(), ((Number) args[3]).intValue(),
					(String) args[4]);

		return BA.SubDelegator.SubNotFound;

	}
}
