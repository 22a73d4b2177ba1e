package unnamed;

/** The remote API whose service ApiServiceProvider builds. */
public interface RemoteApi {
    interface Service {
    }
}
