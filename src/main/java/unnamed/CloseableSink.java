/*
 * A Closeable and Flushable whose close and flush do nothing.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public final class CloseableSink implements Closeable, Flushable {
	@Override
	public void close() {
	}

	@Override
	public void flush() {
	}
}
