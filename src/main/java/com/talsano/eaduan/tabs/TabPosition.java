package com.talsano.eaduan.tabs;

/**
 * Picks which of TabBar's two layouts createView builds.
 */
public enum TabPosition {

	/** Positions the tabs at the top of the container */
	TOP,

	/** Positions the tabs at the bottom of the container */
	BOTTOM

}
