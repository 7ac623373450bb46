package form

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Envoi du formulaire lancé par l'écran : la saisie et le texte qui l'accompagne. */
class FormTask(
    private val viewModel: FormViewModel,
    private val input: String,
    private val text: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.submit(input, text)
}
