package app.events

/** Source d'un évènement transmis à un [EventListener]. */
interface EventSource
