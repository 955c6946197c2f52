/*
 * Screens passed to Main.switchScreen; the listeners here use MAIN, HANDODDS and MENU.
 */
package com.bellatro.texasmatefree;

public enum Screen {
	MAIN,
	HANDODDS,
	SETTINGS,
	MENU
}
