/*
 * A ServiceResult carrying an error message; its equality, hash and text form depend only on that
 * message.
 */
package app.repository;

public final class RetryableError extends ServiceResult {
    public final String message;

    public RetryableError(String message) {
        super();
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RetryableError)) {
            return false;
        } else {
            RetryableError that = (RetryableError) other;
            // A null message makes this call throw NullPointerException, and hashCode throws for
            // the same reason.
            return this.message.equals(that.message);
        }
    }

    @Override
    public final int hashCode() {
        int value = this.message.hashCode();
        // Boolean.hashCode(true) is 1231, so a message whose hash is 120 gives 120 * 31 + 1231 =
        // 4951.
        return value * 31 + Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "Error(message=" + this.message + ", retryable=true)";
    }
}
