package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The cross-reference table; it starts with the free entry of object 0.
 */
public class PdfXref {
    public int startNumber;
    public final List<String> entries = new ArrayList<>();

    public PdfXref() {
        addEntry(0, 65535, false);
    }

    public void addEntry(int offset, int generation, boolean inUse) {
        entries.add(String.format("%010d %05d %s\r\n", offset, generation, inUse ? "n" : "f"));
    }

    public String toPdfString() {
        return String.join("", entries);
    }
}
