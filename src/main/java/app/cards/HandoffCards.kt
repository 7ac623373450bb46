package app.cards

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Le QR code du code technicien. */
@Composable
fun QrImageContent(bitmap: Bitmap) {
    Image(bitmap.asImageBitmap(), null, Modifier.padding(16.dp).size(240.dp))
}

/** Ce que le code transmet au technicien : [caption] puis chaque élément de [items]. */
@Composable
fun CodeInfoContent(items: List<*>, caption: String) {
    Column(Modifier.padding(16.dp)) {
        Text(caption, fontWeight = FontWeight.SemiBold)
        items.forEach { Text(it.toString()) }
    }
}
