package dk.brarono.evcharging.remote.model.locations
