/*
 * Builds a station's product selection screen as a Compose list. The view-model entry point
 * collects the product sections and header state, maps each section's item view models to
 * GenericItem or EvItem data, and hands the result to a stateless overload that lays out a
 * LazyColumn. Each section is drawn as a titled row of equal-width cards, with a divider below it.
 * The card width comes from the largest section. After the sections come the address, contact,
 * facility and wash-hall blocks, which are Android views hosted through AndroidView and bound to
 * the screen's lifecycle owner and view model.
 */
package listui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ripple
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess
import app.popover.DaldaTraHeaderState
import app.ui.common.VSpacer
import app.ui.components.rippleClickable
import app.ui.components.advancedShadow
import com.google.android.gms.internal.mlkit_vision_barcode.xd_2
import dk.brarono.okbilistkit.R
import observables.observeAsState
import observables.observeFieldAsState
import products.ProductEVItemViewModel
import products.ProductItemViewModel
import products.ProductsNavigationStepViewModel
import torsaria.definitions.ProductType
import kotlinx.collections.immutable.ImmutableList

/**
 * Entry point that reads the view model. It rebuilds the UI data on every recomposition and leaves
 * all layout to the overload below.
 */
@Composable
internal fun ProductSelectionScreen(
  viewModel: ProductsNavigationStepViewModel,
  modifier: Modifier = Modifier
) {
  // Collection pauses while the lifecycle is below STARTED, and the last collected value stays on
  // screen.
  val productSectionsState by viewModel.productSectionsFlow.collectAsStateWithLifecycle()
  // Items are mapped during composition because each item's loading flag is observed as Compose
  // state. Any item that is neither a ProductItemViewModel nor a ProductEVItemViewModel is dropped
  // by mapNotNull, so a section can have fewer cards than view models.
  val productsSectionsUiData =
    productSectionsState.productsSectionItems.map { productsSectionViewModel ->
      val genericProducts =
        productsSectionViewModel.items.mapNotNull { it ->
          when (it) {
            is ProductItemViewModel -> {
              // Besides the title and number, the card keeps the product and a colour resolved
              // from the item's colour resource.
              GenericItem(
                title = it.title,
                isLoading = it.getFlag().observeAsState().value,
                displayNumber = it.displayId,
                backgroundColor = colorResource(id = it.colorRes),
                stationProduct = it.product
              )
            }
            is ProductEVItemViewModel -> {
              // EV cards carry only a title and a loading flag. StationEVSectionItem never reads
              // the flag, so an EV card shows no spinner.
              EvItem(
                title = it.title,
                isLoading = it.getFlag().observeAsState().value
              )
            }
            else -> null
          }
        }
      // The product type is kept so StationSection can choose the header text. The items are
      // copied into a new ArrayList.
      ProductsSectionUiData(
        productType = productsSectionViewModel.productType,
        items = ArrayList(genericProducts)
      )
    }
  // The header state is collected here so the stateless overload can pass it along with each
  // product click.
  val cardHeaderDetails by viewModel.daldaTraHeaderStateFlow.collectAsStateWithLifecycle()
  ProductSelectionScreen(
    data = xd_2.c(productsSectionsUiData),
    viewModel = viewModel,
    cardHeaderDetails = cardHeaderDetails,
    modifier = modifier
  )
}

/**
 * Stateless layout overload. With a null view model, clicks do nothing and the address and wash
 * blocks stay hidden, but the contact and facility blocks are still added.
 */
@Composable
internal fun ProductSelectionScreen(
  data: ImmutableList<ProductsSectionUiData>,
  viewModel: ProductsNavigationStepViewModel?,
  cardHeaderDetails: DaldaTraHeaderState,
  modifier: Modifier
) {
  // The section with the most items decides how many items share a row
  val maxFuelPerSection = data.maxOfOrNull { it.items.size } ?: 1
  // Both flags are null when there is no view model, and the == true checks below treat null like
  // false.
  val subtitleVisible = viewModel?.subtitleVisible?.observeFieldAsState()
  val washItemAvailable = viewModel?.washProductPresent?.observeFieldAsState()

  // Item order is fixed: one item per section in data order, then the optional address block,
  // contact, facility and the optional wash-hall block. The 24 dp side padding narrows the width
  // that each section divides among its cards.
  LazyColumn(
    modifier = modifier
      .fillMaxSize()
      .padding(
        start = 24.dp,
        top = 15.dp,
        end = 24.dp,
        bottom = 24.dp
      ),
    content = {
      data.forEach { section ->
        item {
          // Every section gets the same per-row count, so cards line up across sections. For
          // example, with sections of 3 and 1 items, the lone card is a third of the width, not
          // the full width. A click passes the tapped GenericItem or EvItem, together with this
          // composition's header state, to onProductClicked.
          StationSection(
            section = section,
            maxItemsPerRow = maxFuelPerSection,
            onItemClick = { product -> viewModel?.onProductClicked(product, cardHeaderDetails) }
          )
        }
      }
      if (subtitleVisible?.value == true) {
        item { AddressItem(viewModel = viewModel) }
      }
      item { ContactItem(viewModel = viewModel) }
      item { FacilityItem(viewModel = viewModel) }
      if (washItemAvailable?.value == true) {
        item { WashHallInfoItem(viewModel = viewModel) }
      }
    }
  )
}

/**
 * Draws one section: a 24 dp gap, the header, a single row of cards, another 24 dp gap and a 1 dp
 * divider. onItemClick receives the UI item itself.
 */
@Composable
fun StationSection(
  section: ProductsSectionUiData,
  maxItemsPerRow: Int,
  modifier: Modifier = Modifier,
  onItemClick: (Any) -> Unit
) {
  Column(modifier = modifier) {
    VSpacer(24.dp)
    val context = LocalContext.current
    // Product types other than the four listed fall back to the fuel header text.
    val title =
      when (section.productType) {
        ProductType.fuel -> context.getString(R.string.STATION_PRODUCT_SECTION_HEADER_FUEL)
        ProductType.truckDiesel -> context.getString(R.string.STATION_PRODUCT_SECTION_HEADER_TRUCK)
        ProductType.wash -> context.getString(R.string.STATION_PRODUCT_SECTION_HEADER_WASH)
        ProductType.evCharging -> context.getString(R.string.STATION_PRODUCT_SECTION_HEADER_EV)
        else -> context.getString(R.string.STATION_PRODUCT_SECTION_HEADER_FUEL)
      }
    Text(
      text = title,
      color = ThemeAccess.colors.sectionTitle,
      style = ThemeAccess.typography.sectionTitle
    )
    // maxWidth is the width the LazyColumn leaves after its padding. For example, a 360 dp screen
    // minus 2 × 24 dp leaves 312 dp, so with maxItemsPerRow 3 each card is 104 dp wide.
    BoxWithConstraints(
      modifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
    ) {
      val itemWidth = maxWidth / maxItemsPerRow
      // The Row never wraps. That works because ProductSelectionScreen passes a count at least as
      // large as any section's item count. Items of any other type are skipped by the when.
      Row {
        section.items.forEach { item ->
          when (item) {
            is GenericItem -> StationSectionItem(
              item = item,
              modifier = Modifier.width(itemWidth),
              onClick = { onItemClick(item) },
              isLoading = item.isLoading
            )
            is EvItem -> StationEVSectionItem(
              item = item,
              modifier = Modifier.width(itemWidth),
              onClick = { onItemClick(item) }
            )
          }
        }
      }
    }
    VSpacer(24.dp)
    Box(
      modifier = modifier
        .fillMaxWidth()
        .height(1.dp)
        .background(ThemeAccess.colors.divider)
    )
  }
}

/**
 * Draws one product card. isLoading both disables the click and replaces the number with a
 * spinner.
 */
@Composable
fun StationSectionItem(
  item: GenericItem,
  modifier: Modifier,
  onClick: () -> Unit,
  isLoading: Boolean
) {
  // Order matters here. The shadow is drawn outside the clip, the clip gives the background its
  // card shape, and the click added after it keeps the ripple inside that shape. The padding
  // applied later still lies inside the clickable area.
  val background = modifier
    .advancedShadow(ThemeAccess.shadows.card)
    .clip(ThemeAccess.shapes.card)
    .background(item.backgroundColor)
  // A product that is already loading can't be tapped again
  val clickableBackground =
    if (!isLoading) {
      background.then(Modifier.rippleClickable(indication = ripple(), onClick = onClick))
    } else {
      background
    }
  Column(
    modifier = clickableBackground.padding(start = 8.dp, top = 15.dp, end = 8.dp, bottom = 14.dp),
    verticalArrangement = Arrangement.SpaceBetween,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(
      text = item.title,
      color = ThemeAccess.colors.itemContent,
      style = ThemeAccess.typography.itemTitle
    )
    if (isLoading) {
      // The 24 dp size includes the 4 dp bottom padding, so the spinner itself is drawn in about
      // 20 dp of height.
      CircularProgressIndicator(
        modifier = Modifier
          .size(24.dp)
          .padding(bottom = 4.dp),
        color = ThemeAccess.colors.itemContent,
        strokeWidth = 3.dp
      )
    } else {
      Text(
        text = item.displayNumber,
        color = ThemeAccess.colors.itemContent,
        style = ThemeAccess.typography.itemNumber
      )
    }
  }
}

/**
 * Draws an EV card with a charge icon and a title, and it is always clickable. Here the padding
 * comes before rippleClickable in the chain, so the click and ripple cover the area inside the
 * padding rather than the whole card.
 */
@Composable
fun StationEVSectionItem(
  item: EvItem,
  modifier: Modifier,
  onClick: () -> Unit
) {
  Column(
    modifier = modifier
      .advancedShadow(ThemeAccess.shadows.card)
      .clip(ThemeAccess.shapes.card)
      .background(ThemeAccess.colors.evItemBackground)
      .padding(top = 15.dp, bottom = 12.dp)
      .rippleClickable(indication = ripple(), onClick = onClick),
    verticalArrangement = Arrangement.SpaceBetween,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // With no content description, accessibility services read only the title.
    Image(
      painter = painterResource(R.drawable.icon_charge_large),
      contentDescription = null,
      modifier = Modifier.size(32.dp)
    )
    Text(
      text = item.title,
      color = ThemeAccess.colors.itemContent,
      style = ThemeAccess.typography.itemTitle
    )
  }
}

/**
 * Hosts AddressView in the list. The factory builds the view once, and update reapplies the
 * lifecycle owner and view model on later recompositions, so a change to either reaches the
 * existing view.
 */
@Composable
internal fun AddressItem(
  viewModel: ProductsNavigationStepViewModel?,
  modifier: Modifier = Modifier
) {
  // The owner comes from the composition, so the hosted view observes against the same lifecycle
  // as the screen.
  val lifecycleOwner = LocalLifecycleOwner.current
  AndroidView(
    factory = { context ->
      AddressView(context).apply {
        setLifecycleOwner(lifecycleOwner)
        setViewModel(viewModel)
      }
    },
    modifier = modifier
      .fillMaxWidth()
      .wrapContentHeight(),
    update = { view ->
      view.setLifecycleOwner(lifecycleOwner)
      view.setViewModel(viewModel)
    }
  )
}

/**
 * Hosts ContactView the same way as AddressItem. The screen adds it every time, even with a null
 * view model.
 */
@Composable
internal fun ContactItem(viewModel: ProductsNavigationStepViewModel?, modifier: Modifier = Modifier) {
  val lifecycleOwner = LocalLifecycleOwner.current
  AndroidView(
    factory = { context ->
      ContactView(context).apply {
        setLifecycleOwner(lifecycleOwner)
        setViewModel(viewModel)
      }
    },
    modifier = modifier
      .fillMaxWidth()
      .wrapContentHeight(),
    update = { view ->
      view.setLifecycleOwner(lifecycleOwner)
      view.setViewModel(viewModel)
    }
  )
}

/**
 * Hosts FacilityDetailsView the same way. The screen always adds it directly after the contact
 * block.
 */
@Composable
internal fun FacilityItem(viewModel: ProductsNavigationStepViewModel?, modifier: Modifier = Modifier) {
  val lifecycleOwner = LocalLifecycleOwner.current
  // FacilityDetailsView takes its lifecycle owner and view model through its setters. They are
  // still set in both factory and update.
  AndroidView(
    factory = { context ->
      FacilityDetailsView(context).apply {
        setLifecycleOwner(lifecycleOwner)
        setViewModel(viewModel)
      }
    },
    modifier = modifier
      .fillMaxWidth()
      .wrapContentHeight(),
    update = { view ->
      view.setLifecycleOwner(lifecycleOwner)
      view.setViewModel(viewModel)
    }
  )
}

/**
 * Hosts WashHallInfoView the same way. ProductSelectionScreen adds it only while
 * washProductPresent observes true.
 */
@Composable
internal fun WashHallInfoItem(viewModel: ProductsNavigationStepViewModel?, modifier: Modifier = Modifier) {
  val lifecycleOwner = LocalLifecycleOwner.current
  AndroidView(
    factory = { context ->
      WashHallInfoView(context).apply {
        setLifecycleOwner(lifecycleOwner)
        setViewModel(viewModel)
      }
    },
    modifier = modifier
      .fillMaxWidth()
      .wrapContentHeight(),
    update = { view ->
      view.setLifecycleOwner(lifecycleOwner)
      view.setViewModel(viewModel)
    }
  )
}
