package app.rennofen.help

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme.Typography as AppTypography
import app.theme.ThemeColors
import app.ui.components.ShadowModifiers
import dk.brarono.evcharging.home.entities.VendorName

/**
 * Shows the LED colour guide for one vendor in a shadowed card, 7dp below the element above it.
 */
@Composable
fun RennoFenVendorColorGuide(vendorName: VendorName, modifier: Modifier = Modifier) {
    val modifier = Modifier
        .padding(top = 7.dp)
        .fillMaxWidth()
    // Elevation is 0 so the card draws no Material shadow of its own; only the shadow from
    // buildAdvancedShadow shows.
    Card(
        modifier = ShadowModifiers.buildAdvancedShadow(
            modifier,
            Color.Black,
            0.11f,
            6.dp,
            10.dp,
            0.dp,
            0.dp,
            0.dp
        ),
        shape = RoundedCornerShape(6.dp),
        elevation = 0.dp
    ) {
        // A value added to VendorName needs its own branch here to get a guide.
        when (vendorName) {
            VendorName.VENDOR_DEFAULT -> DefaultLEDColorGuide()
            VendorName.VENDOR_MERCURY -> MercuryLEDColorGuide()
            VendorName.VENDOR_GIREVE -> GireveLEDColorGuide()
            VendorName.VENDOR_CHARGECLOUD -> ChargeCloudLEDColorGuide()
            VendorName.VENDOR_CHARGEIT -> ChargeItLEDColorGuide()
            VendorName.VENDOR_CHARGEPOINT -> ChargePointLEDColorGuide()
            VendorName.VENDOR_CHARGEX -> ChargeXLEDColorGuide()
            VendorName.VENDOR_CLIMOOV -> ClimooveLEDColorGuide()
            VendorName.VENDOR_COS -> COSLEDColorGuide()
            VendorName.VENDOR_DBCITY -> DBCity_LEDColorGuide()
            VendorName.VENDOR_ECTRICWAYS -> ECTricWaysLEDColorGuide()
            VendorName.VENDOR_EFFEKT -> EffektLEDColorGuide()
            VendorName.VENDOR_EVBOX -> EvBoxLEDColorGuide()
            VendorName.VENDOR_GARO_INDOOR -> GaroIndoorLEDColorGuide()
            VendorName.VENDOR_GARO_OUTDOOR_DC_1_2_INCH ->
                GaroOutdoorDCConnector1Point2InchLEDColorGuide()
            VendorName.VENDOR_GARO_OUTDOOR_IEC_1_2_INCH ->
                GaroOutdoorIECConnector1Point2InchLEDColorGuide()
            VendorName.VENDOR_GARO_OUTDOOR_1999 ->
                GaroOutdoor1999LEDColorGuide()
            VendorName.VENDOR_GARO_OUTDOOR_2003 ->
                GaroOutdoor2003LEDColorGuide()
            VendorName.VENDOR_GARO_OUTDOOR_2019 ->
                GaroOutdoor2019LEDColorGuide()
            VendorName.VENDOR_IES_SYNERGY -> IESSynergyLEDColorGuide()
            VendorName.VENDOR_KEBA -> KebaLEDColorGuide()
            VendorName.VENDOR_MER -> MERLEDColorGuide()
            VendorName.VENDOR_MONTA -> MontaLEDColorGuide()
            VendorName.VENDOR_MSPARKY -> MSparkyLEDColorGuide()
            VendorName.VENDOR_NUMBER_ONE -> NumberOneLEDColorGuide()
            VendorName.VENDOR_OPTIMA -> OptimaLEDColorGuide()
            VendorName.VENDOR_PLUGSURFING -> PlugSurfingLEDColorGuide()
            VendorName.VENDOR_PORSCHE -> PorscheLEDColorGuide()
            // VENDOR_REMOVED has no guide, so the card is drawn with no content.
            VendorName.VENDOR_REMOVED -> {}
            VendorName.VENDOR_SAEL -> SaelLEDColorGuide()
            VendorName.VENDOR_SUPERCHARGE -> SuperChargeLEDColorGuide()
            VendorName.VENDOR_TECHNOMAR -> TechnomarLEDColorGuide()
            VendorName.VENDOR_TENET -> TenetLEDColorGuide()
            VendorName.VENDOR_TESLA -> TeslaLEDColorGuide()
            VendorName.VENDOR_USHOP -> USHOPLEDColorGuide()
            VendorName.VENDOR_VATTENFALL -> VattenfallLEDColorGuide()
            VendorName.VENDOR_VOLTRUN -> VoltrunLEDColorGuide()
            VendorName.VENDOR_EON_CHARGE -> EonChargeLEDColorGuide()
        }
    }
}

@Composable
fun GuideEntryDivider() {
    // Spacing is uneven, 16dp above and 12dp below, and the colour is ARGB: alpha 0x25 (37/255,
    // about 15%) over grey AEAEAE.
    Divider(
        modifier = Modifier
            .padding(top = 16.dp, bottom = 12.dp),
        color = Color(0x25AEAEAE),
        thickness = 1.dp
    )
}

/**
 * One guide row: a 32dp icon on the left, then the title over the subtitle, spaced 2dp apart.
 */
@Composable
fun LEDDescription(
    @DrawableRes iconRes: Int,
    iconTint: Color?,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "icon",
            modifier = Modifier.size(32.dp),
            colorFilter = iconTint?.let { ColorFilter.tint(color = it) }
        )

        Column(
            modifier = Modifier
                .padding(start = 15.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = ThemeColors.Navy100,
                style = AppTypography.titleStyle
            )
            Text(
                text = subtitle,
                color = ThemeColors.Indigo100,
                style = AppTypography.subtitleStyle
            )
        }
    }
}
