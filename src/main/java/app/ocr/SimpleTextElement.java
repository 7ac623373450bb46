/*
 * Text element without children that passes its four arguments unchanged to cg.a_2.
 */
package app.ocr;

import android.graphics.Rect;

import java.util.List;

public final class SimpleTextElement extends cg.a_2 {
    public SimpleTextElement(String str, Rect rect, List list, String str2) {
        super(str, rect, list, str2);
    }
}
