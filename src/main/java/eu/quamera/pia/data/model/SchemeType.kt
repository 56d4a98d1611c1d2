package eu.quamera.pia.data.model

/** The card schemes PiA's card entry tells apart; OTHER is any scheme it does not name. */
enum class SchemeType {
    VISA,
    MASTER_CARD,
    AMEX,
    DANKORT,
    DINERS_CLUB_INTERNATIONAL,
    JCB,
    MAESTRO,
    FORBRUGSFORENINGEN,
    SGROUP,
    OTHER,
}
