package norterex;

import java.util.HashMap;
import java.util.Map;

/**
 * Numbers lines from 0 so that equal lines get the same number, over every text it indexes.
 */
final class LineIndexer {
    private final Map numbers;

    LineIndexer(int capacity) {
        numbers = new HashMap(capacity);
    }

    int[] index(TextPair pair, SideASelector selector) {
        String[] lines = selector.select(pair);
        int[] result = new int[lines.length];
        for (int i = 0; i < lines.length; i++) {
            Integer number = (Integer) numbers.get(lines[i]);
            if (number == null) {
                number = Integer.valueOf(numbers.size());
                numbers.put(lines[i], number);
            }
            result[i] = number.intValue();
        }
        return result;
    }

    int getCount() {
        return numbers.size();
    }
}
