/*
 * Player character built on Body. It holds a role number, a grid block position and a facing.
 * Movement requests go to a HeroMove and timed status effects to a HeroBehavior, and act drives
 * both after the inherited actions run. The dropped flag gates movement, so a fallen hero ignores
 * further turns and moves. Block coordinates map to world space with z negated, and death runs
 * through explode, which starts the explosion effect and reports failure to the world.
 */
package com.solritor.zigzagcrossing.scenes.entity;

import com.badlogic.gdx.graphics.g3d.Model;
import com.solritor.common.math.Vector3i;
import com.solritor.zigzagcrossing.effect.HeroExplosion;
import com.solritor.zigzagcrossing.input.PlayUIController;

public class Hero extends Body{
	
	public final static int Cock    = 1;
	public final static int Duck    = 2;
	public final static int Hen     = 3;
	public final static int Bird    = 4;
	public final static int Cow     = 5;
	public final static int Pig     = 6; 
	public final static int Horse   = 7;
	public final static int Spider  = 8;
	public final static int Wolf    = 9;
	public final static int Alpaca  = 10;
	public final static int Tiger   = 11; 
	public final static int Mummy	= 12;
	public final static int Witch   = 13;
	public final static int Hero 	= 14;
	public final static int Werewolf= 15;
	public final static int Vampire	= 16;
	public final static int Yeti    = 17;
	public final static int Dragon  = 18;
	public final static int Princess= 19;
	
	/**
	 * Role numbers run from 1 to 19, so this is both the highest role and the number of names.
	 */
	public final static int HeroNumber = Princess;

	public static final String[] HeroNames = {"Cock", "Duck", "Hen", "Bird", "Cow", "Pig",
		"Horse", "Spider", "Wolf", "Alpaca", "Tiger", "Mummy","Witch","Hero","Werewolf","Vampire","Yeti","Dragon","Princess"};

	/**
	 * HeroNames is zero-based, so role 1 maps to "Cock" and role 19 to "Princess". A role outside
	 * 1 to 19 throws ArrayIndexOutOfBoundsException.
	 */
	public static String getName(Hero hero){
		int role = hero.getRole();
		return HeroNames[role - 1];
	}
	
	public static String getName(int role){
		return HeroNames[role - 1];
	}
	
	private HeroExplosion mExplosion;
	
	private int           mRole;
	/**
	 * Created only by setPlayUIController; act skips it while it is null.
	 */
	private HeroBehavior  mHeroBehavior ;
	
	private Direction  mDirection = Direction.Left;
	private int        mBlockX = 0;
	private int        mBlockZ = 0;
	
	private boolean    mDropped = false;
	
	private HeroMove   mHeroMove;
	
	/**
	 * Only this constructor creates the HeroMove; act and the future-block getters check for its
	 * absence.
	 */
	public Hero(Model model) {
		super(model);
		this.setBodyType(BodyType.Hero);
		mHeroMove = new HeroMove(this);
	}

	public Hero(Model model, String ...ids) {
		super(model, ids);
		this.setBodyType(BodyType.Hero);
	}
	
	public void takePoison(){
		mHeroBehavior.takePoison();
	}
	
	public boolean isPoisoned(){
		return mHeroBehavior.isPoisoned();
	}
	
	public void takeAntidote(){
		mHeroBehavior.takeAntidote();
	}
	
	public void desertDrink(){
		mHeroBehavior.desertDrink();
	}
	
	public void desertStepIn(){
		mHeroBehavior.desertStepIn();
	}
	
	public void desertStepOut(){
		mHeroBehavior.desertStepOut();
	}
	
	public void frozen(){
		mHeroBehavior.freeze();
	}
	
	public boolean isFrozen(){
		return mHeroBehavior.isFrozen();
	}
	
	public void setBlockPos(int x, int z){
		mBlockX = x;
		mBlockZ = z;
	}
	
	/**
	 * The y argument is ignored, since the hero is tracked on the x-z grid only.
	 */
	public void setBlockPos(int x, int y, int z){
		mBlockX = x;
		mBlockZ = z;
	}
	
	public int getBlockX() {
		return mBlockX;
	}

	public void setBlockX(int X) {
		this.mBlockX = X;
	}

	public int getBlockZ() {
		return mBlockZ;
	}

	public void setBlockZ(int Z) {
		this.mBlockZ = Z;
	}
	
	/**
	 * Block (3, 5) is placed at world (3, 0, -5).
	 */
	public void updatePos(){
		setPosition(mBlockX, 0, -mBlockZ);
	}
	
	public int getFutureBlockX(){
		return (mHeroMove != null)? mHeroMove.getFutureBlockX():0;
	}
	
	public int getFutureBlockZ(){
		return (mHeroMove != null)? mHeroMove.getFutureBlockZ():0;
	}
	
	public void setFutureX(int futureBlockX){
		mHeroMove.setFutureBlockX(futureBlockX);
	}
	
	public void setFutureZ(int futureBlockZ){
		mHeroMove.setFutureBlockZ(futureBlockZ);
	}
	
	public void setDirection(Direction direction){
		mDirection = direction;
	}
	
	public Direction getDirection(){
		return mDirection;
	}
	
	/**
	 * Unlike the two-argument form, this leaves the HeroBehavior state as it is.
	 */
	public void recovery(){
		mDropped = false; // 没有掉下去的标志
		clearActions();
		mHeroMove.recovery();
	}
	
	public void recovery(int newBlockX, int newBlockZ){
		mDropped = false; // 没有掉下去的标志
		clearActions();
		mHeroMove.recovery(newBlockX,newBlockZ);
		mHeroBehavior.reset();//clear hero 消耗掉的时间
	}
	
	public int getRole(){
		return mRole;
	}
	
	public void setRole(int role){
		this.mRole = role;
	}
	
	public void setPlayUIController(PlayUIController playUIController){
		mHeroBehavior = new HeroBehavior(this,playUIController);
	}
	
	/**
	 * Facings LeftRight and UpLeft match no branch and leave the rotation unchanged.
	 */
	public void validateDirection(){
		// validate the rotating direction
		if(mDirection == Direction.Left){
			this.setRotateTo(0);
		}else if(mDirection == Direction.Right){
			this.setRotateTo(-90);
		}else if(mDirection == Direction.Down){
			this.setRotateTo(-180);
		}else if(mDirection == Direction.Up){
			this.setRotateTo(90);
		}else if(mDirection == Direction.DownUp){
			this.setRotateTo(135);
		}else if(mDirection == Direction.RightDown){
			this.setRotateTo(225);
		}
	}
	
	/**
	 * The explosion takes the role and current position before the hero is hidden; onFailed is
	 * then called on the inherited mWorld.
	 */
	public void explode(){
		
		//hero explosion don't care about the direction
		mExplosion.begin(mRole,this.getPosition());
		this.setVisible(false);
		mWorld.onFailed();
	}
	
	/**
	 * The effect is hidden as soon as it is assigned.
	 */
	public void setExplosion(HeroExplosion explosion){
		this.mExplosion = explosion;
		explosion.setVisible(false);
	}
	
	@Override
	public void act(float delta){
		// Inherited actions run first, then movement, then status timers, so a status death in
		// this frame comes after the frame's move.
		super.act(delta);
		if(mHeroMove != null){
			mHeroMove.act(delta);
		}
		if(mHeroBehavior != null){
			mHeroBehavior.act(delta);
		}
	}

	public boolean isStatic() {	
        return (mHeroMove.isStatic());		
	}
	
    /** 
     * 获得在完成该行为任务后的位置，由对象自己和其它对象共同决定[x,z]，二维坐标。
     * 执行后的对象的信息[x,z,direction]，三维坐标。
     */
	public Vector3i getBlockPosAfter(Task task){
		return mHeroMove.getBlockPosAfter(task);
	}
	
    /*
     * 获得向左转执行后的，对象的信息[x,z,direction]，三维坐标。
     */
	public Vector3i getBlockPosAfterTurnLeft(){
		return mHeroMove.getBlockPosAfter(Task.turnLeft);
	}
	
	/*
     * 获得向右转执行后的，对象的信息[x,z,direction]，三维坐标。
     */
	public Vector3i getBlockPosAfterTurnRight(){
		return mHeroMove.getBlockPosAfter(Task.turnRight);
	}
	
	/*
     * 获得向上转执行后的，对象的信息[x,z,direction]，三维坐标。
     */
	public Vector3i getBlockPosAfterTurnUp(){
		return mHeroMove.getBlockPosAfter(Task.turnUp);
	}
	
	public Vector3i getBlockPosAfterTurnDown(){
		return mHeroMove.getBlockPosAfter(Task.turnDown);
	}

	
	/*
     * 获得计划执行前进的位置，二维坐标。
     */
	public Vector3i getBlockPosAfterMoveForward(){
		return mHeroMove.getBlockPosAfter(Task.moveForward);
	}
	
	/* 下一步的动作 */
	public boolean turn(Task task){
		if(!mDropped){
			mHeroMove.addTask(task);
		}
		return true;
	}
	
	public void clearTasks(){
		mHeroMove.clearTasks();
	}
	
	/**
	 * Returns false while dropped, otherwise whatever HeroMove reports.
	 */
	public boolean turnLeft(){
		return (!mDropped)?mHeroMove.turnLeft():false;
	}
	
	public boolean turnRight(){
		return (!mDropped)?mHeroMove.turnRight():false;
	}
	
	public boolean turnUp(){
		return (!mDropped)?mHeroMove.turnUp():false;
	}
	
	public boolean turnDown(){
		return (!mDropped)?mHeroMove.turnDown():false;
	}
	
	public boolean drop(){
		return (!mDropped)?mHeroMove.drop():false;
	}
	
	public boolean dropDirectly(Direction direction){
		return (!mDropped)?mHeroMove.dropDirectly(direction):false;
	}
	
	public boolean jump(){
		return (!mDropped)?mHeroMove.jump():false;
	}

	public boolean isDropped() {
		return mDropped;
	}

	public void setDropped(boolean mDropped) {
		this.mDropped = mDropped;
	}
	
	@Override
	public String toString() {
		String hu = "hero ";
		hu += " blockPos " + this.mBlockX +", " +this.mBlockZ + " realPos " + this.getX() + ", " + this.getZ() + "  future Pos:" + this.getFutureBlockX() + "  " + this.getFutureBlockZ();
		return hu;
	}
	
}
