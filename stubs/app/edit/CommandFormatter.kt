// Shim: shrunk name of Compose's EditProcessor log formatter (marks the failing command with " > ").
package app.edit

import app.editor.EditCommand

class CommandFormatter(private val failed: EditCommand?, private val owner: Any?) : (EditCommand) -> CharSequence {
    override fun invoke(command: EditCommand): CharSequence = (if (failed === command) " > " else "   ") + command
}
