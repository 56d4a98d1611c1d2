package m7;

import android.os.Bundle;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The answer of a repeated cloud-messaging RPC, the app's own class placed in this package by the
 * shrinker: a reply that again only names Play services' messenger ("google.messenger") carries no
 * result and answers null; any other reply is the result.
 */
public final class d implements SuccessContinuation<Bundle, Bundle> {
    public static final d d = new d();

    private d() {
    }

    @Override
    public Task<Bundle> then(Bundle result) {
        if (result != null && result.containsKey("google.messenger")) {
            return Tasks.forResult(null);
        }
        return Tasks.forResult(result);
    }
}
