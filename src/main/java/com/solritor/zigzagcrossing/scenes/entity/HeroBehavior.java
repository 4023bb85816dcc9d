/*
 * Runs three timed status effects for one hero: poison, desert thirst and ice freeze, each a flag
 * plus elapsed time advanced in act. Poison after 10 seconds and thirst after 6 end in explode, a
 * recorded death cause and the role's death sound; a freeze simply clears after one second. Desert
 * and poison start and stop countdowns on the PlayUIController passed in, which these methods call
 * without a null check.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import com.badlogic.gdx.math.MathUtils;
import com.solritor.common.Documents;
import com.solritor.zigzagcrossing.assetsmanagement.AudioManagement;
import com.solritor.zigzagcrossing.input.PlayUIController;

public class HeroBehavior {

	private Hero mHero;
	private PlayUIController mPlayUIController;
	
	public final static int DeadStepAfterTakePoison  = 10; //中毒10秒后死亡
	public final static int DeadTimeAfterDrinking    = 6; //沙尘饮水后6秒后死亡
	public final static int IceFrozenTime            = 1; //数第1秒倒计时，结束时解除冻伤状态
	
	private boolean   mPoisoned = false;
	private float     mPoisonTime  = 0;
	private int       mCountDown;
	
	private boolean   mDesert;
	private float     mDesertConsumedTime = 0f;
	private boolean   mIceFrozen;
	private float     mIceFrozenConsumedTime = 0f;
	
	public HeroBehavior(Hero hero, PlayUIController playUIController){
		mHero = hero;
		mPlayUIController = playUIController;
	}
	
	/**
	 * The UI countdown starts only on entering. Stepping out stops the display but keeps
	 * mDesertConsumedTime, so re-entering resumes from the elapsed time.
	 */
	public void desertStepIn(){
		if(!mDesert){
			mPlayUIController.CountDesertBegin();
		}
		mDesert = true;
	}
	
	public void desertStepOut(){
		if(mDesert){
			mDesert = false;
			mPlayUIController.CountDesertEnd();
		}
	}
	
	/**
	 * Drinking restarts the six-second allowance; the timer still advances only while mDesert is
	 * set.
	 */
	public void desertDrink(){		
		mDesertConsumedTime = 0;
		mPlayUIController.CountDesertBegin();
	}
	
	
	public void takePoison(){
		if(!mPoisoned){ //防止多次
			mPoisoned = true;
			mPlayUIController.CountDungeonPoisonBegin();
		}
	}
	
	public boolean isPoisoned(){
		return mPoisoned;
	}
	
	public void takeAntidote(){
		mPoisoned = false;
		mPoisonTime = 0;
		mPlayUIController.CountDungeonPoisonEnd();
	}
	
	public void freeze(){
		if(!mIceFrozen){
			mIceFrozen = true;
			mIceFrozenConsumedTime = 0;
		}
	}
	
	public boolean isFrozen(){
		return mIceFrozen;
	}
	
	public void reset(){
		mPoisoned = false;
		mPoisonTime  = 0; 
		mDesert = false;
		mDesertConsumedTime = 0; //相似于倒计时器
		mIceFrozen = false;
		mIceFrozenConsumedTime = 0;
		mPlayUIController.CountDesertEnd();
	}
	
	public void act(float delta){
		
		if(mPoisoned){
			mPoisonTime += delta;
			if(mPoisonTime > DeadStepAfterTakePoison){
				mPoisoned = false;
				mHero.explode();
				Documents.recordDeath("dungoen_poison");
				AudioManagement.playSoundHeroDie(mHero.getRole());
			}
			mCountDown = MathUtils.ceil(DeadStepAfterTakePoison - mPoisonTime);
		}
		
		if(mDesert){
			mDesertConsumedTime += delta;
			if(mDesertConsumedTime > DeadTimeAfterDrinking){
				mDesert = false;
				mDesertConsumedTime = 0;
				Documents.recordDeath("desert_thirsty");
				mHero.explode();
				AudioManagement.playSoundHeroDie(mHero.getRole());
			}
			// With 4.2 seconds used, the UI shows ceil(1.8) = 2.
			mCountDown = MathUtils.ceil(DeadTimeAfterDrinking - mDesertConsumedTime);
			mPlayUIController.CountDesert(mCountDown);
		}
		
		if(mIceFrozen){
			mIceFrozenConsumedTime += delta;
			// isFrozen stays true for one second after freeze, and repeat calls during that
			// second do not extend it.
			if(mIceFrozenConsumedTime >= IceFrozenTime){
				mIceFrozen = false;
				mIceFrozenConsumedTime = 0f; //clear freeze time
			}
		}
	}
}
