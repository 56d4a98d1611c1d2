/*
 * Maps Android data-binding layout resource ids to generated binding objects for this module's
 * layouts, and names a fixed set of other mappers for everything else. The static block fills
 * layoutCodes once at class load, turning each layout resource id into a code from 1 to 45.
 * getDataBinder switches on that code, checks the root view's tag against the expected
 * "layout/<name>_0" string and constructs the matching binding class. Layout ids the table lacks
 * yield null, leaving them to other mappers such as those returned by collectDependencies.
 * getLayoutId and convertBrIdToString answer reverse lookups from the tables in LayoutIdMap and
 * BindingIds.
 */
package dk.brarono.profile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.camera.camera2.internal.r0_2;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding4.BlockCardBinding;
import app.databinding4.CardDetailBinding;
import app.databinding4.CardIconsBinding;
import app.databinding4.CardPairBinding;
import app.databinding4.CardRowBinding;
import app.databinding4.CardSettingsBinding;
import app.databinding4.CardSettingsBinding2;
import app.databinding4.CardSwitchBinding;
import app.databinding4.CardTextBinding;
import app.databinding4.ClubListBinding;
import app.databinding4.CreateAgreementBinding;
import app.databinding4.DetailsBinding;
import app.databinding4.EditTextBinding;
import app.databinding4.FavoriteLocationFormBinding;
import app.databinding4.FavoriteLocationItemBinding;
import app.databinding4.FavoriteLocationListBinding;
import app.databinding4.FavoriteLocationsViewBinding;
import app.databinding4.GiftCardListBinding;
import app.databinding4.LabelBinding;
import app.databinding4.ListContentBinding;
import app.databinding4.ListToolbarBinding;
import app.databinding4.MarketingBannerBinding;
import app.databinding4.MobilePayCardBinding;
import app.databinding4.OkCardBinding;
import app.databinding4.PaymentCardBinding;
import app.databinding4.PincodeBinding;
import app.databinding4.PincodeBinding2;
import app.databinding4.ItemCardBinding;
import app.databinding4.RecyclerImageBinding;
import app.databinding4.RecyclerListBindingImpl;
import app.databinding4.ReceiptsDetailsBinding;
import app.databinding4.ReceiptsDetailsContainerBinding;
import app.databinding4.SettingsItemBinding;
import app.databinding4.SettingsRowBinding;
import app.databinding4.SponsorCardBinding;
import app.databinding4.SponsorClubActionsBinding;
import app.databinding4.SponsorClubCardBinding;
import app.databinding4.SponsorClubItemBinding;
import app.databinding4.TestImageListBinding;
import app.databinding4.VehicleScreenBinding;
import app.databinding4.JalveRexActivityBinding;
import app.databinding4.AddressSearchBaseBindingImpl;
import app.databinding4.CardPaymentBinding;
import app.evcharging.navigation.BindingIds;
import app.evcharging.navigation.LayoutIdMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state. Every lookup reads the static layoutCodes table or the static tables in
 * LayoutIdMap and BindingIds, so any instance gives the same answers as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout resource id, valued by the case number used in getDataBinder's switch. The
   * initial capacity of 45 equals the number of entries put in the static block below.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(45);

  static {
    // Each code must be unique and must equal the case label of the matching branch in
    // getDataBinder. Codes start at 1, which keeps them apart from the 0 that SparseIntArray.get
    // returns for a missing key. Adding a layout means a new put here with the next code, 46, plus
    // a new case with the same number.
    layoutCodes.put(dk.ok.android.obrono.R.layout.activity_credit_agreement_list, 1);
    layoutCodes.put(dk.ok.android.obrono.R.layout.activity_demo, 2);
    layoutCodes.put(dk.ok.android.obrono.R.layout.activity_favorite_locations, 3);
    layoutCodes.put(dk.ok.android.obrono.R.layout.activity_payment, 4);
    layoutCodes.put(dk.ok.android.obrono.R.layout.activity_sponsor, 5);
    layoutCodes.put(dk.ok.android.obrono.R.layout.activity_sponsor_clubs, 6);
    layoutCodes.put(dk.ok.android.obrono.R.layout.activity_wash_subscription, 7);
    layoutCodes.put(dk.ok.android.obrono.R.layout.address_search_card, 8);
    layoutCodes.put(dk.ok.android.obrono.R.layout.card_business_marketing_banner, 9);
    layoutCodes.put(dk.ok.android.obrono.R.layout.exit_app_view, 10);
    layoutCodes.put(dk.ok.android.obrono.R.layout.favorite_locations_add_view, 11);
    layoutCodes.put(dk.ok.android.obrono.R.layout.favorite_locations_edit_view, 12);
    layoutCodes.put(dk.ok.android.obrono.R.layout.favorite_locations_icons_view, 13);
    layoutCodes.put(dk.ok.android.obrono.R.layout.favorite_locations_notification_view, 14);
    layoutCodes.put(dk.ok.android.obrono.R.layout.item_headers, 15);
    layoutCodes.put(dk.ok.android.obrono.R.layout.item_me_create_agreement_card, 16);
    layoutCodes.put(dk.ok.android.obrono.R.layout.item_me_create_giftcard, 17);
    layoutCodes.put(dk.ok.android.obrono.R.layout.item_me_create_mobilepay, 18);
    layoutCodes.put(dk.ok.android.obrono.R.layout.item_me_create_payment, 19);
    layoutCodes.put(dk.ok.android.obrono.R.layout.item_me_create_payment_card, 20);
    layoutCodes.put(dk.ok.android.obrono.R.layout.item_me_digital_card, 21);
    layoutCodes.put(dk.ok.android.obrono.R.layout.item_share_sponsor, 22);
    layoutCodes.put(dk.ok.android.obrono.R.layout.item_sponsor_card_other, 23);
    layoutCodes.put(dk.ok.android.obrono.R.layout.item_sponsor_card_private, 24);
    layoutCodes.put(dk.ok.android.obrono.R.layout.item_support_club, 25);
    layoutCodes.put(dk.ok.android.obrono.R.layout.receipt_share_view, 26);
    layoutCodes.put(dk.ok.android.obrono.R.layout.share_sponsor_club_list, 27);
    layoutCodes.put(dk.ok.android.obrono.R.layout.view_page_me_coop_details_membership, 28);
    layoutCodes.put(dk.ok.android.obrono.R.layout.view_page_me_coop_membership, 29);
    layoutCodes.put(dk.ok.android.obrono.R.layout.view_page_me_create_vehicle, 30);
    layoutCodes.put(dk.ok.android.obrono.R.layout.view_page_me_details_ok_card, 31);
    layoutCodes.put(dk.ok.android.obrono.R.layout.view_page_me_details_pin_code, 32);
    layoutCodes.put(dk.ok.android.obrono.R.layout.view_page_me_edit_vehicle, 33);
    layoutCodes.put(dk.ok.android.obrono.R.layout.view_page_navigation_step_quick_receipt, 34);
    layoutCodes.put(dk.ok.android.obrono.R.layout.view_page_navigation_step_receipt, 35);
    layoutCodes.put(dk.ok.android.obrono.R.layout.view_page_payment_pin_step, 36);
    layoutCodes.put(dk.ok.android.obrono.R.layout.view_page_payment_web_step, 37);
    layoutCodes.put(dk.ok.android.obrono.R.layout.viewmodel_item_agreement_cards, 38);
    layoutCodes.put(dk.ok.android.obrono.R.layout.viewmodel_item_agreement_cards_header, 39);
    layoutCodes.put(dk.ok.android.obrono.R.layout.viewmodel_item_cards, 40);
    layoutCodes.put(dk.ok.android.obrono.R.layout.viewmodel_item_cards_gift, 41);
    layoutCodes.put(dk.ok.android.obrono.R.layout.viewmodel_item_favorite_location, 42);
    layoutCodes.put(dk.ok.android.obrono.R.layout.viewmodel_item_payment_card, 43);
    layoutCodes.put(dk.ok.android.obrono.R.layout.viewmodel_item_payment_security_type, 44);
    layoutCodes.put(dk.ok.android.obrono.R.layout.viewmodel_item_vehicle, 45);
  }

  /**
   * Builds the binding for a single-root layout. Example: for R.layout.activity_demo the table
   * gives 2. Case 2 requires the tag "layout/activity_demo_0" and returns a CardSwitchBinding over
   * that view. The same view with any other tag throws IllegalArgumentException, and a layout id
   * absent from the table returns null without reading the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get with no default returns 0 for an unknown layout id, and the next check
    // treats 0 as a layout this class does not handle.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a layout this class owns, a root with no tag is an error rather than a miss. It throws
      // instead of returning null, so a caller never gets null back for one of the 45 known
      // layouts.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares its string literal to the tag with equals, so a tag that is not a
      // String never matches and lands in that case's throw. Only the "_0" suffix is accepted, and
      // any other suffix for the same layout also throws. Every case ends in a return or a throw,
      // so no case falls through into the next.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_credit_agreement_list_0".equals(tag)) {
            return new ListToolbarBinding(view, component);
          }
          // The tag and a per-layout message go to r0_2.g, and its return value becomes the
          // IllegalArgumentException message. The same pattern repeats in every case below.
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for activity_credit_agreement_list is invalid. Received: "));
        }
        case  2: {
          if ("layout/activity_demo_0".equals(tag)) {
            return new CardSwitchBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for activity_demo is invalid. Received: "));
        }
        case  3: {
          if ("layout/activity_favorite_locations_0".equals(tag)) {
            return new FavoriteLocationsViewBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for activity_favorite_locations is invalid. Received: "));
        }
        case  4: {
          if ("layout/activity_payment_0".equals(tag)) {
            return new CreateAgreementBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for activity_payment is invalid. Received: "));
        }
        case  5: {
          if ("layout/activity_sponsor_0".equals(tag)) {
            return new ClubListBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for activity_sponsor is invalid. Received: "));
        }
        case  6: {
          if ("layout/activity_sponsor_clubs_0".equals(tag)) {
            // Unlike most cases, this constructor takes the component first and the view second.
            // PincodeBinding in case 32 uses the same order, so check the argument order when
            // editing either one.
            return new app.databinding4.SponsorClubListBinding(component, view);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for activity_sponsor_clubs is invalid. Received: "));
        }
        case  7: {
          if ("layout/activity_wash_subscription_0".equals(tag)) {
            return new JalveRexActivityBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for activity_wash_subscription is invalid. Received: "));
        }
        case  8: {
          if ("layout/address_search_card_0".equals(tag)) {
            return new AddressSearchBaseBindingImpl(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for address_search_card is invalid. Received: "));
        }
        case  9: {
          if ("layout/card_business_marketing_banner_0".equals(tag)) {
            return new MarketingBannerBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for card_business_marketing_banner is invalid. Received: "));
        }
        case  10: {
          if ("layout/exit_app_view_0".equals(tag)) {
            return new SponsorClubActionsBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for exit_app_view is invalid. Received: "));
        }
        case  11: {
          if ("layout/favorite_locations_add_view_0".equals(tag)) {
            return new FavoriteLocationFormBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for favorite_locations_add_view is invalid. Received: "));
        }
        case  12: {
          if ("layout/favorite_locations_edit_view_0".equals(tag)) {
            return new CardSettingsBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for favorite_locations_edit_view is invalid. Received: "));
        }
        case  13: {
          if ("layout/favorite_locations_icons_view_0".equals(tag)) {
            return new CardIconsBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for favorite_locations_icons_view is invalid. Received: "));
        }
        case  14: {
          if ("layout/favorite_locations_notification_view_0".equals(tag)) {
            return new CardPairBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for favorite_locations_notification_view is invalid. Received: "));
        }
        case  15: {
          if ("layout/item_headers_0".equals(tag)) {
            return new LabelBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for item_headers is invalid. Received: "));
        }
        case  16: {
          if ("layout/item_me_create_agreement_card_0".equals(tag)) {
            return new RecyclerImageBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for item_me_create_agreement_card is invalid. Received: "));
        }
        case  17: {
          if ("layout/item_me_create_giftcard_0".equals(tag)) {
            return new GiftCardListBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for item_me_create_giftcard is invalid. Received: "));
        }
        case  18: {
          if ("layout/item_me_create_mobilepay_0".equals(tag)) {
            return new MobilePayCardBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for item_me_create_mobilepay is invalid. Received: "));
        }
        case  19: {
          if ("layout/item_me_create_payment_0".equals(tag)) {
            return new CardPaymentBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for item_me_create_payment is invalid. Received: "));
        }
        case  20: {
          if ("layout/item_me_create_payment_card_0".equals(tag)) {
            return new TestImageListBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for item_me_create_payment_card is invalid. Received: "));
        }
        case  21: {
          if ("layout/item_me_digital_card_0".equals(tag)) {
            return new RecyclerListBindingImpl(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for item_me_digital_card is invalid. Received: "));
        }
        case  22: {
          if ("layout/item_share_sponsor_0".equals(tag)) {
            return new SponsorClubCardBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for item_share_sponsor is invalid. Received: "));
        }
        case  23: {
          if ("layout/item_sponsor_card_other_0".equals(tag)) {
            return new SponsorClubItemBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for item_sponsor_card_other is invalid. Received: "));
        }
        case  24: {
          if ("layout/item_sponsor_card_private_0".equals(tag)) {
            return new OkCardBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for item_sponsor_card_private is invalid. Received: "));
        }
        case  25: {
          if ("layout/item_support_club_0".equals(tag)) {
            return new SponsorCardBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for item_support_club is invalid. Received: "));
        }
        case  26: {
          if ("layout/receipt_share_view_0".equals(tag)) {
            return new FavoriteLocationListBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for receipt_share_view is invalid. Received: "));
        }
        case  27: {
          if ("layout/share_sponsor_club_list_0".equals(tag)) {
            return new ListContentBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for share_sponsor_club_list is invalid. Received: "));
        }
        case  28: {
          if ("layout/view_page_me_coop_details_membership_0".equals(tag)) {
            return new CardDetailBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for view_page_me_coop_details_membership is invalid. Received: "));
        }
        case  29: {
          if ("layout/view_page_me_coop_membership_0".equals(tag)) {
            return new EditTextBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for view_page_me_coop_membership is invalid. Received: "));
        }
        case  30: {
          if ("layout/view_page_me_create_vehicle_0".equals(tag)) {
            return new VehicleScreenBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for view_page_me_create_vehicle is invalid. Received: "));
        }
        case  31: {
          if ("layout/view_page_me_details_ok_card_0".equals(tag)) {
            return new CardSettingsBinding2(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for view_page_me_details_ok_card is invalid. Received: "));
        }
        case  32: {
          if ("layout/view_page_me_details_pin_code_0".equals(tag)) {
            // Component-first argument order here too, matching the SponsorClubListBinding call in
            // case 6.
            return new PincodeBinding(component, view);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for view_page_me_details_pin_code is invalid. Received: "));
        }
        case  33: {
          if ("layout/view_page_me_edit_vehicle_0".equals(tag)) {
            return new BlockCardBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for view_page_me_edit_vehicle is invalid. Received: "));
        }
        case  34: {
          if ("layout/view_page_navigation_step_quick_receipt_0".equals(tag)) {
            return new ReceiptsDetailsBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for view_page_navigation_step_quick_receipt is invalid. Received: "));
        }
        case  35: {
          if ("layout/view_page_navigation_step_receipt_0".equals(tag)) {
            return new ReceiptsDetailsContainerBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for view_page_navigation_step_receipt is invalid. Received: "));
        }
        case  36: {
          if ("layout/view_page_payment_pin_step_0".equals(tag)) {
            return new PincodeBinding2(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for view_page_payment_pin_step is invalid. Received: "));
        }
        case  37: {
          if ("layout/view_page_payment_web_step_0".equals(tag)) {
            // Written fully qualified rather than imported, like SponsorClubListBinding in case 6.
            // The package is the same app.databinding4 as the imported bindings.
            return new app.databinding4.VisaWebViewBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for view_page_payment_web_step is invalid. Received: "));
        }
        case  38: {
          if ("layout/viewmodel_item_agreement_cards_0".equals(tag)) {
            return new SettingsItemBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for viewmodel_item_agreement_cards is invalid. Received: "));
        }
        case  39: {
          if ("layout/viewmodel_item_agreement_cards_header_0".equals(tag)) {
            return new CardTextBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for viewmodel_item_agreement_cards_header is invalid. Received: "));
        }
        case  40: {
          if ("layout/viewmodel_item_cards_0".equals(tag)) {
            return new PaymentCardBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for viewmodel_item_cards is invalid. Received: "));
        }
        case  41: {
          if ("layout/viewmodel_item_cards_gift_0".equals(tag)) {
            return new ItemCardBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for viewmodel_item_cards_gift is invalid. Received: "));
        }
        case  42: {
          if ("layout/viewmodel_item_favorite_location_0".equals(tag)) {
            return new DetailsBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for viewmodel_item_favorite_location is invalid. Received: "));
        }
        case  43: {
          if ("layout/viewmodel_item_payment_card_0".equals(tag)) {
            return new SettingsRowBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for viewmodel_item_payment_card is invalid. Received: "));
        }
        case  44: {
          if ("layout/viewmodel_item_payment_security_type_0".equals(tag)) {
            return new FavoriteLocationItemBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for viewmodel_item_payment_security_type is invalid. Received: "));
        }
        case  45: {
          if ("layout/viewmodel_item_vehicle_0".equals(tag)) {
            return new CardRowBinding(view, component);
          }
          throw new IllegalArgumentException(r0_2.g(tag, "The tag for viewmodel_item_vehicle is invalid. Received: "));
        }
      }
    }
    // With the current table, reached only when layoutCodes has no entry for layoutId, because
    // every code from 1 to 45 ends in a return or a throw inside its case.
    return null;
  }

  /**
   * Multi-root variant that receives all root views of a layout. With the current table it never
   * builds a binding. It returns null for a null or empty array, throws when a known layout's
   * first root has no tag, and returns null otherwise.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // This guard must run before view[0] is read below. Without it, an empty array would raise
    // ArrayIndexOutOfBoundsException instead of returning null.
    if(view == null || view.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, so a layout id missing from layoutCodes yields 0
    // and skips the tag check.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the other entries of the array are never read.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout in this table has a multi-root branch, so even a correctly tagged root ends here
    // with null.
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout id. It returns 0 both for a null tag and for a
   * tag absent from LayoutIdMap.layoutIds, so 0 serves as the single not-found value and callers
   * cannot tell the two cases apart.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handled before the map lookup so a null key never reaches LayoutIdMap.layoutIds.get, whose
    // handling of null depends on that map's type.
    if (tag == null) {
      return 0;
    }
    // Held as Integer rather than int, so a missing key arrives as null instead of failing during
    // unboxing.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // Unboxing happens only on the non-null branch. Without the null test, an unknown tag would
    // throw NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a numeric binding variable id back to its name by a direct lookup in
   * BindingIds.bindingNames. No range check is made here, so the result for an unknown id depends
   * on that table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BindingIds.bindingNames.get(localId);
  }

  /**
   * Returns the mappers that handle layouts and binding ids this module does not own. Each call
   * builds a new list with fresh mapper instances, and its initial capacity of 8 matches the eight
   * entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The feature.common mapper is not in the build yet.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The library's base-adapters mapper comes first. The rest follow in the order they are added,
    // which is also the order of the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dk.brarono.common.ui.layouts.DataBinderMapperImpl());
    result.add(new dk.brarono.feature.DataBinderMapperImpl());
    result.add(new dk.brarono.platformkit.DataBinderMapperImpl());
    result.add(new dk.brarono.sharedapplication.DataBinderMapperImpl());
    result.add(new dk.brarono.utilitieskit.DataBinderMapperImpl());
    // This and the next entry come from the me.tatarka.bindingcollectionadapter2 library: one for
    // its base package and one for its recyclerview package.
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    // Callers receive the list itself, not a read-only view. Because each call builds a new list,
    // changes a caller makes affect only its own copy.
    return result;
  }
}
