/*
 * Writes one physical product to the Firestore ad_products collection, trimming its text fields
 * and stamping createdAt on the server. Messages for both success and failure go to the view
 * model's errorMessage.
 */
package app.admin

import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

class AddProductCoroutine(
	private val viewModel: AdminConfigViewModel,
	private val name: String,
	private val description: String,
	private val price: Long,
	private val stock: Int,
	private val isPublic: Boolean,
	private val category: String
	) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		try {
			viewModel.firestore.collection("ad_products").add(
				mapOf(
					"name" to name.trim(),
					"description" to description.trim(),
					"price" to price,
					"stock" to stock,
					"isPublic" to isPublic,
					"category" to category.trim(),
					"type" to "physical",
					"createdAt" to FieldValue.serverTimestamp()
				)
			).await()

			// This runs only after await returns, so the count is reloaded after the write has
			// completed.
			viewModel.loadProductCount()
			viewModel.errorMessage.value = "Produit ajouté dans ad_products"
		} catch (e: Throwable) {
			viewModel.errorMessage.value = "Erreur: ${e.message}"
		}
	}
}
