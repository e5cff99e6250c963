package norterex;

/**
 * Titles of menus shared by the windows.
 */
final class MenuTexts {
    private MenuTexts() {
    }

    static String previewMenuName() {
        return "Preview";
    }
}
