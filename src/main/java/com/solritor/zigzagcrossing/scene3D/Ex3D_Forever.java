/*
 * An empty class with no members, holding no state or behavior.
 */
package com.solritor.zigzagcrossing.scene3D;

public class Ex3D_Forever
{
}
