/*
 * Keeps one delayed runnable per work token, posted on the holder's Handler to run after 90
 * minutes and recorded in a lock-guarded map so cancel can find and unpost it; when it runs, the
 * token reaches the token handler with code 3.
 */
package app.scheduling

import android.os.Handler
import launch.TokenHandler
import schedule.TargetHolder
import work.WorkToken
import java.util.concurrent.TimeUnit

/**
 * Planifie pour chaque jeton une tache differee de 90 minutes, annulable.
 */
class DelayedTokenScheduler(
  val runnableScheduler: TargetHolder,
  val handler: TokenHandler,
) {
  val delayMillis = TimeUnit.MINUTES.toMillis(90L)
  val lock = Any()
  val pendingRunnables = LinkedHashMap<WorkToken, Runnable>()

  fun cancel(token: WorkToken) {
    val runnable = synchronized(lock) { pendingRunnables.remove(token) }
    runnable?.let { (runnableScheduler.target as Handler).removeCallbacks(it) }
  }

  fun schedule(token: WorkToken) {
    val fire = ScheduledTask(0, this, token)
    synchronized(lock) { pendingRunnables[token] = fire }
    (runnableScheduler.target as Handler).postDelayed(fire, delayMillis)
  }

}
