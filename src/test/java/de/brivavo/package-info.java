/** The app's tests draw for real (signature pad, photos, screenshots). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package de.brivavo;

import org.robolectric.annotation.GraphicsMode;
