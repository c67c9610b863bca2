/*
 * Builds the textures and animation settings used to draw city NPCs, keyed by an NPC's image name
 * from "npc1" to "npc6". The static loaders create and load one BitmapTextureAtlas per sprite
 * sheet and return a map from image name to TiledTextureRegion. One loader covers the image names
 * found in a SparseArray of NPCInfo; the other covers the fixed list of six names. A second pair
 * of loaders does the same for the sword (佩剑) images of npc2 and npc6, and getNPCpeijianPosition
 * gives a fixed point for those two names. The stand and action getters are reached through the
 * lazy singleton and return frame timing for the sheets loaded here.
 */
package com.wl.game.city;

import android.text.TextUtils;
import android.util.SparseArray;

import com.wl.game.data.NPCInfo;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.XPoint;
import com.wl.xmainrols.SpriteAnimSet;

import java.io.IOException;
import java.util.HashMap;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * npc资源加载类
 * 
 * */

public class NpcsUsedUtil
{
	/**
	 * Lazily created by getInstance; being public, it can also be read or replaced directly.
	 */
	public static NpcsUsedUtil npcsUsedUtil = null;

	private NpcsUsedUtil()
	{

	}

	/**
	 * Creates the instance on the first call and returns that same one afterwards; only the two
	 * animation getters need it, since every loader is static.
	 */
	public static NpcsUsedUtil getInstance()
	{
		if (npcsUsedUtil == null)
		{
			npcsUsedUtil = new NpcsUsedUtil();
		}
		return npcsUsedUtil;
	}

	/**
	 * Each NPCInfo whose image name is npc1 to npc6 gets its own atlas and region, while empty or
	 * unknown names are skipped and left out of the result. An empty SparseArray yields an empty
	 * map. Because the map is keyed by image name, NPCs that share a sheet end up with one entry,
	 * the one put last.
	 */
	public static HashMap<String, TiledTextureRegion> loadNPCTiledTR(BaseGameActivity bga,
			SparseArray<NPCInfo> npcInfos)
	{
		HashMap<String, TiledTextureRegion> npcsTRMap = new HashMap<String, TiledTextureRegion>();// 加载后对应图片名称的动画资源hashmap

		for (int i = 0; i < npcInfos.size(); i++)
		{
			NPCInfo npcInfo = npcInfos.valueAt(i);
			String img = npcInfo.getImg();// npc对应的image
			if (!TextUtils.isEmpty(img))
			{
				if (!TextUtils.isEmpty(img))
				{
					if (img.equals("npc1"))
					{
						String img_path = "images/npc/npc1.png";
						// Atlas width and height are per-sheet constants and must be large enough
						// to hold the png placed at 0,0; RGBA_4444 stores 16 bits per pixel.
						BitmapTextureAtlas mTextureAtlas_npc = new BitmapTextureAtlas(bga.getTextureManager(), 452,
								230, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
						// The sheet is cut into a grid of 5 columns by 2 rows, so this region has
						// 10 frames, indexed 0 to 9 row by row.
						TiledTextureRegion tiled_TR = BitmapTextureAtlasTextureRegionFactory
								.createTiledFromAsset(mTextureAtlas_npc, bga, img_path, 0, 0, 5, 2);
						// Loading after the region is created means the atlas reaches the texture
						// manager with the png already added to it.
						mTextureAtlas_npc.load();
						npcsTRMap.put(img, tiled_TR);
					} else if (img.equals("npc2"))
					{
						String img_path = "images/npc/npc2.png";
						BitmapTextureAtlas mTextureAtlas_npc = new BitmapTextureAtlas(bga.getTextureManager(), 512,
								246, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
						TiledTextureRegion tiled_TR = BitmapTextureAtlasTextureRegionFactory
								.createTiledFromAsset(mTextureAtlas_npc, bga, img_path, 0, 0, 5, 2);
						mTextureAtlas_npc.load();
						npcsTRMap.put(img, tiled_TR);
					} else if (img.equals("npc3"))
					{
						String img_path = "images/npc/npc3.png";
						BitmapTextureAtlas mTextureAtlas_npc = new BitmapTextureAtlas(bga.getTextureManager(), 436,
								86, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
						// npc3 and npc4 are single-row strips of 7 frames, indices 0 to 6, which
						// matches their action animation ending at index 6.
						TiledTextureRegion tiled_TR = BitmapTextureAtlasTextureRegionFactory
								.createTiledFromAsset(mTextureAtlas_npc, bga, img_path, 0, 0, 7, 1);
						mTextureAtlas_npc.load();
						npcsTRMap.put(img, tiled_TR);
					} else if (img.equals("npc4"))
					{
						String img_path = "images/npc/npc4.png";
						BitmapTextureAtlas mTextureAtlas_npc = new BitmapTextureAtlas(bga.getTextureManager(), 436,
								86, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
						TiledTextureRegion tiled_TR = BitmapTextureAtlasTextureRegionFactory
								.createTiledFromAsset(mTextureAtlas_npc, bga, img_path, 0, 0, 7, 1);
						mTextureAtlas_npc.load();
						npcsTRMap.put(img, tiled_TR);
					} else if (img.equals("npc5"))
					{
						String img_path = "images/npc/npc5.png";
						BitmapTextureAtlas mTextureAtlas_npc = new BitmapTextureAtlas(bga.getTextureManager(), 512,
								232, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
						TiledTextureRegion tiled_TR = BitmapTextureAtlasTextureRegionFactory
								.createTiledFromAsset(mTextureAtlas_npc, bga, img_path, 0, 0, 5, 2);
						mTextureAtlas_npc.load();
						npcsTRMap.put(img, tiled_TR);
					} else if (img.equals("npc6"))
					{
						String img_path = "images/npc/npc6.png";
						BitmapTextureAtlas mTextureAtlas_npc = new BitmapTextureAtlas(bga.getTextureManager(), 482,
								220, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
						TiledTextureRegion tiled_TR = BitmapTextureAtlasTextureRegionFactory
								.createTiledFromAsset(mTextureAtlas_npc, bga, img_path, 0, 0, 5, 2);
						mTextureAtlas_npc.load();
						npcsTRMap.put(img, tiled_TR);
					}
				}
			}
		}

		return npcsTRMap;
	}

	//加载所有npc
	public static HashMap<String, TiledTextureRegion> loadAllNPCTiledTR(BaseGameActivity bga)
	{
		// Uses the same per-sheet atlas sizes and grids as loadNPCTiledTR, but walks the fixed six
		// names, so the map gets one entry per name rather than depending on the NPC data.
		HashMap<String, TiledTextureRegion> npcsTRMap = new HashMap<String, TiledTextureRegion>();// 加载后对应图片名称的动画资源hashmap

		String[] name ={"npc1","npc2","npc3","npc4","npc5","npc6"};
		
		for (int i = 0; i < name.length; i++)
		{
			
			String img = name[i];
			if (!TextUtils.isEmpty(img))
			{
				if (img.equals("npc1"))
				{
					String img_path = "images/npc/npc1.png";
					BitmapTextureAtlas mTextureAtlas_npc = new BitmapTextureAtlas(bga.getTextureManager(), 452,
							230, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
					TiledTextureRegion tiled_TR = BitmapTextureAtlasTextureRegionFactory
							.createTiledFromAsset(mTextureAtlas_npc, bga, img_path, 0, 0, 5, 2);
					mTextureAtlas_npc.load();
					npcsTRMap.put(img, tiled_TR);
				} else if (img.equals("npc2"))
				{
					String img_path = "images/npc/npc2.png";
					BitmapTextureAtlas mTextureAtlas_npc = new BitmapTextureAtlas(bga.getTextureManager(), 512,
							246, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
					TiledTextureRegion tiled_TR = BitmapTextureAtlasTextureRegionFactory
							.createTiledFromAsset(mTextureAtlas_npc, bga, img_path, 0, 0, 5, 2);
					mTextureAtlas_npc.load();
					npcsTRMap.put(img, tiled_TR);
				} else if (img.equals("npc3"))
				{
					String img_path = "images/npc/npc3.png";
					BitmapTextureAtlas mTextureAtlas_npc = new BitmapTextureAtlas(bga.getTextureManager(), 436,
							86, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
					TiledTextureRegion tiled_TR = BitmapTextureAtlasTextureRegionFactory
							.createTiledFromAsset(mTextureAtlas_npc, bga, img_path, 0, 0, 7, 1);
					mTextureAtlas_npc.load();
					npcsTRMap.put(img, tiled_TR);
				} else if (img.equals("npc4"))
				{
					String img_path = "images/npc/npc4.png";
					BitmapTextureAtlas mTextureAtlas_npc = new BitmapTextureAtlas(bga.getTextureManager(), 436,
							86, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
					TiledTextureRegion tiled_TR = BitmapTextureAtlasTextureRegionFactory
							.createTiledFromAsset(mTextureAtlas_npc, bga, img_path, 0, 0, 7, 1);
					mTextureAtlas_npc.load();
					npcsTRMap.put(img, tiled_TR);
				} else if (img.equals("npc5"))
				{
					String img_path = "images/npc/npc5.png";
					BitmapTextureAtlas mTextureAtlas_npc = new BitmapTextureAtlas(bga.getTextureManager(), 512,
							232, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
					TiledTextureRegion tiled_TR = BitmapTextureAtlasTextureRegionFactory
							.createTiledFromAsset(mTextureAtlas_npc, bga, img_path, 0, 0, 5, 2);
					mTextureAtlas_npc.load();
					npcsTRMap.put(img, tiled_TR);
				} else if (img.equals("npc6"))
				{
					String img_path = "images/npc/npc6.png";
					BitmapTextureAtlas mTextureAtlas_npc = new BitmapTextureAtlas(bga.getTextureManager(), 482,
							220, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
					TiledTextureRegion tiled_TR = BitmapTextureAtlasTextureRegionFactory
							.createTiledFromAsset(mTextureAtlas_npc, bga, img_path, 0, 0, 5, 2);
					mTextureAtlas_npc.load();
					npcsTRMap.put(img, tiled_TR);
				}
			}
		}

		return npcsTRMap;
	}
	
	/**
	 * 获取npc状态动画参数
	 * **/
	public SpriteAnimSet getStandSpriteAnimSetForImg(String img)
	{
		// Returns null for any name other than npc1 to npc6, and throws NullPointerException if
		// img is null. Every known name gets the same values: three 330 ms durations with the ints
		// 0 and 2, so the array length equals the inclusive span 2 − 0 + 1 = 3.
		SpriteAnimSet spriteAnimSet = null;
		if (img.equals("npc1"))
		{
			spriteAnimSet = new SpriteAnimSet(new long[] { 330, 330, 330 }, 0, 2, true);
		} else if (img.equals("npc2"))
		{
			spriteAnimSet = new SpriteAnimSet(new long[] { 330, 330, 330 }, 0, 2, true);
		} else if (img.equals("npc3"))
		{
			spriteAnimSet = new SpriteAnimSet(new long[] { 330, 330, 330 }, 0, 2, true);
		} else if (img.equals("npc4"))
		{
			spriteAnimSet = new SpriteAnimSet(new long[] { 330, 330, 330 }, 0, 2, true);
		}else if (img.equals("npc5"))
		{
			spriteAnimSet = new SpriteAnimSet(new long[] { 330, 330, 330 }, 0, 2, true);
		}else if (img.equals("npc6"))
		{
			spriteAnimSet = new SpriteAnimSet(new long[] { 330, 330, 330 }, 0, 2, true);
		}
		return spriteAnimSet;
	}

	/**
	 * 获取npc动作动画参数
	 * **/
	public SpriteAnimSet getActionSpriteAnimSetForImg(String img)
	{
		// Returns null for unknown names. In each branch the number of 200 ms durations equals the
		// inclusive span of the two ints: 8 − 3 + 1 = 6 for npc1, npc5 and npc6, and 6 − 3 + 1 = 4
		// for npc2, npc3 and npc4. The last index stays within the sheet's frame count from the
		// loaders, which is 10 or 7.
		SpriteAnimSet spriteAnimSet = null;
		if (img.equals("npc1"))
		{
			spriteAnimSet = new SpriteAnimSet(new long[] { 200, 200, 200, 200, 200, 200 }, 3, 8, 0);
		} else if (img.equals("npc2"))
		{
			spriteAnimSet = new SpriteAnimSet(new long[] { 200, 200, 200, 200 }, 3, 6, 0);
		} else if (img.equals("npc3"))
		{
			spriteAnimSet = new SpriteAnimSet(new long[] { 200, 200, 200, 200 }, 3, 6, 0);
		} else if (img.equals("npc4"))
		{
			spriteAnimSet = new SpriteAnimSet(new long[] { 200, 200, 200, 200 }, 3, 6, 0);
		}else if (img.equals("npc5"))
		{
			spriteAnimSet = new SpriteAnimSet(new long[] { 200, 200, 200, 200, 200, 200}, 3, 8, 0);
		}else if (img.equals("npc6"))
		{
			spriteAnimSet = new SpriteAnimSet(new long[] { 200, 200, 200, 200, 200, 200 }, 3, 8, 0);
		}
		return spriteAnimSet;
	}

	/***************************************************************  有部分NPC需要佩剑显示 这里加载佩剑资源*************************************************************************/
	
	/** 加载图片资源  **/
	
	public  static HashMap<String, TextureRegion> loadNPCpeiianTR(BaseGameActivity bga, SparseArray<NPCInfo> npcInfos)
	{
		// Only npc2 and npc6 have sword images; every other name is passed over without an entry.
		HashMap<String, TextureRegion> peiJianList = new HashMap<String, TextureRegion>();// 加载后，对应图片名称的动画资源hashmap
		
		for (int i = 0; i < npcInfos.size(); i++)
		{
			NPCInfo npcInfo = npcInfos.valueAt(i);

			String img = npcInfo.getImg();// npc对应的image
			if (!TextUtils.isEmpty(img))
			{
				// The try sits inside the loop, so an IOException for one NPC is printed and that
				// NPC is left out while the remaining NPCs are still tried.
				try
				{
					
					if (img.equals("npc2"))
					{
						String img_path = "images/npc/npc2_peijian.png";
						TextureRegion peijianTR = CreateTextureRegionUtil.cITextureRegionForAsset(bga, img_path);
						peiJianList.put(img, peijianTR);
					}
					else if (img.equals("npc6"))
					{
						String img_path = "images/npc/npc6_peijian.png";
						TextureRegion peijianTR = CreateTextureRegionUtil.cITextureRegionForAsset(bga, img_path);
						peiJianList.put(img, peijianTR);
					}
					
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		return peiJianList;
	}

	
	// 加载所有需要佩剑显示 的npc 佩剑资源，加载失败时停止加载
	
	public static HashMap<String, TextureRegion> loadALLNPCpeiianTR(BaseGameActivity bga)
	{
		HashMap<String, TextureRegion> peiJianList = new HashMap<String, TextureRegion>();// 加载后，对应图片名称的动画资源hashmap

		// name and path are parallel arrays: path[i] is the asset loaded for the key name[i].
		String[] name =
		{ "npc2", "npc6" };
		
		String path[] = {"images/npc/npc2_peijian.png","images/npc/npc6_peijian.png"};
		
		// The try wraps the whole loop, so the first IOException ends loading. Entries already put
		// stay in the returned map; for example, if npc6 fails, the map holds only npc2.
		try
		{
			for (int i = 0; i < name.length; i++)
			{
				TextureRegion peijianTR = CreateTextureRegionUtil.cITextureRegionForAsset(bga, path[i]);
				peiJianList.put(name[i], peijianTR);
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		return peiJianList;
	}
	
	public static XPoint getNPCpeijianPosition(String img)
	{
		// Returns a fixed point for the two names that have sword images, (-100, 20) for npc2 and
		// (-33, 55) for npc6, and null for any other name.
		XPoint point = null;
		if(img.equals("npc2"))
		{
			point = new XPoint(-100, 20);
		}
		else if(img.equals("npc6"))
		{
			point = new XPoint(-33, 55);
		}
		
		return point;
	}
	
	

}
