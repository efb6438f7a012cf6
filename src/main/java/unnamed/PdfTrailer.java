/*
 * Trailer values for the PDF. Its dictionary is already wrapped in "<<" and ">>", each followed by
 * a newline.
 */
package unnamed;

public class PdfTrailer {
    public int objectCount, xrefOffset;
    public String fileId;
    public final Keywords trailerDictionary = new Keywords();

    public PdfTrailer() {
        trailerDictionary.add("<<", false, true);
        trailerDictionary.addClosing(">>", false, true);
    }
}
