// Stand-ins (CameraX is not served): u.f0_2 the camera state callback that does nothing, u.e0_2 the one
// that hands each event on to every callback of its list, as CameraX's camera2 combo callback does.
package u

import android.hardware.camera2.CameraDevice

class f0_2 : CameraDevice.StateCallback() {
    override fun onOpened(camera: CameraDevice) {}
    override fun onDisconnected(camera: CameraDevice) {}
    override fun onError(camera: CameraDevice, error: Int) {}
}

class e0_2(callbacks: List<CameraDevice.StateCallback>) : CameraDevice.StateCallback() {
    private val callbacks = ArrayList(callbacks)

    override fun onOpened(camera: CameraDevice) = callbacks.forEach { it.onOpened(camera) }
    override fun onClosed(camera: CameraDevice) = callbacks.forEach { it.onClosed(camera) }
    override fun onDisconnected(camera: CameraDevice) = callbacks.forEach { it.onDisconnected(camera) }
    override fun onError(camera: CameraDevice, error: Int) = callbacks.forEach { it.onError(camera, error) }
}
