/*
 * Parses a content-range style header into its unit and starting offset, leaving unit null and
 * rangeStart -1 when the parts it needs are missing or malformed. For example, "bytes 0-99/200"
 * splits on whitespace into "bytes" and "0-99/200", then on "/" into "0-99" and "200", then on "-"
 * into "0" and "99", giving unit "bytes" and rangeStart 0.
 */
package unnamed;

import android.text.TextUtils;

/**
 * header content format is unit rangeStart-rangeEnd/totalSize
 */
public class RangeHeader {

    public final String unit;

    public final long rangeStart;

    public RangeHeader(String contentLength) {
        String unitName = null;
        long start = -1;
        if (!TextUtils.isEmpty(contentLength)) {
            contentLength = contentLength.trim();
            String[] typeAndRange = contentLength.split("\\s+");
            // The unit is kept once there are two whitespace-separated tokens, even if the range
            // after it turns out to be malformed.
            if (typeAndRange.length >= 2) {
                if (typeAndRange.length > 0) {
                    unitName = typeAndRange[0];
                }
                if (typeAndRange.length > 1 && !TextUtils.isEmpty(typeAndRange[1])) {
                    typeAndRange = typeAndRange[1].split("/");
                    if (typeAndRange.length == 2) {
                        if (!TextUtils.isEmpty(typeAndRange[0])) {
                            String[] range = typeAndRange[0].split("-");
                            if (range.length == 2 && !TextUtils.isEmpty(range[0]) && !TextUtils.isEmpty(range[1])) {
                                try {
                                    // A non-numeric start is swallowed here and leaves rangeStart
                                    // at -1.
                                    start = Long.parseLong(range[0]);
                                } catch (Throwable ignored) {
                                }
                                try {
                                    Long.parseLong(range[1]);
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(typeAndRange[1])) {
                            try {
                                Long.parseLong(typeAndRange[1]);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }
            }
        }

        rangeStart = start;
        unit = unitName;
    }


}
