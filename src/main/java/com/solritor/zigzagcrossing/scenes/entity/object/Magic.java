/*
 * Block that holds a caged elf and frees it once, when the hero stands still on its cell while the
 * world is playing. On that frame it plays a sound, adds one elf to the world and opens the cage.
 * It then hides the scene elf and swaps in a pooled UI-layer copy, which turns, dances, flies
 * toward the camera while shrinking, and is removed and freed. receive, setCage, setPrincess and
 * setCamera must all be called before act can fire. Three helper objects are built lazily, kept
 * across triggers and re-pointed at the new UI elf each time.
 */
package com.solritor.zigzagcrossing.scenes.entity.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.solritor.utils.PreferenceHelper;
import com.solritor.zigzagcrossing.app.ZigzagCrossingGame;
import com.solritor.zigzagcrossing.assetsmanagement.AudioManagement;
import com.solritor.zigzagcrossing.scene3D.Ex3D_ActionFactory;
import com.solritor.zigzagcrossing.scenes.entity.AbstractWorld;
import com.solritor.zigzagcrossing.scenes.entity.SmoothingCamera;

public class Magic extends PositionalBody
{

	public static final float EveryTime = 300f;

	private Cage mCage;
	private Elves mElves;
	private SmoothingCamera mSmoothingCamera;

	private PlayElvesDanceAnimation mPlayElvesDanceAnimation;
	private PlayElveDanceListener mPlayElvesDanceListener;
	private RecoverRunnable mRecoverRunnable;

	public Magic(Model model)
	{
		super(model);
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);

		// Fires once per cage: setOpened(true) below makes later frames fail the cage check, and
		// a magic with no cage never fires. The hero must be on this block, static, and the world
		// must be playing.
		if ((mCage != null&&!mCage.isOpened())&&mHero != null&&mWorld != null&&isSamePosition()&&mHero.isStatic()&&mWorld.isPlaying())
		{
			// 播放获得公主音效
			AudioManagement.playSoundGetItem();
			mWorld.addElves(1);
			// 保存公主" 计时时间" 及初始化时间
			ZigzagCrossingGame.getInstance().setGameElveTime(PreferenceHelper.saveGameElveTime());

			// The helpers are created on the first trigger only and reused after that. A later
			// cage given through setCage just overwrites their actor and world fields below.
			if (mPlayElvesDanceListener == null)
			{
				mPlayElvesDanceListener = new PlayElveDanceListener();
			}

			if (mRecoverRunnable == null)
			{
				mRecoverRunnable = new RecoverRunnable();
			}

			if (mPlayElvesDanceAnimation == null)
			{
				mPlayElvesDanceAnimation = new PlayElvesDanceAnimation();
			}

			mCage.playAnimation();
			mCage.setOpened(true);
			// setCamera must have been called, since mSmoothingCamera is read without a null
			// check.
			Vector3 cameraPos = mSmoothingCamera.getPosition();
			Vector3 direction = mSmoothingCamera.getDirection();

			// A distance of -3 turns cameraPos - direction*distance into cameraPos + 3*direction,
			// a point three units ahead along the view. For example, camera (0,5,0) facing
			// (0,0,-1) gives the stop point (0,5,-3) and the fly target (0.1,6.6,-3).
			final float distance = -3f;
			final float destX = cameraPos.x - direction.x*distance + 0.1f;
			final float destY = cameraPos.y - direction.y*distance + 1.6f;
			final float destZ = cameraPos.z - direction.z*distance;

			final float flyTime = .5f;
			final float scale = .1f;

			final float x = cameraPos.x - direction.x*distance;
			final float y = cameraPos.y - direction.y*distance;
			final float z = cameraPos.z - direction.z*distance;

			// The scene elf is hidden, and a pooled copy starts at the same position and rotation,
			// so the swap to the UI layer shows no jump.
			mElves.setVisible(false);

			Elves uiElves = Pools.obtain(Elves.class);
			uiElves.setScaleXYZ(1);
			uiElves.setVisible(true);
			uiElves.setPosition(mElves.getPosition());
			uiElves.setRotateTo(mElves.getRotation());
			mWorld.add3DUIActor(uiElves);
			mWorld.synchronize3DUICamera();

			mPlayElvesDanceAnimation.setActor(uiElves);
			mRecoverRunnable.setActor(uiElves);

			mRecoverRunnable.setWorld(mWorld);

			mPlayElvesDanceListener.setActor(uiElves);

			mPlayElvesDanceListener.setWorld(mWorld);

			mPlayElvesDanceAnimation.setListener(mPlayElvesDanceListener);

			// A pooled Elves may still carry actions from its last use, so they are cleared before
			// the new sequence is queued.
			uiElves.clearActions();
			// Timeline: for 0.3s the elf turns to -45 while moving to the point ahead of the
			// camera. It then starts dancing, waits 2s, flies for 0.5s to the offset target while
			// scaling to 0.1, and is removed. Only after removal is it freed to the pool.
			uiElves.addAction(Ex3D_ActionFactory.sequence(
					Ex3D_ActionFactory.parallel(
							Ex3D_ActionFactory.rotateTo(0.3f, -45f),
							Ex3D_ActionFactory.moveTo(0.3f, x, y, z)
							),
							Ex3D_ActionFactory.runnable(mPlayElvesDanceAnimation)
							,Ex3D_ActionFactory.delay(2,Ex3D_ActionFactory.parallel(
									Ex3D_ActionFactory.moveTo(flyTime, destX, destY, destZ),
									Ex3D_ActionFactory.scaleTo(flyTime, scale, scale, scale)
									))
									, Ex3D_ActionFactory.removeActor()
									, Ex3D_ActionFactory.runnable(mRecoverRunnable)
					));
		}
	}

	public void setCage(Cage cage)
	{
		mCage = cage;
	}

	public void setPrincess(Elves princess)
	{
		this.mElves=princess;
	}

	public void setCamera(SmoothingCamera camera)
	{
		mSmoothingCamera = camera;
	}

	public Cage getCage()
	{
		return mCage;
	}

	/**
	 * Only the cage and elf links are dropped; the camera and the lazy helpers stay for the next
	 * use.
	 */
	@Override
	public void reset()
	{
		super.reset();

		mCage = null;

		mElves = null;

	}

	/**
	 * Last step of the fly-away sequence: it hands the UI elf back to Pools, but only when a world
	 * has been set.
	 */
	public static class RecoverRunnable implements Runnable, Pool.Poolable
	{
		private Elves mActor;
		private AbstractWorld mWorld;

		@Override
		public void run()
		{
			if (mWorld != null)
			{
				Pools.free(mActor);
			}
		}

		public void setActor(Elves actor)
		{
			mActor = actor;
		}

		public void setWorld(AbstractWorld world)
		{
			mWorld = world;
		}

		@Override
		public void reset()
		{
			mActor = null;
			mWorld = null;
		}
	}

	/**
	 * 播放跳舞动作
	 */
	public static class PlayElvesDanceAnimation implements Runnable, Pool.Poolable
	{
		private Elves mActor;
		private AnimationController.AnimationListener mAnimationListener;

		@Override
		public void run()
		{
			// setActor must have been called first; the listener may be null if setListener was
			// not.
			mActor.dance(mAnimationListener);
		}

		public void setActor(Elves actor)
		{
			mActor = actor;
		}

		public void setListener(AnimationController.AnimationListener animationListener)
		{
			mAnimationListener = animationListener;
		}

		@Override
		public void reset()
		{
			mActor = null;
			mAnimationListener = null;
		}
	}

	/**
	 * Returns the dancing UI elf to idle when the dance animation ends, provided a world was set.
	 */
	public static class PlayElveDanceListener implements AnimationController.AnimationListener, Pool.Poolable
	{

		private Elves mActor;
		private AbstractWorld mWorld;

		@Override
		public void onLoop(AnimationController.AnimationDesc animation)
		{
		}

		@Override
		public void onEnd(AnimationController.AnimationDesc animation)
		{
			if (mWorld != null)
			{
				mActor.idle();
			}
		}

		public void setActor(Elves actor)
		{
			mActor = actor;
		}

		public void setWorld(AbstractWorld world)
		{
			mWorld = world;
		}

		@Override
		public void reset()
		{
			mActor = null;
			mWorld = null;
		}
	}
}
