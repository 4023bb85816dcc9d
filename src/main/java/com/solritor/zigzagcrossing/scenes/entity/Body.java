/*
 * A 3D actor tagged with a BodyType and optionally owned by a BodyGroup; when a group is set,
 * removal goes through that group. The nested Animation records each node's rotation and
 * translation when it is built. playAnimation starts a clip through an AnimationController and act
 * advances it. recover puts the recorded pose back and stops the clip, so the next playAnimation
 * can start.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.solritor.zigzagcrossing.scene3D.Ex3D_Actor;

public class Body extends Ex3D_Actor {
	static public enum BodyType {
		Hero,
		Block,
		SandBox,
		SandBoxLid,
		TrapBlock,
		Spine,
		Gold,
		Diamond,
		DropBlock,
		Shield,
		SpineFence,
		
		// Particle
		HeroExplostionParticle,
		CommonBox,
		
		Cage,
		Magic,
		Elves,
		
		Forest,
		ForestTree,
		ForestChainSaw,
		ForestChainSawOrbital,
		ForestTrap,
		ForestBog,
		
		Dungeon,
		DungeonFireStation,
		DungeonPoison,
		DungeonAntiDote,
		DungeonTrap,
		
		Desert,
		DesertPyramid,
		DesertDesertWater,
		DesertCactus,

		SnowRoad,
		SnowTree,
		SnowIce,
		SnowWater,
		SnowBaffle_Start,
		SnowBaffle_End,
		SnowFloating,
		
		LavaRoad,
		LavaMagma,
		LavaWater,
		LavaWaterHorizontalUnit,
		LavaWaterVerticalUnit,
		LavaBaffle_Start,
		LavaBaffle_End,
		LavaFloating,
		
		DoorSide,
		Door,
		
		ZigzagRoadBefore,
		ZigzagRoadAfter,
		
		SnowFlake,
	}
	
	private BodyType mBodyType;
	/**
	 * Owning group; when set, remove() delegates to it instead of Ex3D_Actor's own removal.
	 */
	private BodyGroup mParent;
	
	public BodyType getType() {
		return mBodyType;
	}
	
	public void setBodyType(BodyType type) {
		this.mBodyType = type;
	}
	
	public void setParent(BodyGroup group) {
		mParent = group;
	}
	
	public boolean remove() {
		if (mParent != null) {
			return mParent.remove(this);
		}
		
		return super.remove();
	}
	
	public Body(Model model) {
		super(model);
	}

	public Body(Model model, String... rootNodeIds) {
		super(model, rootNodeIds);
	}
	
	static public class Animation {
		private Body mBody;
		private Array<Quaternion> mNodeRotation;
		private Array<Vector3> mNodeTranslation;
		/**
		 * Set by playAnimation and cleared only by recover(), so a second play call before recover
		 * is ignored.
		 */
		private boolean mPlay;
		private AnimationController mAnimationController;
		
		public Animation(final Body body) {
			mNodeRotation = new Array<Quaternion>();
			mNodeTranslation = new Array<Vector3>();
			mPlay = false;
			mBody = body;
			Node node;
			Array<Node> nodes = mBody.nodes;
			
			// Copies the values rather than the references, so later animation of the nodes leaves
			// the snapshot intact. Only the nodes in this array are recorded, not their children.
			for (int i = 0; i != nodes.size; ++i) {
				node = nodes.get(i);
				mNodeRotation.add(new Quaternion(node.rotation));
				mNodeTranslation.add(new Vector3(node.translation));
			}

			mAnimationController = new AnimationController(body);
		}
		
		public void recover() {
			mPlay = false;
			Node node;
			Array<Node> nodes = mBody.nodes;
			
			// Index i must still match the node recorded at construction, so the node list must
			// not change in between.
			for (int i = 0; i != nodes.size; ++i) {
				node = nodes.get(i);
				node.rotation.set(mNodeRotation.get(i));
				node.translation.set(mNodeTranslation.get(i));
				// With isAnimated false, calculateTransforms rebuilds the node's local transform
				// from the restored rotation and translation.
				node.isAnimated = false;
			}

			mBody.calculateTransforms();
			// Dropping the current clip keeps update() from applying it again on the next act.
			mAnimationController.current = null;
		}

		public void act(final float delta) {
			mAnimationController.update(delta);
		}
		
		/**
		 * The clip always starts with no blend time, because 0 is passed as the transition.
		 */
		public void playAnimation(final String animId, final int loopCount, final float speed, final AnimationController.AnimationListener listener, final float transitionTime) {
			if (!mPlay) {
				mPlay = true;
				mAnimationController.animate(animId, loopCount, speed, listener, 0);
			}
		}
	}
}
