/*
 * Describes one vehicle row with an icon, a title and subtitle, a selection flag and a select
 * callback. The shorter constructor leaves extraInfo and options null.
 */
package app.addvehicle

import androidx.annotation.DrawableRes
import androidx.databinding.ObservableField
import dk.brarono.okbilistkit.components.models.station.wash.select_program.VehicleInfo

class VehicleListItem(
    val vehicleInfo: dk.brarono.okbilistkit.components.models.station.wash.select_program.VehicleInfo,
    @DrawableRes val paymentIcon: Int,
    val title: String,
    val subtitle: String?,
    val selected: Boolean,
    val extraInfo: String?,
    val onSelect: ((VehicleInfo) -> Unit)?,
    val options: List<*>?,
) : listui.ListItem {
  /**
   * Both components are fetched from the default service locator each time an item is constructed.
   */
  val stationRepository = app.wash.api.ServiceLocator.default.createSessionComponent()
  val washRepository = app.wash.api.ServiceLocator.default.getAppStateComponent()

  constructor(
      vehicleInfo: dk.brarono.okbilistkit.components.models.station.wash.select_program.VehicleInfo,
      @DrawableRes paymentIcon: Int,
      title: String,
      subtitle: String?,
      selected: Boolean,
      onSelect: ((VehicleInfo) -> Unit)?
  ) : this(
      vehicleInfo,
      paymentIcon,
      title,
      subtitle,
      selected,
      null,
      onSelect,
      null
  )

  /**
   * Fixed at creation from selected: 8 for a selected row, 14 otherwise.
   */
  val visibility: ObservableField<Int> = ObservableField(if (selected) 8 else 14)
}
