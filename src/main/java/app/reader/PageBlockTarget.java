/*
 * Value for a targetable block on a page: a required id plus an optional type, source feature,
 * text and page number. Instances compare, hash and print by all five fields.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class PageBlockTarget {
   public final String id;
   public final String type;
   public final String sourceFeature;
   public final String text;
   public final Integer pageNumber;

   /**
    * The constructor takes pageNumber first, while equals, hashCode and toString list it last, so
    * callers must follow the constructor's order.
    */
   public PageBlockTarget(Integer pageNumber, String id, String type, String sourceFeature, String text) {
      // Null ids are refused here, so hashCode can dereference id directly.
      Intrinsics.checkNotNullParameter(id, "id");
      this.id = id;
      this.type = type;
      this.sourceFeature = sourceFeature;
      this.text = text;
      this.pageNumber = pageNumber;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof PageBlockTarget)) return false;
      PageBlockTarget target = (PageBlockTarget)other;
      if (!Intrinsics.areEqual(this.id, target.id)) return false;
      if (!Intrinsics.areEqual(this.type, target.type)) return false;
      if (!Intrinsics.areEqual(this.sourceFeature, target.sourceFeature)) return false;
      if (!Intrinsics.areEqual(this.text, target.text)) return false;
      return Intrinsics.areEqual(this.pageNumber, target.pageNumber);
   }

   @Override
   public final int hashCode() {
      // Fold order is id, type, sourceFeature, text, pageNumber. With id "a" and all else null,
      // this gives 97 times 31 to the fourth power, 89581537.
      int result = this.id.hashCode();
      result = (result * 31 + (this.type == null ? 0 : this.type.hashCode())) * 31;
      return ((result + (this.sourceFeature == null ? 0 : this.sourceFeature.hashCode())) * 31 + (this.text == null ? 0 : this.text.hashCode())) * 31 + (this.pageNumber == null ? 0 : this.pageNumber.hashCode());
   }

   @Override
   public final String toString() {
      return "KbfPageBlockTarget(id=" + this.id + ", type=" + this.type + ", sourceFeature=" + this.sourceFeature + ", text=" + this.text + ", pageNumber=" + this.pageNumber + ")";
   }
}
