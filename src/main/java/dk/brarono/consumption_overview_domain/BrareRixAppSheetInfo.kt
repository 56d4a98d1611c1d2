/*
 * Ties one sheet identifier to a colour scheme and to the BrareRixAppSheet variants read from the
 * sheetVariants key.
 */
package dk.brarono.consumption_overview_domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.brarerix.serializers.BrareRixAppSheetIdentifierSerializer as BrareRixAppSheetIdentifierAsStringSerializer
import app.brarerix.serializers.BrareRixColorSchemeSerializer

/**
 * The identifier uses the same string serializer alias as in BrareRixAppSheet, and
 * sheetVariantList has no default, so decoding needs sheetVariants.
 */
@Serializable
data class BrareRixAppSheetInfo(
    @Serializable(with = BrareRixAppSheetIdentifierAsStringSerializer::class)
    val sheetIdentification: BrareRixAppSheetIdentifier,
    @Serializable(with = BrareRixColorSchemeSerializer::class)
    val sheetColorScheme : BrareRixColorScheme,
    @SerialName("sheetVariants")
    val sheetVariantList: List<BrareRixAppSheet>,
)
