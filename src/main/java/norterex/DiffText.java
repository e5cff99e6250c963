package norterex;

import java.util.ArrayList;

/**
 * The blocks (DiffNode) of one side's text, in order.
 */
public final class DiffText extends ArrayList {
}
