/*
 * Positions the views of one layout by assigning left, top, width and height as fractions of the
 * parent's width and height, looking each view up by name in the views map. Both methods set the
 * scale rate to 0.3, and LS_general also calls scaleAll before its own assignments, so those
 * assignments overwrite what it set. Several lines read a size set just above, so the order of
 * statements matters.
 */
package de.brivavo.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_laybunchungsinfoparent {

public static void LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View parent,
		anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);

		views.get("btndatum").vw.setLeft((int)(width*0.05));
		views.get("btndatum").vw.setWidth((int)(width*0.4));
		views.get("btnzeit").vw.setLeft((int)(width*0.55));
		views.get("btnzeit").vw.setWidth((int)(width*0.4));
		views.get("hsvphoto").vw.setLeft((int)(width*0.05));
		views.get("hsvphoto").vw.setWidth((int)(width*0.9));
		views.get("hsvphoto").vw.setHeight((int)(height*0.2));
		// This must follow the line above, because it reads hsvphoto's new height. With
		// height 480, hsvphoto is 96 px tall, so the top is hsvphoto's top + 96 + 9.6,
		// truncated.
		views.get("scrollview1").vw.setTop((int)(views.get("hsvphoto").vw.getTop()+views.get("hsvphoto").vw.getHeight()+0.02*height));
		// scrollview1 fills panelinfo below the photo strip, keeping 5 percent of height free at
		// the bottom; with height 480, hsvphoto at top 0 and panelinfo 400 tall, 400 - 105.6 - 24
		// gives 270.
		views.get("scrollview1").vw.setHeight((int)(views.get("panelinfo").vw.getHeight()-(views.get("hsvphoto").vw.getTop()+views.get("hsvphoto").vw.getHeight()+0.02*height)-0.05*height));


}
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View parent,
		anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

		// Centres panelinfo on its current width; with width 320 and panelinfo 300 wide, left is
		// 160 - 150 = 10.
		views.get("panelinfo").vw.setLeft((int)(width*0.5-views.get("panelinfo").vw.getWidth()/2));
		// Each button gets half of panelinfo less 20 scaled units; with panelinfo 300 and scale 1
		// that is 130.
		views.get("btndatum").vw.setWidth((int)(views.get("panelinfo").vw.getWidth()/2.0-20.0*scale));
		views.get("btnzeit").vw.setWidth((int)(views.get("panelinfo").vw.getWidth()/2.0-20.0*scale));


}
}
