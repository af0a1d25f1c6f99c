/*
 * Three layout methods place the named views of one screen. Each sets a fixed scale rate, scales
 * all views, then (in the first two) assigns positions and sizes as fractions of the given width
 * and height. Button heights come from the panel height left below the logo. Views are fetched
 * from the map by name, so every key used must be present. Statements run in order because later
 * views read the top and height already written to earlier ones.
 */
package de.brivavo.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_main {
/**
 * Stacks ibtnsync, ibtnbuchung and ibtnbalance in one column, each 80% of width starting at 10%,
 * 5% of height apart; ibtnsettp1 and ibtnsettings share a bottom row.
 */
public static void LS_320x480_1 (BA ba, View parent, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// The rate is set before scaleAll, and every explicit size below overwrites the scaled value for
// that property.
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
// Height follows width at a 3.973 ratio; a width of 318 gives 318 / 3.973 = 80.04, truncated to
// 80.
views.get("ivlogo").vw.setHeight((int) (((views.get("ivlogo").vw.getWidth())/3.973)));
views.get("lblversion").vw.setTop((int) (5));
// Right-aligns the label with a 5 px margin; panel width 320 and label width 60 give left 255.
views.get("lblversion").vw.setLeft((int) (views.get("panel1").vw.getWidth()-(views.get("lblversion").vw.getWidth()+5)));
// Reads the logo height set above, so this must follow the logo lines.
views.get("ibtnsync").vw.setTop((int) (views.get("ivlogo").vw.getTop()+views.get("ivlogo").vw.getHeight()+(height*0.05d)));
views.get("ibtnsync").vw.setLeft((int) (width*0.1d));
views.get("ibtnsync").vw.setWidth((int) (width*0.8d));
// A quarter of the panel height left below the logo, minus 8% of height. For example, panel
// 480, logo 80 and height 480 give 100 - 38.4 = 61.6, truncated to 61.
views.get("ibtnsync").vw.setHeight((int) (((views.get("panel1").vw.getHeight()-views.get("ivlogo").vw.getHeight())/(double)4)-(height*0.08d)));
// Places the label directly above the button, so ibtnsync's top must already be final.
views.get("lblsyncdate").vw.setTop((int) (views.get("ibtnsync").vw.getTop()-views.get("lblsyncdate").vw.getHeight()));
views.get("lblsyncdate").vw.setLeft(views.get("ibtnsync").vw.getLeft());
views.get("lblsyncdate").vw.setWidth((int) (views.get("ibtnsync").vw.getWidth()-width*0.01d));
views.get("ibtnbuchung").vw.setTop((int) (views.get("ibtnsync").vw.getTop()+views.get("ibtnsync").vw.getHeight()+(height*0.05d)));
views.get("ibtnbuchung").vw.setLeft((int) (width*0.1d));
views.get("ibtnbuchung").vw.setWidth((int) (width*0.8d));
views.get("ibtnbuchung").vw.setHeight((int) (((views.get("panel1").vw.getHeight()-views.get("ivlogo").vw.getHeight())/(double)4)-(height*0.08d)));
views.get("ibtnsettp1").vw.setLeft((int) (width*0.1d));
views.get("ibtnsettp1").vw.setWidth((int) (width*0.52d));
views.get("ibtnsettp1").vw.setHeight((int) (((views.get("panel1").vw.getHeight()-views.get("ivlogo").vw.getHeight())/(double)4)-(height*0.08d)));
// Anchors the row to the panel bottom with a gap of 5% of height.
views.get("ibtnsettp1").vw.setTop((int) (views.get("panel1").vw.getHeight()-views.get("ibtnsettp1").vw.getHeight()-(height*0.05d)));
views.get("ibtnsettings").vw.setLeft((int) (width*0.68d));
views.get("ibtnsettings").vw.setWidth((int) (width*0.22d));
views.get("ibtnsettings").vw.setHeight((int) (((views.get("panel1").vw.getHeight()-views.get("ivlogo").vw.getHeight())/(double)4)-(height*0.08d)));
// Uses ibtnsettp1's height, which equals this view's own, so both bottom-row buttons share one
// top.
views.get("ibtnsettings").vw.setTop((int) (views.get("panel1").vw.getHeight()-views.get("ibtnsettp1").vw.getHeight()-(height*0.05d)));
views.get("ibtnbalance").vw.setLeft((int) (width*0.1d));
views.get("ibtnbalance").vw.setWidth((int) (width*0.8d));
views.get("ibtnbalance").vw.setHeight((int) (((views.get("panel1").vw.getHeight()-views.get("ivlogo").vw.getHeight())/(double)4)-(height*0.08d)));
views.get("ibtnbalance").vw.setTop((int) (views.get("ibtnbuchung").vw.getTop()+views.get("ibtnbuchung").vw.getHeight()+(height*0.05d)));
}
/**
 * Builds a two-column grid below the logo: left column at 4% of width, right column at 52%, each
 * 42% wide, two rows with 4% of height between them.
 */
public static void LS_480x320_1 (BA ba, View parent, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
views.get("ivlogo").vw.setTop((int) (0.02d*height));
views.get("ivlogo").vw.setHeight((int) (((views.get("ivlogo").vw.getWidth())/3.973)));
views.get("lblversion").vw.setTop((int) (5));
views.get("lblversion").vw.setLeft((int) (views.get("panel1").vw.getWidth()-(views.get("lblversion").vw.getWidth()+5)));
views.get("ibtnsync").vw.setTop((int) (views.get("ivlogo").vw.getTop()+views.get("ivlogo").vw.getHeight()+(0.02d*height)));
views.get("ibtnsync").vw.setLeft((int) (width*0.04d));
views.get("ibtnsync").vw.setWidth((int) (width*0.5d-width*0.08d));
// Half the height left after the logo bottom and a margin of 8% of width. Panel 320, logo top 6
// and height 80, width 480 give (320 - 38.4 - 86) / 2 = 97.8, truncated to 97.
views.get("ibtnsync").vw.setHeight((int) ((views.get("panel1").vw.getHeight()-width*0.08d-(views.get("ivlogo").vw.getTop()+views.get("ivlogo").vw.getHeight()))/(double)2));
views.get("lblsyncdate").vw.setTop((int) (views.get("ibtnsync").vw.getTop()-views.get("lblsyncdate").vw.getHeight()));
views.get("lblsyncdate").vw.setLeft(views.get("ibtnsync").vw.getLeft());
views.get("lblsyncdate").vw.setWidth((int) (views.get("ibtnsync").vw.getWidth()-width*0.01d));
views.get("ibtnsettp1").vw.setTop((int) (views.get("ibtnsync").vw.getTop()+views.get("ibtnsync").vw.getHeight()+(0.04d*height)));
views.get("ibtnsettp1").vw.setLeft((int) (width*0.04d));
views.get("ibtnsettp1").vw.setWidth((int) (width*0.5d-width*0.08d));
views.get("ibtnsettp1").vw.setHeight((int) ((views.get("panel1").vw.getHeight()-width*0.08d-(views.get("ivlogo").vw.getTop()+views.get("ivlogo").vw.getHeight()))/(double)2));
views.get("ibtnbuchung").vw.setTop((int) (views.get("ivlogo").vw.getTop()+views.get("ivlogo").vw.getHeight()+(0.02d*height)));
views.get("ibtnbuchung").vw.setLeft((int) (width*0.5d+width*0.02d));
views.get("ibtnbuchung").vw.setWidth((int) (width*0.5d-width*0.08d));
views.get("ibtnbuchung").vw.setHeight((int) ((views.get("panel1").vw.getHeight()-width*0.08d-(views.get("ivlogo").vw.getTop()+views.get("ivlogo").vw.getHeight()))/(double)2));
views.get("ibtnbalance").vw.setTop((int) (views.get("ibtnsync").vw.getTop()+views.get("ibtnsync").vw.getHeight()+(0.04d*height)));
views.get("ibtnbalance").vw.setLeft((int) (width*0.5d+width*0.02d));
// ibtnbalance and ibtnsettings split the right column's second row, each (50% - 12%) / 2 = 19% of
// width.
views.get("ibtnbalance").vw.setWidth((int) ((width*0.5d-width*0.12d)/(double)2));
views.get("ibtnbalance").vw.setHeight((int) ((views.get("panel1").vw.getHeight()-width*0.08d-(views.get("ivlogo").vw.getTop()+views.get("ivlogo").vw.getHeight()))/(double)2));
views.get("ibtnsettings").vw.setTop((int) (views.get("ibtnsync").vw.getTop()+views.get("ibtnsync").vw.getHeight()+(0.04d*height)));
views.get("ibtnsettings").vw.setHeight((int) ((views.get("panel1").vw.getHeight()-width*0.08d-(views.get("ivlogo").vw.getTop()+views.get("ivlogo").vw.getHeight()))/(double)2));
views.get("ibtnsettings").vw.setWidth((int) ((width*0.5d-width*0.12d)/(double)2));
// Offset is 52% plus a quarter of 46%, twice, giving 75% of width. At width 480 that is 249.6 +
// 110.4 = 360, past ibtnbalance's right edge near 340.
views.get("ibtnsettings").vw.setLeft((int) (width*0.5d+width*0.02d+(width*0.5d-width*0.04d)/(double)4*2));
}
/**
 * Only applies the shared scaling; no view gets an explicit position here.
 */
public static void LS_general (BA ba, View parent, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
}
}
