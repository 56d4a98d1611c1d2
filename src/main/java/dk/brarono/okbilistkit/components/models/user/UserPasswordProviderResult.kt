/*
 * Password promises settle with this sealed type, so a when over its subclasses can be exhaustive.
 */
package dk.brarono.okbilistkit.components.models.user

sealed class UserPasswordProviderResult
