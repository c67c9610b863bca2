/*
 * Builds a scrollable list of power-boost entries on a given scene, one clickable row per
 * ZhanLiUpInfo. init loads three background textures from assets and takes the font and icon
 * regions from the shared CommonDataObj, so it must run before CreatUi. CreatUi attaches a
 * background sprite holding a title sprite and a ScrollEntity of rows, and every row reports its
 * clicks to the listener the caller passes in. CloseScene detaches the list and unloads only the
 * three asset textures, leaving them null, so init has to run again before the list is built a
 * second time.
 */
package com.wl.game.transcript;

import android.graphics.Color;

import com.wl.game.city.CommonDataObj;
import com.wl.game.data.ZhanLiUpInfo;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.ScreenSizeUtil;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;

/**
 * 提升战力效果列表
 */
public class ZhanLiListUI {

	
	/**
	 * Supplies the font and every icon region; these are shared, so CloseScene never unloads them.
	 */
	private CommonDataObj cdo;

	/** 场景ui相关*/
	private BaseGameActivity bga;
	private Scene scene;
	/**
	 * Non-null exactly while the list is on screen; CreatUi uses it to refuse a second build and
	 * CloseScene clears it.
	 */
	private Sprite bg;
	private CScreenSize mCScreenSize;
	private XStrokeFont sFont_20;
	/**
	 * Kept so CloseScene can unregister the scroll area's touch handling from the scene.
	 */
	private ScrollEntity mScrollEntity;
	
	
	/** 背景图片*/
	private ITextureRegion attack_scene_bg_2,attack_scene_bg_3,attack_scene_log_2;
	
	/** icon图*/
	private TextureRegion TR_qianghua_icon,TR_huoban_icon,TR_zhenfa_icon,TR_peiyang_icon,
	TR_peiyuanshu_icon,TR_danyao_icon,TR_fabao_icon,TR_fuhun_icon;
	
	public ZhanLiListUI(BaseGameActivity bga,Scene scene,CommonDataObj cdo) {
		this.bga = bga;
		this.scene = scene;
		this.cdo = cdo;
	}
	
	public void init() {
		try {
			// An IOException from any asset load skips the rest of this block, so the fields after
			// the failing line stay null.
			sFont_20 = cdo.getFont_20();
			
			attack_scene_bg_2 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/attack_scene_bg_2.png");
			attack_scene_bg_3 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/attack_scene_bg_3.png");
			attack_scene_log_2 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/attack_scene_log_2.png");
			
			TR_qianghua_icon = cdo.getTR_qianghua_icon();
			TR_huoban_icon = cdo.getTR_kezhan_icon();
			TR_zhenfa_icon = cdo.getTR_zhenfa_icon();
			TR_peiyang_icon = cdo.getTR_juese_icon();
			TR_peiyuanshu_icon = cdo.getTR_peishu_icon();
			// The dan yao icon is element 0 of that list, so the list must hold at least one
			// region here.
			TR_danyao_icon = cdo.getTP_danyao().get(0);
			
			TR_fabao_icon = cdo.getTR_fabao_icon();
			TR_fuhun_icon = cdo.getTR_fuhun_icon();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	   /**
     * 生成战力提升列表界面
     * @param list
     * @param onClickListener
     */
    public void CreatUi(ArrayList<ZhanLiUpInfo> list , ButtonSprite.OnClickListener onClickListener) {
    
        // A null list builds nothing, and while a list is already shown a repeat call does nothing
        // until CloseScene runs.
        if(list == null || bg != null)
            return ;

        // The x position is fixed at 540, and y centres the background in a 480-high layout, then
        // shifts it down 20; a 400-high background sits at y = 40 + 20 = 60.
        bg = new Sprite(540, (480 - attack_scene_bg_2.getHeight()) / 2 + 20, attack_scene_bg_2, bga.getVertexBufferObjectManager());
        scene.attachChild(bg);

        // Centres the title across the background and raises it 16 pixels above the top edge.
        Sprite text = new Sprite((bg.getWidth() - attack_scene_log_2.getWidth()) / 2, -16, attack_scene_log_2, bga.getVertexBufferObjectManager());
        bg.attachChild(text);
        
        // Measured against the 800x480 design size; the ScrollEntity uses the result.
        mCScreenSize = ScreenSizeUtil.getCScreenSize(bga, 800, 480);
        
        // The scroll area starts 23 pixels below the background's top, is 35 pixels shorter than
        // the background, and is offset by half the width difference between background and row.
        ScrollEntity rec = new ScrollEntity((attack_scene_bg_2.getWidth() - attack_scene_bg_3.getWidth()) / 2, 23, (int) attack_scene_bg_2.getWidth(), (int) attack_scene_bg_2.getHeight()-35, mCScreenSize, scene);
        rec.setEnableVerticalScroll(true);
        // Registered on the scene so drags reach the scroll area; CloseScene must undo this.
        scene.registerTouchArea(rec);
        mScrollEntity = rec;
		
        ButtonSprite bs;   
		
		int count = list.size();
		
		for (int i = 0; i < count; i++) {
			ZhanLiUpInfo info= list.get(i);
			
			// Rows are stacked at row height plus a 7-pixel gap; with 80-pixel rows, row 2 starts
			// at y = 87 * 2 = 174.
			int y = (int) (attack_scene_bg_3.getHeight() + 7) * i;
			
			if (i == 0) {
				y = 0;
			}
			
			bs = new ButtonSprite(0, y, attack_scene_bg_3,
					bga.getVertexBufferObjectManager());
			// The shared listener reads this user data to tell which entry was clicked.
			bs.setUserData(info);
			bs.setOnClickListener(onClickListener);

			//图像
			TextureRegion tr = getTexture(info.getIcon());
			Sprite sp_icon = new Sprite(0, 0, tr, bga.getVertexBufferObjectManager());
			// Forces the icon to 60x60 whatever its texture size, but the vertical placement and
			// the text offset still use the unscaled texture size.
			sp_icon.setScale(60f / tr.getWidth(), 60f / tr.getHeight());
			sp_icon.setPosition(5,(attack_scene_bg_3.getHeight() - tr.getHeight()) / 2);

			//名字
			Text name = new Text(tr.getWidth() + 15, 10, sFont_20, info.getName(), 10,
					bga.getVertexBufferObjectManager());
			// Paints entry names opaque orange (255, 120, 0); the description below keeps the
			// font's default colour.
			name.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255,
					120, 0)));
			//简单介绍
			Text up_des = new Text(tr.getWidth() + 15, name.getY() + name.getHeight(),
					sFont_20, info.getUp_des(), 20, bga.getVertexBufferObjectManager());
			bs.attachChild(sp_icon);
			bs.attachChild(name);
			bs.attachChild(up_des);
			// Rows are added as scroll children, and the whole scroll area is attached to the
			// background once after the loop.
			rec.attachScrollChild(bs);
		}
		bg.attachChild(rec);
    }
    
    /**
     * Maps the entry's icon code to a region: codes 1, 3, 4, 5, 6, 14, 20 and 23 each pick their
     * own icon, and any other code falls back to the qiang hua icon. A null code throws
     * NullPointerException at the first equals call.
     */
    public TextureRegion getTexture(String icon) {
    	
		if (icon.equals("1"))
			return TR_qianghua_icon;
		else if (icon.equals("3"))
			return TR_huoban_icon;
		else if (icon.equals("4"))
			return TR_zhenfa_icon;
		else if (icon.equals("5"))
			return TR_peiyang_icon;
		else if (icon.equals("6"))
			return TR_peiyuanshu_icon;
		else if (icon.equals("14"))
			return TR_danyao_icon;
		else if (icon.equals("20"))
			return TR_fabao_icon;
		else if (icon.equals("23"))
			return TR_fuhun_icon;
		
		return TR_qianghua_icon;
	}
	
	  /**
     * 关闭界面
     */
    public void CloseScene() {

        // Safe to call when nothing is shown, and the texture unloading below runs whether or not
        // a list was built.
        if (bg != null) {
            if (mScrollEntity != null) {
                scene.unregisterTouchArea(mScrollEntity);
                mScrollEntity = null;
            }
            scene.detachChild(bg);
            bg = null;
        }
        
		// Only these three asset textures are unloaded here; the icons belong to CommonDataObj.
		if (attack_scene_bg_2 != null) {
			attack_scene_bg_2.getTexture().unload();
			attack_scene_bg_2 = null;
		}

		if (attack_scene_bg_3 != null) {
			attack_scene_bg_3.getTexture().unload();
			attack_scene_bg_3 = null;
		}

		if (attack_scene_log_2 != null) {
			attack_scene_log_2.getTexture().unload();
			attack_scene_log_2 = null;
		}
    }
	
}
