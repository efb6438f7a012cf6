/*
 * Wraps another ValueAdapter and handles nulls itself. A null value is written as a null token,
 * and a null token on input is skipped and read as null; everything else goes to the delegate.
 */
package unnamed;

public class NullSafeAdapter extends ValueAdapter {
    public final ValueAdapter delegate;

    public NullSafeAdapter(ValueAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public void write(ValueWriter writer, Object value) {
        if (value == null) {
            writer.nullValue();
        } else {
            delegate.write(writer, value);
        }
    }

    @Override
    public Object read(ValueReader reader) {
        if (reader.peek() == ValueToken.NULL) {
            reader.skipValue();
            return null;
        } else {
            return delegate.read(reader);
        }
    }
}
