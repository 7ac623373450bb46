/*
 * Puts many unrelated behaviours behind one class: an integer `kind` and a single `target` object,
 * both set by the constructors, decide which methods are meaningful for an instance. Each method
 * casts `target` to the type it needs and delegates to it. That includes an image reader, an
 * `Image.Plane`, a transform holder, a prefetcher, a list layout state and a future chain, plus a
 * Reed-Solomon error corrector that works over the field held in `target`. Calling a method whose
 * cast does not match the instance's `target` throws `ClassCastException`.
 */
package app.camera

import app.vehicle.t1_2
import android.media.Image
import android.os.Build
import android.util.Size
import android.view.Surface
import android.widget.EditText
import android.widget.TextView
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.delegate.e1_2
import app.delegate.s0_2
import com.google.zxing.common.reedsolomon.ReedSolomonException
import d0.b1_2
import d0.k1_2
import d0.t0_2
import d0.w1_2
import d2.p_2
import app.repository.VehicleApi
import e1.d0_2
import e1.x_2
import g1.i0_2
import g1.j0
import g1.k
import g1.k0_2
import g1.z
import app.transition.i_2
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import app.maintenance.MaintenanceScheduler
import oh.q_2
import q2.v0_2
import y0.s_2

class ImageAdapter : k1_2, g0.c_2, b1.b_2, t0_2, b1_2, k, CallbackToFutureAdapter.Resolver<Any?>, g0.a_2 {
    // Selects which of the combined behaviours this instance performs.
    @JvmField
    val kind: Int

    /**
     * Delegate for the current `kind`; its runtime type must match the casts in whichever methods
     * are called.
     */
    @JvmField
    var target: Any?

    constructor(kind: Int, flag: Boolean) {
        // The flag argument is ignored and `target` starts null, so methods that cast `target` to
        // a non-null type fail until it is assigned.
        this.kind = kind
        this.target = null
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(maintenanceService: MaintenanceScheduler) {
        this.kind = 11
        this.target = maintenanceService
    }

    constructor(repository: VehicleApi) {
        this.kind = 10
        this.target = repository
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 19 and 24 build their own target; any other kind gets an empty `LinkedHashSet`.
        when (kind) {
            19 -> {
                this.target = d2.d_2()
            }
            24 -> {
                val sdkInt = Build.VERSION.SDK_INT
                // API level 28 or higher gets `cd.a_2`, lower levels `ed.b_2`, both constructed
                // with 11.
                this.target = if (sdkInt >= 28) cd.a_2(11) else ed.b_2(11)
            }
            else -> {
                this.target = LinkedHashSet<Any>()
            }
        }
    }

    constructor(view: TextView) {
        this.kind = 15
        this.target = c5.g_2(view)
    }

    constructor(editText: EditText) {
        this.kind = 14
        // The holder keeps the `EditText` and the watcher, and the watcher is registered so every
        // text change reaches it.
        val l: v6.l_2 = v6.l_2()
        l.a_3 = editText
        val i: c5.i_2 = c5.i_2(editText)
        l.b = i
        editText.addTextChangedListener(i)
        // Double-checked locking on `c5.a_2.a` ensures the shared factory is created once; the
        // inner check stops a thread that waited on the lock from creating a second one.
        if (c5.a_2.b == null) {
            synchronized(c5.a_2.a) {
                if (c5.a_2.b == null) {
                    val factory: c5.a_2 = c5.a_2()
                    try {
                        // Loads the nested framework class without initializing it; if the lookup
                        // throws, `c5.a_2.c` is left unset and the factory is still published.
                        c5.a_2.c = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false, c5.a_2::class.java.classLoader)
                    } catch (th: Throwable) {
                    }
                    c5.a_2.b = factory
                }
            }
        }
        // Every `EditText` built this way shares the same factory instance.
        editText.setEditableFactory(c5.a_2.b)
        this.target = l
    }

    private fun discardError(e: Throwable) {
    }

    override fun D(scope: t1_2, offset: Float, velocity: Float, callback: bi.c_2<Float, Unit>, continuation: b1.g_2): Any? {
        val result: Any? = b1.l_2.a(scope, offset.toFloat(), y0.d_2.b(28, 0.0f, velocity.toFloat()), target as s_2<Any?, Any>, callback, continuation)
        // The suspension marker is returned unchanged so the calling coroutine suspends; any other
        // result is cast.
        if (result == kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
            return result
        }
        return result as b1.a_2
    }

    override fun E(index: Int): Float {
        val p: Int = p()
        val state = target as d0_2
        // The result is `p * (index - state.g())` minus the offset held in `state.c.c`; the `min`
        // term adds 0 whenever `p` is non-negative. Example: p = 100, index 5, g() = 3, offset 40
        // gives 160.
        return (p * (index - state.g())).toFloat() + Math.min(Math.abs(0), p) - state.c.c.getIntValue()
    }

    override fun F(listener: d0.s0_2, executor: Executor) {
        (this.target as b0.c_2).F(g_2(6, this, listener), executor)
    }

    override fun G(): Int {
        return (this.target as b0.c_2).G()
    }

    override fun H(): s0_2? {
        // Results pass through `wrapImageProxy`, so a null image stays null.
        return wrapImageProxy((this.target as b0.c_2).H())
    }

    fun acquireLatestFrame(): d7.f_2? {
        val owner = this.target as a6.k
        val lock = owner.e as d7.d_2
        val bitmapPixels: d7.b_2?
        synchronized(lock) {
            owner.e(true)
            bitmapPixels = lock.d((owner.d as d7.a_2).a)
        }
        return if (bitmapPixels != null) d7.f_2(bitmapPixels) else null
    }

    /**
     * Corrects [received] in place from its Reed-Solomon syndromes and returns the number of corrected symbols.
     */
    @Throws(ReedSolomonException::class)
    fun decodeErrors(ecCount: Int, received: IntArray): Int {
        var coefficients = received
        val field = this.target as de.a_2
        // An empty codeword is rejected before any work.
        if (received.size == 0) {
            throw IllegalArgumentException()
        }
        val length = received.size
        var correction = 0
        // Leading zeros are stripped into a copy used for syndrome evaluation, e.g. [0,0,5,7]
        // becomes [5,7] and all zeros becomes [0]; `received` itself is not changed here.
        if (length > 1 && received[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < length && received[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == length) {
                coefficients = intArrayOf(0)
            } else {
                val count = length - firstNonZero
                coefficients = IntArray(count)
                System.arraycopy(received, firstNonZero, coefficients, 0, count)
            }
        }
        val syndromes = IntArray(ecCount)
        var noError = true
        // Each syndrome evaluates the coefficients at `field.a[field.g + s]`. Point 0 takes the
        // last coefficient, point 1 XORs all coefficients, and any other point uses Horner's rule:
        // for [5,7] the value is `c(5, point) xor 7`. Results are stored in reverse order.
        for (s in 0 until ecCount) {
            val exponent = field.g + s
            val point = field.a[exponent]
            var value: Int
            if (point == 0) {
                value = coefficients[coefficients.size - 1]
            } else if (point == 1) {
                val count = coefficients.size
                value = 0
                for (j in 0 until count) {
                    val coefficient = coefficients[j]
                    de.a_2.h
                    value = value xor coefficient
                }
            } else {
                value = coefficients[0]
                val count = coefficients.size
                for (j in 1 until count) {
                    value = field.c(point, value) xor coefficients[j]
                }
            }
            syndromes[ecCount - 1 - s] = value
            if (value != 0) {
                noError = false
            }
        }
        if (noError) {
            // All-zero syndromes mean nothing to correct; `received` is returned untouched with
            // count 0.
            return 0
        }
        var previous = de.b_2(field, syndromes)
        var current = field.a(ecCount, 1)
        val zero = field.c
        // The swap leaves `previous` as the operand with the larger `d()`, which the division loop
        // below requires.
        if (current.d() >= previous.d()) {
            val swap = current
            current = previous
            previous = swap
        }
        var locator = field.d
        var locatorLast = zero
        // Euclidean-style reduction: each pass divides `previous` by `current`, collecting the
        // quotient, and updates `locator` as quotient times locator plus the previous locator. The
        // loop stops once twice `current.d()` drops below `ecCount`. A zero remainder throws
        // `ReedSolomonException`, and a division that fails to reduce throws
        // `IllegalStateException`.
        while (current.d() * 2 >= ecCount) {
            if (current.e()) {
                throw ReedSolomonException("r_{i-1} was zero")
            }
            val inverseLead = field.b(current.c(current.d()))
            var quotient = zero
            while (previous.d() >= current.d() && !previous.e()) {
                val degreeDiff = previous.d() - current.d()
                val scale = field.c(previous.c(previous.d()), inverseLead)
                quotient = quotient.a(field.a(degreeDiff, scale))
                previous = previous.a(current.h(degreeDiff, scale))
            }
            val nextLocator = quotient.g(locator).a(locatorLast)
            if (previous.d() >= current.d()) {
                throw IllegalStateException("Division algorithm failed to reduce polynomial? r: " + previous + ", rLast: " + current)
            }
            val swap = previous
            previous = current
            current = swap
            locatorLast = locator
            locator = nextLocator
        }
        val sigmaTildeAtZero = locator.c(0)
        // Both polynomials are scaled by the inverse of the locator's value at 0, and a zero there
        // cannot be inverted, so it throws.
        if (sigmaTildeAtZero == 0) {
            throw ReedSolomonException("sigmaTilde(0) was zero")
        }
        val polynomials = arrayOfNulls<de.b_2>(2)
        val inverse = field.b(sigmaTildeAtZero)
        polynomials[0] = locator.f(inverse)
        polynomials[1] = current.f(inverse)
        val errorLocator = polynomials[0]!!
        val errorEvaluator = polynomials[1]!!
        val degree = errorLocator.d()
        val locations: IntArray
        // A locator with `d()` of 1 yields its single location directly. Otherwise every candidate
        // from 1 below `field.e` is tried, and each zero of the locator records
        // `field.b(candidate)`. Finding fewer roots than `d()` throws.
        if (degree == 1) {
            locations = intArrayOf(errorLocator.c(1))
        } else {
            locations = IntArray(degree)
            var found = 0
            var candidate = 1
            while (candidate < field.e && found < degree) {
                if (errorLocator.b(candidate) == 0) {
                    locations[found] = field.b(candidate)
                    found++
                }
                candidate++
            }
            if (found != degree) {
                throw ReedSolomonException("Error locator degree does not match number of roots")
            }
        }
        val locationCount = locations.size
        val magnitudes = IntArray(locationCount)
        for (index in 0 until locationCount) {
            val xiInverse = field.b(locations[index])
            var denominator = 1
            for (other in 0 until locationCount) {
                if (index != other) {
                    val term = field.c(locations[other], xiInverse)
                    // `term xor 1` written bitwise, e.g. 6 becomes 7 and 7 becomes 6; each factor
                    // is folded into the denominator product.
                    denominator = field.c(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
                }
            }
            // The magnitude is the evaluator at the inverse location divided by the denominator;
            // when `field.g` is non-zero it is multiplied once more by that inverse.
            val magnitude = field.c(errorEvaluator.b(xiInverse), field.b(denominator))
            magnitudes[index] = magnitude
            if (field.g != 0) {
                magnitudes[index] = field.c(magnitude, xiInverse)
            }
        }
        while (correction < locations.size) {
            val last = received.size - 1
            val location = locations[correction]
            if (location == 0) {
                throw IllegalArgumentException()
            }
            // Positions count back from the last index of the unstripped `received`, e.g. length
            // 10 and `field.b[location]` of 3 give position 6. Location 0 and negative positions
            // throw, possibly after earlier positions were already corrected.
            val position = last - field.b[location]
            if (position < 0) {
                throw ReedSolomonException("Bad error location")
            }
            // Corrections are applied in place by XOR with the magnitude.
            received[position] = received[position] xor magnitudes[correction]
            correction++
        }
        return locations.size
    }

    /**
     * The plane accessors only work for instances whose target is an `Image.Plane`.
     */
    fun getPlaneBuffer(): ByteBuffer {
        return (this.target as Image.Plane).buffer
    }

    fun getPixelStride2(): Int {
        return (this.target as Image.Plane).pixelStride
    }

    fun getRowStride2(): Int {
        return (this.target as Image.Plane).rowStride
    }

    fun applyBoundsTranslate(left: Float, top: Float, right: Float, bottom: Float) {
        val transform = this.target as v8.g_2
        val pp: p_2 = transform.h()
        // The new width and height are the current ones minus `left + right` and `top + bottom`.
        // Example: 100×80 with insets 10, 5, 20, 15 gives 70×60 and a shift of (10, 5).
        val n: Long = a.a_2.n(c2.f_2.d(transform.i()) - (right + left), c2.f_2.b(transform.i()) - (bottom + top))
        // Both dimensions are validated before anything changes, so a negative result throws and
        // leaves the transform untouched.
        if (c2.f_2.d(n) >= 0.0f && c2.f_2.b(n) >= 0.0f) {
            transform.q(n)
            pp.o(left, top)
            return
        }
        throw IllegalArgumentException("Width and height must be greater than or equal to zero")
    }

    fun rotateAbout(amountX: Float, amountY: Float, pivot: Long) {
        val pp: p_2 = (target as v8.g_2).h()
        // `pp.a` runs between a shift to the pivot and a shift back, so it acts about the pivot
        // rather than the origin.
        pp.o(c2.c_2.d(pivot), c2.c_2.e(pivot))
        pp.a(amountX, amountY)
        pp.o(-c2.c_2.d(pivot), -c2.c_2.e(pivot))
    }

    fun schedulePrefetch(index: Int, constraints: Long): i0_2 {
        // Without a prefetcher, the shared `g1.e_2.a` is returned and nothing is queued.
        val prefetcher = target as k0_2?
        if (prefetcher != null) {
            val request: j0 = j0(index, constraints)
            prefetcher.e.add(request)
            // The flag ensures that several requests queued before the prefetcher runs cause only
            // one post.
            if (!prefetcher.p) {
                prefetcher.p = true
                prefetcher.d.post(prefetcher)
            }
            return request
        }
        return g1.e_2.a
    }

    fun translate(dx: Float, dy: Float) {
        (this.target as v8.g_2).h().o(dx, dy)
    }

    override fun a(): Int {
        return (target as d0_2).h().j
    }

    override fun apply(any: Any?): pc.d_2 {
        // The result of `apply_2` is passed through `g0.h_2.c` before being returned.
        return g0.h_2.c((target as q.a_2).apply_2(any))
    }

    override fun close() {
        (this.target as b0.c_2).close()
    }

    override fun g(): Int {
        return (target as d0_2).c.c.getIntValue()
    }

    override fun getHeight(): Int {
        return (this.target as b0.c_2).getHeight()
    }

    override fun getSurface(): Surface? {
        return (this.target as b0.c_2).getSurface()
    }

    override fun getWidth(): Int {
        return (this.target as b0.c_2).getWidth()
    }

    override fun i(): Int {
        return (target as d0_2).g()
    }

    override fun l(): s0_2? {
        return wrapImageProxy((this.target as b0.c_2).l())
    }

    override fun n(): Int {
        return (this.target as b0.c_2).n()
    }

    override fun o(): d0.i0_2? {
        return this.target as d0.i0_2?
    }

    override fun onError(e: Throwable) {
        // Errors are logged and not rethrown.
        ia.e_2.s("ObserverToConsumerAdapter", "Unexpected error in Observable", e)
    }

    override fun onFailure(e: Throwable) {
        // Only kinds 6 and 7 release their target on failure; other kinds do nothing.
        when (this.kind) {
            6 -> (this.target as s0_2).close()
            7 -> (this.target as b0.k0_2).close()
        }
    }

    override fun onSuccess(obj: Any?) {
        // Kinds 6 and 7 ignore success, and every other kind runs its target.
        when (this.kind) {
            6 -> {}
            7 -> {}
            else -> (this.target as l0.e_2).run()
        }
    }

    override fun p(): Int {
        val layoutInfo = (target as d0_2).h()
        val list = layoutInfo.g as List<*>
        var total = 0
        for (index in 0 until list.size) {
            total += (list[index] as x_2).m
        }
        // Integer average of the items' `m` plus `k`: 100, 120 and 140 give 120 + k. An empty list
        // makes the division throw `ArithmeticException`.
        return total / list.size + layoutInfo.k
    }

    override fun r() {
        (this.target as b0.c_2).r()
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        // Kind 26 stores the completer on a future chain and any other kind on a list future, each
        // guarded by a check that no completer was set before. The returned string serves as the
        // future's debug label.
        when (this.kind) {
            26 -> {
                val chain = target as g0.d_2
                i_2.G(chain.b == null, "The result can only set once!")
                chain.b = completer
                return "FutureChain[$chain]"
            }
            else -> {
                val listFuture = this.target as g0.l_2
                i_2.G(listFuture.f == null, "The result can only set once!")
                listFuture.f = completer
                return "ListFuture[$this]"
            }
        }
    }

    override fun t(): Int {
        // A null result from `q_2.D0` gives 0.
        val x = q_2.D0((target as d0_2).h().g as List<*>) as x_2?
        if (x != null) {
            return x.a
        }
        return 0
    }

    override fun u(itemIndex: Int): Int {
        val items = (this.target as d0_2).h().g as List<*>
        val size = items.size
        var index = 0
        var found: Any?
        while (true) {
            if (index >= size) {
                found = null
                break
            }
            found = items[index]
            if ((found as x_2).a == itemIndex) {
                break
            }
            index++
        }
        val item = found as x_2?
        if (item != null) {
            return item.l
        }
        return 0
    }

    override fun v(index: Int) {
        val state = target as d0_2
        val position = state.c
        // The position, its `e` field and the item cache are all reset before the optional
        // remeasurement runs, so that run sees the new state.
        position.a(index, 0)
        position.e = null
        val itemCache: e1.l_2 = state.q
        (itemCache.f as LinkedHashMap<*, *>).clear()
        itemCache.a = z.a
        val remeasurement: v0_2? = state.n
        if (remeasurement != null) {
            (remeasurement as androidx.compose.ui.node.a_2).g()
        }
    }

    override fun w(value: Any?) {
        (this.target as m4.a_2).accept(value)
    }

    companion object {
        @JvmStatic
        fun wrapImageProxy(image: s0_2?): e1_2? {
            // A null image passes through; otherwise the wrapper takes its size from the image
            // itself and builds metadata from `w1_2.b` and `image.x().b()`.
            if (image == null) {
                return null
            }
            val bundle = w1_2.b
            return e1_2(
                image, Size(image.width, image.height),
                h0.c_2(p0.g_2(null, bundle, image.x().b()))
            )
        }
    }
}
