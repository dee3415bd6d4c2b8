package adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows one lyric line per row in the text size saved by the settings screen (TEXTSIZE, 16 when
 * nothing is stored).
 */
public class ListAdapterDetails extends ArrayAdapter<String> {
	int textViewResourceId;
	int textSize;

	public ListAdapterDetails(Context context, int resource, int textViewResourceId,
			ArrayList<String> lines) {
		super(context, resource, textViewResourceId, lines);
		this.textViewResourceId = textViewResourceId;
		// The size is read once, when the adapter is built. A size saved later shows only in
		// adapters built after it.
		textSize = PreferenceManager.getDefaultSharedPreferences(context).getInt("TEXTSIZE", 16);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(textViewResourceId)).setTextSize(textSize);
		return row;
	}
}
