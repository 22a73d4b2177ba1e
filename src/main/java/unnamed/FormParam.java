/*
 * An immutable name and value pair; both fields are final, set once in the constructor and never
 * checked for null.
 */
package unnamed;

/** One request parameter. */
public class FormParam {
    private final String name;
    private final String value;

    public FormParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
