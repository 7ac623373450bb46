package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** Image d'un produit chargée depuis [url] (Coil), recadrée ; [placeholder] pendant le chargement, [error] en cas d'échec. */
@Composable
fun ProductImage(url: String, contentDescription: String?, modifier: Modifier, placeholder: Painter, error: Painter) {
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        fallback = error,
        contentScale = ContentScale.Crop
    )
}
