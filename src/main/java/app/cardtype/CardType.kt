package app.cardtype

/**
 * Card types that card entry can be told to leave out.
 */
enum class CardType {
    /** Visa/Dankort: a Dankort that is also a Visa card (numbers starting with 4571). */
    CO_BRANDED_DANKORT
}
