package app.sponsor

/**
 * Who hears a sponsor club item's clicks: the sponsor support view model; the bindings cast to it
 * to select the payment method.
 */
interface SponsorClubListener
