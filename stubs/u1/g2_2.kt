// Shim: shrunk, merged class u1.g2_2 holding material3 composables as R8 left them (dropped parameters
// noted); each decodes its `$default` mask against the original parameter list:
// a Button, r TextButton (elevation, border dropped), n OutlinedButton (elevation dropped), i IconButton,
// c Card, w CardDefaults.cardColors(containerColor), x CardDefaults.cardElevation(defaultElevation),
// I TopAppBarDefaults.topAppBarColors(container, navigationIcon, title), h HorizontalDivider, p SnackbarHost,
// e DropdownMenuItem (trailingIcon dropped), d DropdownMenu (mask dropped: nulls are defaults),
// A SwitchDefaults.colors(checkedThumbColor, checkedTrackColor), z NavigationBarItemDefaults.colors(5 colours, mask).
package u1

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.window.PopupProperties
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private fun Modifier?.orDefault(default: Int, bit: Int): Modifier = if (default.isDefault(bit) || this == null) Modifier else this

private fun Any?.dp(): Dp = (this as Number).toFloat().dp

@Suppress("UNUSED_PARAMETER")
object g2_2 {
    @JvmStatic fun a(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?, content: Any, composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        Button(
            onClick = { onClick() },
            modifier = modifier.orDefault(default, 1),
            enabled = default.isDefault(2) || enabled,
            shape = if (default.isDefault(3) || shape == null) ButtonDefaults.shape else shape,
            colors = if (default.isDefault(4) || colors == null) ButtonDefaults.buttonColors() else colors,
            elevation = if (default.isDefault(5)) ButtonDefaults.buttonElevation() else elevation,
            border = if (default.isDefault(6)) null else border,
            contentPadding = if (default.isDefault(7) || contentPadding == null) ButtonDefaults.ContentPadding else contentPadding,
            interactionSource = if (default.isDefault(8)) null else interactionSource,
            content = erased<@Composable RowScope.() -> Unit>(content),
        )
    }

    /** The source form, with the real parameter names the callers use. */
    @Composable
    fun a(
        onClick: () -> Unit, modifier: Modifier = Modifier, colors: ButtonColors = ButtonDefaults.buttonColors(),
        content: @Composable RowScope.() -> Unit,
    ) = Button(onClick = onClick, modifier = modifier, colors = colors, content = content)

    @JvmStatic fun r(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        TextButton(
            onClick = { onClick() },
            modifier = modifier.orDefault(default, 1),
            enabled = default.isDefault(2) || enabled,
            shape = if (default.isDefault(3) || shape == null) ButtonDefaults.textShape else shape,
            colors = if (default.isDefault(4) || colors == null) ButtonDefaults.textButtonColors() else colors,
            contentPadding = if (default.isDefault(7) || contentPadding == null) ButtonDefaults.TextButtonContentPadding else contentPadding,
            interactionSource = if (default.isDefault(8)) null else interactionSource,
            content = erased<@Composable RowScope.() -> Unit>(content),
        )
    }

    /** The source form, with the real parameter names the callers use. */
    @Composable
    fun r(onClick: () -> Unit, modifier: Modifier = Modifier, content: Any) =
        TextButton(onClick = onClick, modifier = modifier, content = erased<@Composable RowScope.() -> Unit>(content))

    @JvmStatic fun n(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        val isEnabled = default.isDefault(2) || enabled
        OutlinedButton(
            onClick = { onClick() },
            modifier = modifier.orDefault(default, 1),
            enabled = isEnabled,
            shape = if (default.isDefault(3) || shape == null) ButtonDefaults.outlinedShape else shape,
            colors = if (default.isDefault(4) || colors == null) ButtonDefaults.outlinedButtonColors() else colors,
            border = if (default.isDefault(6)) ButtonDefaults.outlinedButtonBorder(isEnabled) else border,
            contentPadding = if (default.isDefault(7) || contentPadding == null) ButtonDefaults.ContentPadding else contentPadding,
            interactionSource = if (default.isDefault(8)) null else interactionSource,
            content = erased<@Composable RowScope.() -> Unit>(content),
        )
    }

    /** The source form, with the real parameter names. */
    @Composable
    fun n(
        onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true,
        colors: ButtonColors = ButtonDefaults.outlinedButtonColors(), content: @Composable RowScope.() -> Unit,
    ) = OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled, colors = colors, content = content)

    @JvmStatic fun i(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
        interactionSource: MutableInteractionSource?, content: Any, composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        IconButton(
            onClick = { onClick() },
            modifier = modifier.orDefault(default, 1),
            enabled = default.isDefault(2) || enabled,
            colors = if (default.isDefault(3) || colors == null) IconButtonDefaults.iconButtonColors() else colors,
            interactionSource = if (default.isDefault(4)) null else interactionSource,
            content = erased<@Composable () -> Unit>(content),
        )
    }

    @JvmStatic fun c(
        modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, border: BorderStroke?,
        content: Any, composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        Card(
            modifier = modifier.orDefault(default, 0),
            shape = if (default.isDefault(1) || shape == null) CardDefaults.shape else shape,
            colors = if (default.isDefault(2) || colors == null) CardDefaults.cardColors() else colors,
            elevation = if (default.isDefault(3) || elevation == null) CardDefaults.cardElevation() else elevation,
            border = if (default.isDefault(4)) null else border,
            content = erased<@Composable ColumnScope.() -> Unit>(content),
        )
    }

    /** The source form: the five values in place, null for a default. */
    @Composable
    fun c(modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, border: BorderStroke?, content: Any) =
        Card(
            modifier = modifier ?: Modifier,
            shape = shape ?: CardDefaults.shape,
            colors = colors ?: CardDefaults.cardColors(),
            elevation = elevation ?: CardDefaults.cardElevation(),
            border = border,
            content = erased<@Composable ColumnScope.() -> Unit>(content),
        )

    @JvmStatic fun w(containerColor: Long, composer: Composer, changed: Int): CardColors {
        lateinit var colors: CardColors
        runComposable(composer) { colors = CardDefaults.cardColors(containerColor = color(containerColor)) }
        return colors
    }

    /** The source form. */
    @Composable
    fun w(containerColor: Color): CardColors = CardDefaults.cardColors(containerColor = containerColor)

    /**
     * Only defaultElevation is taken, from bit 0 of the mask; the pressed, focused, hovered,
     * dragged and disabled elevations always keep CardDefaults' values, which material3's
     * cardElevation lets the caller set.
     */
    @JvmStatic fun x(defaultElevation: Number, composer: Composer, changed: Int, default: Int): CardElevation {
        lateinit var elevation: CardElevation
        runComposable(composer) {
            elevation = if (default.isDefault(0)) CardDefaults.cardElevation() else CardDefaults.cardElevation(defaultElevation.dp())
        }
        return elevation
    }

    /**
     * Only three colours are read, at mask bits 0, 2 and 3; scrolledContainerColor and
     * actionIconContentColor, which material3's topAppBarColors also accepts, are never set here.
     */
    @JvmStatic fun I(
        containerColor: Long, navigationIconContentColor: Long, titleContentColor: Long,
        composer: Composer, changed: Int, default: Int,
    ): TopAppBarColors {
        lateinit var colors: TopAppBarColors
        runComposable(composer) {
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = if (default.isDefault(0)) Color.Unspecified else color(containerColor),
                navigationIconContentColor = if (default.isDefault(2)) Color.Unspecified else color(navigationIconContentColor),
                titleContentColor = if (default.isDefault(3)) Color.Unspecified else color(titleContentColor),
            )
        }
        return colors
    }

    @JvmStatic fun h(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) {
            HorizontalDivider(
                modifier.orDefault(default, 0),
                if (default.isDefault(1)) DividerDefaults.Thickness else thickness.dp,
                if (default.isDefault(2)) DividerDefaults.color else color(color),
            )
        }

    /** The source form. */
    @Composable
    fun h(modifier: Modifier = Modifier) = HorizontalDivider(modifier)

    @JvmStatic fun p(hostState: SnackbarHostState, modifier: Modifier?, snackbar: Any?, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) {
            SnackbarHost(
                hostState,
                modifier.orDefault(default, 1),
                if (default.isDefault(2) || snackbar == null) { data -> Snackbar(data) } else erased<@Composable (SnackbarData) -> Unit>(snackbar),
            )
        }

    @JvmStatic fun e(
        text: Any, onClick: Function0<*>, modifier: Modifier?, leadingIcon: Any?, enabled: Boolean, colors: MenuItemColors?,
        contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        DropdownMenuItem(
            text = erased<@Composable () -> Unit>(text),
            onClick = { onClick() },
            modifier = modifier.orDefault(default, 2),
            leadingIcon = if (default.isDefault(3) || leadingIcon == null) null else erased<@Composable () -> Unit>(leadingIcon),
            enabled = default.isDefault(5) || enabled,
            colors = if (default.isDefault(6) || colors == null) MenuDefaults.itemColors() else colors,
            contentPadding = if (default.isDefault(7) || contentPadding == null) MenuDefaults.DropdownMenuItemContentPadding else contentPadding,
            interactionSource = if (default.isDefault(8)) null else interactionSource,
        )
    }

    @JvmStatic fun d(
        expanded: Boolean, onDismissRequest: Function0<*>, modifier: Modifier?, offset: Long, scrollState: ScrollState?,
        properties: PopupProperties?, content: Any, composer: Composer, changed: Int,
    ) = runComposable(composer) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { onDismissRequest() },
            modifier = modifier ?: Modifier,
            offset = if (offset == 0L) DpOffset(0.dp, 0.dp) else DpOffset(Float.fromBits((offset shr 32).toInt()).dp, Float.fromBits(offset.toInt()).dp),
            scrollState = scrollState ?: rememberScrollState(),
            properties = properties ?: PopupProperties(focusable = true),
            content = erased<@Composable ColumnScope.() -> Unit>(content),
        )
    }

    @JvmStatic fun z(
        selectedIconColor: Long, selectedTextColor: Long, indicatorColor: Long, unselectedIconColor: Long,
        unselectedTextColor: Long, composer: Composer, changed: Int, default: Int,
    ): NavigationBarItemColors {
        fun c(value: Long, bit: Int) = if (default.isDefault(bit)) Color.Unspecified else color(value)
        lateinit var colors: NavigationBarItemColors
        runComposable(composer) {
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = c(selectedIconColor, 0), selectedTextColor = c(selectedTextColor, 1),
                indicatorColor = c(indicatorColor, 2), unselectedIconColor = c(unselectedIconColor, 3),
                unselectedTextColor = c(unselectedTextColor, 4),
            )
        }
        return colors
    }

    /**
     * No default mask is read, so both colours are always applied; every other colour that
     * material3's SwitchDefaults.colors accepts, such as the unchecked and disabled ones, keeps
     * its default.
     */
    @JvmStatic fun A(checkedThumbColor: Long, checkedTrackColor: Long, composer: Composer): SwitchColors {
        lateinit var colors: SwitchColors
        runComposable(composer) {
            colors = SwitchDefaults.colors(checkedThumbColor = color(checkedThumbColor), checkedTrackColor = color(checkedTrackColor))
        }
        return colors
    }
}
