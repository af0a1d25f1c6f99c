package de.brivavo.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_settings
{
    //
    // Methode zum Erstellen des Layouts
    //
    public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
    {
        // The rate must be set before scaleAll below, which scales every view using it.
        LayoutBuilder.setScaleRate(0.3d);

        LayoutBuilder.scaleAll(views); // Main method for scaling; This has to be called after all other changes
    }
}
