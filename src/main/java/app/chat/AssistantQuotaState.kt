package app.chat

/**
 * The assistant sheet's quota counter: ChatQuotaUi, the view model's quota state, under the name
 * the sheet and its jobs give it (used = questions asked).
 */
typealias AssistantQuotaState = ChatQuotaUi

val ChatQuotaUi.used: Int get() = asked

fun ChatQuotaUi.copy(loading: Boolean = this.loading): ChatQuotaUi = ChatQuotaUi.withLoading(this, loading)
