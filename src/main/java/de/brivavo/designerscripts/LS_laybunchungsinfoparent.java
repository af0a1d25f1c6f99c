package de.brivavo.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_laybunchungsinfoparent {

public static void LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View parent,
		anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map prefix, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props,
		int View_Width, int View_Height, float ApplicationScale) throws Exception {
LayoutBuilder.setScaleRate(0.3);

		props.get("btndatum").vw.setLeft((int)(View_Width*0.05));
		props.get("btndatum").vw.setWidth((int)(View_Width*0.4));
		props.get("btnzeit").vw.setLeft((int)(View_Width*0.55));
		props.get("btnzeit").vw.setWidth((int)(View_Width*0.4));
		props.get("hsvphoto").vw.setLeft((int)(View_Width*0.05));
		props.get("hsvphoto").vw.setWidth((int)(View_Width*0.9));
		props.get("hsvphoto").vw.setHeight((int)(View_Height*0.2));
		// This must follow the line above, because it reads hsvphoto's new height. With
		// View_Height 480, hsvphoto is 96 px tall, so the top is hsvphoto's top + 96 + 9.6,
		// truncated.
		props.get("scrollview1").vw.setTop((int)(props.get("hsvphoto").vw.getTop()+props.get("hsvphoto").vw.getHeight()+0.02*View_Height));
		// This fills down to 5% above panelinfo's bottom. The result goes negative if hsvphoto
		// ends lower than that.
		props.get("scrollview1").vw.setHeight((int)(props.get("panelinfo").vw.getHeight()-(props.get("hsvphoto").vw.getTop()+props.get("hsvphoto").vw.getHeight()+0.02*View_Height)-0.05*View_Height));


}
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View parent,
		anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map prefix, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props,
		int View_Width, int View_Height, float ApplicationScale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(props);

		// This centres panelinfo horizontally. getWidth()/2 is integer division, so an odd width
		// loses half a pixel.
		props.get("panelinfo").vw.setLeft((int)(View_Width*0.5-props.get("panelinfo").vw.getWidth()/2));
		props.get("btndatum").vw.setWidth((int)(props.get("panelinfo").vw.getWidth()/2.0-20.0*ApplicationScale));
		props.get("btnzeit").vw.setWidth((int)(props.get("panelinfo").vw.getWidth()/2.0-20.0*ApplicationScale));


}
}
