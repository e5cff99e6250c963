package norterex;

/**
 * Adds its own entries to the menu of a SelectionPresenter.
 */
interface MenuContributor {
    void contribute(MenuBuilder menu);
}
