package app.flags

import dk.brarono.consumption_overview_domain.BrareRixColorScheme

/**
 * The colour schemes of consumption sheets that the app can draw, as the sheets API names them.
 */
class ColorSchemeConfig {
    companion object {
        @JvmStatic
        fun supportedColorSchemes(): List<String> = BrareRixColorScheme.entries.map { it.name }
    }
}
