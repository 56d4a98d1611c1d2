/*
 * Abstract, empty class that joins the ViewEntryPoint and ComponentLifecycle interfaces into one
 * type.
 */
package app.di2;

import app.hilt.ViewEntryPoint;
import app.lifecycle.ComponentLifecycle;

public abstract class NavigationEntryPoint implements ViewEntryPoint, ComponentLifecycle {
}
