package dk.brarono.evcharging.remote.model.onboarding;

import dagger.internal.e_2;

/**
 * Builds a new EVSelbeRixInvitationComponentImpl on every get(). Nothing is cached here, so
 * callers never share an instance through this factory.
 */
public final class EVSelbeRixInvitationComponentImpl_Factory implements e_2 {
    private final e_2 requestComponentProvider;

    public static EVSelbeRixInvitationComponentImpl_Factory create(e_2 provider) {
        return new EVSelbeRixInvitationComponentImpl_Factory(provider);
    }

    public static EVSelbeRixInvitationComponentImpl newInstance(EVSelbeRixInvitationRequestComponent eVSelbeRixInvitationRequestComponent) {
        return new EVSelbeRixInvitationComponentImpl(eVSelbeRixInvitationRequestComponent);
    }

    private EVSelbeRixInvitationComponentImpl_Factory(e_2 provider) {
        this.requestComponentProvider = provider;
    }

    @Override
    public EVSelbeRixInvitationComponentImpl get() {
        // The cast throws ClassCastException if the provider yields anything other than an
        // EVSelbeRixInvitationRequestComponent.
        return newInstance((EVSelbeRixInvitationRequestComponent) this.requestComponentProvider.get());
    }
}
