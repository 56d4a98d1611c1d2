package app.carwash;

// base class of the carwash content states
public abstract class ContentState {}
