package app.di2;

import api.ServiceModule;
import app.bindings.AppConfigurationComponent;
import app.ui.lambdas.FaqViewModel;
import dk.brarono.feature.common.faq.domain.FaqCategory;
import dk.brarono.okbilistkit.components.pages.settings.faq.FAQPageComponent;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_FaqComponentFactory;
import dk.brarono.okbilistkit.network.ServiceFactory;
import java.util.Set;

/**
 * The questions-and-answers screen's assisted factory: a new view model for the categories the
 * screen opens with, over a FAQ page component on the graph's FAQ service (the consumer or business
 * FAQ, as the app configuration says).
 */
public final class FaqViewModelFactory implements FaqViewModel.Factory {
  public final AppComponent component;

  public FaqViewModelFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public FaqViewModel create(Set<? extends FaqCategory> preselectedCategories) {
    FAQPageComponent faqPage = new FAQPageComponent(
        OKBilistModule_Companion_FaqComponentFactory.faqComponent(
            (ServiceFactory) component.serviceFactoryProvider.get(),
            (ServiceModule) component.serviceConfigRepoProvider.get(),
            (AppConfigurationComponent) component.appSettingsComponentProvider.get()));
    @SuppressWarnings("unchecked")
    Set<FaqCategory> categories = (Set<FaqCategory>) preselectedCategories;
    return new FaqViewModel(faqPage, categories);
  }
}
