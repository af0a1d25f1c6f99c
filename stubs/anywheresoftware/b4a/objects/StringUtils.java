// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.util.Base64;
import android.widget.TextView;

/** Base64 coding and measuring of wrapped text. */
public class StringUtils {
	public String EncodeBase64(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/** Height in pixels that text takes in the label, wrapped to the label's inner width. */
	public int MeasureMultilineTextHeight(TextView textView, CharSequence text) {
		int width = ViewWrapper.sizeOf(textView, true) - textView.getPaddingLeft() - textView.getPaddingRight();
		StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), Math.max(1, width))
				.setAlignment(Layout.Alignment.ALIGN_NORMAL)
				.setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
				.setIncludePad(textView.getIncludeFontPadding()).build();
		return layout.getHeight();
	}
}
