package color.support.v7.app;

/**
 * What a navigation drawer toggle needs from the window it sits in.
 */
public final class DrawerToggle {
    /**
     * Holder for the nested interface only; never instantiated.
     */
    private DrawerToggle() {
    }

    public interface ToggleDelegate {
        /**
         * Sets the home button's description from a string resource.
         */
        void setActionBarDescription(int contentDescRes);
    }
}
