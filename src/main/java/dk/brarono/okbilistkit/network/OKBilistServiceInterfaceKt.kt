/*
 * Defines a top-level constant used as a Retrofit path. The JvmName annotation names the Java
 * facade class OKBilistServiceInterfaceKt; without it, the facade class would be
 * OKBilistServiceInterfaceKtKt.
 */
@file:JvmName("OKBilistServiceInterfaceKt")

package dk.brarono.okbilistkit.network

const val GET_COOP_CAMPAIGN_INFO = "HentCoopKampagneInfo"
