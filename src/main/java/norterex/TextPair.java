package norterex;

/**
 * The lines of texts A and B as they are compared (already normalized).
 */
final class TextPair {
    private String[] linesA = new String[0];
    private String[] linesB = new String[0];

    void setLines(String[] linesA, String[] linesB, DiffOptions options) {
        this.linesA = linesA;
        this.linesB = linesB;
    }

    String[] getLinesA() {
        return linesA;
    }

    String[] getLinesB() {
        return linesB;
    }

    int getLineCountA() {
        return linesA.length;
    }

    int getLineCountB() {
        return linesB.length;
    }
}
