/*
 * Chart click event for a drag over a bar. Like a data class, its equality, hash code and text
 * depend only on barData.
 */
package app.chart.bar

class OnDragOnBar (val barData: BarData) : ChartClickEvent() {
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OnDragOnBar) return false
  
    if (barData != other.barData) return false
  
    return true
  }
  
  override fun hashCode(): Int {
    return barData.hashCode()
  }
  
  override fun toString(): String {
    return "OnDragOnBar(barData=$barData)"
  }
  
}
