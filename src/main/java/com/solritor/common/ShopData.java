/*
 * Keeps the shop's state in memory: which heroes are unlocked, hero prices in coins and elves, elf
 * packs with their goods ids, and three hero groups sold as limited-time offers. Role numbers
 * start at 1 and map to index role-1 in the unlock array. updateHeroUnlockedState changes one
 * hero, grants the last hero once all the others are unlocked, and then tells each registered
 * HeroStateReceiver about roles, finished groups and the all-groups case. saveGroup unlocks a
 * whole group and writes it to the shop preferences.
 */
package com.solritor.common;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.solritor.utils.PreferenceHelper;

public class ShopData {
	
	public static final int DailyBonusTicket = 4;
	public static final int DailyBonus1 = 50;
	public static final int DailyBonus2 = 70;
	public static final int DailyBonus3 = 100;
	public static final int BalloonNotShotReward = 30;
	
	/**
	 * Each group id comes with the elf price of its limited-time offer, which
	 * getLimitedTimeOfferGroupElve returns.
	 */
	public static final int GroupId1 = 1;
	public static final int LimitedTimeOfferGroup1Gold = 25;
	public static final int GroupId2 = 2;
	public static final int LimitedTimeOfferGroup2Gold = 25;
	public static final int GroupId3 = 3;
	public static final int LimitedTimeOfferGroup3Gold = 36;
		
	private boolean[] HeroUnlocked;
	private String[] GoodsId;
	private int[] HeroPriceCoin;
	private int[] HeroPriceElf;
	
	/**
	 * updateHeroUnlockedState calls these for each role, for each finished group, and when all
	 * three groups are finished.
	 */
	public interface HeroStateReceiver{
		void updateRole(int role, boolean purchased);
		void update(int groupId, boolean purchased);
		void allHeroUnlockedCompleted();
	}
	
	private final Array<HeroStateReceiver> mHeroStateReceivers = new Array<ShopData.HeroStateReceiver>();
	
	private static ShopData INSTANCE;
	public static ShopData getInstance() {
		if (INSTANCE==null){
			INSTANCE = new ShopData();
		}
		return INSTANCE;
	}
	
	public void addHeroStateReceiver(HeroStateReceiver heroStateReceiver){
		if (mHeroStateReceivers!=null)
			mHeroStateReceivers.add(heroStateReceiver);
	}
	
	/**
	 * The array is built on first use with 19 entries, and only index 0 (role 1) starts unlocked.
	 * The array itself is returned, so any caller that writes to it changes the shared state.
	 */
	public boolean[] getHeroUnlocked(){
		if (HeroUnlocked == null){
			HeroUnlocked = new boolean[]{true,false,false,
										  false,false,false,
										  false,false,false,
										  false,false,false,
										  false,false,false,
										  false,false,false,false}; 
		}
		return HeroUnlocked;
	}
	
	public void updateHeroUnlockedState(int role, boolean args){
		boolean[] unlockedHero = getHeroUnlocked();
		// role must be between 1 and 19; role 0 or anything above 19 throws
		// ArrayIndexOutOfBoundsException.
		unlockedHero[role-1] = args; //currently, role is diff the array index by 1
		boolean isHeroAllUnlocked = true;
		// The loop checks every entry except the last. When all 18 are set, the last slot (role
		// 19) is unlocked, saved and announced before the given role is announced.
		for (int i=0;i!=unlockedHero.length-1;i++){
			if (!unlockedHero[i]){
				isHeroAllUnlocked =false;
				break;
			}
		}
		if (isHeroAllUnlocked){
			unlockedHero[unlockedHero.length-1] =true;
			for (HeroStateReceiver heroStateReceiver: mHeroStateReceivers){
				heroStateReceiver.updateRole(19, args);
			}
			PreferenceHelper.saveHeroUnlocked(19, true);
		}
		for (HeroStateReceiver heroStateReceiver: mHeroStateReceivers){
			heroStateReceiver.updateRole(role, args);
		}
		
		// Group checks run only when a hero becomes unlocked, so a finished group is announced
		// again on each later unlock.
		if (args){
			//update group state
			boolean isGroup1AllUnlocked = isGroup1AllPurchased();
			boolean isGroup2AllUnlocked = isGroup2AllPurchased();
			boolean isGroup3AllUnlocked = isGroup3AllPurchased();
			if (isGroup1AllUnlocked){
				for (HeroStateReceiver heroStateReceiver: mHeroStateReceivers){
					heroStateReceiver.update(ShopData.GroupId1, true);
				}
			}
			if (isGroup2AllUnlocked){
				for (HeroStateReceiver heroStateReceiver: mHeroStateReceivers){
					heroStateReceiver.update(ShopData.GroupId2, true);
				}
			}
			if (isGroup3AllUnlocked){
				for (HeroStateReceiver heroStateReceiver: mHeroStateReceivers){
					heroStateReceiver.update(ShopData.GroupId3, true);
				}
			}
			if (isGroup1AllUnlocked && isGroup2AllUnlocked && isGroup3AllUnlocked){
				for (HeroStateReceiver heroStateReceiver: mHeroStateReceivers){
					heroStateReceiver.allHeroUnlockedCompleted();
				}
			}
		}
	}
	
	private int[] PurchaseElves;
	/**
	 * These are elf pack sizes, and index i matches getGoodsId()[i]; for example, index 2 is 60
	 * elves with id "elve60".
	 */
	public int[] getPurchasedElves(){
		if (PurchaseElves==null){
			PurchaseElves = new int[]{
					10, 25, 60, 130, 350, 710
			};
		}
		return PurchaseElves;
	}
	
	public String[] getGoodsId(){
		if (GoodsId== null){
			GoodsId = new String[]{"elve10","elve25","elve60","elve130","elve350","elve710"};
		}
		return GoodsId;
	}
	
	/**
	 * Coin price for each hero index; from index 18 (role 19) on the value is -1.
	 */
	public int[] getHeroPriceCoin(){
		if (HeroPriceCoin==null){
			HeroPriceCoin = new int[]{
										40, 40, 40, 40, 100, 100, 100, 160, 160, 160, 160, 240, 240, 240, 240, 320, 320, 500,
										-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1
								};
		}
		return HeroPriceCoin;
	}
	
	/**
	 * Elf price for each hero index; index 18 (role 19) costs 40, and -1 fills the rest.
	 */
	public int[] getHeroPriceElf(){
		if (HeroPriceElf == null){
			HeroPriceElf = new int[]{
										5, 5, 5, 5, 10, 10, 10, 15, 15, 15, 15, 20, 20, 20, 20, 25, 25, 40,
										40, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1
									};
		}
		return HeroPriceElf;
	}
	
	
	/**
	 * An unknown group id falls through the switch and returns 0.
	 */
	public static int getLimitedTimeOfferGroupElve(int groupId){
		int elves =0;
		switch(groupId){
		case 1:
			elves =ShopData.LimitedTimeOfferGroup1Gold;
			break;
		case 2:
			elves =ShopData.LimitedTimeOfferGroup2Gold;
			break;
		case 3:
			elves =ShopData.LimitedTimeOfferGroup3Gold;
			break;
		}
		return elves;
	}
	
	/**
	 * Marks every role in the group unlocked, both in memory and in the shop preferences, and
	 * flushes once after all the writes. An unknown id does nothing, and no receivers are
	 * notified.
	 */
	public void saveGroup(int groupId){
		Preferences preferences = PreferenceHelper.getShopPreference(); 
		int[] groups = getGroupRoles(groupId);
		if (groups!=null){
			for(int i=0;i!=groups.length;i++){
				int hero = groups[i];
				getHeroUnlocked()[hero-1] = true;
				PreferenceHelper.saveHeroUnlocked(hero, true, preferences);
			}
			preferences.flush();
		}
	}
	
	/**
	 * Returns the group's own role array rather than a copy, or null for any id other than 1 to 3.
	 */
	public int[] getGroupRoles(int groupId){
		int[] groups = null;
		switch(groupId){
			case 1: groups = Group1Roles; 	break;
			case 2: groups = Group2Roles;	break;
			case 3: groups = Group3Roles;	break;
		}
		return groups;
	}
	
	public boolean isGroup1AllPurchased(){
		return isGroupAllPurchased(Group1Roles);
	}
	public boolean isGroup2AllPurchased(){
		return isGroupAllPurchased(Group2Roles);
	}
	public boolean isGroup3AllPurchased(){
		return isGroupAllPurchased(Group3Roles);
	}
	
	/**
	 * Stops at the first locked role; an empty role list counts as all purchased.
	 */
	private boolean isGroupAllPurchased(int[] roles){
		boolean isAllPurchased = true;
		for(int i=0;i!=roles.length;i++){
			int role = roles[i];
			if (!getHeroUnlocked()[role-1]){
				isAllPurchased = false;
				break;
			}
		}
		return isAllPurchased;
	}
	
	
	
	/**
	 * Each group lists 1-based role numbers, and no role appears in two groups.
	 */
	private final int[] Group3Roles = {12, 15, 16, 17};
	private final int[] Group2Roles = {5, 7, 10, 11};
	private final int[] Group1Roles = {8, 9, 13};
		
	
}
