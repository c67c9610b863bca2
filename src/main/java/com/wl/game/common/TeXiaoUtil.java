/*
 * Turns a string id into four separate pieces of data for the same image: a resource path, a
 * four-int array from getPicStandard, a new SpriteAnimSet with per-frame durations, and a four-int
 * array from getPicMinus_X_Y. The four methods are independent static lookups that share no state.
 * Each is an if/else-if chain of exact String.equals tests, so a caller fetches every piece with
 * the same id, in any order. All four chains recognise the same 84 ids. Adding or renaming an id
 * therefore means editing every method; otherwise one lookup falls back to its empty or null
 * default while the others still succeed.
 */
package com.wl.game.common;

import com.wl.xmainrols.SpriteAnimSet;

/**
 * Has no fields, and every member is static. Each method builds its return value anew on every
 * call, so a caller that changes a returned array or animation cannot affect another caller. A
 * lookup is a linear run of string comparisons. The last id in every chain, xuanyun_mianyi, is
 * reached only after 83 failed tests. The order never changes which branch is taken, because no
 * chain tests the same id twice; moving an id up only makes it cheaper to find.
 */
public class TeXiaoUtil {
    
    /**
     * Resolves an id to a path under images/texiao/. For most ids the path is
     * images/texiao/texiao_ plus the id plus .png; for example, r137 gives
     * images/texiao/texiao_r137.png. Several ids reuse another file instead. r2, r2_1 and r2_2
     * point at the r1, r1_1 and r1_2 files, the r4 family at the r3 files, the r6 family at the r5
     * files, and fabao_gongji at texiao_fabao.png. getPicStandard gives each borrowing id the same
     * array as the id whose file it uses, and getTeXiaoAnim gives it the same durations.
     */
    public static String getPicPath(String img_id) {
        // Starts empty, so an id that matches no branch returns an empty string, not null. A
        // caller therefore cannot spot an unknown id here with a null check, unlike the other
        // three lookups, which return null. A null img_id throws NullPointerException at the first
        // equals call, in this and every other method, because equals is invoked on the argument
        // itself.
        String ret_str = "";
        // Each test is an exact, case-sensitive match on the whole string. So R100, r100 with a
        // trailing space, and r142 (which no chain lists) all fall through to the default. The r6
        // family is tested before r5_1 and r5_2 here, while the other methods test it after them.
        // That order difference does not affect results, since each id matches at most one branch.
        if(img_id.equals("r100"))
            ret_str = "images/texiao/texiao_r100.png";
        else if(img_id.equals("r101")) 
            ret_str = "images/texiao/texiao_r101.png";
        else if(img_id.equals("r102")) 
        	ret_str = "images/texiao/texiao_r102.png";
        else if(img_id.equals("r103")) 
        	ret_str = "images/texiao/texiao_r103.png";
        else if(img_id.equals("r104")) 
        	ret_str = "images/texiao/texiao_r104.png";
        else if(img_id.equals("r105")) 
        	ret_str = "images/texiao/texiao_r105.png";
        else if(img_id.equals("r106")) 
        	ret_str = "images/texiao/texiao_r106.png";
        else if(img_id.equals("r107")) 
        	ret_str = "images/texiao/texiao_r107.png";
        else if(img_id.equals("r108")) 
        	ret_str = "images/texiao/texiao_r108.png";
        else if(img_id.equals("r109")) 
        	ret_str = "images/texiao/texiao_r109.png";
        else if(img_id.equals("r110")) 
        	ret_str = "images/texiao/texiao_r110.png";
        else if(img_id.equals("r111")) 
            ret_str = "images/texiao/texiao_r111.png";
        else if(img_id.equals("r112")) 
        	ret_str = "images/texiao/texiao_r112.png";
        else if(img_id.equals("r113")) 
        	ret_str = "images/texiao/texiao_r113.png";
        else if(img_id.equals("r114")) 
        	ret_str = "images/texiao/texiao_r114.png";
        else if(img_id.equals("r115")) 
        	ret_str = "images/texiao/texiao_r115.png";
        else if(img_id.equals("r116")) 
        	ret_str = "images/texiao/texiao_r116.png";
        else if(img_id.equals("r117")) 
        	ret_str = "images/texiao/texiao_r117.png";
        else if(img_id.equals("r118")) 
        	ret_str = "images/texiao/texiao_r118.png";
        else if(img_id.equals("r119")) 
        	ret_str = "images/texiao/texiao_r119.png";
        else if(img_id.equals("r120")) 
        	ret_str = "images/texiao/texiao_r120.png";
        else if(img_id.equals("r121")) 
        	ret_str = "images/texiao/texiao_r121.png";
        else if(img_id.equals("r122")) 
            ret_str = "images/texiao/texiao_r122.png";
        else if(img_id.equals("r123")) 
        	ret_str = "images/texiao/texiao_r123.png";
        else if(img_id.equals("r124")) 
        	ret_str = "images/texiao/texiao_r124.png";
        else if(img_id.equals("r125")) 
        	ret_str = "images/texiao/texiao_r125.png";
        else if(img_id.equals("r126")) 
        	ret_str = "images/texiao/texiao_r126.png";
        else if(img_id.equals("r127")) 
        	ret_str = "images/texiao/texiao_r127.png";
        else if(img_id.equals("r128")) 
        	ret_str = "images/texiao/texiao_r128.png";
        else if(img_id.equals("r129")) 
            ret_str = "images/texiao/texiao_r129.png";
        else if(img_id.equals("r130")) 
        	ret_str = "images/texiao/texiao_r130.png";
        else if(img_id.equals("r131")) 
        	ret_str = "images/texiao/texiao_r131.png";
        else if(img_id.equals("r132")) 
        	ret_str = "images/texiao/texiao_r132.png";
        else if(img_id.equals("r133")) 
        	ret_str = "images/texiao/texiao_r133.png";
        else if(img_id.equals("r134")) 
        	ret_str = "images/texiao/texiao_r134.png";
        else if(img_id.equals("r135")) 
        	ret_str = "images/texiao/texiao_r135.png";
        else if(img_id.equals("r136")) 
        	ret_str = "images/texiao/texiao_r136.png";
        else if(img_id.equals("r137")) 
        	ret_str = "images/texiao/texiao_r137.png";
        else if(img_id.equals("r138")) 
            ret_str = "images/texiao/texiao_r138.png";
        else if(img_id.equals("r139")) 
        	ret_str = "images/texiao/texiao_r139.png";
        else if(img_id.equals("r140")) 
        	ret_str = "images/texiao/texiao_r140.png";
        else if(img_id.equals("r141")) 
        	ret_str = "images/texiao/texiao_r141.png";
        else if(img_id.equals("r143")) 
        	ret_str = "images/texiao/texiao_r143.png";
        else if(img_id.equals("r144")) 
        	ret_str = "images/texiao/texiao_r144.png";
        else if(img_id.equals("r145")) 
        	ret_str = "images/texiao/texiao_r145.png";
        else if(img_id.equals("r147")) 
            ret_str = "images/texiao/texiao_r147.png";
        else if(img_id.equals("r156")) 
        	ret_str = "images/texiao/texiao_r156.png";
        else if(img_id.equals("r157")) 
        	ret_str = "images/texiao/texiao_r157.png";
        else if(img_id.equals("r174")) 
        	ret_str = "images/texiao/texiao_r174.png";
        else if(img_id.equals("r182")) 
        	ret_str = "images/texiao/texiao_r182.png";
        else if(img_id.equals("r183")) 
            ret_str = "images/texiao/texiao_r183.png";
        else if(img_id.equals("r1001")) 
        	ret_str = "images/texiao/texiao_r1001.png";
        else if(img_id.equals("r1002")) 
        	ret_str = "images/texiao/texiao_r1002.png";
        else if(img_id.equals("r1003")) 
        	ret_str = "images/texiao/texiao_r1003.png";
        else if(img_id.equals("r15_2")) 
        	ret_str = "images/texiao/texiao_r15_2.png";
        else if(img_id.equals("r16_2")) 
            ret_str = "images/texiao/texiao_r16_2.png";
        else if(img_id.equals("r1")) 
        	ret_str = "images/texiao/texiao_r1.png";
        else if(img_id.equals("r1_1")) 
        	ret_str = "images/texiao/texiao_r1_1.png";
        else if(img_id.equals("r1_2")) 
        	ret_str = "images/texiao/texiao_r1_2.png";
        else if(img_id.equals("r2")) 
        	ret_str = "images/texiao/texiao_r1.png";
        else if(img_id.equals("r2_1")) 
        	ret_str = "images/texiao/texiao_r1_1.png";
        else if(img_id.equals("r2_2")) 
            ret_str = "images/texiao/texiao_r1_2.png";
        else if(img_id.equals("r3")) 
        	ret_str = "images/texiao/texiao_r3.png";
        else if(img_id.equals("r3_1")) 
        	ret_str = "images/texiao/texiao_r3_1.png";
        else if(img_id.equals("r3_2")) 
        	ret_str = "images/texiao/texiao_r3_2.png";
        else if(img_id.equals("r4")) 
        	ret_str = "images/texiao/texiao_r3.png";
        else if(img_id.equals("r4_1")) 
        	ret_str = "images/texiao/texiao_r3_1.png";
        else if(img_id.equals("r4_2")) 
            ret_str = "images/texiao/texiao_r3_2.png";
        else if(img_id.equals("r5")) 
        	ret_str = "images/texiao/texiao_r5.png";
        else if(img_id.equals("r6"))
            ret_str = "images/texiao/texiao_r5.png";
        else if(img_id.equals("r6_1"))
            ret_str = "images/texiao/texiao_r5_1.png";
        else if(img_id.equals("r6_2"))
            ret_str = "images/texiao/texiao_r5_2.png";
        else if(img_id.equals("r5_1")) 
        	ret_str = "images/texiao/texiao_r5_1.png";
        else if(img_id.equals("r5_2")) 
            ret_str = "images/texiao/texiao_r5_2.png";
        
		else if(img_id.equals("fabao_gongji"))
			ret_str = "images/texiao/texiao_fabao.png";
		else if(img_id.equals("shouji"))
			ret_str = "images/texiao/texiao_shouji.png";
		
		else if(img_id.equals("chixu_huifu"))
			ret_str = "images/texiao/texiao_chixu_huifu.png";
		else if(img_id.equals("chixu_shanghai"))
			ret_str = "images/texiao/texiao_chixu_shanghai.png";
		else if(img_id.equals("hunluan"))
			ret_str = "images/texiao/texiao_hunluan.png";
		else if(img_id.equals("fengyin"))
			ret_str = "images/texiao/texiao_fengyin.png";
		else if(img_id.equals("hudun"))
			ret_str = "images/texiao/texiao_hudun.png";
		else if(img_id.equals("shuimian"))
			ret_str = "images/texiao/texiao_shuimian.png";
		else if(img_id.equals("xuanyun"))
			ret_str = "images/texiao/texiao_xuanyun.png";
		
		else if(img_id.equals("xuanyun_mianyi"))
			ret_str = "images/texiao/texiao_xuanyun_mianyi.png";

        // Returns the matched literal or the empty default. The method does not check that the
        // named file exists; it only hands back the string, so a misspelt path in a branch above
        // is returned exactly as written.
        return ret_str;
    }
    
    /**
     * Returns a new four-int array for the id, or null when the id is unknown. In every entry, the
     * third value times the fourth is at least the number of durations getTeXiaoAnim lists for
     * that id. For example, r100 has 1 × 3 = 3 against three durations, r128 has 3 × 3 = 9 against
     * seven, fabao_gongji has 2 × 6 = 12 against eleven, and r145 has 5 × 1 = 5 against five.
     * Changing one table without the other can break a relation that every current entry keeps.
     */
    public static int[] getPicStandard(String img_id) {
        // Null is the default for an unmatched id. A caller that indexes the result without a null
        // check will get a NullPointerException for any id outside the listed set.
        int[] ret_arr = null;
        // Many ids share a few recurring arrays, and some come as transposed pairs. {304, 908, 1,
        // 3} for r100 and {908, 304, 3, 1} for r109 swap both the first two values and the last
        // two. Because each branch builds its own array with new int[], identical-looking entries
        // are separate objects and can be edited one at a time. Changing r100's literal leaves
        // r102 to r108 as they are.
        if(img_id.equals("r100"))
            ret_arr = new int[]{304, 908, 1, 3};
        else if(img_id.equals("r101")) 
            ret_arr = new int[]{926, 792, 2, 2};
        else if(img_id.equals("r102")) 
        	ret_arr = new int[]{304, 908, 1, 3};
        else if(img_id.equals("r103")) 
        	ret_arr = new int[]{304, 908, 1, 3};
        else if(img_id.equals("r104")) 
        	ret_arr = new int[]{304, 908, 1, 3};
        else if(img_id.equals("r105")) 
        	ret_arr = new int[]{304, 908, 1, 3};
        else if(img_id.equals("r106")) 
        	ret_arr = new int[]{304, 908, 1, 3};
        else if(img_id.equals("r107")) 
        	ret_arr = new int[]{304, 908, 1, 3};
        else if(img_id.equals("r108")) 
        	ret_arr = new int[]{304, 908, 1, 3};
        else if(img_id.equals("r109")) 
        	ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r110")) 
        	ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r111")) 
            ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r112")) 
        	ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r113")) 
        	ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r114")) 
        	ret_arr = new int[]{606, 304, 2, 1};
        else if(img_id.equals("r115")) 
        	ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r116")) 
        	ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r117")) 
        	ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r118")) 
        	ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r119")) 
            ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r120")) 
        	ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r121")) 
        	ret_arr = new int[]{304, 908, 1, 3};
        else if(img_id.equals("r122")) 
        	ret_arr = new int[]{304, 908, 1, 3};
        else if(img_id.equals("r123")) 
        	ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r124")) 
        	ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r125")) 
        	ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r126")) 
            ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r127")) 
        	ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r128")) 
        	ret_arr = new int[]{908, 908, 3, 3};
        else if(img_id.equals("r129")) 
        	ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r130")) 
        	ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r131")) 
        	ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r132")) 
        	ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r133")) 
        	ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r134")) 
        	ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r135")) 
            ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r136")) 
        	ret_arr = new int[]{908, 304, 3, 1};
        else if(img_id.equals("r137")) 
        	ret_arr = new int[]{604, 1808, 1, 3};
        else if(img_id.equals("r138")) 
        	ret_arr = new int[]{604, 1808, 1, 3};
        else if(img_id.equals("r139")) 
        	ret_arr = new int[]{1808, 604, 3, 1};
        else if(img_id.equals("r140")) 
        	ret_arr = new int[]{1808, 604, 3, 1};
        else if(img_id.equals("r141")) 
            ret_arr = new int[]{1808, 604, 3, 1};
        else if(img_id.equals("r143")) 
        	ret_arr = new int[]{1808, 604, 3, 1};
        else if(img_id.equals("r144")) 
        	ret_arr = new int[]{1808, 604, 3, 1};
        else if(img_id.equals("r145")) 
        	ret_arr = new int[]{762, 153, 5, 1};
        else if(img_id.equals("r147")) 
        	ret_arr = new int[]{316, 204, 2, 1};
        else if(img_id.equals("r156")) 
        	ret_arr = new int[]{576, 152, 2, 1};
        else if(img_id.equals("r157")) 
            ret_arr = new int[]{374, 136, 4, 1};
        else if(img_id.equals("r174")) 
        	ret_arr = new int[]{466, 138, 2, 1};
        else if(img_id.equals("r182")) 
        	ret_arr = new int[]{1808, 604, 3, 1};
        else if(img_id.equals("r183")) 
        	ret_arr = new int[]{1808, 604, 3, 1};
        else if(img_id.equals("r1001")) 
        	ret_arr = new int[]{1006, 1006, 2, 2};
        else if(img_id.equals("r1002")) 
            ret_arr = new int[]{1808, 604, 3, 1};
        else if(img_id.equals("r1003")) 
        	ret_arr = new int[]{1808, 604, 3, 1};
        else if(img_id.equals("r15_2")) 
        	ret_arr = new int[]{2000, 1000, 4, 2};
        else if(img_id.equals("r16_2")) 
        	ret_arr = new int[]{1875, 560, 5, 2};
        else if(img_id.equals("r1")) 
        	ret_arr = new int[]{304, 908, 1, 3};
        else if(img_id.equals("r1_1")) 
            ret_arr = new int[]{1814, 606, 6, 2};
        else if(img_id.equals("r1_2")) 
        	ret_arr = new int[]{1814, 304, 6, 1};
        else if(img_id.equals("r2_1")) 
        	ret_arr = new int[]{1814, 606, 6, 2};
        else if(img_id.equals("r2_2")) 
        	ret_arr = new int[]{1814, 304, 6, 1};
        else if(img_id.equals("r2")) 
        	ret_arr = new int[]{304, 908, 1, 3};
        else if(img_id.equals("r3")) 
            ret_arr = new int[]{304, 908, 1, 3};
        else if(img_id.equals("r3_1")) 
        	ret_arr = new int[]{1512, 304, 5, 1};
        else if(img_id.equals("r3_2")) 
        	ret_arr = new int[]{1814, 606, 6, 2};
        else if(img_id.equals("r4")) 
        	ret_arr = new int[]{304, 908, 1, 3};
        else if(img_id.equals("r4_1")) 
        	ret_arr = new int[]{1512, 304, 5, 1};
        else if(img_id.equals("r4_2")) 
        	ret_arr = new int[]{1814, 606, 6, 2};
        else if(img_id.equals("r5")) 
            ret_arr = new int[]{304, 908, 1, 3};
        else if(img_id.equals("r5_1")) 
        	ret_arr = new int[]{304, 606, 1, 2};
        else if(img_id.equals("r5_2")) 
        	ret_arr = new int[]{1814, 304, 6, 1};
        
        else if(img_id.equals("r6")) 
            ret_arr = new int[]{304, 908, 1, 3};
        else if(img_id.equals("r6_1")) 
        	ret_arr = new int[]{304, 606, 1, 2};
        else if(img_id.equals("r6_2")) 
        	ret_arr = new int[]{1814, 304, 6, 1};
        
		else if(img_id.equals("fabao_gongji"))
			ret_arr = new int[]{360, 1080, 2, 6};
		else if(img_id.equals("shouji"))
			ret_arr = new int[]{304, 1210, 1, 4};
		
		else if(img_id.equals("chixu_huifu"))
			ret_arr = new int[]{495, 280, 3, 2};
		else if(img_id.equals("chixu_shanghai"))
			ret_arr = new int[]{450, 600, 3, 2};
		else if(img_id.equals("hunluan"))
			ret_arr = new int[]{840, 315, 3, 3};
		else if(img_id.equals("fengyin"))
			ret_arr = new int[]{444, 540, 3, 3};
		else if(img_id.equals("hudun"))
			ret_arr = new int[]{380, 555, 2, 3};
		else if(img_id.equals("shuimian"))
			ret_arr = new int[]{411, 218, 3, 2};
		else if(img_id.equals("xuanyun"))
			ret_arr = new int[]{404, 55, 4, 1};
		else if(img_id.equals("xuanyun_mianyi"))
			ret_arr = new int[]{420, 280, 3, 2};
        // Returns the matched array or null. The r6 entries sit after the r5 entries here and are
        // found like any other id, since branch position affects only how many comparisons run
        // first.
        return ret_arr;
    }
    
    //毫秒
    public static SpriteAnimSet getTeXiaoAnim(String img_id) {
        // Stays null when no branch matches, like getPicStandard and getPicMinus_X_Y but unlike
        // getPicPath. Every successful call constructs a new SpriteAnimSet, so two callers asking
        // for the same id receive distinct objects.
        SpriteAnimSet anim_t = null;
    	// Every constructor call below follows one pattern: the duration array, then 0, then the
    	// last index of that array, then a boolean. For r100 the array has three entries and the
    	// third argument is 2. For fabao_gongji it has eleven and the argument is 10; for r3_2,
    	// nine and 8. Every current entry keeps the array length and that index in step, so a
    	// frame added to an array needs the index raised with it. The boolean is true only for the
    	// eight ids from chixu_huifu to xuanyun_mianyi and false for all others.
    	if(img_id.equals("r100"))
            anim_t = new SpriteAnimSet(new long[]{150,150,150}, 0, 2, false);
        else if(img_id.equals("r101")) 
            anim_t = new SpriteAnimSet(new long[]{100,100,100}, 0, 2, false);
        else if(img_id.equals("r102")) 
            anim_t = new SpriteAnimSet(new long[]{67,67,67}, 0, 2, false);
        else if(img_id.equals("r103")) 
            anim_t = new SpriteAnimSet(new long[]{170,170,170}, 0, 2, false);
        else if(img_id.equals("r104")) 
            anim_t = new SpriteAnimSet(new long[]{170,170,170}, 0, 2, false);
        else if(img_id.equals("r105")) 
            anim_t = new SpriteAnimSet(new long[]{100,100,100}, 0, 2, false);
        else if(img_id.equals("r106")) 
            anim_t = new SpriteAnimSet(new long[]{120,120,120}, 0, 2, false);
        else if(img_id.equals("r107")) 
            anim_t = new SpriteAnimSet(new long[]{134,134,134}, 0, 2, false);
        else if(img_id.equals("r108")) 
            anim_t = new SpriteAnimSet(new long[]{80,80,80}, 0, 2, false);
        else if(img_id.equals("r109")) 
            anim_t = new SpriteAnimSet(new long[]{80,80,80}, 0, 2, false);
        else if(img_id.equals("r110")) 
            anim_t = new SpriteAnimSet(new long[]{80,80,80}, 0, 2, false);
        else if(img_id.equals("r111")) 
            anim_t = new SpriteAnimSet(new long[]{170,170,170}, 0, 2, false);
        else if(img_id.equals("r112")) 
            anim_t = new SpriteAnimSet(new long[]{100,100,100}, 0, 2, false);
        else if(img_id.equals("r113")) 
            anim_t = new SpriteAnimSet(new long[]{134,134,134}, 0, 2, false);
        else if(img_id.equals("r114")) 
            anim_t = new SpriteAnimSet(new long[]{150,150}, 0, 1, false);
        else if(img_id.equals("r115")) 
            anim_t = new SpriteAnimSet(new long[]{100,100,100}, 0, 2, false);
        else if(img_id.equals("r116")) 
            anim_t = new SpriteAnimSet(new long[]{120,120,120}, 0, 2, false);
        else if(img_id.equals("r117")) 
            anim_t = new SpriteAnimSet(new long[]{120,120,120}, 0, 2, false);
        else if(img_id.equals("r118")) 
            anim_t = new SpriteAnimSet(new long[]{100,100,100}, 0, 2, false);
        else if(img_id.equals("r119")) 
            anim_t = new SpriteAnimSet(new long[]{100,100,100}, 0, 2, false);
        else if(img_id.equals("r120")) 
            anim_t = new SpriteAnimSet(new long[]{100,100,100}, 0, 2, false);
        else if(img_id.equals("r121")) 
            anim_t = new SpriteAnimSet(new long[]{100,100,100}, 0, 2, false);
        else if(img_id.equals("r122")) 
            anim_t = new SpriteAnimSet(new long[]{67,67,67}, 0, 2, false);
        else if(img_id.equals("r123")) 
            anim_t = new SpriteAnimSet(new long[]{80,80,80}, 0, 2, false);
        else if(img_id.equals("r124")) 
            anim_t = new SpriteAnimSet(new long[]{134,134,134}, 0, 2, false);
        else if(img_id.equals("r125")) 
            anim_t = new SpriteAnimSet(new long[]{100,100,100}, 0, 2, false);
        else if(img_id.equals("r126")) 
            anim_t = new SpriteAnimSet(new long[]{80,80,80}, 0, 2, false);
        else if(img_id.equals("r127")) 
            anim_t = new SpriteAnimSet(new long[]{100,100,100}, 0, 2, false);
        else if(img_id.equals("r128")) 
            anim_t = new SpriteAnimSet(new long[]{60,60,60,60,60,60,60}, 0, 6, false);
        else if(img_id.equals("r129")) 
            anim_t = new SpriteAnimSet(new long[]{67,67,67}, 0, 2, false);
        else if(img_id.equals("r130")) 
            anim_t = new SpriteAnimSet(new long[]{120,120,120}, 0, 2, false);
        else if(img_id.equals("r131")) 
            anim_t = new SpriteAnimSet(new long[]{80,80,80}, 0, 2, false);
        else if(img_id.equals("r132")) 
            anim_t = new SpriteAnimSet(new long[]{80,80,80}, 0, 2, false);
        else if(img_id.equals("r133")) 
            anim_t = new SpriteAnimSet(new long[]{100,100,100}, 0, 2, false);
        else if(img_id.equals("r134")) 
            anim_t = new SpriteAnimSet(new long[]{200,200,200}, 0, 2, false);
        else if(img_id.equals("r135")) 
            anim_t = new SpriteAnimSet(new long[]{134,134,134}, 0, 2, false);
        else if(img_id.equals("r136")) 
            anim_t = new SpriteAnimSet(new long[]{120,120,120}, 0, 2, false);
        else if(img_id.equals("r137")) 
            anim_t = new SpriteAnimSet(new long[]{80,80,80}, 0, 2, false);
        else if(img_id.equals("r138")) 
            anim_t = new SpriteAnimSet(new long[]{100,100,100}, 0, 2, false);
        else if(img_id.equals("r139")) 
            anim_t = new SpriteAnimSet(new long[]{67,67,67}, 0, 2, false);
        else if(img_id.equals("r140")) 
            anim_t = new SpriteAnimSet(new long[]{120,120,120}, 0, 2, false);
        else if(img_id.equals("r141")) 
            anim_t = new SpriteAnimSet(new long[]{80,80,80}, 0, 2, false);
        else if(img_id.equals("r143")) 
            anim_t = new SpriteAnimSet(new long[]{100,100,100}, 0, 2, false);
        else if(img_id.equals("r144")) 
            anim_t = new SpriteAnimSet(new long[]{100,100,100}, 0, 2, false);
        else if(img_id.equals("r145")) 
            anim_t = new SpriteAnimSet(new long[]{100,100,100,100,100}, 0, 4, false);
        else if(img_id.equals("r147")) 
            anim_t = new SpriteAnimSet(new long[]{150,150}, 0, 1, false);
        else if(img_id.equals("r156")) 
            anim_t = new SpriteAnimSet(new long[]{150,150}, 0, 1, false);
        else if(img_id.equals("r157")) 
            anim_t = new SpriteAnimSet(new long[]{90,90,90,90}, 0, 3, false);
        else if(img_id.equals("r174")) 
            anim_t = new SpriteAnimSet(new long[]{150,150}, 0, 1, false);
        else if(img_id.equals("r182")) 
            anim_t = new SpriteAnimSet(new long[]{120,120,120}, 0, 2, false);
        else if(img_id.equals("r183")) 
            anim_t = new SpriteAnimSet(new long[]{80,80,80}, 0, 2, false);
        else if(img_id.equals("r1001")) 
            anim_t = new SpriteAnimSet(new long[]{80,80,80}, 0, 2, false);
        else if(img_id.equals("r1002")) 
            anim_t = new SpriteAnimSet(new long[]{80,80,80}, 0, 2, false);
        else if(img_id.equals("r1003")) 
            anim_t = new SpriteAnimSet(new long[]{80,80,80}, 0, 2, false);
        else if(img_id.equals("r15_2")) 
            anim_t = new SpriteAnimSet(new long[]{80,80,80,80,80,80,80}, 0, 6, false);
        else if(img_id.equals("r16_2")) 
            anim_t = new SpriteAnimSet(new long[]{100,100,100,100,100,100,100}, 0, 6, false);
        else if(img_id.equals("r1")) 
            anim_t = new SpriteAnimSet(new long[]{80,80,80}, 0, 2, false);
        else if(img_id.equals("r1_1")) 
            anim_t = new SpriteAnimSet(new long[]{80,80,80,80,80,80,80}, 0, 6, false);
        else if(img_id.equals("r1_2")) 
            anim_t = new SpriteAnimSet(new long[]{90,90,90,90,90,90}, 0, 5, false);
        else if(img_id.equals("r2")) 
            anim_t = new SpriteAnimSet(new long[]{80,80,80}, 0, 2, false);
        else if(img_id.equals("r2_1")) 
            anim_t = new SpriteAnimSet(new long[]{80,80,80,80,80,80,80}, 0, 6, false);
        else if(img_id.equals("r2_2")) 
            anim_t = new SpriteAnimSet(new long[]{90,90,90,90,90,90}, 0, 5, false);
        else if(img_id.equals("r3")) 
            anim_t = new SpriteAnimSet(new long[]{120,120,120}, 0, 2, false);
        else if(img_id.equals("r3_1")) 
            anim_t = new SpriteAnimSet(new long[]{120,120,120,120,120}, 0, 4, false);
        else if(img_id.equals("r3_2")) 
            anim_t = new SpriteAnimSet(new long[]{65,65,65,65,65,65,65,65,65}, 0, 8, false);
        else if(img_id.equals("r4")) 
            anim_t = new SpriteAnimSet(new long[]{120,120,120}, 0, 2, false);
        else if(img_id.equals("r4_1")) 
            anim_t = new SpriteAnimSet(new long[]{120,120,120,120,120}, 0, 4, false);
        else if(img_id.equals("r4_2")) 
            anim_t = new SpriteAnimSet(new long[]{65,65,65,65,65,65,65,65,65}, 0, 8, false);
        else if(img_id.equals("r5")) 
            anim_t = new SpriteAnimSet(new long[]{80,80,80}, 0, 2, false);
        else if(img_id.equals("r5_1")) 
            anim_t = new SpriteAnimSet(new long[]{140,140}, 0, 1, false);
        else if(img_id.equals("r5_2")) 
            anim_t = new SpriteAnimSet(new long[]{70,70,70,70,70,70}, 0, 5, false);
        else if(img_id.equals("r6")) 
            anim_t = new SpriteAnimSet(new long[]{80,80,80}, 0, 2, false);
        else if(img_id.equals("r6_1")) 
            anim_t = new SpriteAnimSet(new long[]{140,140}, 0, 1, false);
        else if(img_id.equals("r6_2")) 
            anim_t = new SpriteAnimSet(new long[]{70,70,70,70,70,70}, 0, 5, false);
        
		else if(img_id.equals("fabao_gongji"))
            anim_t = new SpriteAnimSet(new long[]{100,100,100,100,100,100,100,100,100,100,100}, 0, 10, false);
		else if(img_id.equals("shouji"))
            anim_t = new SpriteAnimSet(new long[]{80,80,80,80}, 0, 3, false);
		else if(img_id.equals("chixu_huifu"))
            anim_t = new SpriteAnimSet(new long[]{120,120,120,120,120,120}, 0, 5, true);
		else if(img_id.equals("chixu_shanghai"))
            anim_t = new SpriteAnimSet(new long[]{120,120,120,120,120,120}, 0, 5, true);
		else if(img_id.equals("hunluan"))
            anim_t = new SpriteAnimSet(new long[]{120,120,120,120,120,120,120,120,120}, 0, 8, true);
		else if(img_id.equals("fengyin"))
            anim_t = new SpriteAnimSet(new long[]{120,120,120,120,120,120,120,120}, 0, 7, true);
		else if(img_id.equals("hudun"))
            anim_t = new SpriteAnimSet(new long[]{120,120,120,120,120}, 0, 4, true);
		else if(img_id.equals("shuimian"))
            anim_t = new SpriteAnimSet(new long[]{120,120,120,120,120}, 0, 4, true);
		else if(img_id.equals("xuanyun"))
            anim_t = new SpriteAnimSet(new long[]{120,120,120,120}, 0, 3, true);
		else if(img_id.equals("xuanyun_mianyi"))
            anim_t = new SpriteAnimSet(new long[]{120,120,120,120,120,120}, 0, 5, true);
        
        // Returns the built animation or null. Ids that share an image file also share durations:
        // r2 uses the same three 80 ms frames as r1, r4_1 the same five 120 ms frames as r3_1, and
        // r6_2 the same six 70 ms frames as r5_2. One pass through an array adds up to its sum, in
        // the unit given by the comment above the method. For example, r100 is 3 × 150 = 450, r102
        // is 3 × 67 = 201, and hunluan is 9 × 120 = 1080.
        return anim_t;
    }
    
    /**
     * Returns a new four-int array for the id, or null for an unknown id. Values are signed. r112
     * has -10 in second place, r174 has -190 in third, and r16_2 has -180 in third. The five ids
     * r145, r147, r156, r157 and r174, plus r15_2, all have 0 first. r145 to r174 also share a
     * fourth value of 0.
     */
    public static int[] getPicMinus_X_Y(String img_id) {
        // Null again marks an unknown id. A caller that combines this result with getPicStandard
        // for the same id sees both null or both non-null, because the two chains cover the same
        // ids.
        int[] ret_arr = null;
        // The r2 and r4 families repeat the values of r1 and r3 entry for entry, but each id has
        // its own literal. Editing r1's array therefore leaves r2's untouched. The same holds for
        // the eight ids from chixu_huifu to xuanyun_mianyi: each gets its own {0, 0, 0, 0} array,
        // not a shared one.
        if(img_id.equals("r100"))
            ret_arr = new int[]{106, 25, 35, 0};
        else if(img_id.equals("r101")) 
            ret_arr = new int[]{200, 232, 105, 270};
        else if(img_id.equals("r102")) 
            ret_arr = new int[]{126, 30, 2, 30};
        else if(img_id.equals("r103")) 
            ret_arr = new int[]{94, 56, 64, 50};
        else if(img_id.equals("r104")) 
            ret_arr = new int[]{97, 120, 36, 24};
        else if(img_id.equals("r105")) 
            ret_arr = new int[]{89, 80, 29, 44};
        else if(img_id.equals("r106")) 
            ret_arr = new int[]{148, 124, 70, 110};
        else if(img_id.equals("r107")) 
            ret_arr = new int[]{148, 84, 70, 85};
        else if(img_id.equals("r108")) 
            ret_arr = new int[]{148, 74, 70, 110};
        else if(img_id.equals("r109")) 
            ret_arr = new int[]{160, 130, 180, 74};
        else if(img_id.equals("r110")) 
            ret_arr = new int[]{130, 18, 20, 0};
        else if(img_id.equals("r111")) 
            ret_arr = new int[]{81, 54, 76, 70};
        else if(img_id.equals("r112")) 
            ret_arr = new int[]{56, -10, 50, 0};
        else if(img_id.equals("r113")) 
            ret_arr = new int[]{55, 10, 20, 0};
        else if(img_id.equals("r114")) 
            ret_arr = new int[]{107, 70, 10, 87};
        else if(img_id.equals("r115")) 
            ret_arr = new int[]{127, 70, 35, 0};
        else if(img_id.equals("r116")) 
            ret_arr = new int[]{104, 60, 0, 0};
        else if(img_id.equals("r117")) 
            ret_arr = new int[]{91, 25, 50, 62};
        else if(img_id.equals("r118")) 
            ret_arr = new int[]{115, 100, 10, 0};
        else if(img_id.equals("r119")) 
            ret_arr = new int[]{102, 100, 40, 32};
        else if(img_id.equals("r120")) 
            ret_arr = new int[]{108, 58, 50, 0};
        else if(img_id.equals("r121")) 
            ret_arr = new int[]{110, 70, 80, 30};
        else if(img_id.equals("r122")) 
            ret_arr = new int[]{76, 90, 20, 50};
        else if(img_id.equals("r123")) 
            ret_arr = new int[]{109, 10, 80, 42};
        else if(img_id.equals("r124")) 
            ret_arr = new int[]{85, 99, 82, 74};
        else if(img_id.equals("r125")) 
            ret_arr = new int[]{118, 60, 135, 50};
        else if(img_id.equals("r126")) 
            ret_arr = new int[]{35, 50, 90, 78};
        else if(img_id.equals("r127")) 
            ret_arr = new int[]{98, 115, 100, 87};
        else if(img_id.equals("r128")) 
            ret_arr = new int[]{119, 33, 85, 48};
        else if(img_id.equals("r129")) 
            ret_arr = new int[]{130, 85, 50, 0};
        else if(img_id.equals("r130")) 
            ret_arr = new int[]{91, 64, 80, 71};
        else if(img_id.equals("r131")) 
            ret_arr = new int[]{82, 104, 104, 91};
        else if(img_id.equals("r132")) 
            ret_arr = new int[]{137, 80, 100, 47};
        else if(img_id.equals("r133")) 
            ret_arr = new int[]{107, 56, 60, 32};
        else if(img_id.equals("r134")) 
            ret_arr = new int[]{117, 90, 50, 47};
        else if(img_id.equals("r135")) 
            ret_arr = new int[]{124, 130, 10, 41};
        else if(img_id.equals("r136")) 
            ret_arr = new int[]{113, 80, 63, 52};
        else if(img_id.equals("r137")) 
            ret_arr = new int[]{280, 160, 80, 61};
        else if(img_id.equals("r138")) 
            ret_arr = new int[]{248, 180, 250, 210};
        else if(img_id.equals("r139")) 
            ret_arr = new int[]{285, 209, 175, 132};
        else if(img_id.equals("r140")) 
            ret_arr = new int[]{139, 70, 143, 134};
        else if(img_id.equals("r141")) 
            ret_arr = new int[]{225, 120, 220, 130};
        else if(img_id.equals("r143")) 
            ret_arr = new int[]{216, 175, 140, 184};
        else if(img_id.equals("r144")) 
            ret_arr = new int[]{273, 220, 80, 140};
        else if(img_id.equals("r145")) 
            ret_arr = new int[]{0, -90, -100, 0};
        else if(img_id.equals("r147")) 
            ret_arr = new int[]{0, -100, -170, 0};
        else if(img_id.equals("r156")) 
            ret_arr = new int[]{0, 0, -160, 0};
        else if(img_id.equals("r157")) 
            ret_arr = new int[]{0, -50, -110, 0};
        else if(img_id.equals("r174")) 
            ret_arr = new int[]{0, 30, -190, 0};
        else if(img_id.equals("r182")) 
            ret_arr = new int[]{196, 220, 130, 140};
        else if(img_id.equals("r183")) 
            ret_arr = new int[]{212, 120, 130, 89};
        else if(img_id.equals("r1001")) 
            ret_arr = new int[]{188, 220, 130, 46};
        else if(img_id.equals("r1002")) 
            ret_arr = new int[]{123, 240, 0, 90};
        else if(img_id.equals("r1003")) 
            ret_arr = new int[]{246, 180, 350, 28};
        else if(img_id.equals("r15_2")) 
            ret_arr = new int[]{0, -90, 140, 78};
        else if(img_id.equals("r16_2")) 
            ret_arr = new int[]{89, 50, -180, 52};
        else if(img_id.equals("r1")) 
            ret_arr = new int[]{178, 100, 70, 140};
        else if(img_id.equals("r1_1")) 
            ret_arr = new int[]{178, 100, 160, 140};
        else if(img_id.equals("r1_2")) 
            ret_arr = new int[]{158, 120, 200, 220};
        else if(img_id.equals("r2")) 
            ret_arr = new int[]{178, 100, 70, 140};
        else if(img_id.equals("r2_1")) 
            ret_arr = new int[]{178, 100, 160, 140};
        else if(img_id.equals("r2_2")) 
            ret_arr = new int[]{158, 120, 200, 220};
        else if(img_id.equals("r3")) 
            ret_arr = new int[]{114, 113, 200, 78};
        else if(img_id.equals("r3_1")) 
            ret_arr = new int[]{114, 113, 153, 178};
        else if(img_id.equals("r3_2")) 
            ret_arr = new int[]{214, 113, 100, 118};
        else if(img_id.equals("r4")) 
            ret_arr = new int[]{114, 113, 200, 78};
        else if(img_id.equals("r4_1")) 
            ret_arr = new int[]{114, 113, 153, 178};
        else if(img_id.equals("r4_2")) 
            ret_arr = new int[]{214, 113, 100, 118};
        else if(img_id.equals("r5")) 
            ret_arr = new int[]{156, 105, 112, 145};
        else if(img_id.equals("r5_1")) 
            ret_arr = new int[]{156, 105, 162, 145};
        else if(img_id.equals("r5_2")) 
            ret_arr = new int[]{156, 105, 152, 145};
        else if(img_id.equals("r6")) 
            ret_arr = new int[]{156, 105, 112, 145};
        else if(img_id.equals("r6_1")) 
            ret_arr = new int[]{156, 105, 152, 145};
        else if(img_id.equals("r6_2")) 
            ret_arr = new int[]{156, 105, 152, 145};
        else if(img_id.equals("fabao_gongji")) 
        	ret_arr = new int[]{136, 66, 93, 71};
        else if(img_id.equals("shouji")) 
        	ret_arr = new int[]{96, 118, 116, 103};
		else if(img_id.equals("chixu_huifu"))
			ret_arr = new int[]{0, 0, 0, 0};
		else if(img_id.equals("chixu_shanghai"))
			ret_arr = new int[]{0, 0, 0, 0};
		else if(img_id.equals("hunluan"))
			ret_arr = new int[]{0, 0, 0, 0};
		else if(img_id.equals("fengyin"))
			ret_arr = new int[]{0, 0, 0, 0};
		else if(img_id.equals("hudun"))
			ret_arr = new int[]{0, 0, 0, 0};
		else if(img_id.equals("shuimian"))
			ret_arr = new int[]{0, 0, 0, 0};
		else if(img_id.equals("xuanyun"))
			ret_arr = new int[]{0, 0, 0, 0};
		else if(img_id.equals("xuanyun_mianyi"))
			ret_arr = new int[]{0, 0, 0, 0};
        // Returns the matched array or null. Like the other lookups, it does no range checking, so
        // whatever sign or size is written in the literals above reaches the caller unchanged.
        return ret_arr;
    }
}
