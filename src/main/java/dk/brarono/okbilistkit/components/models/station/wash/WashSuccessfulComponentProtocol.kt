/*
 * Combines observer registration with the progress-input contract in the one type that
 * WashSuccessfulComponent implements.
 */
package dk.brarono.okbilistkit.components.models.station.wash

import torsaria.flowcomponents.station.wash.WashProgressSuccessMonitorProtocol

interface WashSuccessfulComponentProtocol : WashSuccessfulMonitoringProtocol, WashProgressSuccessMonitorProtocol
