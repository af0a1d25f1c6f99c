/*
 * Positions and sizes the named views for a portrait and a landscape screen variant, plus a
 * general variant that only scales. Each method first scales every view at a fixed 0.3 rate, then
 * places views by fractions of width and height or relative to panel1. Portrait puts a top row
 * above thbuchung and a button row below it. Landscape gives thbuchung the right two thirds of
 * panel1 and stacks the labels and buttons in the left third. Steps must keep their order because
 * later views read sizes already set.
 */
package de.brivavo.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_buchung1 {
public static void LS_320x480_1(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width,
			int height, float scale) {
	LayoutBuilder.setScaleRate(0.3d);
	LayoutBuilder.scaleAll(views);
	// Centres panel1 horizontally, e.g. width 320 and panel width 300 give left 160−150 = 10.
	views.get("panel1").vw.setLeft((int)(0.5d*width-views.get("panel1").vw.getWidth()/2));
	views.get("lbldoppelpunkt").vw.setTop((int)(0.01d*height));
	views.get("lbldoppelpunkt").vw.setWidth((int)(0.1d*width));
	// Centring uses thbuchung's width as it is at this point, because thbuchung's width is only
	// set further down.
	views.get("lbldoppelpunkt").vw.setLeft((int)((views.get("thbuchung").vw.getWidth()-views.get("lbldoppelpunkt").vw.getWidth())/2d));
	views.get("lbldoppelpunkt").vw.setHeight((int)(0.1d*height));
	views.get("lbltp1").vw.setTop((int)(0.01d*height));
	views.get("lbltp1").vw.setLeft((int)(0.05d*width));
	views.get("lbltp1").vw.setWidth((int)(0.4d*width));
	views.get("lbltp1").vw.setHeight((int)(0.1d*height));
	views.get("btntp2").vw.setTop((int)(0.01d*height));
	views.get("btntp2").vw.setLeft((int)(0.55d*width));
	views.get("btntp2").vw.setWidth((int)(0.4d*width));
	views.get("btntp2").vw.setHeight((int)(0.1d*height));
	views.get("ibtnexit").vw.setTop((int)(0.89d*height));
	views.get("ibtnexit").vw.setLeft((int)(0.12d*width));
	views.get("ibtnexit").vw.setWidth((int)(0.3d*width));
	views.get("ibtnexit").vw.setHeight((int)(0.1d*height));
	views.get("ibtnok").vw.setTop((int)(0.89d*height));
	views.get("ibtnok").vw.setLeft((int)(0.58d*width));
	views.get("ibtnok").vw.setWidth((int)(0.3d*width));
	views.get("ibtnok").vw.setHeight((int)(0.1d*height));
	// thbuchung starts 1% of height below lbldoppelpunkt, e.g. height 480 gives 4 + 48 + 4.8,
	// truncated to 56.
	views.get("thbuchung").vw.setTop((int)(views.get("lbldoppelpunkt").vw.getTop()+views.get("lbldoppelpunkt").vw.getHeight()+0.01d*height));
	views.get("thbuchung").vw.setLeft(0);
	views.get("thbuchung").vw.setWidth(views.get("panel1").vw.getWidth());
	// Needs ibtnexit's top to be set already, e.g. height 480 gives 427 − 48 − 14.4 = 364.
	views.get("thbuchung").vw.setHeight((int)(views.get("ibtnexit").vw.getTop()-views.get("lbldoppelpunkt").vw.getHeight()-0.03d*height));
}
public static void LS_480x320_1(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width,
		int height, float scale) {
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);

	
	views.get("thbuchung").vw.setHeight(views.get("panel1").vw.getHeight());
	
	// With panel width 450, thbuchung gets left 150 and width 300, the right two thirds.
	views.get("thbuchung").vw.setLeft((int)(views.get("panel1").vw.getWidth()-views.get("panel1").vw.getWidth()/1.5d));
		views.get("thbuchung").vw.setWidth((int)(views.get("panel1").vw.getWidth()/1.5d));
	views.get("lbltp1").vw.setLeft((int)(0.02d*width));
	views.get("lbltp1").vw.setTop((int)(0.02d*height));
	// The left third minus a 2% margin on each side.
	views.get("lbltp1").vw.setWidth((int)(views.get("panel1").vw.getWidth()-views.get("panel1").vw.getWidth()/1.5d-0.04d*width));
	views.get("lbltp1").vw.setHeight((int)(views.get("panel1").vw.getHeight()/6d));
	views.get("lbldoppelpunkt").vw.setWidth((int)(0.1d*width));
	// Centres the label within the left third.
	views.get("lbldoppelpunkt").vw.setLeft((int)((views.get("panel1").vw.getWidth()-views.get("panel1").vw.getWidth()/1.5d-views.get("lbldoppelpunkt").vw.getWidth())/2d));
	views.get("lbldoppelpunkt").vw.setHeight((int)(views.get("panel1").vw.getHeight()/6d));
	views.get("lbldoppelpunkt").vw.setTop(views.get("lbltp1").vw.getTop()+views.get("lbltp1").vw.getHeight());
	views.get("btntp2").vw.setLeft((int)(0.02d*width));
	views.get("btntp2").vw.setTop(views.get("lbldoppelpunkt").vw.getTop()+views.get("lbldoppelpunkt").vw.getHeight());
	views.get("btntp2").vw.setWidth((int)(views.get("panel1").vw.getWidth()-views.get("panel1").vw.getWidth()/1.5d-0.04d*width));
	views.get("btntp2").vw.setHeight((int)(views.get("panel1").vw.getHeight()/6d));
	views.get("ibtnok").vw.setHeight((int)(views.get("panel1").vw.getHeight()/6d));
	// ibtnok sits at panel1's bottom with a 2% gap, so its height must be set first.
	views.get("ibtnok").vw.setTop((int)(views.get("panel1").vw.getHeight()-views.get("ibtnok").vw.getHeight()-0.02d*height));
	views.get("ibtnok").vw.setLeft((int)(0.02d*width));
	views.get("ibtnok").vw.setWidth((int)(views.get("panel1").vw.getWidth()-views.get("panel1").vw.getWidth()/1.5d-0.04d*width));
	
	views.get("ibtnexit").vw.setHeight((int)(views.get("panel1").vw.getHeight()/6d));
	// ibtnexit is stacked above ibtnok, so ibtnok's top must already be final.
	views.get("ibtnexit").vw.setTop((int)(views.get("ibtnok").vw.getTop()-views.get("ibtnexit").vw.getHeight()-0.02d*height));
	views.get("ibtnexit").vw.setLeft((int)(0.02d*width));
	views.get("ibtnexit").vw.setWidth((int)(views.get("panel1").vw.getWidth()-views.get("panel1").vw.getWidth()/1.5d-0.04d*width));
	
}
public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width,
		int height, float scale) {
// No positions are set here, so views keep their scaled designer layout.
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
}
}
