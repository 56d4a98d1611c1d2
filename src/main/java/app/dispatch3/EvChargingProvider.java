/*
 * Combines the charging provider protocol and a navigation target in one type.
 */
package app.dispatch3;

import dialogs.NavigationTarget;

import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderProtocol;

public interface EvChargingProvider extends EVTeldeTraProviderProtocol, NavigationTarget {
}
