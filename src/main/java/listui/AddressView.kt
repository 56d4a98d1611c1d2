package listui

import android.content.Context

/** The product selection's address row ([StationViewBinder] kinds 6 and 7). */
internal class AddressView(context: Context) : StationRowView(context, 6)
