package norterex;

/**
 * Orders strings as people read them: runs of digits compare by their number, so "file2" comes
 * before "file10"; other characters compare ignoring case.
 */
final class NaturalOrder {
    private NaturalOrder() {
    }

    static int compare(String a, String b) {
        int i = 0;
        int j = 0;
        while (i < a.length() && j < b.length()) {
            char ca = a.charAt(i);
            char cb = b.charAt(j);
            if (Character.isDigit(ca) && Character.isDigit(cb)) {
                int endA = digitsEnd(a, i);
                int endB = digitsEnd(b, j);
                String numberA = stripZeros(a.substring(i, endA));
                String numberB = stripZeros(b.substring(j, endB));
                // The longer number is the larger one; equal lengths compare digit by digit.
                int result = numberA.length() != numberB.length() ? numberA.length() - numberB.length() : numberA.compareTo(numberB);
                if (result != 0) {
                    return result;
                }
                i = endA;
                j = endB;
            }
            else {
                int result = Character.toLowerCase(ca) - Character.toLowerCase(cb);
                if (result != 0) {
                    return result;
                }
                i++;
                j++;
            }
        }
        int result = (a.length() - i) - (b.length() - j);
        // Strings equal in natural order (e.g. "a1" and "A01") still get a fixed order.
        return result != 0 ? result : a.compareTo(b);
    }

    private static int digitsEnd(String s, int start) {
        while (start < s.length() && Character.isDigit(s.charAt(start))) {
            start++;
        }
        return start;
    }

    private static String stripZeros(String digits) {
        int start = 0;
        while (start < digits.length() - 1 && digits.charAt(start) == '0') {
            start++;
        }
        return digits.substring(start);
    }
}
