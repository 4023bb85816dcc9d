/*
 * Holds static, process-wide game settings and counters. incrementDifficultyCoefficient raises the
 * live difficulty values step by step, and resetDifficultyCoefficient restores them. The final
 * constants give each live value its base and the bound it is clamped to. The class also stores
 * the selected role model and the score, elf and gold counts that reset clears.
 */
package com.solritor.zigzagcrossing.scenes.entity;

public class GameData {
	
	/* 当前正在使用的响应难度选择的变量 */
	public static float DropZigzagRoadTimer = 0.3f;
	public static float MaxZigzagCameraSpeed = 3.5f;
	public static float MinZigzagCameraSpeed = 0.4f;
	
	public static float DropNormalRoadTimer = 2.0f;
	public static float MaxNormalRoadCameraSpeed = 2.0f;
	public static float MinNormalRoadCameraSpeed = 0.5f;
	
	public static float MaxAdjustCameraTime = 2.5f;
	public static float MinAdjustCameraTime = 1.7f;
	
	public static float ZigzagEffect = 1.0f; 
	public static float NormalEffect = 1.0f;
	/**
	 * Starts at its maximum and is lowered only by incrementDifficultyCoefficient.
	 */
	public static float AdjustCameraTime = MaxAdjustCameraTime;
	
	/* 游戏难度响应的参数选择 */
	public static final float ZigzagEffectDelta = 0.3f;
	public static final float NormalEffectDelta = 0.3f;

	public static final float MaxDropZigzagRoadTimer = 0.3f;
	public static final float MinDropZigzagRoadTimer = 0.13f;
	public static final float MaxDropNormalRoadTimer = 2.0f;
	public static final float MinDropNormalRoadTimer = 0.5f;
	
	public static final float MaxZigzagCameraSpeedMax = 4.75f;
	public static final float MaxZigzagCameraSpeedMin = 0.6f;
	public static final float MinZigzagCameraSpeedMax = 3.5f;
	public static final float MinZigzagCameraSpeedMin = 0.4f;
	
	public static final float MaxNormalRoadCameraSpeedMax = 3.0f;
	public static final float MaxNormalRoadCameraSpeedMin = 0.75f;
	public static final float MinNormalRoadCameraSpeedMax = 2.0f;
	public static final float MinNormalRoadCameraSpeedMin = 0.5f;
	
	/* current role model */
	private static int   Model ;
	public static final int Model8    = 8;
	
	public static long ServerTime              = 0;
	public static int  Score      = 0;
	public static int  ElvesNumber = 0;
	public static int  GoldNumber = 0;
	public static float gameCircleTime = -1;
	
	/**
	 * AdjustCameraTime is not reset here.
	 */
	public static void resetDifficultyCoefficient(){
		/* 当前正在使用的响应难度选择的变量 */
		ZigzagEffect = 1.0f;
		DropZigzagRoadTimer = 0.3f;
		MaxZigzagCameraSpeed = 3.5f;
		MinZigzagCameraSpeed = 0.4f;
		
		NormalEffect = 1.0f;
		DropNormalRoadTimer = 2.0f;
		MaxNormalRoadCameraSpeed = 2.0f;
		MinNormalRoadCameraSpeed = 0.5f;
	}
	
	public static void incrementDifficultyCoefficient(){
		/* increment effect */
		ZigzagEffect += ZigzagEffectDelta;
		NormalEffect += NormalEffectDelta;
		
		/*excess limited */
		if(NormalEffect >= 5.0f){NormalEffect = 5.0f;}
		if(ZigzagEffect >= 7.0f){ZigzagEffect = 7.0f;}
		
		// Timers shrink as the effect grows and stop at their floors. With NormalEffect 1.3 this
		// is 2.5 / 1.3 ≈ 1.92 seconds, and from an effect of about 1.47 upward it stays at 1.7.
		AdjustCameraTime = MaxAdjustCameraTime / NormalEffect;
		if(AdjustCameraTime <= MinAdjustCameraTime){AdjustCameraTime = MinAdjustCameraTime;}

		
		/* reset the difficulty coefficient */
		DropZigzagRoadTimer = MaxDropZigzagRoadTimer / ZigzagEffect;
		// The 0.13 floor is first reached at an effect of 2.5, after five calls.
		if(DropZigzagRoadTimer <= MinDropZigzagRoadTimer){DropZigzagRoadTimer = MinDropZigzagRoadTimer;}
		
		// Speeds grow with the effect and stop at their ceilings: at ZigzagEffect 1.6 the product
		// 5.6 is cut to 4.75, and below, 0.64 is cut to 0.6.
		MaxZigzagCameraSpeed = MinZigzagCameraSpeedMax * ZigzagEffect;
		if(MaxZigzagCameraSpeed >= MaxZigzagCameraSpeedMax){MaxZigzagCameraSpeed = MaxZigzagCameraSpeedMax;}
		
		MinZigzagCameraSpeed = MinZigzagCameraSpeedMin * ZigzagEffect;
		if(MinZigzagCameraSpeed >= MaxZigzagCameraSpeedMin){MinZigzagCameraSpeed = MaxZigzagCameraSpeedMin;}
		
		DropNormalRoadTimer = MaxDropNormalRoadTimer / NormalEffect;
		if(DropNormalRoadTimer <= MinDropNormalRoadTimer){DropNormalRoadTimer = MinDropNormalRoadTimer;}
		
		MaxNormalRoadCameraSpeed = MinNormalRoadCameraSpeedMax * NormalEffect;
		if(MaxNormalRoadCameraSpeed >= MaxNormalRoadCameraSpeedMax){MaxNormalRoadCameraSpeed = MaxNormalRoadCameraSpeedMax;}
		
		MinNormalRoadCameraSpeed = MinNormalRoadCameraSpeedMin * NormalEffect;
		if(MinNormalRoadCameraSpeed >= MaxNormalRoadCameraSpeedMin){MinNormalRoadCameraSpeed = MaxNormalRoadCameraSpeedMin;}
	}
	
	public static void setGoldNumber(int goldNumber){
		GoldNumber = goldNumber;
	}
	
	public static void setModel(int model){
		Model = model;
	}
	
	/**
	 * ServerTime, gameCircleTime, the model and the difficulty values are left untouched.
	 */
	public static void reset(){
		Score = 0;
		ElvesNumber = 0;
		GoldNumber = 0;
	}
	
	public static int getModel(){
		return Model;
	}
}
