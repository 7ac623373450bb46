// Stand-in for compose-foundation's key-command body of TextFieldKeyInput.process, merged into CallbackRef
// kind 22. The stand-in TextKeyInput maps no key to a command, so it is never reached: it consumes nothing.
package lambdas

import kotlin.jvm.internal.Ref
import textfield.TextKeyInput
import textselection.PreparedSelection

class KeyCommandHandler(
    val command: Int,
    val keyInput: TextKeyInput,
    private val consumed: Ref.BooleanRef,
) : (PreparedSelection) -> Unit {
    override fun invoke(selection: PreparedSelection) {
        consumed.element = false
    }
}
