/*
 * Body tied to a grid cell (block X and Z) that is given the hero, world and explosion effect
 * through receive. It checks whether the hero stands on its cell, can start the hero explosion at
 * its position, and can hide the hero after a delay. Subclasses in this package read mHero and
 * mWorld directly in their act. reset clears those three links but keeps the cell and direction.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.solritor.common.math.Vector2i;
import com.solritor.zigzagcrossing.effect.HeroExplosion;
import com.solritor.zigzagcrossing.scene3D.Ex3D_ActionFactory;
import com.solritor.zigzagcrossing.scenes.entity.AbstractWorld;
import com.solritor.zigzagcrossing.scenes.entity.Body;
import com.solritor.zigzagcrossing.scenes.entity.Direction;
import com.solritor.zigzagcrossing.scenes.entity.Hero;

public class PositionalBody extends Body implements Pool.Poolable
{
	private Direction mDirection;
	private int mBlockX;
	private int mBlockZ;
	private Runnable mRunVisible;

	Hero mHero;
	HeroExplosion mHeroExplosion;
	AbstractWorld mWorld;

	public PositionalBody(Model model)
	{
		super(model);
	}

	/**
	 * Must run before the explosion or hide helpers, which use these fields without null checks.
	 */
	public void receive(Hero hero, AbstractWorld world, HeroExplosion explosion)
	{
		mHero = hero;
		mWorld = world;
		mHeroExplosion = explosion;
	}

	/**
	 * With no hero received this is false, so subclass triggers stay off.
	 */
	public boolean isSamePosition()
	{
		if (mHero != null)
		{
			final int blockX = mHero.getBlockX();
			final int blockZ = mHero.getBlockZ();
			// 判断位置
			return (mBlockX == blockX&&mBlockZ == blockZ);
		}
		return false;
	}

	public void setDirection(Direction direction)
	{
		this.mDirection = direction;
	}

	public Direction getDirection()
	{
		return mDirection;
	}

	public void setBlockX(int blockX)
	{
		mBlockX = blockX;
	}

	public void setBlockZ(int blockZ)
	{
		mBlockZ = blockZ;
	}

	public void setBlockPos(int x, int z)
	{
		mBlockX = x;
		mBlockZ = z;
	}

	/**
	 * The vector's y component maps to block Z.
	 */
	public void setBlockPos(Vector2i blockPos)
	{
		mBlockX = blockPos.x;
		mBlockZ = blockPos.y;
	}

	public int getBlockX()
	{
		return mBlockX;
	}

	public int getBlockZ()
	{
		return mBlockZ;
	}

	/**
	 * 播放英雄的爆炸
	 */
	public void playHeroExplosion()
	{
		Vector3 position = getPosition();
		final float x = position.x;
		// Height is fixed at 0, so the explosion starts at ground level whatever the body's own y.
		final float y = .0f;
		final float z = position.z;
		mHeroExplosion.begin(mHero.getRole(), x, y, z);
	}

	/**
	 * 设置执行完动画后，隐藏由于动画显示的一些角色
	 */
	public void setHeroInvisible(float delay)
	{
		// The runnable is built once and reused. Each call still queues another delayed action, so
		// repeated calls hide the hero again after each delay.
		if (mRunVisible == null)
		{
			mRunVisible = new Runnable()
			{

				@Override
				public void run()
				{
					mHero.setVisible(false);
				}
			};
		}
		addAction(Ex3D_ActionFactory.sequence(Ex3D_ActionFactory.delay(delay), Ex3D_ActionFactory.runnable(mRunVisible)));
	}

	@Override
	public void reset()
	{
		mHero = null;
		mWorld = null;
		mHeroExplosion = null;
	}
}
