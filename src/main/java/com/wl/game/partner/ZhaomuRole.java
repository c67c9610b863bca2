/*
 * An animated partner sprite that lays out its own shadow, a centered name text with a type icon
 * to its left, and an invisible touch rectangle, all as children placed from the PartnerInfo
 * passed in. The constructor shifts the sprite so pX/pY act as a foot anchor rather than the
 * top-left corner. Touches inside the rectangle are forwarded to an optional OnTouchListener, and
 * setDefautlAnim starts the frame animation from a SpriteAnimSet.
 */
package com.wl.game.partner;

import com.wl.game.data.PartnerInfo;
import com.wl.xmainrols.SpriteAnimSet;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

public class ZhaomuRole extends AnimatedSprite {
	private String nickname;
	private float role_height;
	
	private Text nameText;
	private Sprite Shadow;
	private int shadowBottomPading;
	private int shadowLeftPading;
	private Rectangle touchRect;
	private PartnerInfo partner_Info;
	private float realWidth;//真实宽度
	private float centerX;//中心点X

	public ZhaomuRole(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, TexturePackTextureRegionLibrary tp_type, TextureRegion pShadowTextureRegion, Font font_name, 
			VertexBufferObjectManager pVertexBufferObjectManager ,PartnerInfo partner_Info) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		
		this.partner_Info = partner_Info;
		this.shadowBottomPading = partner_Info.getShadowBottomPading();
		this.shadowLeftPading = partner_Info.getShadowLeftPading();
		this.nickname = partner_Info.getNickname();
		this.role_height = partner_Info.getHeight();
		// The last setPosition call decides where the shadow goes: shadowLeftPading from the left
		// edge, with its top shadowBottomPading above the sprite's bottom.
		Shadow = new Sprite(0, 0, pShadowTextureRegion, pVertexBufferObjectManager);
		//居下
		Shadow.setPosition((getWidth()-Shadow.getWidth())/2+5, getHeight()-Shadow.getHeight()/2-5);
		
		Shadow.setZIndex(-1);
		attachChild(Shadow);
		
		//居左下
		Shadow.setPosition(partner_Info.getShadowLeftPading(), getHeight()-partner_Info.getShadowBottomPading());
		
		//名字居中上，类型图标在名字左侧
		nameText = new Text(0, 0, font_name, nickname, 100, pVertexBufferObjectManager);
		// Puts the name's bottom edge role_height above the sprite's bottom. With height 200,
		// role_height 150 and text height 20, the text sits at y = 30.
		float nameText_Y = getHeight()-role_height-nameText.getHeight();
		nameText.setPosition((getWidth()-nameText.getWidth())/2, nameText_Y);
		attachChild(nameText);
		// The type int is turned into "1" to "4" for getTypeTR. The icon is right-aligned against
		// the name's left edge and vertically centered on it.
		Sprite sp_type = new Sprite(0, 0, getTypeTR(tp_type, String.valueOf(partner_Info.getType())), pVertexBufferObjectManager);
		sp_type.setPosition(nameText.getX()-sp_type.getWidth(), nameText.getY()+(nameText.getHeight()-sp_type.getHeight())/2);
		attachChild(sp_type);
		
		//居中下
		setPosition(pX-partner_Info.getBack(), pY-getHeight()+partner_Info.getFoot_height());
		
		realWidth = getWidth()-(partner_Info.getFront()+partner_Info.getBack());
		float touchWidth = 100f;
		// The 80-wide hit box runs from role_height above the bottom down to foot_height above it,
		// centered on x = getFoot_width. Alpha 0 hides it, but it is still used for contains
		// checks.
		touchRect = new Rectangle(0, 0, 80, role_height-partner_Info.getFoot_height(), pVertexBufferObjectManager);
		touchRect.setPosition(partner_Info.getFoot_width()-touchRect.getWidth()/2, getHeight()-role_height);
		touchRect.setAlpha(0);
		attachChild(touchRect);
		
		// Keeps the caller's anchor x from before the back offset was subtracted.
		centerX = pX;
	}

	/**
	 * Types 1 to 4 map to the attack, defense, spell and support icons. Any other string returns
	 * null.
	 */
	public TextureRegion getTypeTR(TexturePackTextureRegionLibrary tp_type, String pType) {
		TextureRegion tr_result = null;
		if(pType.equals("1")){
			tr_result = tp_type.get(TPZhaomu.GONGJI_ID);
		}else if(pType.equals("2")){
			tr_result = tp_type.get(TPZhaomu.FANGYU_ID);
		}else if(pType.equals("3")){
			tr_result = tp_type.get(TPZhaomu.FASHU_ID);
		}else if(pType.equals("4")){
			tr_result = tp_type.get(TPZhaomu.FUZHU_ID);
		}
		return tr_result;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean result = false;
		
		// Tests the scene coordinates against the rectangle, so only hits on the hit box consume
		// the event. Other touches return false and pass on.
		if(touchRect.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
			if(pOnTouchListener!=null){
				pOnTouchListener.onTouch(this);
			}
			result = true;
		}
		return result;
	}
	
	

	private OnTouchListener pOnTouchListener;
	public static interface OnTouchListener{
		public void onTouch(ZhaomuRole role);
	}
	public void setOnTouchListener(OnTouchListener pOnTouchListener){
		this.pOnTouchListener = pOnTouchListener;
	}
	/**
	 * 设置基本动画
	 * @param spriteAnimSet
	 */
	public void setDefautlAnim(SpriteAnimSet spriteAnimSet){
		animate(spriteAnimSet.getAnimTime(), spriteAnimSet.getStartIndex(), spriteAnimSet.getStopIndex(),spriteAnimSet.isLooping());
	}

	public float getRole_height() {
		return role_height;
	}

	public void setRole_height(float role_height) {
		this.role_height = role_height;
	}

	public PartnerInfo getPartner_Info() {
		return partner_Info;
	}

	public void setPartner_Info(PartnerInfo partner_Info) {
		this.partner_Info = partner_Info;
	}

	public float getRealWidth() {
		return realWidth;
	}

	public float getCenterX() {
		return centerX;
	}

	public void changeNameColor(int pArgbColorInt) {
		nameText.setColor(ColorUtils.convertARGBPackedIntToColor(pArgbColorInt));
	}
	
	
}
