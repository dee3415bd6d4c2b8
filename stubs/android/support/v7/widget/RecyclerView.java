// Stand-in for the old Android support library's RecyclerView, built on the framework ListView:
// it shows one row per adapter item through the adapter's view holders, redraws on
// notifyDataSetChanged and hands touches to its item-touch listeners as RecyclerView does.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts a RecyclerView.Adapter to ListView rows, reusing each row's holder through the view tag.
 */
public class RecyclerView extends ListView {
    private final List<OnItemTouchListener> itemTouchListeners = new ArrayList<>();

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rows are always laid out vertically, as ListView does. */
    public void setLayoutManager(LayoutManager layout) {
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(final Adapter adapter) {
        BaseAdapter rows = new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            @SuppressWarnings("unchecked")
            public View getView(int position, View convertView, ViewGroup parent) {
                // Always asks for view type 0, whereas the library RecyclerView passes the
                // adapter's getItemViewType for the position.
                ViewHolder holder = convertView == null
                        ? adapter.onCreateViewHolder(parent, 0) : (ViewHolder) convertView.getTag();
                holder.itemView.setTag(holder);
                adapter.onBindViewHolder(holder, position);
                return holder.itemView;
            }
        };
        adapter.rows = rows;
        super.setAdapter(rows);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        itemTouchListeners.add(listener);
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    public int getChildPosition(View child) {
        return getPositionForView(child);
    }

    private boolean offerToItemTouchListeners(MotionEvent e) {
        for (OnItemTouchListener listener : itemTouchListeners) {
            if (listener.onInterceptTouchEvent(this, e)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Unlike the library RecyclerView, a listener that intercepts never gets onTouchEvent or
        // onRequestDisallowInterceptTouchEvent here; later events are offered to its
        // onInterceptTouchEvent again from onTouchEvent.
        return offerToItemTouchListeners(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The down event already went through onInterceptTouchEvent.
        boolean taken = e.getActionMasked() != MotionEvent.ACTION_DOWN && offerToItemTouchListeners(e);
        return super.onTouchEvent(e) || taken;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        BaseAdapter rows;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (rows != null) {
                rows.notifyDataSetChanged();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
