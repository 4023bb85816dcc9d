package com.solritor.common.math;

/**
 * Three whole block coordinates.
 */
public class Vector3i {
    public int x;
    public int y;
    public int z;
}
