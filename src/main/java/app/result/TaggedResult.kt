/*
 * A single class plays one of several unrelated roles, chosen by the integer priority that each
 * constructor sets, and keeps that role's state in the two untyped slots tag and value. Every
 * method casts those slots back to the types its role expects, so calling a method meant for
 * another role fails with a ClassCastException at its first cast. The roles cover these jobs:
 * polynomial arithmetic over a ModulusField, camera capture-state mapping, image request options,
 * work-tag queries, and view bound matching. They also cover view-to-window transforms, future
 * callbacks that release surfaces, a keyed single-flight lock and edit-command batches. A role's
 * state lives as long as the instance, and several methods overwrite it in place, so each instance
 * is meant to be used by one role and one caller at a time.
 */
package app.result

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureResult
import android.os.Build
import android.view.Surface
import android.view.View
import androidx.work.impl.WorkDatabase_Impl
import app.bounds.ViewState
import app.camera.AeState
import app.camera.AfState
import app.camera.AwbState
import app.camera.CameraCaptureResult
import app.camera.TagBundle
import app.core.CanceledOperationException
import app.core.SurfaceResult
import app.database.SqlQuery
import app.edit.CommandFormatter
import app.editor.EditCommand
import app.editor.EditingBuffer
import app.editor.TextFieldValue
import app.futures.FutureCallback
import app.graphics.ImageMath
import app.graphics.MatrixConversions
import app.hardware.FlagPolicy
import app.holders.Holder
import app.imageutil.Bitmaps
import app.imageutil.HardwarePolicy
import app.imageutil.HardwareSupport
import app.imageutil.LimitedHardwarePolicy
import app.imageutil.Requests
import app.imageutil.SystemCallbacks
import app.layout.ViewHelper
import app.loader.Loader
import app.logging.Logger
import app.pdf.ModulusField
import app.platform.MatrixToWindow
import app.platform.TransformOps
import app.preview.TextureViewPreview
import app.request.CachePolicy
import app.request.ErrorResult
import app.request.ImageRequest
import app.request.Options
import app.room.DatabaseQueries
import app.size.Dimension
import app.size.Scale
import app.size.Size
import app.text.AnnotatedText
import app.text.TextRange
import app.textrange.TextRanges
import app.util.Checks
import coil.request.NullRequestDataException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex

/**
 * The interfaces are served by different roles: FutureCallback by priority 1, 7 and the
 * Surface/SurfaceTexture form; MatrixToWindow by priority 8; CameraCaptureResult by an instance
 * built with a TagBundle tag and a CaptureResult value.
 */
class TaggedResult : FutureCallback<Any?>, MatrixToWindow, CameraCaptureResult {
    // Selects which of the roles below this instance plays.
    @JvmField
    val priority: Int

    /**
     * Holds the role's main object: the Mutex for 12, SystemCallbacks for 4, the database for 0,
     * the ModulusField for 6, the ViewHelper for 13, the SurfaceTexture for 7, a scratch matrix
     * for 8, and the last TextFieldValue produced by apply.
     */
    @JvmField
    var tag: Any? = null

    /**
     * Holds the role's working data, such as the polynomial coefficients, the pending map, the
     * hardware policy, the shared ViewState, the location buffer or the EditingBuffer that apply
     * edits.
     */
    @JvmField
    var value: Any? = null

    override val tagBundle: TagBundle
        get() = tag as TagBundle

    /**
     * A result without a sensor timestamp yields -1 rather than null.
     */
    override val sensorTimestamp: Long
        get() = ((value as CaptureResult).get<Long>(
            CaptureResult.SENSOR_TIMESTAMP) ?: -1L)

    override val awbState: AwbState
        get() {
            // A missing key returns UNKNOWN without logging; only a present value outside the
            // known states is logged before UNKNOWN is returned.
            val state =
                (value as CaptureResult).get(CaptureResult.CONTROL_AWB_STATE) ?: return AwbState.UNKNOWN
            return when (state) {
                CameraMetadata.CONTROL_AWB_STATE_INACTIVE -> AwbState.INACTIVE
                // The platform's searching state is reported as METERING, not as a separate
                // searching value.
                CameraMetadata.CONTROL_AWB_STATE_SEARCHING -> AwbState.METERING
                CameraMetadata.CONTROL_AWB_STATE_CONVERGED -> AwbState.CONVERGED
                CameraMetadata.CONTROL_AWB_STATE_LOCKED -> AwbState.LOCKED
                else -> {
                    Logger.warn("C2CameraCaptureResult", "Undefined awb state: $state")
                    AwbState.UNKNOWN
                }
            }
        }


    /**
     * Starts from identity so out holds only this view's chain, then lets accumulateTransform
     * multiply in every ancestor's offsets; needs the priority-8 form for its scratch arrays.
     */
    override fun transformForView(view: View, out: FloatArray) {
        ImageMath.identity(out)
        accumulateTransform(view, out)
    }

    override val aeState: AeState
        get() {
            val state =
                (value as CaptureResult).get(CaptureResult.CONTROL_AE_STATE) ?: return AeState.UNKNOWN
            return when (state) {
                CameraMetadata.CONTROL_AE_STATE_INACTIVE -> AeState.INACTIVE
                // Precapture and searching both become SEARCHING, so callers cannot tell them
                // apart.
                CameraMetadata.CONTROL_AE_STATE_PRECAPTURE, CameraMetadata.CONTROL_AE_STATE_SEARCHING -> AeState.SEARCHING
                CameraMetadata.CONTROL_AE_STATE_CONVERGED -> AeState.CONVERGED
                CameraMetadata.CONTROL_AE_STATE_FLASH_REQUIRED -> AeState.FLASH_REQUIRED
                CameraMetadata.CONTROL_AE_STATE_LOCKED -> AeState.LOCKED
                else -> {
                    Logger.warn("C2CameraCaptureResult", "Undefined ae state: $state")
                    AeState.UNKNOWN
                }
            }
        }

    override val captureResult: CaptureResult
        get() = value as CaptureResult


    override val afState: AfState
        get() {
            val state =
                (value as CaptureResult).get(CaptureResult.CONTROL_AF_STATE) ?: return AfState.UNKNOWN
            return when (state) {
                CameraMetadata.CONTROL_AF_STATE_INACTIVE -> AfState.INACTIVE
                // Passive and active scans both collapse to SCANNING, while each focused and
                // unfocused outcome keeps its own value.
                CameraMetadata.CONTROL_AF_STATE_PASSIVE_SCAN, CameraMetadata.CONTROL_AF_STATE_ACTIVE_SCAN -> AfState.SCANNING
                CameraMetadata.CONTROL_AF_STATE_PASSIVE_FOCUSED -> AfState.PASSIVE_FOCUSED
                CameraMetadata.CONTROL_AF_STATE_FOCUSED_LOCKED -> AfState.LOCKED_FOCUSED
                CameraMetadata.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED -> AfState.LOCKED_NOT_FOCUSED
                CameraMetadata.CONTROL_AF_STATE_PASSIVE_UNFOCUSED -> AfState.PASSIVE_NOT_FOCUSED
                else -> {
                    Logger.warn("C2CameraCaptureResult", "Undefined af state: $state")
                    AfState.UNKNOWN
                }
            }
        }

    /**
     * General form used for the capture-result, edit-batch and Surface/SurfaceTexture callback
     * roles; nothing checks that the priority matches the types passed.
     */
    constructor(priority: Int, tag: Any?, value: Any?) {
        this.priority = priority
        this.tag = tag
        this.value = value
    }

    /**
     * Only priority 12 gets state here; any other priority leaves tag and value null. withKeyLock
     * needs the priority-12 form.
     */
    constructor(priority: Int) {
        this.priority = priority
        when (priority) {
            12 -> {
                tag = Mutex()
                value = LinkedHashMap<String, CompletableDeferred<Any?>>()
            }
        }
    }

    /**
     * Chooses the hardware bitmap policy once from device state: blocked hardware gives
     * FlagPolicy(false, 2), SDK 26 or 27 gives LimitedHardwarePolicy, and any other SDK gives
     * FlagPolicy(true, 2). For example, SDK 30 with hardware not blocked yields FlagPolicy(true,
     * 2).
     */
    constructor(loader: Loader, callbacks: SystemCallbacks) {
        priority = 4
        tag = callbacks
        val sdk = Build.VERSION.SDK_INT
        value = when {
            HardwareSupport.blocked -> FlagPolicy(false, 2)
            sdk != 26 && sdk != 27 -> FlagPolicy(true, 2)
            else -> LimitedHardwarePolicy()
        }
    }

    /**
     * Work-tag role: getTags later reads the database back out of tag.
     */
    constructor(database: WorkDatabase_Impl) {
        priority = 0
        tag = database
        value = InsertionAdapter(database, 6)
        SharedStatement(database, 20)
    }

    /**
     * Normalizes by dropping leading zero coefficients, so the first element is nonzero unless the
     * array is exactly [0]; hasZeroCoefficients depends on this. For example, [0,0,5,1] becomes
     * [5,1], [0,0] becomes [0], and an empty array throws.
     */
    constructor(field: ModulusField, coeffs: IntArray) {
        priority = 6
        if (coeffs.isEmpty()) {
            throw IllegalArgumentException()
        }
        tag = field
        val coefficientsLength = coeffs.size
        if (coefficientsLength > 1 && coeffs[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < coefficientsLength && coeffs[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == coefficientsLength) {
                value = intArrayOf(0)
            } else {
                val newCoefficients = IntArray(coefficientsLength - firstNonZero)
                System.arraycopy(
                    coeffs,
                    firstNonZero,
                    newCoefficients,
                    0,
                    newCoefficients.size
                )
                value = newCoefficients
            }
        } else {
            // The caller's array is kept by reference, so later writes to it change this
            // polynomial.
            value = coeffs
        }
    }

    /**
     * The ViewState is scratch space overwritten by every intersects and findMatchingChild call on
     * this instance.
     */
    constructor(viewHelper: ViewHelper) {
        priority = 13
        tag = viewHelper
        val bounds = ViewState()
        bounds.flags = 0
        value = bounds
    }

    /**
     * The SurfaceTexture kept here is released by onSuccess once the release future completes.
     */
    constructor(holder: Holder, surfaceTexture: SurfaceTexture) {
        priority = 7
        value = holder
        tag = surfaceTexture
    }

    /**
     * tag is a matrix rewritten at each step of accumulateTransform, and value receives the two
     * window coordinates from getLocationInWindow.
     */
    constructor(transform: FloatArray) {
        priority = 8
        tag = transform
        value = IntArray(2)
    }

    /**
     * Coefficients are stored highest degree first, so degree counts from the end: for [3,0,2],
     * meaning 3x^2 + 2, degree 0 reads index 2 and gives 2, while degree 2 reads index 0 and gives
     * 3.
     */
    fun getCoefficient(degree: Int): Int {
        val coefficients = value as IntArray
        return coefficients[coefficients.size - 1 - degree]
    }


    /**
     * For [3,0,2] this is 2; the normalized zero polynomial [0] reports degree 0.
     */
    fun getDegree(): Int = (value as IntArray).size - 1

    /**
     * Derives the decode options from the request, falling back to ARGB_8888 whenever the
     * requested config cannot be used; the hardware check relies on the priority-4 policy in
     * value.
     */
    fun createOptions(request: ImageRequest, size: Size): Options {
        val transformations = request.transformations
        var config = request.bitmapConfig
        // The requested config survives only when no transformations are set or it is one of
        // Bitmaps.transformationConfigs. Even then, HARDWARE is dropped if the request disallows
        // it or the policy rejects this size.
        if (transformations.isEmpty() || Bitmaps.transformationConfigs.contains(config)) {
            if (config == Bitmap.Config.HARDWARE &&
                (!request.allowHardware || !(value as HardwarePolicy).allowsHardware(size))
            ) {
                config = Bitmap.Config.ARGB_8888
            }
        } else {
            config = Bitmap.Config.ARGB_8888
        }

        // If either dimension is undefined the request's scale is ignored and FIT is used.
        val scale =
            if (size.width != Dimension.UNDEFINED && size.height != Dimension.UNDEFINED) request.scale else Scale.FIT
        // RGB_565 is offered only when the request allows it, there are no transformations, and
        // the chosen config is not ALPHA_8.
        val allowRgb565 =
            request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8
        return Options(
            request.context, config, null, size, scale,
            Requests.allowInexactSize(request), allowRgb565, request.premultipliedAlpha, null,
            request.headers, request.tags, request.parameters,
            request.memoryCachePolicy, request.diskCachePolicy, request.networkCachePolicy
        )
    }

    /**
     * Returns the same Options instance when nothing changes, and a copy only when the worker
     * disallows HARDWARE or the network is offline while network reads are enabled.
     */
    fun adjustOptions(options: Options): Options {
        var config = options.config
        var networkCachePolicy = options.networkCachePolicy
        var changed = false
        if (config == Bitmap.Config.HARDWARE && !(value as HardwarePolicy).allowsHardwareOnWorker()) {
            config = Bitmap.Config.ARGB_8888
            changed = true
        }
        if (options.networkCachePolicy.readEnabled) {
            val callbacks = tag as SystemCallbacks
            // Registration and the online read happen under the callbacks' lock, so the flag is
            // read only after registration.
            val online = synchronized(callbacks) {
                callbacks.ensureRegistered()
                callbacks.online
            }
            if (!online) {
                networkCachePolicy = CachePolicy.DISABLED
                changed = true
            }
        }
        if (changed) {
            return Options(
                options.context, config, options.colorSpace, options.size, options.scale,
                options.allowInexactSize, options.allowRgb565, options.premultipliedAlpha,
                options.diskCacheKey, options.headers, options.tags, options.parameters,
                options.memoryCachePolicy, options.diskCachePolicy, networkCachePolicy
            )
        }
        return options
    }

    /**
     * Priority 1 checks its outcome with Checks.checkState, and priority 7 releases its
     * SurfaceTexture. Every other priority releases the Surface in tag and the SurfaceTexture in
     * value.
     */
    override fun onSuccess(result: Any?) {
        when (priority) {
            1 -> {
                Checks.checkState((tag as androidx.concurrent.futures.k).a(null), null)
            }
            7 -> {
                // Result code 3 aborts via checkState before anything is released.
                Checks.checkState(
                    (result as SurfaceResult).code != 3, "Unexpected result from SurfaceRequest. Surface was provided twice.")
                Logger.debug("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
                (tag as SurfaceTexture).release()
                val preview = (value as Holder).target as TextureViewPreview
                // Clears the preview's detached texture reference once the texture has been
                // released.
                if (preview.detachedSurfaceTexture != null) {
                    preview.detachedSurfaceTexture = null
                }
            }
            else -> {
                (tag as Surface).release()
                (value as SurfaceTexture).release()
            }
        }
    }

    /**
     * Returns the distinct tags for one work spec; a null id is bound as SQL NULL, and null tag
     * cells stay null in the list.
     */
    fun getTags(workSpecId: String?): ArrayList<String?> {
        val database = tag as WorkDatabase_Impl
        val query = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        // Runs before the query so a call inside a suspending transaction is rejected before any
        // cursor is opened.
        database.assertNotSuspendingTransaction()
        val cursor = DatabaseQueries.query(database, query)
        val tags: ArrayList<String?>
        // The cursor is closed and the query released in finally, even when reading a row throws.
        try {
            tags = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                tags.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
        } finally {
            cursor.close()
            query.release()
        }
        return tags
    }

    /**
     * Loads the parent and child edges into the shared ViewState, applies a fixed relation mask,
     * and reports whether every required relation holds.
     */
    fun intersects(view: View): Boolean {
        val bounds = value as ViewState
        val viewHelper = tag as ViewHelper

        val parentStart = viewHelper.parentStart()
        val parentEnd = viewHelper.parentEnd()
        val childStart = viewHelper.childStart(view)
        val childEnd = viewHelper.childEnd(view)
        bounds.parentStart = parentStart
        bounds.parentEnd = parentEnd
        bounds.childStart = childStart
        bounds.childEnd = childEnd
        // Bit mask of the bound relations the child has to satisfy.
        bounds.flags = 24579

        return bounds.boundsMatch()
    }

    /**
     * Given the constructor's normalization, a zero first coefficient occurs only for the zero
     * polynomial [0].
     */
    fun hasZeroCoefficients(): Boolean {
        return ((value as IntArray))[0] == 0
    }

    /**
     * Evaluates with the field's add and multiply; 0 and 1 take shortcuts that need no
     * multiplication.
     */
    fun evaluateAt(point: Int): Int {
        val field = tag as ModulusField
        val coefficients = value as IntArray
        if (point == 0) {
            return getCoefficient(0)
        }
        // At 1 every power is 1, so the value is just the field sum of all coefficients.
        if (point == 1) {
            var result = 0
            for (coefficient in coefficients) {
                result = field.add(result, coefficient)
            }
            return result
        }
        // Horner's rule over the highest-first array: for [3,0,2] at 2, the steps are 3, then
        // 3*2+0=6, then 6*2+2=14, before any reduction the field applies.
        var result = coefficients[0]
        for (i in 1 until coefficients.size) {
            result = field.add(field.multiply(point, result), coefficients[i])
        }
        return result
    }

    /**
     * Scalar 0 returns the field's shared zero and 1 returns this same instance; other scalars
     * give a new polynomial with every coefficient multiplied.
     */
    fun multiplyBy(scalar: Int): TaggedResult {
        val modulusIntArray = (this.value as IntArray)
        val field = (this.tag as ModulusField)
        if (scalar == 0) {
            return field.zero
        }
        if (scalar == 1) {
            return this
        }

        val size = modulusIntArray.size
        val productArray = IntArray(size)

        for (i in 0 until size) {
            productArray[i] = field.multiply(modulusIntArray[i], scalar)
        }

        return TaggedResult(field, productArray)
    }

    /**
     * Both operands must share the same field; if either is zero the product is the field's zero.
     */
    fun multiply(multiplier: TaggedResult): TaggedResult {
        val newModulusGFField = (this.tag as ModulusField)
        if (newModulusGFField != multiplier.tag as ModulusField) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (hasZeroCoefficients() || multiplier.hasZeroCoefficients()) {
            return newModulusGFField.zero
        }

        val coefficients = (this.value as IntArray)
        val length = coefficients.size
        val otherCoefficients=multiplier.value as IntArray
        val otherLength=otherCoefficients.size
        // The product of arrays of lengths m and n has m+n-1 coefficients: [1,2] times [1,3],
        // meaning (x+2)(x+3), gives [1,5,6] when no field reduction occurs.
        val product = IntArray(length + otherLength - 1)
        for (i in 0 until length) {
            val coeff = coefficients[i]
            for (j in 0 until otherLength) {
                product[i + j] = newModulusGFField.add(
                    product[i + j],
                    newModulusGFField.multiply(coeff, otherCoefficients[j])
                )
            }
        }
        return TaggedResult(newModulusGFField, product)
    }

    /**
     * Adding zero returns the other operand itself, not a copy; both operands must share the same
     * field.
     */
    fun sum(addend: TaggedResult): TaggedResult {
        val field = (this.tag as ModulusField)
        if (field != addend.tag as ModulusField) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (hasZeroCoefficients()) {
            return addend
        }
        if (addend.hasZeroCoefficients()) {
            return this
        }

        var smallerCoefficients = (this.value as IntArray)
        var largerCoefficients = (addend.value as IntArray)
        // Swaps so the shorter array is always the one aligned against the low-degree tail.
        if (smallerCoefficients.size > largerCoefficients.size) {
            val temp = smallerCoefficients
            smallerCoefficients = largerCoefficients
            largerCoefficients = temp
        }
        val sumDiff = IntArray(largerCoefficients.size)
        val lengthDiff = largerCoefficients.size - smallerCoefficients.size
        // The longer polynomial's extra high-degree terms are copied unchanged. For [1,0,0] plus
        // [2,3], lengthDiff is 1, so the result is [1, 0+2, 0+3] = [1,2,3].
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff)
        for (i in lengthDiff until largerCoefficients.size) {
            sumDiff[i] = field.add(
                smallerCoefficients[i - lengthDiff],
                largerCoefficients[i]
            )
        }

        // Going through the constructor strips leading zeros when the top terms cancel.
        return TaggedResult(field, sumDiff)
    }

    /**
     * Applies the commands in order to the EditingBuffer in value, then publishes a new
     * TextFieldValue; tag must already hold the previous TextFieldValue.
     */
    fun apply(commands: List<EditCommand>): TextFieldValue {
        var failedCommand: EditCommand? = null
        try {
            for (index in 0 until commands.size) {
                // Assigned before applying, so the catch block knows which command threw.
                failedCommand = commands[index]
                failedCommand.applyTo(this.value as EditingBuffer)
            }
        } catch (e: Exception) {
            val message = StringBuilder()
            val buffer = this.value as EditingBuffer
            message.append(
                "Error while applying EditCommand batch to buffer " +
                        "(length=${buffer.gapBuffer.length()}, composition=${buffer.composition()}, " +
                        "selection=${TextRange.describe(TextRanges.pack(buffer.selectionStart, buffer.selectionEnd))}" +
                        "):"
            )
            message.append('\n')
            // Lists every command in the batch, with CommandFormatter given the failing command so
            // it can be singled out.
            commands.joinTo(message, separator = "\n", transform = CommandFormatter(failedCommand, this))
            throw RuntimeException(message.toString(), e)
        }
        val buffer = this.value as EditingBuffer
        val text = AnnotatedText(6, buffer.gapBuffer.toString(), null)
        val selection = TextRanges.pack(buffer.selectionStart, buffer.selectionEnd)
        // A reversed selection in the previous state stays reversed.
        val newSelection =
            if (!TextRange.isReversed((tag as TextFieldValue).selection)) selection
            else TextRanges.pack(TextRange.max(selection), TextRange.min(selection))
        val newComposition = buffer.composition()
        val newFieldState = TextFieldValue(text, newSelection, newComposition)
        // Stored as the previous state so the next batch compares its reversed-selection check
        // against this result.
        tag = newFieldState
        return newFieldState

    }

    /**
     * Priority 6 prints the polynomial from highest degree down; for [2,0,1,7] the output is "2x^3
     * + x + 7", since zero terms are skipped and a coefficient of 1 is omitted except on the
     * constant.
     */
    override fun toString(): String {
        return when (priority) {
            6 -> {
                // Starting capacity is only a size hint of about eight characters per degree.
                val result = StringBuilder(getDegree() * 8)
                for (degree in getDegree() downTo 0) {
                    var coefficient = getCoefficient(degree)
                    if (coefficient != 0) {
                        // A negative coefficient prints " - " and its magnitude, while a positive
                        // one gets " + " only after the first term.
                        if (coefficient < 0) {
                            result.append(" - ")
                            coefficient = -coefficient
                        } else if (result.length > 0) {
                            result.append(" + ")
                        }
                        if (degree == 0 || coefficient != 1) {
                            result.append(coefficient)
                        }
                        if (degree != 0) {
                            if (degree == 1) {
                                result.append('x')
                            } else {
                                result.append("x^")
                                result.append(degree)
                            }
                        }
                    }
                }
                result.toString()
            }
            else -> super.toString()
        }
    }

    // Runs the block only once per key at a time; concurrent callers for the same key await the same result.
    @Suppress("UNCHECKED_CAST")
    suspend fun withKeyLock(key: String, block: suspend () -> Any?): Any? {
        // The mutex guards only the pending map; block runs outside the lock, so other keys are
        // never held up by it.
        val mutex = tag as Mutex
        val pending = value as LinkedHashMap<String, CompletableDeferred<Any?>>
        mutex.lock()
        // Whether this caller owns the key is decided under the lock, so only one caller per key
        // sees the second element as true.
        val entry = try {
            val existing = pending[key]
            if (existing != null) {
                Pair(existing, false)
            } else {
                val created = CompletableDeferred<Any?>()
                pending[key] = created
                Pair(created, true)
            }
        } finally {
            mutex.unlock()
        }
        val deferred = entry.first
        // Only the owner runs block; every other caller simply awaits the owner's deferred.
        if (entry.second) {
            try {
                try {
                    deferred.complete(block())
                } catch (e: Exception) {
                    deferred.completeExceptionally(e)
                }
            } catch (t: Throwable) {
                // On a Throwable that is not an Exception, the key is removed and the throwable is
                // rethrown to the owner.
                mutex.lock()
                try {
                    pending.remove(key)
                } finally {
                    mutex.unlock()
                }
                throw t
            }
            // Removing the key after completion means a later call with the same key runs block
            // again; results are not cached.
            mutex.lock()
            try {
                pending.remove(key)
            } finally {
                mutex.unlock()
            }
        }
        return deferred.await()
    }

    /**
     * Subtracts by negating each coefficient of the subtrahend and adding the result; both
     * polynomials must share the same field.
     */
    fun subtract(subtrahend: TaggedResult): TaggedResult {
        if (tag as ModulusField != subtrahend.tag as ModulusField) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        // Subtracting zero returns this instance unchanged.
        if (subtrahend.hasZeroCoefficients()) {
            return this
        }

        val field = (subtrahend.tag as ModulusField)
        val subtrahendCoefficients = (subtrahend.value as IntArray)
        val length = subtrahendCoefficients.size
        val negativeSubtrahendCoefficients = IntArray(length)
        for (i in 0 until length) {
            // Additive inverse modulo 929.
            negativeSubtrahendCoefficients[i] = (929 - subtrahendCoefficients[i]) % 929
        }
        return this.sum(TaggedResult(field, negativeSubtrahendCoefficients))
    }

    /**
     * Recurses to the root first, so each ancestor's offsets are already in result before this
     * view adds its own. Each view adds a negative scroll translation, then its layout position
     * or, at the root, its window location. It then applies its own matrix if that matrix is not
     * the identity.
     */
    fun accumulateTransform(view: View, result: FloatArray) {
        val transform = (this.tag as FloatArray)
        val parent = view.parent
        if (parent is View) {
            // Inner views use left and top, which are relative to their parent, so the parent's
            // transform must already be applied.
            accumulateTransform(parent, result)
            val viewCoordX = -view.scrollX.toFloat()
            val viewCoordY = -view.scrollY.toFloat()
            ImageMath.identity(transform)
            ImageMath.translate(transform, viewCoordX, viewCoordY)
            TransformOps.multiply(result, transform)
            val layoutLeft = view.left.toFloat()
            val layoutTop = view.top.toFloat()
            ImageMath.identity(transform)
            ImageMath.translate(transform, layoutLeft, layoutTop)
            TransformOps.multiply(result, transform)
        } else {
            // The root has no View parent, so its window location stands in for a layout offset.
            val viewState = (this.value as IntArray)
            view.getLocationInWindow(viewState)
            val viewCoordX = -view.scrollX.toFloat()
            val viewCoordY = -view.scrollY.toFloat()
            ImageMath.identity(transform)
            ImageMath.translate(transform, viewCoordX, viewCoordY)
            TransformOps.multiply(result, transform)
            val windowInsetX = viewState[0].toFloat()
            val windowInsetY = viewState[1].toFloat()
            ImageMath.identity(transform)
            ImageMath.translate(transform, windowInsetX, windowInsetY)
            TransformOps.multiply(result, transform)
        }
        // An identity matrix is skipped, since multiplying it in would not change result.
        val matrix = view.matrix
        if (!matrix.isIdentity) {
            MatrixConversions.fromAndroidMatrix(matrix, transform)
            TransformOps.multiply(result, transform)
        }
    }

    companion object {
        /**
         * Static entry point that wraps the request and throwable into an ErrorResult without
         * touching any instance state.
         */
        @JvmStatic
        fun createErrorResult(option: ImageRequest, throwable: Throwable): ErrorResult {
            return ErrorResult(null, option, throwable)
        }
    }


    /**
     * Priority 7 and the Surface/SurfaceTexture form treat any failure as an error and throw
     * IllegalStateException with the cause; only priority 1 handles failure without throwing.
     */
    override fun onFailure(throwable: Throwable) {
        when (priority) {
            1 -> {
                // A CanceledOperationException takes the cancel path on value; any other failure
                // goes through tag.
                if (throwable is CanceledOperationException) {
                    Checks.checkState(
                        (this.value as androidx.concurrent.futures.n_2).cancel(false), null)
                } else {
                    Checks.checkState(
                        (this.tag as androidx.concurrent.futures.k).a(null), null)
                }
            }
            7 -> throw IllegalStateException(
                "SurfaceReleaseFuture did not complete nicely.", throwable
            )
            else -> {
                throw IllegalStateException(
                    "Future should never fail. Did it get completed by GC?", throwable
                )
            }
        }
    }

    /**
     * Walks child indices from begin toward end, excluding end, stepping up or down. The first
     * child matching locationMask is returned at once. Otherwise the result is the last child
     * visited that matched descriptionMask, or null. When begin equals end no child is visited.
     */
    fun findMatchingChild(
        begin: Int, end: Int, locationMask: Int, descriptionMask: Int
    ): View? {
        var matchingChildByAccessibilityFocusability: View? = null
        val locationDescriptor = (this.value as ViewState)
        val viewHelper = (this.tag as ViewHelper)
        val paddingStart = viewHelper.parentStart()
        val paddingEnd = viewHelper.parentEnd()
        // The direction follows the order of the bounds, so begin greater than end scans
        // backwards.
        val increment = if (end > begin) 1 else -1
        var indexOfChild = begin
        while (indexOfChild != end) {
            val child: View = viewHelper.layoutManager.getChildAt(indexOfChild)
            val left = viewHelper.childStart(child)
            val right = viewHelper.childEnd(child)
            locationDescriptor.parentStart = paddingStart
            locationDescriptor.parentEnd = paddingEnd
            locationDescriptor.childStart = left
            locationDescriptor.childEnd = right
            // A mask of 0 skips that test entirely.
            if (locationMask != 0) {
                locationDescriptor.flags = locationMask
                if (locationDescriptor.boundsMatch()) {
                    return child
                }
            }
            // Later matches overwrite earlier ones, so the fallback is the match visited last.
            if (descriptionMask != 0) {
                locationDescriptor.flags = descriptionMask
                if (locationDescriptor.boundsMatch()) {
                    matchingChildByAccessibilityFocusability = child
                }
            }
            indexOfChild += increment
        }
        return matchingChildByAccessibilityFocusability

    }
}
