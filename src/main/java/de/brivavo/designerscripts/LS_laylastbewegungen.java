/*
 * Positions one screen's views for a 320x480 variant, a 480x320 variant and a general one, working
 * on the views map keyed by view name. Each method sets the scale rate to 0.3 and runs scaleAll
 * before any explicit placement, so the values set afterwards override the scaled ones. Many
 * values read back views placed earlier in the same method, so statement order matters.
 */
package de.brivavo.designerscripts;

public class LS_laylastbewegungen {
public static void LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
    java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) throws Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Centres panel1 in the available width; getWidth()/2 is integer division, so width 320 and a
// panel 301 wide give 160 - 150 = 10.
views.get("panel1").vw.setLeft((int)(width / 2d - (views.get("panel1").vw.getWidth() / 2)));
views.get("lbldoppelpunkt").vw.setTop((int)((1d / 100) * height));
views.get("lbldoppelpunkt").vw.setWidth((int)((10d / 100) * width));
// Centres the label in panel1 using the width set just above: with panel1 320 wide and the label
// 32 wide, left is (320 - 32) / 2 = 144.
views.get("lbldoppelpunkt").vw.setLeft((int)((views.get("panel1").vw.getWidth() - views.get("lbldoppelpunkt").vw.getWidth()) / 2d));
views.get("lbldoppelpunkt").vw.setHeight((int)((10d / 100) * height));
views.get("lbltp1").vw.setTop((int)((1d / 100) * height));
views.get("lbltp1").vw.setLeft((int)((5d / 100) * width));
views.get("lbltp1").vw.setWidth((int)((40d / 100) * width));
views.get("lbltp1").vw.setHeight((int)((10d / 100) * height));
views.get("lbltp2").vw.setTop((int)((1d / 100) * height));
views.get("lbltp2").vw.setLeft((int)((55d / 100) * width));
views.get("lbltp2").vw.setWidth((int)((40d / 100) * width));
views.get("lbltp2").vw.setHeight((int)((10d / 100) * height));
// Starts one row below lbltp1 with a 1% gap; at height 480 this is 4 + 48 + 4.8, truncated to 56.
views.get("ivlt").vw.setTop((int)(views.get("lbltp1").vw.getTop()+views.get("lbltp1").vw.getHeight()+(1d / 100) * height));
views.get("ivlt").vw.setLeft((int)((5d / 100) * width));
views.get("ivlt").vw.setWidth((int)((19d / 100) * width));
views.get("ivlt").vw.setHeight((int)((10d / 100) * height));
views.get("lbllt").vw.setTop((int)(views.get("lbltp1").vw.getTop()+views.get("lbltp1").vw.getHeight()+(1d / 100) * height));
views.get("lbllt").vw.setLeft((int)((26d / 100) * width));
views.get("lbllt").vw.setWidth((int)((70d / 100) * width));
views.get("lbllt").vw.setHeight((int)((10d / 100) * height));
views.get("svlbewegungen").vw.setTop((int)(views.get("lbllt").vw.getTop()+views.get("lbllt").vw.getHeight()+(1d / 100) * height));
// Height is panel1's height minus the same top expression, so the list ends at panel1's bottom: at
// height 480 with panel1 480 high, the top is 108 and the height 371.
views.get("svlbewegungen").vw.setHeight((int)(views.get("panel1").vw.getHeight()-(views.get("lbllt").vw.getTop()+views.get("lbllt").vw.getHeight()+(1d / 100) * height)));
views.get("svlbewegungen").vw.setLeft((int)(0d));
views.get("svlbewegungen").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
}
public static void LS_480x320_1 (anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
    java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) throws Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("lbltp1").vw.setLeft((int)((2d / 100) * width));
views.get("lbltp1").vw.setTop((int)((2d / 100) * height));
// Left column width is panel1 less the two thirds given to the list, less 4% of width as margin;
// at width 480 with panel1 480 wide, 480 - 320 - 19.2 truncates to 140.
views.get("lbltp1").vw.setWidth((int)(views.get("panel1").vw.getWidth()-views.get("panel1").vw.getWidth()/1.5-(4d / 100) * width));
views.get("lbltp1").vw.setHeight((int)(views.get("panel1").vw.getHeight()/5d));
views.get("lbldoppelpunkt").vw.setWidth((int)((10d / 100) * width));
views.get("lbldoppelpunkt").vw.setLeft((int)((views.get("panel1").vw.getWidth()-views.get("panel1").vw.getWidth()/1.5-views.get("lbldoppelpunkt").vw.getWidth())/2d));
views.get("lbldoppelpunkt").vw.setHeight((int)(views.get("panel1").vw.getHeight()/6d));
// The left column stacks by chaining each top to the previous view's bottom: at height 320 with
// panel1 320 high, lbltp1 ends at 70, lbldoppelpunkt at 123, lbltp2 at 187, ivlt at 246 and lbllt
// at 304.
views.get("lbldoppelpunkt").vw.setTop((int)(views.get("lbltp1").vw.getTop()+views.get("lbltp1").vw.getHeight()));
views.get("lbltp2").vw.setLeft((int)((2d / 100) * width));
views.get("lbltp2").vw.setTop((int)(views.get("lbldoppelpunkt").vw.getTop()+views.get("lbldoppelpunkt").vw.getHeight()));
views.get("lbltp2").vw.setWidth((int)(views.get("panel1").vw.getWidth()-views.get("panel1").vw.getWidth()/1.5-(4d / 100) * width));
views.get("lbltp2").vw.setHeight((int)(views.get("panel1").vw.getHeight()/5d));
views.get("ivlt").vw.setWidth((int)((10d / 100) * width));
views.get("ivlt").vw.setLeft((int)((views.get("panel1").vw.getWidth()-views.get("panel1").vw.getWidth()/1.5-views.get("ivlt").vw.getWidth())/2d));
views.get("ivlt").vw.setTop((int)(views.get("lbltp2").vw.getTop()+views.get("lbltp2").vw.getHeight()+(2d / 100) * height));
views.get("ivlt").vw.setHeight((int)(views.get("panel1").vw.getHeight()/6d));
views.get("lbllt").vw.setLeft((int)((2d / 100) * width));
views.get("lbllt").vw.setTop((int)(views.get("ivlt").vw.getTop()+views.get("ivlt").vw.getHeight()));
views.get("lbllt").vw.setWidth((int)(views.get("panel1").vw.getWidth()-views.get("panel1").vw.getWidth()/1.5-(4d / 100) * width));
views.get("lbllt").vw.setHeight((int)(views.get("panel1").vw.getHeight()/5.5d));
views.get("svlbewegungen").vw.setTop((int)((2d / 100) * height));
views.get("svlbewegungen").vw.setHeight((int)(views.get("panel1").vw.getHeight()-(4d / 100) * height));
views.get("svlbewegungen").vw.setLeft((int)(views.get("panel1").vw.getWidth()-views.get("panel1").vw.getWidth()/1.5));
// Width subtracts lbltp1's already-set width and 6% of width, so lbltp1 must be placed first; at
// width 480 this gives 480 - 140 - 28.8, truncated to 311.
views.get("svlbewegungen").vw.setWidth((int)(views.get("panel1").vw.getWidth()-views.get("lbltp1").vw.getWidth()-(6d / 100) * width));
}
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv,
    java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) throws Exception{
		// No view is repositioned after scaling here.
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
