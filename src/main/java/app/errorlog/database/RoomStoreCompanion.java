package app.errorlog.database;

/** The companion of the error-log DAO {@link RoomStore}; the DAO needs no type converters, so it holds nothing. */
public final class RoomStoreCompanion {
}
