/*
 * Runs a tab's action on click. It either starts the tab's intent with no transition animation and
 * finishes the current activity, or shows its dialog. A toast is shown when neither or both are
 * set. The intent launches only while clickGuard is -1.
 */
package com.talsano.eaduan.tabs;

import android.view.View;
import android.widget.Toast;

class TabItemClickListener implements View.OnClickListener {

	final TabItem tab;

	TabItemClickListener(TabItem tabItem) {
		this.tab = tabItem;
	}

	@Override
	public void onClick(View v) {
		if (tab.intent == null && tab.dialog == null) {
			Toast.makeText(tab.activity,
					"Intent or Dialog not set for '" + tab.tag + "'",
					Toast.LENGTH_SHORT).show();
		} else if (tab.intent != null && tab.dialog != null) {
			Toast.makeText(
					tab.activity,
					" Only ONE can be set Intent or Dialog for '" + tab.tag
							+ "'", Toast.LENGTH_SHORT).show();
		} else if (tab.intent != null) {
			if (tab.clickGuard == -1) {
				tab.activity.startActivity(tab.intent);
				tab.activity.overridePendingTransition(0, 0);
				tab.activity.finish();
			}
		} else if (tab.dialog != null) {
			tab.dialog.show();
		}
	}
}
