// Stand-in for the old Android support library's Fragment (no registry reached here serves it):
// the framework's own Fragment, which the activity adds with getFragmentManager().
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
