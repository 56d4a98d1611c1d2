package calendar.model

/** A period a picker row stands for (week, month or year): its label and its year's label. */
interface WeekDetails {
    val period: String
    val periodYear: String?
}
