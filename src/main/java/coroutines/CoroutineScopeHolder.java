package coroutines;

import coroutinescope.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import coroutinescope.ScopeFactory;

import kotlinx.coroutines.CoroutineScope;

import scopes.AccessToken;

public class CoroutineScopeHolder implements AppCoroutineScopeProvider {
    /**
     * Built once per holder from the launcher's dispatcher and Dispatchers.Main, and never
     * reassigned.
     */
    public final AccessToken scope = ScopeFactory.create(CoroutineLauncher.createDispatcher().plus(Dispatchers.getMain()));

    @Override
    public CoroutineScope getScope() {
        return scope;
    }
}
