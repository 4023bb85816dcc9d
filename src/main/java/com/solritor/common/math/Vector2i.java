package com.solritor.common.math;

/**
 * A pair of whole block coordinates.
 */
public class Vector2i {
    public int x;
    public int y;
}
