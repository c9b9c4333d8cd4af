/*
 * Immutable annotation event from the reader: an action, an optional page, quoted text, a note, a
 * color, a locator string and the raw payload it came from. As a ReaderEvent it can be handled
 * alongside the other event types. It compares by value over all seven fields, and every one of
 * them may be null.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class AnnotationChanged implements ReaderEvent {
   public final String action;
   public final Integer page;
   public final String quote;
   public final String note;
   public final String color;
   /**
    * Held as a plain string; nothing here reads its structure.
    */
   public final String locatorJson;
   public final String rawPayload;

   public AnnotationChanged(String action, Integer page, String quote, String note, String color, String locatorJson, String rawPayload) {
      this.action = action;
      this.page = page;
      this.quote = quote;
      this.note = note;
      this.color = color;
      this.locatorJson = locatorJson;
      this.rawPayload = rawPayload;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof AnnotationChanged)) return false;
      AnnotationChanged event = (AnnotationChanged)other;
      // Intrinsics.areEqual treats two nulls as equal, so events whose missing fields line up
      // still compare equal; the first mismatch returns false.
      if (!Intrinsics.areEqual(this.action, event.action)) return false;
      if (!Intrinsics.areEqual(this.page, event.page)) return false;
      if (!Intrinsics.areEqual(this.quote, event.quote)) return false;
      if (!Intrinsics.areEqual(this.note, event.note)) return false;
      if (!Intrinsics.areEqual(this.color, event.color)) return false;
      if (!Intrinsics.areEqual(this.locatorJson, event.locatorJson)) return false;
      return Intrinsics.areEqual(this.rawPayload, event.rawPayload);
   }

   @Override
   public final int hashCode() {
      // Folds the same seven fields that equals checks, in declaration order, using multiplier 31
      // and 0 for null, so equal events always hash alike. With only action set to s, the result
      // is s.hashCode() times 31 to the sixth power, wrapping on int overflow.
      int result = this.action == null ? 0 : this.action.hashCode();
      result = (result * 31 + (this.page == null ? 0 : this.page.hashCode())) * 31;
      result = (result + (this.quote == null ? 0 : this.quote.hashCode())) * 31;
      result = (result + (this.note == null ? 0 : this.note.hashCode())) * 31;
      result = (result + (this.color == null ? 0 : this.color.hashCode())) * 31;
      result = (result + (this.locatorJson == null ? 0 : this.locatorJson.hashCode())) * 31;
      return result + (this.rawPayload == null ? 0 : this.rawPayload.hashCode());
   }

   @Override
   public final String toString() {
      return "AnnotationChanged(action=" + this.action + ", page=" + this.page + ", quote=" + this.quote + ", note=" + this.note + ", color=" + this.color + ", locatorJson=" + this.locatorJson + ", rawPayload=" + this.rawPayload + ")";
   }
}
