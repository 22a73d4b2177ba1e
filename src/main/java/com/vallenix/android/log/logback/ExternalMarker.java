/*
 * slf4j Marker that carries a name and a map of string extras, which logging code reads through
 * getExtras; it never holds child or reference markers. The create methods build the map from
 * nothing, from a map whose values become strings, or from alternating key and value arguments.
 * The maps built by create keep insertion order.
 */
package com.vallenix.android.log.logback;

import org.slf4j.Marker;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A log marker that carries a name and extra key-value fields for the external log store.
 */
public class ExternalMarker implements Marker {
    private final String name;
    /**
     * Kept as given to the constructor; the create methods pass in a new LinkedHashMap, or the
     * immutable empty map for the name-only form.
     */
    private final Map<String, String> extras;

    public ExternalMarker(String name, Map<String, String> extras) {
        this.name = name;
        this.extras = extras;
    }

    public static ExternalMarker create(String name) {
        return new ExternalMarker(name, Collections.emptyMap());
    }

    public static ExternalMarker create(String name, Map<String, ?> extras) {
        Map<String, String> map = new LinkedHashMap<>();
        if (extras != null) {
            for (Map.Entry<String, ?> e : extras.entrySet()) {
                // String.valueOf turns a null value into the text "null".
                map.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return new ExternalMarker(name, map);
    }

    /** keyValues alternates keys and values: key1, value1, key2, value2... */
    public static ExternalMarker create(String name, String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        // The bound i + 1 < length drops a trailing key that has no value, e.g. ("a", "1", "b")
        // gives {a=1}; for a repeated key the later value wins.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return new ExternalMarker(name, map);
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void add(Marker reference) {
        // References are not supported: add throws, remove reports false, and the reference
        // queries answer false or an empty iterator.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean remove(Marker reference) {
        return false;
    }

    @Override
    public boolean hasChildren() {
        return false;
    }

    @Override
    public boolean hasReferences() {
        return false;
    }

    @Override
    public Iterator<Marker> iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public boolean contains(Marker other) {
        // equals is not overridden, so this holds only for this same instance.
        return equals(other);
    }

    @Override
    public boolean contains(String name) {
        // Compares names only; a null argument gives false.
        return this.name.equals(name);
    }

    @Override
    public String toString() {
        // Name followed by the map's text, e.g. name "pay" with {id=7} prints pay{id=7}.
        return name + extras;
    }
}
