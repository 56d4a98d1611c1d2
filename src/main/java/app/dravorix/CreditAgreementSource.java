package app.dravorix;

import dk.brarono.componentkit3.Promise;

/**
 * Credit agreements are returned as a promise, not directly.
 */
public interface CreditAgreementSource {
    Promise creditAgreements();
}
