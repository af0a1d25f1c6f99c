/*
 * Places a photo view that covers panel1 and two square buttons near the bottom edge, with one
 * method for each of the 320x480 and 480x320 variants and a general one. The variant methods size
 * ivphoto to panel1's current width and height, then position the buttons from percentages of
 * width and height.
 */
package de.brivavo.designerscripts;

/**
 * The size-specific methods set the scale rate and place the views without scaling them. scaleAll is
 * called only in LS_general.
 */
public class LS_layphotoviewer {
public static void LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
    java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) throws Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("ivphoto").vw.setTop((int)(0d));
views.get("ivphoto").vw.setHeight((int)(0d));
views.get("ivphoto").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
views.get("ivphoto").vw.setHeight((int)(views.get("panel1").vw.getHeight()));
// Button sides come from the width in this variant: at width 320 and height 480 each button is 48
// by 48 at top 408, with lefts 16 and 80, so the bottom edge sits at 456.
views.get("btnturn").vw.setTop((int)((85d / 100) * height));
views.get("btnturn").vw.setLeft((int)((5d / 100) * width));
views.get("btnturn").vw.setHeight((int)((15d / 100) * width));
views.get("btnturn").vw.setWidth((int)((15d / 100) * width));
views.get("btndelete").vw.setTop((int)((85d / 100) * height));
views.get("btndelete").vw.setLeft((int)((25d / 100) * width));
views.get("btndelete").vw.setHeight((int)((15d / 100) * width));
views.get("btndelete").vw.setWidth((int)((15d / 100) * width));
}
public static void LS_480x320_1 (anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
    java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) throws Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("ivphoto").vw.setTop((int)(0d));
views.get("ivphoto").vw.setHeight((int)(0d));
views.get("ivphoto").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
views.get("ivphoto").vw.setHeight((int)(views.get("panel1").vw.getHeight()));
// Here the square side comes from the height instead: at width 480 and height 320 each button is
// 64 by 64 at top 240, ending at 304, with lefts 24 and 120.
views.get("btnturn").vw.setTop((int)((75d / 100) * height));
views.get("btnturn").vw.setLeft((int)((5d / 100) * width));
views.get("btnturn").vw.setHeight((int)((20d / 100) * height));
views.get("btnturn").vw.setWidth((int)((20d / 100) * height));
views.get("btndelete").vw.setTop((int)((75d / 100) * height));
views.get("btndelete").vw.setLeft((int)((25d / 100) * width));
views.get("btndelete").vw.setHeight((int)((20d / 100) * height));
views.get("btndelete").vw.setWidth((int)((20d / 100) * height));
}
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
    java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) throws Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
