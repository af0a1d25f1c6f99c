/*
 * Sets the frames of six views. panel1 fills the parent, fledshorturl and lblinfo share one box,
 * panel2 is a slightly larger box around it, and ibtnexit and ibtnok sit side by side below it.
 * Both methods call scaleAll first and then use the same steps with different fractions, and the
 * 480x320 one gives the boxes and buttons more of the height. No assignment reads another view, so
 * the order within a method does not change the result.
 */
package de.brivavo.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_layinputact {

public static void LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View parent,
		anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

		// panel1 is put at the origin with the full size, because width*1.0 cast to int is just
		// width.
		views.get("panel1").vw.setLeft((int)(0));
		views.get("panel1").vw.setTop((int)(0));
		views.get("panel1").vw.setWidth((int)(width*1.0));
		views.get("panel1").vw.setHeight((int)(height*1.0));
		views.get("fledshorturl").vw.setTop((int)(height*0.1));
		views.get("fledshorturl").vw.setLeft((int)(width*0.1));
		views.get("fledshorturl").vw.setWidth((int)(width*0.8));
		views.get("fledshorturl").vw.setHeight((int)(height*0.15));
		// lblinfo takes exactly the rectangle of fledshorturl, so the two overlap; with 320x480
		// that is left 32, top 48, 256 by 72.
		views.get("lblinfo").vw.setTop((int)(height*0.1));
		views.get("lblinfo").vw.setLeft((int)(width*0.1));
		views.get("lblinfo").vw.setWidth((int)(width*0.8));
		views.get("lblinfo").vw.setHeight((int)(height*0.15));
		// panel2 reaches 2 percent beyond that box on every side, so 0.84 = 0.8 + 2*0.02 and 0.19
		// = 0.15 + 0.04; with 320x480 that is left 25, top 38, 268 by 91.
		views.get("panel2").vw.setTop((int)(height*0.08));
		views.get("panel2").vw.setLeft((int)(width*0.08));
		views.get("panel2").vw.setWidth((int)(width*0.84));
		views.get("panel2").vw.setHeight((int)(height*0.19));
		views.get("ibtnexit").vw.setTop((int)(height*0.4));
		views.get("ibtnexit").vw.setLeft((int)(width*0.1));
		views.get("ibtnexit").vw.setWidth((int)(width*0.3));
		views.get("ibtnexit").vw.setHeight((int)(height*0.15));
		// The buttons are mirrored, 0.3 wide at 0.1 and 0.6, with a gap of 0.2 between them; with
		// width 320 they cover 32 to 128 and 192 to 288.
		views.get("ibtnok").vw.setTop((int)(height*0.4));
		views.get("ibtnok").vw.setLeft((int)(width*0.6));
		views.get("ibtnok").vw.setWidth((int)(width*0.3));
		views.get("ibtnok").vw.setHeight((int)(height*0.15));


}
public static void LS_480x320_1 (anywheresoftware.b4a.BA ba, android.view.View parent,
		anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

		views.get("panel1").vw.setLeft((int)(0));
		views.get("panel1").vw.setTop((int)(0));
		views.get("panel1").vw.setWidth((int)(width*1.0));
		views.get("panel1").vw.setHeight((int)(height*1.0));
		views.get("fledshorturl").vw.setTop((int)(height*0.1));
		views.get("fledshorturl").vw.setLeft((int)(width*0.1));
		views.get("fledshorturl").vw.setWidth((int)(width*0.8));
		views.get("fledshorturl").vw.setHeight((int)(height*0.3));
		views.get("lblinfo").vw.setTop((int)(height*0.1));
		views.get("lblinfo").vw.setLeft((int)(width*0.1));
		views.get("lblinfo").vw.setWidth((int)(width*0.8));
		views.get("lblinfo").vw.setHeight((int)(height*0.3));
		// The same 2 percent frame holds here, 0.34 = 0.3 + 0.04; with height 320, top is 25 and
		// height is 108.
		views.get("panel2").vw.setTop((int)(height*0.08));
		views.get("panel2").vw.setLeft((int)(width*0.08));
		views.get("panel2").vw.setWidth((int)(width*0.84));
		views.get("panel2").vw.setHeight((int)(height*0.34));
		views.get("ibtnexit").vw.setTop((int)(height*0.55));
		views.get("ibtnexit").vw.setLeft((int)(width*0.1));
		views.get("ibtnexit").vw.setWidth((int)(width*0.25));
		views.get("ibtnexit").vw.setHeight((int)(height*0.2));
		// The buttons are 0.25 wide at 0.1 and 0.65; with 480x320 they cover 48 to 168 and 312 to
		// 432, and their top of 176 lies below panel2, which ends at 134.
		views.get("ibtnok").vw.setTop((int)(height*0.55));
		views.get("ibtnok").vw.setLeft((int)(width*0.65));
		views.get("ibtnok").vw.setWidth((int)(width*0.25));
		views.get("ibtnok").vw.setHeight((int)(height*0.2));


}
}
