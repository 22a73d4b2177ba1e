package unnamed;

/** An attribute of a markup element: its name, its raw value and how the value is read. */
public abstract class BaseAttribute {
    public String name;
    public String value;

    public abstract void parseValue(String value);
}
