/*
 * Screen event asking for the detail view of one services card.
 */
package app.state3

data class ShowOkCardDetail(val okCard: ServicesOkCard) : ScreenEvent()
