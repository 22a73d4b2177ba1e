/*
 * Base class for JSON tree nodes built on Jackson's TreeNode. Subclasses must supply the node
 * type, the text form and the string form. Every value accessor here returns a neutral default,
 * such as zero, null or an empty iterator, for subclasses of the matching kind to override. The
 * final type checks each compare getNodeType with one JsonNodeType constant, and iteration walks
 * childElements, so a node that does not override childElements iterates nothing.
 */
package unnamed;

import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.databind.JsonSerializable;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.fasterxml.jackson.databind.util.ClassUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.Map;

public abstract class JsonTreeNode extends JsonSerializable.Base implements TreeNode, Iterable<JsonTreeNode> {
    public abstract String asText();

    public byte[] binaryValue() throws IOException {
        // Returns null for any node that does not override this.
        return null;
    }

    public BigInteger bigIntegerValue() {
        return BigInteger.ZERO;
    }

    public BigDecimal decimalValue() {
        return BigDecimal.ZERO;
    }

    public double doubleValue() {
        return 0.0d;
    }

    public Iterator<JsonTreeNode> childElements() {
        return ClassUtil.emptyIterator();
    }

    public Iterator<Map.Entry<String, JsonTreeNode>> fieldElements() {
        return ClassUtil.emptyIterator();
    }

    /**
     * Null here means there is no field of that name, unless a subclass overrides this.
     */
    public JsonTreeNode getFieldNode(String str) {
        return null;
    }

    public abstract JsonNodeType getNodeType();

    public int intValue() {
        return 0;
    }

    public boolean isArray() {
        return false;
    }

    public final boolean isBinary() {
        return getNodeType() == JsonNodeType.BINARY;
    }

    public boolean isObject() {
        return false;
    }

    public final boolean isNumber() {
        return getNodeType() == JsonNodeType.NUMBER;
    }

    public final boolean isPojo() {
        return getNodeType() == JsonNodeType.POJO;
    }

    public long longValue() {
        return 0L;
    }

    public Number numberValue() {
        return null;
    }

    public String textValue() {
        return null;
    }

    @Override
    public abstract String toString();

    @Override
    public final Iterator<JsonTreeNode> iterator() {
        return childElements();
    }
}
