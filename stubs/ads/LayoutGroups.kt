// Shim: R8 outline (not a library API): the group closes after an inlined Row or Column (as ComposeScopes.endColumn).
package ads

object LayoutGroups {
    @JvmStatic fun endLayout(composer: androidx.compose.runtime.Composer) = ComposeScopes.endColumn(composer)
}
