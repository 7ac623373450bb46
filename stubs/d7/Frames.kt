// Stand-ins: shrunk names from an image library's frame cache (a_2 a frame key holder, d_2 the cache and its lock,
// b_2 cached pixels, f_2 a frame handed out); the library is not among the app's dependencies.
package d7

abstract class a_2 {
    @JvmField var a: Any? = null
}

abstract class d_2 {
    abstract fun d(key: Any?): b_2?
}

abstract class b_2

class f_2(@JvmField val a: b_2)
