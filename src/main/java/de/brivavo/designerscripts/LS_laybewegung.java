/*
 * Lays out one set of views for two screen variants by giving each view a position and size taken
 * from percentages of the parent's width and height. Both methods first scale all designer views
 * and then overwrite their geometry one view at a time, hiding lbltest. The second method divides
 * some widths by a ratio taken from panel1's proportions. It centres several views on fixed
 * horizontal points, so each of those views must get its width before its left edge.
 */
package de.brivavo.designerscripts;

public class LS_laybewegung
{
public static void  LS_320x480_1(anywheresoftware.b4a.BA ba , android.view.View parent ,anywheresoftware.b4a.keywords.LayoutValues lv,java.util.Map props
                                ,java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views
						        ,int width ,int height ,float scale) throws Exception
{
  // The rate must be set before scaleAll, which uses it for every view in the map; the explicit
  // coordinates below then replace the scaled ones.
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
  anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
  // The left column at 10% of width holds the three image views, stacked at 5%, 30% and 55% of
  // height; with a 320x480 parent, ivltx gets left 32, width 112, height 96 and top 24.
  views.get("ivltx").vw.setLeft((int)(10d/100*width));
  views.get("ivltx").vw.setWidth((int)(35d/100*width));
  views.get("ivltx").vw.setHeight((int)(20d/100*height));
  views.get("ivltx").vw.setTop((int)(5d/100*height));
  views.get("ivlt_in").vw.setLeft((int)(10d/100*width));
  views.get("ivlt_in").vw.setWidth((int)(35d/100*width));
  views.get("ivlt_in").vw.setHeight((int)(20d/100*height));
  views.get("ivlt_in").vw.setTop((int)(30d/100*height));
  views.get("ivlt_out").vw.setLeft((int)(10d/100*width));
  views.get("ivlt_out").vw.setWidth((int)(35d/100*width));
  views.get("ivlt_out").vw.setHeight((int)(20d/100*height));
  views.get("ivlt_out").vw.setTop((int)(55d/100*height));
  // The fletbemerkung field spans 80% of the width below both columns, from 80% to 95% of height.
  views.get("fletbemerkung").vw.setLeft((int)(10d/100*width));
  views.get("fletbemerkung").vw.setWidth((int)(80d/100*width));
  views.get("fletbemerkung").vw.setHeight((int)(15d/100*height));
  views.get("fletbemerkung").vw.setTop((int)(80d/100*height));
  views.get("lbltest").vw.setWidth((int)(40d/100*width));
  views.get("lbltest").vw.setLeft((int)(0d/100*width));
  views.get("lbltest").vw.setHeight((int)(20d/100*height));
  views.get("lbltest").vw.setTop((int)(0d/100*height));
  // lbltest keeps the geometry set above but is hidden on this layout.
  views.get("lbltest").vw.setVisible(anywheresoftware.b4a.keywords.Common.False);
  // The right column at 50% of width uses the same tops as the left column, for lblltx and the two
  // text fields.
  views.get("lblltx").vw.setLeft((int)(50d/100*width));
  views.get("lblltx").vw.setWidth((int)(40d/100*width));
  views.get("lblltx").vw.setHeight((int)(20d/100*height));
  views.get("lblltx").vw.setTop((int)(5d/100*height));
  views.get("fletlt_in").vw.setLeft((int)(50d/100*width));
  views.get("fletlt_in").vw.setWidth((int)(40d/100*width));
  views.get("fletlt_in").vw.setHeight((int)(20d/100*height));
  views.get("fletlt_in").vw.setTop((int)(30d/100*height));
  views.get("fletlt_out").vw.setLeft((int)(50d/100*width));
  views.get("fletlt_out").vw.setWidth((int)(40d/100*width));
  views.get("fletlt_out").vw.setHeight((int)(20d/100*height));
  views.get("fletlt_out").vw.setTop((int)(55d/100*height));
}
public static void  LS_480x320_1(anywheresoftware.b4a.BA ba , android.view.View parent ,anywheresoftware.b4a.keywords.LayoutValues lv,java.util.Map props
                                ,java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views
						        ,int width ,int height ,float scale) throws Exception
{
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
  anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
  // width-to-height ratio of panel1, truncated to a whole number
  String kln = anywheresoftware.b4a.BA.NumberToString(views.get("panel1").vw.getWidth() / views.get("panel1").vw.getHeight());
  // panel1 then fills the whole parent from the origin.
  views.get("panel1").vw.setTop(0);
  views.get("panel1").vw.setLeft(0);
  views.get("panel1").vw.setHeight(height);
  views.get("panel1").vw.setWidth(width);
  // The width is divided by the ratio and set first because the next line centres the view on 25%
  // of the width using getWidth()/2. With width 480 and ratio 1, ivltx is 264 wide and its left is
  // 120 - 132 = -12.
  views.get("ivltx").vw.setWidth((int)(55d/100*width/Double.parseDouble(kln)));
  views.get("ivltx").vw.setLeft((int)((25d/100*width) - views.get("ivltx").vw.getWidth()/2));
  views.get("ivltx").vw.setHeight((int)(55d/100*height));
  views.get("ivltx").vw.setTop((int)(3d/100*height));
  // ivlt_in and ivlt_out share a centre at 60% of width and are stacked at 3% and 38% of height.
  views.get("ivlt_in").vw.setWidth((int)(30d/100*width/Double.parseDouble(kln)));
  views.get("ivlt_in").vw.setLeft((int)((60d/100*width) - views.get("ivlt_in").vw.getWidth()/2));
  views.get("ivlt_in").vw.setHeight((int)(30d/100*height));
  views.get("ivlt_in").vw.setTop((int)(3d/100*height));
  views.get("ivlt_out").vw.setWidth((int)(30d/100*width/Double.parseDouble(kln)));
  views.get("ivlt_out").vw.setLeft((int)((60d/100*width) - views.get("ivlt_out").vw.getWidth()/2));
  views.get("ivlt_out").vw.setHeight((int)(30d/100*height));
  views.get("ivlt_out").vw.setTop((int)(38d/100*height));
  views.get("lblltx").vw.setWidth((int)(48d/100*width));
  views.get("lblltx").vw.setLeft((int)((25d/100*width) - views.get("lblltx").vw.getWidth()/2));
  views.get("lblltx").vw.setHeight((int)(30d/100*height));
  views.get("lblltx").vw.setTop((int)(63d/100*height));
  // fletbemerkung is placed by its left edge rather than centred.
  views.get("fletbemerkung").vw.setLeft((int)(52d/100*width));
  views.get("fletbemerkung").vw.setWidth((int)(45d/100*width));
  views.get("fletbemerkung").vw.setHeight((int)(30d/100*height));
  views.get("fletbemerkung").vw.setTop((int)(70d/100*height));
  views.get("lbltest").vw.setWidth((int)((52d/100*width)/Double.parseDouble(kln)));
  views.get("lbltest").vw.setLeft((int)(0d/100*width));
  views.get("lbltest").vw.setHeight((int)(35d/100*height));
  views.get("lbltest").vw.setTop((int)(0d/100*height));
  views.get("lbltest").vw.setVisible(anywheresoftware.b4a.keywords.Common.False);
  // The two text fields are centred on 85% of width, level with the image views centred at 60%.
  views.get("fletlt_in").vw.setWidth((int)((52d/100*width)/Double.parseDouble(kln)));
  views.get("fletlt_in").vw.setLeft((int)((85d/100*width) - views.get("fletlt_in").vw.getWidth()/2));
  views.get("fletlt_in").vw.setHeight((int)(30d/100*height));
  views.get("fletlt_in").vw.setTop((int)(3d/100*height));
  views.get("fletlt_out").vw.setWidth((int)((52d/100*width)/Double.parseDouble(kln)));
  views.get("fletlt_out").vw.setLeft((int)((85d/100*width) - views.get("fletlt_out").vw.getWidth()/2));
  views.get("fletlt_out").vw.setHeight((int)(30d/100*height));
  views.get("fletlt_out").vw.setTop((int)(38d/100*height));
}
}
