/*
 * Keeps settings for three user-defined fields in five parallel arrays. Each slot has a name, an
 * active flag, a value List, a list-active flag and a bound flag. Each getter and setter reaches
 * one slot by a 1-based index and subtracts one before the array access. _initialize must run
 * before any accessor, since the class-globals step leaves every array with length zero.
 */
package de.brivavo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsuserfields extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared sub table, loaded by reflection once per class and reused by later instances.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "de.brivavo.clsuserfields");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", de.brivavo.clsuserfields.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The five arrays are parallel: the same index refers to the same user field in each of them.
 */
public String[] _userfield_name = null;
public boolean[] _userfield_active = null;
public anywheresoftware.b4a.objects.collections.List[] _userfield_list = null;
public boolean[] _userfield_listactive = null;
public boolean[] _userfield_bound = null;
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
// The arrays are created with length zero, so the fill and the List-creating loop below do
// nothing. Any accessor called before _initialize throws ArrayIndexOutOfBoundsException.
_userfield_name = new String[(int) (0)];
java.util.Arrays.fill(_userfield_name,"");
_userfield_active = new boolean[(int) (0)];
_userfield_list = new anywheresoftware.b4a.objects.collections.List[(int) (0)];
{
int d0 = _userfield_list.length;
for (int i0 = 0;i0 < d0;i0++) {
_userfield_list[i0] = new anywheresoftware.b4a.objects.collections.List();
}
}
;
_userfield_listactive = new boolean[(int) (0)];
_userfield_bound = new boolean[(int) (0)];
return "";
}
public boolean  _getuserfieldactive(int _i) throws Exception{
// Index 1 maps to element 0; with three slots only 1 to 3 are valid, and 0 or 4 throws
// ArrayIndexOutOfBoundsException.
return _userfield_active[(int) (_i-1)];
}
public boolean  _getuserfieldbound(int _i) throws Exception{
return _userfield_bound[(int) (_i-1)];
}
public anywheresoftware.b4a.objects.collections.List  _getuserfieldlist(int _i) throws Exception{
return _userfield_list[(int) (_i-1)];
}
public boolean  _getuserfieldlistactive(int _i) throws Exception{
return _userfield_listactive[(int) (_i-1)];
}
public String  _getuserfieldname(int _i) throws Exception{
return _userfield_name[(int) (_i-1)];
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
 // three userfield slots; the accessors address them 1-based
_userfield_name = new String[]{"", "", ""};
_userfield_active = new boolean[]{__c.False, __c.False, __c.False};
// Each slot gets a List wrapper around null, which is an uninitialized List, not an empty one. A
// real list has to be installed with _setuserfieldlist before items can be added.
_userfield_list = new anywheresoftware.b4a.objects.collections.List[]{
(anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(__c.Null))),
(anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(__c.Null))),
(anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(__c.Null)))};
_userfield_listactive = new boolean[]{__c.False, __c.False, __c.False};
_userfield_bound = new boolean[]{__c.False, __c.False, __c.False};
return "";
}
public String  _setuserfieldactive(int _i,boolean _ua) throws Exception{
_userfield_active[(int) (_i-1)] = _ua;
return "";
}
public String  _setuserfieldbound(int _i,boolean _b) throws Exception{
_userfield_bound[(int) (_i-1)] = _b;
return "";
}
public String  _setuserfieldlist(int _i,anywheresoftware.b4a.objects.collections.List _l) throws Exception{
// Stores the caller's List wrapper object itself, so changes made later through that object are
// seen by _getuserfieldlist.
_userfield_list[(int) (_i-1)] = _l;
return "";
}
public String  _setuserfieldlistactive(int _i,boolean _la) throws Exception{
_userfield_listactive[(int) (_i-1)] = _la;
return "";
}
public String  _setuserfieldname(int _i,String _un) throws Exception{
_userfield_name[(int) (_i-1)] = _un;
return "";
}
/**
 * Only INITIALIZE is dispatched by name here; any other name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "INITIALIZE"))
	return _initialize((anywheresoftware.b4a.BA)args[0]);
return BA.SubDelegator.SubNotFound;
}
}
