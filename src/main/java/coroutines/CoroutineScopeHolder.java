package coroutines;

import coroutinescope.CoroutineLauncher;
import coroutinescope.MainDispatchers;
import coroutinescope.ScopeFactory;

import kotlinx.coroutines.CoroutineScope;

import scopes.AccessToken;

public class CoroutineScopeHolder implements AppCoroutineScopeProvider {
    /**
     * Built once per holder from the launcher's dispatcher and MainDispatchers.main, and never
     * reassigned.
     */
    public final AccessToken scope = ScopeFactory.create(CoroutineLauncher.createDispatcher().plus(MainDispatchers.main));

    @Override
    public CoroutineScope getScope() {
        return scope;
    }
}
