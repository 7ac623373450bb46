/*
 * Composable destination content that obtains a HomeViewModel through Hilt and builds nine
 * callbacks for HomeScreen. Four callbacks are NavRouteAction wrappers on the controller, two are
 * SelectLiveAction and two SelectTestsAction wrappers around the supplied handlers, and one is a
 * BackHandlerAction on the auth view model. The action field changes only the integer codes passed
 * to these wrappers. Action 0 uses navigation codes 15 to 18, selection codes 0 and 1, and
 * back-handler code 2. Any other action uses 19 to 22, 2 and 3, and 3.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.buying.NavRouteHandler
import app.onboarding.AuthViewModel
import app.onboarding.BackHandlerAction
import r5.b0_2
import r5.k
import x0.e_2

class ViewModelComposable(
    val onSelectLive: NavRouteHandler,
    val onSelectTests: NavRouteHandler,
    val navController: b0_2,
    val sessionState: AuthViewModel,
    val action: Int
) {
    @Composable
    operator fun invoke(scope: e_2, entry: k) {
        when (action) {
            0 -> {
                // hiltViewModel ties the instance to the nearest ViewModelStoreOwner, typically
                // the current back-stack entry, so the same HomeViewModel survives recomposition.
                val viewModel: HomeViewModel = hiltViewModel()
                val firstNavAction = NavRouteAction(navController, 15)
                // The selection wrappers are remembered with their handler as the key, so they are
                // rebuilt only when that handler instance changes. The NavRouteAction and
                // BackHandlerAction wrappers are created anew on every recomposition.
                val liveAction = remember(onSelectLive) { SelectLiveAction(onSelectLive, 0) }
                val secondNavAction = NavRouteAction(navController, 16)
                val testsAction = remember(onSelectTests) { SelectTestsAction(onSelectTests, 0) }
                val thirdNavAction = NavRouteAction(navController, 17)
                val secondLiveAction = remember(onSelectLive) { SelectLiveAction(onSelectLive, 1) }
                val backHandler = BackHandlerAction(sessionState, 2)
                val fourthNavAction = NavRouteAction(navController, 18)
                val secondTestsAction = remember(onSelectTests) { SelectTestsAction(onSelectTests, 1) }
                // Arguments are passed by position, so swapping two callbacks of the same type
                // would still compile but would exchange their behaviour.
                HomeScreen(
                    viewModel,
                    firstNavAction,
                    liveAction,
                    secondNavAction,
                    testsAction,
                    thirdNavAction,
                    secondLiveAction,
                    backHandler,
                    fourthNavAction,
                    secondTestsAction
                )
            }
            else -> {
                // Same layout as branch 0, differing only in the codes: navigation 19 to 22,
                // selection 2 and 3, back handler 3.
                val viewModel: HomeViewModel = hiltViewModel()
                val firstNavAction = NavRouteAction(navController, 19)
                val liveAction = remember(onSelectLive) { SelectLiveAction(onSelectLive, 2) }
                val secondNavAction = NavRouteAction(navController, 20)
                val testsAction = remember(onSelectTests) { SelectTestsAction(onSelectTests, 2) }
                val thirdNavAction = NavRouteAction(navController, 21)
                val secondLiveAction = remember(onSelectLive) { SelectLiveAction(onSelectLive, 3) }
                val backHandler = BackHandlerAction(sessionState, 3)
                val fourthNavAction = NavRouteAction(navController, 22)
                val secondTestsAction = remember(onSelectTests) { SelectTestsAction(onSelectTests, 3) }
                HomeScreen(
                    viewModel,
                    firstNavAction,
                    liveAction,
                    secondNavAction,
                    testsAction,
                    thirdNavAction,
                    secondLiveAction,
                    backHandler,
                    fourthNavAction,
                    secondTestsAction
                )
            }
        }
    }
}
