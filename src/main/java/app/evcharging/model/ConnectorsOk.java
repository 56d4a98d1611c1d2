/*
 * Success result wrapping a list of EVConnectorStatus values; equality, hash code and text all
 * depend on that list alone.
 */
package app.evcharging.model;

import dk.brarono.evcharging.shared.entities.EVConnectorStatus;

import java.util.List;

public final class ConnectorsOk extends ConnectorsResult
{
    public final List<EVConnectorStatus> connectorStatuses;

    public ConnectorsOk(List<EVConnectorStatus> arrayList)
    {
        this.connectorStatuses = arrayList;
    }

    @Override
    public final boolean equals(Object other)
    {
        // The same reference returns true at once; otherwise only another ConnectorsOk with an
        // equal list matches.
        if (this != other)
        {
            if (other instanceof ConnectorsOk)
            {
                if (this.connectorStatuses.equals(((ConnectorsOk) other).connectorStatuses))
                {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        // Delegates to the list so that equal lists give equal hashes, consistent with equals.
        return this.connectorStatuses.hashCode();
    }

    @Override
    public final String toString()
    {
        // Prints as OK(connectorStatuses=[...]), using the list's own toString.
        return "OK(connectorStatuses=" + this.connectorStatuses + ")";
    }
}
