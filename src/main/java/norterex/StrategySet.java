/*
 * Keeps members in a list and decides membership with the strategy's equal instead of equals or
 * hashCode. As a result, add rejects any object the strategy matches to an existing member.
 */
package norterex;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A set whose members differ by its equality strategy.
 */
final class StrategySet extends AbstractSet {
    private final EqualityStrategies strategy;
    private final List members = new ArrayList();

    StrategySet(EqualityStrategies strategy) {
        this.strategy = strategy;
    }

    public boolean add(Object object) {
        if (contains(object)) {
            return false;
        }
        return members.add(object);
    }

    public boolean contains(Object object) {
        // A linear scan that passes each member first and the candidate second, so a lookup costs
        // time in proportion to the size.
        for (Iterator iterator = members.iterator(); iterator.hasNext(); ) {
            if (strategy.equal(iterator.next(), object)) {
                return true;
            }
        }
        return false;
    }

    public Iterator iterator() {
        return members.iterator();
    }

    public int size() {
        return members.size();
    }
}
