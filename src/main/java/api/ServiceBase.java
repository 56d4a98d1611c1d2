/*
 * Empty abstract base class; PspRetrofitSingletons extends it and adds no members.
 */
package api;

public abstract class ServiceBase {
}
