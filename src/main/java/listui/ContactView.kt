package listui

import android.content.Context

/** The product selection's contact row ([StationViewBinder] kinds 2 and 3). */
internal class ContactView(context: Context) : StationRowView(context, 2)
