/*
 * Builds CreateUserValidationComponent instances for Dagger from two providers, one for app
 * configuration and one for email validation. create() wraps the providers, and each get() asks
 * both for a value before handing them to newInstance.
 */
package dk.brarono.okbilistkit.entities.user;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule;
import dk.brarono.okbilistkit.components.models.user.email_validation.EmailValidationInterface;

public final class CreateUserValidationComponent_Factory implements Factory {
	/**
	 * Raw provider whose get() result is cast to AppConfigurationModule; a value of another type
	 * fails with ClassCastException inside get().
	 */
	private final Factory applicationSettingsComponentProvider;

	private final Factory emailValidationComponentProvider;

	private CreateUserValidationComponent_Factory(Factory applicationSettingsComponentProvider, Factory emailValidationComponentProvider) {
		this.applicationSettingsComponentProvider = applicationSettingsComponentProvider;
		this.emailValidationComponentProvider = emailValidationComponentProvider;
	}

	/**
	 * Queries the configuration provider first and then the email provider on every call, so this
	 * class caches no instance.
	 */
	@Override
	public CreateUserValidationComponent get() {
		return newInstance((AppConfigurationModule) applicationSettingsComponentProvider.get(), (EmailValidationInterface) emailValidationComponentProvider.get());
	}

	public static CreateUserValidationComponent_Factory create(Factory applicationSettingsComponentProvider, Factory emailValidationComponentProvider) {
		return new CreateUserValidationComponent_Factory(applicationSettingsComponentProvider, emailValidationComponentProvider);
	}

	public static CreateUserValidationComponent newInstance(AppConfigurationModule applicationSettingsComponent, EmailValidationInterface emailValidationComponent) {
		return new CreateUserValidationComponent(applicationSettingsComponent, emailValidationComponent);
	}
}
