package coroutines

/** Reçoit l'erreur d'une tâche qui a échoué. */
interface FailureSink {
    fun onFailure(error: Throwable)
}
