/*
 * Draws one grid cell that can hold three elixir icons (shenti, fashu, jueji) centred on it, plus
 * one eat button. changeUpdate(1|2|3) shows only the icon of the chosen category and points the
 * button at that category's ElixirShow record. Tapping the button plays a short pulse; then it
 * either starts the ConnService "ElixirUse" request when the record's count is above zero, or
 * offers a dialog leading to "danyaoMakeInfo". Every removal goes through Delect, which detaches
 * and disposes the entity while holding the engine lock.
 */
package com.wl.game.elixir;

import android.content.Intent;
import android.util.Log;

import com.wl.game.city.GameCityActivity;
import com.wl.game.data.ElixirShowInfo;
import com.wl.game.socketConn.ConnService;
import com.wl.xfont.XStrokeFont;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class ElixirGezi extends Sprite {
	private Sprite elixir_shenti;
	/**
	 * Data the button is given when the shenti category is shown; changeUpdate treats null here as
	 * "no button for this category".
	 */
	private ElixirShowInfo.ElixirShow elixirShow_shenti;
	private Sprite elixir_fashu;
	private ElixirShowInfo.ElixirShow elixirShow_fashu;
	private Sprite elixir_jueji;
	private ElixirShowInfo.ElixirShow elixirShow_jueji;
	/**
	 * A single button field serves all three categories; each category's add, get and remove pair
	 * reads and writes this same field.
	 */
	private ElixirEatButton eatButton;
	private ElixirUI mElixirUI;
	private int number ;
	private int queueNum ;
	private VertexBufferObjectManager pVertexBufferObjectManager;
	private Engine mEngine;
	private BaseGameActivity bga;
	
	public ElixirGezi(float pX, float pY, ITextureRegion pNormalTextureRegion,int number,int queueNum,
			ElixirUI mElixirUI,Engine mEngine,VertexBufferObjectManager pVertexBufferObjectManager,BaseGameActivity bga) {
		super(pX, pY, pNormalTextureRegion, pVertexBufferObjectManager);
		this.mElixirUI = mElixirUI;
		this.bga = bga;
		this.number = number;
		this.queueNum = queueNum;
		this.mEngine = mEngine;
		this.pVertexBufferObjectManager = pVertexBufferObjectManager;
	}
	public int getNumber(){
		return number;
	}
	public int getQueueNum(){
		return queueNum;
	}
	/******************************精力转换*/
	public Sprite geteElixir_shenti(){
		return elixir_shenti;
	}
	/**
	 * Any previous shenti icon is detached and disposed before the new one is made, so the cell
	 * never holds two of them.
	 */
	public void addElixir_shenti(TextureRegion pTextureRegion,boolean isVisiable){
		if(elixir_shenti != null){
			Delect(mEngine,elixir_shenti);
			elixir_shenti = null;
		}
		// The (7, 7) position is a placeholder: the next lines centre the icon, e.g. a 100-wide
		// cell with a 60-wide icon gives x = (100 - 60) / 2 = 20.
		elixir_shenti = new Sprite(7, 7, pTextureRegion, pVertexBufferObjectManager);
		// The visibility flag is kept as the sprite's user data, so callers can read the requested
		// state later even though changeUpdate toggles the real visibility.
		elixir_shenti.setUserData(isVisiable);
		if(!isVisiable){
			elixir_shenti.setVisible(false);//设置为不显示
		}
		elixir_shenti.setPosition((getWidth()-elixir_shenti.getWidth())/2,(getHeight()-elixir_shenti.getHeight())/2);
		attachChild(elixir_shenti);
	}
	public void removeElixir_shenti(){
		// Safe to call when no icon exists, because Delect returns early on null.
		Delect(mEngine, elixir_shenti);
		elixir_shenti = null;
	}
	/******************************法术转换*/
	public Sprite geteElixir_fashu(){
		return elixir_fashu;
	}
	/**
	 * Works the same way as addElixir_shenti, but for the fashu icon.
	 */
	public void addElixir_fashu(TextureRegion pTextureRegion,boolean isVisiable){
		if(elixir_fashu != null){
			Delect(mEngine,elixir_fashu);
			elixir_fashu = null;
		}
		elixir_fashu = new Sprite(7, 7, pTextureRegion, pVertexBufferObjectManager);
		elixir_fashu.setUserData(isVisiable);
		if(!isVisiable){
			elixir_fashu.setVisible(false);//设置为不显示
		}
		elixir_fashu.setPosition((getWidth()-elixir_fashu.getWidth())/2,(getHeight()-elixir_fashu.getHeight())/2);
		attachChild(elixir_fashu);
	}
	public void removeElixir_fashu(){
		Delect(mEngine, elixir_fashu);
		elixir_fashu = null;
	}
	/******************************绝技转换*/
	public Sprite getElixir_jueji(){
		return elixir_jueji;
	}
	/**
	 * Works the same way as addElixir_shenti, but for the jueji icon.
	 */
	public void addElixir_jueji(TextureRegion pTextureRegion,boolean isVisiable){
		if(elixir_jueji != null){
			Delect(mEngine,elixir_jueji);
			elixir_jueji = null;
		}
		elixir_jueji = new Sprite(7, 7, pTextureRegion, pVertexBufferObjectManager);
		elixir_jueji.setUserData(isVisiable);
		if(!isVisiable){
			elixir_jueji.setVisible(false);//设置为不显示
		}
		elixir_jueji.setPosition((getWidth()-elixir_jueji.getWidth())/2,(getHeight()-elixir_jueji.getHeight())/2);
		attachChild(elixir_jueji);
	}
	public void removeElixir_jueji(){
		Delect(mEngine, elixir_jueji);
		elixir_jueji = null;
	}
	/****************精力转换  按钮***********************/
	public ElixirEatButton getEatButton_shenti(){
		return eatButton;
	}
	public void addEatButton_shenti(TextureRegion buttonTextureRegion,XStrokeFont pFont,int fontColorArgbInt,int pNum,ElixirShowInfo.ElixirShow elixirShow,boolean isVisiable){
		String numStr = "";
		// The record is stored before the early return, so changeUpdate can still show this
		// category's button even when the button already exists.
		elixirShow_shenti = elixirShow;
		// If a button already exists it is reused. When isVisiable is false, its current
		// visibility and user data are left untouched.
		if(eatButton != null){
			if(isVisiable){
				eatButton.setVisible(true);
				eatButton.setUserData(elixirShow);
			}
			return ;
		}
		// The same region is passed for both button states, and the click handler is the shared
		// clickLis.
		eatButton = new ElixirEatButton(7, 7, buttonTextureRegion,buttonTextureRegion, pFont, numStr, pVertexBufferObjectManager, clickLis);
		eatButton.setPosition((getWidth() - eatButton.getWidth()) / 2, (getHeight() - eatButton.getHeight()) / 2);
		if(!isVisiable){
			eatButton.setVisible(false);//设置为不显示
		}
		else{
			// The user data is only set when the button is visible; the click handler casts this
			// value, so a hidden button carries no record until changeUpdate sets one.
			eatButton.setUserData(elixirShow);
		}
		attachChild(eatButton);
	}
	public void removeEatButton_shenti(){
		if(eatButton != null){
			Delect(mEngine, eatButton);
			eatButton = null;
		}
		// The shenti record is cleared even when no button exists, so changeUpdate will then hide
		// the button for this category.
		elixirShow_shenti = null;
	}
	/******************************法术   按钮*/
	public ElixirEatButton getEatButton_fashu(){
		return eatButton;
	}
	public void addEatButton_fashu(TextureRegion buttonTextureRegion,XStrokeFont pFont,int fontColorArgbInt,int pNum,ElixirShowInfo.ElixirShow elixirShow,boolean isVisiable){
		String numStr = "";
		elixirShow_fashu = elixirShow;
		if(eatButton != null){
			if(isVisiable){
				eatButton.setVisible(true);
				eatButton.setUserData(elixirShow);
			}
			return ;
		}
		eatButton = new ElixirEatButton(7, 7, buttonTextureRegion,buttonTextureRegion, pFont, numStr, pVertexBufferObjectManager, clickLis);
		eatButton.setPosition((getWidth() - eatButton.getWidth()) / 2, (getHeight() - eatButton.getHeight()) / 2);
		if(!isVisiable){
			eatButton.setVisible(false);//设置为不显示
		}
		else{
			eatButton.setUserData(elixirShow);
		}
		attachChild(eatButton);
	}
	public void removeEatButton_fashu(){
		if(eatButton != null){
			Delect(mEngine, eatButton);
			eatButton = null;
		}
		elixirShow_fashu = null;
	}
	/******************************绝技 按钮*/
	public ElixirEatButton getEatButton_jueji(){
		return eatButton;
	}
	public void addEatButton_jueji(TextureRegion buttonTextureRegion,XStrokeFont pFont,int fontColorArgbInt,int pNum,ElixirShowInfo.ElixirShow elixirShow,boolean isVisiable){
		String numStr = "";
		elixirShow_jueji = elixirShow;
		if(eatButton != null){
			if(isVisiable){
				eatButton.setVisible(true);
				eatButton.setUserData(elixirShow);
			}
			return ;
		}
		eatButton = new ElixirEatButton(7, 7, buttonTextureRegion,buttonTextureRegion, pFont, numStr, pVertexBufferObjectManager, clickLis);
		eatButton.setPosition((getWidth() - eatButton.getWidth()) / 2, (getHeight() - eatButton.getHeight()) / 2);
		if(!isVisiable){
			eatButton.setVisible(false);//设置为不显示
		}
		else{
			eatButton.setUserData(elixirShow);
		}
		attachChild(eatButton);
	}
	public void removeEatButton_jueji(){
		if(eatButton != null){
			Delect(mEngine, eatButton);
			eatButton = null;
		}
		elixirShow_jueji = null;
	}
	/**
	 * Removes the three icons and then the button paths. Each remove call tolerates missing
	 * entities, so it can run on an empty cell.
	 */
	public void clearElixir(){
		//精力
		removeElixir_shenti();
		//法术
		removeElixir_fashu();
		//绝技
		removeElixir_jueji();
		//精力
		removeEatButton_shenti();
		//法术
		removeEatButton_fashu();
		//绝技
		removeEatButton_jueji();
	}
	/** 从屏幕将pEntity删掉*/
	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity == null) {
			return;
		}
		// 删掉sprite，必须要加锁
		Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		pEntity.detachSelf();
		if (!pEntity.isDisposed()) {
			pEntity.dispose();
		}
		engineLock.unlock();
	}
	/**
	 * State 1, 2 or 3 picks shenti, fashu or jueji; any other value changes nothing. Icons that
	 * were never added are skipped.
	 */
	public void changeUpdate(int state){
		if(1 == state){//精力
			if(elixir_shenti != null)
				elixir_shenti.setVisible(true);
			if(elixir_fashu != null)
				elixir_fashu.setVisible(false);
			if(elixir_jueji != null)
				elixir_jueji.setVisible(false);
			// A recorded category makes the button visible and loads that record as its user data
			// for the click handler; without a record the button is hidden.
			if(elixirShow_shenti != null){
				eatButton.setVisible(true);
				eatButton.setUserData(elixirShow_shenti);
			}
			else if(eatButton != null){
				eatButton.setVisible(false);
			}
		}
		else if(2 == state){//法术
			if(elixir_shenti != null)
				elixir_shenti.setVisible(false);
			if(elixir_fashu != null)
				elixir_fashu.setVisible(true);
			if(elixir_jueji != null)
				elixir_jueji.setVisible(false);
			if(elixirShow_fashu != null){
				eatButton.setVisible(true);
				eatButton.setUserData(elixirShow_fashu);
			}
			else if(eatButton != null){
				eatButton.setVisible(false);
			}
		}
		else if(3 == state){//绝技
			if(elixir_shenti != null)
				elixir_shenti.setVisible(false);
			if(elixir_fashu != null)
				elixir_fashu.setVisible(false);
			if(elixir_jueji != null)
				elixir_jueji.setVisible(true);
			if(elixirShow_jueji != null){
				eatButton.setVisible(true);
				eatButton.setUserData(elixirShow_jueji);
			}
			else if(eatButton != null){
				eatButton.setVisible(false);
			}
		}
	}
	/**
	 * Shared by every button this cell creates. It reads the ElixirShow record that add or
	 * changeUpdate placed in the button's user data.
	 */
	private ButtonSprite.OnClickListener clickLis = new ButtonSprite.OnClickListener()
	{
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY)
		{
			// 添加点击的动画
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
							.getWidth() / 2f, pButtonSprite.getHeight() / 2f),
					new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite
							.getWidth() / 2f, pButtonSprite.getHeight() / 2f)));
			final ElixirShowInfo.ElixirShow showInfo = (ElixirShowInfo.ElixirShow) pButtonSprite.getUserData();
			// A positive count means the elixir is in the bag, so it is used directly; zero or
			// less falls through to the make-it dialog.
			if(showInfo.getCount() > 0){
				// The request is only sent when the scene accepts the "Elixir.use.update"
				// load-and-lock with a 0.5 s argument.
				if(((GameCityActivity) (bga)).getCityScene().startLoadAndLockUI("Elixir.use.update", 0.5f, null)){
					mElixirUI.removeTishi();
					//发送服务 kind, grade, id
					Intent eat_intent = new Intent(bga,
							ConnService.class);
					eat_intent.putExtra("ServiceAction", "ElixirUse");
					eat_intent.putExtra("kind",showInfo.getKind());
					// The server receives the record's level under the key "grade".
					eat_intent.putExtra("grade",showInfo.getLevel());
					eat_intent.putExtra("id",showInfo.getId());
					bga.startService(eat_intent);
					Log.i("test", "吃丹药。。。。。:,"+showInfo.getLevel() + ",:" + showInfo.getKind());
				}
			}
			else{
				// isTishi ends up as the negation of hasUsed(). It decides both whether the hint
				// is removed here and the final argument passed to showUI.
				boolean isTishi = false ;
				if(mElixirUI.hasUsed()){
					isTishi = false ;
				}
				else{
					isTishi = true;
				}
				if(isTishi){
					mElixirUI.removeTishi();
				}
				
				((GameCityActivity)(bga)).getCityScene().getMdDialog().showUI("背包无此丹药，去制作？", new ButtonSprite.OnClickListener(){
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						((GameCityActivity)(bga)).getCityScene().getMdDialog().deleteSelf();
						if(mElixirUI != null){
							mElixirUI.closeSelf();
							Intent toServer = new Intent(bga, ConnService.class);
							// This request sends the record's item id, not the id used by the
							// "ElixirUse" request.
							int id = showInfo.getItem_id();
							toServer.putExtra("id", id);
							toServer.putExtra("ServiceAction", "danyaoMakeInfo");
							bga.startService(toServer);
						}
					}
				},isTishi);
			}
		}
	};
}
