/*
 * Runs one of three suspend jobs for a ProspectViewModel, picked by switchIndex. Indices 0 and 1
 * collect o0_2.g over a MultiBlockCoroutine that wraps the first or second Firestore handle,
 * passing a ShopFilterCollector tagged with the same index. Any other index submits the trimmed
 * search query as a prospection request and reports the outcome through toastMessage.
 */
package app.catalog.ui

import app.obd.coroutines.MultiBlockCoroutine
import pi.o0_2

class SupportRequestLambda(
    private val switchIndex: Int,
    private val viewModel: ProspectViewModel,
) {
    suspend fun run(): Any? {
        when (switchIndex) {
            0 -> viewModel.firestore.firestore.let { firestore ->
                o0_2.g<Any?>(MultiBlockCoroutine(20, firestore, null))
                    .collect(ShopFilterCollector(viewModel, 0))
            }
            1 -> viewModel.firestore2.firestore.let { firestore2 ->
                o0_2.g<Any?>(MultiBlockCoroutine(17, firestore2, null))
                    .collect(ShopFilterCollector(viewModel, 1))
            }
            else -> viewModel.uiState.value.searchQuery.trim().let { query ->
                if (query.isEmpty()) {
                    // A query that is empty after trimming sends nothing and leaves toastMessage
                    // untouched.
                    Unit
                } else {
                    val user = viewModel.auth.currentUser
                    // If no user is signed in, or the name or phone is missing, an empty string is
                    // submitted instead of null.
                    val phone = (user?.phoneNumber).orEmpty()
                    viewModel.prospectionRequester
                        .submit(query, (user?.displayName).orEmpty(), phone)
                        .let { result ->
                            viewModel.toastMessage.value =
                                if (result.isSuccess) {
                                    "\u2705 Demande envoy\u00e9e ! Atelier Exemple vous contactera sous 2h."
                                } else {
                                    "Impossible d\u2019envoyer la demande pour le moment."
                                }
                        }
                }
            }
        }
        return Unit
    }
}
