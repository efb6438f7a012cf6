package unnamed;

/**
 * One indirect object of the PDF body: its dictionary and stream are written into data when the
 * document is serialised.
 */
public class PdfObject {
    public static class Reference {
        public final int number, generation;

        public Reference(int number, int generation) {
            this.number = number;
            this.generation = generation;
        }

        public String toDeclaration() {
            return number + " " + generation + " obj";
        }

        public String toString() {
            return number + " " + generation + " R";
        }
    }

    public final Reference reference;
    public final Keywords data = new Keywords(), dictionary = new Keywords();
    public final StreamKeywords stream = new StreamKeywords();
    public int byteOffset;
    public boolean inUse = true;

    public PdfObject(int number) {
        reference = new Reference(number, 0);
        data.addClosing("endobj", false, false);
        dictionary.add("<<", false, true);
        dictionary.addClosing(">>", false, true);
    }
}
