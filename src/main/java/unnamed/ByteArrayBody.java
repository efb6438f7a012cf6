/*
 * Presents a slice of a byte array as a body of the given media type: the reported length is the
 * slice size, and writing passes bytes, offset and length to the sink.
 */
package unnamed;

import javax.annotation.Nullable;

public class ByteArrayBody extends qx {

	public final ix mediaType;
	public final int length;
	public final byte[] bytes;
	public final int offset;

	public ByteArrayBody(final ix mediaType, final int length, final byte[] bytes, final int offset) {
		this.mediaType = mediaType;
		this.length = length;
		this.bytes = bytes;
		this.offset = offset;
	}

	@Override
	@Nullable
	public ix a_3() {
		return mediaType;
	}

	@Override
	public long a() {
		return length;
	}

	@Override
	public void a(final e00 sink) {
		sink.a(bytes, offset, length);
	}
}
