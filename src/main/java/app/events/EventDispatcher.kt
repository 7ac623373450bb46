package app.events

/** Transmet une étape d'évènement à un [EventListener]. */
interface EventDispatcher {
    fun dispatch(listener: EventListener, source: EventSource)
}
