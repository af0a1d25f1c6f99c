/*
 * Positions three buttons on the setup screen as fractions of the screen width w and height h.
 * There is one method per layout variant and a general one that only scales. Each method first has
 * LayoutBuilder scale the views in the map at rate 0.3, then overwrites the left, width, top and
 * height of named views, so the explicit values are the final ones. Views are found by name in the
 * views map; a name missing from it makes get return null, and the .vw access then throws.
 */
package de.brivavo.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_laysetup
{
/**
 * Stacks the buttons in one column from 0.1w to 0.9w, each 0.15h tall, with tops at 0.1h, 0.3h and
 * 0.5h, so 0.05h separates them. For w=320, h=480 the int casts give left 32, width 256, height 72
 * and tops 48, 144 and 240.
 */
public static void LS_320x480_1(BA ba, android.view.View parent, LayoutValues lv, Map props, 
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
// Each (int) cast below truncates toward zero, so 0.15 * 490 = 73.5 becomes 73.
LayoutBuilder.scaleAll(views);
	//BA.debugLine="ibtnreadqr.Left = 0.1 * PhoneWidth"
views.get("ibtnreadqr").vw.setLeft((int)(0.1 *w));
	//BA.debugLine="ibtnreadqr.Width = 0.8 * PhoneWidth"
views.get("ibtnreadqr").vw.setWidth((int)(0.8 *w));
	//BA.debugLine="ibtnreadqr.Top = 0.1 * PhoneHeight"
views.get("ibtnreadqr").vw.setTop((int)(0.1 *h));
	//BA.debugLine="ibtnreadqr.Height = 0.15 * PhoneHeight"
views.get("ibtnreadqr").vw.setHeight((int)(0.15 *h));
	//BA.debugLine="ibtnreadacode.Left = 0.1 * PhoneWidth"
views.get("ibtnreadacode").vw.setLeft((int)(0.1 *w));
	//BA.debugLine="ibtnreadacode.Width = 0.8 * PhoneWidth"
views.get("ibtnreadacode").vw.setWidth((int)(0.8 *w));
	//BA.debugLine="ibtnreadacode.Top = 0.3 * PhoneHeight"
views.get("ibtnreadacode").vw.setTop((int)(0.3 *h));
	//BA.debugLine="ibtnreadacode.Height = 0.15 * PhoneHeight"
views.get("ibtnreadacode").vw.setHeight((int)(0.15 *h));
	//BA.debugLine="ibtnhelp.Left = 0.1 * PhoneWidth"
views.get("ibtnhelp").vw.setLeft((int)(0.1 *w));
	//BA.debugLine="ibtnhelp.Width = 0.8 * PhoneWidth"
views.get("ibtnhelp").vw.setWidth((int)(0.8 *w));
	//BA.debugLine="ibtnhelp.Top = 0.5 * PhoneHeight"
views.get("ibtnhelp").vw.setTop((int)(0.5 *h));
	//BA.debugLine="ibtnhelp.Height = 0.15 * PhoneHeight"
views.get("ibtnhelp").vw.setHeight((int)(0.15 *h));
}
/**
 * Arranges a two-column grid with columns from 0.05w to 0.45w and from 0.55w to 0.95w, and rows
 * 0.25h tall. The first two buttons share the row at 0.1h, and ibtnhelp sits under the first at
 * 0.4h. For w=480, h=320 this gives lefts 24 and 264, width 192, height 80 and tops 32 and 128.
 */
public static void LS_480x320_1(BA ba, android.view.View parent, LayoutValues lv, Map props, 
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
	//BA.debugLine="ibtnreadqr.Left = 0.05 * PhoneWidth"
views.get("ibtnreadqr").vw.setLeft((int)(0.05 *w));
	//BA.debugLine="ibtnreadqr.Width = 0.4 * PhoneWidth"
views.get("ibtnreadqr").vw.setWidth((int)(0.4 *w));
	//BA.debugLine="ibtnreadqr.Top = 0.1 * PhoneHeight"
views.get("ibtnreadqr").vw.setTop((int)(0.1 *h));
	//BA.debugLine="ibtnreadqr.Height = 0.25 * PhoneHeight"
views.get("ibtnreadqr").vw.setHeight((int)(0.25 *h));
	//BA.debugLine="ibtnreadacode.Left = 0.55 * PhoneWidth"
views.get("ibtnreadacode").vw.setLeft((int)(0.55 *w));
	//BA.debugLine="ibtnreadacode.Width = 0.4 * PhoneWidth"
views.get("ibtnreadacode").vw.setWidth((int)(0.4 *w));
	//BA.debugLine="ibtnreadacode.Top = 0.1 * PhoneHeight"
views.get("ibtnreadacode").vw.setTop((int)(0.1 *h));
	//BA.debugLine="ibtnreadacode.Height = 0.25 * PhoneHeight"
views.get("ibtnreadacode").vw.setHeight((int)(0.25 *h));
	//BA.debugLine="ibtnhelp.Left = 0.05 * PhoneWidth"
views.get("ibtnhelp").vw.setLeft((int)(0.05 *w));
	//BA.debugLine="ibtnhelp.Width = 0.4 * PhoneWidth"
views.get("ibtnhelp").vw.setWidth((int)(0.4 *w));
	//BA.debugLine="ibtnhelp.Top = 0.4 * PhoneHeight"
views.get("ibtnhelp").vw.setTop((int)(0.4 *h));
	//BA.debugLine="ibtnhelp.Height = 0.25 * PhoneHeight"
views.get("ibtnhelp").vw.setHeight((int)(0.25 *h));
}
/**
 * Only applies the 0.3 scaling, so each view keeps its scaled position and size.
 */
public static void LS_general(BA ba, android.view.View parent, LayoutValues lv, Map props, 
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}
}
