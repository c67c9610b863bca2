/*
 * Static lookup tables turn a string id such as "r100", "r7" or "r1" into an image path, a
 * four-int array, and SpriteAnimSet objects from getStopAnim, getAttack1Anim and getAttack2Anim.
 * getJueJiName maps ids to small int codes, and getPosition maps a side and a slot number to a
 * coordinate pair. Every string lookup is a chain of exact, case-sensitive String.equals tests
 * that ends in a fixed fallback when nothing matches. The methods share no state and need no call
 * order, and each call builds new arrays and new SpriteAnimSet objects, so a caller can change its
 * result without touching any other call's. A caller that looks one id up in several methods must
 * handle each method's fallback separately, because the chains do not list the same ids.
 */
package com.wl.game.transcript.attack;

import com.wl.xmainrols.SpriteAnimSet;

/**
 * The class has no fields and every method is static. getPicPath, getPicStandard, getStopAnim and
 * getAttack1Anim each cover the same 104 ids: r1 to r16, r100 to r184 and r1001 to r1003.
 * getAttack2Anim covers only r1 to r16, and getJueJiName covers r1 to r6, r8 to r16 and the five
 * fabao_ ids, so an id that one method accepts may fall through in another.
 */
public class AttackUtil {

	/**
	 * Walks the equals chain from the top and keeps the path from the single branch that matches.
	 * Ids r7 to r16, r100 to r184 and r1001 to r1003 all follow the pattern
	 * images/transcript/monster_ plus the id plus .png, so r150 yields
	 * images/transcript/monster_r150.png. Ids r1 to r6 point into images/attack instead. Nothing
	 * builds the path from that pattern, so a new id needs its own branch here or it falls through
	 * to the starting value.
	 */
	public static String getPicPath(String img_id) {
		// The starting value is also the result for any id without a branch, for example r17, r99
		// or r185. Callers therefore get this value back rather than null and have to test for it
		// before using the path.
		String img = "";
		// equals is called on the argument, so a null img_id throws NullPointerException here
		// before any branch is tried. Matching is exact and case-sensitive: "R100", " r100" and
		// "r0100" match no branch.
		if(img_id.equals("r100")){
			// The path is stored as a plain relative string. Nothing in this method checks that
			// the file exists or that the path is well formed.
			img = "images/transcript/monster_r100.png";
		}else if(img_id.equals("r101")){
			img = "images/transcript/monster_r101.png";
		}else if(img_id.equals("r102")){
			img = "images/transcript/monster_r102.png";
		}else if(img_id.equals("r103")){
			img = "images/transcript/monster_r103.png";
		}else if(img_id.equals("r104")){
			img = "images/transcript/monster_r104.png";
		}else if(img_id.equals("r105")){
			img = "images/transcript/monster_r105.png";
		}else if(img_id.equals("r106")){
			img = "images/transcript/monster_r106.png";
		}else if(img_id.equals("r107")){
			img = "images/transcript/monster_r107.png";
		}else if(img_id.equals("r108")){
			img = "images/transcript/monster_r108.png";
		}else if(img_id.equals("r109")){
			img = "images/transcript/monster_r109.png";
		}else if(img_id.equals("r110")){
			img = "images/transcript/monster_r110.png";
		}else if(img_id.equals("r111")){
			img = "images/transcript/monster_r111.png";
		}else if(img_id.equals("r112")){
			img = "images/transcript/monster_r112.png";
		}else if(img_id.equals("r113")){
			img = "images/transcript/monster_r113.png";
		}else if(img_id.equals("r114")){
			img = "images/transcript/monster_r114.png";
		}else if(img_id.equals("r115")){
			img = "images/transcript/monster_r115.png";
		}else if(img_id.equals("r116")){
			img = "images/transcript/monster_r116.png";
		}else if(img_id.equals("r117")){
			img = "images/transcript/monster_r117.png";
		}else if(img_id.equals("r118")){
			img = "images/transcript/monster_r118.png";
		}else if(img_id.equals("r119")){
			img = "images/transcript/monster_r119.png";
		}else if(img_id.equals("r120")){
			img = "images/transcript/monster_r120.png";
		}else if(img_id.equals("r121")){
			img = "images/transcript/monster_r121.png";
		}else if(img_id.equals("r122")){
			img = "images/transcript/monster_r122.png";
		}else if(img_id.equals("r123")){
			img = "images/transcript/monster_r123.png";
		}else if(img_id.equals("r124")){
			img = "images/transcript/monster_r124.png";
		}else if(img_id.equals("r125")){
			img = "images/transcript/monster_r125.png";
		}else if(img_id.equals("r126")){
			img = "images/transcript/monster_r126.png";
		}else if(img_id.equals("r127")){
			img = "images/transcript/monster_r127.png";
		}else if(img_id.equals("r128")){
			img = "images/transcript/monster_r128.png";
		}else if(img_id.equals("r129")){
			img = "images/transcript/monster_r129.png";
		}else if(img_id.equals("r130")){
			img = "images/transcript/monster_r130.png";
		}else if(img_id.equals("r131")){
			img = "images/transcript/monster_r131.png";
		}else if(img_id.equals("r132")){
			img = "images/transcript/monster_r132.png";
		}else if(img_id.equals("r133")){
			img = "images/transcript/monster_r133.png";
		}else if(img_id.equals("r134")){
			img = "images/transcript/monster_r134.png";
		}else if(img_id.equals("r135")){
			img = "images/transcript/monster_r135.png";
		}else if(img_id.equals("r136")){
			img = "images/transcript/monster_r136.png";
		}else if(img_id.equals("r137")){
			img = "images/transcript/monster_r137.png";
		}else if(img_id.equals("r138")){
			img = "images/transcript/monster_r138.png";
		}else if(img_id.equals("r139")){
			img = "images/transcript/monster_r139.png";
		}else if(img_id.equals("r140")){
			img = "images/transcript/monster_r140.png";
		}else if(img_id.equals("r141")){
			img = "images/transcript/monster_r141.png";
		}else if(img_id.equals("r142")){
			img = "images/transcript/monster_r142.png";
		}else if(img_id.equals("r143")){
			img = "images/transcript/monster_r143.png";
		}else if(img_id.equals("r144")){
			img = "images/transcript/monster_r144.png";
		}else if(img_id.equals("r145")){
			img = "images/transcript/monster_r145.png";
		}else if(img_id.equals("r146")){
			img = "images/transcript/monster_r146.png";
		}else if(img_id.equals("r147")){
			img = "images/transcript/monster_r147.png";
		}else if(img_id.equals("r148")){
			img = "images/transcript/monster_r148.png";
		}else if(img_id.equals("r149")){
			img = "images/transcript/monster_r149.png";
		}else if(img_id.equals("r150")){
			img = "images/transcript/monster_r150.png";
		}else if(img_id.equals("r151")){
			img = "images/transcript/monster_r151.png";
		}else if(img_id.equals("r152")){
			img = "images/transcript/monster_r152.png";
		}else if(img_id.equals("r153")){
			img = "images/transcript/monster_r153.png";
		}else if(img_id.equals("r154")){
			img = "images/transcript/monster_r154.png";
		}else if(img_id.equals("r155")){
			img = "images/transcript/monster_r155.png";
		}else if(img_id.equals("r156")){
			img = "images/transcript/monster_r156.png";
		}else if(img_id.equals("r157")){
			img = "images/transcript/monster_r157.png";
		}else if(img_id.equals("r158")){
			img = "images/transcript/monster_r158.png";
		}else if(img_id.equals("r159")){
			img = "images/transcript/monster_r159.png";
		}else if(img_id.equals("r160")){
			img = "images/transcript/monster_r160.png";
		}else if(img_id.equals("r161")){
			img = "images/transcript/monster_r161.png";
		}else if(img_id.equals("r162")){
			img = "images/transcript/monster_r162.png";
		}else if(img_id.equals("r163")){
			img = "images/transcript/monster_r163.png";
		}else if(img_id.equals("r164")){
			img = "images/transcript/monster_r164.png";
		}else if(img_id.equals("r165")){
			img = "images/transcript/monster_r165.png";
		}else if(img_id.equals("r166")){
			img = "images/transcript/monster_r166.png";
		}else if(img_id.equals("r167")){
			img = "images/transcript/monster_r167.png";
		}else if(img_id.equals("r168")){
			img = "images/transcript/monster_r168.png";
		}else if(img_id.equals("r169")){
			img = "images/transcript/monster_r169.png";
		}else if(img_id.equals("r170")){
			img = "images/transcript/monster_r170.png";
		}else if(img_id.equals("r171")){
			img = "images/transcript/monster_r171.png";
		}else if(img_id.equals("r172")){
			img = "images/transcript/monster_r172.png";
		}else if(img_id.equals("r173")){
			img = "images/transcript/monster_r173.png";
		}else if(img_id.equals("r174")){
			img = "images/transcript/monster_r174.png";
		}else if(img_id.equals("r175")){
			img = "images/transcript/monster_r175.png";
		}else if(img_id.equals("r176")){
			img = "images/transcript/monster_r176.png";
		}else if(img_id.equals("r177")){
			img = "images/transcript/monster_r177.png";
		}else if(img_id.equals("r178")){
			img = "images/transcript/monster_r178.png";
		}else if(img_id.equals("r179")){
			img = "images/transcript/monster_r179.png";
		}else if(img_id.equals("r180")){
			img = "images/transcript/monster_r180.png";
		}else if(img_id.equals("r181")){
			img = "images/transcript/monster_r181.png";
		}else if(img_id.equals("r182")){
			img = "images/transcript/monster_r182.png";
		}else if(img_id.equals("r183")){
			img = "images/transcript/monster_r183.png";
		}else if(img_id.equals("r184")){
			img = "images/transcript/monster_r184.png";
		}else if(img_id.equals("r1001")){
			// Exact matching keeps r1001 apart from r100 and r1. With a prefix test, the earlier
			// branch for r100 would also catch "r1001", and the four-digit ids would never reach
			// their own branches.
			img = "images/transcript/monster_r1001.png";
		}else if(img_id.equals("r1002")){
			img = "images/transcript/monster_r1002.png";
		}else if(img_id.equals("r1003")){
			img = "images/transcript/monster_r1003.png";
		}else if(img_id.equals("r7")){
			// r7 to r16 come after the three- and four-digit ids in the chain. Because each test
			// is exact, branch order changes only how many comparisons run before a hit, not which
			// branch wins. For example, r16 is compared against 97 other ids before its own test
			// succeeds.
			img = "images/transcript/monster_r7.png";
		}else if(img_id.equals("r8")){
			img = "images/transcript/monster_r8.png";
		}else if(img_id.equals("r9")){
			img = "images/transcript/monster_r9.png";
		}else if(img_id.equals("r10")){
			img = "images/transcript/monster_r10.png";
		}else if(img_id.equals("r11")){
			img = "images/transcript/monster_r11.png";
		}else if(img_id.equals("r12")){
			img = "images/transcript/monster_r12.png";
		}else if(img_id.equals("r13")){
			img = "images/transcript/monster_r13.png";
		}else if(img_id.equals("r14")){
			img = "images/transcript/monster_r14.png";
		}else if(img_id.equals("r15")){
			img = "images/transcript/monster_r15.png";
		}else if(img_id.equals("r16")){
			img = "images/transcript/monster_r16.png";
		}
		
		else if(img_id.equals("r1")){
			// Ids r1 to r6 map in pairs onto images/attack/attack_N_M.png: r1 and r2 give
			// attack_1_0 and attack_1_1, r3 and r4 give attack_2_0 and attack_2_1, and r5 and r6
			// give attack_3_0 and attack_3_1. The odd id takes suffix 0 and the even id suffix 1,
			// and getJueJiName groups the same pairs under one code each.
			img = "images/attack/attack_1_0.png";
		}else if(img_id.equals("r2")){
			img = "images/attack/attack_1_1.png";
		}else if(img_id.equals("r3")){
			img = "images/attack/attack_2_0.png";
		}else if(img_id.equals("r4")){
			img = "images/attack/attack_2_1.png";
		}else if(img_id.equals("r5")){
			img = "images/attack/attack_3_0.png";
		}else if(img_id.equals("r6")){
			img = "images/attack/attack_3_1.png";
		}
		
		
		// Returns the path from the matching branch, or the starting value when no branch matched.
		// For a non-null argument the result is never null.
		return img;
	}
	
	/**
	 * 衣服动画标准
	 * **/
	public static int[] getPicStandard(String img_id) {
		// Uses the same exact equals chain and the same 104 ids as getPicPath, but here an
		// unmatched id leaves standard at null, and a null id throws NullPointerException at the
		// first equals. Several ids carry identical numbers, yet every call allocates a new array,
		// so a caller that edits one result cannot affect another id or a later call.
		int[] standard = null;
		if(img_id.equals("r100")){
			// Every entry in this table has exactly four ints, so a caller can read indices 0 to 3
			// of any non-null result. A new entry should keep that length.
			standard = new int[]{912,  308, 5, 3};
		}else if(img_id.equals("r101")){
			standard = new int[]{930,  650, 4, 4};
		}else if(img_id.equals("r102")){
			standard = new int[]{890,  710, 4, 4};
		}else if(img_id.equals("r103")){
			standard = new int[]{1012, 233, 5, 3};
		}else if(img_id.equals("r104")){
			// r104 carries the same four values as r103. The values are written out twice rather
			// than shared, so changing one branch leaves the other as it was.
			standard = new int[]{1012, 233, 5, 3};
		}else if(img_id.equals("r105")){
			standard = new int[]{938,  246, 8, 2};
		}else if(img_id.equals("r106")){
			standard = new int[]{803,  387, 3, 5};
		}else if(img_id.equals("r107")){
			standard = new int[]{1018, 226, 8, 2};
		}else if(img_id.equals("r108")){
			standard = new int[]{1018, 216, 8, 2};
		}else if(img_id.equals("r109")){
			standard = new int[]{1012, 608, 5, 3};
		}else if(img_id.equals("r110")){
			standard = new int[]{937,  503, 5, 3};
		}else if(img_id.equals("r111")){
			standard = new int[]{914,  428, 6, 3};
		}else if(img_id.equals("r112")){
			standard = new int[]{914,  398, 6, 3};
		}else if(img_id.equals("r113")){
			standard = new int[]{1018, 256, 8, 2};
		}else if(img_id.equals("r114")){
			standard = new int[]{1012, 548, 5, 3};
		}else if(img_id.equals("r115")){
			standard = new int[]{930,  610, 4, 4};
		}else if(img_id.equals("r116")){
			standard = new int[]{912,  458, 5, 3};
		}else if(img_id.equals("r117")){
			standard = new int[]{1012, 458, 5, 3};
		}else if(img_id.equals("r118")){
			// r117, r118 and r148 all use 1012, 458, 5, 3. Likewise r100 and r130, r101 and r171,
			// r109 and r120, r164 and r182, and r7 and r174 repeat each other's values. An edit
			// meant for a whole group must be made in each of its branches.
			standard = new int[]{1012, 458, 5, 3};
		}else if(img_id.equals("r119")){
			standard = new int[]{914,  266, 6, 2};
		}else if(img_id.equals("r120")){
			standard = new int[]{1012, 608, 5, 3};
		}else if(img_id.equals("r121")){
			standard = new int[]{912 , 332, 5, 3};
		}else if(img_id.equals("r122")){
			standard = new int[]{818 , 737, 3, 5};
		}else if(img_id.equals("r123")){
			standard = new int[]{996, 266, 7, 2};
		}else if(img_id.equals("r124")){
			standard = new int[]{938, 74, 13, 1};
		}else if(img_id.equals("r125")){
			standard = new int[]{912, 488, 5, 3};
		}else if(img_id.equals("r126")){
			standard = new int[]{978, 206, 8, 2};
		}else if(img_id.equals("r127")){
			standard = new int[]{1022, 84, 10, 1};
		}else if(img_id.equals("r128")){
			standard = new int[]{912, 548, 5, 3};
		}else if(img_id.equals("r129")){
			standard = new int[]{912, 410, 5, 4};
		}else if(img_id.equals("r130")){
			standard = new int[]{912, 308, 5, 3};
		}else if(img_id.equals("r131")){	//AA15
			standard = new int[]{437, 263, 5, 3};
		}else if(img_id.equals("r132")){	//AA14
			standard = new int[]{428, 470, 3, 4};
		}else if(img_id.equals("r133")){	//AA2
			standard = new int[]{962, 296, 5, 2};
		}else if(img_id.equals("r134")){	//AA15
			standard = new int[]{490, 296, 4, 3};
		}else if(img_id.equals("r135")){	//AA10
			standard = new int[]{788, 472, 3, 5};
		}else if(img_id.equals("r136")){	//AA9
			standard = new int[]{462, 368, 5, 3};
		}else if(img_id.equals("r137")){	//AA13
			standard = new int[]{800, 880, 2, 4};
		}else if(img_id.equals("r138")){	//AA15
			standard = new int[]{840, 540, 4, 4};
		}else if(img_id.equals("r139")){	//AA9
			standard = new int[]{1012, 413, 5, 3};
		}else if(img_id.equals("r140")){	//AA12
			standard = new int[]{1012, 563, 5, 3};
		}else if(img_id.equals("r141")){	//AA17
			standard = new int[]{800, 174, 6, 1};
		}else if(img_id.equals("r142")){	//AA13
			standard = new int[]{929, 590, 3, 4};
		}else if(img_id.equals("r143")){//AA12
			standard = new int[]{1012, 488, 5, 3};
		}else if(img_id.equals("r144")){//AA9
			standard = new int[]{930, 678, 4, 4};
		}else if(img_id.equals("r145")){    //AA11
			standard = new int[]{1020, 400, 6, 2};
		}else if(img_id.equals("r146")){    //AA11
			standard = new int[]{884, 389, 6, 3};
		}else if(img_id.equals("r147")){    //AA9
			standard = new int[]{884, 482, 6, 3};
		}else if(img_id.equals("r148")){    //AA12
			standard = new int[]{1012, 458, 5, 3};
		}else if(img_id.equals("r149")){    //AA13
			standard = new int[]{980, 600, 2, 4};
		}else if(img_id.equals("r150")){    //AA11
			standard = new int[]{1950, 945, 3, 3};
		}else if(img_id.equals("r151")){    //AA9
			standard = new int[]{900, 510, 3, 3};
		}else if(img_id.equals("r152")){    //AA13
			standard = new int[]{960, 660, 3, 3};
		}else if(img_id.equals("r153")){//AA2
			standard = new int[]{900, 320, 6, 2};
		}else if(img_id.equals("r154")){//AA3
			standard = new int[]{950, 480, 5, 2};
		}else if(img_id.equals("r155")){//AAA4
			standard = new int[]{1000, 570, 4, 3};
		}else if(img_id.equals("r156")){//AA7
			standard = new int[]{920, 340, 4, 2};
		}else if(img_id.equals("r157")){//AA16
			standard = new int[]{898, 136, 8, 1};
		}else if(img_id.equals("r158")){//AA11
			standard = new int[]{850, 730, 4, 4};
		}else if(img_id.equals("r159")){//AA11
			standard = new int[]{806, 697, 2, 5};
		}else if(img_id.equals("r160")){//AA11
			standard = new int[]{700, 1540, 2, 7};
		}else if(img_id.equals("r161")){//AA11
			standard = new int[]{1000, 300, 5, 2};
		}else if(img_id.equals("r162")){//AA11
			standard = new int[]{760, 1050, 2, 5};
		}else if(img_id.equals("r163")){//AA11
			standard = new int[]{900, 380, 5, 2};
		}else if(img_id.equals("r164")){//AA11
			standard = new int[]{1012, 428, 5, 3};
		}else if(img_id.equals("r165")){//AA11
			standard = new int[]{940, 435, 4, 3};
		}else if(img_id.equals("r166")){//AA11
			standard = new int[]{900, 720, 3, 3};
		}else if(img_id.equals("r167")){//AA9
			standard = new int[]{788, 687, 3, 5};
		}else if(img_id.equals("r168")){//AA10
			standard = new int[]{910, 310, 7, 2};
		}else if(img_id.equals("r169")){//AA11
			standard = new int[]{960, 459, 3, 3};
		}else if(img_id.equals("r170")){//AA9
			standard = new int[]{810, 516, 3, 3};
		}else if(img_id.equals("r171")){//AA12
			standard = new int[]{930, 650, 4, 4};
		}else if(img_id.equals("r172")){//AA11
			standard = new int[]{928, 1101, 2, 7};
		}else if(img_id.equals("r173")){//AA9
			standard = new int[]{870, 795, 3, 3};
		}else if(img_id.equals("r174")){//AA12
			standard = new int[]{930, 730, 4, 4};
		}else if(img_id.equals("r175")){//AA11
			standard = new int[]{806, 794, 2, 6};
		}else if(img_id.equals("r176")){//AA13
			standard = new int[]{912, 428, 5, 3};
		}else if(img_id.equals("r177")){//AA12
			standard = new int[]{978, 246, 8, 2};
		}else if(img_id.equals("r178")){//AA10
			standard = new int[]{862, 398, 5, 3};
		}else if(img_id.equals("r179")){//AA11
			standard = new int[]{848, 1012, 3, 5};
		}else if(img_id.equals("r180")){//AA12
			standard = new int[]{1010, 326, 4, 2};
		}else if(img_id.equals("r181")){//AA11
			standard = new int[]{908, 1112, 3, 5};
		}else if(img_id.equals("r182")){//AA12
			standard = new int[]{1012, 428, 5, 3};
		}else if(img_id.equals("r183")){//AA13
			standard = new int[]{806, 802, 2, 5};
		}else if(img_id.equals("r184")){//AA14
			standard = new int[]{806, 1941, 2, 7};
		}else if(img_id.equals("r1001")){//AA20
			standard = new int[]{726, 1010, 2, 4};
		}else if(img_id.equals("r1002")){
			standard = new int[]{1006, 1412, 2, 5};
		}else if(img_id.equals("r1003")){
			standard = new int[]{806, 1050, 2, 4};
		}
		else if(img_id.equals("r7")){ // 玄清
			standard = new int[]{930,  730, 4, 4};
		}else if(img_id.equals("r8")){ // 大蛇丸
			standard = new int[]{780,  2000, 2, 10};
		}else if(img_id.equals("r9")){ // 佐事
			standard = new int[]{806, 1910, 2, 9};
		}else if(img_id.equals("r10")){ // 孙大圣
			standard = new int[]{878, 1094, 3, 6};
		}else if(img_id.equals("r11")){ // 凯
			standard = new int[]{746, 1618, 2, 8};
		}else if(img_id.equals("r12")){ // 傲天机
			standard = new int[]{766, 1738, 2, 8};
		}else if(img_id.equals("r13")){ // 小樱
			standard = new int[]{998, 996, 3, 7};
		}else if(img_id.equals("r14")){ // 尸鬼
			standard = new int[]{806, 1730, 2, 9};
		}else if(img_id.equals("r15")){ // 宇智波富岳
			standard = new int[]{1850, 1200, 5, 4};
		}else if(img_id.equals("r16")){ // 宇智波鼬
			standard = new int[]{2000, 1000, 5, 5};
		}
		
		else if(img_id.equals("r1")){//飞廉
			// r1 to r6 close the table. After them the chain ends, so any id not listed above
			// keeps standard at null.
			standard = new int[]{930, 996, 4, 7};
		}else if(img_id.equals("r2")){//飞廉
			standard = new int[]{968, 1458, 3, 8};
		}else if(img_id.equals("r3")){//矢能
			standard = new int[]{926, 1050, 7, 4};
		}else if(img_id.equals("r4")){//矢能
			standard = new int[]{944, 862, 6, 5};
		}else if(img_id.equals("r5")){//夜白
			standard = new int[]{870, 1685, 4, 9};
		}else if(img_id.equals("r6")){//夜白
			standard = new int[]{1906, 1362, 7, 5};
		}
		
		// Returns null for unmatched ids, so a caller must check before indexing. getPicPath
		// returns its starting value instead of null for the same ids, so the two methods signal a
		// missing id differently.
		return standard;
	}
	/**
	 * Constructs a SpriteAnimSet from a long array, two ints and true, using the same 104 ids and
	 * exact matching as getPicPath. Unmatched ids return null, and a null id throws
	 * NullPointerException. Unlike the two attack methods, no setter is called after construction,
	 * so the object receives only the constructor arguments. Each call builds a new long array and
	 * a new SpriteAnimSet.
	 */
	public static SpriteAnimSet getStopAnim(String img_id) {
		SpriteAnimSet startAnim = null;
		if(img_id.equals("r100")){
			// In every entry of this table the first int is 0 and the second is the long array's
			// length minus one, so the pair spans exactly one index per duration. Three 200L
			// values go with 0 and 2, and four 180L values go with 0 and 3. A new or resized entry
			// should keep that relation.
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//穿刺-摧心
		}else if(img_id.equals("r101")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//祸连-天遁
		}else if(img_id.equals("r102")){ 
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//应天-吉邪
		}else if(img_id.equals("r103")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//应天-凶邪
		}else if(img_id.equals("r104")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//锁城&破阵
		}else if(img_id.equals("r105")){
			// r105 is one of the four-duration cases: 180L each, with the second int raised to 3
			// to match the extra value. r111, r113, r125, r158, r159, r167, r172, r177 and r179
			// use the same shape, while the other three-digit ids use three 200L values.
			startAnim = new SpriteAnimSet(new long[]{180L,180L,180L,180L}, 0, 3, true);//破军
		}else if(img_id.equals("r106")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//破军2
		}else if(img_id.equals("r107")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//木神&冰神
		}else if(img_id.equals("r108")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//隐月&凝望
		}else if(img_id.equals("r109")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//雷霆
		}else if(img_id.equals("r110")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//轮回
		}else if(img_id.equals("r111")){
			startAnim = new SpriteAnimSet(new long[]{180L,180L,180L,180L}, 0, 3, true);//簪真//弓真
		}else if(img_id.equals("r112")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//簪真2
		}else if(img_id.equals("r113")){ 
			startAnim = new SpriteAnimSet(new long[]{180L,180L,180L,180L}, 0, 3, true);//虎啸(白虎-人)
		}else if(img_id.equals("r114")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//八荒神咒
		}else if(img_id.equals("r115")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//怒神倒影
		}else if(img_id.equals("r116")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//风掣
		}else if(img_id.equals("r117")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//雷电
		}else if(img_id.equals("r118")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//时间煞
		}else if(img_id.equals("r119")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//斩星
		}else if(img_id.equals("r120")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//金神诀
		}else if(img_id.equals("r121")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//火神诀&木神诀
		}else if(img_id.equals("r122")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//雕弓射日
		}else if(img_id.equals("r123")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//寒星破
		}else if(img_id.equals("r124")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//饮魂(朱雀-人)
		}else if(img_id.equals("r125")){
			startAnim = new SpriteAnimSet(new long[]{180L,180L,180L,180L}, 0, 3, true);//吞噬
		}else if(img_id.equals("r126")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//神威
		}else if(img_id.equals("r127")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//玄天荡魔
		}else if(img_id.equals("r128")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//乾坤之力
		}else if(img_id.equals("r129")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//破月
		}else if(img_id.equals("r130")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//蒸华
		}else if(img_id.equals("r131")){	//AA15
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//紫狼吼
		}else if(img_id.equals("r132")){	//AA14
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);	//杀戮加持
		}else if(img_id.equals("r133")){	//AA2
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//千手二式
		}else if(img_id.equals("r134")){	//AA15
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);	//蚀阳
		}else if(img_id.equals("r135")){	//AA10
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);	//逐水
		}else if(img_id.equals("r136")){	//AA9
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);	//晋阳
		}else if(img_id.equals("r137")){	//AA13
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);	//流电
		}else if(img_id.equals("r138")){	//AA15
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//灵蛇&皇雷
		}else if(img_id.equals("r139")){	//AA9
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);	//乾坤转
		}else if(img_id.equals("r140")){	//AA12
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);	//寒星破
		}else if(img_id.equals("r141")){	//AA17
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);	//乱射
		}else if(img_id.equals("r142")){	//AA13
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//极击
		}else if(img_id.equals("r143")){	//AA12
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//破空
		}else if(img_id.equals("r144")){	//AA9
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//乾坤转
		}else if(img_id.equals("r145")){    //AA11
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//木神
		}else if(img_id.equals("r146")){    //AA11
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//风斩
		}else if(img_id.equals("r147")){    //AA9
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//惊雷
		}else if(img_id.equals("r148")){    //AA12
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//时空暗黑
		}else if(img_id.equals("r149")){    //AA13
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//进击
		}else if(img_id.equals("r150")){    //AA11
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//焚炎
		}else if(img_id.equals("r151")){    //AA9
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//千罗寒冰断
		}else if(img_id.equals("r152")){    //AA13
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//破风闪
		}else if(img_id.equals("r153")){//AA2
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);	//华清
		}else if(img_id.equals("r154")){//AA3
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//瑞曦
		}else if(img_id.equals("r155")){//AAA4
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);	//桔梗
		}else if(img_id.equals("r156")){//AA7
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);	//浪渊
		}else if(img_id.equals("r157")){//AA16
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);	//料理
		}else if(img_id.equals("r158")){//AA11
			startAnim = new SpriteAnimSet(new long[]{180L,180L,180L,180L}, 0, 3, true);//狂识
		}else if(img_id.equals("r159")){//AA11
			startAnim = new SpriteAnimSet(new long[]{180L,180L,180L,180L}, 0, 3, true);//雪神&寒光
		}else if(img_id.equals("r160")){//AA11
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//破空
		}else if(img_id.equals("r161")){//AA11
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//柔拳
		}else if(img_id.equals("r162")){//AA11
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//光转霸极
		}else if(img_id.equals("r163")){//AA11
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//忍者
		}else if(img_id.equals("r164")){//AA11
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//忍术
		}else if(img_id.equals("r165")){//AA11
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//剑斩
		}else if(img_id.equals("r166")){//AA11
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//机关战法
		}else if(img_id.equals("r167")){//AA9
			startAnim = new SpriteAnimSet(new long[]{180L,180L,180L,180L}, 0, 3, true);//地破
		}else if(img_id.equals("r168")){//AA10
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//劫祭
		}else if(img_id.equals("r169")){//AA11
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//轮回
		}else if(img_id.equals("r170")){//AA9
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//破空
		}else if(img_id.equals("r171")){//AA12
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//天地封印
		}else if(img_id.equals("r172")){//AA11
			startAnim = new SpriteAnimSet(new long[]{180L,180L,180L,180L}, 0, 3, true);//简挑
		}else if(img_id.equals("r173")){//AA9
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//放蛇
		}else if(img_id.equals("r174")){//AA12
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//时空暗黑
		}else if(img_id.equals("r175")){//AA11
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//地狱无形
		}else if(img_id.equals("r176")){//AA13
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//灵魂寄生
		}else if(img_id.equals("r177")){//AA12
			startAnim = new SpriteAnimSet(new long[]{180L,180L,180L,180L}, 0, 3, true);//血怒&齐天禁阵
		}else if(img_id.equals("r178")){//AA10
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//千面
		}else if(img_id.equals("r179")){//AA11
			startAnim = new SpriteAnimSet(new long[]{180L,180L,180L,180L}, 0, 3, true);//天地无极
		}else if(img_id.equals("r180")){//AA12
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//隐忍
		}else if(img_id.equals("r181")){//AA11
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//幻影九尾
		}else if(img_id.equals("r182")){//AA12
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);//极击
		}else if(img_id.equals("r183")){//AA13
			// r183 is the only entry among r100 to r1003 with five durations, hence the second int
			// of 4. Its durations sum to 900, against 600 for the three-value entries and 720 for
			// the four-value ones.
			startAnim = new SpriteAnimSet(new long[]{180L,180L,180L,180L,180L}, 0, 4, true);//冰魄
		}else if(img_id.equals("r184")){//AA14
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);	//刃雨大炮
		}else if(img_id.equals("r1001")){//AA20
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);	//紫龙神翼
		}else if(img_id.equals("r1002")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);	//杀
		}else if(img_id.equals("r1003")){
			startAnim = new SpriteAnimSet(new long[]{200L,200L,200L}, 0, 2, true);	//千绝-阎罗
		}
		else if(img_id.equals("r7")){ // 玄清*
			// From here on, durations are written as int literals. Java widens each constant to
			// long inside a long[] initializer, so {200,200,200} builds the same array as
			// {200L,200L,200L}.
			startAnim = new SpriteAnimSet(new long[]{200,200,200}, 0, 2, true);
		}else if(img_id.equals("r8")){ // 大蛇丸*
			// r8 to r16 all use four 180 durations with 0 and 3. Among r7 to r16, only r7 keeps
			// the three-200 shape used by most of the three-digit ids.
			startAnim = new SpriteAnimSet(new long[]{180,180,180,180}, 0, 3, true);
		}else if(img_id.equals("r9")){ // 佐事*
			startAnim = new SpriteAnimSet(new long[]{180,180,180,180}, 0, 3, true);
		}else if(img_id.equals("r10")){ // 孙大圣*
			startAnim = new SpriteAnimSet(new long[]{180,180,180,180}, 0, 3, true);
		}else if(img_id.equals("r11")){ // 凯*
			startAnim = new SpriteAnimSet(new long[]{180,180,180,180}, 0, 3, true);
		}else if(img_id.equals("r12")){ // 傲天机*
			startAnim = new SpriteAnimSet(new long[]{180,180,180,180}, 0, 3, true);
		}else if(img_id.equals("r13")){ // 小樱*
			startAnim = new SpriteAnimSet(new long[]{180,180,180,180}, 0, 3, true);
		}else if(img_id.equals("r14")){ // 尸鬼*
			startAnim = new SpriteAnimSet(new long[]{180,180,180,180}, 0, 3, true);
		}else if(img_id.equals("r15")){ // 宇智波富岳*
			startAnim = new SpriteAnimSet(new long[]{180,180,180,180}, 0, 3, true);
		}else if(img_id.equals("r16")){ // 宇智波鼬*
			startAnim = new SpriteAnimSet(new long[]{180,180,180,180}, 0, 3, true);
		}
		
		else if(img_id.equals("r1")){ // 冲锋*
			// r1 has five 180 durations with 0 and 4, while r2, r3, r4 and r6 use four 150
			// durations with 0 and 3. The pairs that share an image folder prefix in getPicPath do
			// not share timings here.
			startAnim = new SpriteAnimSet(new long[]{180,180,180,180,180}, 0, 4, true);
		}else if(img_id.equals("r2")){ // 火龙断*
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 0, 3, true);
		}else if(img_id.equals("r3")){ // 腾云破空*
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 0, 3, true);
		}else if(img_id.equals("r4")){ // 春雨*
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 0, 3, true);
		}else if(img_id.equals("r5")){ // 月影*
			// r5 is the longest entry in this table: ten 180 durations with 0 and 9, summing to
			// 1800.
			startAnim = new SpriteAnimSet(new long[]{180,180,180,180,180,180,180,180,180,180}, 0, 9, true);
		}else if(img_id.equals("r6")){ // 仲秋*
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 0, 3, true);
		}
		// Returns null for any id not matched above, so callers need to check before using the
		// result.
		return startAnim;
	}

	/**
	 * Constructs each SpriteAnimSet with false, then calls setStartTeXiao and setStartByGongJi on
	 * it inside the same branch, so every matched id leaves with both values set. The setters run
	 * right after the assignment in that branch, which is why no null check precedes them. An
	 * unmatched id skips all of this and the method returns null. It covers the same 104 ids as
	 * getStopAnim and builds a new object per call.
	 */
	public static SpriteAnimSet getAttack1Anim(String img_id) {
		SpriteAnimSet startAnim = null;
		if(img_id.equals("r100")){
			// Unlike getStopAnim, the two ints here do not start at 0, but they keep the same span
			// rule: second minus first plus one equals the number of durations. For r100, 7 to 10
			// covers 7, 8, 9 and 10, which is four indices for four 150 values. Every entry in
			// this method keeps that rule, so a resized array needs both ints adjusted.
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 7, 10, false);
			// setStartTeXiao values in this method run from 0 for r134 to 6 for r129.
			// setStartByGongJi values run from 1 to 6 and are set per id, not derived from the
			// array.
			startAnim.setStartTeXiao(1);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r101")){
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 9, 12, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r102")){
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 9, 14, false);
			startAnim.setStartTeXiao(4);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r103")){
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 9, 14, false);
			startAnim.setStartTeXiao(1);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r104")){
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 9, 14, false);
			startAnim.setStartTeXiao(1);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r105")){
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 8, 11, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r106")){
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 9, 13, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r107")){
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 9, 14, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r108")){
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 9, 13, false);
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(4);
		}else if(img_id.equals("r109")){
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 9, 13, false);
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(4);
		}else if(img_id.equals("r110")){
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 7, 11, false);
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r111")){
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 10, 15, false);
			startAnim.setStartTeXiao(1);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r112")){
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 7, 12, false);
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r113")){
			// r113 has only three durations of 200, matched by the span 10 to 12, and both setters
			// receive 1.
			startAnim = new SpriteAnimSet(new long[]{200,200,200}, 10, 12, false);//虎啸
			startAnim.setStartTeXiao(1);
			startAnim.setStartByGongJi(1);
		}else if(img_id.equals("r114")){
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 7, 10, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r115")){
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 9, 12, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r116")){
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 7, 11, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r117")){
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 7, 11, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r118")){
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 9, 12, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r119")){
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 7, 10, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r120")){
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 9, 14, false);
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(4);
		}else if(img_id.equals("r121")){
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 9, 14, false);
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(4);
		}else if(img_id.equals("r122")){
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 9, 13, false);
			startAnim.setStartTeXiao(4);
			startAnim.setStartByGongJi(4);
		}else if(img_id.equals("r123")){
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 9, 13, false);
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r124")){
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 7, 12, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r125")){
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 8, 13, false);
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r126")){
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 7, 11, false);
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r127")){
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 6, 9, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r128")){
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 7, 11, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r129")){
			// r129 has the longest attack1 run among the three- and four-digit ids: eight 75
			// durations over 9 to 16, totalling 600, with both setters at 6. The shorter durations
			// keep its total equal to that of the six-entry rows of 100.
			startAnim = new SpriteAnimSet(new long[]{75,75,75,75,75,75,75,75}, 9, 16, false);
			startAnim.setStartTeXiao(6);
			startAnim.setStartByGongJi(6);
		}else if(img_id.equals("r130")){
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 8, 12, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r131")){	//AA15
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 7, 11, false); //紫狼吼
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r132")){	//AA14
			startAnim = new SpriteAnimSet(new long[]{200,200,200}, 9, 11, false);	//杀戮加持
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r133")){	//AA2
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 3, 6, false);//千手二式
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r134")){	//AA15
			startAnim = new SpriteAnimSet(new long[]{200,200,200}, 7, 9, false);	//蚀阳
			// r134 is the only entry that passes 0 to setStartTeXiao, and its setStartByGongJi
			// value is 1.
			startAnim.setStartTeXiao(0);
			startAnim.setStartByGongJi(1);
		}else if(img_id.equals("r135")){	//AA10
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 7, 12, false);	//逐水
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r136")){	//AA9
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 8, 12, false);	//晋阳
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r137")){	//AA13
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 3, 7, false);	//流电
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r138")){	//AA15
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 9, 12, false);//灵蛇&皇雷//绝技
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r139")){	//AA9
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 7, 10, false);	//乾坤转
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r140")){	//AA12
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 7, 11, false);	//寒星破
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(4);
		}else if(img_id.equals("r141")){	//AA17
			startAnim = new SpriteAnimSet(new long[]{200,200,200}, 3, 5, false);	//乱射
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r142")){	//AA13
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 7, 11, false);	//极击
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r143")){	//AA12
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 9, 12, false);//破空
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r144")){	//AA9
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 9, 12, false);	//乾坤转
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r145")){    //AA11
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 7, 11, false);//木神
			startAnim.setStartTeXiao(1);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r146")){    //AA11
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 9, 13, false);//风斩
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r147")){    //AA9
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 9, 12, false);	//惊雷
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r148")){    //AA12
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 9, 12, false);		//时空暗黑
			startAnim.setStartTeXiao(1);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r149")){    //AA13
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 3, 7, false);	//进击
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r150")){    //AA11
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 3, 7, false);	//焚炎
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r151")){    //AA9
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 3, 7, false);			//千罗寒冰断
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r152")){    //AA13
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 3, 7, false);	//破风闪
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r153")){//AA2
			// From r149 on, many entries start their span at 3. Most earlier three-digit ids start
			// at 6 or later, apart from r133, r137 and r141. The start index is chosen per id, not
			// computed from anything.
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 3, 8, false);	//华清
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r154")){//AA3
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 3, 8, false);//瑞曦
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r155")){//AAA4
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 3, 8, false);	//桔梗
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r156")){//AA7
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 3, 6, false);		//浪渊
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r157")){//AA16
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 3, 7, false);  //料理
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r158")){//AA11
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 10, 14, false);	//狂识
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r159")){//AA11
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 4, 8, false);	//雪神&寒光
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r160")){//AA11
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 9, 13, false);	//破空
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r161")){//AA11
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 3, 7, false);		//柔拳
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r162")){//AA11
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 3, 8, false);	//光转霸极
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(4);
		}else if(img_id.equals("r163")){//AA11
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 3, 7, false);	//忍者
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r164")){//AA11
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 9, 12, false);	//忍术	
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r165")){//AA11
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 3, 8, false);	//剑斩
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r166")){//AA11
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 3, 8, false);	//机关战法
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r167")){//AA9
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 10, 14, false);	//地破
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r168")){//AA10
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 3, 7, false);	//劫祭
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r169")){//AA11
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 3, 8, false);	//轮回
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r170")){//AA9
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 3, 8, false);	//破空
			startAnim.setStartTeXiao(4);
			startAnim.setStartByGongJi(4);
		}else if(img_id.equals("r171")){//AA12
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 9, 13, false);		//天地封印
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r172")){//AA11
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 9, 12, false);	//简挑
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r173")){//AA9
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 3, 8, false);	//放蛇
			startAnim.setStartTeXiao(4);
			startAnim.setStartByGongJi(4);
		}else if(img_id.equals("r174")){//AA12
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 9, 12, false);	//时空暗黑
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r175")){//AA11
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 7, 11, false);	//地狱无形
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r176")){//AA13
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 9, 12, false);		//灵魂寄生
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r177")){//AA12
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 4, 8, false);		//血怒&绝杀-齐天禁阵
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r178")){//AA10
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 9, 12, false);	//千面
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r179")){//AA11
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 10, 13, false);	//天地无极
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r180")){//AA12
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 3, 7, false);	//隐忍
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r181")){//AA11
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 9, 12, false);	//幻影九尾
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r182")){//AA12
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 9, 13, false);	//极击
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r183")){//AA13
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 5, 9, false);		//冰魄
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r184")){//AA14
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 9, 12, false);	//刃雨大炮
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r1001")){//AA20
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 3, 7, false);	//紫龙神翼
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(4);
		}else if(img_id.equals("r1002")){//AA21
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 3, 8, false);	//杀
			startAnim.setStartTeXiao(4);
			startAnim.setStartByGongJi(4);
		}else if(img_id.equals("r1003")){//AA21
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 3, 7, false);	//千绝-阎罗
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(4);
		}
		else if(img_id.equals("r7")){ // 玄清*
			// r7 to r16 follow, with int literals widened to long as in getStopAnim. Their first
			// int is 3 for r7 and 4 for every id from r8 to r16.
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 3, 7, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r8")){ // 大蛇丸*
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 4, 8, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r9")){ // 佐事*
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 4, 9, false);
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(4);
		}else if(img_id.equals("r10")){ // 孙大圣*
			// r10 and r13 receive identical inputs here: four 150 durations, span 4 to 7, and
			// setters 3 and 3. Their attack1 objects are therefore built the same way.
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 4, 7, false);
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r11")){ // 凯*
			// r11, r15 and r16 use seven 85 durations over 4 to 10, totalling 595. r15 and r16
			// also share setter values 2 and 4, so their attack1 objects come from identical
			// inputs.
			startAnim = new SpriteAnimSet(new long[]{85,85,85,85,85,85,85}, 4, 10, false);
			startAnim.setStartTeXiao(4);
			startAnim.setStartByGongJi(4);
		}else if(img_id.equals("r12")){ // 傲天机*
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100}, 4, 9, false);
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r13")){ // 小樱*
			startAnim = new SpriteAnimSet(new long[]{150,150,150,150}, 4, 7, false);
			startAnim.setStartTeXiao(3);
			startAnim.setStartByGongJi(3);
		}else if(img_id.equals("r14")){ // 尸鬼*
			startAnim = new SpriteAnimSet(new long[]{120,120,120,120,120}, 4, 8, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(2);
		}else if(img_id.equals("r15")){ // 宇智波富岳*
			startAnim = new SpriteAnimSet(new long[]{85,85,85,85,85,85,85}, 4, 10, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(4);
		}else if(img_id.equals("r16")){ // 宇智波鼬*
			startAnim = new SpriteAnimSet(new long[]{85,85,85,85,85,85,85}, 4, 10, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(4);
		}
		
		else if(img_id.equals("r1")){// 冲锋*
			// r1 and r5 start their span at 10, while r2, r3, r4 and r6 start at 4. Array length
			// and start are set independently per id.
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100,100}, 10, 16, false);
			startAnim.setStartTeXiao(4);
			startAnim.setStartByGongJi(4);
		}else if(img_id.equals("r2")){// 火龙断*
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,100,100}, 4, 10, false);
			startAnim.setStartTeXiao(4);
			startAnim.setStartByGongJi(4);
		}else if(img_id.equals("r3")){// 腾云破空*
			// r3 and r4 mix durations: five of 100 then two of 150, totalling 800, over 4 to 10.
			// Both pass 4 and 6 to the setters, so r3 and r4 yield identical attack1 objects.
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,150,150}, 4, 10, false);
			startAnim.setStartTeXiao(4);
			startAnim.setStartByGongJi(6);
		}else if(img_id.equals("r4")){// 春雨*
			startAnim = new SpriteAnimSet(new long[]{100,100,100,100,100,150,150}, 4, 10, false);
			startAnim.setStartTeXiao(4);
			startAnim.setStartByGongJi(6);
		}else if(img_id.equals("r5")){// 月影*
			// r5 and r6 use nine 80 durations, totalling 720. r5 spans 10 to 18 and r6 spans 4 to
			// 12, so the same array length can sit at different starting indices.
			startAnim = new SpriteAnimSet(new long[]{80,80,80,80,80,80,80,80,80}, 10, 18, false);
			startAnim.setStartTeXiao(5);
			startAnim.setStartByGongJi(5);
		}else if(img_id.equals("r6")){// 仲秋*
			startAnim = new SpriteAnimSet(new long[]{80,80,80,80,80,80,80,80,80}, 4, 12, false);
			startAnim.setStartTeXiao(4);
			startAnim.setStartByGongJi(4);
		}
		// Null for unmatched ids, as in getStopAnim.
		return startAnim;
	}
	
	/**
	 * Like getAttack1Anim, this builds each object with false and then sets values on it. After
	 * setStartTeXiao and setStartByGongJi, it also calls setStartJueJiTime, the one setter this
	 * method adds. Only r1 to r16 have branches, so every r100 to r184 and r1001 to r1003 id that
	 * the other tables accept returns null here. The span rule holds in every entry: second int
	 * minus first plus one equals the number of durations.
	 */
	public static SpriteAnimSet getAttack2Anim(String img_id) {
		SpriteAnimSet startAnim = null;
		// This chain lists r1 to r6 first and r7 to r16 after, the reverse of the other tables.
		// Since matches are exact, the order affects only how many comparisons run before a hit.
		if(img_id.equals("r1")){ // 冲锋*
			// r1 has eleven 65 durations over 17 to 27 (27 minus 17 plus 1 is 11), totalling 715,
			// with setter values 2, 9 and 2.
			startAnim = new SpriteAnimSet(new long[]{65, 65, 65, 65, 65, 65, 65, 65, 65, 65, 65}, 17, 27, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(9);
			startAnim.setStartJueJiTime(2);
		}else if(img_id.equals("r2")){// 火龙断*
			// r2 has thirteen 55 durations over 11 to 23, totalling 715. That is the same total as
			// r1, split into more, shorter steps.
			startAnim = new SpriteAnimSet(new long[]{55, 55, 55, 55, 55, 55, 55, 55, 55, 55, 55, 55, 55}, 11, 23, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(9);
			startAnim.setStartJueJiTime(2);
		}else if(img_id.equals("r3")){// 腾云破空*
			// r3 uses fifteen 45 durations, totalling 675, over 11 to 25. r2, r3 and r4 all begin
			// their span at 11, but their lengths are 13, 15 and 14, so each ends at a different
			// index.
			startAnim = new SpriteAnimSet(new long[]{45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45}, 11, 25, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(12);
			startAnim.setStartJueJiTime(4);
		}else if(img_id.equals("r4")){// 春雨*
			// r4 has fourteen 50 durations, totalling 700, over 11 to 24, with setter values 2, 9
			// and 4. It shares its setStartJueJiTime value of 4 with r3.
			startAnim = new SpriteAnimSet(new long[]{50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50}, 11, 24, false);
			startAnim.setStartTeXiao(2);
			startAnim.setStartByGongJi(9);
			startAnim.setStartJueJiTime(4);
		}else if(img_id.equals("r5")){// 月影*
			// r5 has fifteen 70 durations, totalling 1050, over 19 to 33. Its start is the highest
			// of any entry in this method.
			startAnim = new SpriteAnimSet(new long[]{70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70}, 19, 33, false);
			// r5 and r6 each pass one value to both setStartTeXiao and setStartJueJiTime: 10 for
			// r5 and 12 for r6. r1 to r4 pass 2 to setStartTeXiao and set setStartJueJiTime on its
			// own.
			startAnim.setStartTeXiao(10);
			startAnim.setStartByGongJi(12);
			startAnim.setStartJueJiTime(10);
		}else if(img_id.equals("r6")){// 仲秋*
			// r6 is the longest entry in this method: seventeen 70 durations, totalling 1190, over
			// 13 to 29.
			startAnim = new SpriteAnimSet(new long[]{70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70}, 13, 29, false);
			startAnim.setStartTeXiao(12);
			startAnim.setStartByGongJi(14);
			startAnim.setStartJueJiTime(12);
		}
		else if(img_id.equals("r7")){ // 玄清*
			// r7 is the shortest entry here: five 120 durations over 8 to 12, with setter values
			// 1, 2 and 2.
			startAnim = new SpriteAnimSet(new long[]{120, 120, 120, 120, 120}, 8, 12, false);
			startAnim.setStartTeXiao(1);
			startAnim.setStartByGongJi(2);
			startAnim.setStartJueJiTime(2);
		}else if(img_id.equals("r8")){ // 大蛇丸*
			// r8 to r14 all start their span at 4 and pass 2 to setStartJueJiTime. In each of them
			// setStartTeXiao equals setStartByGongJi, so only the array length and that shared
			// value vary. For example, r8 has fifteen 100 values over 4 to 18 and passes 12 to
			// both.
			startAnim = new SpriteAnimSet(new long[]{100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100}, 4, 18, false);
			startAnim.setStartTeXiao(12);
			startAnim.setStartByGongJi(12);
			startAnim.setStartJueJiTime(2);
		}else if(img_id.equals("r9")){ // 佐事*
			startAnim = new SpriteAnimSet(new long[]{100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100}, 4, 17, false);
			startAnim.setStartTeXiao(12);
			startAnim.setStartByGongJi(12);
			startAnim.setStartJueJiTime(2);
		}else if(img_id.equals("r10")){ // 孙大圣*
				startAnim = new SpriteAnimSet(new long[]{100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100}, 4, 17, false);
				startAnim.setStartTeXiao(10);
				startAnim.setStartByGongJi(10);
				startAnim.setStartJueJiTime(2);
		}else if(img_id.equals("r11")){ // 凯*
			startAnim = new SpriteAnimSet(new long[]{100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100}, 4, 15, false);
			startAnim.setStartTeXiao(9);
			startAnim.setStartByGongJi(9);
			startAnim.setStartJueJiTime(2);
		}else if(img_id.equals("r12")){ // 傲天机1*
			startAnim = new SpriteAnimSet(new long[]{100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100}, 4, 15, false);
			startAnim.setStartTeXiao(10);
			startAnim.setStartByGongJi(10);
			startAnim.setStartJueJiTime(2);
		}else if(img_id.equals("r13")){ // 小樱*
			startAnim = new SpriteAnimSet(new long[]{100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100}, 4, 18, false);
			startAnim.setStartTeXiao(13);
			startAnim.setStartByGongJi(13);
			startAnim.setStartJueJiTime(2);
		}else if(img_id.equals("r14")){ // 尸鬼*
			startAnim = new SpriteAnimSet(new long[]{100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100}, 4, 16, false);
			startAnim.setStartTeXiao(10);
			startAnim.setStartByGongJi(10);
			startAnim.setStartJueJiTime(2);
		}else if(img_id.equals("r15")){ // 宇智波富岳*
			// r15 and r16 start at 11 and pass 1 to setStartTeXiao. r15 has eight 100 values over
			// 11 to 18 and passes 5 to setStartJueJiTime; r16 has twelve over 11 to 22 and passes
			// 6.
			startAnim = new SpriteAnimSet(new long[]{100, 100, 100, 100, 100, 100, 100, 100}, 11, 18, false);
			startAnim.setStartTeXiao(1);
			startAnim.setStartByGongJi(6);
			startAnim.setStartJueJiTime(5);
		}else if(img_id.equals("r16")){ // 宇智波鼬*
			startAnim = new SpriteAnimSet(new long[]{100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100}, 11, 22, false);
			startAnim.setStartTeXiao(1);
			startAnim.setStartByGongJi(8);
			startAnim.setStartJueJiTime(6);
		}
		// Any id without a branch above, including every r100 to r184 and r1001 to r1003 id,
		// returns null, so callers must check before use.
		return startAnim;
	}
	

	/**
	 * Picks a fixed pair of int bases for the side (user_id 1 or 2) and the slot number (1 to 9).
	 * The first element is the first base minus left, and the second is the second base minus
	 * height plus bottom. The int bases mix with float arguments, so the arithmetic is done in
	 * float. Each matched call returns a new two-element array; any other user_id or position
	 * falls through to {0,0}.
	 */
	public static float[] getPosition(int user_id, int position, float height, float left, float bottom) {
		// Side 1 slots form three columns of three. Slots 1 to 3 use first base 280 (290 for slot
		// 2), slots 4 to 6 use 174 (184), and slots 7 to 9 use 68 (78), each column 106 smaller
		// than the one before. Within a column the second base is 280, 348 and 415.
		if(1==user_id){
			switch (position) {
			case 1:
				return new float[]{280-left,280-height+bottom};
			case 2:
				// The middle slot of each column (2, 5, 8) has a first base 10 larger than its
				// neighbours. The second bases step from 280 to 348 to 415, that is by 68 and then
				// 67.
				return new float[]{290-left,348-height+bottom};
			case 3:
				return new float[]{280-left,415-height+bottom};
			case 4:
				return new float[]{174-left,280-height+bottom};
			case 5:
				// For position 5 with height 200, left 30 and bottom 10, the first element is 184
				// minus 30 = 154 and the second is 348 minus 200 plus 10 = 158, so the method
				// returns {154, 158}.
				return new float[]{184-left,348-height+bottom};
			case 6:
				return new float[]{174-left,415-height+bottom};
			case 7:
				return new float[]{68-left,280-height+bottom};
			case 8:
				return new float[]{78-left,348-height+bottom};
			case 9:
				return new float[]{68-left,415-height+bottom};
			default:
				// break leaves the switch without returning, so a position outside 1 to 9, such as
				// 0 or 10, reaches the shared {0,0} return at the end.
				break;
			}
		}else if(2==user_id){
			// Side 2 mirrors side 1: each first base here plus the matching side-1 base is 800
			// (280+520, 290+510, 174+626, 184+616, 68+732, 78+722), and the second bases are the
			// same. Columns now grow by 106 instead of shrinking, and the middle slots are 10
			// smaller. On both sides the middle slots therefore sit closer to 400.
			switch (position) {
			case 1:
				return new float[]{520-left,280-height+bottom};
			case 2:
				return new float[]{510-left,348-height+bottom};
			case 3:
				return new float[]{520-left,415-height+bottom};
			case 4:
				return new float[]{626-left,280-height+bottom};
			case 5:
				return new float[]{616-left,348-height+bottom};
			case 6:
				return new float[]{626-left,415-height+bottom};
			case 7:
				return new float[]{732-left,280-height+bottom};
			case 8:
				return new float[]{722-left,348-height+bottom};
			case 9:
				return new float[]{732-left,415-height+bottom};
			default:
				break;
			}
		}
		// Fallback for any user_id other than 1 or 2 and for any unlisted position. A listed slot
		// can also yield {0,0}, for example user_id 1, position 1, with left 280, height 280 and
		// bottom 0, so the value alone does not show that no slot matched.
		return new float[]{0,0};
	}

	//绝技动画描述
	public static int getJueJiName(String img) {
		// Returns an int code for an id. r1 to r6 share codes in pairs (0, 8, 9), r8 to r16 each
		// get one of 1 to 7, 10 or 11, and fabao_1 to fabao_5 get 12 to 16. Each code from 0 to 16
		// belongs to exactly one id or pair, and -1 means no match. The parameter is called img
		// but is compared against the same r-ids the other methods take as img_id, and a null
		// argument throws NullPointerException.
		if(img.equals("r1")||img.equals("r2")){
			// r1 and r2 return the same code, matching the way getPicPath groups them under
			// attack_1_. r3 with r4 and r5 with r6 likewise align with attack_2_ and attack_3_.
			return 0; //战魂
		}else if(img.equals("r3")||img.equals("r4")){
			return 8;//危难时刻
		}else if(img.equals("r5")||img.equals("r6")){
			return 9;//膜拜
		}else if(img.equals("r8")){
			// The codes for r8 to r16 do not follow id order: r8 and r9 take 10 and 11, while r10
			// to r16 take 1 to 7. A code therefore cannot be derived from the id number.
			return 10;//多重影子分身之术
		}
		else if(img.equals("r9")){
			return 11;//猴子救援
		}
		else if(img.equals("r10")){
			return 1;//慈悲
		}
		else if(img.equals("r11")){
			return 2;//破坏神
		}
		else if(img.equals("r12")){
			return 3;//连环炸弹
		}
		else if(img.equals("r13")){
			return 4;//樱花乱舞
		}
		else if(img.equals("r14")){
			return 5;//苦无乱舞
		}
		else if(img.equals("r15")){
			return 6;//术之树海
		}
		else if(img.equals("r16")){
			return 7;//天照
		}
		else if(img.equals("fabao_1"))//撼天弓*
		{
			// Among the lookups here, the fabao_ ids appear only in this method. getPicPath and
			// the animation and standard tables have no branch for them, so for these ids they
			// return their fallbacks.
			return 12;
		}
		else if(img.equals("fabao_2"))//潮汐飞轮*
		{
			return 13;
		}
		else if(img.equals("fabao_3"))//龙骨鞭*
		{
			return 14;
		}
		else if(img.equals("fabao_4"))//绛云*
		{
			return 15;
		}
		else if(img.equals("fabao_5"))//霜云杖*
		{
			return 16;
		}

		// -1 is returned for every unmatched id. That includes r7 and all r100 to r1003 ids, even
		// though the image and animation tables accept them.
		return -1; //无
	}
	
}
