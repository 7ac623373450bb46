// Stand-in: CameraX quirk type (CameraX is not served).
package androidx.camera.camera2.internal.compat.quirk

class ExtraSupportedOutputSizeQuirk
