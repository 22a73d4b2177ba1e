package unnamed;

/** A running download that its owner may cancel. */
public class DownloadCall {
    private volatile boolean canceled;

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
