/*
 * Supplies the fixed title text used for SVN authentication.
 */
package norterex;

final class SvnAuthStrings {

    public static String getTitle() {
        return "SVN authentication";
    }
}
