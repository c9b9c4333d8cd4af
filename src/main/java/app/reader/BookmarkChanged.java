/*
 * Immutable bookmark event: an action, an optional page and title, a locator string, a bookmarked
 * flag and the raw payload. Equality, hashing and toString all walk the same six nullable fields
 * in declaration order.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class BookmarkChanged implements ReaderEvent {
   public final String action;
   public final Integer page;
   public final String title;
   public final String locatorJson;
   /**
    * Boxed Boolean, so null (not given) stays distinct from false.
    */
   public final Boolean isBookmarked;
   public final String rawPayload;

   public BookmarkChanged(String action, Integer page, String title, String locatorJson, Boolean isBookmarked, String rawPayload) {
      this.action = action;
      this.page = page;
      this.title = title;
      this.locatorJson = locatorJson;
      this.isBookmarked = isBookmarked;
      this.rawPayload = rawPayload;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof BookmarkChanged)) return false;
      BookmarkChanged event = (BookmarkChanged)other;
      // Null-safe comparisons, field by field; the first mismatch returns false.
      if (!Intrinsics.areEqual(this.action, event.action)) return false;
      if (!Intrinsics.areEqual(this.page, event.page)) return false;
      if (!Intrinsics.areEqual(this.title, event.title)) return false;
      if (!Intrinsics.areEqual(this.locatorJson, event.locatorJson)) return false;
      if (!Intrinsics.areEqual(this.isBookmarked, event.isBookmarked)) return false;
      return Intrinsics.areEqual(this.rawPayload, event.rawPayload);
   }

   @Override
   public final int hashCode() {
      // Fold of the six fields with multiplier 31 and 0 for null. For example, page 2 with every
      // other field null gives ((2*31)*31*31)*31 = 2 times 31 to the fourth power, 1847042.
      int result = this.action == null ? 0 : this.action.hashCode();
      result = (result * 31 + (this.page == null ? 0 : this.page.hashCode())) * 31;
      result = (result + (this.title == null ? 0 : this.title.hashCode())) * 31;
      result = (result + (this.locatorJson == null ? 0 : this.locatorJson.hashCode())) * 31;
      result = (result + (this.isBookmarked == null ? 0 : this.isBookmarked.hashCode())) * 31;
      return result + (this.rawPayload == null ? 0 : this.rawPayload.hashCode());
   }

   @Override
   public final String toString() {
      return "BookmarkChanged(action=" + this.action + ", page=" + this.page + ", title=" + this.title + ", locatorJson=" + this.locatorJson + ", isBookmarked=" + this.isBookmarked + ", rawPayload=" + this.rawPayload + ")";
   }
}
