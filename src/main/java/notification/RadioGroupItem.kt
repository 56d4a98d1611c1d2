package notification

import app.parking.notification2.BaseParkingNotification

/** The views of one radio option in a notification's large layout. */
class RadioViewIds(val radioButton: Int, val radioImageView: Int, val radioTextView: Int)

/** One radio option: the notification that shows it and its views. */
class RadioState(val parking: BaseParkingNotification, val config: RadioViewIds)

/** Radio options of which one is checked at a time. */
class RadioGroupItem(vararg items: RadioState) {
    val items: List<RadioState> = items.toList()
}
