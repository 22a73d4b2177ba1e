package unnamed;

/**
 * The scheme and address that the API hosts are built on. When the system property
 * api.stub.url names a stand-in server, every host is a path on it.
 */
public class BaseUrlProvider {
    public static String getBaseUrl() {
        String stub = System.getProperty("api.stub.url");
        return stub != null ? stub + "/" : "https://";
    }
}
