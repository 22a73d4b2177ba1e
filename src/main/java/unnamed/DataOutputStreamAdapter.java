/*
 * Lets code that writes to an OutputStream send its bytes into a DataOutput, forwarding every
 * write call unchanged.
 */
package unnamed;

import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;

/** Adapts a {@link DataOutput} to a {@link OutputStream}. */
public class DataOutputStreamAdapter extends OutputStream {
  private final DataOutput output;

  public DataOutputStreamAdapter(DataOutput output) {
    this.output = output;
  }

  @Override
  public void write(int b) throws IOException {
    output.write(b);
  }

  @Override
  public void write(byte[] b) throws IOException {
    // Uses the three-argument form so the whole array goes through in one call; a null array
    // throws NullPointerException at b.length.
    output.write(b, 0, b.length);
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException {
    output.write(b, off, len);
  }
}
