// Shim: shrunk name t6.f_2, WorkManager's constraint-tracker file; a its log tag.
package t6

import androidx.work.Logger

object f_2 {
    @JvmField val a: String = Logger.tagWithPrefix("ConstraintTracker")
}
