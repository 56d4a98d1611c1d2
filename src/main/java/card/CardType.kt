package card

/**
 * The card types card entry recognises from a card number; VISA_19 is a Visa card with a
 * 19-digit number.
 */
enum class CardType {
    VISA,
    VISA_19,
    SGROUP,
    JCB,
    FORBRUGSFORENINGEN,
    MASTERCARD,
    DINERS_CLUB_INTERNATIONAL,
    MAESTRO,
    AMEX,
    DANKORT,
}
