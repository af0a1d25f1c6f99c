/*
 * Scales the user-list views at rate 0.3, then fits listview into panel1 directly under edtfilter.
 */
package de.brivavo.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layuserlist
{
public static void LS_general(BA ba, android.view.View parent, LayoutValues lv, Map props, 
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
// listview uses edtfilter's scaled top and height and fills the rest of panel1's height. For
// example, with panel1 800 tall and edtfilter at top 0 with height 100, listview gets top 100 and
// height 700.
LayoutBuilder.scaleAll(views);
	//BA.debugLine="listview.Top = edtfilter.Top + edtfilter.Height"
views.get("listview").vw.setTop((int)(views.get("edtfilter").vw.getTop()+views.get("edtfilter").vw.getHeight()));
	//BA.debugLine="listview.Height = panel1.Height - (edtfilter.Top + edtfilter.Height)"
views.get("listview").vw.setHeight((int)(views.get("panel1").vw.getHeight()-(views.get("edtfilter").vw.getTop()+views.get("edtfilter").vw.getHeight())));
}
}
