// Stand-in for the B4A library module DBRequestManager (remote database connector client, not served by any registry): written from the callers in this app.
package de.brivavo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Client of the connector at "<server>:<port>/rdc". Each call POSTs one JSON request as an
 * httpjob named "DBRequest" whose target is this manager's target; the target's JobDone hands
 * the job back to _handlejobasync, which raises "<event>_result" with a main._dbresult.
 *
 * Request:  {"method":"query","name":N,"params":[...],"limit":L}
 *           {"method":"batch","commands":[{"name":N,"params":[...]},...]}
 * Answer:   {"columns":["c1",...],"rows":[[v1,...],...]} (HTTP 200), or an error status whose
 *           text body becomes the job's _errormessage.
 */
public class dbrequestmanager extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "de.brivavo.dbrequestmanager");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
    }

public Object _mtarget = null;
public String _link = "";
public String  _initialize(BA _ba,Object _vtarget,String _connectorlink) throws Exception{
innerInitialize(_ba);
_mtarget = _vtarget;
_link = _connectorlink;
return "";
}
/** Runs the query command; limit 0 means all rows. */
public String  _executequery(de.brivavo.main._dbcommand _command,int _limit,Object _tag) throws Exception{
JSONObject req = commandToJson(_command);
req.put("method", "query");
req.put("limit", _limit);
send(req, _tag);
return "";
}
/** Runs the commands in one transaction; the result has a row (AffectedRows) per command. */
public String  _executebatch(anywheresoftware.b4a.objects.collections.List _listofcommands,Object _tag) throws Exception{
JSONArray cmds = new JSONArray();
for (int i = 0; i < _listofcommands.getSize(); i++)
	cmds.put(commandToJson((de.brivavo.main._dbcommand) _listofcommands.Get(i)));
JSONObject req = new JSONObject();
req.put("method", "batch");
req.put("commands", cmds);
send(req, _tag);
return "";
}
/** A batch of one command. */
public String  _executecommand(de.brivavo.main._dbcommand _command,Object _tag) throws Exception{
anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
l.Initialize();
l.Add(_command);
return _executebatch(l, _tag);
}
/** Reads the answer of a successful DBRequest job and raises <eventname>_result on the target. */
public String  _handlejobasync(de.brivavo.httpjob _job,String _eventname) throws Exception{
JSONObject answer = new JSONObject(_job._getstring());
de.brivavo.main._dbresult res = new de.brivavo.main._dbresult();
res.Initialize();
res.Columns.Initialize();
res.Rows.Initialize();
res.Tag = _job._tag;
JSONArray cols = answer.getJSONArray("columns");
for (int i = 0; i < cols.length(); i++)
	res.Columns.Put(cols.getString(i), i);
JSONArray rows = answer.getJSONArray("rows");
for (int r = 0; r < rows.length(); r++) {
	JSONArray row = rows.getJSONArray(r);
	Object[] rec = new Object[row.length()];
	for (int c = 0; c < rec.length; c++)
		rec[c] = row.isNull(c) ? null : row.get(c);
	res.Rows.Add(rec);
}
((B4AClass) _mtarget).getBA().raiseEvent(null, _eventname.toLowerCase(BA.cul) + "_result", res);
return "";
}
private static JSONObject commandToJson(de.brivavo.main._dbcommand cmd) throws Exception {
JSONObject o = new JSONObject();
o.put("name", cmd.Name);
JSONArray params = new JSONArray();
if (cmd.Parameters != null)
	for (Object p : cmd.Parameters)
		params.put(p == null ? JSONObject.NULL : p instanceof Number || p instanceof Boolean ? p : String.valueOf(p));
o.put("params", params);
return o;
}
private void send(JSONObject req, Object tag) throws Exception {
de.brivavo.httpjob j = new de.brivavo.httpjob();
j._initialize(ba, "DBRequest", _mtarget);
j._tag = tag;
j._postbytes(_link, req.toString().getBytes(StandardCharsets.UTF_8));
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
