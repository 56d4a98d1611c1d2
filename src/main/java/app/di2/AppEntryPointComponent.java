/*
 * Empty abstract class that merges the service, module and receiver entry points with
 * ComponentLifecycle into one type.
 */
package app.di2;

import app.lifecycle.ComponentLifecycle;
import app.services.ServiceEntryPoint;
import hilt.ModuleEntryPoint;
import hilt.ReceiverEntryPoint;

public abstract class AppEntryPointComponent implements ServiceEntryPoint, ModuleEntryPoint, ReceiverEntryPoint, ComponentLifecycle {
}
