/*
 * Holds one public gravity constant of 2000 for graphics code.
 */
package com.solritor.graphics;

public class Physics {
	public final static float gravity = 2000f;
}
