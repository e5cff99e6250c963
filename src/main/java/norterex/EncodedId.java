/*
 * Wraps a BigInteger and converts it to and from a base-64 text form over the alphabet from
 * buildSymbols. toString writes the digits most significant first, with a '-' between groups of
 * five counted from the right. parse skips every '-' and reads the remaining digits back, so the
 * two round-trip for non-negative values. Equality and hash code are those of the wrapped value.
 */
package norterex;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *
 * Provides a proxy to an {@link java.math.BigInteger} something like an encoded identifier.
 * An Identifier is a base 64 encoded number, where the characters are calculated like
 * that: For <code>x &lt;= 9</code> the characters <code>'0'-'9'</code>, for
 * <code>x &gt; 9 and x &lt;= 35</code> the characters <code>'A'-'Z'</code>, for
 * <code>x &gt; 35 and x &lt;= 61</code> the characters <code>'a'-'z'</code>, for
 * <code>x == 62</code> the character <code>'&lt;'</code> and for
 * <code>x == 63</code> the character <code>'&gt;'</code>.
 *
 */
public class EncodedId {
    /**
     * Shared by toString and parse; its size, 64, is the number base.
     */
    private static final List symbols = buildSymbols();
    private static final List hexSymbols = buildHexSymbols();
    private final BigInteger value;

    public static EncodedId parse(String s) throws EncodedIdException {        
        return new EncodedId(decode(s, symbols));
    }

    public static EncodedId of(BigInteger value) {
        return new EncodedId(value);
    }

    private EncodedId(BigInteger value) {
        super();
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof EncodedId)) {
            return false;
        }
        return this.value.equals(((EncodedId)obj).value);
    }
    
    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return encode(this.value, symbols, 5, 0);
    }

    public BigInteger getValue() {
        return this.value;
    }

    /**
     * Returns BigInteger's two's-complement byte form, not the text form.
     */
    public byte[] toBytes() {
        return this.value.toByteArray();
    }

    /**
     * Takes base-N digits least significant first and inserts each at the front of the buffer, so
     * the text reads most significant first. When i reaches groupSize, a '-' is put in front
     * before the next digit. The do-while runs at least once, so zero gives one symbol, and it
     * continues while the value is nonzero or fewer than groupMaxLen symbols were written;
     * toString passes 0, so no padding is added. Example: 64^5 gives digits 0,0,0,0,0 and then 1,
     * which becomes "1-00000".
     */
    private static String encode(BigInteger bigVal, List symbols, int groupSize, int groupMaxLen) {
        // The dash is the group separator, so it must not also be a digit, or decode could not
        // tell the two apart.
        Preconditions.checkArgument(!symbols.contains(new Character('-')));
        BigInteger displayBase = new BigInteger(String.valueOf(symbols.size()));
        StringBuffer buf = new StringBuffer();
        int i = 0;
        int len = 0;
        do {
            BigInteger remainder = bigVal.mod(displayBase);
            bigVal = bigVal.divide(displayBase);
            char symbol = ((Character)symbols.get(remainder.intValue())).charValue();
            if (i == groupSize) {
                buf.insert(0, '-');
                i = 0;
            }
            i++;
            len++;
            buf.insert(0, symbol);
        } while (!bigVal.equals(BigInteger.ZERO) || len < groupMaxLen);
        return buf.toString();
    }

    /**
     * Reads left to right, skipping a '-' wherever it appears, and folds each digit in as value *
     * base + digit. Case matters, since 'a' and 'A' are different digits. A character outside the
     * alphabet raises EncodedIdException. Example: "1-00000" gives 1 followed by five zeros, which
     * is 64^5.
     */
    private static BigInteger decode(String encoded, List symbols) throws EncodedIdException {
        Preconditions.checkArgument(!symbols.contains(new Character('-')));
        int numPlaces = encoded.length();
        BigInteger displayBase = new BigInteger(String.valueOf(symbols.size()));
        BigInteger bigVal = BigInteger.ZERO;
        for (int i = 0; i < numPlaces; i++) {
            char symbol = encoded.charAt(i);
            if (symbol == '-') {
                continue;
            }
            int charValue = symbols.indexOf(new Character(symbol));
            if (charValue == -1) {
                throw new EncodedIdException();
            }
            BigInteger position = BigInteger.valueOf(charValue);
            bigVal = bigVal.multiply(displayBase).add(position);
        }
        return bigVal;
    }

    /**
     * A symbol's list index is its digit value; encode looks symbols up by index and decode by
     * indexOf, so each symbol must occur only once.
     */
    private static List buildSymbols() {
        List symbols = new ArrayList();
        for (int i = 0; i < 64; i++) {
            char symbol;
            if (i < 10) {
                symbol = (char)(i + '0');
            } else if (i < 36) {
                symbol = (char)(i - 10 + 'A');
            } else if (i < 62) {
                symbol = (char)(i - 36 + 'a');
            } else if (i < 63) {
                symbol = '<';
            } else {
                symbol = '>';
            }
            symbols.add(new Character(symbol));
        }
        return Collections.unmodifiableList(symbols);
    }

    private static List buildHexSymbols() {
        List symbols = new ArrayList();
        for (int i = 0; i < 32; i++) {
            char symbol;
            if (i < 10) {
                symbol = (char)(i + '0');
            } else if (i < 24) {
                symbol = (char)(i - 10 + 'A');
            } else {
                symbol = (char)(i - 24 + 'P');
            }
            symbols.add(new Character(symbol));
        }
        return Collections.unmodifiableList(symbols);
    }
}
