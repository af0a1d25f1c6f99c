/*
 * Arranges the panel pnlinfo and two fields inside it. The general case scales all views and
 * centres pnlinfo horizontally. The first variant places fletbelegnr and flettext one above the
 * other, sized to pnlinfo's width.
 */
package de.brivavo.designerscripts;

public class LS_laybuchunginfo
{
public static void  LS_320x480_1(anywheresoftware.b4a.BA ba , android.view.View parent ,anywheresoftware.b4a.keywords.LayoutValues lv,java.util.Map props
                                ,java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views
						        ,int width ,int height ,float scale) throws Exception
{
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
  views.get("fletbelegnr").vw.setTop(0);
  views.get("fletbelegnr").vw.setLeft((int)(3d/100*width));
  // The width is pnlinfo's width less 7% of the parent width, leaving a 3% margin on the left and
  // 4% on the right.
  views.get("fletbelegnr").vw.setWidth((int)(views.get("pnlinfo").vw.getWidth() - 7d/100*width));
  // flettext starts where fletbelegnr ends, using the height fletbelegnr already has.
  views.get("flettext").vw.setTop(views.get("fletbelegnr").vw.getTop() + views.get("fletbelegnr").vw.getHeight());
  views.get("flettext").vw.setLeft((int)(3d/100*width));
  views.get("flettext").vw.setWidth((int)(views.get("pnlinfo").vw.getWidth() - 7d/100*width));
}
public static void  LS_general(anywheresoftware.b4a.BA ba , android.view.View parent ,anywheresoftware.b4a.keywords.LayoutValues lv,java.util.Map props
                                ,java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views
						        ,int width ,int height ,float scale) throws Exception
{
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
  anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
  views.get("pnlinfo").vw.setLeft((int)((50d/100*width) - views.get("pnlinfo").vw.getWidth()/2));
}
}
