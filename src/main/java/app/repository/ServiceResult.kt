package app.repository

/** État de la liste des services de terrain : chargement, liste ([SuccessResult]), vide ou erreur. */
abstract class ServiceResult {
    object Loading : ServiceResult()
}

/** Aucun service de terrain actif. */
object FieldServiceEmpty : ServiceResult()

/** Lecture des services impossible ; [message] est affichable. */
data class ErrorResult2(val message: String) : ServiceResult()
