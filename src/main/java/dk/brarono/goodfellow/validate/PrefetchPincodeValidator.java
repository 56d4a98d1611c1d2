/*
 * Wraps a validator produced by a background prefetch started in the constructor. validate blocks
 * until the prefetch has delivered that validator through a Promise, then delegates to it.
 */
package dk.brarono.goodfellow.validate;

import dk.brarono.goodfellow.utils.Promise;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PrefetchPincodeValidator implements PincodeValidator {
    public interface Prefetcher {
        PincodeValidator prefetch();
    }

    private Promise<PincodeValidator> promise = new Promise<>();

    public PrefetchPincodeValidator(final Prefetcher prefetcher) {
        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                promise.value(prefetcher.prefetch());
                // The executor runs this single task and then shuts itself down.
                executorService.shutdown();
            }
        });
    }

    @Override
    public boolean validate(String pin) {
        return promise.get().validate(pin);
    }
}
