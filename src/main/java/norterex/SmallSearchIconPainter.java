package norterex;

/**
 * The magnifier at the 16 pixels of the Mac search field.
 */
final class SmallSearchIconPainter extends SearchIconPainter {
    SmallSearchIconPainter(SearchField owner) {
        super(owner, 16 / 13.0);
    }
}
