package unnamed;

/**
 * The parts of a PDF file, in the order they are written: header, body, xref and trailer.
 */
public class PdfWriter {
    public static class Header {
        public final String text = "%PDF-1.4\n";
    }

    public final Header header = new Header();
    public final PdfObjectTable body = new PdfObjectTable();
    public final PdfXref xref = new PdfXref();
    public final PdfTrailer trailer = new PdfTrailer();

    public PdfWriter() {
        body.startOffset = header.text.length();
    }
}
