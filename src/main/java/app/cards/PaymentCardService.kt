package app.cards

/**
 * The service a payment card provider is handed when a card is registered. Its callers only keep
 * it (the registration makes one and gives the same one to both providers); they call nothing on it.
 */
class PaymentCardService
