// Stand-in for the old Android support library's LinearLayoutManager: the RecyclerView stand-in
// always lays its rows out vertically, so the orientation changes nothing.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
    }
}
