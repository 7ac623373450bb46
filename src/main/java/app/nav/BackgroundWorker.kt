package app.nav

import androidx.navigation.NavOptionsBuilder

/** Options of the navigations that a pending link starts (kind 12: its vehicle, 13: the partner sign-in): one copy on top. */
class BackgroundWorker(val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}
