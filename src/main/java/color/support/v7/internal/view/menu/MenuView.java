package color.support.v7.internal.view.menu;

/**
 * A view that a BaseMenuPresenter inflates to show its menu.
 */
public interface MenuView {

    /** A view that shows one item of the menu. */
    interface ItemView {
    }
}
