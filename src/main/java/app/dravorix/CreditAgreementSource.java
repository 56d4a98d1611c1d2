/*
 * Contract for fetching wash payment credit agreements as a Promise that can fail with a
 * Throwable.
 */
package app.dravorix;

import dk.brarono.componentkit3.Promise;
import dk.brarono.jalverex.entities.WashPaymentCreditAgreement;

import java.util.List;

public interface CreditAgreementSource {
    Promise<List<WashPaymentCreditAgreement>, Throwable, Object> creditAgreements();
}
