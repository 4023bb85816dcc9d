/*
 * Holds shared camera and screen settings, plus a lazily created singleton that owns one
 * SpriteBatch shared by every caller of getSpriteBatch.
 */
package com.solritor.common;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

/**Common data across different views
 * 
 */
public class CommonData {
	public static final float Hi = 4f;
	public static final float Di = 2.5f;
	
	public static final int CameraHeroMaxDistance = 3;
	
	public static int ScreenWidth = 480;
	public static int ScreenHeight = 800;
	public static float TiltDegree = 45f;

	/**
	 * These Vector3 objects sit in final fields, but the vectors themselves can still change: a
	 * caller that edits one in place changes it for every view.
	 */
	public static final Vector3 CameraRelativePosition = new Vector3(-2,10,2);
	public static final Vector3 CameraLookAt = new Vector3(0,8,0);
	
	/**
	 * The offset works out to (-2.5, 4, 2.5) from Di and Hi.
	 */
	public static final Vector3 CameraRelativePositionModel8 = new Vector3(-Di,Hi,Di);
	public static final Vector3 CameraRelativePositionModel8_Right = new Vector3(-Di,Hi,Di);
	public static final Vector3 CameraRelativePositionModel8_Left = new Vector3(-Di,Hi,Di);
	public static final Vector3 CameraRelativePositionModel8_Zigzag = new Vector3(-Di,Hi,Di);
	/**
	 * The look-at height is Hi - 1.4, so the camera aims at y = 2.6.
	 */
	public static final Vector3 CameraLookAtModel8 = new Vector3(0,Hi-1.4f,0);
	
	private static CommonData INSTANCE;
	public static CommonData getInstance(){
		if (INSTANCE==null)
			INSTANCE= new CommonData();
		return INSTANCE;
	}
	
	private SpriteBatch spriteBatch;
	/**
	 * The batch is created on the first call, and every later call returns that same batch.
	 */
	public SpriteBatch getSpriteBatch(){
		if (spriteBatch==null){
			spriteBatch = new SpriteBatch();
		}
		return spriteBatch;
	}
	
	
	
	


}
