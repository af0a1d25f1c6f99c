/*
 * After the usual scaling, stretches lvtp from the bottom of edttpfilter to the bottom of panel1;
 * with edttpfilter at top 10 and height 50, lvtp starts at 60 and is panel1's height minus 60
 * high.
 */
package de.brivavo.designerscripts;

public class LS_layselecttp {
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
    java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) throws Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("lvtp").vw.setTop((int)(views.get("edttpfilter").vw.getTop()+views.get("edttpfilter").vw.getHeight()));
views.get("lvtp").vw.setHeight((int)(views.get("panel1").vw.getHeight()-(views.get("edttpfilter").vw.getTop()+views.get("edttpfilter").vw.getHeight())));
}
}
