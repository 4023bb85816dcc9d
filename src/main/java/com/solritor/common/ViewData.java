/*
 * Holds fixed width and height pairs for the main, setting and back buttons, shared by the views.
 */
package com.solritor.common;

public class ViewData {
	
	public static final float MainViewButtonWidth = 198;
	public static final float MainViewButtonHeight = 64;
	
	public static final float SettingViewButtonWidth = 104;
	public static final float SettingViewButtonHeight = 54;
	
	public static final float BackViewButtonWidth = 160;
	public static final float BackViewButtonHeight = 53;

}
