package app.buying.ui

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import androidx.lifecycle.Lifecycle
import catalog.CatalogEntry
import catalog.EntryTypes
import components.SelectableCard
import documents.StoredDocument
import focus.FocusTarget
import focussearch.BeyondBoundsSearch
import graphics.ColorPalette
import http.ContentType
import material.AccessibilityStateListener
import material.ObserveLifecycle
import popup.DropdownPopupLayout
import ui.CardItem
import ui.CardItemContent
import ui.DocumentContent
import ui.EntryActions
import ui.EntryContent
import java.io.File
import java.text.NumberFormat
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.CoroutineContext

@JvmField
var isEnabled: Boolean = true

@JvmField
var isFlagged: Boolean = false

@Composable
fun showExposedDropdownPopup(
    onDismissRequest: () -> Unit,
    properties: PopupPositionProvider,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current

    // Tracks whether touch exploration is enabled
    val context = LocalContext.current
    val accessibilityManager = remember {
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }
    val listener = remember { AccessibilityStateListener() }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    ObserveLifecycle(
        lifecycle,
        { event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Registration happens on each resume.
                listener.register(accessibilityManager)
            }
        },
        { listener.unregister(accessibilityManager) }
    )

    val parentComposition = rememberCompositionContext()
    val currentContent by rememberUpdatedState(content)
    // Saveable, so the popup keeps the same id across configuration changes.
    val popupId = rememberSaveable { UUID.randomUUID() }
    val touchExplorationEnabled = listener.value
    val popup =
        remember(touchExplorationEnabled) {
            DropdownPopupLayout(
                onDismissRequest,
                view,
                properties,
                listener.value,
                density,
                popupId
            ).apply {
                setParentCompositionContext(parentComposition)
                // The lambda reads currentContent, so new content reaches the popup without
                // rebuilding it.
                contentState.value = { currentContent() }
                shouldCreateComposition = true
            }
        }

    DisposableEffect(popup) {
        popup.show()
        popup.updateParameters(onDismissRequest, layoutDirection)
        onDispose {
            popup.disposeComposition()
            popup.dismiss()
        }
    }

    // Runs after every successful recomposition so the popup always sees the latest dismiss
    // callback and direction.
    SideEffect {
        popup.updateParameters(onDismissRequest, layoutDirection)
    }

    // Reports the anchor's coordinates to the popup
    Layout(
        content = { },
        modifier =
            Modifier.onGloballyPositioned {
                popup.updateParentLayoutCoordinates(it)
            }
    ) { _, _ ->
        popup.parentLayoutDirection = layoutDirection
        // Zero-sized; this node exists only to report the anchor's position and layout direction.
        layout(0, 0) {}
    }
}

fun formatWholeNumber(value: Long): String {
    // French grouping uses a space as the thousands separator, so 1234567 prints as "1 234 567"
    // rather than "1,234,567".
    val numberInstance = NumberFormat.getNumberInstance(Locale.FRANCE)
    numberInstance.maximumFractionDigits = 0
    return numberInstance.format(value)
}

@Composable
fun DocumentRow(document: StoredDocument, onClick: () -> Unit) {
    val path = document.localPath
    // Available while the file exists and the expiry time, if any, lies in the future
    val isAvailable = if (path != null && !path.isBlank() && File(path).exists()) {
        val expiresAt = document.expiresAt
        // An expiry of zero or less means the document never expires.
        expiresAt <= 0L || expiresAt > System.currentTimeMillis()
    } else {
        false
    }
    SelectableCard(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        content = { DocumentContent(document, isAvailable) }
    )
}

fun findInChildrenOrBeyondBounds(
    node: FocusTarget,
    focusedItem: FocusTarget,
    direction: Int,
    onFound: (FocusTarget) -> Boolean
): Boolean {
    if (findInChildren(node, focusedItem, direction, onFound)) {
        return true
    }
    // Retry the search beyond the current bounds
    val found = BeyondBoundsSearch.searchBeyondBounds(node, direction) {
        findInChildren(node, focusedItem, direction, onFound)
    } as Boolean?
    if (found != null) {
        return found
    }
    return false
}

@Composable
fun ItemCard(onClick: () -> Unit, item: CardItem, modifier: Modifier = Modifier) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = ColorPalette.cardContainer),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        content = { CardItemContent(onClick, item) }
    )
}

fun elementForKey(
    element: CoroutineContext.Element,
    key: CoroutineContext.Key<*>
): CoroutineContext.Element? {
    // Returns the element only when its own key matches; otherwise null.
    if (element.key == key) {
        return element
    }
    return null
}

@Composable
fun EntryList(
    entries: List<CatalogEntry>,
    primaryText: String,
    secondaryText: String,
    actions: EntryActions,
    modifier: Modifier
) {
    val context = LocalContext.current
    val isShown = remember { mutableStateOf(false) }
    // Entries of the separate types are listed after all others, each group keeping its original
    // order.
    val mainEntries = entries.filter { it.type !in EntryTypes.separateTypes }
    val separateEntries = entries.filter { it.type in EntryTypes.separateTypes }
    LazyColumn(
        modifier = modifier.fillMaxSize().padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        items(mainEntries) { EntryRow(it, actions) }
        items(separateEntries) { EntryRow(it, actions) }
    }
}

fun String.toContentType(): ContentType {
    val typeSubtype = ContentType.TYPE_SUBTYPE.matcher(this)
    // lookingAt only anchors at the start, so parameters may follow the type and subtype and are
    // parsed below.
    require(typeSubtype.lookingAt()) { "No subtype found for: \"$this\"" }
    val type = typeSubtype.group(1).lowercase(Locale.US)
    typeSubtype.group(2).lowercase(Locale.US)

    val parameterNamesAndValues = ArrayList<String>()
    val parameter = ContentType.PARAMETER.matcher(this)
    // Parameter parsing resumes right after the type/subtype match and must consume the rest of
    // the string exactly; any gap fails the require.
    var start = typeSubtype.end()
    while (start < length) {
        parameter.region(start, length)
        require(parameter.lookingAt()) {
            "Parameter is not formatted correctly: \"${substring(start)}\" for: \"$this\""
        }

        val name = parameter.group(1)
        // A segment with no name (e.g. a bare ";") is skipped without adding anything.
        if (name == null) {
            start = parameter.end()
            continue
        }

        val token = parameter.group(2)
        val value = when {
            // A null token means the value matched the quoted form in group 3.
            token == null -> parameter.group(3)
            // Strip single quotes around a value
            token.startsWith("'") && token.endsWith("'") && token.length > 2 ->
                token.substring(1, token.length - 1)
            else -> token
        }

        // Names and values are stored flat and alternating: "a=1;b=2" gives [a, 1, b, 2].
        parameterNamesAndValues.add(name)
        parameterNamesAndValues.add(value)
        start = parameter.end()
    }

    return ContentType(this, parameterNamesAndValues.toTypedArray(), type)
}

@Composable
fun EntryRow(entry: CatalogEntry, actions: EntryActions) {
    SelectableCard(
        modifier = Modifier.fillMaxWidth().clickable { actions.onEntryClick(entry) },
        content = { EntryContent(entry) }
    )
}
