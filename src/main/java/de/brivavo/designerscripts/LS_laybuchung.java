/*
 * Positions the views of a layout built around panel1 and the large view thbuchung, for two screen
 * variants plus a general case that only scales. In the first variant, the other views form rows
 * across the width and thbuchung fills the space between the top row and the bottom buttons. In
 * the second, they form a left column beside thbuchung, which takes the right two-thirds of
 * panel1. Many views are placed using values set earlier in the same method, so the order of the
 * statements matters.
 */
package de.brivavo.designerscripts;

public class LS_laybuchung
{
public static void  LS_320x480_1(anywheresoftware.b4a.BA ba , android.view.View parent ,anywheresoftware.b4a.keywords.LayoutValues lv,java.util.Map props
                                ,java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views
						        ,int width ,int height ,float scale) throws Exception
{
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
  anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
  // panel1 keeps its scaled width and is centred horizontally.
  views.get("panel1").vw.setLeft((int)((50d/100*width) - views.get("panel1").vw.getWidth()/2));
  views.get("lbldoppelpunkt").vw.setTop((int)(1d/100*height));
  views.get("lbldoppelpunkt").vw.setWidth((int)(10d/100*width));
  // lbldoppelpunkt is centred within thbuchung's width as it stands at this point, which is its
  // scaled size, because thbuchung is only resized further down.
  views.get("lbldoppelpunkt").vw.setLeft((views.get("thbuchung").vw.getWidth() - views.get("lbldoppelpunkt").vw.getWidth())/2);
  views.get("lbldoppelpunkt").vw.setHeight((int)(10d/100*height));
  views.get("lbltp1").vw.setTop((int)(1d/100*height));
  views.get("lbltp1").vw.setLeft((int)(5d/100*width));
  views.get("lbltp1").vw.setWidth((int)(40d/100*width));
  views.get("lbltp1").vw.setHeight((int)(10d/100*height));
  views.get("btntp2").vw.setTop((int)(1d/100*height));
  views.get("btntp2").vw.setLeft((int)(55d/100*width));
  views.get("btntp2").vw.setWidth((int)(40d/100*width));
  views.get("btntp2").vw.setHeight((int)(10d/100*height));
  views.get("ibtnexit").vw.setTop((int)(89d/100*height));
  views.get("ibtnexit").vw.setLeft((int)(12d/100*width));
  views.get("ibtnexit").vw.setWidth((int)(30d/100*width));
  views.get("ibtnexit").vw.setHeight((int)(10d/100*height));
  views.get("ibtnok").vw.setTop((int)(89d/100*height));
  views.get("ibtnok").vw.setLeft((int)(58d/100*width));
  views.get("ibtnok").vw.setWidth((int)(30d/100*width));
  views.get("ibtnok").vw.setHeight((int)(10d/100*height));
  // thbuchung fills the gap from just below lbldoppelpunkt to above ibtnexit, using geometry set
  // above. With height 480, lbldoppelpunkt's top of 4 and height of 48 give a top of 56, and
  // ibtnexit's top of 427 gives a height of 427 - 48 - 14.4, which truncates to 364.
  views.get("thbuchung").vw.setTop((int)(views.get("lbldoppelpunkt").vw.getTop() + views.get("lbldoppelpunkt").vw.getHeight() + 1d/100*height));
  views.get("thbuchung").vw.setLeft(0);
  views.get("thbuchung").vw.setWidth(views.get("panel1").vw.getWidth());
  views.get("thbuchung").vw.setHeight((int)((views.get("ibtnexit").vw.getTop() - views.get("lbldoppelpunkt").vw.getHeight()) - 3d/100*height));
}
public static void  LS_480x320_1(anywheresoftware.b4a.BA ba , android.view.View parent ,anywheresoftware.b4a.keywords.LayoutValues lv,java.util.Map props
                                ,java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views
						        ,int width ,int height ,float scale) throws Exception
{
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
  anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
  views.get("thbuchung").vw.setHeight(views.get("panel1").vw.getHeight());
  // thbuchung takes the right two-thirds of panel1; for a 480-wide panel1, its width is 320 and
  // its left is 160.
  views.get("thbuchung").vw.setLeft((int)((views.get("panel1").vw.getWidth()) - views.get("panel1").vw.getWidth()/1.5));
  views.get("thbuchung").vw.setWidth((int)(views.get("panel1").vw.getWidth()/1.5));
  views.get("lbltp1").vw.setLeft((int)(2d/100*width));
  views.get("lbltp1").vw.setTop((int)(2d/100*height));
  // Left-column views are as wide as the remaining third minus 4% of the width, e.g. 160 - 19.2,
  // which truncates to 140 for width 480. Each row is panel1's height divided by 6 in integer
  // arithmetic.
  views.get("lbltp1").vw.setWidth((int)((views.get("panel1").vw.getWidth() - views.get("panel1").vw.getWidth()/1.5) - (4d/100*width)));
  views.get("lbltp1").vw.setHeight(views.get("panel1").vw.getHeight()/6);
  views.get("lbldoppelpunkt").vw.setWidth((int)(10d/100*width));
  views.get("lbldoppelpunkt").vw.setLeft((int)(((views.get("panel1").vw.getWidth() - views.get("panel1").vw.getWidth()/1.5) - views.get("lbldoppelpunkt").vw.getWidth())/2));
  views.get("lbldoppelpunkt").vw.setHeight(views.get("panel1").vw.getHeight()/6);
  // lbldoppelpunkt and then btntp2 stack directly under the row above them, so lbltp1 must be
  // placed first.
  views.get("lbldoppelpunkt").vw.setTop(views.get("lbltp1").vw.getTop() + views.get("lbltp1").vw.getHeight());
  views.get("btntp2").vw.setLeft((int)(2d/100*width));
  views.get("btntp2").vw.setTop(views.get("lbldoppelpunkt").vw.getTop() + views.get("lbldoppelpunkt").vw.getHeight());
  views.get("btntp2").vw.setWidth((int)((views.get("panel1").vw.getWidth() - views.get("panel1").vw.getWidth()/1.5) - (4d/100*width)));
  views.get("btntp2").vw.setHeight(views.get("panel1").vw.getHeight()/6);
  // ibtnok's height is set before its top, which sits 2% of the height above panel1's bottom;
  // ibtnexit is then placed one row plus another 2% above ibtnok.
  views.get("ibtnok").vw.setHeight(views.get("panel1").vw.getHeight()/6);
  views.get("ibtnok").vw.setTop((int)((views.get("panel1").vw.getHeight() - views.get("ibtnok").vw.getHeight()) - 2d/100*height));
  views.get("ibtnok").vw.setLeft((int)(2d/100*width));
  views.get("ibtnok").vw.setWidth((int)((views.get("panel1").vw.getWidth() - views.get("panel1").vw.getWidth()/1.5) - (4d/100*width)));
  views.get("ibtnexit").vw.setHeight(views.get("panel1").vw.getHeight()/6);
  views.get("ibtnexit").vw.setTop((int)((views.get("ibtnok").vw.getTop() - views.get("ibtnexit").vw.getHeight()) - 2d/100*height));
  views.get("ibtnexit").vw.setLeft((int)(2d/100*width));
  views.get("ibtnexit").vw.setWidth((int)((views.get("panel1").vw.getWidth() - views.get("panel1").vw.getWidth()/1.5) - (4d/100*width)));
}
public static void  LS_general(anywheresoftware.b4a.BA ba , android.view.View parent ,anywheresoftware.b4a.keywords.LayoutValues lv,java.util.Map props
                                ,java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views
						        ,int width ,int height ,float scale) throws Exception
{
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
  anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
