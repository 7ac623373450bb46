// Stand-in: shrunk name sf.e_2, a gesture block R8 merged (see app.vehicle.w0_2). Library-only code.
package sf

@Suppress("UNUSED_PARAMETER")
class e_2(gesture: app.vehicle.p0_2, completion: kotlin.coroutines.Continuation<*>?)
