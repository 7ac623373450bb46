package app.tasks

/** Reçoit l'échec d'une tâche. */
interface FailureListener {
    fun onFailure(e: Exception)
}
