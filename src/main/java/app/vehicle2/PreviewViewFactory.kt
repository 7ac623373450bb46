/*
 * Returns the one CameraPreview it was built with for every variant; the Context argument is not
 * used.
 */
package app.vehicle2

import android.content.Context
import preview.CameraPreview

class PreviewViewFactory(
    private val view: CameraPreview,
    private val variant: Int
) : (Context) -> CameraPreview {
    override fun invoke(context: Context): CameraPreview =
        when (variant) {
            0 -> view
            1 -> view
            else -> view
        }
}
