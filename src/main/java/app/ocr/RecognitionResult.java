/*
 * Holds the full text of an ML Kit text-recognition result. The text comes either from zzvf.zza()
 * or from the string passed in.
 */
package app.ocr;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbk;
import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvf;

import java.util.ArrayList;

public final class RecognitionResult {
    public final String text;

    public RecognitionResult(zzvf zzvfVar) {
        ArrayList arrayList = new ArrayList<>();
        this.text = zzvfVar.zza();
        arrayList.addAll(zzbu.zza(zzvfVar.zzb(), new lh.c_2(17)));
    }

    public RecognitionResult(String str, zzbk zzbkVar) {
        ArrayList arrayList = new ArrayList<>();
        arrayList.addAll(zzbkVar);
        this.text = str;
    }
}
