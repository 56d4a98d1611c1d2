package listui

import android.content.Context

/** The product selection's wash hall row ([StationViewBinder] kinds 0 and 1). */
internal class WashHallInfoView(context: Context) : StationRowView(context, 0)
