/*
 * Below 10000, h appends (3202) and i returns v unchanged; otherwise h appends (3203) and i
 * subtracts 10000, so 12345 gives 2345.
 */
package unnamed;

public final class b extends f {
  public b(tz barcodeData) {
    super(barcodeData);
  }

  @Override
  public void h(StringBuilder sb, int v) {
    if (v < 10000) {
      sb.append("(3202)");
    } else {
      sb.append("(3203)");
    }
  }

  @Override
  public int i(int v) {
    if (v < 10000) {
      return v;
    } else {
      return v - 10000;
    }
  }
}
