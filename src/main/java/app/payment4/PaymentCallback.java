/*
 * Receives payment results: the card data response once posted, then the transaction info, which
 * RedirectCallback passes as null on failure.
 */
package app.payment4;

import eu.quamera.pia.data.model.TransactionInfo;
import eu.quamera.pia.network.model.PostCardDataResponse;

public interface PaymentCallback {
    void onCardDataPosted(PostCardDataResponse postCardDataResponse);

    void onTransactionReady(TransactionInfo transactionInfo);
}
