/*
 * Text element built either from an ML Kit zzvb or from plain values. Only the zzvb constructor
 * fills children, by mapping zzg().
 */
package app.ocr;

import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvb;

import java.util.ArrayList;
import java.util.List;

public final class TextElement extends cg.a_2 {
    public List children;

    public TextElement(zzvb zzvbVar) {
        super(zzvbVar.zze(), zzvbVar.zzc(), zzvbVar.zzf(), zzvbVar.zzd());
        zzvbVar.zzb();
        zzvbVar.zza();
        List zzg = zzvbVar.zzg();
        // A null zzg() is replaced by an empty list before mapping, so this constructor never
        // leaves children null.
        this.children = zzbu.zza(zzg == null ? new ArrayList<>() : zzg, new bc.e_2(18));
    }

    /**
     * This constructor leaves children null; callers must check before iterating.
     */
    public TextElement(String str, Rect rect, List list, String str2) {
        super(str, rect, list, str2);
    }
}
