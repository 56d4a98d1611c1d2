package m7;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;

/**
 * The cloud-messaging RPC to Play services, the app's own class placed in this package by the
 * shrinker: {@link #a} sends one request bundle and answers with Play services' reply bundle.
 */
public interface b_2 {
    Task<Bundle> a(Bundle data);
}
