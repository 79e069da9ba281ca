/*
 * Holds the look and target of one tab, and builds its Button on the first getView call, then
 * caches it. Setters only change fields, so calls made after the button is built do not alter it.
 * The selected icon, background and text colour are used only when the tab is selected and a
 * non-zero selected icon is set. The click and touch listeners receive this object and read its
 * package-private fields directly: intent, dialog, button, activity, tag and clickGuard.
 */
package com.talsano.eaduan.tabs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;

import com.talsano.eaduan.R;

public class TabItem {
	private int iconResource;
	private int selectedIconResource = 0;

	public int minHeight = -1;

	final String tag;
	Intent intent;
	Dialog dialog;
	private GradientDrawable background;
	private GradientDrawable selectedBackground;

	private String label;
	private float textSize = 12;
	private int textColor;

	private int selectedTextColor;

	private boolean selected;

	private View view;
	Button button;
	final Activity activity;
	/**
	 * -1 is the only value at which TabItemClickListener starts the intent.
	 */
	int clickGuard = -1;

	public TabItem(Activity activity, String tag) {
		if (activity == null)
			throw new IllegalStateException("Context can't be null");
		this.tag = tag;
		this.activity = activity;
	}

	@SuppressLint("InflateParams")
	private void buildButton() {

		button = (Button) activity.getLayoutInflater().inflate(
				R.layout.buttoncolor, null);

		int icon_resource = iconResource;
		GradientDrawable background = this.background;
		int text_color = this.textColor;

		// The three selected values switch together. A selected item whose selectedIconResource is
		// 0 keeps the normal icon, background and colour.
		if (selected && selectedIconResource != 0) {
			icon_resource = selectedIconResource;
			background = selectedBackground;
			text_color = selectedTextColor;
		}
		// The icon goes in the top slot, so it sits above the label.
		button.setCompoundDrawablesWithIntrinsicBounds(0, icon_resource, 0, 0);
		button.setText(label);
		button.setTextColor(text_color);
		button.setTextSize(textSize);
		button.setBackgroundDrawable(background);
		button.setMinimumHeight(minHeight);
		button.setPadding(0, 15, 0, 0);

		// The listeners hold this TabItem and touch the button field, so button must be assigned
		// before they are attached.
		attachListeners();

		view = button;

	}

	@SuppressLint("ClickableViewAccessibility")
	private void attachListeners() {
		button.setOnClickListener(new TabItemClickListener(this));
		button.setOnTouchListener(new TabItemTouchListener(this));
	}

	public View getView() {
		if (view == null)
			buildButton();
		return view;
	}

	public void setIconResource(int icon_resource) {
		this.iconResource = icon_resource;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public void setBackground(GradientDrawable background) {
		this.background = background;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setSelectedIconResource(int selected_icon_resource) {
		this.selectedIconResource = selected_icon_resource;
	}

	public void setSelectedBackground(GradientDrawable selectedBackground) {
		this.selectedBackground = selectedBackground;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setSelectedTextColor(int selectedTextColor) {
		this.selectedTextColor = selectedTextColor;
	}

}
