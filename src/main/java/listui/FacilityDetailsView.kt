package listui

import android.content.Context

/** The product selection's facilities row ([StationViewBinder] kinds 4 and 5). */
internal class FacilityDetailsView(context: Context) : StationRowView(context, 4)
