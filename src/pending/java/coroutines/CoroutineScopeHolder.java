package coroutines;

import coroutinescope.CoroutineLauncher;
import coroutinescope.MainDispatchers;
import coroutinescope.ScopeFactory;

import kotlin.coroutines.CoroutineContext;

import scopes.AccessToken;

public final class CoroutineScopeHolder implements AppCoroutineScopeProvider {
    /**
     * Built once per holder from the launcher's dispatcher and MainDispatchers.main, and never
     * reassigned.
     */
    public final AccessToken scope = ScopeFactory.create(CoroutineContext.Element.DefaultImpls.d(CoroutineLauncher.createDispatcher(), MainDispatchers.main));
}
