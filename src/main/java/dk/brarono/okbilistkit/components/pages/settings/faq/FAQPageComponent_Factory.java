/*
 * Builds FAQPageComponent from one held provider. Each get() call fetches the FAQ dependency,
 * casts it to FAQComponentInterface and passes it to a new component. newInstance() takes that
 * dependency directly.
 */
package dk.brarono.okbilistkit.components.pages.settings.faq;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.faq.FAQComponentInterface;

public final class FAQPageComponent_Factory implements e_2 {
  private final e_2 faqComponentProvider;

  private FAQPageComponent_Factory(e_2 faqComponentProvider) {
    this.faqComponentProvider = faqComponentProvider;
  }

  @Override
  public FAQPageComponent get() {
    return new FAQPageComponent((FAQComponentInterface) this.faqComponentProvider.get());
  }

  public static FAQPageComponent_Factory create(
      e_2 faqComponentProvider) {
    return new FAQPageComponent_Factory(faqComponentProvider);
  }

  public static FAQPageComponent newInstance(FAQComponentInterface faqComponentInterface) {
    return new FAQPageComponent(faqComponentInterface);
  }
}
