// Shim: shrunk name of appcompat's TintTypedArray: c its wrapped TypedArray, l() its getColorStateList.
package v8

import android.content.res.ColorStateList
import android.content.res.TypedArray
import androidx.appcompat.widget.TintTypedArray

class b_2(private val array: TintTypedArray) {
    val c: TypedArray get() = array.wrappedTypeArray

    fun l(index: Int): ColorStateList? = array.getColorStateList(index)
}
