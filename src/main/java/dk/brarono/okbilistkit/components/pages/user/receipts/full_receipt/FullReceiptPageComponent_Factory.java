/*
 * Builds FullReceiptPageComponent objects from three held sources: the parking areas component,
 * the receipt sharing permission component and the sponsor club component. create stores the
 * holders, get resolves them, and newInstance passes them to the constructor. The receipt sharing
 * permission dependency is typed as ReceiptSharingPermissionComponentProtocol rather than
 * ReceiptSharingPermissionComponent, so any value of that type returned by the holder is accepted.
 */
package dk.brarono.okbilistkit.components.pages.user.receipts.full_receipt;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentInterfaceV2;
import dk.brarono.okbilistkit.components.pages.user.receipts.ReceiptSharingPermissionComponentProtocol;
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol;

public final class FullReceiptPageComponent_Factory implements e_2<FullReceiptPageComponent> {
  private final e_2<ParkingAreasComponentProtocol> parkingAreasComponentProvider;

  private final e_2<ReceiptSharingPermissionComponentProtocol> receiptSharingPermissionComponentProvider;

  private final e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider;

  private FullReceiptPageComponent_Factory(
      e_2<ParkingAreasComponentProtocol> parkingAreasComponentProvider,
      e_2<ReceiptSharingPermissionComponentProtocol> receiptSharingPermissionComponentProvider,
      e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider) {
    this.parkingAreasComponentProvider = parkingAreasComponentProvider;
    this.receiptSharingPermissionComponentProvider = receiptSharingPermissionComponentProvider;
    this.sponsorClubComponentProvider = sponsorClubComponentProvider;
  }

  @Override
  public FullReceiptPageComponent get() {
    // Arguments are evaluated left to right, so parking areas is read first, then receipt sharing
    // permission, then sponsor club. An exception from one holder stops the later reads, and no
    // page component is returned.
    return newInstance(parkingAreasComponentProvider.get(), receiptSharingPermissionComponentProvider.get(), sponsorClubComponentProvider.get());
  }

  /**
   * Stores the holders without reading or checking them.
   */
  public static FullReceiptPageComponent_Factory create(
      e_2<ParkingAreasComponentProtocol> parkingAreasComponentProvider,
      e_2<ReceiptSharingPermissionComponentProtocol> receiptSharingPermissionComponentProvider,
      e_2<SponsorClubComponentInterfaceV2> sponsorClubComponentProvider) {
    return new FullReceiptPageComponent_Factory(parkingAreasComponentProvider, receiptSharingPermissionComponentProvider, sponsorClubComponentProvider);
  }

  public static FullReceiptPageComponent newInstance(
      ParkingAreasComponentProtocol parkingAreasComponent,
      ReceiptSharingPermissionComponentProtocol receiptSharingPermissionComponent,
      SponsorClubComponentInterfaceV2 sponsorClubComponent) {
    return new FullReceiptPageComponent(parkingAreasComponent, receiptSharingPermissionComponent, sponsorClubComponent);
  }
}
