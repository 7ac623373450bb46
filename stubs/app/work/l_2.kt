// Stand-in: shrunk name app.work.l_2, WorkManager's JobListenableFuture (internal there): a its underlying
// SettableFuture, whose h is set(value).
package app.work

import androidx.work.impl.utils.futures.SettableFuture

class l_2(@JvmField val a: SettableFuture<Any?>)

fun SettableFuture<Any?>.h(value: Any?): Boolean = set(value)
