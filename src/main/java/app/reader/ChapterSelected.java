/*
 * Event value for a chapter chosen in the reader, given by id, title, anchor, optional page and
 * locator string, plus the raw payload. Like the other ReaderEvent types, it compares and hashes
 * by all six nullable fields and prints them in declaration order.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class ChapterSelected implements ReaderEvent {
   public final String chapterId;
   public final String title;
   public final String anchor;
   public final Integer page;
   public final String locatorJson;
   public final String rawPayload;

   public ChapterSelected(String chapterId, String title, String anchor, Integer page, String locatorJson, String rawPayload) {
      this.chapterId = chapterId;
      this.title = title;
      this.anchor = anchor;
      this.page = page;
      this.locatorJson = locatorJson;
      this.rawPayload = rawPayload;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof ChapterSelected)) return false;
      ChapterSelected event = (ChapterSelected)other;
      // chapterId is compared first, then the rest in declaration order; a null field matches only
      // another null.
      if (!Intrinsics.areEqual(this.chapterId, event.chapterId)) return false;
      if (!Intrinsics.areEqual(this.title, event.title)) return false;
      if (!Intrinsics.areEqual(this.anchor, event.anchor)) return false;
      if (!Intrinsics.areEqual(this.page, event.page)) return false;
      if (!Intrinsics.areEqual(this.locatorJson, event.locatorJson)) return false;
      return Intrinsics.areEqual(this.rawPayload, event.rawPayload);
   }

   @Override
   public final int hashCode() {
      // Fields enter the 31-based fold in the same order equals checks them. A chapter with only
      // chapterId "c" gives 99 times 31 to the fifth power, 2834285949, which wraps past the int
      // range to -1460681347.
      int result = this.chapterId == null ? 0 : this.chapterId.hashCode();
      result = (result * 31 + (this.title == null ? 0 : this.title.hashCode())) * 31;
      result = (result + (this.anchor == null ? 0 : this.anchor.hashCode())) * 31;
      result = (result + (this.page == null ? 0 : this.page.hashCode())) * 31;
      result = (result + (this.locatorJson == null ? 0 : this.locatorJson.hashCode())) * 31;
      return result + (this.rawPayload == null ? 0 : this.rawPayload.hashCode());
   }

   @Override
   public final String toString() {
      return "ChapterSelected(chapterId=" + this.chapterId + ", title=" + this.title + ", anchor=" + this.anchor + ", page=" + this.page + ", locatorJson=" + this.locatorJson + ", rawPayload=" + this.rawPayload + ")";
   }
}
