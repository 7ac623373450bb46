/*
 * A Compose content lambda for a row's button label: kind 0 shows "Envoyer" and any other kind
 * shows "Plus tard". The companion holds one shared instance of each.
 */
package app.repair

import androidx.compose.runtime.Composer
import d1.RowScope
import u1.Text

class ReportTextButtons(@JvmField val kind: Int) : (RowScope, Composer, Int) -> Unit {
  override fun invoke(scope: RowScope, composer: Composer, presenceId: Int) {
    when (this.kind) {
      // When the composer reports that it can skip this group, the earlier label output is reused
      // and Text is not called again.
      0 -> if ((presenceId and 0x51) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        Text("Envoyer", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
      }
      else -> if ((presenceId and 0x51) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        Text("Plus tard", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
      }
    }
  }

  companion object {
    /**
     * Both instances carry no state besides kind, so callers can share them instead of creating
     * new lambdas.
     */
    @JvmField
    val sendButton: ReportTextButtons = ReportTextButtons(0)

    @JvmField
    val laterButton: ReportTextButtons = ReportTextButtons(1)
  }
}
