// Shim: shrunk name of CameraX's camera preview view (androidx.camera.view.PreviewView, a stand-in here).
package preview

typealias CameraPreview = androidx.camera.view.PreviewView
