package com.solritor.zigzagcrossing.scene3D;

/**
 * Removes its actor once, like Ex3D_RemoveActorAndFree without returning the actor to its pool.
 */
public class Ex3D_RemoveActorAction extends Ex3D_OnceAction
{
	@Override
	public void act()
	{
		mEx3d_Actor.remove();
	}
}
