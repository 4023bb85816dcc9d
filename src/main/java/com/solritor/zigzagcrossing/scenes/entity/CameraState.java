/*
 * Produces a per-frame speed for covering a set distance. accelerate sets the distance. Each
 * update then raises the speed by Acceleration until the remainder falls to DecelerateDistance,
 * lowers it at twice that rate afterwards, clamps it to MinSpeed..MaxSpeed and subtracts the
 * distance travelled. The slow/fast state is only a flag set by callers.
 */
package com.solritor.zigzagcrossing.scenes.entity;

/**
 * Speed profile for a distance: speed rises toward MaxSpeed, then falls toward MinSpeed once the
 * remaining distance is within DecelerateDistance.
 */
public class CameraState {
		private float Acceleration = 2.0f;
		private float MaxSpeed = 2.0f;
		private float MinSpeed = 0.5f;
		private float SpeedGap = MaxSpeed - MinSpeed;
		/**
		 * With the defaults this is 0.5 × 1.5 × 2.5 / 2 = 0.9375.
		 */
		public  float DecelerateDistance = (0.5f * SpeedGap * (MaxSpeed + MinSpeed) / Acceleration);
		
		private    float mCurrentSpeed;
		private    float mLeftDistance;
		
		private int State_Slow = 1;
		private int State_Fast = 2;
		
		private int mState = State_Slow;
		
		public CameraState(){
			mState = State_Slow;
		}
		
		public CameraState(float maxSpeed, float minSpeed, float acceleration, float decelerateDistance){
			setCoefficient(maxSpeed, minSpeed, acceleration, decelerateDistance);
		}
		
		public void setCoefficient(float maxSpeed, float minSpeed, float acceleration, float decelerateDistance){
			
			MaxSpeed = maxSpeed;
			MinSpeed = minSpeed;
			Acceleration = acceleration;
			SpeedGap = MaxSpeed - MinSpeed;
			
			// A negative distance asks for the formula above, computed from the new speeds.
			if(decelerateDistance < 0){ // don't need to set
				DecelerateDistance = (0.5f * SpeedGap * (MaxSpeed + MinSpeed) / Acceleration);
			}else{
				DecelerateDistance = decelerateDistance;
			}
		}
		
		public void reset(){
			mState = State_Slow;
			mLeftDistance = 0;
			mCurrentSpeed = MinSpeed;
		}
		
		public float update(float delta){
			// Example with Acceleration 2, speed 0.5, delta 0.1 and 5 left: the speed becomes 0.7
			// and 4.93 remains.
			if(mLeftDistance > 0){
				if(mLeftDistance > DecelerateDistance){
					mCurrentSpeed += Acceleration * delta;
				}else{
					mCurrentSpeed -= Acceleration * 2 * delta;
				}
				if(mCurrentSpeed >= MaxSpeed){
					mCurrentSpeed = MaxSpeed;
				}else if(mCurrentSpeed <= MinSpeed){
					mCurrentSpeed = MinSpeed;
				}
				mLeftDistance -= mCurrentSpeed * delta;				
			}else{
				// Once the distance is used up, the speed drops straight to MinSpeed.
				mCurrentSpeed = MinSpeed;
				mLeftDistance = 0;
			}
			return mCurrentSpeed;
		}
		
		public void accelerate(float distance){
			mLeftDistance = distance;
		}
		
		public void setCurrent(float current){
			mCurrentSpeed = current;
		}
		
		public void setState(int state){
			mState = state;
		}
		
		public boolean isFast(){
			return mState == State_Fast;
		}
		
		public boolean isSlow(){
			return mState == State_Slow;
		}
	}
