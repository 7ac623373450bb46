/*
 * Holds two callbacks in one type, and kind selects which one runs. Kind 0 handles a brand query
 * edit: it writes the text, sets touched, clears brandFromWmi, opens the menu and empties the
 * model and year text. Kind 1 cleans recognized text, finds the first valid 17-character VIN in it
 * and tracks how many calls in a row have seen it, using atomics shared across calls. The first
 * sighting goes to TaskRunnable. A second consecutive sighting runs the callback, at most once per
 * launched flag.
 */
package app.vehicle2

import app.background.TaskRunnable
import androidx.compose.runtime.MutableState
import app.vin2.VinValidator
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class TextChangeHandler private constructor(
    val kind: Int,
    val brandQuery: MutableState<String>? = null,
    val brandTouched: MutableState<Boolean>? = null,
    val brandFromWmi: MutableState<Boolean>? = null,
    val brandExpanded: MutableState<Boolean>? = null,
    val modelQuery: MutableState<String>? = null,
    val yearText: MutableState<String>? = null,
    val lastText: AtomicReference<String>? = null,
    val repeatCount: AtomicInteger? = null,
    val launched: AtomicBoolean? = null,
    val executor: Executor? = null,
    val callback: ((String) -> Unit)? = null
) : Function1<Any?, Unit> {

    constructor(
        brandQuery: MutableState<String>,
        brandTouched: MutableState<Boolean>,
        brandFromWmi: MutableState<Boolean>,
        brandExpanded: MutableState<Boolean>,
        modelQuery: MutableState<String>,
        yearText: MutableState<String>
    ) : this(0, brandQuery, brandTouched, brandFromWmi, brandExpanded, modelQuery, yearText)

    /**
     * Builds a kind 1 handler. The atomics belong to the caller and keep the streak between calls,
     * so reusing the same instances is what lets repeats be counted.
     */
    constructor(
        lastText: AtomicReference<String>,
        repeatCount: AtomicInteger,
        launched: AtomicBoolean,
        executor: Executor,
        callback: (String) -> Unit,
        brandQuery: MutableState<String>
    ) : this(
        1,
        brandQuery = brandQuery,
        lastText = lastText,
        repeatCount = repeatCount,
        launched = launched,
        executor = executor,
        callback = callback
    )

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> { // brand query edited
                brandQuery!!.value = it as String
                brandTouched!!.value = true
                brandFromWmi!!.value = false
                brandExpanded!!.value = true
                modelQuery!!.value = ""
                yearText!!.value = ""
            }
            else -> { // recognized text
                val text = (it as nd.e_2).a
                // Uppercases with Locale.ROOT, then removes every character that is not A–Z or
                // 0–9. For example, "ab-12 c" becomes "AB12C".
                val clean = text.uppercase(java.util.Locale.ROOT).replace(Regex("[^A-Z0-9]"), "")
                // every valid 17-character window, in order of first appearance
                val vins = if (clean.length < 17) emptyList()
                else {
                    val found = LinkedHashSet<String>()
                    // Tries each start position; 20 cleaned characters give starts 0 to 3, so four
                    // candidates. The LinkedHashSet drops repeats and keeps the order in which
                    // they were first seen.
                    for (start in 0..clean.length - 17) {
                        val candidate = clean.substring(start, start + 17)
                        if (VinValidator.isValid(candidate)) {
                            found.add(candidate)
                        }
                    }
                    found.toList()
                }
                // Only the first valid window matters; any later VINs in the same text are
                // ignored.
                val detected = vins.firstOrNull()
                // A call with no VIN resets the streak, so the same VIN must appear in
                // back-to-back calls to reach a count of 2.
                if (detected == null) {
                    lastText!!.set("")
                    repeatCount!!.set(0)
                } else {
                    if (detected == lastText!!.get()) {
                        repeatCount!!.incrementAndGet()
                    } else {
                        lastText.set(detected)
                        repeatCount!!.set(1)
                    }
                    // Trace: call one sees X, giving a count of 1 and queuing TaskRunnable. Call
                    // two sees X again, giving a count of 2, so compareAndSet wins and the
                    // callback gets X. Once launched is true, counts of 2 or more match neither
                    // branch and do nothing, even when calls race.
                    if (repeatCount.get() >= 2 && launched!!.compareAndSet(false, true)) {
                        executor!!.execute(StringCallbackRunnable(callback!!, detected, 0))
                    } else if (repeatCount.get() == 1) {
                        executor!!.execute(TaskRunnable(20, detected, brandQuery))
                    }
                }
            }
        }
    }
}
