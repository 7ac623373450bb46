package lists

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Une ligne de texte par élément de la liste que tient [entries] (rien si elle n'en tient pas). */
fun LazyListScope.stateItems(entries: State<*>) {
    val list = entries.value as? List<*> ?: return
    items(list.size) { index -> Text(list[index].toString(), Modifier.padding(vertical = 4.dp)) }
}
