/*
 * Lays out the signature screen with one general method. panel2 and signpad fill the top 0.6 of
 * the height, a name field sits below them, and three buttons share the bottom band. After scaling
 * at rate 0.3, each assignment sets one edge or size from w, h or a fixed pixel offset.
 */
package de.brivavo.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_laysignatur
{
/**
 * The bottom buttons mirror each other: ibtnexit starts at 0.05w and ibtnok at 0.65w, both 0.3w
 * wide and spanning 0.78h to 0.98h. ibtnclear, from 0.41w to 0.59w, is centred on 0.5w and lies
 * within their band at 0.82h to 0.94h.
 */
public static void LS_general(BA ba, android.view.View parent, LayoutValues lv, Map props, 
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int w, int h, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
// Scaling must come first because panel1 is centred from the width it has afterwards. Its left is
// 0.5w minus getWidth()/2, which is integer division, so w=320 and width 201 give
// (int)(160-100)=60. signpad keeps 5 px from each side of the 0 to 0.6h band, giving a height of
// 278 for h=480. etname starts at 2+0.61h, which is 294 for h=480.
LayoutBuilder.scaleAll(views);
	//BA.debugLine="panel1.Left = 0.5 * PhoneWidth - panel1.Width / 2"
views.get("panel1").vw.setLeft((int)((0.5 * w)-(views.get("panel1").vw.getWidth()/2)));
	//BA.debugLine="panel2.Top = 0"
views.get("panel2").vw.setTop((int)(0));
	//BA.debugLine="panel2.Left = 0"
views.get("panel2").vw.setLeft((int)(0));
	//BA.debugLine="panel2.Width = PhoneWidth"
views.get("panel2").vw.setWidth((int)(w));
	//BA.debugLine="panel2.Height = 0.6 * PhoneHeight"
views.get("panel2").vw.setHeight((int)((0.6)*h));
	//BA.debugLine="signpad.Top = 5"
views.get("signpad").vw.setTop((int)(5));
	//BA.debugLine="signpad.Left = 5"
views.get("signpad").vw.setLeft((int)(5));
	//BA.debugLine="signpad.Width = PhoneWidth - 10"
views.get("signpad").vw.setWidth((int)((w - 10)));
	//BA.debugLine="signpad.Height = 0.6 * PhoneHeight - 10"
views.get("signpad").vw.setHeight((int)((0.6 * h - 10)));
	//BA.debugLine="etname.Top  = 2 + 0.61 * PhoneHeight"
views.get("etname").vw.setTop((int)(2 + 0.61 * h));
	//BA.debugLine="etname.Left = 5"
views.get("etname").vw.setLeft((int)(5));
	//BA.debugLine="etname.Width = PhoneWidth - 10"
views.get("etname").vw.setWidth((int)((w - 10)));
	//BA.debugLine="etname.Height = 0.14 * PhoneHeight"
views.get("etname").vw.setHeight((int)((0.14)*h));
	//BA.debugLine="ibtnexit.Top = 0.78 * PhoneHeight"
views.get("ibtnexit").vw.setTop((int)((0.78)*h));
	//BA.debugLine="ibtnexit.Left = 0.05 * PhoneWidth"
views.get("ibtnexit").vw.setLeft((int)((0.05)*w));
	//BA.debugLine="ibtnexit.Width = 0.3 * PhoneWidth"
views.get("ibtnexit").vw.setWidth((int)((0.3)*w));
	//BA.debugLine="ibtnexit.Height = 0.2 * PhoneHeight"
views.get("ibtnexit").vw.setHeight((int)((0.2)*h));
	//BA.debugLine="ibtnok.Top = 0.78 * PhoneHeight"
views.get("ibtnok").vw.setTop((int)((0.78)*h));
	//BA.debugLine="ibtnok.Left = 0.65 * PhoneWidth"
views.get("ibtnok").vw.setLeft((int)((0.65)*w));
	//BA.debugLine="ibtnok.Width = 0.3 * PhoneWidth"
views.get("ibtnok").vw.setWidth((int)((0.3)*w));
	//BA.debugLine="ibtnok.Height = 0.2 * PhoneHeight"
views.get("ibtnok").vw.setHeight((int)((0.2)*h));
	//BA.debugLine="ibtnclear.Top = 0.82 * PhoneHeight"
views.get("ibtnclear").vw.setTop((int)((0.82)*h));
	//BA.debugLine="ibtnclear.Left = 0.41 * PhoneWidth"
views.get("ibtnclear").vw.setLeft((int)((0.41)*w));
	//BA.debugLine="ibtnclear.Width = 0.18 * PhoneWidth"
views.get("ibtnclear").vw.setWidth((int)((0.18)*w));
	//BA.debugLine="ibtnclear.Height = 0.12 * PhoneHeight"
views.get("ibtnclear").vw.setHeight((int)((0.12)*h));
}
}
