/*
 * Lists the card kinds as singleton subclasses, each with a distinct integer rawValue from 1 to 6.
 */
package torsaria.paymentauthorization.okcard

sealed class OKCardType(val rawValue: Int) {
    object Consumer : OKCardType(1)
    object Business : OKCardType(2)
    object Truck : OKCardType(3)
    object Digital : OKCardType(4)
    object Giftcard : OKCardType(5)
    object GiftcardWash : OKCardType(6)
}
