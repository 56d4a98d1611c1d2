/*
 * Resolves a layout resource id and an inflated view into the matching ViewDataBinding for fifteen
 * layouts. A layout id is first turned into a small internal constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that constant, checks the root view's
 * tag string and constructs one binding class per layout. Layout ids not in the table yield null,
 * and collectDependencies supplies seven further mappers. getLayoutId and convertBrIdToString only
 * delegate to the DataBindingLayoutIds and DataBindingKeys tables, and the multi-view
 * getDataBinder never returns a binding.
 */
package dk.brarono.feature;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.CampaignPriceBinding;
import app.binding.CardImageBinding;
import app.binding.CheckoutHeaderBinding;
import app.binding.CheckoutItemBinding;
import app.binding.EmptyBinding;
import app.binding.ItemPriceBinding;
import app.binding.ListBinding;
import app.binding.PriceLabelsBinding;
import app.binding.ProductListBinding;
import app.binding.RecyclerBinding;
import app.binding.ShimmerLoadingBinding;
import app.binding.SubscriptionCardBinding2;
import app.binding.ToolbarListBinding;
import app.binding.WashCardBinding;

import java.util.ArrayList;
import java.util.List;

import ui.binding.layouts.DataBindingKeys;
import ui.binding.layouts.DataBindingLayoutIds;

/**
 * Holds no instance state; every lookup reads the static table, so one instance can serve any
 * number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal constants run from 1 to 15 and must stay distinct and above zero, because
   * getDataBinder reads 0 from the lookup table as meaning the layout is not handled here.
   */
  private static final int LAYOUT_LOADINGVIEW = 1;

  private static final int LAYOUT_POPOVERWASHSUBSCRIPTIONADDSUBSCRIPTION = 2;

  private static final int LAYOUT_POPOVERWASHSUBSCRIPTIONDETAIL = 3;

  private static final int LAYOUT_POPOVERWASHSUBSCRIPTIONSELECTACCOUNT = 4;

  private static final int LAYOUT_POPOVERWASHSUBSCRIPTIONSELECTCAR = 5;

  private static final int LAYOUT_VIEWMODELACCOUNTLIST = 6;

  private static final int LAYOUT_VIEWMODELADDCAR = 7;

  private static final int LAYOUT_VIEWMODELBOTTOMMARGIN = 8;

  private static final int LAYOUT_VIEWMODELHEADERMARGIN = 9;

  private static final int LAYOUT_VIEWMODELHORIZONTALSPACER = 10;

  private static final int LAYOUT_VIEWMODELITEMOKACCOUNT = 11;

  private static final int LAYOUT_VIEWMODELITEMWASHPRODUCT = 12;

  private static final int LAYOUT_VIEWMODELITEMWASHSUBSCRIPTION = 13;

  private static final int LAYOUT_VIEWMODELOKACCOUNTLIST = 14;

  private static final int LAYOUT_VIEWMODELVEHICLE = 15;

  /**
   * Capacity 15 matches the fifteen puts below. A new layout needs a constant, a put here and a
   * switch case in getDataBinder; without the case the switch falls through and the method returns
   * null.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Each put pairs one R.layout id from the dk.ok.android.obrono package with one constant;
    // putting the same id twice would keep only the last constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.ok.android.obrono.R.layout.loading_view, LAYOUT_LOADINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.ok.android.obrono.R.layout.popover_wash_subscription_add_subscription, LAYOUT_POPOVERWASHSUBSCRIPTIONADDSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.ok.android.obrono.R.layout.popover_wash_subscription_detail, LAYOUT_POPOVERWASHSUBSCRIPTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.ok.android.obrono.R.layout.popover_wash_subscription_select_account, LAYOUT_POPOVERWASHSUBSCRIPTIONSELECTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.ok.android.obrono.R.layout.popover_wash_subscription_select_car, LAYOUT_POPOVERWASHSUBSCRIPTIONSELECTCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.ok.android.obrono.R.layout.view_model_account_list, LAYOUT_VIEWMODELACCOUNTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.ok.android.obrono.R.layout.view_model_add_car, LAYOUT_VIEWMODELADDCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.ok.android.obrono.R.layout.view_model_bottom_margin, LAYOUT_VIEWMODELBOTTOMMARGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.ok.android.obrono.R.layout.view_model_header_margin, LAYOUT_VIEWMODELHEADERMARGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.ok.android.obrono.R.layout.view_model_horizontal_spacer, LAYOUT_VIEWMODELHORIZONTALSPACER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.ok.android.obrono.R.layout.view_model_item_ok_account, LAYOUT_VIEWMODELITEMOKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.ok.android.obrono.R.layout.view_model_item_wash_product, LAYOUT_VIEWMODELITEMWASHPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.ok.android.obrono.R.layout.view_model_item_wash_subscription, LAYOUT_VIEWMODELITEMWASHSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.ok.android.obrono.R.layout.view_model_ok_account_list, LAYOUT_VIEWMODELOKACCOUNTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dk.ok.android.obrono.R.layout.view_model_vehicle, LAYOUT_VIEWMODELVEHICLE);
  }

  /**
   * Two checks guard every handled layout: the view must carry a non-null tag, and that tag must
   * equal the exact string for its layout. For example, R.layout.loading_view with tag
   * "layout/loading_view_0" yields ShimmerLoadingBinding, while any other tag throws
   * IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so an id outside the fifteen layouts skips
    // the whole block and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here, so an untagged view of
      // any other layout gets null instead of an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the literal string with the tag as argument, so a tag of another
      // type, or a string with a different suffix such as _1, fails the check and throws.
      switch(localizedLayoutId) {
        case  LAYOUT_LOADINGVIEW: {
          if ("layout/loading_view_0".equals(tag)) {
            return new ShimmerLoadingBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for loading_view is invalid. Received: " + tag);
        }
        // The built sign-up form's binding (the pending SubscriptionCardBinding binds another
        // version's view model).
        case  LAYOUT_POPOVERWASHSUBSCRIPTIONADDSUBSCRIPTION: {
          if ("layout/popover_wash_subscription_add_subscription_0".equals(tag)) {
            return new app.binding.SubscriptionFormBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for popover_wash_subscription_add_subscription is invalid. Received: " + tag);
        }
        // The binding class chosen in each case does not follow the layout name (the detail layout
        // builds ItemPriceBinding), so a change to a case has to be checked against the layout's
        // views, not its name.
        case  LAYOUT_POPOVERWASHSUBSCRIPTIONDETAIL: {
          if ("layout/popover_wash_subscription_detail_0".equals(tag)) {
            return new ItemPriceBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for popover_wash_subscription_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_POPOVERWASHSUBSCRIPTIONSELECTACCOUNT: {
          if ("layout/popover_wash_subscription_select_account_0".equals(tag)) {
            return new RecyclerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for popover_wash_subscription_select_account is invalid. Received: " + tag);
        }
        case  LAYOUT_POPOVERWASHSUBSCRIPTIONSELECTCAR: {
          if ("layout/popover_wash_subscription_select_car_0".equals(tag)) {
            return new ListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for popover_wash_subscription_select_car is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMODELACCOUNTLIST: {
          if ("layout/view_model_account_list_0".equals(tag)) {
            return new ToolbarListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_model_account_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMODELADDCAR: {
          if ("layout/view_model_add_car_0".equals(tag)) {
            return new CardImageBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_model_add_car is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMODELBOTTOMMARGIN: {
          if ("layout/view_model_bottom_margin_0".equals(tag)) {
            return new EmptyBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_model_bottom_margin is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMODELHEADERMARGIN: {
          if ("layout/view_model_header_margin_0".equals(tag)) {
            return new CheckoutItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_model_header_margin is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMODELHORIZONTALSPACER: {
          if ("layout/view_model_horizontal_spacer_0".equals(tag)) {
            return new CheckoutHeaderBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_model_horizontal_spacer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMODELITEMOKACCOUNT: {
          if ("layout/view_model_item_ok_account_0".equals(tag)) {
            return new PriceLabelsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_model_item_ok_account is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMODELITEMWASHPRODUCT: {
          if ("layout/view_model_item_wash_product_0".equals(tag)) {
            return new CampaignPriceBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_model_item_wash_product is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMODELITEMWASHSUBSCRIPTION: {
          if ("layout/view_model_item_wash_subscription_0".equals(tag)) {
            return new WashCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_model_item_wash_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMODELOKACCOUNTLIST: {
          if ("layout/view_model_ok_account_list_0".equals(tag)) {
            return new ProductListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_model_ok_account_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMODELVEHICLE: {
          if ("layout/view_model_vehicle_0".equals(tag)) {
            return new SubscriptionCardBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for view_model_vehicle is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids the table lacks, because every handled layout either returns a
    // binding or throws before this point.
    return null;
  }

  /**
   * This multi-root variant returns null at once for a null or empty array. Otherwise it checks
   * only the first view's tag, and only for handled layouts, then returns null in every case,
   * since no case here builds a binding from several roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a view tag back to a layout id through DataBindingLayoutIds.layoutIdsByTag. It uses 0
   * both for a null tag and for a tag with no entry, matching the 0 that INTERNAL_LAYOUT_ID_LOOKUP
   * uses for absence.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) DataBindingLayoutIds.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Unlike getLayoutId, no default is substituted: whatever DataBindingKeys.keysById gives for the
   * id, including null, is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = (String) DataBindingKeys.keysById.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list with seven new mapper instances on each call, and the capacity of 7 matches
   * the adds. The list covers the base adapters mapper, four mappers from dk.brarono modules, and
   * the collection adapter's core and recycler view mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dk.brarono.common.ui.layouts.DataBinderMapperImpl());
    result.add(new dk.brarono.platformkit.DataBinderMapperImpl());
    result.add(new dk.brarono.sharedapplication.DataBinderMapperImpl());
    result.add(new dk.brarono.utilitieskit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }
}
