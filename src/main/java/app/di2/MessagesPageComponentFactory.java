package app.di2;

import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationComponentV2;
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule;
import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface;
import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponentInterface;
import dk.brarono.okbilistkit.components.pages.messages.MessagesPageComponent;


/**
 * Builds messages pages. The navigation flag is passed through as the last constructor argument;
 * the app configuration is made new and the other three dependencies are looked up on each call.
 */
public final class MessagesPageComponentFactory implements MessagesPageComponent.Factory {
  public final SwitchingProvider parent;

  public MessagesPageComponentFactory(SwitchingProvider parent) {
    this.parent = parent;
  }

  @Override
  public final MessagesPageComponent create(boolean $enableNavigation) {
    AppComponent component = parent.component;
    return new MessagesPageComponent(component.messagesComponentProvider.get(), component.messagesPermissionComponentProvider.get(), new AppConfigurationComponentV2(), component.appConfigurationModuleProvider.get(), $enableNavigation);
  }
}
