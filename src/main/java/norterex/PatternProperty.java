package norterex;

import java.util.StringTokenizer;

/**
 * A named property whose value lists file patterns, separated by spaces, commas or semicolons.
 */
public class PatternProperty {
    private final String keyName;
    private final String value;

    public PatternProperty(String keyName, String value) {
        this.keyName = keyName;
        this.value = value;
    }

    protected StringTokenizer getTokenizer() {
        return new StringTokenizer(value, " ,;");
    }
}
