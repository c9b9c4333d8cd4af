/*
 * Value naming which package to load for a book: the book id, the content and key version numbers,
 * and the preferFull flag. Two states are equal only when all four match, so a change in either
 * version yields a distinct value.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderPackageState {
   public final String bookId;
   public final int contentVersion;
   public final int keyVersion;
   public final boolean preferFull;

   public ReaderPackageState(String bookId, int contentVersion, int keyVersion, boolean preferFull) {
      this.bookId = bookId;
      this.contentVersion = contentVersion;
      this.keyVersion = keyVersion;
      this.preferFull = preferFull;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof ReaderPackageState)) return false;
      ReaderPackageState state = (ReaderPackageState)other;
      if (!Intrinsics.areEqual(this.bookId, state.bookId)) return false;
      if (this.contentVersion != state.contentVersion) return false;
      if (this.keyVersion != state.keyVersion) return false;
      return this.preferFull == state.preferFull;
   }

   @Override
   public final int hashCode() {
      // bookId is dereferenced without a null check here, so it must be set. With versions 1 and 2
      // and preferFull false, the hash is bookId's hash times 29791 plus 961 + 62 + 1237 = 2260.
      int result = this.bookId.hashCode();
      return (((result * 31 + this.contentVersion) * 31 + this.keyVersion) * 31 + Boolean.hashCode(this.preferFull));
   }

   @Override
   public final String toString() {
      return "KbfReaderPackageState(bookId=" + this.bookId + ", contentVersion=" + this.contentVersion + ", keyVersion=" + this.keyVersion + ", preferFull=" + this.preferFull + ")";
   }
}
