/*
 * Holds two long values, an lt key and _c_saldo, with a getter and a setter for each. Both start
 * at 0 and are reset to 0 by _initialize, which must be called with a BA before the runtime can
 * use the instance.
 */
package de.brivavo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clssaldo extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created only on the first call, when ba is null, and the static sub table is
     * loaded once per class. The globals reset below runs every time.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "de.brivavo.clssaldo");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", de.brivavo.clssaldo.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public long _c_lt_key = 0L;
public long _c_saldo = 0L;
/**
 * These module references are not assigned anywhere in this class.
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
_c_lt_key = 0L;
_c_saldo = 0L;
return "";
}
public long  _getltkey() throws Exception{
return _c_lt_key;
}
public long  _getsaldo() throws Exception{
return _c_saldo;
}
/**
 * Sets both values back to 0 after linking the BA, so calling it again clears a reused instance.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_c_lt_key = (long) (0);
_c_saldo = (long) (0);
return "";
}
public String  _setltkey(long _l) throws Exception{
_c_lt_key = _l;
return "";
}
/**
 * Stores any long as given, including negatives and 0; nothing here checks the range.
 */
public String  _setsaldo(long _s) throws Exception{
_c_saldo = _s;
return "";
}
/**
 * Dispatches only INITIALIZE, casting args[0] to BA; other names return SubNotFound.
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
