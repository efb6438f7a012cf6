package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The PDF body: its objects, numbered from 1, and their serialised entries.
 */
public class PdfObjectTable {
    public final List<PdfObject> objects = new ArrayList<>();
    public final List<String> entries = new ArrayList<>();
    public int startOffset;
    /**
     * The first number of the cross-reference table: 0, the free head entry.
     */
    public int firstNumber = 0;

    public PdfObject newObject() {
        PdfObject object = new PdfObject(objects.size() + 1);
        objects.add(object);
        return object;
    }

    public PdfObject getObject(int number) {
        return number >= 1 && number <= objects.size() ? objects.get(number - 1) : null;
    }

    public String toPdfString() {
        return String.join("", entries);
    }
}
