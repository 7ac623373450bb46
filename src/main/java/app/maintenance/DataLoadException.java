/*
 * A checked exception that carries only a message, with no cause and no extra fields.
 */
package app.maintenance;

public final class DataLoadException extends Exception {
    public DataLoadException(String message) {
        super(message);
    }
}
