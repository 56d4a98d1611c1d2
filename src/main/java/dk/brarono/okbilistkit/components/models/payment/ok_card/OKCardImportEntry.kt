package dk.brarono.okbilistkit.components.models.payment.ok_card

/**
 * One imported business card, as OKBusinessCardImportRequestInterface.importBusinessCards lists
 * them. Nothing reads its contents yet.
 */
class OKCardImportEntry
