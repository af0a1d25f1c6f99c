package de.brivavo.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_laycamera {

public static void LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View parent,
		anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map prefix, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props,
		int View_Width, int View_Height, float ApplicationScale) throws Exception {
LayoutBuilder.setScaleRate(0.3);

		props.get("btnchangecamera").vw.setTop((int)(View_Height*0.05));
		props.get("btnchangecamera").vw.setLeft((int)(View_Width*0.8));
		// Both sides come from View_Width, so the button stays square. With 320 it is 48x48.
		props.get("btnchangecamera").vw.setHeight((int)(View_Width*0.15));
		props.get("btnchangecamera").vw.setWidth((int)(View_Width*0.15));
		props.get("btnflash").vw.setTop((int)(View_Height*0.05));
		props.get("btnflash").vw.setLeft((int)(View_Width*0.6));
		props.get("btnflash").vw.setHeight((int)(View_Width*0.15));
		props.get("btnflash").vw.setWidth((int)(View_Width*0.15));
		props.get("sbzoom").vw.setTop((int)(View_Height*0.7));
		props.get("sbzoom").vw.setLeft((int)(View_Width*0.02));
		props.get("sbzoom").vw.setWidth((int)(View_Width*0.96));
		props.get("sbzoom").vw.setHeight((int)(View_Height*0.1));
		// This must come after sbzoom's top and height are set. With View_Height 480: 336 + 48 +
		// 14.4 gives 398.
		props.get("btntakephoto").vw.setTop((int)(props.get("sbzoom").vw.getTop()+props.get("sbzoom").vw.getHeight()+0.03*View_Height));
		props.get("btntakephoto").vw.setWidth((int)(View_Width*0.2));
		props.get("btntakephoto").vw.setHeight((int)(View_Width*0.2));
		// This centres the button, so the width must be set first. With View_Width 320: width 64,
		// left 160 - 32 = 128.
		props.get("btntakephoto").vw.setLeft((int)(View_Width*0.5-props.get("btntakephoto").vw.getWidth()/2));


}
public static void LS_480x320_1 (anywheresoftware.b4a.BA ba, android.view.View parent,
		anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map prefix, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props,
		int View_Width, int View_Height, float ApplicationScale) throws Exception {
LayoutBuilder.setScaleRate(0.3);

		props.get("btnchangecamera").vw.setTop((int)(View_Height*0.05));
		props.get("btnchangecamera").vw.setLeft((int)(View_Width*0.05));
		// Both sides come from View_Width here too, so the button stays square. With 480 it is
		// 48x48.
		props.get("btnchangecamera").vw.setHeight((int)(View_Width*0.1));
		props.get("btnchangecamera").vw.setWidth((int)(View_Width*0.1));
		props.get("btnflash").vw.setTop((int)(View_Height*0.25));
		props.get("btnflash").vw.setLeft((int)(View_Width*0.05));
		props.get("btnflash").vw.setHeight((int)(View_Width*0.1));
		props.get("btnflash").vw.setWidth((int)(View_Width*0.1));
		props.get("sbzoom").vw.setTop((int)(View_Height*0.8));
		props.get("sbzoom").vw.setLeft((int)(View_Width*0.05));
		props.get("sbzoom").vw.setWidth((int)(View_Width*0.9));
		props.get("sbzoom").vw.setHeight((int)(View_Height*0.15));
		props.get("btntakephoto").vw.setWidth((int)(View_Width*0.15));
		props.get("btntakephoto").vw.setHeight((int)(View_Width*0.15));
		props.get("btntakephoto").vw.setLeft((int)(View_Width*0.8));
		// This centres the button vertically, so the height must be set first. With 480x320:
		// height 72, top 160 - 36 = 124.
		props.get("btntakephoto").vw.setTop((int)(View_Height*0.5-props.get("btntakephoto").vw.getHeight()/2));


}
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View parent,
		anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map prefix, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props,
		int View_Width, int View_Height, float ApplicationScale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
// No per-view rules follow, so views keep only their scaled designer positions.
LayoutBuilder.scaleAll(props);


}
}
