/*
 * Event value meaning a book was opened, holding only the raw payload it was built from; two
 * instances are equal when their payloads match, and null matches null.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class BookOpened implements ReaderEvent {
   public final String rawPayload;

   public BookOpened(String rawPayload) {
      this.rawPayload = rawPayload;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof BookOpened)) return false;
      BookOpened event = (BookOpened)other;
      return Intrinsics.areEqual(this.rawPayload, event.rawPayload);
   }

   @Override
   public final int hashCode() {
      // A null payload hashes to 0.
      return this.rawPayload == null ? 0 : this.rawPayload.hashCode();
   }

   @Override
   public final String toString() {
      return "BookOpened(rawPayload=" + this.rawPayload + ")";
   }
}
