package washprograms

import dk.brarono.feature.common.station.popover.wash.selectprogram.WashProgram
import torsaria.flowcomponents.station.wash.WashProduct

/** One row of the wash program list: its [product], shown as [type], whether it is picked and can be. */
data class WashProgramItem(
    val type: WashProgram.WashProgramType,
    val product: WashProduct,
    val isSelected: Boolean,
    val isSelectable: Boolean,
)
