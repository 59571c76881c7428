/*
 * Starts discovery and hides the scan button, so the scan can't be started again from it.
 */
package app.bluetooth;

import android.view.View;

class ScanClickListener implements View.OnClickListener {
	final DeviceListActivity activity;
	ScanClickListener(DeviceListActivity act){
		activity = act;
	}
	@Override
	public void onClick(View view) {
		activity.doDiscovery();
		view.setVisibility(View.GONE);
	}

}
