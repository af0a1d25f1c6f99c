/*
 * Lays out a screen with a top group of label, separator and button above a list, in a 320x480
 * variant, a 480x320 variant and a general one. Each variant sets the scale rate, runs scaleAll,
 * then overrides positions; later statements read geometry set by earlier ones, so their order
 * must be kept.
 */
package de.brivavo.designerscripts;

public class LS_laysaldo {
public static void LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
    java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) throws Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Centres panel1 in the available width, halving its width with integer division.
views.get("panel1").vw.setLeft((int)(width / 2d - (views.get("panel1").vw.getWidth() / 2)));
views.get("lbldoppelpunkt").vw.setTop((int)((1d / 100) * height));
views.get("lbldoppelpunkt").vw.setWidth((int)((10d / 100) * width));
views.get("lbldoppelpunkt").vw.setLeft((int)((views.get("panel1").vw.getWidth() - views.get("lbldoppelpunkt").vw.getWidth()) / 2d));
views.get("lbldoppelpunkt").vw.setHeight((int)((10d / 100) * height));
views.get("lbltp1").vw.setTop((int)((1d / 100) * height));
views.get("lbltp1").vw.setLeft((int)((5d / 100) * width));
views.get("lbltp1").vw.setWidth((int)((40d / 100) * width));
views.get("lbltp1").vw.setHeight((int)((10d / 100) * height));
views.get("btntp2").vw.setTop((int)((1d / 100) * height));
views.get("btntp2").vw.setLeft((int)((55d / 100) * width));
views.get("btntp2").vw.setWidth((int)((40d / 100) * width));
views.get("btntp2").vw.setHeight((int)((10d / 100) * height));
// lvsalden starts 1% of height below lbldoppelpunkt and takes the rest of panel1's height; at
// height 480 with panel1 480 high the top is 4 + 48 + 4.8, truncated to 56, and the height 423.
views.get("lvsalden").vw.setTop((int)(views.get("lbldoppelpunkt").vw.getTop()+views.get("lbldoppelpunkt").vw.getHeight()+(1d / 100) * height));
views.get("lvsalden").vw.setHeight((int)(views.get("panel1").vw.getHeight()-(views.get("lbldoppelpunkt").vw.getTop()+views.get("lbldoppelpunkt").vw.getHeight()+(1d / 100) * height)));
views.get("lvsalden").vw.setLeft((int)(0d));
views.get("lvsalden").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
}
public static void LS_480x320_1 (anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
    java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) throws Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// The list takes the right two thirds of panel1 at full height: with panel1 480 wide its left is
// 480 - 320 = 160 and its width 320.
views.get("lvsalden").vw.setHeight((int)(views.get("panel1").vw.getHeight()));
views.get("lvsalden").vw.setLeft((int)(views.get("panel1").vw.getWidth()-views.get("panel1").vw.getWidth()/1.5));
views.get("lvsalden").vw.setWidth((int)(views.get("panel1").vw.getWidth()/1.5));
views.get("lbltp1").vw.setLeft((int)((2d / 100) * width));
views.get("lbltp1").vw.setTop((int)((2d / 100) * height));
// The left column width leaves 4% of width as margin beside the list; at width 480 this is 160 -
// 19.2, truncated to 140.
views.get("lbltp1").vw.setWidth((int)(views.get("panel1").vw.getWidth()-views.get("panel1").vw.getWidth()/1.5-(4d / 100) * width));
views.get("lbltp1").vw.setHeight((int)(views.get("panel1").vw.getHeight()/4d));
views.get("lbldoppelpunkt").vw.setWidth((int)((10d / 100) * width));
views.get("lbldoppelpunkt").vw.setLeft((int)((views.get("panel1").vw.getWidth()-views.get("panel1").vw.getWidth()/1.5-views.get("lbldoppelpunkt").vw.getWidth())/2d));
views.get("lbldoppelpunkt").vw.setHeight((int)(views.get("panel1").vw.getHeight()/6d));
// Rows are chained downward: with panel1 320 high lbltp1 ends at 6 + 80 = 86, lbldoppelpunkt is 53
// high, and btntp2 therefore starts at 139.
views.get("lbldoppelpunkt").vw.setTop((int)(views.get("lbltp1").vw.getTop()+views.get("lbltp1").vw.getHeight()));
views.get("btntp2").vw.setLeft((int)((2d / 100) * width));
views.get("btntp2").vw.setTop((int)(views.get("lbldoppelpunkt").vw.getTop()+views.get("lbldoppelpunkt").vw.getHeight()));
views.get("btntp2").vw.setWidth((int)((views.get("panel1").vw.getWidth()-views.get("panel1").vw.getWidth()/1.5)-(4d / 100) * width));
views.get("btntp2").vw.setHeight((int)(views.get("panel1").vw.getHeight()/4d));
}
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
    java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) throws Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
