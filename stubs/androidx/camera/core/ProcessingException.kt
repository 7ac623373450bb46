// Stand-in: CameraX's ProcessingException (CameraX is not served).
package androidx.camera.core

class ProcessingException : Exception()
