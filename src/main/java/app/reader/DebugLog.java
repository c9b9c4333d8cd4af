/*
 * Reader event carrying a required diagnostic message and an optional raw payload, compared and
 * hashed by both.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class DebugLog implements ReaderEvent {
   public final String message;
   public final String rawPayload;

   public DebugLog(String message, String rawPayload) {
      // A null message is refused here, which lets hashCode call message.hashCode() with no null
      // guard.
      Intrinsics.checkNotNullParameter(message, "message");
      this.message = message;
      this.rawPayload = rawPayload;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof DebugLog)) return false;
      DebugLog event = (DebugLog)other;
      if (!Intrinsics.areEqual(this.message, event.message)) return false;
      return Intrinsics.areEqual(this.rawPayload, event.rawPayload);
   }

   @Override
   public final int hashCode() {
      int result = this.message.hashCode();
      // A null rawPayload adds 0, so the hash is then just message.hashCode() * 31.
      return result * 31 + (this.rawPayload == null ? 0 : this.rawPayload.hashCode());
   }

   @Override
   public final String toString() {
      return "DebugLog(message=" + this.message + ", rawPayload=" + this.rawPayload + ")";
   }
}
