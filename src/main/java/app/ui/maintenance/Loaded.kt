/*
 * Holds the loaded maintenance screen state: help items, an optional selected article body and
 * title, the account email and the app version.
 */
package app.ui.maintenance

import app.repository.HelpResource

data class Loaded private constructor(
    val items: List<HelpResource>,
    val selectedBodyMd: String?,
    val selectedTitle: String?,
    val accountEmail: String?,
    val appVersion: String
) : MaintenanceUiState {

    /**
     * Public constructor takes items last and reorders them into the private primary constructor.
     */
    constructor(
        selectedBodyMd: String?,
        selectedTitle: String?,
        accountEmail: String?,
        appVersion: String,
        items: List<HelpResource>
    ) : this(items, selectedBodyMd, selectedTitle, accountEmail, appVersion)

    companion object {
        // Copies a state, keeping items, email and version but replacing both selection fields;
        // passing nulls clears the selection.
        @JvmStatic
        fun withSelection(state: Loaded, bodyMd: String?, title: String?): Loaded =
            Loaded(bodyMd, title, state.accountEmail, state.appVersion, state.items)
    }
}
