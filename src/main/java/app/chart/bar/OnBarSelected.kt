/*
 * Chart click event carrying the selected bar. Equality and hash code depend only on barData, so
 * events for equal bars match.
 */
package app.chart.bar

class OnBarSelected (
  val barData: BarData
) : ChartClickEvent() {
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OnBarSelected) return false
  
    if (barData != other.barData) return false
  
    return true
  }
  
  override fun hashCode(): Int {
    return barData.hashCode()
  }
  
  override fun toString(): String {
    return "OnBarSelected(barData=$barData)"
  }
}
