/*
 * Immutable pair of a fraction along an edge and a Dp offset, compared field by field so that
 * equal pairs hash alike.
 */
package tooltip;

import androidx.compose.ui.unit.Dp;

public final class EdgePosition {
   public final float percent;
   // Holds a Dp value.
   public final float offset;

   public EdgePosition(float percent, float offset) {
      this.percent = percent;
      this.offset = offset;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EdgePosition)) {
         return false;
      } else {
         EdgePosition position = (EdgePosition)other;
         // Float.compare treats NaN as equal to itself, so two unspecified offsets still compare
         // equal, which == would not.
         if (Float.compare(this.percent, position.percent) != 0) {
            return false;
         } else {
            return Float.compare(this.offset, position.offset) == 0;
         }
      }
   }

   public int hashCode() {
      return Float.hashCode(this.percent) * 31 + Float.hashCode(this.offset);
   }

   public String toString() {
      // A NaN offset prints as Dp.Unspecified, which is how Dp marks an unspecified value; any
      // other offset prints with a .dp suffix.
      return "EdgePosition(percent=" + this.percent + ", offset=" + (Float.isNaN(this.offset) ? "Dp.Unspecified" : this.offset + ".dp") + ')';
   }
}
