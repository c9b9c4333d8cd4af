/*
 * Value for one printed-page entry: an optional number, an optional label and a visibility flag,
 * compared and hashed by all three.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class PrintedPage {
   public final Integer number;
   public final String label;
   public final boolean visible;

   public PrintedPage(Integer number, String label, boolean visible) {
      this.number = number;
      this.label = label;
      this.visible = visible;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof PrintedPage)) return false;
      PrintedPage page = (PrintedPage)other;
      if (!Intrinsics.areEqual(this.number, page.number)) return false;
      if (!Intrinsics.areEqual(this.label, page.label)) return false;
      // visible is a primitive boolean, so it is compared with == rather than areEqual.
      return this.visible == page.visible;
   }

   @Override
   public final int hashCode() {
      // The hash is (number*31 + label)*31 plus the Boolean hash, with nulls counted as 0. Number
      // 3, no label and visible gives 93*31 + 1231 = 4114.
      int result = this.number == null ? 0 : this.number.hashCode();
      result = result * 31 + (this.label == null ? 0 : this.label.hashCode());
      return result * 31 + Boolean.hashCode(this.visible);
   }

   @Override
   public final String toString() {
      return "KbfPrintedPage(number=" + this.number + ", label=" + this.label + ", visible=" + this.visible + ")";
   }
}
