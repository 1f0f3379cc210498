package color.support.v7.internal.view.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A presenter whose menu view is inflated from a layout. It keeps the menu it was given and the
 * view it built; subclasses fill the view in updateMenuView.
 */
public abstract class BaseMenuPresenter implements MenuPresenter {
    private final Context context;
    private final int menuLayoutRes;
    protected MenuBuilder menu;
    protected MenuView menuView;

    public BaseMenuPresenter(Context context, int menuLayoutRes, int itemLayoutRes) {
        this.context = context;
        this.menuLayoutRes = menuLayoutRes;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        // Only the menu is kept; inflation uses the context given to the constructor.
        this.menu = menu;
    }

    /** Inflates the menu view once, into the root's layout parameters, and fills it. */
    public MenuView getMenuView(ViewGroup root) {
        // The view is built on the first call only; later calls return it even when a different
        // root is passed.
        if (this.menuView == null) {
            // The root only supplies layout parameters; the view is not attached, so the caller
            // adds it.
            this.menuView = (MenuView) LayoutInflater.from(this.context).inflate(this.menuLayoutRes, root, false);
            // True tells the subclass the view is new and empty.
            updateMenuView(true);
        }
        return this.menuView;
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    public abstract void bindItemView(MenuItemImpl item, MenuView.ItemView itemView);
}
