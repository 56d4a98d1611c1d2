package actions2

import dk.brarono.feature.common.station.popover.wash.selectprogram.WashProgram
import torsaria.flowcomponents.station.wash.WashProduct

/**
 * One row of the wash program list: the product, whether it is the first (most popular) entry,
 * whether it is free for the chosen payment method, and whether it can be picked.
 */
data class WashProgramInfo(
    val type: WashProgram.WashProgramType,
    val product: WashProduct,
    val isFree: Boolean,
    val isSelectable: Boolean,
)
