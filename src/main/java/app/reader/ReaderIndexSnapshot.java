/*
 * Immutable snapshot of a book's reader index: chapter, anchor and search-entry lists, an optional
 * page count, a package type string and an insertion-ordered map of printed pages. Equality and
 * hashing cover all six parts and hand off to the lists' and map's own equals and hashCode, so two
 * snapshots match when their contents match element by element.
 */
package app.reader;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderIndexSnapshot {
   public final List chapters;
   public final List anchors;
   public final List searchEntries;
   public final Integer pageCount;
   public final String packageType;
   /**
    * LinkedHashMap keeps insertion order for iteration and toString, but its equals ignores order.
    */
   public final LinkedHashMap printedPages;

   public ReaderIndexSnapshot(List chapters, List anchors, List searchEntries, Integer pageCount, String packageType, LinkedHashMap printedPages) {
      this.chapters = chapters;
      this.anchors = anchors;
      this.searchEntries = searchEntries;
      this.pageCount = pageCount;
      this.packageType = packageType;
      this.printedPages = printedPages;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof ReaderIndexSnapshot)) return false;
      ReaderIndexSnapshot snapshot = (ReaderIndexSnapshot)other;
      // Every field except pageCount is dereferenced directly, so chapters, anchors,
      // searchEntries, packageType and printedPages must all be non-null for equals and hashCode
      // to work.
      if (!this.chapters.equals(snapshot.chapters)) return false;
      if (!this.anchors.equals(snapshot.anchors)) return false;
      if (!this.searchEntries.equals(snapshot.searchEntries)) return false;
      if (!Intrinsics.areEqual(this.pageCount, snapshot.pageCount)) return false;
      if (!this.packageType.equals(snapshot.packageType)) return false;
      return this.printedPages.equals(snapshot.printedPages);
   }

   @Override
   public final int hashCode() {
      int result = this.chapters.hashCode();
      result = (result * 31 + this.anchors.hashCode()) * 31;
      result = (result + this.searchEntries.hashCode()) * 31;
      result = (result + (this.pageCount == null ? 0 : this.pageCount.hashCode())) * 31;
      return ((result + this.packageType.hashCode()) * 31 + this.printedPages.hashCode());
   }

   @Override
   public final String toString() {
      return "KbfReaderIndexSnapshot(chapters=" + this.chapters + ", anchors=" + this.anchors + ", searchEntries=" + this.searchEntries + ", pageCount=" + this.pageCount + ", packageType=" + this.packageType + ", printedPages=" + this.printedPages + ")";
   }
}
