/*
 * Static lookup tables for six role sprite sheets keyed "r1" to "r6" and fifteen fabao sprite
 * sheets keyed 1 to 15. The two loaders read PNG assets into tiled texture regions, each on its
 * own atlas loaded into the activity's texture manager. The remaining methods return per-role
 * animation settings, touch rectangle, shadow settings, centre offsets and height. Callers pass
 * the same string key they used on the role map so that a sheet and its numbers stay matched.
 * Unknown keys give null or zero; a null key throws NullPointerException from equals.
 */
package com.wl.game.city;

import android.text.TextUtils;
import android.util.SparseArray;

import com.wl.util.XRect;
import com.wl.util.XShadowSetInfo;
import com.wl.xmainrols.SpriteAnimSet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Holds no state; every call builds fresh objects, so callers own the results and should keep them
 * rather than ask again.
 */
public class RolesUsedUtil {
    
    /**
     * 载入TiledBitmapTextureAtlas
     * */
    public static HashMap<String, TiledTextureRegion> loadRoleTiledTR(BaseGameActivity bga){
        // Only keys with a matching branch in the loop get an entry, and each entry points into
        // its own atlas.
        HashMap<String, TiledTextureRegion> rolesTRMap = new HashMap<String, TiledTextureRegion>();
        
        // The keys here must match the equals checks in the loop and the lookups in the other
        // methods, or a sheet is silently left out of the result.
        HashMap<String, String> rolesIMGPath = new HashMap<String, String>();
        rolesIMGPath.put("r1", "images/roles/role_1_0.png");
        rolesIMGPath.put("r2", "images/roles/role_1_1.png");
        rolesIMGPath.put("r3", "images/roles/role_2_0.png");
        rolesIMGPath.put("r4", "images/roles/role_2_1.png");
        rolesIMGPath.put("r5", "images/roles/role_3_0.png");
        rolesIMGPath.put("r6", "images/roles/role_3_1.png");
        
        BitmapTextureAtlas mTextureAtlas_role_1_0;
        // HashMap iteration order is unspecified, so atlases load in no fixed order; nothing in
        // the loop depends on that order.
        Iterator<Map.Entry<String, String>> iter = rolesIMGPath.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String img = entry.getKey();
            String img_path = entry.getValue();
            if(TextUtils.isEmpty(img) || TextUtils.isEmpty(img_path)) continue;
            
            if(img.equals("r1")){
                // The atlas must be large enough to hold the whole image placed at 0,0. RGBA_4444
                // stores 16 bits per pixel instead of 32, which halves texture memory at the cost
                // of colour depth.
                mTextureAtlas_role_1_0= new BitmapTextureAtlas(bga.getTextureManager(), 405, 1260, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
                // The image is cut into a grid of columns by rows, here 3 by 9 = 27 frames. load()
                // comes after the region is created so the added image is part of the upload.
                TiledTextureRegion tiled_TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_role_1_0, bga, img_path, 0, 0, 3, 9);
                mTextureAtlas_role_1_0.load();
                rolesTRMap.put(img, tiled_TR);
            }else if(img.equals("r2")){
                mTextureAtlas_role_1_0= new BitmapTextureAtlas(bga.getTextureManager(), 920, 1120, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
                // r2 uses a 4 by 7 grid (28 frames), r3 6 by 4 (24), r4 2 by 13 (26), and r5 and
                // r6 use 3 by 9 like r1. The frame indices in the animation methods must stay
                // below these counts.
                TiledTextureRegion tiled_TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_role_1_0, bga, img_path, 0, 0, 4, 7);
                mTextureAtlas_role_1_0.load();
                rolesTRMap.put(img, tiled_TR);
            }else if(img.equals("r3")){
                mTextureAtlas_role_1_0= new BitmapTextureAtlas(bga.getTextureManager(), 480, 500, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
                TiledTextureRegion tiled_TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_role_1_0, bga, img_path, 0, 0, 6, 4);
                mTextureAtlas_role_1_0.load();
                rolesTRMap.put(img, tiled_TR);
            }else if(img.equals("r4")){
                mTextureAtlas_role_1_0= new BitmapTextureAtlas(bga.getTextureManager(), 220, 1690, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
                TiledTextureRegion tiled_TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_role_1_0, bga, img_path, 0, 0, 2, 13);
                mTextureAtlas_role_1_0.load();
                rolesTRMap.put(img, tiled_TR);
            }else if(img.equals("r5")){
                mTextureAtlas_role_1_0= new BitmapTextureAtlas(bga.getTextureManager(), 390, 1350, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
                TiledTextureRegion tiled_TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_role_1_0, bga, img_path, 0, 0, 3, 9);
                mTextureAtlas_role_1_0.load();
                rolesTRMap.put(img, tiled_TR);
            }else if(img.equals("r6")){
                mTextureAtlas_role_1_0= new BitmapTextureAtlas(bga.getTextureManager(), 420, 1620, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
                TiledTextureRegion tiled_TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_role_1_0, bga, img_path, 0, 0, 3, 9);
                mTextureAtlas_role_1_0.load();
                rolesTRMap.put(img, tiled_TR);
            }
            
        }
        // The local atlas reference is overwritten on each pass, but every atlas has already been
        // loaded into the texture manager, and the returned regions still refer to it.
        return rolesTRMap;
    }
    
    /** start 区域 动画对象 */
    public static SpriteAnimSet getStartSpriteAnimSetForImg(String img){
        // Stays null for any key other than r1 to r6.
        SpriteAnimSet spriteAnimSet = null;
        
        if(img.equals("r1")){
            // All six roles share the same settings: six equal durations of 100 and the values 0
            // and 5. The span 0..5 holds six indices, which matches the array length.
            spriteAnimSet = new SpriteAnimSet(
                new long[]{100, 100, 100, 100, 100, 100}, 
                0,
                5, 
                true);
        }else if(img.equals("r2")){
            spriteAnimSet = new SpriteAnimSet(
                new long[]{100, 100, 100, 100, 100, 100}, 
                0,
                5, 
                true);
        }else if(img.equals("r3")){
            spriteAnimSet = new SpriteAnimSet(
                new long[]{100, 100, 100, 100, 100, 100}, 
                0,
                5, 
                true);
        }else if(img.equals("r4")){
            spriteAnimSet = new SpriteAnimSet(
                new long[]{100, 100, 100, 100, 100, 100}, 
                0,
                5, 
                true);
        }else if(img.equals("r5")){
            spriteAnimSet = new SpriteAnimSet(
                new long[]{100, 100, 100, 100, 100, 100}, 
                0,
                5, 
                true);
        }else if(img.equals("r6")){
            spriteAnimSet = new SpriteAnimSet(
                new long[]{100, 100, 100, 100, 100, 100}, 
                0,
                5, 
                true);
        }
        return spriteAnimSet;
    }
    
    /** stand move 区域 动画对象 */
    public static SpriteAnimSet getStopSpriteAnimSetForImg(String img){
        SpriteAnimSet spriteAnimSet = null;
        if(img.equals("r1")){
            // Twenty durations with the values 6 and 25; the span 6..25 holds 20 indices, matching
            // the array length. The top index 25 fits within r1's 27 tiles.
            spriteAnimSet = new SpriteAnimSet(
                new long[]{330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 160, 160, 160, 160, 160}, 
                6,
                25, 
                true);
        }else if(img.equals("r2")){
            spriteAnimSet = new SpriteAnimSet(
                new long[]{330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 160, 160, 160, 160, 160}, 
                6,
                25, 
                true);
        }else if(img.equals("r3")){
            // r3's sheet holds only 6 by 4 = 24 tiles (indices 0..23), so its range stops at 23.
            // The array drops two 330 entries to keep 18 durations for 6..23.
            spriteAnimSet = new SpriteAnimSet(
                new long[]{330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 160, 160, 160, 160, 160}, 
                6,
                23, 
                true);
        }else if(img.equals("r4")){
            // r4's 2 by 13 sheet has 26 tiles, so 25 is its last valid index.
            spriteAnimSet = new SpriteAnimSet(
                new long[]{330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 160, 160, 160, 160, 160}, 
                6,
                25, 
                true);
        }else if(img.equals("r5")){
            spriteAnimSet = new SpriteAnimSet(
                new long[]{330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 160, 160, 160, 160, 160}, 
                6,
                25, 
                true);
        }else if(img.equals("r6")){
            spriteAnimSet = new SpriteAnimSet(
                new long[]{330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 330, 160, 160, 160, 160, 160}, 
                6,
                25, 
                true);
        }
        // Null for unknown keys.
        return spriteAnimSet;
    }
    
    public static XRect getRoleTouchRectSize(String img) {
        // Every key starts from the constructor's defaults, built with 50 and 120. Known keys then
        // override x, y and height and keep whatever else the constructor set. Unknown keys return
        // the defaults untouched.
        XRect rect = new XRect(50, 120);
        if(img.equals("r1")){
            rect.setX(41);
            rect.setY(13);
            rect.setHeight(127);
        }else if(img.equals("r2")){
            rect.setX(87);
            rect.setY(49);
            rect.setHeight(111);
        }else if(img.equals("r3")){
            rect.setX(14);
            rect.setY(9);
            rect.setHeight(113);
        }else if(img.equals("r4")){
            rect.setX(11);
            rect.setY(7);
            rect.setHeight(121);
        }else if(img.equals("r5")){
            rect.setX(34);
            rect.setY(24);
            rect.setHeight(123);
        }else if(img.equals("r6")){
            rect.setX(39);
            rect.setY(56);
            rect.setHeight(121);
        }
        return rect;
    }

    public static XShadowSetInfo getRoleShadowSetInfo(String img) {
        // Null for unknown keys, so callers must check the result before using it.
        XShadowSetInfo shadowSetInfo = null;
        if(img.equals("r1")){
            // The first argument is 1 for every role; only the remaining four values differ from
            // sheet to sheet.
            shadowSetInfo = new XShadowSetInfo(1, 30, 30, 30, 30);
        }else if(img.equals("r2")){
            shadowSetInfo = new XShadowSetInfo(1, 70, 30, 70, 30);
        }else if(img.equals("r3")){
            shadowSetInfo = new XShadowSetInfo(1, 3, 30, 5, 30);
        }else if(img.equals("r4")){
            shadowSetInfo = new XShadowSetInfo(1, 20, 28, 0, 31);
        }else if(img.equals("r5")){
            shadowSetInfo = new XShadowSetInfo(1, 30, 35, 23, 30);
        }else if(img.equals("r6")){
            shadowSetInfo = new XShadowSetInfo(1, 27, 27, 17, 33);
        }
        return shadowSetInfo;
    }

    public static int getCenterStandX(String img) {
        // Zero for unknown keys; no listed role uses zero, so 0 marks an unknown key.
        int x = 0;
        if(img.equals("r1")){
            x = 72;
        }else if(img.equals("r2")){
            x = 118;
        }else if(img.equals("r3")){
            x = 42;
        }else if(img.equals("r4")){
            x = 38;
        }else if(img.equals("r5")){
            x = 75;
        }else if(img.equals("r6")){
            x = 69;
        }
        return x;
    }

    public static int getCenterMoveX(String img) {
        // This table is separate from getCenterStandX, and its values differ for the same role (r5
        // is 75 standing but 59 moving), so editing one does not change the other.
        int x = 0;
        if(img.equals("r1")){
            x = 75;
        }else if(img.equals("r2")){
            x = 122;
        }else if(img.equals("r3")){
            x = 41;
        }else if(img.equals("r4")){
            x = 42;
        }else if(img.equals("r5")){
            x = 59;
        }else if(img.equals("r6")){
            x = 54;
        }
        return x;
    }

    public static int getRoleHeight(String img) {
        // Zero for unknown keys.
        int h = 0;
        if(img.equals("r1")){
            h = 140;
        }else if(img.equals("r2")){
            h = 120;
        }else if(img.equals("r3")){
            h = 125;
        }else if(img.equals("r4")){
            h = 130;
        }else if(img.equals("r5")){
            h = 140;
        }else if(img.equals("r6")){
            h = 135;
        }
        return h;
    }
    
    /**
     * 载入法宝TiledBitmapTextureAtlas
     * */
    public static SparseArray<TiledTextureRegion> loadFabaoTiledTR(BaseGameActivity bga){
        // The result is keyed by fabao id 1 to 15.
        SparseArray<TiledTextureRegion> fabaoTRMap = new SparseArray<TiledTextureRegion>();
        SparseArray<String> fabaoIMGPath = new SparseArray<String>();
        fabaoIMGPath.put(1, "images/fabao/fabao_1.png");
        fabaoIMGPath.put(2, "images/fabao/fabao_2.png");
        fabaoIMGPath.put(3, "images/fabao/fabao_3.png");
        fabaoIMGPath.put(4, "images/fabao/fabao_4.png");
        fabaoIMGPath.put(5, "images/fabao/fabao_5.png");
        fabaoIMGPath.put(6, "images/fabao/fabao_6.png");
        fabaoIMGPath.put(7, "images/fabao/fabao_7.png");
        fabaoIMGPath.put(8, "images/fabao/fabao_8.png");
        fabaoIMGPath.put(9, "images/fabao/fabao_9.png");
        fabaoIMGPath.put(10, "images/fabao/fabao_10.png");
        fabaoIMGPath.put(11, "images/fabao/fabao_11.png");
        fabaoIMGPath.put(12, "images/fabao/fabao_12.png");
        fabaoIMGPath.put(13, "images/fabao/fabao_13.png");
        fabaoIMGPath.put(14, "images/fabao/fabao_14.png");
        fabaoIMGPath.put(15, "images/fabao/fabao_15.png");
        
        BitmapTextureAtlas mTextureAtlas_fabao;
        // The loop runs i from 1 to size() and looks each i up by key, which covers every entry
        // only while the keys are the unbroken run 1..size(). With keys 1..14 and 16, size is 15,
        // so key 16 is never read.
        for (int i = 1; i <= fabaoIMGPath.size(); i++) {
            String img_path = fabaoIMGPath.get(i);
            // get returns null for a missing key, which isEmpty treats as empty, so that id is
            // skipped.
            if(TextUtils.isEmpty(img_path)) continue;
            // Unlike the role atlases, no format is given, so the library default applies. Each 4
            // by 1 grid gives four frames.
            mTextureAtlas_fabao= new BitmapTextureAtlas(bga.getTextureManager(), 224, 56, TextureOptions.BILINEAR);
            TiledTextureRegion tiled_TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_fabao, bga, img_path, 0, 0, 4, 1);
            mTextureAtlas_fabao.load();
            fabaoTRMap.put(i, tiled_TR);
        }
        return fabaoTRMap;
    }
    
    /**
     * Loads one fabao sheet on demand with the same path, atlas size and 4 by 1 grid as
     * loadFabaoTiledTR. Each call creates and loads a new atlas, so asking twice for one id loads
     * it twice rather than sharing it.
     */
    public static TiledTextureRegion getFabaoTiledTR(BaseGameActivity bga, int fabaoID){
        TiledTextureRegion result = null;
        String img_path = "";
        // Ids outside 1 to 15 leave the path empty.
        switch (fabaoID) {
        case 1:img_path = "images/fabao/fabao_1.png"; break;
        case 2:img_path = "images/fabao/fabao_2.png"; break;
        case 3:img_path = "images/fabao/fabao_3.png"; break;
        case 4:img_path = "images/fabao/fabao_4.png"; break;
        case 5:img_path = "images/fabao/fabao_5.png"; break;
        case 6:img_path = "images/fabao/fabao_6.png"; break;
        case 7:img_path = "images/fabao/fabao_7.png"; break;
        case 8:img_path = "images/fabao/fabao_8.png"; break;
        case 9:img_path = "images/fabao/fabao_9.png"; break;
        case 10:img_path = "images/fabao/fabao_10.png"; break;
        case 11:img_path = "images/fabao/fabao_11.png"; break;
        case 12:img_path = "images/fabao/fabao_12.png"; break;
        case 13:img_path = "images/fabao/fabao_13.png"; break;
        case 14:img_path = "images/fabao/fabao_14.png"; break;
        case 15:img_path = "images/fabao/fabao_15.png"; break;
        default: break;
        }
        // An empty path skips all texture work and returns null.
        if(!TextUtils.isEmpty(img_path)){
            BitmapTextureAtlas mTextureAtlas_fabao;
            mTextureAtlas_fabao= new BitmapTextureAtlas(bga.getTextureManager(), 224, 56, TextureOptions.BILINEAR);
            result = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_fabao, bga, img_path, 0, 0, 4, 1);
            mTextureAtlas_fabao.load();
        }
        return result;
    }
    
}
