/*
 * Turns eight e_2 suppliers into a TorriLorPageComponent, which needs payment-method, coop
 * membership, coop campaign, sponsor club, vehicles, receipt-sharing permission, parking areas and
 * device components. create stores the suppliers in a new factory through the private constructor.
 * Each get() call then resolves every supplier once and hands the eight values to newInstance,
 * which calls the component's constructor. The same parameter order runs through the constructor,
 * create, get and newInstance, so adding or reordering a dependency means editing all four in
 * step.
 */
package dk.brarono.okbilistkit.components.pages.user.receipts.quick_receipt;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.coop.CoopCampaignComponentInterface;
import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface;
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentInterfaceV2;
import dk.brarono.okbilistkit.components.pages.user.receipts.ReceiptSharingPermissionComponentProtocol;
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface;
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface;
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol;

/**
 * Builds a TorriLorPageComponent from eight held suppliers. The factory keeps no instance, so
 * every get() returns a new component.
 */
public final class TorriLorPageComponent_Factory implements e_2<TorriLorPageComponent> {
  /**
   * Each field holds a supplier, not a component, and nothing is resolved until get() runs, so
   * whatever a supplier returns at that moment is what the new component receives.
   */
  private final e_2<RegisteredPaymentMethodComponentInterface> registeredPaymentMethodComponentProvider;

  private final e_2<CoopMembershipComponentInterface> coopMembershipComponentProvider;

  private final e_2<CoopCampaignComponentInterface> coopCampaignComponentProvider;

  private final e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider;

  private final e_2<VehiclesComponentInterface> vehiclesComponentProvider;

  private final e_2<ReceiptSharingPermissionComponentProtocol> receiptSharingPermissionComponentProvider;

  private final e_2<ParkingAreasComponentProtocol> parkingAreasComponentProvider;

  /**
   * It is named deviceProvider rather than following the ...ComponentProvider pattern of the
   * others, yet it is still an e_2 of DeviceProviderComponentInterface and is resolved the same
   * way.
   */
  private final e_2<DeviceProviderComponentInterface> deviceProvider;

  /**
   * Private, so create is the only way in from outside; nothing is checked here, so a null
   * supplier is stored and only fails, with a NullPointerException, when get() calls it.
   */
  private TorriLorPageComponent_Factory(
      e_2<RegisteredPaymentMethodComponentInterface> registeredPaymentMethodComponentProvider,
      e_2<CoopMembershipComponentInterface> coopMembershipComponentProvider,
      e_2<CoopCampaignComponentInterface> coopCampaignComponentProvider,
      e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider,
      e_2<VehiclesComponentInterface> vehiclesComponentProvider,
      e_2<ReceiptSharingPermissionComponentProtocol> receiptSharingPermissionComponentProvider,
      e_2<ParkingAreasComponentProtocol> parkingAreasComponentProvider,
      e_2<DeviceProviderComponentInterface> deviceProvider) {
    this.registeredPaymentMethodComponentProvider = registeredPaymentMethodComponentProvider;
    this.coopMembershipComponentProvider = coopMembershipComponentProvider;
    this.coopCampaignComponentProvider = coopCampaignComponentProvider;
    this.sponsorClubComponentProvider = sponsorClubComponentProvider;
    this.vehiclesComponentProvider = vehiclesComponentProvider;
    this.receiptSharingPermissionComponentProvider = receiptSharingPermissionComponentProvider;
    this.parkingAreasComponentProvider = parkingAreasComponentProvider;
    this.deviceProvider = deviceProvider;
  }

  /**
   * Because the factory implements get() for TorriLorPageComponent, it can be passed anywhere an
   * e_2 of that type is expected.
   */
  @Override
  public TorriLorPageComponent get() {
    // Java evaluates these arguments left to right, so the suppliers run in field order; if one
    // throws, the later ones are not called and no component is built.
    return newInstance(
        registeredPaymentMethodComponentProvider.get(),
        coopMembershipComponentProvider.get(),
        coopCampaignComponentProvider.get(),
        sponsorClubComponentProvider.get(),
        vehiclesComponentProvider.get(),
        receiptSharingPermissionComponentProvider.get(),
        parkingAreasComponentProvider.get(),
        deviceProvider.get());
  }

  public static TorriLorPageComponent_Factory create(
      e_2<RegisteredPaymentMethodComponentInterface> registeredPaymentMethodComponentProvider,
      e_2<CoopMembershipComponentInterface> coopMembershipComponentProvider,
      e_2<CoopCampaignComponentInterface> coopCampaignComponentProvider,
      e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider,
      e_2<VehiclesComponentInterface> vehiclesComponentProvider,
      e_2<ReceiptSharingPermissionComponentProtocol> receiptSharingPermissionComponentProvider,
      e_2<ParkingAreasComponentProtocol> parkingAreasComponentProvider,
      e_2<DeviceProviderComponentInterface> deviceProvider) {
    // A plain pass-through: each call gives a separate factory that shares the very supplier
    // objects it was handed.
    return new TorriLorPageComponent_Factory(
        registeredPaymentMethodComponentProvider, 
        coopMembershipComponentProvider, 
        coopCampaignComponentProvider, 
        sponsorClubComponentProvider, 
        vehiclesComponentProvider, 
        receiptSharingPermissionComponentProvider, 
        parkingAreasComponentProvider, 
        deviceProvider);
  }

  /**
   * Builds the component directly from already-resolved parts and skips the suppliers. The
   * argument order must match TorriLorPageComponent's constructor. The last parameter is a
   * DeviceProviderComponentInterface value, not a supplier, even though it shares the field's name
   * deviceProvider.
   */
  public static TorriLorPageComponent newInstance(
      RegisteredPaymentMethodComponentInterface registeredPaymentMethodComponent,
      CoopMembershipComponentInterface coopMembershipComponent,
      CoopCampaignComponentInterface coopCampaignComponent,
      SponsorClubComponentInterfaceV2 sponsorClubComponent,
      VehiclesComponentInterface vehiclesComponent,
      ReceiptSharingPermissionComponentProtocol receiptSharingPermissionComponent,
      ParkingAreasComponentProtocol parkingAreasComponent,
      DeviceProviderComponentInterface deviceProvider) {
    // Arguments go through untouched and unchecked; a null sponsorClubComponent, for example,
    // reaches the constructor as null, and that constructor decides what happens next.
    return new TorriLorPageComponent(
        registeredPaymentMethodComponent, 
        coopMembershipComponent, 
        coopCampaignComponent, 
        sponsorClubComponent, 
        vehiclesComponent, 
        receiptSharingPermissionComponent, 
        parkingAreasComponent, 
        deviceProvider);
  }
}
