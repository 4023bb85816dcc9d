package com.solritor.zigzagcrossing.scene3D;

/**
 * Shows or hides its actor once.
 */
public class Ex3D_VisibleAction extends Ex3D_OnceAction
{
	private boolean	visible;

	@Override
	public void act()
	{
		mEx3d_Actor.setVisible(visible);
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}
}
