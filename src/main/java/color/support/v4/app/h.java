package color.support.v4.app;

import android.app.FragmentTransaction;

/**
 * A fragment transaction: a(int, Fragment) adds a fragment to a container, a() commits.
 */
public class h {
    private final FragmentTransaction transaction;

    h(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public h a(int containerViewId, Fragment fragment) {
        this.transaction.add(containerViewId, fragment);
        return this;
    }

    public int a() {
        return this.transaction.commit();
    }
}
