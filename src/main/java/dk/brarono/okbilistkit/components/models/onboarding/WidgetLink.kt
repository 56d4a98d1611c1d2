/*
 * Sealed base class that the parking widget links in this package extend.
 */
package dk.brarono.okbilistkit.components.models.onboarding

sealed class WidgetLink
