/*
 * Describes a failed fetch as a FetchResult value carrying a message and a retryable flag, with
 * equality, hashing and text all derived from those two fields.
 */
package app.vehicle.intelligence;

public final class ErrorResult implements FetchResult {

    public final String message;
    public final boolean retryable;

    public ErrorResult(String message, boolean retryable) {
        this.message = message;
        this.retryable = retryable;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        ErrorResult errorResult = (ErrorResult) obj;
        // A null message makes equals and hashCode throw, since both call methods on it.
        if (!this.message.equals(errorResult.message) || this.retryable != errorResult.retryable) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.message.hashCode();
        // Example: message "a" hashes to 97, so the result is 97 * 31 + Boolean.hashCode(true) =
        // 3007 + 1231 = 4238.
        return Boolean.hashCode(this.retryable) + (hashCode * 31);
    }

    @Override
    public String toString() {
        return "Error(message=" + this.message + ", isRetryable=" + this.retryable + ")";
    }
}
