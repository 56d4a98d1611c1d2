/*
 * Captures a view's current padding and margins as two ViewDimensions values that are compared by
 * value. equals and hashCode both use the two values, so two snapshots match only when padding and
 * margins both match.
 */
package app.view

import android.view.View
import android.view.ViewGroup

internal class ViewState(
   val paddings: ViewDimensions,
   val margins: ViewDimensions,
) {
   /**
    * Layout params that are not MarginLayoutParams, or are null, give ViewDimensions.ZERO margins,
    * so such views always report zero margins.
    */
   constructor(view: View) : this(
      paddings = ViewDimensions(
         view.paddingLeft,
         view.paddingTop,
         view.paddingRight,
         view.paddingBottom,
      ),
      margins = when (val params = view.layoutParams) {
         is ViewGroup.MarginLayoutParams -> ViewDimensions(
            params.leftMargin,
            params.topMargin,
            params.rightMargin,
            params.bottomMargin,
         )

         else -> ViewDimensions.ZERO
      },
   )

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ViewState) return false
      if (paddings != other.paddings) return false
      if (margins != other.margins) return false
      return true
   }

   /**
    * The hash combines both fields with the usual multiplier of 31, which keeps it consistent with
    * equals.
    */
   override fun hashCode(): Int {
      var result = paddings.hashCode()
      result = 31 * result + margins.hashCode()
      return result
   }

   override fun toString(): String {
      return "ViewState(paddings=$paddings, margins=$margins)"
   }
}
