package app.di2;

import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of an injected fragment, built by its FragmentComponentManager on the component of
 * the activity that hosts it. The fragments' Hilt bases cast it to their injector types, and their
 * view-model factory (FragmentFactoryProvider) looks it up as their FragmentEntryPoint.
 */
public final class UserConsentPopoverComponent implements GeneratedComponent,
    app.charging.schedule.ComponentEntryPoint, app.hilt.FragmentEntryPoint,
    app.calsalio.AndroidAutoOnboardingBottomSheet_GeneratedInjector,
    app.evcharging.colorcodes.RennoFenColorCodesDialog_GeneratedInjector, app.compose.FragmentComponent,
    app.outoforder.OutOfOrderBottomSheetInjector, app.picker.ScheduleTimePickerDialog_GeneratedInjector,
    shape.dk.okbil.pages.user_consent.UserConsentPopover_GeneratedInjector,
    app.receipts.viewmodel.EmptyMarker,
    evcharging.lock.ViewStateMarker, app.rennofen.inputcable.ComponentHolder, ui.receipt.ListMapper,
    app.rennofen.help.HiltInjectable {
  public final AppComponent singletonComponent;

  public final MainActivityComponent activityComponent;

  public UserConsentPopoverComponent(AppComponent singletonComponent,
      MainActivityComponent activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityComponent = activityComponent;
  }

  /** The consent popover has no injected members: its view model comes from its factory. */
  @Override
  public void injectUserConsentPopover(
      shape.dk.okbil.pages.user_consent.UserConsentPopover userConsentPopover) {
  }
}
