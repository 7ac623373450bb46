/*
 * Text element built from an ML Kit zzuz or from plain values, with children mapped from
 * zzuz.zze().
 */
package app.ocr;

import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzuz;

import java.util.List;

public final class TextSymbolElement extends cg.a_2 {
    public final List children;

    public TextSymbolElement(zzuz zzuzVar) {
        // The zzuz accessors are read in the order zzc, zza, zzd, zzb to match cg.a_2's parameter
        // order.
        super(zzuzVar.zzc(), zzuzVar.zza(), zzuzVar.zzd(), zzuzVar.zzb());
        this.children = zzbu.zza(zzuzVar.zze(), new ed.b_2(18));
    }

    public TextSymbolElement(String str, Rect rect, List list, String str2, List list2) {
        super(str, rect, list, str2);
        this.children = list2;
    }
}
