/*
 * Sends data-binding requests for this module's layouts to concrete binding classes. A static
 * table turns each R.layout id into a local number from 1 to 57. getDataBinder switches on that
 * number, checks the root view's tag and constructs the matching binding. Layout ids missing from
 * the table produce null rather than an error, and collectDependencies supplies nine further
 * mappers next to this one. getLayoutId and convertBrIdToString answer reverse lookups from the
 * shared LayoutIdMap and DataBindingVariables tables. All lookup state is static and is filled
 * once at class load, so instances hold none of their own.
 */
package dk.brarono.feature.common;

import app.databinding.DataBindingVariables;
import app.databinding.LayoutIdMap;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.ActivityReceiptsDetailsTransactionBinding;
import app.databinding3.AddressFormBinding;
import app.databinding3.AddressItemBindingImpl;
import app.databinding3.AddressSearchBinding;
import app.databinding3.ButtonBinding;
import app.databinding3.CardDetailBinding;
import app.databinding3.CardIconBinding;
import app.databinding3.CardProgressBinding;
import app.databinding3.CardTypeBinding;
import app.databinding3.ClearableEditTextBinding;
import app.databinding3.CoopBonusBinding;
import app.databinding3.DateBinding;
import app.databinding3.DividerBinding;
import app.databinding3.FacilityBinding;
import app.databinding3.FilterBinding;
import app.databinding3.HeaderBinding2;
import app.databinding3.ImageCardBinding;
import app.databinding3.ImageCardBinding2;
import app.databinding3.ItemCardBinding;
import app.databinding3.ItemCardBinding2;
import app.databinding3.ItemCardBinding3;
import app.databinding3.ItemDetailBinding;
import app.databinding3.LabelTextBinding;
import app.databinding3.ListLoadingBinding;
import app.databinding3.NoteEditTextBinding;
import app.databinding3.NoteSectionBinding;
import app.databinding3.PincodeViewBinding;
import app.databinding3.ProgressTextBinding;
import app.databinding3.PromptCardBinding;
import app.databinding3.PumpProgressBinding;
import app.databinding3.ReceiptCardBinding;
import app.databinding3.ReceiptDetailsBinding;
import app.databinding3.ReceiptItemBinding;
import app.databinding3.ReceiptItemBinding2;
import app.databinding3.ReceiptItemBinding3;
import app.databinding3.ReceiptItemBinding4;
import app.databinding3.ReceiptListBinding;
import app.databinding3.ReceiptPaymentBinding;
import app.databinding3.ReceiptsDetailsSnackbarBinding;
import app.databinding3.ReceiptsListBinding;
import app.databinding3.RestrictionsCardBinding;
import app.databinding3.SearchAddressBinding;
import app.databinding3.SearchListBinding;
import app.databinding3.SettingsBinding;
import app.databinding3.ShareSectionBinding;
import app.databinding3.SponsorCardBinding;
import app.databinding3.SponsorClubBinding;
import app.databinding3.StationAddressBinding;
import app.databinding3.TextLabelBinding;
import app.databinding3.TitleTextBinding;
import app.databinding3.TitleTextBinding2;
import app.databinding3.TransactionDetailBinding;
import app.databinding3.WashHallBinding;
import app.databinding3.WashProgressBinding;
import app.databinding3.WashProgressBinding2;
import app.databinding3.WashReceiptBinding;
import app.databinding3.WashTextBinding;

import dk.ok.android.obrono.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each layout needs three entries kept in step: a constant below, a put in the static block and a
 * case in getDataBinder's switch. A layout with a constant and a case but no put never reaches its
 * case, because the lookup returns 0 for it and the method falls through to null. A put whose
 * number has no case also reaches the final null after passing the tag check.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key. getDataBinder
   * reads a result above 0 as a layout owned by this mapper, so a constant of 0 could not be told
   * apart from a miss.
   */
  private static final int LAYOUT_ACTIVITYRECEIPTS = 1;

  private static final int LAYOUT_ACTIVITYRECEIPTSDETAILS = 2;

  private static final int LAYOUT_ACTIVITYRECEIPTSDETAILSCONTENT = 3;

  private static final int LAYOUT_ACTIVITYRECEIPTSDETAILSCOOPCARD = 4;

  private static final int LAYOUT_ACTIVITYRECEIPTSDETAILSFRONTPAGEHEADER = 5;

  private static final int LAYOUT_ACTIVITYRECEIPTSDETAILSNOTE = 6;

  private static final int LAYOUT_ACTIVITYRECEIPTSDETAILSPAYMENT = 7;

  private static final int LAYOUT_ACTIVITYRECEIPTSDETAILSSPONSORCLUB = 8;

  private static final int LAYOUT_ACTIVITYRECEIPTSDETAILSSTATIONINFO = 9;

  private static final int LAYOUT_ACTIVITYRECEIPTSDETAILSTRANSACTION = 10;

  private static final int LAYOUT_ACTIVITYRECEIPTSDETAILSTRANSACTIONTIMEDETAILS = 11;

  /**
   * The constants follow the layout file names in sort order. A value means nothing beyond being
   * positive and unique. Two constants with the same value would give duplicate case labels, and
   * the switch would fail to compile, so a new layout is best appended with the next free number.
   */
  private static final int LAYOUT_ACTIVITYSTATIONSEARCH = 12;

  /**
   * The binding class a layout gets is chosen only in the switch, not here. For example, contact
   * keeps number 13 and, through the switch, ItemCardBinding.
   */
  private static final int LAYOUT_CONTACT = 13;

  private static final int LAYOUT_DIVIDERSETTINGS = 14;

  private static final int LAYOUT_FACILITY = 15;

  private static final int LAYOUT_ITEMEVHOMERECEIPT = 16;

  private static final int LAYOUT_ITEMEVRECEIPT = 17;

  private static final int LAYOUT_ITEMOTHERRECEIPT = 18;

  private static final int LAYOUT_ITEMPREFERREDCREATECARD = 19;

  private static final int LAYOUT_ITEMPREFERREDCREATEVEHICLE = 20;

  private static final int LAYOUT_ITEMPREFERREDPAYMENT = 21;

  private static final int LAYOUT_ITEMPREFERREDVEHICLE = 22;

  private static final int LAYOUT_ITEMRECEIPT = 23;

  private static final int LAYOUT_ITEMRECEIPTFOOTERFILTER = 24;

  private static final int LAYOUT_ITEMRECEIPTHEADER = 25;

  private static final int LAYOUT_ITEMRECEIPTPARKING = 26;

  private static final int LAYOUT_ITEMRECEIPTSHAREEMAIL = 27;

  private static final int LAYOUT_ITEMRECEIPTWASH = 28;

  private static final int LAYOUT_ITEMRECOMMENDEDFREEWASH = 29;

  private static final int LAYOUT_ITEMRECOMMENDEDGIFTCARD = 30;

  private static final int LAYOUT_ITEMRECOMMENDEDPAYMENTHEADER = 31;

  private static final int LAYOUT_ITEMRECOMMENDEDWASHPAYMENTHEADER = 32;

  private static final int LAYOUT_ITEMSHAREDVEHICLE = 33;

  private static final int LAYOUT_ITEMSHAREDVEHICLEHEADER = 34;

  private static final int LAYOUT_ITEMSTATION = 35;

  private static final int LAYOUT_ITEMSTATIONPREVIOUS = 36;

  private static final int LAYOUT_POINTOFINTERESTINFOCARD = 37;

  private static final int LAYOUT_POINTOFINTERESTINFOCARDFACILITY = 38;

  private static final int LAYOUT_STATIONADRESSEVIEW = 39;

  private static final int LAYOUT_STATIONWASHHALLINFORMATIONVIEW = 40;

  private static final int LAYOUT_VIEWPAGECARDSTATIONRECOMMENDEDPAYMENT = 41;

  private static final int LAYOUT_VIEWPAGECARDSTAYINCAR = 42;

  private static final int LAYOUT_VIEWPAGECARDVEHICLES = 43;

  /**
   * Numbers 44 to 50 cover the navigation step layouts. In the switch, 48 is placed after 49,
   * which has no effect on dispatch.
   */
  private static final int LAYOUT_VIEWPAGENAVIGATIONSTEPFUELPROGRESS = 44;

  private static final int LAYOUT_VIEWPAGENAVIGATIONSTEPODOMETERLEGACY = 45;

  private static final int LAYOUT_VIEWPAGENAVIGATIONSTEPPINCODE = 46;

  private static final int LAYOUT_VIEWPAGENAVIGATIONSTEPSHAREDVEHICLELEGACY = 47;

  private static final int LAYOUT_VIEWPAGENAVIGATIONSTEPTAKTWASHPROGRESS = 48;

  private static final int LAYOUT_VIEWPAGENAVIGATIONSTEPWASHCONFIRMATIONLEGACY = 49;

  private static final int LAYOUT_VIEWPAGENAVIGATIONSTEPWASHPROGRESS = 50;

  private static final int LAYOUT_VIEWPARKINGRECEIPTNOTE = 51;

  private static final int LAYOUT_VIEWPRODUCTEVITEM = 52;

  private static final int LAYOUT_VIEWPRODUCTITEM = 53;

  private static final int LAYOUT_VIEWSEARCHFIELD = 54;

  private static final int LAYOUT_VIEWSHARERECEIPT = 55;

  private static final int LAYOUT_VIEWSTATIONINFORMATIONFILTERWIDGET = 56;

  /**
   * The last number, 57, equals both the layout count and the initial capacity given to layoutIds.
   * SparseIntArray grows past its initial capacity, so 57 is a sizing hint and not a limit on how
   * many layouts can be added.
   */
  private static final int LAYOUT_VIEWMODELITEMFREEWASHDETAILS = 57;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The field is public and
   * static, so every instance of this mapper, and any other code, reads the one table the static
   * block fills before any method here can run.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(57);

  static {
    // Each put stores one resource id against its local number, and a second put with the same key
    // would silently replace the first. For example, R.layout.item_receipt is stored against 23,
    // which getDataBinder later turns into a ReceiptItemBinding4.
    layoutIds.put(R.layout.activity_receipts, LAYOUT_ACTIVITYRECEIPTS);
    layoutIds.put(R.layout.activity_receipts_details, LAYOUT_ACTIVITYRECEIPTSDETAILS);
    layoutIds.put(R.layout.activity_receipts_details_content, LAYOUT_ACTIVITYRECEIPTSDETAILSCONTENT);
    layoutIds.put(R.layout.activity_receipts_details_coopcard, LAYOUT_ACTIVITYRECEIPTSDETAILSCOOPCARD);
    layoutIds.put(R.layout.activity_receipts_details_frontpage_header, LAYOUT_ACTIVITYRECEIPTSDETAILSFRONTPAGEHEADER);
    layoutIds.put(R.layout.activity_receipts_details_note, LAYOUT_ACTIVITYRECEIPTSDETAILSNOTE);
    layoutIds.put(R.layout.activity_receipts_details_payment, LAYOUT_ACTIVITYRECEIPTSDETAILSPAYMENT);
    layoutIds.put(R.layout.activity_receipts_details_sponsor_club, LAYOUT_ACTIVITYRECEIPTSDETAILSSPONSORCLUB);
    layoutIds.put(R.layout.activity_receipts_details_station_info, LAYOUT_ACTIVITYRECEIPTSDETAILSSTATIONINFO);
    layoutIds.put(R.layout.activity_receipts_details_transaction, LAYOUT_ACTIVITYRECEIPTSDETAILSTRANSACTION);
    layoutIds.put(R.layout.activity_receipts_details_transaction_timedetails, LAYOUT_ACTIVITYRECEIPTSDETAILSTRANSACTIONTIMEDETAILS);
    layoutIds.put(R.layout.activity_station_search, LAYOUT_ACTIVITYSTATIONSEARCH);
    layoutIds.put(R.layout.contact, LAYOUT_CONTACT);
    layoutIds.put(R.layout.divider_settings, LAYOUT_DIVIDERSETTINGS);
    layoutIds.put(R.layout.facility, LAYOUT_FACILITY);
    layoutIds.put(R.layout.item_ev_home_receipt, LAYOUT_ITEMEVHOMERECEIPT);
    layoutIds.put(R.layout.item_ev_receipt, LAYOUT_ITEMEVRECEIPT);
    layoutIds.put(R.layout.item_other_receipt, LAYOUT_ITEMOTHERRECEIPT);
    layoutIds.put(R.layout.item_preferred_create_card, LAYOUT_ITEMPREFERREDCREATECARD);
    layoutIds.put(R.layout.item_preferred_create_vehicle, LAYOUT_ITEMPREFERREDCREATEVEHICLE);
    layoutIds.put(R.layout.item_preferred_payment, LAYOUT_ITEMPREFERREDPAYMENT);
    layoutIds.put(R.layout.item_preferred_vehicle, LAYOUT_ITEMPREFERREDVEHICLE);
    layoutIds.put(R.layout.item_receipt, LAYOUT_ITEMRECEIPT);
    layoutIds.put(R.layout.item_receipt_footer_filter, LAYOUT_ITEMRECEIPTFOOTERFILTER);
    layoutIds.put(R.layout.item_receipt_header, LAYOUT_ITEMRECEIPTHEADER);
    layoutIds.put(R.layout.item_receipt_parking, LAYOUT_ITEMRECEIPTPARKING);
    layoutIds.put(R.layout.item_receipt_share_email, LAYOUT_ITEMRECEIPTSHAREEMAIL);
    layoutIds.put(R.layout.item_receipt_wash, LAYOUT_ITEMRECEIPTWASH);
    layoutIds.put(R.layout.item_recommended_free_wash, LAYOUT_ITEMRECOMMENDEDFREEWASH);
    layoutIds.put(R.layout.item_recommended_giftcard, LAYOUT_ITEMRECOMMENDEDGIFTCARD);
    layoutIds.put(R.layout.item_recommended_payment_header, LAYOUT_ITEMRECOMMENDEDPAYMENTHEADER);
    layoutIds.put(R.layout.item_recommended_wash_payment_header, LAYOUT_ITEMRECOMMENDEDWASHPAYMENTHEADER);
    layoutIds.put(R.layout.item_shared_vehicle, LAYOUT_ITEMSHAREDVEHICLE);
    layoutIds.put(R.layout.item_shared_vehicle_header, LAYOUT_ITEMSHAREDVEHICLEHEADER);
    layoutIds.put(R.layout.item_station, LAYOUT_ITEMSTATION);
    layoutIds.put(R.layout.item_station_previous, LAYOUT_ITEMSTATIONPREVIOUS);
    layoutIds.put(R.layout.point_of_interest_info_card, LAYOUT_POINTOFINTERESTINFOCARD);
    layoutIds.put(R.layout.point_of_interest_info_card_facility, LAYOUT_POINTOFINTERESTINFOCARDFACILITY);
    layoutIds.put(R.layout.station_adresse_view, LAYOUT_STATIONADRESSEVIEW);
    layoutIds.put(R.layout.station_wash_hall_information_view, LAYOUT_STATIONWASHHALLINFORMATIONVIEW);
    layoutIds.put(R.layout.view_page_card_station_recommended_payment, LAYOUT_VIEWPAGECARDSTATIONRECOMMENDEDPAYMENT);
    layoutIds.put(R.layout.view_page_card_stay_in_car, LAYOUT_VIEWPAGECARDSTAYINCAR);
    layoutIds.put(R.layout.view_page_card_vehicles, LAYOUT_VIEWPAGECARDVEHICLES);
    layoutIds.put(R.layout.view_page_navigation_step_fuel_progress, LAYOUT_VIEWPAGENAVIGATIONSTEPFUELPROGRESS);
    layoutIds.put(R.layout.view_page_navigation_step_odometer_legacy, LAYOUT_VIEWPAGENAVIGATIONSTEPODOMETERLEGACY);
    layoutIds.put(R.layout.view_page_navigation_step_pin_code, LAYOUT_VIEWPAGENAVIGATIONSTEPPINCODE);
    layoutIds.put(R.layout.view_page_navigation_step_shared_vehicle_legacy, LAYOUT_VIEWPAGENAVIGATIONSTEPSHAREDVEHICLELEGACY);
    layoutIds.put(R.layout.view_page_navigation_step_taktwash_progress, LAYOUT_VIEWPAGENAVIGATIONSTEPTAKTWASHPROGRESS);
    layoutIds.put(R.layout.view_page_navigation_step_wash_confirmation_legacy, LAYOUT_VIEWPAGENAVIGATIONSTEPWASHCONFIRMATIONLEGACY);
    layoutIds.put(R.layout.view_page_navigation_step_wash_progress, LAYOUT_VIEWPAGENAVIGATIONSTEPWASHPROGRESS);
    layoutIds.put(R.layout.view_parking_receipt_note, LAYOUT_VIEWPARKINGRECEIPTNOTE);
    layoutIds.put(R.layout.view_product_ev_item, LAYOUT_VIEWPRODUCTEVITEM);
    layoutIds.put(R.layout.view_product_item, LAYOUT_VIEWPRODUCTITEM);
    layoutIds.put(R.layout.view_search_field, LAYOUT_VIEWSEARCHFIELD);
    layoutIds.put(R.layout.view_share_receipt, LAYOUT_VIEWSHARERECEIPT);
    layoutIds.put(R.layout.view_station_information_filter_widget, LAYOUT_VIEWSTATIONINFORMATIONFILTERWIDGET);
    // After this last put the table holds 57 entries, one per distinct layout resource id,
    // matching the 57 constants and the 57 cases in getDataBinder.
    layoutIds.put(R.layout.viewmodel_item_free_wash_details, LAYOUT_VIEWMODELITEMFREEWASHDETAILS);
  }

  /**
   * Builds the binding for one inflated root view. Trace for item_receipt: layoutIds.get gives 23,
   * the tag must equal "layout/item_receipt_0", and a new ReceiptItemBinding4 is built from the
   * view and the component. An id from another module gives 0 and ends in the null at the bottom.
   * A local id with a null tag throws RuntimeException, and any other tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get returns 0 for ids not stored in the static block. That default is how foreign layouts
    // are told apart, with no separate contains check.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be local, so views inflated from layouts
      // this mapper does not own need no tag here.
      Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is handled apart from a wrong one: it throws before the switch, so every
        // case below can assume a non-null tag.
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows one pattern. It compares the tag with the layout's "_0" string,
      // constructs the binding on a match and otherwise throws. No case falls through to the next,
      // because every path inside a case ends in return or throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYRECEIPTS: {
          // equals is called on the string literal, so a tag that is not a String fails the
          // comparison and reaches the throw rather than raising a ClassCastException. Only the
          // exact "_0" form is accepted, and any other suffix is rejected.
          if ("layout/activity_receipts_0".equals(tag)) {
            return new ReceiptsListBinding(view, component);
          }
          // The message includes the received tag, so the value that failed the comparison shows
          // up in the exception text.
          throw new IllegalArgumentException("The tag for activity_receipts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIPTSDETAILS: {
          if ("layout/activity_receipts_details_0".equals(tag)) {
            // Binding class names do not follow layout names: activity_receipts_details is served
            // by ReceiptsDetailsSnackbarBinding. Renaming or replacing a binding class therefore
            // means editing its case by hand.
            return new ReceiptsDetailsSnackbarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_receipts_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIPTSDETAILSCONTENT: {
          if ("layout/activity_receipts_details_content_0".equals(tag)) {
            return new ReceiptDetailsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_receipts_details_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIPTSDETAILSCOOPCARD: {
          if ("layout/activity_receipts_details_coopcard_0".equals(tag)) {
            return new CoopBonusBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_receipts_details_coopcard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIPTSDETAILSFRONTPAGEHEADER: {
          if ("layout/activity_receipts_details_frontpage_header_0".equals(tag)) {
            // A numeric suffix separates binding classes that share a base name. HeaderBinding2
            // belongs to the front page header layout, and no other case here uses a HeaderBinding
            // class.
            return new HeaderBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_receipts_details_frontpage_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIPTSDETAILSNOTE: {
          if ("layout/activity_receipts_details_note_0".equals(tag)) {
            return new NoteSectionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_receipts_details_note is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIPTSDETAILSPAYMENT: {
          if ("layout/activity_receipts_details_payment_0".equals(tag)) {
            // The binding maps the layout's four tagged views itself: the root at 0, the side image at
            // 1 and the two texts at 2 and 3.
            return new ReceiptPaymentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_receipts_details_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIPTSDETAILSSPONSORCLUB: {
          if ("layout/activity_receipts_details_sponsor_club_0".equals(tag)) {
            return new SponsorClubBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_receipts_details_sponsor_club is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIPTSDETAILSSTATIONINFO: {
          if ("layout/activity_receipts_details_station_info_0".equals(tag)) {
            // The station info layout is bound with DateBinding. The pairing comes from this case
            // alone, not from any naming rule.
            return new DateBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_receipts_details_station_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIPTSDETAILSTRANSACTION: {
          if ("layout/activity_receipts_details_transaction_0".equals(tag)) {
            // This is one of the few cases where the class name repeats the layout name, with
            // ActivityReceiptsDetailsTransactionBinding serving
            // activity_receipts_details_transaction.
            return new ActivityReceiptsDetailsTransactionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_receipts_details_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIPTSDETAILSTRANSACTIONTIMEDETAILS: {
          if ("layout/activity_receipts_details_transaction_timedetails_0".equals(tag)) {
            return new TransactionDetailBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_receipts_details_transaction_timedetails is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATIONSEARCH: {
          if ("layout/activity_station_search_0".equals(tag)) {
            return new AddressSearchBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_station_search is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACT: {
          if ("layout/contact_0".equals(tag)) {
            // ItemCardBinding serves contact, while ItemCardBinding2 and ItemCardBinding3 serve
            // item_recommended_free_wash and item_recommended_giftcard further down. Each numbered
            // variant is used in exactly one case.
            return new ItemCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for contact is invalid. Received: " + tag);
        }
        case  LAYOUT_DIVIDERSETTINGS: {
          if ("layout/divider_settings_0".equals(tag)) {
            // The root at 0 and the divider, found by its id, at 1.
            return new DividerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for divider_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FACILITY: {
          if ("layout/facility_0".equals(tag)) {
            return new FacilityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for facility is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVHOMERECEIPT: {
          if ("layout/item_ev_home_receipt_0".equals(tag)) {
            // ReceiptItemBinding through ReceiptItemBinding4 go, in that order, to
            // item_ev_home_receipt, item_ev_receipt, item_other_receipt and item_receipt. Each
            // class appears once in the switch.
            return new ReceiptItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_ev_home_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVRECEIPT: {
          if ("layout/item_ev_receipt_0".equals(tag)) {
            return new ReceiptItemBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for item_ev_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOTHERRECEIPT: {
          if ("layout/item_other_receipt_0".equals(tag)) {
            return new ReceiptItemBinding3(view, component);
          }
          throw new IllegalArgumentException("The tag for item_other_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERREDCREATECARD: {
          if ("layout/item_preferred_create_card_0".equals(tag)) {
            // CardTypeBinding, ImageCardBinding, SponsorCardBinding and CardDetailBinding serve
            // the four preferred-item layouts, 19 to 22, in that order.
            return new CardTypeBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_preferred_create_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERREDCREATEVEHICLE: {
          if ("layout/item_preferred_create_vehicle_0".equals(tag)) {
            return new ImageCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_preferred_create_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERREDPAYMENT: {
          if ("layout/item_preferred_payment_0".equals(tag)) {
            return new SponsorCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_preferred_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERREDVEHICLE: {
          if ("layout/item_preferred_vehicle_0".equals(tag)) {
            return new CardDetailBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_preferred_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECEIPT: {
          if ("layout/item_receipt_0".equals(tag)) {
            return new ReceiptItemBinding4(view, component);
          }
          throw new IllegalArgumentException("The tag for item_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECEIPTFOOTERFILTER: {
          if ("layout/item_receipt_footer_filter_0".equals(tag)) {
            // The footer filter item is bound with ButtonBinding. Cases 24 and 25 check their tags
            // independently even though their layouts are neighbours in the table.
            return new ButtonBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_receipt_footer_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECEIPTHEADER: {
          if ("layout/item_receipt_header_0".equals(tag)) {
            // The ConstraintLayout root at 0 and the title TextView at 1.
            return new TitleTextBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_receipt_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECEIPTPARKING: {
          if ("layout/item_receipt_parking_0".equals(tag)) {
            // The parking receipt item uses ReceiptCardBinding, separate from the four
            // ReceiptItemBinding classes used by the other receipt items.
            return new ReceiptCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_receipt_parking is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECEIPTSHAREEMAIL: {
          if ("layout/item_receipt_share_email_0".equals(tag)) {
            return new ItemDetailBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_receipt_share_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECEIPTWASH: {
          if ("layout/item_receipt_wash_0".equals(tag)) {
            return new WashReceiptBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_receipt_wash is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDEDFREEWASH: {
          if ("layout/item_recommended_free_wash_0".equals(tag)) {
            return new ItemCardBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for item_recommended_free_wash is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDEDGIFTCARD: {
          if ("layout/item_recommended_giftcard_0".equals(tag)) {
            return new ItemCardBinding3(view, component);
          }
          throw new IllegalArgumentException("The tag for item_recommended_giftcard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDEDPAYMENTHEADER: {
          if ("layout/item_recommended_payment_header_0".equals(tag)) {
            // TitleTextBinding2 serves the recommended payment header, while TitleTextBinding
            // serves item_receipt_header in case 25. The two headers do not share a binding class.
            return new TitleTextBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for item_recommended_payment_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDEDWASHPAYMENTHEADER: {
          if ("layout/item_recommended_wash_payment_header_0".equals(tag)) {
            return new LabelTextBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_recommended_wash_payment_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHAREDVEHICLE: {
          if ("layout/item_shared_vehicle_0".equals(tag)) {
            return new CardProgressBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_shared_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHAREDVEHICLEHEADER: {
          if ("layout/item_shared_vehicle_header_0".equals(tag)) {
            // The shared vehicle header gets TextLabelBinding, and its list item, case 33, gets
            // CardProgressBinding.
            return new TextLabelBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_shared_vehicle_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATION: {
          if ("layout/item_station_0".equals(tag)) {
            return new StationAddressBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_station is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATIONPREVIOUS: {
          if ("layout/item_station_previous_0".equals(tag)) {
            // item_station and item_station_previous are bound with StationAddressBinding and
            // SearchAddressBinding respectively, so the two station rows produce different binding
            // types.
            return new SearchAddressBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_station_previous is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTOFINTERESTINFOCARD: {
          if ("layout/point_of_interest_info_card_0".equals(tag)) {
            return new RestrictionsCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for point_of_interest_info_card is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTOFINTERESTINFOCARDFACILITY: {
          if ("layout/point_of_interest_info_card_facility_0".equals(tag)) {
            return new CardIconBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for point_of_interest_info_card_facility is invalid. Received: " + tag);
        }
        case  LAYOUT_STATIONADRESSEVIEW: {
          if ("layout/station_adresse_view_0".equals(tag)) {
            // AddressItemBindingImpl is the only class here with an Impl suffix. The switch uses
            // it the same way as the rest, through a constructor taking the view and the
            // component.
            return new AddressItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for station_adresse_view is invalid. Received: " + tag);
        }
        case  LAYOUT_STATIONWASHHALLINFORMATIONVIEW: {
          if ("layout/station_wash_hall_information_view_0".equals(tag)) {
            return new WashHallBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for station_wash_hall_information_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGECARDSTATIONRECOMMENDEDPAYMENT: {
          if ("layout/view_page_card_station_recommended_payment_0".equals(tag)) {
            // The recommended payment page card is bound with ListLoadingBinding. Cases 41 to 43
            // each map one page card layout to one class.
            return new ListLoadingBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_page_card_station_recommended_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGECARDSTAYINCAR: {
          if ("layout/view_page_card_stay_in_car_0".equals(tag)) {
            // Five entries: the root LinearLayout at 0, the card at 1, then the image and the two
            // texts, found by their ids, at 2 to 4.
            return new PromptCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_page_card_stay_in_car is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGECARDVEHICLES: {
          if ("layout/view_page_card_vehicles_0".equals(tag)) {
            return new ReceiptListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_page_card_vehicles is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGENAVIGATIONSTEPFUELPROGRESS: {
          if ("layout/view_page_navigation_step_fuel_progress_0".equals(tag)) {
            return new PumpProgressBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_page_navigation_step_fuel_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGENAVIGATIONSTEPODOMETERLEGACY: {
          if ("layout/view_page_navigation_step_odometer_legacy_0".equals(tag)) {
            return new AddressFormBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_page_navigation_step_odometer_legacy is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGENAVIGATIONSTEPPINCODE: {
          if ("layout/view_page_navigation_step_pin_code_0".equals(tag)) {
            // The pin code step is bound with PincodeViewBinding. The tag check is the same as in
            // every other case, so reusing this class for another layout would need a new case
            // with that layout's own tag string.
            return new PincodeViewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_page_navigation_step_pin_code is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGENAVIGATIONSTEPSHAREDVEHICLELEGACY: {
          if ("layout/view_page_navigation_step_shared_vehicle_legacy_0".equals(tag)) {
            return new SearchListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_page_navigation_step_shared_vehicle_legacy is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGENAVIGATIONSTEPWASHCONFIRMATIONLEGACY: {
          if ("layout/view_page_navigation_step_wash_confirmation_legacy_0".equals(tag)) {
            return new WashTextBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_page_navigation_step_wash_confirmation_legacy is invalid. Received: " + tag);
        }
        // Case 48 is listed after case 49. Java switches dispatch on the value, so this order
        // changes nothing.
        case  LAYOUT_VIEWPAGENAVIGATIONSTEPTAKTWASHPROGRESS: {
          if ("layout/view_page_navigation_step_taktwash_progress_0".equals(tag)) {
            return new WashProgressBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_page_navigation_step_taktwash_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGENAVIGATIONSTEPWASHPROGRESS: {
          if ("layout/view_page_navigation_step_wash_progress_0".equals(tag)) {
            // WashProgressBinding2 serves the plain wash progress step, while WashProgressBinding
            // serves the taktwash step above. The suffix alone separates them.
            return new WashProgressBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for view_page_navigation_step_wash_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPARKINGRECEIPTNOTE: {
          if ("layout/view_parking_receipt_note_0".equals(tag)) {
            return new NoteEditTextBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_parking_receipt_note is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPRODUCTEVITEM: {
          if ("layout/view_product_ev_item_0".equals(tag)) {
            return new ImageCardBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for view_product_ev_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPRODUCTITEM: {
          if ("layout/view_product_item_0".equals(tag)) {
            return new ProgressTextBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_product_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHFIELD: {
          if ("layout/view_search_field_0".equals(tag)) {
            // The search field layout is bound with ClearableEditTextBinding, and the parking
            // receipt note, case 51, with NoteEditTextBinding.
            return new ClearableEditTextBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_search_field is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSHARERECEIPT: {
          if ("layout/view_share_receipt_0".equals(tag)) {
            // The root container at 0, the card at 1 and the label, found by its id, at 2.
            return new ShareSectionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_share_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTATIONINFORMATIONFILTERWIDGET: {
          if ("layout/view_station_information_filter_widget_0".equals(tag)) {
            // The root LinearLayout at 0, and the icon and label, found by their ids, at 1 and 2.
            return new FilterBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_station_information_filter_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMODELITEMFREEWASHDETAILS: {
          if ("layout/viewmodel_item_free_wash_details_0".equals(tag)) {
            // Number 57, viewmodel_item_free_wash_details, closes the switch and is served by
            // SettingsBinding.
            return new SettingsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for viewmodel_item_free_wash_details is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id absent from layoutIds, and for a local id that has no case. Null
    // leaves the request unanswered rather than failing, unlike the throws above, which mean the
    // layout is local but the view's tag does not match.
    return null;
  }

  /**
   * Overload for layouts whose root is several views, judged by views[0]. A null or empty array
   * returns null before any lookup, which keeps views[0] from being read out of range. For a local
   * layout it still requires a non-null tag on the first view, but no branch here constructs a
   * binding, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and the remaining elements of the array are not
      // read by this method.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string, such as "layout/item_receipt_0", to a layout id through
   * LayoutIdMap. A null tag and an unknown tag both return 0, so 0 means no layout and must not be
   * used as a real id.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The cast assumes the map stores Integer values. A missing key gives null, which the next
    // line turns into 0 instead of unboxing it.
    Integer tmpVal = (Integer) LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through DataBindingVariables. Unlike getLayoutId, no
   * default is substituted, so an unknown id returns whatever that table's get gives for a miss.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = (String) DataBindingVariables.dataBindingVariables.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding new mapper instances, so changes a caller makes to it
   * do not carry over to later calls. The capacity of 9 matches the nine adds, and another
   * dependency needs only another add, since the list grows as needed.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // The list starts with androidx's base adapters mapper, followed by the project's own modules
    // and then two bindingcollectionadapter2 mappers. The entries are kept in this fixed order on
    // every call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dk.brarono.common.ui.layouts.DataBinderMapperImpl());
    // This mapper lives in dk.brarono.feature and is a separate class from the one in
    // dk.brarono.feature.common, so this class does not list itself as a dependency.
    result.add(new dk.brarono.feature.DataBinderMapperImpl());
    result.add(new dk.brarono.platformkit.DataBinderMapperImpl());
    result.add(new dk.brarono.sharedapplication.DataBinderMapperImpl());
    result.add(new dk.brarono.smartdirectionskit.DataBinderMapperImpl());
    result.add(new dk.brarono.utilitieskit.DataBinderMapperImpl());
    // The bindingcollectionadapter2 library contributes two mappers, its core one and its
    // recyclerview one, and both are added here.
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }
}
