/*
 * Implements a single function object that takes one untyped argument and runs one of many small
 * handlers, chosen by the id fixed at construction. Each branch of invoke casts the argument to
 * the type its handler expects, so a value of the wrong type throws at the cast. The handlers are
 * no-op selection and error callbacks, card ranking and sort keys, null and emptiness checks, a
 * fade transition, dispatcher extraction, a share sheet, and HTML builders. The HTML builders add
 * in-page anchor links to list items or header and data cells to a table row; any id not matched
 * from 0 to 28 falls through to the table-row builder.
 */
package app.payment2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import app.bindings.AppContext
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import app.diagnostics2.DiagnosticsBuilder as AnchorContent
import app.diagnostics2.ReportBlockAction as CellContent
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.okbilistkit.components.pages.find.station.popover.PaymentMethodHelperItem
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import hours.Period
import app.html.dsl.HtmlLi
import app.html.dsl.HtmlTr
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

public class ActionHandler(private val id: Int) : (Any?) -> Any? {

  // Runs the handler picked by [id] on [value].
  public override fun invoke(value: Any?): Any? = when (id) {
    // Id 0 casts to a nullable type, so null is accepted here; branches that cast to a non-null
    // type, such as ids 1 to 5, throw when given null.
    0 -> onSelect(value as OkCard?)
    1 -> onSelect(value as PaymentMethod)
    2 -> sortOrder(value as OkCard)
    3 -> sortValue(value as OkCard)
    4 -> onSelect(value as SelectablePaymentMethod)
    5 -> onSelect(value as PaymentMethodHelperItem)
    6 -> isEmpty(value as EVChargingStation?)
    7 -> hasCard(value as EVChargingStation?)
    8 -> hasNetFlow(value as EVChargingStation?)
    9 -> hasWash(value as EVChargingStation?)
    10 -> isEmpty(value as Map<*, *>?)
    11 -> isProvidersEmpty(value as Map<*, *>?)
    // Id 12 and ids 19 and up call extension functions, so the cast value becomes the receiver
    // rather than a parameter.
    12 -> (value as AnimatedContentTransitionScope<*>).transitionSpec()
    13 -> coroutineDispatcher(value as CoroutineContext.Element?)
    14 -> onNetFlowException(value as Throwable)
    15 -> onAppDataException(value as Throwable)
    16 -> getHour(value as Period)
    17 -> onShareLink(value as Uri?)
    18 -> getState(value as k0.i?)
    19 -> (value as HtmlLi).onInformationClick()
    20 -> (value as HtmlLi).onCrashesClick()
    21 -> (value as HtmlLi).onAppSystemDataClick()
    22 -> (value as HtmlLi).onConfigClick()
    23 -> (value as HtmlLi).onAppStateClick()
    24 -> (value as HtmlLi).onLocationServicesClick()
    25 -> (value as HtmlLi).onEvChargingClick()
    26 -> (value as HtmlLi).onParkingClick()
    27 -> (value as HtmlLi).onPushNotificationsClick()
    28 -> (value as HtmlLi).onLogsClick()
    else -> (value as HtmlTr).onTableClick()
  }

  /**
   * @return void
   */
  public fun onSelect(card: OkCard?): Unit = Unit

  /**
   * @return void
   */
  public fun onSelect(method: PaymentMethod): Unit = Unit

  /**
   * Ranks cards by type, with lower values first: giftcard is -2, giftcardWash -1, consumer 0,
   * business 1 and digitalOKCard 2, while any other type gets 99 and ranks after every listed
   * type.
   */
  public fun sortOrder(card: OkCard): Int = when (card.cardType) {
    OkCard.OKCardType.giftcard -> -2
    OkCard.OKCardType.giftcardWash -> -1
    OkCard.OKCardType.consumer -> 0
    OkCard.OKCardType.business -> 1
    OkCard.OKCardType.digitalOKCard -> 2
    else -> 99
  }

  /**
   * @return Date|String
   */
  public fun sortValue(card: OkCard): Any? =
    if (card.isGiftCard()) {
      // For gift cards the key is the Date from md_2.d on the expiry date, or the current time
      // from Date() when that call yields null.
      md_2.d(card.expiryDate) ?: Date()
    } else {
      // Other cards use their name, so the type of the returned key depends on isGiftCard(): a
      // Date for gift cards and the name otherwise.
      card.name
    }

  /**
   * @return void
   */
  public fun onSelect(method: SelectablePaymentMethod): Unit = Unit

  /**
   * @return void
   */
  public fun onSelect(item: PaymentMethodHelperItem): Unit = Unit

  /**
   * @return boolean
   */
  public fun isEmpty(station: EVChargingStation?): Boolean = station == null

  /**
   * @return boolean
   */
  public fun hasCard(station: EVChargingStation?): Boolean = station == null

  /**
   * @return boolean
   */
  public fun hasNetFlow(station: EVChargingStation?): Boolean = station == null

  /**
   * @return boolean
   */
  public fun hasWash(station: EVChargingStation?): Boolean = station == null

  /**
   * @return boolean
   */
  public fun isEmpty(providers: Map<*, *>?): Boolean = providers.isNullOrEmpty()

  /**
   * @return boolean
   */
  public fun isProvidersEmpty(providers: Map<*, *>?): Boolean = providers.isNullOrEmpty()

  /**
   * @return ContentTransform
   */
  public fun AnimatedContentTransitionScope<*>.transitionSpec():
      ContentTransform = fadeIn() togetherWith fadeOut()

  /**
   * @return CoroutineDispatcher|null
   */
  public fun coroutineDispatcher(element: CoroutineContext.Element?): CoroutineDispatcher? =
    element as? CoroutineDispatcher

  /**
   * @return void
   */
  public fun onNetFlowException(error: Throwable): Unit = Unit

  /**
   * @return void
   */
  public fun onAppDataException(error: Throwable): Unit = Unit

  /**
   * Returns Period's own string form; it does not extract a numeric hour.
   */
  public fun getHour(period: Period): String = period.toString()

  /**
   * @return void
   */
  public fun onShareLink(uri: Uri?) {
    // A null uri does nothing: no intent is built and nothing is started.
    if (uri != null) {
      val intent = Intent()
      // Sends the link as plain text with ACTION_SEND, so the chooser lists apps that accept
      // shared text.
      intent.action = Intent.ACTION_SEND
      intent.putExtra(Intent.EXTRA_TEXT, uri.toString())
      intent.type = "text/plain"
      // The activity comes from AppContext at call time; if there is none, the safe call skips
      // startActivity and the share is dropped without an error.
      val context: Context? = AppContext.currentActivity.get()
      // A null title gives the chooser no custom heading.
      context?.startActivity(Intent.createChooser(intent, null))
    }
  }

  /**
   * Returns its argument unchanged, including null.
   */
  public fun getState(state: k0.i?): k0.i? = state

  /**
   * @return void
   */
  public fun HtmlLi.onInformationClick() {
    // Each menu builder adds an anchor to the list item, with an AnchorContent block built from a
    // fixed number, and points href at the matching in-page section id.
    a(AnchorContent(18)).attributes["href"] = "#information"
  }

  /**
   * @return void
   */
  public fun HtmlLi.onCrashesClick() {
    a(AnchorContent(9)).attributes["href"] = "#crashes"
  }

  /**
   * @return void
   */
  public fun HtmlLi.onAppSystemDataClick() {
    // The fragment holds a literal "&", so the target section id must contain that same character
    // for the link to resolve.
    a(AnchorContent(26)).attributes["href"] = "#app-&-system-details"
  }

  /**
   * @return void
   */
  public fun HtmlLi.onConfigClick() {
    a(AnchorContent(14)).attributes["href"] = "#configuration"
  }

  /**
   * @return void
   */
  public fun HtmlLi.onAppStateClick() {
    a(AnchorContent(19)).attributes["href"] = "#app-state"
  }

  /**
   * @return void
   */
  public fun HtmlLi.onLocationServicesClick() {
    a(AnchorContent(13)).attributes["href"] = "#location-services"
  }

  /**
   * @return void
   */
  public fun HtmlLi.onEvChargingClick() {
    a(AnchorContent(12)).attributes["href"] = "#ev-charging"
  }

  /**
   * @return void
   */
  public fun HtmlLi.onParkingClick() {
    a(AnchorContent(23)).attributes["href"] = "#parking"
  }

  /**
   * @return void
   */
  public fun HtmlLi.onPushNotificationsClick() {
    a(AnchorContent(24)).attributes["href"] = "#push-notifications"
  }

  /**
   * @return void
   */
  public fun HtmlLi.onLogsClick() {
    a(AnchorContent(20)).attributes["href"] = "#logs"
  }

  /**
   * @return void
   */
  public fun HtmlTr.onTableClick() {
    // Adds the header cell before the data cell, so the row renders label then value in that
    // order.
    th(CellContent(16))
    td(CellContent(17))
  }
}
