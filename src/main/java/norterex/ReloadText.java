/*
 * Fixed English texts for the reload command: its label, its title and a description of reloading
 * and recomparing.
 */
package norterex;

final class ReloadText {
    public static String getLabel() {
        return "Reload";
    }

    public static String getTitle() {
        return "Reload";
    }

    public static String getDescription() {
        return "Reload content from file system and recompare.";
    }
}
