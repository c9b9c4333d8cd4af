package app.reader;

/**
 * message must be non-null because hashCode calls message.hashCode() directly, while rawPayload
 * may be null. equals and hashCode cover both fields.
 */
public final class ErrorEvent implements ReaderEvent {
    public final String message;
    public final String rawPayload;

    public ErrorEvent(String message, String rawPayload) {
        h6.k_2.e(message, "message");
        this.message = message;
        this.rawPayload = rawPayload;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorEvent)) {
            return false;
        }
        ErrorEvent errorEvent = (ErrorEvent) obj;
        return h6.k_2.a(this.message, errorEvent.message) && h6.k_2.a(this.rawPayload, errorEvent.rawPayload);
    }

    public final int hashCode() {
        int hashCode = this.message.hashCode() * 31;
        String str = this.rawPayload;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "Error(message=" + this.message + ", rawPayload=" + this.rawPayload + ")";
    }
}
