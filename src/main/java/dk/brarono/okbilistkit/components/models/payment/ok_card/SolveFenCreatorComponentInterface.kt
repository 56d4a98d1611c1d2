package dk.brarono.okbilistkit.components.models.payment.ok_card

/**
 * Starts adding an OK card by hand, as the card-adding links ask. The universal-link handler is
 * given it with its other link-flow components.
 */
interface SolveFenCreatorComponentInterface
