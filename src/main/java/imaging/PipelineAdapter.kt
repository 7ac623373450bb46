/*
 * Gathers unrelated conversions and callbacks behind one class. The companion holds standalone
 * helpers, and instances implement many small interfaces whose methods mostly return constants,
 * delegate to platform APIs or write log lines. The helpers search a sorted newline-separated byte
 * table for a dotted label sequence, build typefaces, interpolate a piecewise-linear curve
 * mirrored around zero, look up PidType entries and delete spans around a collapsed cursor. The
 * only instance data is kind, fixed at construction, which decides how zza converts its argument.
 */
package imaging

import a5.c0_2
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.media.CamcorderProfile
import android.text.Editable
import android.text.Selection
import android.util.Log
import app.dtc.PidType
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkf
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboe
import com.google.android.gms.internal.mlkit_vision_text_common.zzbk
import com.google.android.gms.internal.mlkit_vision_text_common.zzr
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.internal.mlkit_vision_text_common.zzvb
import com.google.android.gms.internal.mlkit_vision_text_common.zzy
import f3.v_2
import f3.w_2
import f3.z
import gb.e0_2
import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.Arrays
import jj.b0_2
import jj.i_2
import kj.c_2
import org.slf4j.ILoggerFactory

/**
 * Stateless implementation shared by several library callbacks and helpers;
 * [kind] selects the conversion done by [zza].
 */
class PipelineAdapter(private val kind: Int) : l5.b_2,
    com.google.android.libraries.vision.visionkit.pipeline.alt.a_2, z, q.a_2, rh.h_2, zzu, zbkf, u.d_2,
    ei.a_2<vf.a_2, Any?>, x5.b_2, ILoggerFactory {

    companion object {

        /**
         * Binary search over newline-separated entries in [bytes] for the entry equal to
         * the labels from [labelIndex] on, joined with dots.
         */
        fun binarySearch(bytes: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            var low = 0
            // Searches byte offsets in [low, high); each probe is widened to the whole entry
            // around it. The forward scan below needs every entry, including the last, to end with
            // a newline byte and to hold at least one byte.
            var high = bytes.size
            while (low < high) {
                // Back up to the start of the entry containing the midpoint.
                var mid = (low + high) / 2
                while (mid > -1 && bytes[mid].toInt() != 10) {
                    mid--
                }
                val start = mid + 1
                var lineLength = 1
                while (bytes[start + lineLength].toInt() != 10) {
                    lineLength++
                }
                val end = start + lineLength
                // The entry length excludes its trailing newline.
                val publicSuffixLength = end - start

                var currentLabel = labelIndex
                var currentLabelByteIndex = 0
                var publicSuffixByteIndex = 0
                var expectDot = false
                var compareResult = 0
                // Compares the query and the entry byte by byte, inserting a '.' byte between
                // labels. The loop stops at the first difference, when the entry runs out, or when
                // the last label runs out.
                while (true) {
                    val byte0: Int
                    if (expectDot) {
                        byte0 = '.'.code
                        expectDot = false
                    } else {
                        // Masking to 0..255 makes the comparison unsigned, so the table must be
                        // sorted by unsigned byte value.
                        byte0 = labels[currentLabel][currentLabelByteIndex].toInt() and 0xff
                    }
                    val byte1 = bytes[start + publicSuffixByteIndex].toInt() and 0xff
                    compareResult = byte0 - byte1
                    if (compareResult != 0) {
                        break
                    }
                    publicSuffixByteIndex++
                    currentLabelByteIndex++
                    if (publicSuffixByteIndex == publicSuffixLength) {
                        break
                    }
                    if (labels[currentLabel].size != currentLabelByteIndex) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    currentLabelByteIndex = -1
                    expectDot = true
                }

                // A positive result means the query sorts after this entry, so the search resumes
                // at the next entry; a negative result falls through to shrink high.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = end + 1
                        continue
                    }
                    // With an equal prefix, the side that has bytes left sorts later. Dots are not
                    // counted. Example: labels ["co","uk"] against entry "co.uk" consume
                    // everything, both counts are 0, and the entry is returned. Against entry
                    // "co", labelBytesLeft is 2, so the search moves right.
                    val publicSuffixBytesLeft = publicSuffixLength - publicSuffixByteIndex
                    var labelBytesLeft = labels[currentLabel].size - currentLabelByteIndex
                    for (i in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[i].size
                    }
                    if (labelBytesLeft >= publicSuffixBytesLeft) {
                        if (labelBytesLeft <= publicSuffixBytesLeft) {
                            return String(bytes, start, publicSuffixLength, StandardCharsets.UTF_8)
                        }
                        low = end + 1
                        continue
                    }
                }
                // mid is the newline before the probed entry (or -1), so the next range ends just
                // before that entry.
                high = mid
            }
            return null
        }

        fun createTypeface(fontFamilyName: String?, weight: v_2, style: Int): Typeface {
            // This one combination returns the shared default without creating a typeface.
            if (style == 0 && weight == v_2.e && (fontFamilyName == null || fontFamilyName.length == 0)) {
                return Typeface.DEFAULT
            }
            // A non-null but empty family name still goes through Typeface.create here when the
            // style or weight differ from the shortcut above.
            val baseTypeface = if (fontFamilyName == null) Typeface.DEFAULT else Typeface.create(fontFamilyName, 0)
            // Italic is requested only when style is exactly 1; every other style value gives an
            // upright face.
            return Typeface.create(baseTypeface, weight.a, style == 1)
        }

        fun interpolate(abcissa: FloatArray, ordinate: FloatArray, distance: Float): Float {
            val absDistance = Math.abs(distance)
            val signum = Math.signum(distance)
            // abcissa must be sorted ascending. The lookup uses the absolute distance and the sign
            // is reapplied afterwards, so the curve is mirrored for negative distances and a
            // distance of 0 returns 0.
            val indexOf = Arrays.binarySearch(abcissa, absDistance)
            if (indexOf >= 0) {
                return signum * ordinate[indexOf]
            }
            // Recovers the insertion point from the negative value that Arrays.binarySearch
            // returns.
            val upper = -(indexOf + 1)
            val lower = upper - 1
            // Past the last sample, the value is extrapolated along the line from the origin
            // through the last point. Example: abcissa [1,2], ordinate [10,30] and distance 4 give
            // 30 / 2 * 4 = 60. The signed distance carries the sign here.
            if (lower >= abcissa.size - 1) {
                val last = abcissa[abcissa.size - 1]
                val last2 = ordinate[abcissa.size - 1]
                return if (last == 0.0f) {
                    0.0f
                } else {
                    last2 / last * distance
                }
            }
            val startX: Float
            val endX: Float
            val startY: Float
            val endY: Float
            // Before the first sample, the segment starts at (0, 0).
            if (lower == -1) {
                endX = abcissa[0]
                endY = ordinate[0]
                startX = 0.0f
                startY = 0.0f
            } else {
                startX = abcissa[lower]
                endX = abcissa[upper]
                startY = ordinate[lower]
                endY = ordinate[upper]
            }
            // The fraction is clamped to [0, 1] before blending. Example: abcissa [1,2], ordinate
            // [10,30] and distance -1.5 give fraction 0.5, value 20, and result -20.
            val fraction = if (startX == endX) 0.0f else (absDistance - startX) / (endX - startX)
            return ((endY - startY) * Math.max(0.0f, Math.min(1.0f, fraction)) + startY) * signum
        }

        fun filterByValue(start: Int): Set<PidType?> {
            return oh.q_2.W0(oh.q_2.N0(PidType.entries, zj.d_2.V(start, 1, PidType.all.size)))
        }

        fun findByName(code: String?): PidType? {
            // Returns the first type whose code equals the argument; a null code matches only a
            // type whose code is null.
            for (type in PidType.all) {
                if (type.code == code) {
                    return type
                }
            }
            return null
        }

        fun toPath(str: String, normalize: Boolean): b0_2 {
            val buffer = i_2()
            buffer.b0(str)
            return c_2.d(buffer, normalize)
        }

        fun toPath(file: File): b0_2 {
            // Passes normalize as false.
            return toPath(file.toString(), false)
        }

        fun deleteSpanAtCursor(
            recordingSession: c5.b_2,
            spannable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            deleteEntireSpan: Boolean
        ): Boolean {
            // Nothing is deleted, and false is returned, for a null text or a negative length.
            if (spannable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(spannable)
            val selectionEnd = Selection.getSelectionEnd(spannable)
            // Only a collapsed selection, a plain cursor, is handled; a selected range returns
            // false.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            var start: Int
            var end: Int
            if (deleteEntireSpan) {
                // Step back over beforeLength code points, keeping surrogate pairs together.
                start = selectionStart
                var n = Math.max(beforeLength, 0)
                val length = spannable.length
                if (start >= 0 && length >= start && n >= 0) {
                    var waitingForHigh = false
                    while (n != 0) {
                        start--
                        if (start < 0) {
                            // Running off the start is allowed unless a low surrogate is still
                            // waiting for its high half, which invalidates the range.
                            start = if (waitingForHigh) -1 else 0
                            break
                        }
                        val charAt = spannable[start]
                        if (waitingForHigh) {
                            if (!Character.isHighSurrogate(charAt)) {
                                // A low surrogate without a preceding high surrogate makes the
                                // range invalid.
                                start = -1
                                break
                            }
                            n--
                            waitingForHigh = false
                        } else if (!Character.isSurrogate(charAt)) {
                            n--
                        } else if (Character.isHighSurrogate(charAt)) {
                            // A high surrogate met while not inside a pair is unpaired, so the
                            // range is invalid.
                            start = -1
                            break
                        } else {
                            waitingForHigh = true
                        }
                    }
                } else {
                    start = -1
                }

                // Step forward over afterLength code points, keeping surrogate pairs together.
                end = selectionEnd
                var n2 = Math.max(afterLength, 0)
                val length2 = spannable.length
                if (end >= 0 && length2 >= end && n2 >= 0) {
                    var waitingForLow = false
                    while (n2 != 0) {
                        if (end >= length2) {
                            // Running off the end clamps to the length unless a high surrogate is
                            // still waiting for its low half.
                            end = if (waitingForLow) -1 else length2
                            break
                        }
                        val charAt2 = spannable[end]
                        if (waitingForLow) {
                            if (!Character.isLowSurrogate(charAt2)) {
                                end = -1
                                break
                            }
                            n2--
                            end++
                            waitingForLow = false
                        } else if (!Character.isSurrogate(charAt2)) {
                            n2--
                            end++
                        } else if (Character.isLowSurrogate(charAt2)) {
                            // A low surrogate met while not inside a pair is unpaired, so the
                            // range is invalid.
                            end = -1
                            break
                        } else {
                            end++
                            waitingForLow = true
                        }
                    }
                } else {
                    end = -1
                }

                // Any broken surrogate pair on either side aborts without deleting.
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // Offsets are counted in chars here, only clamped to the text bounds, with no
                // surrogate checks.
                start = Math.max(selectionStart - beforeLength, 0)
                end = Math.min(selectionEnd + afterLength, spannable.length)
            }
            // The range is widened to cover each c0_2 span overlapping it. Example: cursor at 3 in
            // "abcdef", beforeLength 1 and afterLength 0 give [2, 3). A span over [1, 4) widens
            // this to [1, 4), so "bcd" is deleted.
            val spans = spannable.getSpans(start, end, c0_2::class.java)
            if (spans != null && spans.size > 0) {
                for (obj in spans) {
                    val spanStart = spannable.getSpanStart(obj)
                    val spanEnd = spannable.getSpanEnd(obj)
                    start = Math.min(spanStart, start)
                    end = Math.max(spanEnd, end)
                }
                val max = Math.max(start, 0)
                val min = Math.min(end, spannable.length)
                // The delete sits between begin and end batch-edit calls on the session.
                recordingSession.beginBatchEdit()
                spannable.delete(max, min)
                recordingSession.endBatchEdit()
                return true
            }
            // Without a matching span, the text stays unchanged even though a range was computed.
            return false
        }
    }

    /**
     * Both floats are ignored; instances built this way use kind 2.
     */
    constructor(f: Float, f2: Float) : this(2)

    override fun c(thisRef: vf.a_2, property: ii.m_2<*>): Any? = null

    fun checkPropertyValue(
        thisRef: vf.a_2,
        property: ii.m_2<*>,
        value: Any?
    ) {
        // The delegated value type has no instances, so any non-null value fails the cast.
        if (value != null) {
            throw ClassCastException()
        }
    }

    override fun b(name: String): xj.a_2 {
        return zj.a_2.a
    }

    override fun close(j: Long, j2: Long, j3: Long, j4: Long, j5: Long) {
    }

    override fun d(weight: v_2, style: Int): Typeface {
        // With no family, style 0 and weight e, this returns Typeface.DEFAULT through the shortcut
        // in createTypeface.
        return createTypeface(null as String?, weight, style)
    }

    override fun e(family: w_2, weight: v_2, style: Int): Typeface {
        return createTypeface(family.d, weight, style)
    }

    override fun a(cameraId: Int, quality: Int): CamcorderProfile? {
        return CamcorderProfile.get(cameraId, quality)
    }

    override fun f(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    override fun apply_2(`object`: Any?): Any? {
        return `object`
    }

    override fun g() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun h(resultCode: Int, throwable: Any?) {
        // Codes 9 and any unlisted code map to an empty message.
        val str = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged as errors together with the throwable; every other code
        // is logged at debug level.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", str)
        } else {
            Log.e("ProfileInstaller", str, throwable as Throwable?)
        }
    }

    /**
     * This method and the other initialize methods below ignore their arguments and return the
     * same handle value of 1.
     */
    override fun initialize(bArr: ByteArray, j: Long, j2: Long, j3: Long, j4: Long, j5: Long): Long {
        return 1L
    }

    override fun initializeFrameBufferReleaseCallback(j: Long): Long {
        return 1L
    }

    override fun initializeFrameManager(): Long {
        return 1L
    }

    override fun initializeIsolationCallback(): Long {
        return 1L
    }

    override fun initializeResultsCallback(): Long {
        return 1L
    }

    override fun process(j: Long, j2: Long, j3: Long, bArr: ByteArray, i: Int, i2: Int, i3: Int, i4: Int): ByteArray? {
        // The processing methods ignore their frame, bitmap and buffer arguments and all return
        // the result of this same call.
        return e0_2.a().zbl()
    }

    override fun processBitmap(j: Long, j2: Long, bitmap: Bitmap, i: Int, i2: Int, i3: Int, i4: Int): ByteArray? {
        return e0_2.a().zbl()
    }

    override fun processYuvFrame(
        j: Long,
        j2: Long,
        byteBuffer: ByteBuffer,
        byteBuffer2: ByteBuffer,
        byteBuffer3: ByteBuffer,
        i: Int,
        i2: Int,
        i3: Int,
        i4: Int,
        i5: Int,
        i6: Int
    ): ByteArray? {
        return e0_2.a().zbl()
    }

    override fun start(j: Long) {
    }

    override fun stop(j: Long): Boolean {
        // Always reports success.
        return true
    }

    override fun waitUntilIdle(j: Long) {
    }

    override fun zba(`object`: Any?): Any? {
        // An argument that is not a zboe fails the cast with ClassCastException.
        return (`object` as zboe).zba()
    }

    override fun zba() {
    }

    override fun zza(`object`: Any?): Any? {

        // Kind 18 wraps a zzvb directly. Every other kind, including the 2 set by the float
        // constructor, requires a zzr.
        when (kind) {
        18 -> return nd.a_2(`object` as zzvb)
        else-> {
            val obj = `object` as zzr
            val points = e0.d_2.U(obj.zzb)
            // When zzy.zzb holds for a value, the text falls back to an empty string and the
            // language falls back to "und".
            val str = if (zzy.zzb(obj.zzd)) "" else obj.zzd
            val boundingBox: Rect = e0.d_2.T(points)
            val language: String = if (zzy.zzb(obj.zzf)) "und" else obj.zzf
            obj.zzb.zze
            zzbk.zzh()
            return nd.a_2(str, boundingBox, points, language) }
        }
    }
}
