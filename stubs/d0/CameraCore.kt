// Stand-ins: shrunk names of CameraX core interfaces (CameraX is not served): k1_2 ImageReaderProxy, s0_2 its
// image-available listener, t0_2 Observable.Observer, b1_2 ReadableConfig, i0_2 Config, w1_2.b the empty TagBundle.
package d0

import android.view.Surface
import app.delegate.s0_2 as ImageProxy
import java.util.concurrent.Executor

interface k1_2 {
    fun F(listener: s0_2, executor: Executor)
    fun G(): Int
    fun H(): ImageProxy?
    fun l(): ImageProxy?
    fun n(): Int
    fun r()
    fun close()
    fun getHeight(): Int
    fun getWidth(): Int
    fun getSurface(): Surface?
}

interface s0_2 {
    fun a(reader: k1_2)
}

interface t0_2 {
    fun w(value: Any?)
    fun onError(e: Throwable)
}

interface b1_2 {
    fun o(): i0_2?
}

interface i0_2

object w1_2 {
    @JvmField val b = app.camera.TagBundle()
}
