/*
 * The Context overload of join and appendAll append to the caller's builder, so that builder keeps
 * the added text after the call. The other helpers build new values.
 */
package unnamed;

import android.content.Context;

public class StringUtils {
    /**
     * The label string labelRes followed by value, appended to builder.
     */
    public static String join(Context context, int labelRes, StringBuilder builder, String value) {
        // Example: a label "Model: " and the value "X1" on an empty builder give "Model: X1". A
        // null value appends "null".
        return builder.append(context.getString(labelRes)).append(value).toString();
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder builderOf(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder pairBuilder(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static String appendAll(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
