package norterex;

/**
 * Hears of a new search text or menu of a SelectionPresenter.
 */
interface PresenterListener {
    void changed(SelectionPresenter presenter);
}
