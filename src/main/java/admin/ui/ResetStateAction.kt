/*
 * Applies one fixed update to two shared states when invoked, and caseIndex, set at construction,
 * picks the branch. Each branch casts both states to the types it expects, so a caller must pair
 * each index with states of exactly those types. The casts are unchecked generic casts, so a
 * mismatch is not caught when the value is written.
 */
package admin.ui

import androidx.compose.runtime.MutableState
import app.onboarding.AuthMode

/**
 * Click handler shared by several screens; [caseIndex] selects which pair of states is updated.
 */
class ResetStateAction(
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        when (this.caseIndex) {
            // Cases 0 and 1 set the first state to false and pick a tab: DropdownMenuContent
            // passes 0 for OIL and 1 for CATALOG.
            0 -> {
                (this.firstState as MutableState<Boolean>).value = false
                (this.secondState as MutableState<AdminTab>).value = AdminTab.OIL
            }

            1 -> {
                (this.firstState as MutableState<Boolean>).value = false
                (this.secondState as MutableState<AdminTab>).value = AdminTab.CATALOG
            }

            // Only SignUp is tested, so SignUp becomes SignIn and every other mode, SignIn
            // included, becomes SignUp.
            2 -> {
                // Toggle between sign-up and sign-in and clear the banner.
                val mode = (this.firstState as MutableState<AuthMode>).value
                (this.firstState as MutableState<AuthMode>).value = if (mode == AuthMode.SignUp) AuthMode.SignIn else AuthMode.SignUp
                (this.secondState as MutableState<String?>).value = null
            }

            3 -> {
                (this.firstState as MutableState<String?>).value = null
                (this.secondState as MutableState<String>).value = ""
            }

            4 -> {
                (this.firstState as MutableState<Boolean>).value = true
                (this.secondState as MutableState<Boolean>).value = false
            }

            5 -> {
                (this.firstState as MutableState<String>).value = "unknown"
                (this.secondState as MutableState<Boolean>).value = true
            }

            // Cases 6, 7 and 8 act the same way: the second state becomes false only while the
            // first is false. When the first state is true, nothing changes.
            6 -> {
                if (!(this.firstState as MutableState<Boolean>).value) {
                    (this.secondState as MutableState<Boolean?>).value = false
                }
            }

            7 -> {
                if (!(this.firstState as MutableState<Boolean>).value) {
                    (this.secondState as MutableState<Boolean?>).value = false
                }
            }

            8 -> {
                if (!(this.firstState as MutableState<Boolean>).value) {
                    (this.secondState as MutableState<Boolean?>).value = false
                }
            }

            9 -> {
                (this.firstState as MutableState<Boolean>).value = true
                (this.secondState as MutableState<Boolean>).value = false
            }

            else -> {
                // Any index above 9 or below 0 lands here. It sets the second state to null only
                // while the first is false.
                if (!(this.firstState as MutableState<Boolean>).value) {
                    (this.secondState as MutableState<Any?>).value = null
                }
            }
        }
    }
}
