/*
 * Converts between date objects and strings for the value reader and writer, returning
 * java.util.Date, java.sql.Date or Timestamp as fixed at construction. read passes a null token
 * through and otherwise parses with parseDate, then rewraps the millisecond time in the requested
 * type. Writing always uses the US format. Parsing and formatting both lock on localFormat, since
 * DateFormat instances are not thread-safe.
 */
package unnamed;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;

public final class DefaultDateTypeAdapter extends ValueAdapter {
    public final Class<? extends Date> dateType;

    public final DateFormat usFormat;
    public final DateFormat localFormat;

    /**
     * Builds both formats from the same style constants, one pinned to Locale.US and one using the
     * default locale.
     */
    public DefaultDateTypeAdapter(
            Class<? extends Date> dateType, int dateStyle, int timeStyle) {
        this(dateType,
                DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US),
                DateFormat.getDateTimeInstance(dateStyle, timeStyle));
    }

    public DefaultDateTypeAdapter(Class<? extends Date> dateType, DateFormat usFormat, DateFormat localFormat) {
        // The exact class comparison also rejects subclasses of the three accepted types.
        if (dateType != Date.class && dateType != java.sql.Date.class && dateType != Timestamp.class) {
            throw new IllegalArgumentException("Date type must be one of " + Date.class + ", " + Timestamp.class + ", or " + java.sql.Date.class + " but was " + dateType);
        }
        this.dateType = dateType;
        this.usFormat = usFormat;
        this.localFormat = localFormat;
    }

    @Override public Object read(ValueReader in) {
        if (in.peek() == ValueToken.NULL) {
            in.skipValue();
            return null;
        }
        // nextString consumes the token, and a string that no format accepts surfaces as
        // ParseFailure from parseDate.
        Date date = parseDate(in.nextString());
        if (dateType == Date.class) {
            return date;
        } else if (dateType == Timestamp.class) {
            return new Timestamp(date.getTime());
        } else if (dateType == java.sql.Date.class) {
            return new java.sql.Date(date.getTime());
        } else {
            // This must never happen: dateType is guarded in the primary constructor
            throw new AssertionError();
        }
    }

    @Override public void write(ValueWriter out, Object value) {
        Date date = (Date) value;
        writeDate(out, date);
    }

    @Override public String toString() {
        return "DefaultDateTypeAdapter(" + localFormat.getClass().getSimpleName() + ")";
    }

    // Tries the local format, then the US format, then the lenient parser.
    public final Date parseDate(String s) {
        // Locking localFormat also guards usFormat here, and writeDate takes the same lock, so
        // this adapter's formats are used by one thread at a time.
        synchronized (localFormat) {
            try {
                return localFormat.parse(s);
            } catch (ParseException ignored) {
            }
            try {
                return usFormat.parse(s);
            } catch (ParseException ignored) {
            }
            try {
                // A fresh ParsePosition of 0 makes the lenient parser start at the first
                // character.
                return LenientDateParser.parse(s, new ParsePosition(0));
            } catch (ParseException e) {
                throw new ParseFailure(s, e);
            }
        }
    }

    public void writeDate(ValueWriter out, Date value) {
        if (value == null) {
            out.nullValue();
            return;
        }
        synchronized (localFormat) {
            // Output always uses the US format whatever the default locale is, so the local format
            // only ever helps parsing.
            String dateFormatAsString = usFormat.format(value);
            out.value(dateFormatAsString);
        }
    }
}
