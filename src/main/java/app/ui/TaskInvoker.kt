package app.ui

import app.chat.ChatViewModel

/** A click on the assistant's suggestions; kind 5 shows or hides the chips (ChatViewModel.suggestionsExpanded). */
class TaskInvoker(private val viewModel: ChatViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> viewModel.suggestionsExpanded.value = !viewModel.suggestionsExpanded.value
            else -> throw IllegalStateException("TaskInvoker: kind $kind absent")
        }
    }
}
