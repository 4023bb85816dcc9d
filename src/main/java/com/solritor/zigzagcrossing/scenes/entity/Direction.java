/*
 * Facing values for a hero; Hero.validateDirection maps six of them to rotation angles.
 */
package com.solritor.zigzagcrossing.scenes.entity;

public enum Direction {
	Right,
	RightDown,
	Left,
	LeftRight,
	Up,
	UpLeft,
	Down,
	DownUp
}
