/*
 * Supplies EmailValidationComponent objects that need no dependencies. create always returns the
 * one factory held in InstanceHolder, while get and newInstance build a new component on every
 * call.
 */
package dk.brarono.okbilistkit.components.models.user.email_validation;

import dagger.internal.e_2;

public final class EmailValidationComponent_Factory implements e_2 {
  @Override
  public EmailValidationComponent get() {
    return newInstance();
  }

  public static EmailValidationComponent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmailValidationComponent newInstance() {
    return new EmailValidationComponent();
  }

  public static final class InstanceHolder {
    static final EmailValidationComponent_Factory INSTANCE =
        new EmailValidationComponent_Factory();

    private InstanceHolder() {}
  }
}
