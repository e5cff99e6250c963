package norterex;

/**
 * The clear button at the 16 pixels of the Mac search field.
 */
final class SmallClearIconPainter extends ClearIconPainter {
    SmallClearIconPainter(SearchField owner) {
        super(owner, 16 / 13.0);
    }
}
