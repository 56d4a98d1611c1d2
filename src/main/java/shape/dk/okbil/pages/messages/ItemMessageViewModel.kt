/*
 * Turns one Message into observable fields for a message list row: header, description, read flag
 * and a formatted date. All four are set once during construction, so later changes to message do
 * not refresh them. A click passes the message to the display component with user-initiated
 * priority.
 */
package shape.dk.okbil.pages.messages

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import androidx.databinding.ObservableField
import app.bindings.AppContext
import app.parking4.AppComponentRegistry
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import dk.brarono.cachekit.R
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.okbilistkit.components.models.messages.MessageDisplayComponentInterface
import dk.brarono.okbilistkit.entities.messages.Message
import java.util.Date
import kotlin.jvm.JvmField

class ItemMessageViewModel(var message: Message) {

  @JvmField
  val headerText = ObservableField<String>()
  @JvmField
  val descriptionText = ObservableField<String>()
  @JvmField
  val date = ObservableField<String>()
  @JvmField
  val isRead = ObservableField<Boolean>()

  private val messageDisplayComponent: MessageDisplayComponentInterface = AppComponentRegistry.getMessageDisplayComponent()

  init {
    headerText.set(message.title)
    descriptionText.set(message.subtitle)

    // Format date for render
    val receivedString = message.date
    // When md_2.d returns null, the current time is used instead, and the row then shows today's
    // label.
    val receivedDate: Date = md_2.d(receivedString) ?: Date()
    val receivedDateTime = receivedDate.time
    val context: Context = AppContext.currentContext()
    // Shows the time of day only, with dots turned into colons, so a locale rendering of 14.05
    // appears as 14:05.
    val dateString = DateUtils.formatDateTime(context, receivedDateTime, DateUtils.FORMAT_SHOW_TIME).replace(".", ":")
    // The abbreviated-month date with commas and dots removed. For a message received today it is
    // replaced by the today string, so the label reads the today text followed by the time, such
    // as 14:05.
    var dateStringFirstPart = DateUtils.formatDateTime(context, receivedDateTime, DateUtils.FORMAT_ABBREV_MONTH).replace(",", "").replace(".", "")
    if (DateUtils.isToday(receivedDateTime)) {
      dateStringFirstPart = context.getString(R.string.today_text)
    }

    val formattedDate = "$dateStringFirstPart $dateString"

    date.set(formattedDate)
    isRead.set(message.isRead)
  }

  fun onMessageClicked(view: View) {
    messageDisplayComponent.displayMessage(message, DialogPriority.userInitiated)
  }

}
