/*
 * Encodes its text as UTF-8 into the inherited data and length fields.
 */
package unnamed;

public final class Utf8EncodeTask extends BaseTask {
	public final String text;

	public Utf8EncodeTask(String text) {
		this.text = text;
	}

	@Override
	public void encodeUtf8() throws Exception {
		this.type = 1;
		this.data = this.text.getBytes("UTF-8");
		this.length = (byte) this.data.length;
	}
}
