// Stand-in: shrunk name p7.q_2, coil's image loader (its real class is internal); a(loader, request) executes the request.
package p7

import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.ImageResult

abstract class q_2 : ImageLoader {
    companion object {
        @JvmStatic
        suspend fun a(loader: ImageLoader, request: ImageRequest): ImageResult = loader.execute(request)
    }
}
