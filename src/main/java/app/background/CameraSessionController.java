/*
 * Bundles unrelated helpers behind one flag, active, and one untyped target whose runtime type the
 * chosen constructor fixes: a synchronized list of futures, a zoom Range, a Context, a language
 * value, a HashMap or an l4.e_2. Each method casts target to the type it needs, so it is meant
 * only for instances from its matching constructor, and active means something different in each
 * role.
 */
package app.background;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;
import android.util.Range;

import com.nordedex.congo.R;
import com.google.android.gms.internal.mlkit_vision_text_common.zzot;
import com.google.android.gms.internal.mlkit_vision_text_common.zzou;
import com.google.android.gms.internal.mlkit_vision_text_common.zzow;
import com.google.android.gms.internal.mlkit_vision_text_common.zzru;
import com.google.android.gms.internal.mlkit_vision_text_common.zztr;
import com.google.android.gms.internal.mlkit_vision_text_common.zzub;
import com.google.android.gms.internal.mlkit_vision_text_common.zzuf;
import com.journeyapps.barcodescanner.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import u.a1_2;

public final class CameraSessionController implements zzub, a1_2 {
    public boolean active;
    public final Object target;

    /**
     * Always writes a zoom ratio of 1.0; CONTROL_SETTINGS_OVERRIDE is only set when active and on
     * API 34 or later, where that key exists.
     */
    @Override
    public void g(a0.h_2 builder) {
        builder.f(CaptureRequest.CONTROL_ZOOM_RATIO, Float.valueOf(1.0f));
        if (this.active && Build.VERSION.SDK_INT >= 34) {
            builder.f(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, 1);
        }
    }

    @Override
    public void h() {
    }

    /**
     * d and c return the lower and upper bounds of the Range held in target, as read by the
     * characteristics constructor.
     */
    @Override
    public float d() {
        return ((Float) ((Range) this.target).getLower()).floatValue();
    }

    @Override
    public float c() {
        return ((Float) ((Range) this.target).getUpper()).floatValue();
    }

    public boolean isActive() {
        return this.active;
    }

    @Override
    public void a(TotalCaptureResult totalCaptureResult) {
    }

    /**
     * Inactive: the caller's callback comes back untouched and nothing is tracked. Active: the
     * future in a new u.g_2's field b joins the shared list, where cancelAll and
     * buildMonitorFuture see it, and the returned u.x_2 lists the new listener before the caller's
     * callback.
     */
    public CameraCaptureSession.CaptureCallback wrapCallback(CameraCaptureSession.CaptureCallback captureCallback) {
        if (!this.active) {
            return captureCallback;
        }
        u.g_2 listener = new u.g_2(3);
        pc.d_2 future = (pc.d_2) listener.b;
        ((List) this.target).add(future);
        Log.d("RequestMonitor", "RequestListener " + listener + " monitoring " + this);
        future.addListener(new a5.n_2(this, listener, future, 20), ej.l_2.t());
        return new u.x_2(Arrays.asList(listener, captureCallback));
    }

    public CameraSessionController(boolean z) {
        this.target = Collections.synchronizedList(new ArrayList());
        this.active = z;
    }

    public final void cancelAll() {
        // Cancels a snapshot taken here, so the loop never walks the shared list itself; futures
        // added meanwhile are not cancelled, and a null entry throws NullPointerException.
        LinkedList pending = new LinkedList((List) this.target);
        while (!pending.isEmpty()) {
            pc.d_2 future = (pc.d_2) pending.poll();
            Objects.requireNonNull(future);
            future.cancel(true);
        }
    }

    public final pc.d_2 buildMonitorFuture() {
        List list = (List) this.target;
        // With no tracked futures g0.j.c is returned at once; otherwise only the futures present
        // now are copied, so later ones from wrapCallback are left out.
        if (list.isEmpty()) {
            return g0.j.c;
        }
        ArrayList copy = new ArrayList(list);
        g0.l_2 collector = new g0.l_2(new ArrayList(copy), false, ej.l_2.t());
        h8.w_2 callback = new h8.w_2(21);
        f0.a_2 executor = ej.l_2.t();
        return g0.h_2.d(g0.h_2.f(collector, new a0.f_2(callback, 27), executor));
    }

    public CameraSessionController(boolean z, Object value) {
        this.active = z;
        this.target = value;
    }

    /**
     * Same effect as the (boolean, Object) constructor; only the parameter order differs.
     */
    public CameraSessionController(Object value, boolean z) {
        this.target = value;
        this.active = z;
    }

    /**
     * Rejects null text, a negative count or a count past text.length(); otherwise scans the first
     * count characters up to the first strong one, and without an l4.e_2 the flag is returned
     * directly.
     */
    public final boolean isRtl(int count, CharSequence text) {
        if (text == null || count < 0 || text.length() - count < 0) {
            throw new IllegalArgumentException();
        }
        l4.e_2 algorithm = (l4.e_2) this.target;
        if (algorithm == null) {
            return isActive();
        }
        // 0: right-to-left, 1: left-to-right, 2: no strong character found yet
        int state = 2;
        // Example: for text "123abc" with count 6, the digits leave state at 2 and 'a' sets it to
        // 1, so the result is false; with count 3 no strong character is met and the flag is
        // returned.
        for (int index = 0; state == 2 && index < count; index++) {
            byte directionality = Character.getDirectionality(text.charAt(index));
            CameraSessionController defaultHeuristic = l4.f_2.a;
            if (directionality == 0) {
                state = 1;
            } else if (directionality != 1 && directionality != 2) {
                // Embedding and override marks also decide: Character codes 14 and 15 are the
                // left-to-right ones, 16 and 17 the right-to-left ones.
                state = switch (directionality) {
                    case 14, 15 -> 1;
                    case 16, 17 -> 0;
                    default -> 2;
                };
            } else {
                state = 0;
            }
        }
        if (state != 0) {
            return state != 1 ? isActive() : false;
        }
        return true;
    }

    /**
     * Keeps the first entry registered for each key from entry.b(); a later entry with a key
     * already present does not overwrite it.
     */
    public void registerEntries(bh.k entry) {
        HashMap hashMap = (HashMap) this.target;
        for (String key : (Collection<String>) entry.b()) {
            if (!hashMap.containsKey(key)) {
                hashMap.put(key, entry);
            }
        }
    }

    public CameraSessionController(u.i_2 session, f0.j executor) {
        this.active = false;
        this.target = new dc.f_2(5);
    }

    public CameraSessionController(CaptureActivity captureActivity) {
        this.active = true;
        captureActivity.setVolumeControlStream(3);
        // Keeping the application context rather than the activity means playBeep holds no
        // reference to the activity.
        this.target = captureActivity.getApplicationContext();
    }

    /**
     * Zoom mode: target becomes the device's zoom ratio Range, and active ends true only on API 34
     * or later when the available settings overrides include 1, the value g later writes to
     * CONTROL_SETTINGS_OVERRIDE.
     */
    public CameraSessionController(v.i_2 characteristics) {
        boolean supported = false;
        this.active = false;
        this.target = (Range) characteristics.a(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
        if (Build.VERSION.SDK_INT >= 34) {
            n4.x_2 impl = characteristics.b;
            int[] overrides = (int[]) ((CameraCharacteristics) impl.b).get(CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES);
            if (overrides != null) {
                for (int override : overrides) {
                    if (override == 1) {
                        supported = true;
                        break;
                    }
                }
            }
        }
        this.active = supported;
    }

    /**
     * Each call makes a new MediaPlayer and plays the beep resource from the target Context at
     * volume 0.1 on both channels; prepare runs synchronously before start.
     */
    public final void playBeep() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnCompletionListener(new zd.b_2());
        mediaPlayer.setOnErrorListener(new zd.c_2());
        try {
            Context context = (Context) this.target;
            AssetFileDescriptor descriptor = context.getResources().openRawResourceFd(R.raw.zxing_beep);
            try {
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            } finally {
                descriptor.close();
            }
            mediaPlayer.setVolume(0.1f, 0.1f);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException exc) {
            Log.w("u", exc);
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }

    /**
     * Builds recognizer options with the TYPE_THICK model when active and TYPE_THIN otherwise,
     * plus language options made from the zzou held in target.
     */
    @Override
    public zztr zza() {
        zzow options = new zzow();
        zzot type = active ? zzot.TYPE_THICK : zzot.TYPE_THIN;
        zzou language = (zzou) this.target;
        options.zze(type);
        zzru languageOptions = new zzru();
        languageOptions.zzb(language);
        options.zzg(languageOptions.zzc());
        return zzuf.zzf(options);
    }

    /**
     * Kind 4 yields a null target and a false flag; any other kind yields an empty HashMap for
     * registerEntries, with the flag left false.
     */
    public CameraSessionController(int kind) {
        if (kind == 4) {
            this.target = null;
            this.active = false;
        } else {
            this.target = new HashMap(2);
        }
    }

    public CameraSessionController(l4.e_2 algorithm, boolean z) {
        this.target = algorithm;
        this.active = z;
    }
}
