package com.solrovan.christiabhajan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network. It is built before the activity has a
 * context, so the constructor only keeps the context.
 */
public class ConnectonDetector {
	Context context;

	public ConnectonDetector(Context context) {
		this.context = context;
	}

	public boolean isConnectedToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, so null counts as offline.
		return info != null && info.isConnected();
	}
}
