package dk.brarono.okstationskit.models.api
