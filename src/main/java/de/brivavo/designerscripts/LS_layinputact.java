package de.brivavo.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_layinputact {

public static void LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View parent,
		anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map prefix, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props,
		int View_Width, int View_Height, float ApplicationScale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
// scaleAll runs first, so every view set explicitly below loses its scaled value.
LayoutBuilder.scaleAll(props);

		// panel1 covers the whole view.
		props.get("panel1").vw.setLeft((int)(0));
		props.get("panel1").vw.setTop((int)(0));
		props.get("panel1").vw.setWidth((int)(View_Width*1.0));
		props.get("panel1").vw.setHeight((int)(View_Height*1.0));
		props.get("fledshorturl").vw.setTop((int)(View_Height*0.1));
		props.get("fledshorturl").vw.setLeft((int)(View_Width*0.1));
		props.get("fledshorturl").vw.setWidth((int)(View_Width*0.8));
		props.get("fledshorturl").vw.setHeight((int)(View_Height*0.15));
		// lblinfo takes exactly the same rectangle as fledshorturl, so the two overlap.
		props.get("lblinfo").vw.setTop((int)(View_Height*0.1));
		props.get("lblinfo").vw.setLeft((int)(View_Width*0.1));
		props.get("lblinfo").vw.setWidth((int)(View_Width*0.8));
		props.get("lblinfo").vw.setHeight((int)(View_Height*0.15));
		// panel2 spans 8–92% by 8–27%. That frames the 10–90% by 10–25% field with a 2% margin on
		// each side.
		props.get("panel2").vw.setTop((int)(View_Height*0.08));
		props.get("panel2").vw.setLeft((int)(View_Width*0.08));
		props.get("panel2").vw.setWidth((int)(View_Width*0.84));
		props.get("panel2").vw.setHeight((int)(View_Height*0.19));
		// Exit (10–40%) and OK (60–90%) share a top and mirror each other around the centre.
		props.get("ibtnexit").vw.setTop((int)(View_Height*0.4));
		props.get("ibtnexit").vw.setLeft((int)(View_Width*0.1));
		props.get("ibtnexit").vw.setWidth((int)(View_Width*0.3));
		props.get("ibtnexit").vw.setHeight((int)(View_Height*0.15));
		props.get("ibtnok").vw.setTop((int)(View_Height*0.4));
		props.get("ibtnok").vw.setLeft((int)(View_Width*0.6));
		props.get("ibtnok").vw.setWidth((int)(View_Width*0.3));
		props.get("ibtnok").vw.setHeight((int)(View_Height*0.15));


}
public static void LS_480x320_1 (anywheresoftware.b4a.BA ba, android.view.View parent,
		anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map prefix, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props,
		int View_Width, int View_Height, float ApplicationScale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);

		props.get("panel1").vw.setLeft((int)(0));
		props.get("panel1").vw.setTop((int)(0));
		props.get("panel1").vw.setWidth((int)(View_Width*1.0));
		props.get("panel1").vw.setHeight((int)(View_Height*1.0));
		props.get("fledshorturl").vw.setTop((int)(View_Height*0.1));
		props.get("fledshorturl").vw.setLeft((int)(View_Width*0.1));
		props.get("fledshorturl").vw.setWidth((int)(View_Width*0.8));
		props.get("fledshorturl").vw.setHeight((int)(View_Height*0.3));
		props.get("lblinfo").vw.setTop((int)(View_Height*0.1));
		props.get("lblinfo").vw.setLeft((int)(View_Width*0.1));
		props.get("lblinfo").vw.setWidth((int)(View_Width*0.8));
		props.get("lblinfo").vw.setHeight((int)(View_Height*0.3));
		// In landscape panel2 spans 8–42% in height and frames the 10–40% field with the same 2%
		// margin.
		props.get("panel2").vw.setTop((int)(View_Height*0.08));
		props.get("panel2").vw.setLeft((int)(View_Width*0.08));
		props.get("panel2").vw.setWidth((int)(View_Width*0.84));
		props.get("panel2").vw.setHeight((int)(View_Height*0.34));
		// Exit (10–35%) and OK (65–90%) stay mirrored around the centre.
		props.get("ibtnexit").vw.setTop((int)(View_Height*0.55));
		props.get("ibtnexit").vw.setLeft((int)(View_Width*0.1));
		props.get("ibtnexit").vw.setWidth((int)(View_Width*0.25));
		props.get("ibtnexit").vw.setHeight((int)(View_Height*0.2));
		props.get("ibtnok").vw.setTop((int)(View_Height*0.55));
		props.get("ibtnok").vw.setLeft((int)(View_Width*0.65));
		props.get("ibtnok").vw.setWidth((int)(View_Width*0.25));
		props.get("ibtnok").vw.setHeight((int)(View_Height*0.2));


}
}
