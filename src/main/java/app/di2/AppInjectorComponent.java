/*
 * Declares no members and only merges nine interfaces, from activity, fragment and worker entry
 * points to two generated injectors, so that one subclass can serve all of them. Any concrete
 * subclass must implement every abstract method these interfaces bring in.
 */
package app.di2;

import dk.brarono.okbilistkit.components.models.payment.mobilepay.ReepayPaymentActivity_GeneratedInjector;

import app.hilt.ActivityEntryPoint;
import app.hilt.FragmentEntryPoint;
import app.lifecycle.ComponentLifecycle;
import app.login2.LoginFactoryHolder;
import app.station2.GeneratedComponentProvider;
import app.workers.WorkerEntryPoint;
import hilt.InjectionEntryPoint;

import shape.dk.okbil.pages.MainActivity_GeneratedInjector;

public abstract class AppInjectorComponent implements ActivityEntryPoint, FragmentEntryPoint, InjectionEntryPoint, ComponentLifecycle, GeneratedComponentProvider, ReepayPaymentActivity_GeneratedInjector, LoginFactoryHolder, WorkerEntryPoint, MainActivity_GeneratedInjector {
}
