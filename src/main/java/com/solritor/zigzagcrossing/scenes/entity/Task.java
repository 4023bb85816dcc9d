/*
 * Enumerates eleven task kinds covering turns, forward moves, jumps and drops.
 */
package com.solritor.zigzagcrossing.scenes.entity;

public enum Task {
	turnLeft, turnRight,turnUp,turnDown, moveForward,  jump, drop, 
	turnDownUp,turnRightDown,turnLeftDirect,turnRightDirect;
}
