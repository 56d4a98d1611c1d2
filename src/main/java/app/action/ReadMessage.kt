/*
 * Records a read message as an Event from three strings, all of which must match for equality;
 * messageNumber is kept as a String.
 */
package app.action

class ReadMessage(
    val title: String,
    val subtitle: String,
    val messageNumber: String
) : Event() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadMessage) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (messageNumber != other.messageNumber) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the three hashes in declared order as (31 × title + subtitle) × 31 + number, so
        // swapping title and subtitle changes the result in most cases.
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + messageNumber.hashCode()
        return result
    }

    override fun toString(): String {
        return "read(title=$title, subtitle=$subtitle, messageNumber=$messageNumber)"
    }
}
