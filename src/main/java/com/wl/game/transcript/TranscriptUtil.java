/*
 * Maps string ids to image paths, per-image integer parameters and SpriteAnimSet frame sets for
 * transcript scenes and the monster and role images drawn in them, plus a small lookup for shadow
 * images. Every string-keyed method is a chain of exact, case-sensitive equals tests against
 * literal ids, so the one matching branch decides the result and an unlisted id falls through to a
 * default. The class holds no fields, so calls need no setup, can come in any order and depend
 * only on their argument. For one sprite id, getPicPath, getPicStandard, getWalkAnim and
 * getStopAnim act as parallel tables keyed by the same strings, and a method knows an id only if
 * it has its own branch for it. Unknown ids give an empty string from the two path methods but
 * null from getPicStandard and from both animation methods.
 */
package com.wl.game.transcript;

import com.wl.xmainrols.SpriteAnimSet;

/**
 * 副本背景、怪物图片及动画配置
 */
public class TranscriptUtil {

	/**
	 * Resolves a background image path from an id made of "m" plus a number. img_id must not be
	 * null: the first test calls img_id.equals, so a null id throws NullPointerException before
	 * any default can be returned.
	 */
	public static String getTranscriptBackground(String img_id){
		// Matching is exact, so "M100" or " m100" are not normalised and fall through to the
		// empty-string default at the end.
		if(img_id.equals("m100")){
			return "images/transcript/transcript_0_100_bg.jpg";
		}
		else if(img_id.equals("m102")){
			// From here to the end of the chain, the file number is one below the id's number:
			// "m102" yields transcript_0_101_bg.jpg and "m110" yields transcript_0_109_bg.jpg.
			// Only "m100" keeps its own number, and "m101" has no branch at all, so it returns the
			// empty string.
			return "images/transcript/transcript_0_101_bg.jpg";
		} 
		else if(img_id.equals("m103")){
			return "images/transcript/transcript_0_102_bg.jpg";
		} 
		else if(img_id.equals("m104")){
			return "images/transcript/transcript_0_103_bg.jpg";
		} 
		else if(img_id.equals("m105")){
			return "images/transcript/transcript_0_104_bg.jpg";
		}
		else if(img_id.equals("m106")){
			return "images/transcript/transcript_0_105_bg.jpg";
		}
		else if(img_id.equals("m107")){
			return "images/transcript/transcript_0_106_bg.jpg";
		}
		else if(img_id.equals("m108")){
			return "images/transcript/transcript_0_107_bg.jpg";
		}
		else if(img_id.equals("m109")){
			return "images/transcript/transcript_0_108_bg.jpg";
		}
		else if(img_id.equals("m110")){
			// Worked case: "m110" fails nine comparisons (m100, then m102 through m109) before it
			// matches here, so lookup cost grows with an id's position in the chain, though the
			// result does not depend on order because every literal is distinct.
			return "images/transcript/transcript_0_109_bg.jpg";
		}
		else if(img_id.equals("m111")){
			return "images/transcript/transcript_0_110_bg.jpg";
		}
		else if(img_id.equals("m112")){
			return "images/transcript/transcript_0_111_bg.jpg";
		}
		else if(img_id.equals("m113")){
			return "images/transcript/transcript_0_112_bg.jpg";
		}
		else if(img_id.equals("m114")){
			return "images/transcript/transcript_0_113_bg.jpg";
		}
		else if(img_id.equals("m115")){
			return "images/transcript/transcript_0_114_bg.jpg";
		}
		else if(img_id.equals("m116")){
			return "images/transcript/transcript_0_115_bg.jpg";
		}
		else if(img_id.equals("m117")){
			return "images/transcript/transcript_0_116_bg.jpg";
		}
		else if(img_id.equals("m118")){
			return "images/transcript/transcript_0_117_bg.jpg";
		}
		else if(img_id.equals("m119")){
			return "images/transcript/transcript_0_118_bg.jpg";
		}
		else if(img_id.equals("m120")){
			return "images/transcript/transcript_0_119_bg.jpg";
		}
		else if(img_id.equals("m121")){
			return "images/transcript/transcript_0_120_bg.jpg";
		}
		else if(img_id.equals("m122")){
			return "images/transcript/transcript_0_121_bg.jpg";
		}
		else if(img_id.equals("m123")){
			return "images/transcript/transcript_0_122_bg.jpg";
		}
		else if(img_id.equals("m124")){
			return "images/transcript/transcript_0_123_bg.jpg";
		}
		else if(img_id.equals("m125")){
			return "images/transcript/transcript_0_124_bg.jpg";
		}
		else if(img_id.equals("m126")){
			return "images/transcript/transcript_0_125_bg.jpg";
		}
		else if(img_id.equals("m127")){
			return "images/transcript/transcript_0_126_bg.jpg";
		}
		else if(img_id.equals("m128")){
			return "images/transcript/transcript_0_127_bg.jpg";
		}
		else if(img_id.equals("m129")){
			return "images/transcript/transcript_0_128_bg.jpg";
		}
		else if(img_id.equals("m130")){
			return "images/transcript/transcript_0_129_bg.jpg";
		}
		else if(img_id.equals("m131")){
			// "m131" maps to transcript_0_130_bg.jpg, so the minus-one offset holds through to the
			// last branch, where "m132" gives transcript_0_131_bg.jpg.
			return "images/transcript/transcript_0_130_bg.jpg"; 
		} 
		else if(img_id.equals("m132")){
			return "images/transcript/transcript_0_131_bg.jpg"; 
		}  
		// Any id without a branch, including "m101", the empty string or an "r" sprite id, returns
		// an empty string rather than null, so a caller that loads the result needs to test for ""
		// first.
		return "";
	}
	/**
	 * Resolves the image file for a sprite id made of "r" plus a number. As in
	 * getTranscriptBackground, a null id throws NullPointerException at the first equals call and
	 * an unknown id gives the empty string.
	 */
	public static String getPicPath(String img_id){
		// From r100 through r184 the path is images/transcript/monster_ followed by the id itself
		// and .png, so "r137" gives monster_r137.png. No offset applies here, unlike the
		// background ids.
		if(img_id.equals("r100")){
			return "images/transcript/monster_r100.png";
		} 
		else if(img_id.equals("r101")){
			return "images/transcript/monster_r101.png";
		} 
		else if(img_id.equals("r102")){
			return "images/transcript/monster_r102.png";
		} 
		else if(img_id.equals("r103")){
			return "images/transcript/monster_r103.png";
		}
		else if(img_id.equals("r104")){
			return "images/transcript/monster_r104.png";
		} 
		else if(img_id.equals("r105")){
			return "images/transcript/monster_r105.png";
		}
		else if(img_id.equals("r106")){
			return "images/transcript/monster_r106.png";
		}
		else if(img_id.equals("r107")){
			return "images/transcript/monster_r107.png";
		}
		else if(img_id.equals("r108")){
			return "images/transcript/monster_r108.png";
		}
		else if(img_id.equals("r109")){
			return "images/transcript/monster_r109.png";
		}
		else if(img_id.equals("r110")){
			return "images/transcript/monster_r110.png";
		}
		else if(img_id.equals("r111")){
			return "images/transcript/monster_r111.png";
		}
		else if(img_id.equals("r112")){
			return "images/transcript/monster_r112.png";
		}
		else if(img_id.equals("r113")){
			return "images/transcript/monster_r113.png";
		}
		else if(img_id.equals("r114")){
			return "images/transcript/monster_r114.png";
		}
		else if(img_id.equals("r115")){
			return "images/transcript/monster_r115.png";
		}
		else if(img_id.equals("r116")){
			return "images/transcript/monster_r116.png";
		}
		else if(img_id.equals("r117")){
			return "images/transcript/monster_r117.png";
		}
		else if(img_id.equals("r118")){
			return "images/transcript/monster_r118.png";
		}
		else if(img_id.equals("r119")){
			return "images/transcript/monster_r119.png";
		}
		else if(img_id.equals("r120")){
			return "images/transcript/monster_r120.png";
		}
		else if(img_id.equals("r121")){
			return "images/transcript/monster_r121.png";
		}
		else if(img_id.equals("r122")){
			return "images/transcript/monster_r122.png";
		}
		else if(img_id.equals("r123")){
			return "images/transcript/monster_r123.png";
		}
		else if(img_id.equals("r124")){
			return "images/transcript/monster_r124.png";
		}
		else if(img_id.equals("r125")){
			return "images/transcript/monster_r125.png";
		}
		else if(img_id.equals("r126")){
			return "images/transcript/monster_r126.png";
		}
		else if(img_id.equals("r127")){
			return "images/transcript/monster_r127.png";
		}
		else if(img_id.equals("r128")){
			return "images/transcript/monster_r128.png";
		}
		else if(img_id.equals("r129")){
			return "images/transcript/monster_r129.png";
		}
		else if(img_id.equals("r130")){
			return "images/transcript/monster_r130.png";
		}
		else if(img_id.equals("r131")){
			return "images/transcript/monster_r131.png";
		}
		else if(img_id.equals("r132")){
			return "images/transcript/monster_r132.png"; 
		} 
		else if(img_id.equals("r133")){
			return "images/transcript/monster_r133.png"; 
		} 
		else if(img_id.equals("r134")){
			return "images/transcript/monster_r134.png"; 
		} 
		else if(img_id.equals("r135")){
			return "images/transcript/monster_r135.png"; 
		} 
		else if(img_id.equals("r136")){
			return "images/transcript/monster_r136.png"; 
		} 
		else if(img_id.equals("r137")){
			return "images/transcript/monster_r137.png"; 
		} 
		else if(img_id.equals("r138")){
			return "images/transcript/monster_r138.png"; 
		} 
		else if(img_id.equals("r139")){
			return "images/transcript/monster_r139.png"; 
		} 
		else if(img_id.equals("r140")){
			return "images/transcript/monster_r140.png"; 
		} 
		else if(img_id.equals("r141")){
			return "images/transcript/monster_r141.png"; 
		} 
		else if(img_id.equals("r142")){
			return "images/transcript/monster_r142.png"; 
		} 
		else if(img_id.equals("r143")){
			return "images/transcript/monster_r143.png"; 
		} 
		else if(img_id.equals("r144")){
			return "images/transcript/monster_r144.png"; 
		} 
		else if(img_id.equals("r145")){
			return "images/transcript/monster_r145.png"; 
		} 
		else if(img_id.equals("r146")){
			return "images/transcript/monster_r146.png"; 
		} 
		else if(img_id.equals("r147")){
			return "images/transcript/monster_r147.png"; 
		} 
		else if(img_id.equals("r148")){
			return "images/transcript/monster_r148.png"; 
		} 
		else if(img_id.equals("r149")){
			return "images/transcript/monster_r149.png"; 
		} 
		else if(img_id.equals("r150")){
			return "images/transcript/monster_r150.png"; 
		}
		else if(img_id.equals("r151")){
			return "images/transcript/monster_r151.png"; 
		}
		else if(img_id.equals("r152")){
			return "images/transcript/monster_r152.png"; 
		}
		else if(img_id.equals("r153")){
			return "images/transcript/monster_r153.png"; 
		}
		else if(img_id.equals("r154")){
			return "images/transcript/monster_r154.png"; 
		}
		else if(img_id.equals("r155")){
			return "images/transcript/monster_r155.png"; 
		}
		else if(img_id.equals("r156")){
			return "images/transcript/monster_r156.png"; 
		}
		else if(img_id.equals("r157")){
			return "images/transcript/monster_r157.png"; 
		} 
		else if(img_id.equals("r158")){
			return "images/transcript/monster_r158.png"; 
		}
		else if(img_id.equals("r159")){
			return "images/transcript/monster_r159.png"; 
		}
		else if(img_id.equals("r160")){
			return "images/transcript/monster_r160.png"; 
		} 
		else if(img_id.equals("r161")){
			return "images/transcript/monster_r161.png"; 
		} 
		else if(img_id.equals("r162")){
			return "images/transcript/monster_r162.png"; 
		} 
		else if(img_id.equals("r163")){
			return "images/transcript/monster_r163.png"; 
		} 
		else if(img_id.equals("r164")){
			return "images/transcript/monster_r164.png"; 
		} 
		else if(img_id.equals("r165")){
			return "images/transcript/monster_r165.png"; 
		} 
		else if(img_id.equals("r166")){
			return "images/transcript/monster_r166.png"; 
		} 
		else if(img_id.equals("r167")){
			return "images/transcript/monster_r167.png"; 
		} 
		else if(img_id.equals("r168")){
			return "images/transcript/monster_r168.png"; 
		} 
		else if(img_id.equals("r169")){
			return "images/transcript/monster_r169.png"; 
		} 
		else if(img_id.equals("r170")){
			return "images/transcript/monster_r170.png"; 
		} 
		else if(img_id.equals("r171")){
			return "images/transcript/monster_r171.png"; 
		} 
		else if(img_id.equals("r172")){
			return "images/transcript/monster_r172.png"; 
		} 
		else if(img_id.equals("r173")){
			return "images/transcript/monster_r173.png"; 
		} 
		else if(img_id.equals("r174")){
			return "images/transcript/monster_r174.png"; 
		} 
		else if(img_id.equals("r175")){
			return "images/transcript/monster_r175.png"; 
		} 
		else if(img_id.equals("r176")){
			return "images/transcript/monster_r176.png"; 
		} 
		else if(img_id.equals("r177")){
			return "images/transcript/monster_r177.png"; 
		} 
		else if(img_id.equals("r178")){
			return "images/transcript/monster_r178.png"; 
		} 
		else if(img_id.equals("r179")){
			return "images/transcript/monster_r179.png"; 
		} 
		else if(img_id.equals("r180")){
			return "images/transcript/monster_r180.png"; 
		} 
		else if(img_id.equals("r181")){
			return "images/transcript/monster_r181.png"; 
		} 
		else if(img_id.equals("r182")){
			return "images/transcript/monster_r182.png"; 
		} 
		else if(img_id.equals("r183")){
			return "images/transcript/monster_r183.png"; 
		} 
		else if(img_id.equals("r184")){
			// "r184" closes the continuous r100 to r184 run; the branches after it handle the
			// separate r1001 to r1003 and r7 to r16 groups with the same monster_<id>.png pattern,
			// and then the six role ids.
			return "images/transcript/monster_r184.png"; 
		} 
		else if(img_id.equals("r1001")){
			// Ids are compared as whole strings, so "r1001" never matches the earlier "r100"
			// branch and "r10" never matches "r1" below; ids that share a prefix cannot capture
			// each other whatever order the branches are in.
			return "images/transcript/monster_r1001.png";  
		} 
		else if(img_id.equals("r1002")){
			return "images/transcript/monster_r1002.png";  
		} 
		else if(img_id.equals("r1003")){
			return "images/transcript/monster_r1003.png";  
		} 
		else if(img_id.equals("r7")){
			// The ids r7 to r16 still resolve under images/transcript; only r1 to r6 further down
			// come from the roles folder.
			return "images/transcript/monster_r7.png";  
		} 
		else if(img_id.equals("r8")){
			return "images/transcript/monster_r8.png";  
		} 
		else if(img_id.equals("r9")){
			return "images/transcript/monster_r9.png";  
		} 
		else if(img_id.equals("r10")){
			return "images/transcript/monster_r10.png";  
		} 
		else if(img_id.equals("r11")){
			return "images/transcript/monster_r11.png";  
		} 
		else if(img_id.equals("r12")){
			return "images/transcript/monster_r12.png";  
		} 
		else if(img_id.equals("r13")){
			return "images/transcript/monster_r13.png";  
		} 
		else if(img_id.equals("r14")){
			return "images/transcript/monster_r14.png";  
		} 
		else if(img_id.equals("r15")){
			return "images/transcript/monster_r15.png";  
		} 
		else if(img_id.equals("r16")){
			// "r16" ends the monster groups. Because each test is exact, putting r1 to r6 after
			// larger ids changes only how many comparisons run before a match, never which path is
			// returned.
			return "images/transcript/monster_r16.png";  
		} 
		
		
		else if(img_id.equals("r1")){
			// For r1 to r6 the path switches to images/roles/role_A_B.png where, for id number n,
			// A is (n+1)/2 in integer division and B is (n+1)%2: "r1" gives role_1_0, "r2" gives
			// role_1_1, "r5" gives role_3_0 and "r6" gives role_3_1.
			return "images/roles/role_1_0.png"; 
		} 
		else if(img_id.equals("r2")){
			return "images/roles/role_1_1.png"; 
		} 
		else if(img_id.equals("r3")){
			return "images/roles/role_2_0.png"; 
		} 
		else if(img_id.equals("r4")){
			return "images/roles/role_2_1.png"; 
		} 
		else if(img_id.equals("r5")){
			return "images/roles/role_3_0.png"; 
		} 
		else if(img_id.equals("r6")){
			return "images/roles/role_3_1.png"; 
		} 
		// The empty-string default matches getTranscriptBackground, so one "path missing" check
		// serves both methods; getPicStandard and the animation lookups, by contrast, signal an
		// unknown id with null.
		return "";
	}
	
	/**
	 * 图片尺寸及帧布局参数，未知ID返回null
	 */
	public static int[] getPicStandard(String img_id){
		// Each branch builds a new four-element array, so a caller may change the returned array
		// without affecting later calls or other ids that list the same values. A null id throws
		// NullPointerException at the first comparison, as in the other lookups.
		if(img_id.equals("r100")){
			// "r130" returns these same four values. Equal entries are written out separately, so
			// changing the numbers for one id leaves the other untouched.
			return new int[]{912,308,5,3};
		}
		else if(img_id.equals("r101")){
			return new int[]{930,650,4,4};
		}
		else if(img_id.equals("r102")){
			return new int[]{890,710,4,4};
		} 
		else if(img_id.equals("r103")){
			return new int[]{1012,233,5,3};
		}
		else if(img_id.equals("r104")){
			// "r104" repeats the values of "r103" above; the two ids keep separate image files in
			// getPicPath.
			return new int[]{1012,233,5,3};
		} 
		else if(img_id.equals("r105")){
			return new int[]{938,246,8,2};
		}
		else if(img_id.equals("r106")){
			return new int[]{803,387,3,5};
		}
		else if(img_id.equals("r107")){
			return new int[]{1018,226,8,2};
		}
		else if(img_id.equals("r108")){
			return new int[]{1018,216,8,2};
		}
		else if(img_id.equals("r109")){
			return new int[]{1012,608,5,3};
		}
		else if(img_id.equals("r110")){
			return new int[]{937,503,5,3};
		}
		else if(img_id.equals("r111")){
			return new int[]{914,428,6,3};
		}
		else if(img_id.equals("r112")){
			return new int[]{914,398,6,3};
		}
		else if(img_id.equals("r113")){
			return new int[]{1018,256,8,2};
		}
		else if(img_id.equals("r114")){
			return new int[]{1012,548,5,3};
		}
		else if(img_id.equals("r115")){
			return new int[]{930,610,4,4};
		}
		else if(img_id.equals("r116")){
			return new int[]{912,458,5,3};
		}
		else if(img_id.equals("r117")){
			return new int[]{1012,458,5,3};
		}
		else if(img_id.equals("r118")){
			return new int[]{1012,458,5,3};
		}
		else if(img_id.equals("r119")){
			return new int[]{914,266,6,2};
		}
		else if(img_id.equals("r120")){
			// "r120" has exactly the values of "r109", and "r117", "r118" and "r148" likewise
			// share one set of values.
			return new int[]{1012,608,5,3};
		}
		else if(img_id.equals("r121")){
			return new int[]{912,332,5,3};
		}
		else if(img_id.equals("r122")){
			return new int[]{818,737,3,5};
		}
		else if(img_id.equals("r123")){
			return new int[]{996,266,7,2};
		}
		else if(img_id.equals("r124")){
			return new int[]{938,74,13,1};
		}
		else if(img_id.equals("r125")){
			return new int[]{912,488,5,3};
		}
		else if(img_id.equals("r126")){
			return new int[]{978,206,8,2};
		}
		else if(img_id.equals("r127")){
			return new int[]{1022,84,10,1};
		}
		else if(img_id.equals("r128")){
			return new int[]{912,548,5,3};
		}
		else if(img_id.equals("r129")){
			return new int[]{912,410,5,4};
		}
		else if(img_id.equals("r130")){
			return new int[]{912,308,5,3};
		}
		else if(img_id.equals("r131")){
			return new int[]{437,263,5,3};
		}
		else if(img_id.equals("r132")){
			return new int[]{428,470,3,4};
		}
		else if(img_id.equals("r133")){
			return new int[]{962,296,5,2};
		}
		else if(img_id.equals("r134")){
			return new int[]{490,296,4,3};
		}
		else if(img_id.equals("r135")){
			return new int[]{788,472,3,5};
		}
		else if(img_id.equals("r136")){
			return new int[]{462,368,5,3};
		}
		else if(img_id.equals("r137")){
			return new int[]{800,880,2,4};
		}
		else if(img_id.equals("r138")){
			return new int[]{840,540,4,4};
		} 
		else if(img_id.equals("r139")){
			return new int[]{1012,413,5,3};
		} 
		else if(img_id.equals("r140")){
			return new int[]{1012,563,5,3};
		} 
		else if(img_id.equals("r141")){
			return new int[]{800,174,6,1};
		} 
		else if(img_id.equals("r142")){
			return new int[]{929,590,3,4};
		} 
		else if(img_id.equals("r143")){
			return new int[]{1012,488,5,3};
		} 
		else if(img_id.equals("r144")){
			return new int[]{930,678,4,4};
		} 
		else if(img_id.equals("r145")){
			return new int[]{1020,400,6,2};
		} 
		else if(img_id.equals("r146")){
			return new int[]{884,389,6,3};
		} 
		else if(img_id.equals("r147")){
			return new int[]{884,482,6,3};
		} 
		else if(img_id.equals("r148")){
			return new int[]{1012,458,5,3};
		} 
		else if(img_id.equals("r149")){
			return new int[]{980,600,2,4};
		} 
		else if(img_id.equals("r150")){
			return new int[]{1950,945,3,3};
		}
		else if(img_id.equals("r151")){
			return new int[]{900,510,3,3};
		}
		else if(img_id.equals("r152")){
			return new int[]{960,660,3,3};
		}
		else if(img_id.equals("r153")){
			return new int[]{900,320,6,2};
		}
		else if(img_id.equals("r154")){
			return new int[]{950,480,5,2};
		}
		else if(img_id.equals("r155")){
			return new int[]{1000,570,4,3};
		}
		else if(img_id.equals("r156")){
			return new int[]{920,340,4,2};
		}
		else if(img_id.equals("r157")){
			return new int[]{898,136,8,1};
		} 
		else if(img_id.equals("r158")){
			return new int[]{850,730,4,4};
		}
		else if(img_id.equals("r159")){
			return new int[]{806,697,2,5};
		}
		else if(img_id.equals("r160")){
			return new int[]{700,1540,2,7};
		} 
		else if(img_id.equals("r161")){
			return new int[]{1000,300,5,2};
		} 
		else if(img_id.equals("r162")){
			return new int[]{760,1050,2,5};
		} 
		else if(img_id.equals("r163")){
			return new int[]{900,380,5,2};
		} 
		else if(img_id.equals("r164")){
			return new int[]{1012,428,5,3};
		} 
		else if(img_id.equals("r165")){
			return new int[]{940,435,4,3};
		} 
		else if(img_id.equals("r166")){
			return new int[]{900,720,3,3};
		} 
		else if(img_id.equals("r167")){
			return new int[]{788,687,3,5};
		} 
		else if(img_id.equals("r168")){
			return new int[]{910,310,7,2};
		} 
		else if(img_id.equals("r169")){
			return new int[]{960,459,3,3};
		} 
		else if(img_id.equals("r170")){
			return new int[]{810,516,3,3};
		} 
		else if(img_id.equals("r171")){
			// "r171" repeats the values of "r101", and "r174" and "r7" share another set, so
			// sprites can have equal parameters while still loading different images.
			return new int[]{930,650,4,4};
		} 
		else if(img_id.equals("r172")){
			return new int[]{928,1101,2,7};
		} 
		else if(img_id.equals("r173")){
			return new int[]{870,795,3,3};
		} 
		else if(img_id.equals("r174")){
			return new int[]{930,730,4,4};
		} 
		else if(img_id.equals("r175")){
			return new int[]{806,794,2,6};
		} 
		else if(img_id.equals("r176")){
			return new int[]{912,428,5,3};
		} 
		else if(img_id.equals("r177")){
			return new int[]{978,246,8,2};
		} 
		else if(img_id.equals("r178")){
			return new int[]{862,398,5,3};
		} 
		else if(img_id.equals("r179")){
			return new int[]{848,1012,3,5};
		} 
		else if(img_id.equals("r180")){
			return new int[]{1010,326,4,2};
		} 
		else if(img_id.equals("r181")){
			return new int[]{908,1112,3,5};
		} 
		else if(img_id.equals("r182")){
			// "r182" repeats the values of "r164".
			return new int[]{1012,428,5,3};
		} 
		else if(img_id.equals("r183")){
			return new int[]{806,802,2,5};
		} 
		else if(img_id.equals("r184")){
			return new int[]{806,1941,2,7};
		} 
		else if(img_id.equals("r1001")){
			// The r1001 to r1003 and r7 to r16 groups appear here as in getPicPath, so every id
			// that has a path also has an entry in this table.
			return new int[]{726,1010,2,4};
		} 
		else if(img_id.equals("r1002")){
			return new int[]{1006,1412,2,5};
		} 
		else if(img_id.equals("r1003")){
			return new int[]{806,1050,2,4};
		} 
		else if(img_id.equals("r7")){
			return new int[]{930,730,4,4};
		}  
		else if(img_id.equals("r8")){
			return new int[]{780,2000,2,10};
		}  
		else if(img_id.equals("r9")){
			return new int[]{806,1910,2,9};
		}  
		else if(img_id.equals("r10")){
			return new int[]{878,1094,3,6};
		}  
		else if(img_id.equals("r11")){
			return new int[]{746,1618,2,8};
		}  
		else if(img_id.equals("r12")){
			return new int[]{766,1738,2,8};
		}  
		else if(img_id.equals("r13")){
			return new int[]{998,996,3,7};
		}  
		else if(img_id.equals("r14")){
			return new int[]{806,1730,2,9};
		}  
		else if(img_id.equals("r15")){
			return new int[]{1850,1200,5,4};
		}  
		else if(img_id.equals("r16")){
			return new int[]{2000,1000,5,5};
		}  
		
		
		else if(img_id.equals("r1")){
			// All six role ids, r1 to r6, return identical values here, even though getPicPath
			// gives each of them a different file.
			return new int[]{458,530,3,4};
		} 
		else if(img_id.equals("r2")){
			return new int[]{458,530,3,4};
		} 
		else if(img_id.equals("r3")){
			return new int[]{458,530,3,4};
		} 
		else if(img_id.equals("r4")){
			return new int[]{458,530,3,4};
		} 
		else if(img_id.equals("r5")){
			return new int[]{458,530,3,4};
		} 
		else if(img_id.equals("r6")){
			return new int[]{458,530,3,4};
		} 
		// Null rather than an empty array marks an unknown id, so a caller that reads an element
		// without checking gets a NullPointerException.
		return null;
	}
	
	/**
	 * 行走动画
	 * @param img_id
	 */
	public static SpriteAnimSet getWalkAnim(String img_id){  
		// The result starts as null and is replaced only by a matching branch, with a single
		// return at the end. Every unlisted id therefore returns null, including r1001 to r1003
		// and r7 to r16, which getPicPath, getPicStandard and getStopAnim do have branches for.
		SpriteAnimSet animSet = null;
	 
		// A null id throws NullPointerException at this first comparison, before the null default
		// can be returned.
		if(img_id.equals("r100")){
			// In every entry of this table and of getStopAnim, the number of values in the long
			// array equals the span from the second argument to the third counted inclusively:
			// here four values go with 3 and 6 (6 − 3 + 1 = 4). The last argument is true in every
			// entry of both methods, so an edited entry that keeps this pairing stays in line with
			// the rest.
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 3, 6, true);
		}
		else if(img_id.equals("r101")){
			// Six values of 200 go with 3 and 8 (8 − 3 + 1 = 6); the same six-value shape recurs
			// for many ids below, such as r102 to r104 and r106 to r109.
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true); 
		} 
		else if(img_id.equals("r102")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);  
		} 
		else if(img_id.equals("r103")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true); 
		} 
		else if(img_id.equals("r104")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);  
		} 
		else if(img_id.equals("r105")){
			// "r105" starts at 4 rather than 3; 4 through 7 still spans four positions, matching
			// its four values.
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 4, 7, true); 
		}
		else if(img_id.equals("r106")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true); 
		}
		else if(img_id.equals("r107")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true); 
		}
		else if(img_id.equals("r108")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);  
		}
		else if(img_id.equals("r109")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);  
		}
		else if(img_id.equals("r110")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 3, 6, true);  
		}
		else if(img_id.equals("r111")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 4, 9, true);  
		}
		else if(img_id.equals("r112")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 3, 6, true);  
		}
		else if(img_id.equals("r113")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 4, 9, true);  
		}
		else if(img_id.equals("r114")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 3, 6, true);  
		}
		else if(img_id.equals("r115")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);  
		}
		else if(img_id.equals("r116")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 3, 6, true);  
		}
		else if(img_id.equals("r117")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 3, 6, true);  
		}
		else if(img_id.equals("r118")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);  
		}
		else if(img_id.equals("r119")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 3, 6, true);  
		}
		else if(img_id.equals("r120")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);  
		}
		else if(img_id.equals("r121")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);  
		}
		else if(img_id.equals("r122")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);  
		}
		else if(img_id.equals("r123")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);  
		}
		else if(img_id.equals("r124")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 3, 6, true);  
		}
		else if(img_id.equals("r125")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 4, 7, true);  
		}
		else if(img_id.equals("r126")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 3, 6, true);  
		}
		else if(img_id.equals("r127")){
			// "r127" has three values spanning 3 to 5 (5 − 3 + 1 = 3), while other three-value
			// entries such as r133 start at 0 instead.
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 3, 5, true);  
		}
		else if(img_id.equals("r128")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 3, 6, true);  
		}
		else if(img_id.equals("r129")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);  
		}
		else if(img_id.equals("r130")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200}, 3, 7, true);  
		}
		else if(img_id.equals("r131")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 3, 6, true);  
		}
		else if(img_id.equals("r132")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);  
		}
		else if(img_id.equals("r133")){
			// For "r133", and likewise for ids such as r137, r141, r149 and r150 to r157, the walk
			// entry has exactly the same arguments as that id's entry in getStopAnim, three values
			// of 200 over 0 to 2.
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r134")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 3, 6, true);  
		}
		else if(img_id.equals("r135")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 3, 6, true);  
		}
		else if(img_id.equals("r136")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200}, 3, 7, true);  
		}
		else if(img_id.equals("r137")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r138")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);  
		}
		else if(img_id.equals("r139")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 3, 6, true);  
		}
		else if(img_id.equals("r140")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 4, 7, true);  
		}
		else if(img_id.equals("r141")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r142")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 3, 6, true);  
		}
		else if(img_id.equals("r143")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);  
		}
		else if(img_id.equals("r144")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);  
		}
		else if(img_id.equals("r145")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 3, 6, true);  
		}
		else if(img_id.equals("r146")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);  
		}
		else if(img_id.equals("r147")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);  
		}
		else if(img_id.equals("r148")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);  
		} 
		else if(img_id.equals("r149")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		} 
		else if(img_id.equals("r150")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		}
		else if(img_id.equals("r151")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		}
		else if(img_id.equals("r152")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		}
		else if(img_id.equals("r153")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		}
		else if(img_id.equals("r154")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		}
		else if(img_id.equals("r155")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		}
		else if(img_id.equals("r156")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		}
		else if(img_id.equals("r157")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		}
		else if(img_id.equals("r158")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 4, 9, true);   
		}
		else if(img_id.equals("r159")){
			// "r159" uses four values over 0 to 3; "r177" and "r183" also start at 0, with four
			// and five values respectively.
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 0, 3, true);   
		}
		else if(img_id.equals("r160")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);   
		}
		else if(img_id.equals("r161")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);   
		}
		else if(img_id.equals("r162")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);   
		}
		else if(img_id.equals("r163")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);   
		}
		else if(img_id.equals("r164")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);   
		}
		else if(img_id.equals("r165")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);   
		}
		else if(img_id.equals("r166")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);   
		}
		else if(img_id.equals("r167")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 4, 9, true);   
		}
		else if(img_id.equals("r168")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);   
		}
		else if(img_id.equals("r169")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);   
		}
		else if(img_id.equals("r170")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);   
		}
		else if(img_id.equals("r171")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);   
		}
		else if(img_id.equals("r172")){
			// "r172" has five values from 4 to 8 (8 − 4 + 1 = 5).
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200}, 4, 8, true);   
		}
		else if(img_id.equals("r173")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);   
		}
		else if(img_id.equals("r174")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);   
		}
		else if(img_id.equals("r175")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 3, 6, true);   
		}
		else if(img_id.equals("r176")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);   
		}
		else if(img_id.equals("r177")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 0, 3, true);   
		}
		else if(img_id.equals("r178")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);   
		}
		else if(img_id.equals("r179")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 4, 9, true);   
		}
		else if(img_id.equals("r180")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);   
		}
		else if(img_id.equals("r181")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);   
		}
		else if(img_id.equals("r182")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);   
		}
		else if(img_id.equals("r183")){
			// "r183" has five values over 0 to 4; its getStopAnim entry uses the same span with
			// values of 180 instead of 200.
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200}, 0, 4, true);   
		}
		else if(img_id.equals("r184")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200,200,200}, 3, 8, true);   
		}
		else if(img_id.equals("r1")){
			// The role ids r1 to r6 use six values of 100 over 0 to 5, half the 200 used by the
			// monster entries above. getStopAnim gives the same ids 6 to 9, so for them the walk
			// span and the stop span do not overlap.
			animSet = new SpriteAnimSet(  new long[]{100,100,100,100,100,100}, 0, 5, true);   
		}
		else if(img_id.equals("r2")){
			animSet = new SpriteAnimSet(  new long[]{100,100,100,100,100,100}, 0, 5, true);  
		}
		else if(img_id.equals("r3")){
			animSet = new SpriteAnimSet(  new long[]{100,100,100,100,100,100}, 0, 5, true);  
		}
		else if(img_id.equals("r4")){
			animSet = new SpriteAnimSet(  new long[]{100,100,100,100,100,100}, 0, 5, true); 
		}
		else if(img_id.equals("r5")){
			animSet = new SpriteAnimSet(  new long[]{100,100,100,100,100,100}, 0, 5, true);  
		}
		else if(img_id.equals("r6")){
			animSet = new SpriteAnimSet(  new long[]{100,100,100,100,100,100}, 0, 5, true);  
		} 
		// Each match builds a new SpriteAnimSet, so callers never share an instance; null means no
		// branch matched.
		return animSet;
	}
	
	
	
	/**
	 * Builds the stop-state set for a sprite id with the same structure as getWalkAnim: a null
	 * start, one branch per id and a single return. Unlike getWalkAnim, it has a branch for every
	 * id getPicPath knows, including r1001 to r1003 and r7 to r16.
	 */
	public static SpriteAnimSet getStopAnim(String img_id){ 
		// Keeping one return at the end means a new branch only has to assign animSet; an id that
		// matches nothing leaves it null.
		SpriteAnimSet animSet = null;  
	 
		// A null id throws NullPointerException here, as in getWalkAnim.
		if(img_id.equals("r100")){
			// The default stop shape is three values of 200 over 0 to 2 (2 − 0 + 1 = 3). Other
			// shapes appear for r105, r111, r113, r114, r125, r158, r159, r167, r172, r177, r179,
			// r183, r8 to r16 and the role ids r1 to r6.
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r101")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		} 
		else if(img_id.equals("r102")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		} 
		else if(img_id.equals("r103")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		}
		else if(img_id.equals("r104")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);
		} 
		else if(img_id.equals("r105")){
			// "r105" uses four values of 180 over 0 to 3 (3 − 0 + 1 = 4); the same four-value form
			// recurs for r111, r113, r125, r158, r159, r167, r172, r177, r179 and r8 to r16.
			animSet = new SpriteAnimSet(  new long[]{180,180,180,180}, 0, 3, true);  
		}
		else if(img_id.equals("r106")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		} 
		else if(img_id.equals("r107")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		} 
		else if(img_id.equals("r108")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		} 
		else if(img_id.equals("r109")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		} 
		else if(img_id.equals("r110")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		} 
		else if(img_id.equals("r111")){
			animSet = new SpriteAnimSet(  new long[]{180,180,180,180}, 0, 3, true); 
		} 
		else if(img_id.equals("r112")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		} 
		else if(img_id.equals("r113")){
			animSet = new SpriteAnimSet(  new long[]{180,180,180,180}, 0, 3, true);  
		} 
		else if(img_id.equals("r114")){
			// "r114" keeps the default span 0 to 2, but its first value is 180 while the other two
			// are 200, the only stop entry whose values are not all equal.
			animSet = new SpriteAnimSet(  new long[]{180,200,200}, 0, 2, true);  
		} 
		else if(img_id.equals("r115")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		} 
		else if(img_id.equals("r116")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		} 
		else if(img_id.equals("r117")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		} 
		else if(img_id.equals("r118")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		} 
		else if(img_id.equals("r119")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		} 
		else if(img_id.equals("r120")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		} 
		else if(img_id.equals("r121")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		} 
		else if(img_id.equals("r122")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		} 
		else if(img_id.equals("r123")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		} 
		else if(img_id.equals("r124")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		} 
		else if(img_id.equals("r125")){
			animSet = new SpriteAnimSet(  new long[]{180,180,180,180}, 0, 3, true); 
		} 
		else if(img_id.equals("r126")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		} 
		else if(img_id.equals("r127")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r128")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r129")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r130")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r131")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r132")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r133")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r134")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r135")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r136")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r137")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r138")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r139")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r140")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r141")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r142")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r143")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r144")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r145")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r146")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r147")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r148")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r149")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		}
		else if(img_id.equals("r150")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		}
		else if(img_id.equals("r151")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		}
		else if(img_id.equals("r152")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		}
		else if(img_id.equals("r153")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		}
		else if(img_id.equals("r154")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		}
		else if(img_id.equals("r155")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		}
		else if(img_id.equals("r156")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		}
		else if(img_id.equals("r157")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true); 
		}
		else if(img_id.equals("r158")){
			// "r158" pairs this four-value stop entry over 0 to 3 with a six-value walk entry over
			// 4 to 9, so its stop span sits directly below its walk span.
			animSet = new SpriteAnimSet(  new long[]{180,180,180,180}, 0, 3, true);  
		}
		else if(img_id.equals("r159")){
			animSet = new SpriteAnimSet(  new long[]{180,180,180,180}, 0, 3, true);  
		}
		else if(img_id.equals("r160")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r161")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r162")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r163")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r164")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r165")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r166")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r167")){
			animSet = new SpriteAnimSet(  new long[]{180,180,180,180}, 0, 3, true);  
		}
		else if(img_id.equals("r168")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r169")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r170")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r171")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r172")){
			animSet = new SpriteAnimSet(  new long[]{180,180,180,180}, 0, 3, true);  
		}
		else if(img_id.equals("r173")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r174")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r175")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r176")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r177")){
			animSet = new SpriteAnimSet(  new long[]{180,180,180,180}, 0, 3, true);  
		}
		else if(img_id.equals("r178")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r179")){
			animSet = new SpriteAnimSet(  new long[]{180,180,180,180}, 0, 3, true);  
		}
		else if(img_id.equals("r180")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r181")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r182")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r183")){
			// "r183" is the only stop entry with five values, spanning 0 to 4, the same span as
			// its walk entry.
			animSet = new SpriteAnimSet(  new long[]{180,180,180,180,180}, 0, 4, true);  
		}
		else if(img_id.equals("r184")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r1001")){
			// r1001 to r1003 and r7 take the default three-value shape. None of them, and none of
			// r8 to r16, has a walk entry, so for these ids only this method returns a set.
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r1002")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r1003")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r7")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200}, 0, 2, true);  
		}
		else if(img_id.equals("r8")){
			// r8 to r16 switch to four values of 180 over 0 to 3, the same shape as r105 and the
			// other four-value entries above.
			animSet = new SpriteAnimSet(  new long[]{180,180,180,180}, 0, 3, true);  
		}
		else if(img_id.equals("r9")){
			animSet = new SpriteAnimSet(  new long[]{180,180,180,180}, 0, 3, true);  
		}
		else if(img_id.equals("r10")){
			animSet = new SpriteAnimSet(  new long[]{180,180,180,180}, 0, 3, true);  
		}
		else if(img_id.equals("r11")){
			animSet = new SpriteAnimSet(  new long[]{180,180,180,180}, 0, 3, true);  
		}
		else if(img_id.equals("r12")){
			animSet = new SpriteAnimSet(  new long[]{180,180,180,180}, 0, 3, true);  
		}
		else if(img_id.equals("r13")){
			animSet = new SpriteAnimSet(  new long[]{180,180,180,180}, 0, 3, true);  
		}
		else if(img_id.equals("r14")){
			animSet = new SpriteAnimSet(  new long[]{180,180,180,180}, 0, 3, true);  
		}
		else if(img_id.equals("r15")){
			animSet = new SpriteAnimSet(  new long[]{180,180,180,180}, 0, 3, true);  
		}
		else if(img_id.equals("r16")){
			animSet = new SpriteAnimSet(  new long[]{180,180,180,180}, 0, 3, true);  
		}
		else if(img_id.equals("r1")){
			// The role ids start at 6 and end at 9 (9 − 6 + 1 = 4, matching the four values). This
			// places their stop span right after the walk span 0 to 5 that getWalkAnim gives the
			// same ids.
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 6, 9, true);  
		}
		else if(img_id.equals("r2")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 6, 9, true);   
		}
		else if(img_id.equals("r3")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 6, 9, true);   
		}
		else if(img_id.equals("r4")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 6, 9, true); 
		}
		else if(img_id.equals("r5")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 6, 9, true);   
		}
		else if(img_id.equals("r6")){
			animSet = new SpriteAnimSet(  new long[]{200,200,200,200}, 6, 9, true); 
		}
		
		// Null marks an unknown id. Because the id sets of this method and getWalkAnim differ, a
		// caller that uses both for one id has to check each result for null separately.
		return animSet;
	}
	
	
	/**
	 * 阴影图片路径
	 * @param typeID 阴影类型ID
	 */
	public static String getShadowPath(int typeID) {
		// Picks a shadow image by numeric type rather than by string id; each case returns
		// directly, so no case falls through into the next.
		switch (typeID) {
		// Type 1 gives the role shadow, which is also what the return after the switch gives, so
		// only type 2 changes the outcome.
		case 1:
			return "images/roles/role_shadow.png";
		case 2:
			// Type 2 is the only type that points into the transcript folder.
			return "images/transcript/shadow2.png";
		}
		// Any other value, such as 0, -1 or 3, gets the role shadow, so this method never returns
		// null or an empty string, unlike the string-keyed lookups above.
		return "images/roles/role_shadow.png";
	}
	
}
