/*
 * Wraps a BigDecimal as a Jackson numeric tree node, so decimal values keep full precision when
 * read, compared and written. Conversions to int, long, double and BigInteger all come from the
 * wrapped value, and the range constants back the canConvert checks.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.node.NumericNode;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

public class BigDecimalNode extends NumericNode {
	/**
	 * One shared node for zero, so callers need not allocate their own.
	 */
	public static final BigDecimalNode ZERO = new BigDecimalNode(BigDecimal.ZERO);
	public static final BigDecimal MIN_INTEGER = BigDecimal.valueOf(-2147483648L);
	public static final BigDecimal MAX_INTEGER = BigDecimal.valueOf(2147483647L);
	public static final BigDecimal MIN_LONG = BigDecimal.valueOf(Long.MIN_VALUE);
	public static final BigDecimal MAX_LONG = BigDecimal.valueOf(Long.MAX_VALUE);
	public final BigDecimal _value;

	public BigDecimalNode(BigDecimal v) {
		this._value = v;
	}

	public static BigDecimalNode ofDecimal(BigDecimal v) {
		return new BigDecimalNode(v);
	}

	@Override
	public Number numberValue() {
		return this._value;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (o == null)
			return false;
		if (o instanceof BigDecimalNode) {
			// compareTo ignores scale, so nodes holding 1.0 and 1.00 are equal even though
			// BigDecimal.equals would say they differ.
			return ((BigDecimalNode) o)._value.compareTo(this._value) == 0;
		}
		return false;
	}

	@Override
	public String asText() {
		return this._value.toString();
	}

	@Override
	public JsonParser.NumberType numberType() {
		return JsonParser.NumberType.BIG_DECIMAL;
	}

	@Override
	public JsonToken asToken() {
		return JsonToken.VALUE_NUMBER_FLOAT;
	}

	@Override
	public BigInteger bigIntegerValue() {
		// Drops any fraction toward zero: 2.7 gives 2 and -2.7 gives -2.
		return this._value.toBigInteger();
	}

	@Override
	public BigDecimal decimalValue() {
		return this._value;
	}

	@Override
	public double doubleValue() {
		return this._value.doubleValue();
	}

	@Override
	public boolean canConvertToInt() {
		// The check covers the whole value including its fraction: 2147483647.5 is above
		// MAX_INTEGER and fails, while 2147483646.9 passes and intValue then truncates it to
		// 2147483646.
		return _value.compareTo(MIN_INTEGER) >= 0 && _value.compareTo(MAX_INTEGER) <= 0;
	}

	@Override
	public boolean canConvertToLong() {
		return _value.compareTo(MIN_LONG) >= 0 && _value.compareTo(MAX_LONG) <= 0;
	}

	@Override
	public int hashCode() {
		// Hashing through the double keeps hashCode in line with the scale-blind equals, since 1.0
		// and 1.00 both become 1.0d.
		return Double.valueOf(doubleValue()).hashCode();
	}

	@Override
	public final void serialize(JsonGenerator g, SerializerProvider cxt) throws IOException, JsonProcessingException {
		g.writeNumber(this._value);
	}

	@Override
	public int intValue() {
		return this._value.intValue();
	}

	@Override
	public long longValue() {
		return this._value.longValue();
	}
}
