/*
 * Builds the app's bottom tab bar of five tabs, each of which opens its own activity through an
 * Intent. createTabBar creates two gradients and hands the same two objects to every tab. The
 * plain transparent one is the normal background, and the one running top to bottom from
 * transparent to a colour is the selected background. Every tab receives the same selectedTag as
 * its tag, so tags do not tell the tabs apart. The highlighted tab is chosen later by the index
 * passed to TabBar.createView, and that index follows the order of the addItem calls, not the
 * order the items are built.
 */
package com.talsano.eaduan.tabs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;

import com.talsano.eaduan.InfoActivity;
import com.talsano.eaduan.MenuActivity;
import com.talsano.eaduan.NotiActivity;
import com.talsano.eaduan.ProfilActivity;
import com.talsano.eaduan.R;
import com.talsano.eaduan.SemakActivity;

public class MainTabs extends TabBuilder {

	private TabBar tabBar;

	private TabItem homeTab;
	private TabItem semakTab;
	private TabItem notifTab;
	private TabItem infoTab;
	private TabItem profilTab;

	private GradientDrawable selectedGradient;
	private GradientDrawable normalGradient;

	public MainTabs(Activity activity) {
		super(activity);
	}

	@Override
	public TabBar createTabBar(String selectedTag) {
		// The bar is stored in a field and also returned, so the same instance stays reachable
		// from this builder.
		tabBar = new TabBar(activity);
		tabBar.setPosition(TabPosition.BOTTOM);
		tabBar.setRowBackgroundResource(R.drawable.tab_background_gradient);

		// Gradient
		selectedGradient = new GradientDrawable(Orientation.TOP_BOTTOM,
				new int[] { Color.TRANSPARENT, 0x900000FF });
		// One object of each gradient is passed to all five tabs below, so changing either one
		// affects every tab using it.
		selectedGradient.setCornerRadius(0f);
		selectedGradient.setDither(true);

		normalGradient = new GradientDrawable(Orientation.TOP_BOTTOM,
				new int[] { Color.TRANSPARENT, Color.TRANSPARENT });
		normalGradient.setCornerRadius(0f);
		normalGradient.setDither(true);

		// Nak ke laman utama
		homeTab = new TabItem(activity, selectedTag);
		// Normal and selected icons are the same resource, so selection shows only through the
		// text colour and background. The resource is non-zero, so TabItem does apply the selected
		// look.
		homeTab.setIconResource(R.drawable.icohome);
		homeTab.setSelectedIconResource(R.drawable.icohome);
		homeTab.setLabel("Menu");
		homeTab.setTextColor(Color.WHITE);
		homeTab.setSelectedTextColor(Color.BLACK);
		homeTab.setBackground(normalGradient);
		homeTab.setSelectedBackground(selectedGradient);
		// A click starts this activity with no transition and finishes the current one.
		homeTab.setIntent(new Intent(activity, MenuActivity.class));

		// Nak ke laman profil
		profilTab = new TabItem(activity, selectedTag);
		profilTab.setIconResource(R.drawable.icoprofil);
		profilTab.setSelectedIconResource(R.drawable.icoprofil);
		profilTab.setLabel("Profil");
		profilTab.setTextColor(Color.WHITE);
		profilTab.setSelectedTextColor(Color.BLACK);
		profilTab.setBackground(normalGradient);
		profilTab.setSelectedBackground(selectedGradient);
		profilTab.setIntent(new Intent(activity, ProfilActivity.class));

		// Nak ke laman Semak
		semakTab = new TabItem(activity, selectedTag);
		semakTab.setIconResource(R.drawable.icosemak);
		semakTab.setSelectedIconResource(R.drawable.icosemak);
		semakTab.setLabel("Semak");
		semakTab.setTextColor(Color.WHITE);
		semakTab.setSelectedTextColor(Color.BLACK);
		semakTab.setBackground(normalGradient);
		semakTab.setSelectedBackground(selectedGradient);
		semakTab.setIntent(new Intent(activity, SemakActivity.class));

		// Nak ke laman notifikasi
		notifTab = new TabItem(activity, selectedTag);
		notifTab.setIconResource(R.drawable.iconotifikasi);
		notifTab.setSelectedIconResource(R.drawable.iconotifikasi);
		notifTab.setLabel("Notifikasi");
		notifTab.setTextColor(Color.WHITE);
		notifTab.setSelectedTextColor(Color.BLACK);
		notifTab.setBackground(normalGradient);
		notifTab.setSelectedBackground(selectedGradient);
		notifTab.setIntent(new Intent(activity, NotiActivity.class));

		// Nak ke laman maklumat
		infoTab = new TabItem(activity, selectedTag);
		infoTab.setIconResource(R.drawable.icoinfo);
		infoTab.setSelectedIconResource(R.drawable.icoinfo);
		infoTab.setLabel("Info");
		infoTab.setTextColor(Color.WHITE);
		infoTab.setSelectedTextColor(Color.BLACK);
		infoTab.setBackground(normalGradient);
		infoTab.setSelectedBackground(selectedGradient);
		infoTab.setIntent(new Intent(activity, InfoActivity.class));

		// The addItem order sets each tab's index: Menu 0, Profil 1, Semak 2, Notifikasi 3, Info
		// 4. For example, passing 2 to createView highlights Semak.
		tabBar.addItem(homeTab);
		tabBar.addItem(profilTab);
		tabBar.addItem(semakTab);
		tabBar.addItem(notifTab);
		tabBar.addItem(infoTab);

		return tabBar;
	}
}
