// Stand-in: CameraX's CameraCaptureSessionCompat handler holder (CameraX is not served).
package compat

import android.os.Handler

class SessionHandlerHolder(@JvmField val handler: Handler)
