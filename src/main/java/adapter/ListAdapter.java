package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows song titles as numbered rows, "N. title", where N is the song's number from the parallel
 * id list.
 */
public class ListAdapter extends ArrayAdapter<String> {
	int textViewResourceId;
	/**
	 * Parallel to the titles: row N shows ids.get(N), so this list must be at least as long as the
	 * titles, or getView throws IndexOutOfBoundsException.
	 */
	ArrayList<String> ids;

	public ListAdapter(Context context, int resource, int textViewResourceId,
			ArrayList<String> titles, ArrayList<String> ids) {
		super(context, resource, textViewResourceId, titles);
		this.textViewResourceId = textViewResourceId;
		this.ids = ids;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		TextView title = (TextView) row.findViewById(textViewResourceId);
		// For example, id "4" and title "Evening Thanks to Yeshu" give the row "4. Evening Thanks
		// to Yeshu".
		title.setText(ids.get(position) + ". " + getItem(position));
		return row;
	}
}
