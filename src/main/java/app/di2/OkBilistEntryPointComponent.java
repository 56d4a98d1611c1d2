/*
 * Abstract class with no members that joins more than thirty entry-point, accessor, defaults and
 * callback interfaces from the app and its feature libraries into one type. A single concrete
 * subclass can then be handed out wherever any one of those contracts is expected.
 */
package app.di2;

import dk.brarono.evcharging.remote.model.di.EVRemoteModelEntryPoint;
import dk.brarono.evcharging.remote.model.ev_remote_config.EVRemoteConfigEntryPoint;
import dk.brarono.okbilistdebug.di.OkBilistDebugEntryPoint;
import dk.brarono.okbilistkit.components.models.ev_charging.di.EVChargingEntryPoint;
import dk.brarono.okbilistkit.components.models.messages.di.UserCommunicationServiceModule;
import dk.brarono.okbilistkit.components.models.payment.payment_card.di.PaymentCardEntryPoint;
import dk.brarono.okbilistkit.components.models.user.forgot_password.di.ForgotPasswordInOkBilistEntryPoint;
import dk.brarono.okbilistkit.di.CameraParkingModuleAccessor;
import dk.brarono.okbilistkit.di.OKBilistModuleAccessor;
import dk.brarono.okbilistkit.di.OkBilistEntryPoint;

import app.defaults.CardTypeDefaults;
import app.defaults.PaymentCardDefaults;
import app.defaults2.Defaults;
import app.flow3.FlowComponents;
import app.lifecycle.ComponentLifecycle;
import app.login2.LoginComponentHolder;
import app.modules.ProcessEntryPoint;
import app.passwordcontract.PasswordStateContract;
import app.providers.ProviderEntryPoint;
import app.registry.Constants2;
import app.registry.Marker;
import app.wash.api.VelteTecCardDefaults;
import coredi.CoreEntryPoint;
import hilt.FeatureEntryPoint;
import stationapi.AlnoViaApi;

import shape.dk.okbil.pages.find.ev_charging.di.MapFindEntryPoint;
import shape.dk.okbil.pages.find.ev_charging.popover.di.EVChargingStationEntryPoint;
import shape.dk.okbil.pages.find.parking.di.ParkingEntryPoint;
import shape.dk.okbil.pages.onboarding.di.OnboardingEntryPoint;
import shape.ok.shared_login.SharedLoginContentProvider;

import torsaria.flowcomponents.mobilepay.di.MobilePayEntryPoint;
import torsaria.flowcomponents.parking.psp.di.PspParkingEntryPoint;
import torsaria.flowcomponents.station.pump.psp.di.PspPumpEntryPoint;
import torsaria.flowcomponents.station.wash.psp.di.PSPWashEntryPoint;

/**
 * Marker here is app.registry.Marker, not the app.errors.Marker that the EV factories take as an
 * error reporter. AppSingletonEntryPoint has no import, so it resolves to this package. If two of
 * these interfaces declare the same default method, Java rejects this class unless it overrides
 * that method, so adding an interface to this list can break compilation.
 */
public abstract class OkBilistEntryPointComponent implements ProcessEntryPoint, CoreEntryPoint, FeatureEntryPoint, ComponentLifecycle, ProviderEntryPoint, Defaults, EVRemoteModelEntryPoint, EVRemoteConfigEntryPoint, PaymentCardDefaults, CardTypeDefaults, AlnoViaApi, OkBilistDebugEntryPoint, EVChargingEntryPoint, UserCommunicationServiceModule.Provider, PaymentCardEntryPoint, ForgotPasswordInOkBilistEntryPoint, CameraParkingModuleAccessor, OKBilistModuleAccessor, OkBilistEntryPoint, VelteTecCardDefaults, LoginComponentHolder, PasswordStateContract, AppSingletonEntryPoint, FlowComponents, Marker, Constants2, MapFindEntryPoint, EVChargingStationEntryPoint, ParkingEntryPoint, OnboardingEntryPoint, SharedLoginContentProvider.ProviderCallback, MobilePayEntryPoint, PspParkingEntryPoint, PspPumpEntryPoint, PSPWashEntryPoint {
}
