/*
 * Holds an asset path prefix and the base names of three assets.
 */
package com.solritor.common;

public class SourceStrings {
	
	public final static String data = "behindscenes/data/";
	
	public final static String alpaca = "alpaca";
	public final static String turtle = "turtle";
	public final static String drop = "drop";


}
