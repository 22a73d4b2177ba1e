package unnamed;

import java.util.List;

/** Holds the name and value pairs of a request. */
public interface ParamsHolder {
    List<FormParam> listParams();
}
