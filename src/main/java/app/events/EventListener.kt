package app.events

/** Reçoit les étapes d'un évènement : début, fin, annulation, pause et reprise. */
interface EventListener {
    fun onStarted(source: EventSource)
    fun onEnded(source: EventSource)
    fun onCancelled(source: EventSource)
    fun onPaused()
    fun onResumed()
}
