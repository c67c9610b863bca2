/*
 * Maps an npc image id to its standing animation set. The three known ids differ only in the first
 * value of the long array, and any other id returns null.
 */
package com.wl.util;

import com.wl.xmainrols.SpriteAnimSet;

public class NpcUiUtil {
	
	/**
	 * 各种npc各自站立动画
	 * @param img_id
	 * @return
	 */
	public static SpriteAnimSet getStopAnim(String img_id)
    {
        SpriteAnimSet startAnim = null;
        // A null img_id throws NullPointerException here, since equals is called on it.
        if (img_id.equals("npc1"))
        {
        	startAnim = new SpriteAnimSet(new long[] { 3000, 100, 100, 100 }, 0, 3, true);
        }
        else if (img_id.equals("npc2"))
        {
        	startAnim = new SpriteAnimSet(new long[] { 5000, 100, 100, 100 }, 0, 3, true);
        }
        else if (img_id.equals("npc3"))
        {
        	startAnim = new SpriteAnimSet(new long[] { 7000, 100, 100, 100 }, 0, 3, true);
        }
        return startAnim;
    }
}
