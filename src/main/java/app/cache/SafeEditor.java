/*
 * Closing this closes the wrapped editor, and repeat closes do nothing because Editor.close checks
 * its closed flag.
 */
package app.cache;

public final class SafeEditor implements AutoCloseable {
    public final Editor editor;

    public SafeEditor(Editor editor) {
        this.editor = editor;
    }

    @Override
    public void close() {
        this.editor.close();
    }
}
