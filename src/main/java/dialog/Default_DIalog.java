package dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * An information dialog with a title, a message and an OK button that closes it.
 */
public class Default_DIalog {

	/**
	 * titleId is a string resource id. The null listener means OK only dismisses the dialog.
	 */
	public static void showDefaultDialog(Context context, int titleId, String message) {
		new AlertDialog.Builder(context).setTitle(titleId).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
