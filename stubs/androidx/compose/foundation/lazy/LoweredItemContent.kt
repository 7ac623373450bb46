// Shim: LazyListScope.items(count, key, contentType, itemContent) as the shrunk code calls it with the item
// content as a plain lambda object (scope, index, Composer, changed flags) rather than a ComposableLambda.
package androidx.compose.foundation.lazy

import androidx.compose.runtime.Composable
import u1.erased

fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Function4<Any?, Any?, Any?, Any?, Any?>) =
    items(count, key, contentType, erased<@Composable LazyItemScope.(Int) -> Unit>(itemContent))
