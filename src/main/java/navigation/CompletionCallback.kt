package navigation

/** Rappel sans argument lancé quand une action est terminée. */
typealias CompletionCallback = () -> Unit
