package startup;

/** Sends the crash reports kept from earlier runs, through the crash-report controller. */
public final class ReportSender {
    /** The crash-report controller the reports are sent through. */
    public final Object controller;

    public ReportSender(Object controller) {
        this.controller = controller;
    }
}
