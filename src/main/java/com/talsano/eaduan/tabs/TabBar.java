/*
 * Lays out a content view and a row of TabItem buttons inside a TableLayout, with the tabs above
 * or below the content depending on position. Callers set the position, row background and
 * content, add items, then call createView with the selected index. Each build marks the item at
 * that index selected before asking it for its view. An index outside 0 to size minus 1 highlights
 * no tab.
 */
package com.talsano.eaduan.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;
import java.util.List;

public class TabBar {

	private final List<TabItem> items = new ArrayList<TabItem>();

	private TabPosition position;

	private View content;

	private int rowBackgroundResource;

	private int itemMinHeight;

	private int selectedIndex = 0;

	private final Context context;

	public TabBar(Context context) {
		this.context = context;
	}

	public void setContent(View content) {
		this.content = content;
	}

	public void addItem(TabItem tabItem) {
		// The item keeps the height held here at the moment it is added, replacing its own default
		// of -1.
		tabItem.minHeight = itemMinHeight;
		items.add(tabItem);
	}

	public View createView(int selectedIndex) {
		View result = null;
		this.selectedIndex = selectedIndex;
		// Switching on a null position throws NullPointerException, so setPosition must be called
		// before createView.
		switch (position) {
		case TOP:
			result = buildTopLayout();
			break;
		case BOTTOM:
			result = buildBottomLayout();
			break;
		}
		return result;
	}

	public void setPosition(TabPosition position) {
		this.position = position;
	}

	public View buildTopLayout() {
		int numOfItems = items.size();

		FrameLayout.LayoutParams tableLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		TableLayout tableLayout = new TableLayout(context);
		tableLayout.setLayoutParams(tableLayoutParams);

		TableRow containerRow = new TableRow(context);
		TableRow.LayoutParams rowParam = new TableRow.LayoutParams();
		// Spanning all tab columns lets the single content cell stretch across the table instead
		// of sitting in its first column.
		rowParam.span = numOfItems;
		rowParam.width = LayoutParams.MATCH_PARENT;
		rowParam.height = LayoutParams.WRAP_CONTENT;
		rowParam.weight = 1.0F;

		LayoutParams viewLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ScrollView scrollView = new ScrollView(context);
		scrollView.setLayoutParams(viewLayoutParams);
		// ScrollView takes exactly one child, so the content is wrapped whole. Android's addView
		// throws if the content already has a parent.
		scrollView.addView(content, viewLayoutParams);
		containerRow.addView(scrollView, rowParam);

		TableRow tabRow = new TableRow(context);
		tabRow.setBackgroundResource(rowBackgroundResource);

		for (int i = 0; i < numOfItems; i++) {
			TabItem item = items.get(i);
			// Selection must be set before getView, because TabItem reads it only when its button
			// is first built.
			if (i == selectedIndex) {
				item.setSelected(true);
			}
			View tabView = item.getView();
			TableRow.LayoutParams layoutParams = new TableRow.LayoutParams();
			layoutParams.weight = 1.0F;
			tabRow.addView(tabView, layoutParams);
		}

		TableLayout.LayoutParams contentParam = new TableLayout.LayoutParams();
		contentParam.height = LayoutParams.WRAP_CONTENT;
		contentParam.weight = 1.0F;

		// Adding the tab row first is what puts the tabs above the content.
		tableLayout.addView(tabRow);
		tableLayout.addView(containerRow, contentParam);
		return tableLayout;
	}

	public View buildBottomLayout() {
		int numOfItems = items.size();

		FrameLayout.LayoutParams tableLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		TableLayout tableLayout = new TableLayout(context);
		tableLayout.setLayoutParams(tableLayoutParams);

		TableRow containerRow = new TableRow(context);
		TableLayout.LayoutParams rowParam = new TableLayout.LayoutParams();
		rowParam.width = LayoutParams.MATCH_PARENT;
		rowParam.height = LayoutParams.MATCH_PARENT;
		// Weight 1 lets the content row take the space left after the wrap-content tab row,
		// pushing the tabs to the bottom edge.
		rowParam.weight = 1.0F;
		TableRow.LayoutParams viewParam = new TableRow.LayoutParams();
		viewParam.span = numOfItems;
		viewParam.width = LayoutParams.MATCH_PARENT;
		viewParam.height = LayoutParams.MATCH_PARENT;
		viewParam.weight = 1.0F;
		containerRow.addView(content, viewParam);

		TableRow tabRow = new TableRow(context);
		tabRow.setBackgroundResource(rowBackgroundResource);
		TableLayout.LayoutParams tabParam = new TableLayout.LayoutParams();
		tabParam.width = LayoutParams.MATCH_PARENT;
		tabParam.height = LayoutParams.WRAP_CONTENT;

		for (int i = 0; i < numOfItems; i++) {
			TabItem item = items.get(i);
			if (i == selectedIndex) {
				item.setSelected(true);
			}
			View tabView = item.getView();
			TableRow.LayoutParams layoutParams = new TableRow.LayoutParams();
			layoutParams.weight = 1.0F;
			tabRow.addView(tabView, layoutParams);
		}

		tableLayout.addView(containerRow, rowParam);
		// Added after the content row, so the tabs sit below it.
		tableLayout.addView(tabRow, tabParam);
		return tableLayout;
	}

	public void setContentResource(int contentResId) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the view gets its layout params only when a build method
		// adds it to a row.
		View view = inflater.inflate(contentResId, null);
		setContent(view);
	}

	public void setRowBackgroundResource(int rowBackgroundResource) {
		this.rowBackgroundResource = rowBackgroundResource;
	}

}
