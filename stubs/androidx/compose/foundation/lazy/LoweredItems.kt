// Shim: LazyListScope.items(count, key, contentType, itemContent) and item(key, contentType, content) as the shrunk
// code calls them, with the composable content already built as a ComposableLambda (composableLambdaInstance).
package androidx.compose.foundation.lazy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import u1.erased

fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    items(count, key, contentType, erased<@Composable LazyItemScope.(Int) -> Unit>(itemContent))

fun LazyListScope.item(key: Any? = null, contentType: Any? = null, content: ComposableLambda) =
    item(key, contentType, erased<@Composable LazyItemScope.() -> Unit>(content))
