/*
 * Registers "stream" as a keyword with "endstream" as its closing counterpart.
 */
package unnamed;

public class StreamKeywords extends Keywords {
    public StreamKeywords() {
        add("stream", false, true);
        addClosing("endstream", false, true);
    }
}
