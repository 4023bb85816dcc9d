package com.solritor.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class UIUtils {
	/**
	 *	将演员居中显示
	 *	@param child 演员
	 *	@param parent 父演员
	 */
	public static void setMiddleX(Actor child, Actor parent){
		// Offset from the parent's left edge: a parent 100 wide and a child 40 wide give x = 30.
		// It is negative when the child is wider.
		child.setX((parent.getWidth() - child.getWidth())  / 2);	
	}
	
	/**
	 *	将演员居中显示
	 *	@param child 演员
	 *	@param parent 父演员
	 */
	public static void setMiddleY(Actor child, Actor parent){
		child.setY((parent.getHeight() - child.getHeight())  / 2);	
	}
	
	/**
	 *	将演员居中显示
	 *	@param child 演员
	 *	@param parent 父演员
	 */
	public static void setMiddle(Actor child, Actor parent){
		setMiddleX(child, parent);
		setMiddleY(child, parent);
	}
	
	/**
	 *	得到将演员居中显示后 X 轴的坐标
	 *	@param child 演员
	 *	@param parent 父演员
	 */
	public static float getMiddleX(Actor child, Actor parent){
		// Same value setMiddleX applies, returned without moving the child.
		return (parent.getWidth() - child.getWidth())  / 2.0f;	
	}
}
