/*
 * Supplies UserConsentComponentImpl to Dagger by pulling a consent request component and a consent
 * service provider from its two raw providers on each get(). newInstance builds the component
 * directly, without any providers.
 */
package dk.brarono.okbilistkit.entities.user_consent;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.user.UserConsentRequestComponent;
import dk.brarono.okdevicekit.model.user_consent.UserConsentsServiceProvider;

public final class UserConsentComponentImpl_Factory implements Factory {
	private final Factory userConsentRequestComponentProvider;

	private final Factory serviceProvider;

	/**
	 * Private, so instances are made only through create().
	 */
	private UserConsentComponentImpl_Factory(Factory userConsentRequestComponentProvider, Factory serviceProvider) {
		this.userConsentRequestComponentProvider = userConsentRequestComponentProvider;
		this.serviceProvider = serviceProvider;
	}

	/**
	 * Both casts happen here, so a provider that returns the wrong type throws ClassCastException
	 * when get() runs, not at create().
	 */
	@Override
	public UserConsentComponentImpl get() {
		return newInstance((UserConsentRequestComponent) userConsentRequestComponentProvider.get(), (UserConsentsServiceProvider) serviceProvider.get());
	}

	public static UserConsentComponentImpl_Factory create(Factory userConsentRequestComponentProvider, Factory serviceProvider) {
		return new UserConsentComponentImpl_Factory(userConsentRequestComponentProvider, serviceProvider);
	}

	public static UserConsentComponentImpl newInstance(UserConsentRequestComponent userConsentRequestComponent, UserConsentsServiceProvider serviceProvider) {
		return new UserConsentComponentImpl(userConsentRequestComponent, serviceProvider);
	}
}
