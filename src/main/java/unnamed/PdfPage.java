package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws lines and text onto PDF pages of one size; pages.finish() puts them into writer's body.
 * Coordinates are PDF points with y growing toward the page top.
 */
public class PdfPage {
    public final int width, height;
    public final PdfWriter writer = new PdfWriter();
    public final Font font = new Font();
    public final Pages pages = new Pages();
    /**
     * One content stream a page; the last is the page being drawn.
     */
    public final List<StringBuilder> contents = new ArrayList<>();
    /**
     * Each font dictionary used, with its resource name (F1, F2, ...).
     */
    public final Map<String, String> fonts = new LinkedHashMap<>();

    public PdfPage(int width, int height) {
        this.width = width;
        this.height = height;
        contents.add(new StringBuilder());
    }

    public class Font {
        public String current;

        public void setFont(String subtype, String baseFont, String encoding) {
            String dictionary = "/Type /Font /Subtype /" + subtype + " /BaseFont /" + baseFont + " /Encoding /" + encoding;
            if (!fonts.containsKey(dictionary)) {
                fonts.put(dictionary, "F" + (fonts.size() + 1));
            }
            current = fonts.get(dictionary);
        }
    }

    public class Pages {
        /**
         * Adds the catalog (object 1), the page tree, the fonts, and each page with its content
         * stream to the body.
         */
        public void finish() {
            PdfObjectTable body = writer.body;
            PdfObject catalog = body.newObject(), tree = body.newObject();
            StringBuilder fontResources = new StringBuilder();
            for (Map.Entry<String, String> entry : fonts.entrySet()) {
                PdfObject fontObject = body.newObject();
                fontObject.dictionary.setContent(entry.getKey() + "\n");
                fontResources.append(" /").append(entry.getValue()).append(" ").append(fontObject.reference);
            }
            StringBuilder kids = new StringBuilder();
            for (StringBuilder content : contents) {
                PdfObject page = body.newObject(), stream = body.newObject();
                page.dictionary.setContent("/Type /Page /Parent " + tree.reference + " /MediaBox [0 0 " + width + " "
                        + height + "] /Resources << /Font <<" + fontResources + " >> >> /Contents " + stream.reference + "\n");
                stream.dictionary.setContent("/Length " + content.length() + "\n");
                stream.stream.setContent(content.toString());
                kids.append(page.reference).append(" ");
            }
            tree.dictionary.setContent("/Type /Pages /Kids [" + kids + "] /Count " + contents.size() + "\n");
            catalog.dictionary.setContent("/Type /Catalog /Pages " + tree.reference + "\n");
        }
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        page().append(x1 + " " + y1 + " m " + x2 + " " + y2 + " l S\n");
    }

    public void drawText(int x, int y, int size, String text) {
        String escaped = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        page().append("BT /" + font.current + " " + size + " Tf " + x + " " + y + " Td (" + escaped + ") Tj ET\n");
    }

    /**
     * Starts a new page; later drawing goes onto it.
     */
    public void endPage() {
        contents.add(new StringBuilder());
    }

    private StringBuilder page() {
        return contents.get(contents.size() - 1);
    }
}
