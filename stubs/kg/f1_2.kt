// Stand-in: shrunk name kg.f1_2, a library holder of a scroll offset animation (c its y0.c_2 animatable).
package kg

open class f1_2(@JvmField val c: Any?)
