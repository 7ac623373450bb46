/*
 * Text element with child elements. It is built either from an ML Kit zzvd or from plain values.
 * The zzvd path passes four of its fields to cg.a_2 and maps zzvd.zzg() into children.
 */
package app.ocr;

import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvd;

import java.util.List;

public final class TextBlockElement extends cg.a_2 {
    public final List children;

    public TextBlockElement(zzvd zzvdVar) {
        super(zzvdVar.zze(), zzvdVar.zzc(), zzvdVar.zzf(), zzvdVar.zzd());
        // zzbu.zza converts each entry of zzg() with cd.a_2(18), giving a new list of child
        // elements.
        this.children = zzbu.zza(zzvdVar.zzg(), new cd.a_2(18));
    }

    public TextBlockElement(String str, Rect rect, List list, String str2, List list2) {
        super(str, rect, list, str2);
        this.children = list2;
    }
}
