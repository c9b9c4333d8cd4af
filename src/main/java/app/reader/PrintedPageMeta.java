/*
 * Holds the same three parts as PrintedPage (an optional number, an optional label and a visible
 * flag) as a separate type with matching value semantics. An instance never equals a PrintedPage,
 * because equals accepts only PrintedPageMeta.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class PrintedPageMeta {
   public final Integer number;
   public final String label;
   public final boolean visible;

   public PrintedPageMeta(Integer number, String label, boolean visible) {
      this.number = number;
      this.label = label;
      this.visible = visible;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof PrintedPageMeta)) return false;
      PrintedPageMeta meta = (PrintedPageMeta)other;
      if (!Intrinsics.areEqual(this.number, meta.number)) return false;
      if (!Intrinsics.areEqual(this.label, meta.label)) return false;
      // The primitive flag is compared with ==; only the two boxed fields need the null-safe
      // check.
      return this.visible == meta.visible;
   }

   @Override
   public final int hashCode() {
      // Same fold as PrintedPage. Number 0, null label and not visible gives 0 + 1237 = 1237,
      // since Boolean.hashCode(false) is 1237.
      int result = this.number == null ? 0 : this.number.hashCode();
      result = result * 31 + (this.label == null ? 0 : this.label.hashCode());
      return result * 31 + Boolean.hashCode(this.visible);
   }

   @Override
   public final String toString() {
      return "KbfPrintedPageMeta(number=" + this.number + ", label=" + this.label + ", visible=" + this.visible + ")";
   }
}
