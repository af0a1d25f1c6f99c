/*
 * Scales every view of this layout uniformly and does nothing else; the scale rate is set first
 * because scaleAll reads it for every view.
 */
package de.brivavo.designerscripts;

public class LS_laybrowsebuchung
{
public static void  LS_general(anywheresoftware.b4a.BA ba , android.view.View parent ,anywheresoftware.b4a.keywords.LayoutValues lv,java.util.Map props
                                ,java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views
						        ,int width ,int height ,float scale) throws Exception
{
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
  anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
