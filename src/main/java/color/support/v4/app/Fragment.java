package color.support.v4.app;

/**
 * A fragment of the support library, hosted by the activity's fragment manager.
 */
public class Fragment extends android.app.Fragment {
}
