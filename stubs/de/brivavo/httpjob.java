// Stand-in for the B4A library module HttpUtils2 (HttpJob, not served by any registry): written from the callers in this app.
package de.brivavo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.nio.charset.StandardCharsets;

/**
 * One HTTP request. httputils2service runs it and then calls _complete on the main thread, which
 * raises JobDone(job) on the target (a class instance such as clssync or clsactivationcode).
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "de.brivavo.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
    }

public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public Object _tag = null;
public String _url = "";
public byte[] _postdata = null;
public String _contenttype = "";
public byte[] _response = null;
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
_success = false;
_errormessage = "";
_response = null;
return "";
}
/** POSTs the bytes to the link; a link without a scheme is taken as http, one without a host throws. */
public String  _postbytes(String _link,byte[] _data) throws Exception{
_url = _link.contains("://") ? _link : "http://" + _link;
java.net.URI uri = new java.net.URI(_url);
// as an HTTP client does, a link without a host or with a port out of range is refused before any request
if (uri.getHost() == null || uri.getPort() == 0 || uri.getPort() > 65535)
	throw new IllegalArgumentException("Invalid URL: " + _url);
_postdata = _data;
_contenttype = "application/json; charset=utf-8";
httputils2service._submitjob(this);
return "";
}
/** The answer of a successful job as UTF-8 text. */
public String  _getstring() throws Exception{
if (_response == null)
	throw new IllegalStateException("Job " + _jobname + " has no answer" + (_success ? " (released)" : ": " + _errormessage));
return new String(_response, StandardCharsets.UTF_8);
}
/** Forgets the answer. */
public String  _release() throws Exception{
_response = null;
return "";
}
/** Called by httputils2service on the main thread once the request is done. */
public String  _complete() throws Exception{
if (_target instanceof BA.SubDelegator) {
	Object r = ((BA.SubDelegator) _target).callSub("JobDone", this, new Object[] { this });
	if (r != BA.SubDelegator.SubNotFound)
		return "";
}
if (_target instanceof B4AClass)
	((B4AClass) _target).getBA().raiseEvent2(this, true, "jobdone", true, this);
else
	throw new RuntimeException("Job " + _jobname + ": target has no sub JobDone: " + _target);
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
