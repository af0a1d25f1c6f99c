/*
 * Lays out the sync screen: a scroll view, a start/stop button and two views named rbip1 and
 * rbip2, in two variants whose numbers are fractions of w and h. Each method scales the views at
 * rate 0.3 first, then sets positions. Some values are read back from views set earlier in the
 * same method, or from panel1, which is not repositioned here, so the order of assignments
 * matters. Moving a dependent line above the one it reads would pick up the scaled value instead
 * of the one set here.
 */
package de.brivavo.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_laysync
{
/**
 * scrlview takes the top 0.8h at the width panel1 has after scaling. ibtnstartstop sits from 0.04w
 * to 0.24w, starting at 0.84h. rbip1 and rbip2 are stacked at 0.82h and 0.9h, each 0.08h tall, and
 * start 0.04w to the right of the button. For w=320 the button left is 12 and its width 64, so the
 * rbip left is (int)(12+64+12.8)=88, and the views end at 88+217=305.
 */
public static void LS_320x480_1(BA ba, android.view.View parent, LayoutValues lv, Map props, 
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
	//BA.debugLine="scrlview.Height = 0.8 * PhoneHeight"
views.get("scrlview").vw.setHeight((int)((0.8)*h));
	//BA.debugLine="scrlview.Left = 0.00 * PhoneWidth"
views.get("scrlview").vw.setLeft((int)((0.0)*w));
	//BA.debugLine="scrlview.Width = panel1.Width"
views.get("scrlview").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
	//BA.debugLine="scrlview.Top = 0 * PhoneHeight"
views.get("scrlview").vw.setTop((int)((0)*h));
	//BA.debugLine="ibtnstartstop.Left = 0.04 * PhoneWidth"
views.get("ibtnstartstop").vw.setLeft((int)((0.04)*w));
	//BA.debugLine="ibtnstartstop.Width = 0.20 * PhoneWidth"
views.get("ibtnstartstop").vw.setWidth((int)((0.2)*w));
	//BA.debugLine="ibtnstartstop.Height = 0.12 * PhoneHeight"
views.get("ibtnstartstop").vw.setHeight((int)((0.12)*h));
	//BA.debugLine="ibtnstartstop.Top = 0.84 * PhoneHeight"
views.get("ibtnstartstop").vw.setTop((int)((0.84)*h));
	//BA.debugLine="rbip1.Height = 0.08 * PhoneHeight"
views.get("rbip1").vw.setHeight((int)((0.08)*h));
	//BA.debugLine="rbip1.Top = 0.82 * PhoneHeight"
views.get("rbip1").vw.setTop((int)((0.82)*h));
	//BA.debugLine="rbip1.Width = 0.68 * PhoneWidth"
views.get("rbip1").vw.setWidth((int)((0.68)*w));
	//BA.debugLine="rbip1.Left = ibtnstartstop.Left + ibtnstartstop.Width + 0.04 * PhoneWidth"
views.get("rbip1").vw.setLeft((int)(views.get("ibtnstartstop").vw.getLeft()+views.get("ibtnstartstop").vw.getWidth()+(0.04)*w));
	//BA.debugLine="rbip2.Height = 0.08 * PhoneHeight"
views.get("rbip2").vw.setHeight((int)((0.08)*h));
	//BA.debugLine="rbip2.Top = 0.9 * PhoneHeight"
views.get("rbip2").vw.setTop((int)((0.9)*h));
	//BA.debugLine="rbip2.Width = 0.68 * PhoneWidth"
views.get("rbip2").vw.setWidth((int)((0.68)*w));
	//BA.debugLine="rbip2.Left = ibtnstartstop.Left + ibtnstartstop.Width + 0.04 * PhoneWidth"
views.get("rbip2").vw.setLeft((int)(views.get("ibtnstartstop").vw.getLeft()+views.get("ibtnstartstop").vw.getWidth()+(0.04)*w));
}
/**
 * Puts scrlview in a right column from 0.37w to the right edge, at panel1's scaled height. rbip1,
 * rbip2 and ibtnstartstop are stacked in a left column from 0.02w to 0.35w. rbip2's top is read
 * back from rbip1, so for h=320, rbip1 at top 6 with height 64 gives (int)(6+64+6.4)=76.
 * ibtnstartstop sits from 0.78h to 0.98h.
 */
public static void LS_480x320_1(BA ba, android.view.View parent, LayoutValues lv, Map props, 
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
	//BA.debugLine="scrlview.Height = panel1.Height"
views.get("scrlview").vw.setHeight((int)(views.get("panel1").vw.getHeight()));
	//BA.debugLine="scrlview.Left = 0.37 * PhoneWidth"
views.get("scrlview").vw.setLeft((int)((0.37)*w));
	//BA.debugLine="scrlview.Top = 0 * PhoneHeight"
views.get("scrlview").vw.setTop((int)((0)*h));
	//BA.debugLine="scrlview.Width = 0.63 * PhoneWidth"
views.get("scrlview").vw.setWidth((int)((0.63)*w));
	//BA.debugLine="ibtnstartstop.Left = 0.02 * PhoneWidth"
views.get("ibtnstartstop").vw.setLeft((int)((0.02)*w));
	//BA.debugLine="ibtnstartstop.Width = 0.33 * PhoneWidth"
views.get("ibtnstartstop").vw.setWidth((int)((0.33)*w));
	//BA.debugLine="ibtnstartstop.Height = 0.2 * PhoneHeight"
views.get("ibtnstartstop").vw.setHeight((int)((0.2)*h));
	//BA.debugLine="ibtnstartstop.Top = 0.78 * PhoneHeight"
views.get("ibtnstartstop").vw.setTop((int)((0.78)*h));
	//BA.debugLine="rbip1.Height = 0.2 * PhoneHeight"
views.get("rbip1").vw.setHeight((int)((0.2)*h));
	//BA.debugLine="rbip1.Top = 0.02 * PhoneHeight"
views.get("rbip1").vw.setTop((int)((0.02)*h));
	//BA.debugLine="rbip1.Width = 0.33 * PhoneWidth"
views.get("rbip1").vw.setWidth((int)((0.33)*w));
	//BA.debugLine="rbip1.Left = 0.02 * PhoneWidth"
views.get("rbip1").vw.setLeft((int)((0.02)*w));
	//BA.debugLine="rbip2.Height = 0.2 * PhoneHeight"
views.get("rbip2").vw.setHeight((int)((0.2)*h));
	//BA.debugLine="rbip2.Top = rbip1.Top + rbip1.Height + 0.02 * PhoneHeight"
views.get("rbip2").vw.setTop((int)(views.get("rbip1").vw.getTop()+views.get("rbip1").vw.getHeight()+(0.02)*h));
	//BA.debugLine="rbip2.Width = 0.33 * PhoneWidth"
views.get("rbip2").vw.setWidth((int)((0.33)*w));
	//BA.debugLine="rbip2.Left = 0.02 * PhoneWidth"
views.get("rbip2").vw.setLeft((int)((0.02)*w));
}
}
