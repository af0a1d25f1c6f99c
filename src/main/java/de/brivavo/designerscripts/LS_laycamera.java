/*
 * Lays out four views (btnchangecamera, btnflash, sbzoom, btntakephoto) as fractions of the
 * parent's width and height, looking each one up by name. The two sized methods place the same
 * views differently: one stacks btntakephoto under the zoom bar and centres it across, the other
 * puts it on the right and centres it down the height. LS_general only sets the scale rate and
 * calls scaleAll. A name missing from views makes get return null, and the chained call then
 * throws.
 */
package de.brivavo.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_laycamera {

public static void LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View parent,
		anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);

		// btnflash sits at 0.6 of width and btnchangecamera at 0.8; with width 320 they start at
		// 192 and 256, each 48 wide, leaving a 16 px gap between them.
		views.get("btnchangecamera").vw.setTop((int)(height*0.05));
		views.get("btnchangecamera").vw.setLeft((int)(width*0.8));
		// Both sides come from width, so the button stays square. With 320 it is 48x48.
		views.get("btnchangecamera").vw.setHeight((int)(width*0.15));
		views.get("btnchangecamera").vw.setWidth((int)(width*0.15));
		views.get("btnflash").vw.setTop((int)(height*0.05));
		views.get("btnflash").vw.setLeft((int)(width*0.6));
		views.get("btnflash").vw.setHeight((int)(width*0.15));
		views.get("btnflash").vw.setWidth((int)(width*0.15));
		// The zoom bar spans 96 percent of the width with a 2 percent margin on each side; with
		// width 320, left is 6 and width is 307.
		views.get("sbzoom").vw.setTop((int)(height*0.7));
		views.get("sbzoom").vw.setLeft((int)(width*0.02));
		views.get("sbzoom").vw.setWidth((int)(width*0.96));
		views.get("sbzoom").vw.setHeight((int)(height*0.1));
		// This must come after sbzoom's top and height are set. With height 480: 336 + 48 +
		// 14.4 gives 398.
		views.get("btntakephoto").vw.setTop((int)(views.get("sbzoom").vw.getTop()+views.get("sbzoom").vw.getHeight()+0.03*height));
		views.get("btntakephoto").vw.setWidth((int)(width*0.2));
		views.get("btntakephoto").vw.setHeight((int)(width*0.2));
		// This centres the button, so the width must be set first. With width 320: width 64,
		// left 160 - 32 = 128.
		views.get("btntakephoto").vw.setLeft((int)(width*0.5-views.get("btntakephoto").vw.getWidth()/2));


}
public static void LS_480x320_1 (anywheresoftware.b4a.BA ba, android.view.View parent,
		anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);

		views.get("btnchangecamera").vw.setTop((int)(height*0.05));
		views.get("btnchangecamera").vw.setLeft((int)(width*0.05));
		// Both sides come from width here too, so the button stays square. With 480 it is
		// 48x48.
		views.get("btnchangecamera").vw.setHeight((int)(width*0.1));
		views.get("btnchangecamera").vw.setWidth((int)(width*0.1));
		// btnflash starts at 0.25 of height, below btnchangecamera; with height 320 and width 480,
		// btnchangecamera covers 16 to 64 and btnflash starts at 80.
		views.get("btnflash").vw.setTop((int)(height*0.25));
		views.get("btnflash").vw.setLeft((int)(width*0.05));
		views.get("btnflash").vw.setHeight((int)(width*0.1));
		views.get("btnflash").vw.setWidth((int)(width*0.1));
		views.get("sbzoom").vw.setTop((int)(height*0.8));
		views.get("sbzoom").vw.setLeft((int)(width*0.05));
		views.get("sbzoom").vw.setWidth((int)(width*0.9));
		views.get("sbzoom").vw.setHeight((int)(height*0.15));
		// Width and height both come from width, so the button stays square, and they are set
		// before the top because the centring below reads the new height.
		views.get("btntakephoto").vw.setWidth((int)(width*0.15));
		views.get("btntakephoto").vw.setHeight((int)(width*0.15));
		views.get("btntakephoto").vw.setLeft((int)(width*0.8));
		// Centres the button down the height; with height 320 and width 480 it is 72 tall, so top
		// is 160 - 36 = 124.
		views.get("btntakephoto").vw.setTop((int)(height*0.5-views.get("btntakephoto").vw.getHeight()/2));


}
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View parent,
		anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) throws Exception {
// No view is positioned here; the rate and scaleAll are the only steps.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);


}
}
