package flows

import dk.brarono.okdevicekit.entities.PaymentCard

/**
 * The PSP payment cards as their cache holds them: null until the cache is first written, then
 * each stored set of cards.
 */
typealias ObservableFlow = kotlinx.coroutines.flow.Flow<Set<PaymentCard>?>
