/*
 * Contract for launch details: a Promise-based launch mode and a coroutine-style first-launch
 * check.
 */
package app.launch;

import dk.brarono.componentkit3.Promise;

import kotlin.coroutines.Continuation;

public interface LaunchModeProvider {
    Promise appLaunchMode();

    Object isFirstLaunch(Continuation<? super Boolean> continuation);
}
