package color.support.v4.app;

/**
 * A fragment transaction: add(int, Fragment) adds a fragment to a container, commit() commits.
 */
public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    /**
     * Package-private: only FragmentManager.beginTransaction() makes one, so there is always a
     * platform transaction behind it.
     */
    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /**
     * Returns this so calls can chain before commit().
     */
    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        this.transaction.add(containerViewId, fragment);
        return this;
    }

    public int commit() {
        return this.transaction.commit();
    }
}
