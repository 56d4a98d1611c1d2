/*
 * Abstract, empty base type that ConnectorsOk extends as a connector result.
 */
package app.evcharging.model;

public abstract class ConnectorsResult
{
}
