package color.support.v4.app;

/**
 * The activity's fragment manager, as the support activity hands it out.
 */
public class FragmentManager {
    /**
     * The platform manager every call of this wrapper goes straight through to; the wrapper keeps
     * no state of its own.
     */
    private final android.app.FragmentManager fragmentManager;

    public FragmentManager(android.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Begins a transaction. */
    public FragmentTransaction beginTransaction() {
        // Each call begins a fresh platform transaction and wraps it.
        return new FragmentTransaction(this.fragmentManager.beginTransaction());
    }
}
