/*
 * Captures the arguments for one of two composable screens at construction and renders that screen
 * later when invoked. Each public constructor tags the instance with a mode and stores its
 * arguments in shared untyped slots. invoke reads the mode and casts the slots back to the types
 * that constructor accepted.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import app.buying.AnalysisSection
import app.buying.BuyingAssessmentViewModel
import app.data.dao.VehicleCatalog
import app.profile.UserDataState
import app.screens.NavRouteAction
import app.ui.TaskInvoker
import app.verification.ListContentProvider
import com.nordedex.congo.data.model.PlanEntitlements

/**
 * mode decides how the slots are read. 0 means the code-entry arguments, and any other value means
 * the analysis arguments.
 */
internal class DeferredComposable private constructor(
  private val mode: Int,
  private val first: Any,
  private val second: Any?,
  private val number: Int,
  private val flag: Boolean,
  private val third: Any?,
  private val fourth: Any?,
  private val fifth: Any?,
) {
  constructor(
    code: String,
    onCodeChange: (String) -> Unit,
    number: Int,
    flag: Boolean,
    userDataState: UserDataState?,
    editProfileAction: EditProfileAction?,
    onChangeNumber: () -> Unit,
  ) : this(0, code, onCodeChange, number, flag, userDataState, editProfileAction, onChangeNumber)

  /**
   * entitlements go into the third slot and the view model into the second, so invoke passes them
   * to AnalysisSection in its own parameter order.
   */
  constructor(
    vehicleDataService: VehicleCatalog,
    viewModel: BuyingAssessmentViewModel?,
    entitlements: PlanEntitlements,
    number: Int,
    flag: Boolean,
    taskInvoker: TaskInvoker?,
    navRouteAction: NavRouteAction?,
  ) : this(1, vehicleDataService, viewModel, number, flag, entitlements, taskInvoker, navRouteAction)

  @Suppress("UNCHECKED_CAST")
  @Composable
  public operator fun invoke() {
    if (this.mode == 0) {
      ListContentProvider.CodeEntryStep(
          first as String,
          second as (String) -> Unit,
          number,
          flag,
          third as UserDataState?,
          fourth as EditProfileAction?,
          fifth as () -> Unit
      )
    } else {
      AnalysisSection(
          first as VehicleCatalog,
          second as BuyingAssessmentViewModel?,
          third as PlanEntitlements,
          number,
          flag,
          fourth as TaskInvoker?,
          fifth as NavRouteAction?
      )
    }
  }
}
