package unnamed;

/**
 * Content enclosed by an opening and a closing keyword, as PDF writes dictionaries ("<<" ">>"),
 * streams ("stream" "endstream") and object data ("endobj").
 */
public class Keywords {
    public StringBuilder content = new StringBuilder();
    public String opening = "", closing = "";

    public void add(String keyword, boolean newLineBefore, boolean newLineAfter) {
        opening = enclose(keyword, newLineBefore, newLineAfter);
    }

    public void addClosing(String keyword, boolean newLineBefore, boolean newLineAfter) {
        closing = enclose(keyword, newLineBefore, newLineAfter);
    }

    private static String enclose(String keyword, boolean newLineBefore, boolean newLineAfter) {
        return (newLineBefore ? "\n" : "") + keyword + (newLineAfter ? "\n" : "");
    }

    public void setContent(String text) {
        content = new StringBuilder(text);
    }

    public void newLine() {
        content.append("\n");
    }

    public String toPdfString() {
        return opening + content + closing;
    }
}
