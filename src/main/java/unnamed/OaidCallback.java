package unnamed;

/** Hears once whether the device's OAID could be read. */
public interface OaidCallback {
    void onSuccess(String id);

    void onError(Exception e);
}
