/*
 * Runs child actions one after another, using the child list inherited from the parallel action.
 * Each act call drives only the child at index and moves on once that child reports done. The
 * sequence reports done after the last child completes, or at once if it has no children. restart
 * rewinds index to 0.
 */
package com.solritor.zigzagcrossing.scene3D;

import com.badlogic.gdx.utils.Pool;

public class Ex3D_SequenceAction extends Ex3D_ParallelAction
{
	private int	index;

	public Ex3D_SequenceAction()
	{
	}

	/**
	 * Make a SequenceAction which can has many childAction
	 * 
	 * @param action1
	 *        this childAction will be first run
	 */
	public Ex3D_SequenceAction(Ex3D_Action action1)
	{
		super();
		addAction(action1);
	}

	/**
	 * @see #Ex3D_SequenceAction(Ex3D_Action)
	 */
	public Ex3D_SequenceAction(Ex3D_Action action1, Ex3D_Action action2)
	{
		super();
		addAction(action1);
		addAction(action2);
	}

	/**
	 * @see #Ex3D_SequenceAction(Ex3D_Action)
	 */
	public Ex3D_SequenceAction(Ex3D_Action action1, Ex3D_Action action2, Ex3D_Action action3)
	{
		super();
		addAction(action1);
		addAction(action2);
		addAction(action3);
	}

	/**
	 * @see #Ex3D_SequenceAction(Ex3D_Action)
	 */
	public Ex3D_SequenceAction(Ex3D_Action action1, Ex3D_Action action2, Ex3D_Action action3,
		Ex3D_Action action4)
	{
		super();
		addAction(action1);
		addAction(action2);
		addAction(action3);
		addAction(action4);
	}

	/**
	 * @see #Ex3D_SequenceAction(Ex3D_Action)
	 */
	public Ex3D_SequenceAction(Ex3D_Action action1, Ex3D_Action action2, Ex3D_Action action3,
		Ex3D_Action action4, Ex3D_Action action5)
	{
		super();
		addAction(action1);
		addAction(action2);
		addAction(action3);
		addAction(action4);
		addAction(action5);
	}

	@Override
	public boolean act(float delta)
	{
		if (index >= actions.size)
			return true;

		// The sequence's pool is detached while a child acts and restored in finally, so it comes
		// back on every return path, including exceptions.
		Pool pool = getPool();
		setPool(null);

		try
		{
			if (!actions.get(index).act(delta))
				return false;
			// If the actor is null once the child finishes, the sequence ends without advancing
			// index.
			if (mEx3d_Actor == null)
				return true;
			index++;
			// With three children, finishing the child at index 2 makes index 3, which equals
			// size, so the sequence reports done.
			if (index < actions.size)
				return false;
			return true;// This will reached when index reach size at first time
		} finally
		{
			setPool(pool);
		}
	}

	public void restart()
	{
		super.restart();
		index = 0;
	}
}
