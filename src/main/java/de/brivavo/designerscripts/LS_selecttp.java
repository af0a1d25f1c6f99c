/*
 * Scales every view, then places lvtp right under edttpfilter and stretches it down to panel1's
 * bottom.
 */
package de.brivavo.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_selecttp {
public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width,
			int height, float scale) {
	LayoutBuilder.setScaleRate(0.3d);
	LayoutBuilder.scaleAll(views);
	views.get("lvtp").vw.setTop(views.get("edttpfilter").vw.getTop()+views.get("edttpfilter").vw.getHeight());
	// The height is panel1's height minus edttpfilter's bottom edge.
	views.get("lvtp").vw.setHeight(views.get("panel1").vw.getHeight()-
			(views.get("edttpfilter").vw.getTop()+views.get("edttpfilter").vw.getHeight()));
}
}
