package dk.brarono.evcharging.remote.model.ev_at_okstations
