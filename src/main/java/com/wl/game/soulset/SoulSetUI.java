/*
 * Builds and drives a modal soul-attachment dialog on the HUD. The dialog has a scrollable list of
 * the main role and other characters, a twelve-cell spinning wheel, a button that asks the
 * connection service for one attachment, and a popup that lists the three attributes won. loadData
 * must run before showUI, which builds all entities once and records touch areas so deleteSelf can
 * unregister and dispose them together. A server reply comes in through fuhunResult, which spins
 * the wheel to the first result. runCompleteLis then chains two more spins, adds a result icon
 * after each, and finally shows the award text and re-enables the button. isAnimOver and
 * runAnimStep are the shared state that block a second request until all three spins end.
 */
package com.wl.game.soulset;

import android.content.Intent;
import android.text.TextUtils;

import com.wl.constants.TalkingGameUtil;
import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.SocketData;
import com.wl.game.data.SoulSetInfo;
import com.wl.game.data.SoulSetInfo.SoulAwardInfo;
import com.wl.game.data.SoulSetInfo.SoulItemInfo;
import com.wl.game.data.ZhanLiUpInfo;
import com.wl.game.partner.PartnerUitl;
import com.wl.game.qifu.RunRound;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;
import com.wl.util.XSparseArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

import org.andengine.engine.Engine;
import org.andengine.engine.Engine.EngineLock;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

/**
 * 附魂
 *
 */
public class SoulSetUI {
    /**
     * 背景
     */
    private Sprite bg;
    /**
     * 活动底层LAYER
     */
    private Layer mLayer;
    /**
     * 战魂获取列表界面
     */
    private ZhanhunGetListUI zhanhunGetListUI;
    /**
     * Maps each character id from the list to its selection button; it is filled while showUI
     * builds the list.
     */
    private XSparseArray<ButtonSprite> selectList;
    /**
     * Holds the selected list button, kept disabled so it shows the pressed texture. Its user data
     * is the SoulItemInfo whose id is sent with Soul.start. showUI sets it to the first entry, the
     * main role.
     */
    private ButtonSprite currentSelectIcon;
    /**
     * deleteSelf sets this to null, and the worker threads in runCompleteLis compare it with their
     * own captured wheel so a chain started for a closed dialog stops.
     */
    private RunRound mRunRound;
    /**
     * 已获得的奖励图标
     */
    private ArrayList<Sprite> getAwardList;
    /**
     * 附魂实体信息
     */
    private SoulSetInfo soulSetInfo;
    /**
     * Full-screen overlay holding the award popup. It stays hidden until the third spin ends. A
     * touch on it or on mLayer hides it again, and so does the start of a new attachment.
     */
    private Layer awardlLayer;
    /**
     * Shared game data; showUI reads the main role from it and showZhanhunGetList reads the source
     * list.
     */
    private SocketData gameData;
    /**
     * 战魂数量
     */
    private int hasZhanhun;
    private Timer timerShowToast;
    /**
     * getIndex uses this to choose which of two matching wheel cells a repeated attribute stops
     * on.
     */
    private Random random = new Random();
    private final int TAG_SOUl_BTN = 1;
    private final int TAG_SOUL_INFO = 2;
    private final int TAG_SOUL_NEED_INFO= 3;
    /**
     * Tags are looked up per parent with getChildByTag. TAG_SOUl_BTN lives on bg while
     * TAG_SHOW_MSG lives on awardlLayer and its toast sprite, so sharing the value 1 does not
     * clash.
     */
    private final int TAG_SHOW_MSG = 1;


    /**
     * Goes false once Soul.start is sent and back to true when the third spin completes or
     * resetSoulBtn runs; the soul button ignores clicks while it is false.
     */
    private boolean isAnimOver = true;

    /**
     * Counts finished spins for the current attachment, from 0 to 3. Each onComplete adds one, and
     * reaching 3 ends the chain and returns it to 0.
     */
    private int runAnimStep = 0;
    /**
     * Only stores references and creates helpers; loadData loads the textures later. A sound state
     * of 1 is treated as sound off here and again in showUI.
     */
    public SoulSetUI(BaseGameActivity bga, HUD hud, Engine mEngine, CommonDataObj cdo){
        this.bga = bga;
        this.hud = hud;
        this.mEngine = mEngine;
        this.cdo = cdo;

        // registerAreas must exist before any registerOnTouch call, because every registration is
        // also recorded here.
        this. registerAreas = new ArrayList<ITouchArea>();
        getAwardList = new ArrayList<Sprite>();
        selectList = new XSparseArray<ButtonSprite>();
        gameData = SocketData.getInstance();
        timerShowToast = new Timer();
        if(SettingOptions.getInstance(bga).getSoundState() == 1){
            isOpenSound = false;
        }
        // The source-list popup is created here, but its init runs inside loadData.
        zhanhunGetListUI = new ZhanhunGetListUI(bga,hud,mEngine,cdo);

    }
    /**
     * showUI casts this to GameCityActivity without checking, for the screen size, so the dialog
     * needs that activity type.
     */
    private BaseGameActivity bga;
    /**
     * tr_bg is the dialog background and intro_tr_bg the help panel frame; loadData loads both and
     * unload releases both.
     */
    private TextureRegion tr_bg;
    private TextureRegion intro_tr_bg;
    /**
     * Attribute icon pack taken from cdo. getIconIndex gives each attribute's index in it, and
     * showUI builds the wheel images from it.
     */
    private TexturePackTextureRegionLibrary tp_icons;
    /**
     * engine
     */
    private Engine mEngine;
    /**
     * hud
     */
    private HUD	hud;
    /**
     * 公用的，保存
     */
    private CommonDataObj cdo;
    /**
     * 记录所有需要点击事件的实体
     */
    private ArrayList<ITouchArea> registerAreas;
    /**
     * Must run before showUI, which reads tr_bg, intro_tr_bg and tp_icons. If an asset fails, the
     * IOException is only printed and the steps after it, including zhanhunGetListUI.init, are
     * skipped.
     */
    public void loadData() {
        try {
            tr_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/fuhun/fuhun_bg.png");
            intro_tr_bg =  CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/zb_info/zb_info_kuang.png");
            tp_icons =cdo.getTp_jinengIcons();
            zhanhunGetListUI.init();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 卸载资源
     */
    public void unload() {
        // Only the two textures that loadData loaded are unloaded here, since tp_icons belongs to
        // cdo. Setting the fields to null turns a second call into a no-op.
        if(null != tr_bg) {
            tr_bg.getTexture().unload();
            tr_bg = null;
        }

        if(null != intro_tr_bg) {
            intro_tr_bg.getTexture().unload();
            intro_tr_bg = null;
        }

    }
    /**
     * Makes the list buttons act as a single choice. The previous selection is re-enabled and the
     * clicked one disabled, so one button at a time shows the selected look and currentSelectIcon
     * points at it.
     */
    private ButtonSprite.OnClickListener btnSelectLis = new ButtonSprite.OnClickListener() {

        @Override
        public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
                            float pTouchAreaLocalY) {
            if(currentSelectIcon != null) {
                currentSelectIcon.setEnabled(true);
            }
            pButtonSprite.setEnabled(false);
            currentSelectIcon = pButtonSprite;
        }
    };
    private boolean isOpenSound= true;
    /**
     * Does nothing while the dialog is already built or when pSoulSetInfo is null. deleteSelf
     * clears mLayer, which lets it be built again. Everything hangs under one 800x480 translucent
     * black layer.
     */
    public void showUI(SoulSetInfo pSoulSetInfo){
        if(mLayer == null && pSoulSetInfo != null) {
            if(SettingOptions.getInstance(bga).getSoundState() == 1){
                isOpenSound = false;
            }else{
                isOpenSound = true;
            }
            soulSetInfo = pSoulSetInfo;
            hasZhanhun = soulSetInfo.getOwnerNum();

            mLayer = new Layer( 0,  0, 800,480, bga.getVertexBufferObjectManager(), hud, mEngine);
            mLayer.setColor(Color.BLACK);
            mLayer.setAlpha(0.8f);
            // A touch anywhere on the dim layer closes the award popup.
            registerOnTouch(hud, mLayer);
            mLayer.setOnLayerTouchListener(new Layer.OnLayerTouchListener() {

                @Override
                public void onLayerTouch(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    setAwardVisiable(false);
                }
            });

            bg = new Sprite( 0,  0, tr_bg, bga.getVertexBufferObjectManager());
            // Centred on the layer, then shifted 10 px to the right.
            bg.setPosition((mLayer.getWidth()-bg.getWidth())/2 + 10, (mLayer.getHeight()-bg.getHeight())/2);
            mLayer.attachChild(bg);

            ButtonSprite btn_close = new ButtonSprite( 499,  30, cdo.getTR_btn_close(),cdo.getTR_btn_close(), bga.getVertexBufferObjectManager());
            btn_close.setOnClickListener(new ButtonSprite.OnClickListener() {
                @Override
                public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    // A 0.2 s pulse from scale 1.0 to 1.3 and back around the button centre; the
                    // other buttons reuse the same effect.
                    pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
                            new ScaleAtModifier(0.1f,1.0f,1.3f,pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2),
                            new ScaleAtModifier(0.1f,1.3f,1.0f,pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2)
                    ));
                    if(SettingOptions.getInstance(bga).getSoundState() == 0){
                        ((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
                    }
                    // Closing tears down the whole dialog through deleteSelf. The close sound
                    // plays only when the sound state is 0.
                    deleteSelf();
                }
            });
            registerOnTouch(hud, btn_close);
            bg.attachChild(btn_close);

            //获取战魂

            ButtonSprite btn_getZhanhun = new ButtonSprite(447,325, cdo.getTr_btn_orange_85x37(),bga.getVertexBufferObjectManager());
            btn_getZhanhun.setOnClickListener(new ButtonSprite.OnClickListener() {
                @Override
                public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
                            new ScaleAtModifier(0.1f,1.0f,1.3f,pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2),
                            new ScaleAtModifier(0.1f,1.3f,1.0f,pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2)
                    ));
                    if(bga instanceof GameCityActivity&&isOpenSound){
                        ((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
                    }
                    // Only sends the request; showZhanhunGetList later displays the list held in
                    // SocketData.
                    Intent toSever = new Intent(bga, ConnService.class);
                    toSever.putExtra("ServiceAction", "Func.zhanhun_list");
                    bga.startService(toSever);
                }
            });

            Text btn_text = new Text(0, 0, cdo.getFont_18(), "获取战魂", 10, bga.getVertexBufferObjectManager());
            btn_text.setPosition((btn_getZhanhun.getWidth()-btn_text.getWidth())/2, (btn_getZhanhun.getHeight()-btn_text.getHeight())/2);
            btn_getZhanhun.attachChild(btn_text);
            registerOnTouch(hud, btn_getZhanhun);
            bg.attachChild(btn_getZhanhun);

            Text text_shuoming = new Text(151, 402,cdo.getFont_17(), "附魂可随机提升主角和伙伴的属性。若得到的3个属性相同，则提升双倍属性。", 70,new TextOptions(AutoWrap.CJK, 375) , bga.getVertexBufferObjectManager());

            bg.attachChild(text_shuoming);

            CScreenSize cScreenSize = ((GameCityActivity)bga).getmCScreenSize();

            // Vertical strip on bg at 541,66, 87 wide and 319 high, holding one button per
            // character.
            ScrollEntity scrollEntity = new ScrollEntity(541, 66,87, 319, cScreenSize, hud);
            scrollEntity.setEnableVerticalScroll(true);
            registerOnTouch(hud, scrollEntity);
            bg.attachChild(scrollEntity);
            //填充数据
            ArrayList<SoulItemInfo> itemList = soulSetInfo.getItemInfoList();
            // The main role is put at index 0 of the list from getItemInfoList, so it always comes
            // first and starts selected.
            SoulItemInfo mainInfo = pSoulSetInfo.new SoulItemInfo();
            mainInfo.setId(gameData.getMainRole().getId());
            mainInfo.setImg(gameData.getMainRole().getImg());
            mainInfo.setName(gameData.getMainRole().getNickname());
            itemList.add(0,mainInfo);
            int posX = 10;
            int posY = 10;
            int padding = 0;
            // Buttons stack from y 10 in steps of 66 plus 10 padding, giving 10, 86, 162 and so
            // on.
            for(int i = 0; i < itemList.size(); i++){
                SoulItemInfo info = itemList.get(i);
                // Normal, pressed and disabled textures. The disabled one equals the pressed one,
                // so the selected, disabled button looks pressed.
                ButtonSprite btn = new ButtonSprite(posX, posY, cdo.getTp_btn2_69x69().get(0), cdo.getTp_btn2_69x69().get(1), cdo.getTp_btn2_69x69().get(1), bga.getVertexBufferObjectManager());
                btn.setOnClickListener(btnSelectLis);
                btn.setUserData(info);
                Sprite icon = new Sprite(0, 0, getItemIcon(info.getImg()), bga.getVertexBufferObjectManager());
                icon.setScale(0.78f);
                icon.setPosition((btn.getWidth()-icon.getWidth())/2, (btn.getHeight()-icon.getHeight())/2);
                btn.attachChild(icon);
                scrollEntity.attachScrollChild(btn);
                selectList.put(info.getId(),btn);

                padding = 10;
                posY += 66 + padding;
                if(i == 0){
                    btn.setEnabled(false);
                    currentSelectIcon = btn;
                }
            }
            //转盘
            ArrayList<TextureRegion> imglist = new ArrayList<TextureRegion>();
            TextureRegion tr_1 = tp_icons.get(2);
            TextureRegion tr_2 = tp_icons.get(1);
            TextureRegion tr_3 = tp_icons.get(6);
            TextureRegion tr_4 = tp_icons.get(5);
            TextureRegion tr_5 = tp_icons.get(0);
            TextureRegion tr_6 = tp_icons.get(4);
            TextureRegion tr_7 = tp_icons.get(3);
            imglist.add(tr_1); imglist.add(tr_2); imglist.add(tr_3); imglist.add(tr_4); imglist.add(tr_5); imglist.add(tr_6); imglist.add(tr_7);
            imglist.add(tr_1); imglist.add(tr_2); imglist.add(tr_3); imglist.add(tr_4); imglist.add(tr_5);
            mRunRound = new RunRound( 144,  82, 291, 291,imglist,cdo.getTp_btn1_69x69(),cdo.getFont_18(), bga.getVertexBufferObjectManager(), EaseSineInOut.getInstance(),bga);
            mRunRound.setOnRunListener(runCompleteLis);
            // Labels each cell with the formatted bonus from getNoteList, which needs soulSetInfo
            // to be set already, as it was above.
            mRunRound.updateText(getNoteList());
            bg.attachChild(mRunRound);

            //附魂按钮
            ButtonSprite btn_qifu = new ButtonSprite(235, 190, cdo.getTP_btn_120x56().get(0), bga.getVertexBufferObjectManager());
            // The tag lets resetSoulBtn and runCompleteLis find this button on bg.
            btn_qifu.setTag(TAG_SOUl_BTN);
            btn_qifu.setOnClickListener(new ButtonSprite.OnClickListener() {

                @Override
                public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
                                    float pTouchAreaLocalY) {
                    pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
                            new ScaleAtModifier(0.1f,1.0f,1.3f,pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2),
                            new ScaleAtModifier(0.1f,1.3f,1.0f,pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2)
                    ));
                    if(bga instanceof GameCityActivity&&isOpenSound){
                        ((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
                    }
                        // Order matters here. isAnimOver is cleared before the request so a second
                        // click cannot send another Soul.start while one is pending. Old icons and
                        // wheel state are cleared before the new result arrives, and the button
                        // stays disabled until resetSoulBtn or the third onComplete.
                        if(checkEnable()){
                            if(isAnimOver){
                                isAnimOver = false;
                                clearAwardIcon();
                                mRunRound.clearState();
                                // The uid sent is the id in the selected button's user data, which
                                // is the main role's id unless another entry was picked.
                                SoulItemInfo itemInfo = (SoulItemInfo)currentSelectIcon.getUserData();
                                Intent toSever = new Intent(bga, ConnService.class);
                                toSever.putExtra("ServiceAction", "Soul.start");
                                toSever.putExtra("uid", itemInfo.getId());
                                bga.startService(toSever);
                                pButtonSprite.setEnabled(false);
                                if(awardlLayer.isVisible()){
                                    setAwardVisiable(false);
                                }
                            }
                        }
                }
            });
            Text btn_pray_text = new Text(0, 0, cdo.getFont_18(), "附魂", 10, bga.getVertexBufferObjectManager());
            btn_pray_text.setPosition((btn_qifu.getWidth()-btn_pray_text.getWidth())/2, (btn_qifu.getHeight()-btn_pray_text.getHeight())/2);
            btn_qifu.attachChild(btn_pray_text);
            registerOnTouch(hud, btn_qifu);
            bg.attachChild(btn_qifu);

            // Shows the cost per attachment from getNeed. The tagged remaining-count text below is
            // rewritten by fuhunResult after each result.
            Text textInfo = new Text(224, 252, cdo.getFont_18(), soulSetInfo.getNeed() + "战魂附魂一次", 50, new TextOptions(AutoWrap.CJK, 140,HorizontalAlign.CENTER), bga.getVertexBufferObjectManager());
            textInfo.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(0, 255, 0)));
            textInfo.setTag(TAG_SOUL_NEED_INFO);
            bg.attachChild(textInfo);

            Text textParyInfo = new Text(224, 272, cdo.getFont_18(), "剩余" + hasZhanhun + "战魂", 50, new TextOptions(AutoWrap.CJK, 140,HorizontalAlign.CENTER), bga.getVertexBufferObjectManager());
            textParyInfo.setTag(TAG_SOUL_INFO);
            textParyInfo.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(0, 255, 0)));
            bg.attachChild(textParyInfo);



            // Offset by 10,10, hidden at first, and registered for touch so a tap on it dismisses
            // it.
            awardlLayer = new Layer( 10,  10, 800,480, bga.getVertexBufferObjectManager(), hud, mEngine);
            awardlLayer.setVisible(false);
            awardlLayer.setOnLayerTouchListener(new Layer.OnLayerTouchListener() {

                @Override
                public void onLayerTouch(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    if(awardlLayer != null && awardlLayer.isVisible()) {
                        setAwardVisiable(false);
                    }
                }
            });
            registerOnTouch(hud, awardlLayer);
            mLayer.attachChild(awardlLayer);

            // Tagged TAG_SHOW_MSG so setAwardVisiable can find it on awardlLayer. The message text
            // below carries the same tag on this sprite and is found with a second lookup.
            Sprite award_toast_bg = new Sprite( 0,  0, cdo.getTR_dazuo_bg(), bga.getVertexBufferObjectManager());
            award_toast_bg.setPosition((awardlLayer.getWidth()-award_toast_bg.getWidth())/2, (awardlLayer.getHeight()-award_toast_bg.getHeight())/2);
            award_toast_bg.setTag(TAG_SHOW_MSG);
            awardlLayer.attachChild(award_toast_bg);
            Text text_label = new Text(0, 10, cdo.getFont_20(), "获得属性加成", 10, bga.getVertexBufferObjectManager());
            text_label.setX((award_toast_bg.getWidth() - text_label.getWidth())/2);
            text_label.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(0, 255, 0)));
            award_toast_bg.attachChild(text_label);
            // Starts empty with room for 60 characters. setAwardVisiable fills it from
            // getAwardStr, whose text must fit that room. The heading above is untagged, so the
            // tag lookup finds this text.
            Text text_label_msg = new Text(0, 32, cdo.getFont_20(), "", 60, bga.getVertexBufferObjectManager());
            text_label_msg.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(0, 255, 0)));
            text_label_msg.setTag(TAG_SHOW_MSG);
            text_label_msg.setX((award_toast_bg.getWidth() - text_label_msg.getWidth())/2);
            award_toast_bg.attachChild(text_label_msg);

            // The help panel starts hidden. Its close button is registered for touch only when the
            // help button shows the panel, and it unregisters itself when pressed, so the hidden
            // button takes no touches.
            final TextureRegion intro_bgtr = intro_tr_bg;
            final Sprite intro_spSprite = new Sprite( (bg.getWidth()-intro_bgtr.getWidth())/2, (bg.getHeight()-intro_bgtr.getHeight())/2, intro_bgtr,bga.getVertexBufferObjectManager());
            Text intro_text = new Text(10, 10, cdo.getFont_18(), "1.附魂可提随机升主角和伙伴" +
                    "\n战力。" +
                    "\n2.每次附魂可随机获得3个属" +
                    "\n性，若得到的3个属性相同，" +
                    "\n则提升双倍属性。" +
                    "\n3.附魂所需的战魂可通过参加" +
                    "\n竞技场、大乱斗、决战封神" +
                    "\n台活动获得。", 3000, bga.getVertexBufferObjectManager());
            TextureRegion up = cdo.getTP_btn_93x34().get(0);
            TextureRegion down = cdo.getTP_btn_93x34().get(1);
            final ButtonSprite intro_close = new ButtonSprite( (intro_spSprite.getWidth()-up.getWidth())/2, intro_spSprite.getHeight()-up.getHeight()-10, up , down, down , bga.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
                @Override
                public void onClick(ButtonSprite pButtonSprite,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    intro_spSprite.setVisible(false);
                    hud.unregisterTouchArea(pButtonSprite);
                }
            });
            Text clsoe_text = new Text( 0, 0, cdo.getFont_18(), "关闭", bga.getVertexBufferObjectManager());
            clsoe_text.setPosition((intro_close.getWidth()-clsoe_text.getWidth())/2,(intro_close.getHeight()-clsoe_text.getHeight())/2);
            intro_close.attachChild(clsoe_text);
            intro_spSprite.attachChild(intro_text);
            intro_spSprite.attachChild(intro_close);

            final ButtonSprite help_btn = new ButtonSprite(473,366, cdo.getTR_btn_help(), bga.getVertexBufferObjectManager(),new ButtonSprite.OnClickListener(){
                @Override
                public void onClick(ButtonSprite pButtonSprite,
                                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    intro_spSprite.setVisible(true);
                    registerOnTouch(hud, intro_close);
                }
            } );
            intro_spSprite.setVisible(false);
            bg.attachChild(intro_spSprite);
            bg.attachChild(help_btn);
            registerOnTouch(hud,help_btn);
            hud.attachChild(mLayer);
        }
    }

    /**
     * For wheel cells 1 to 12, getIndexForGeziNum gives a position counted from 1 in getAwardList,
     * and that entry's getUp is formatted as the cell label. Cell 1 gives 3, so index 2; cell 9
     * gives 2, so index 1. The award list needs at least seven entries, because cell 3 reads index
     * 6.
     */
    public ArrayList<String> getNoteList(){
        ArrayList<String> listStr = new ArrayList<String>();
        for(int i = 1;i<=12;i++){
            int infoID = getIndexForGeziNum(i);
            int addNum = soulSetInfo.getAwardList().get(infoID-1).getUp();
            listStr.add(getStringForNum(addNum));
        }
        return listStr;
    }

    /**
     * 格式化属性值
     * @param pNum
     * @return
     */
    public String getStringForNum(long pNum){
        String result = String.valueOf(pNum);
        if(pNum/100000000 >= 1){
            result = String.valueOf((int)(pNum/100000000))+"亿";
        }else if(pNum/10000000 >= 1){
            result = String.valueOf((int)(pNum/10000000))+"千万";
        }else if(pNum/10000 >= 1){
            result = String.valueOf((int)(pNum/10000))+"万";
        }
        return result;
    }

    /**
     * 设置获取的奖励可见
     * @param pIsVisiable		是否可见
     */
    private void setAwardVisiable(boolean pIsVisiable){
        // Showing refreshes and re-centres the text only when the overlay is hidden, so repeated
        // calls while it is visible change nothing. Hiding does nothing when it is already hidden.
        // Before showUI and after deleteSelf, awardlLayer is null and the call has no effect.
        if(awardlLayer != null){
            Sprite award_toast_bg = (Sprite)awardlLayer.getChildByTag(TAG_SHOW_MSG);
            if(pIsVisiable && !awardlLayer.isVisible()){
                Text infoText = (Text)award_toast_bg.getChildByTag(TAG_SHOW_MSG);
                infoText.setText(getAwardStr());
                infoText.setX((award_toast_bg.getWidth() - infoText.getWidth())/2);
                awardlLayer.setVisible(true);
            }else if(!pIsVisiable && awardlLayer.isVisible()){
                awardlLayer.setVisible(false);
            }
        }
    }

    /**
     * 获得获取的奖励
     * @return
     */
    private String getAwardStr(){
        // Each of star1 to star3 adds one "name+value" line for the seven known names; an unknown
        // name adds nothing and leaves the sameness check as it is. When all three match, the
        // lines become one line showing six times the third star's value. Three hp stars of 5 give
        // "生命+30", while shentigongjili 10, hp 20, hp 20 give three lines. All three stars must be
        // non-null, which fuhunResult checks before spinning.
        String resultStr = "";
        SoulAwardInfo star = null;
        boolean isThreeSame = true;
        String beforeAward = "";
        String beforeAwardStr = "";
        for(int i = 0;i<3;i++){
            if(i == 0){
                star = soulSetInfo.getStar1();
            }else if( 1 == i){
                star = soulSetInfo.getStar2();
            }else if( 2 == i){
                star = soulSetInfo.getStar3();
            }
            if(star.getName().equals("shentigongjili")){
                resultStr +="神体攻击"+"+"+star.getUp()+"\n";
                beforeAwardStr =("神体攻击"+"+");
                if(isThreeSame){
                    if(!TextUtils.isEmpty(beforeAward)&&!beforeAward.equals(star.getName())){
                        isThreeSame = false;
                    }
                    beforeAward = star.getName();
                }
            }else if(star.getName().equals("shentifangyuli")){
                resultStr = resultStr + "神体防御"+"+"+star.getUp()+"\n";
                beforeAwardStr =("神体防御"+"+");
                if(isThreeSame){
                    if(!TextUtils.isEmpty(beforeAward)&&!beforeAward.equals(star.getName())){
                        isThreeSame = false;
                    }
                    beforeAward = star.getName();
                }
            }else if(star.getName().equals("shenlinggongjili")){
                resultStr = resultStr + "法术攻击"+"+"+star.getUp()+"\n";
                beforeAwardStr =("法术攻击"+"+");
                if(isThreeSame){
                    if(!TextUtils.isEmpty(beforeAward)&&!beforeAward.equals(star.getName())){
                        isThreeSame = false;
                    }
                    beforeAward = star.getName();
                }
            }else if(star.getName().equals("shenlingfangyuli")){
                resultStr = resultStr + "法术防御"+"+"+star.getUp()+"\n";
                beforeAwardStr =("法术防御"+"+");
                if(isThreeSame){
                    if(!TextUtils.isEmpty(beforeAward)&&!beforeAward.equals(star.getName())){
                        isThreeSame = false;
                    }
                    beforeAward = star.getName();
                }
            }else if(star.getName().equals("juejigongjili")){
                resultStr = resultStr + "绝技攻击"+"+"+star.getUp()+"\n";
                beforeAwardStr =("绝技攻击"+"+");
                if(isThreeSame){
                    if(!TextUtils.isEmpty(beforeAward)&&!beforeAward.equals(star.getName())){
                        isThreeSame = false;
                    }
                    beforeAward = star.getName();
                }
            }else if(star.getName().equals("juejifangyuli")){
                resultStr = resultStr + "绝技防御"+"+"+star.getUp()+"\n";
                beforeAwardStr =("绝技防御"+"+");
                if(isThreeSame){
                    if(!TextUtils.isEmpty(beforeAward)&&!beforeAward.equals(star.getName())){
                        isThreeSame = false;
                    }
                    beforeAward = star.getName();
                }
            }else if(star.getName().equals("hp")){
                resultStr = resultStr +"生命"+"+"+star.getUp()+"\n";
                beforeAwardStr =("生命"+"+");
                if(isThreeSame){
                    if(!TextUtils.isEmpty(beforeAward)&&!beforeAward.equals(star.getName())){
                        isThreeSame = false;
                    }
                    beforeAward = star.getName();
                }
            }
        }
        // If no star matched a known name, beforeAwardStr stays empty and the result is just the
        // number.
        if(isThreeSame){
            resultStr = beforeAwardStr+star.getUp()*6;
        }
        return resultStr;
    }

    /**
     * r1 to r6 map to role pack indexes 2,3,0,1,4,5, and any other name is looked up as a partner
     * icon. pImg must be non-null, because equals is called on it.
     */
    private TextureRegion getItemIcon(String pImg){
        TextureRegion tr_result;
        if (pImg.equals("r1")) {
            tr_result  = cdo.getTP_role_icons().get(2);
        } else if (pImg.equals("r2")) {
            tr_result  = cdo.getTP_role_icons().get(3);
        } else if (pImg.equals("r3")) {
            tr_result  = cdo.getTP_role_icons().get(0);
        } else if (pImg.equals("r4")) {
            tr_result  = cdo.getTP_role_icons().get(1);
        } else if (pImg.equals("r5")) {
            tr_result  = cdo.getTP_role_icons().get(4);
        } else if (pImg.equals("r6")) {
            tr_result  = cdo.getTP_role_icons().get(5);
        }else {
            tr_result = PartnerUitl.getImgTRForImg(cdo.getTP_partner_icons(), pImg);
        }
        return tr_result;
    }

    /**
     * Used when a request ends without a spin. It restores what the soul button click disabled.
     */
    private void resetSoulBtn(){
        ButtonSprite btn_pray = (ButtonSprite)bg.getChildByTag(TAG_SOUl_BTN);
        btn_pray.setEnabled(true);
        isAnimOver = true;
    }

    /**
     * Reads the owned count from soulSetInfo again on each call. Only zero is refused, with a
     * toast, and a null soulSetInfo returns false silently. A count above zero but below the cost
     * passes here, and fuhunResult handles a reply status of -1.
     */
    public boolean checkEnable(){
        boolean result = false;
        if (soulSetInfo != null) {
            hasZhanhun = soulSetInfo.getOwnerNum();
            if(hasZhanhun == 0 ){
                ((GameCityActivity)bga).showToast("战魂已用完，可通过竞技场、大乱斗、决战封神台获取战魂!", 1);
            }else{
                result = true;
            }
        }
        return result;
    }

    /**
     * 附魂结果
     * @param soulSetInfo
     */
    public void fuhunResult(final SoulSetInfo soulSetInfo){
        // Ignored unless the dialog is built and visible. Status -1 or 0 shows a toast and
        // restores the button. Any other result is used only when all three stars are present;
        // otherwise the button is restored silently.
        if(mLayer != null && mLayer.isVisible()){
            if(soulSetInfo != null){
                if(soulSetInfo.getStatus() == -1){
                    ((GameCityActivity)bga).showToast("战魂不足，可通过竞技场、大乱斗、决战封神台获取战魂!", 1);
                    resetSoulBtn();
                }else if(soulSetInfo.getStatus() == 0){
                    ((GameCityActivity)bga).showToast("读取信息失败!", 0);
                    resetSoulBtn();
                }else if(soulSetInfo.getStar1() != null && soulSetInfo.getStar2() != null && soulSetInfo.getStar3() != null){
                    // Replaces the shown info with the result, so getAwardStr, addAwardIcon and
                    // the spin chain read these stars. The cost is logged as consumption only when
                    // it is positive.
                    this.soulSetInfo = soulSetInfo;
                    final int zhanhun = soulSetInfo.getNeed();
                    if (zhanhun > 0) {
                        TalkingGameUtil.consume("附魂-战魂", 1, zhanhun);
                    }
                    hasZhanhun = soulSetInfo.getOwnerNum();

                    Text soulInfoText = (Text)bg.getChildByTag(TAG_SOUL_INFO);
                    soulInfoText.setText("剩余"+hasZhanhun+"战魂");
                    // Only the first spin starts here; onComplete in runCompleteLis starts the
                    // second and the third.
                    new Thread(new Runnable(){

                        @Override
                        public void run() {
                            mRunRound.startRun(getIndex(soulSetInfo.getStar1()));
                        }
                    }).start();
                }else{
                    resetSoulBtn();
                }
            }
        }
    }



    /**
     * 转动动画监听
     */
    private RunRound.OnRunListener runCompleteLis = new RunRound.OnRunListener() {

        @Override
        public void onComplete() {
            // After spin 1 the step is 1: a worker adds icon 1, waits 500 ms and spins to star2.
            // After spin 2 it adds icon 2 and spins to star3. After spin 3 this call adds icon 3,
            // shows the popup, re-enables the button and resets the step to 0.
            runAnimStep++;
            if(3 == runAnimStep){
                addAwardIcon(runAnimStep);
                setAwardVisiable(true);
                ButtonSprite btn_pray = (ButtonSprite)bg.getChildByTag(TAG_SOUl_BTN);
                btn_pray.setEnabled(true);
                isAnimOver = true;
                runAnimStep = 0;
            }else{
                // Captures the wheel and info now. If deleteSelf or a rebuild replaces mRunRound
                // during the 500 ms pause, the thread stops without spinning.
                final RunRound runRound = mRunRound;
                final SoulSetInfo info = soulSetInfo;
                new Thread(new Runnable(){

                    @Override
                    public void run() {
                        addAwardIcon(runAnimStep);
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if(runRound != mRunRound){
                            return;
                        }
                        if(1 == runAnimStep ){
                            runRound.startRun(getIndex(info.getStar2()));
                        }else if(2 == runAnimStep){
                            runRound.startRun(getIndex(info.getStar3()));
                        }
                    }
                }).start();

            }
        }
    };

    /**
     * 在指定位置添加 奖励Icon
     * @param pAnimStopIndex
     */
    public void addAwardIcon(int pAnimStopIndex){
        // Takes the engine lock because runCompleteLis calls this from a worker thread while it
        // attaches to bg. Stops 1, 2 and 3 place the attribute icon at x 459 and y 100, 170 and
        // 240; other values add nothing. Each icon goes into getAwardList for clearAwardIcon.
        EngineLock engineLock = mEngine.getEngineLock();
        engineLock.lock();
        try {
        if(pAnimStopIndex == 1){
            Sprite sp_item = new Sprite(459, 100, tp_icons.get(getIconIndex(soulSetInfo.getStar1())), bga.getVertexBufferObjectManager());
            bg.attachChild(sp_item);
            getAwardList.add(sp_item);
        }else if(pAnimStopIndex == 2){
            Sprite sp_item = new Sprite(459, 170, tp_icons.get(getIconIndex(soulSetInfo.getStar2())), bga.getVertexBufferObjectManager());
            bg.attachChild(sp_item);
            getAwardList.add(sp_item);
        }else if(pAnimStopIndex == 3){
            Sprite sp_item = new Sprite(459, 240, tp_icons.get(getIconIndex(soulSetInfo.getStar3())), bga.getVertexBufferObjectManager());
            bg.attachChild(sp_item);
            getAwardList.add(sp_item);
        }
        } finally {
            engineLock.unlock();
        }
    }

    /**
     * 清除动画播放过程的ICON
     */
    public void clearAwardIcon(){
        // Detaches and disposes every icon from the last attachment, then empties the list so the
        // next result starts with none.
        for(int i = 0; i < getAwardList.size(); i++){
            Delect(mEngine,getAwardList.get(i));
        }
        getAwardList.clear();
    }


    /**
     * Returns a wheel cell counted from 1 in the order showUI filled imglist, and that cell's icon
     * matches getIconIndex for the same name. Attributes shown on two cells pick one of them at
     * random, so hp gives 5 or 12 with equal chance. The two jueji attributes have one cell each,
     * 6 and 7, and an unknown name gives 0.
     */
    private int getIndex(SoulAwardInfo star){
        int result = 0;
        if(star.getName().equals("shentigongjili")){
            int state = random.nextInt(2);
            if(state == 1){
                result = 1;
            }else{
                result = 8;
            }
        }else if(star.getName().equals("shentifangyuli")){
            int state = random.nextInt(2);
            if(state == 1){
                result = 2;
            }else{
                result = 9;
            }
        }else if(star.getName().equals("shenlinggongjili")){
            int state = random.nextInt(2);
            if(state == 1){
                result = 3;
            }else{
                result = 10;
            }
        }else if(star.getName().equals("shenlingfangyuli")){
            int state = random.nextInt(2);
            if(state == 1){
                result = 4;
            }else{
                result = 11;
            }
        }else if(star.getName().equals("hp")){
            int state = random.nextInt(2);
            if(state == 1){
                result = 5;
            }else{
                result = 12;
            }
        }else if(star.getName().equals("juejigongjili")){
            result = 6;
        }else if(star.getName().equals("juejifangyuli")){
            result = 7;
        }
        return result;
    }
    /**
     * Index into tp_icons for the attribute; an unknown name gives 0, the same as hp.
     */
    private int getIconIndex(SoulAwardInfo star){
        int result = 0;
        if(star.getName().equals("shentigongjili")){
            result = 2;
        }else if(star.getName().equals("shentifangyuli")){
            result = 1;
        }else if(star.getName().equals("shenlinggongjili")){
            result = 6;
        }else if(star.getName().equals("shenlingfangyuli")){
            result = 5;
        }else if(star.getName().equals("hp")){
            result = 0;
        }else if(star.getName().equals("juejigongjili")){
            result = 4;
        }else if(star.getName().equals("juejifangyuli")){
            result = 3;
        }
        return result;
    }

    /**
     * Folds cells 8 to 12 onto 1 to 5, so each repeated cell shares its twin's value. It then maps
     * 1 to 7 to award positions 3,2,7,6,1,5,4; for example cells 1 and 8 both give 3.
     */
    private int getIndexForGeziNum(int pIndex){
        int result = 0;
        if(pIndex > 7){
            pIndex = pIndex - 7;
        }
        if(1==pIndex){
            result = 3;
        }else if(2==pIndex){
            result = 2;
        }else if(3==pIndex){
            result = 7;
        }else if(4==pIndex){
            result = 6;
        }else if(5==pIndex){
            result = 1;
        }else if(6==pIndex){
            result = 5;
        }else if(7==pIndex){
            result = 4;
        }
        return result;
    }

    /**
     * 显示战魂获得列表
     */
    public void showZhanhunGetList(){
        // Shows the source list only when the dialog is built, the list is not already showing,
        // and SocketData holds a non-empty list.
        if(mLayer != null){
            final ArrayList<ZhanLiUpInfo> list = gameData.getZhanhunGetList();
            if(zhanhunGetListUI != null){
                if(!zhanhunGetListUI.isShow() && list != null && list.size() > 0){
                    zhanhunGetListUI.CreatUi(list,new ButtonSprite.OnClickListener(){

                        @Override
                        public void onClick(
                                ButtonSprite pButtonSprite,
                                float pTouchAreaLocalX,
                                float pTouchAreaLocalY) {
                            // Icon codes 15, 18 and 31 send their service action only if
                            // startLoadAndLockUI returns true. Whatever the icon, the dialog then
                            // closes itself.
                            ZhanLiUpInfo zhanli = (ZhanLiUpInfo) pButtonSprite.getUserData();
                            if (zhanli.getIcon().equals("15")) {
                                if (((GameCityActivity)bga).getCityScene().startLoadAndLockUI("JingJiChang", 0.5f, null)) {
                                    Intent jingjichang_intent = new Intent(bga, ConnService.class);
                                    jingjichang_intent.putExtra("ServiceAction", "JingJiChang");
                                    bga.startService(jingjichang_intent);
                                }
                            } else if (zhanli.getIcon().equals("18")) {
                                if (((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Battle.info", 0.5f, null)) {
                                    Intent duandouInfo_intent = new Intent(bga, ConnService.class);
                                    duandouInfo_intent.putExtra("ServiceAction", "Battle.info");
                                    bga.startService(duandouInfo_intent);
                                }
                            } else if (zhanli.getIcon().equals("31")) {
                                if (((GameCityActivity)bga).getCityScene().startLoadAndLockUI("juezhan.list", 0.5f, null)) {
                                    Intent intent_juezhan = new Intent(bga, ConnService.class);
                                    intent_juezhan.putExtra("ServiceAction", "juezhan.list");
                                    bga.startService(intent_juezhan);
                                }
                            }
                            deleteSelf();
                        }
                    });
                }
            }
        }
    }

    /**
     * 删除自己
     */
    public void deleteSelf(){
        // Further calls do nothing once mLayer is null. Resets the wheel, unregisters every
        // recorded touch area, disposes the whole layer tree and clears per-dialog state so showUI
        // can build again. Setting mRunRound to null also stops a pending chain thread at its
        // check.
        if(mLayer != null){
            if(zhanhunGetListUI != null && zhanhunGetListUI.isShow()){
                zhanhunGetListUI.deleteSelf();
            }
            if(mRunRound != null){
                mRunRound.reset();
            }
            unRegisterOnTouch(hud);
            Delect(mEngine,mLayer);
            bg = null;
            mLayer = null;
            mRunRound = null;
            soulSetInfo = null;
            awardlLayer = null;
            isAnimOver = true;
            hasZhanhun = 0;
            runAnimStep = 0;
            timerShowToast.cancel();
        }
    }

    /**
     * 注册这个实体的触摸事件
     * @param scene
     * @param pTouchArea
     */
    private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
        // Each registration is recorded, so unRegisterOnTouch can undo them all; an area
        // registered twice is recorded twice.
        scene.registerTouchArea(pTouchArea);
        registerAreas.add(pTouchArea);
    }

    /**
     * Unregisters every recorded area from the given scene, then forgets them all.
     */
    private void unRegisterOnTouch(Scene scene){
        for(ITouchArea touch : registerAreas){
            scene.unregisterTouchArea(touch);
        }
        registerAreas.clear();
    }

    /**
     * 判断是否有详细UI显示
     * @return
     */
    public boolean isShow(){
        // Returns false before showUI and after deleteSelf, because mLayer is null then.
        return  (mLayer!=null)?mLayer.isVisible():false;
    }

    /**
     * 删除
     */
    public void Delect(Engine mEngine ,  IEntity pEntity){
        // Holds the engine lock while detaching and disposing so the engine does not update the
        // entity midway. An entity already disposed is only detached, and null is ignored.
        if(pEntity != null){
            EngineLock engineLock = mEngine.getEngineLock();
            engineLock.lock();
            pEntity.detachSelf();
            if(!pEntity.isDisposed()){
                pEntity.dispose();
            }
            engineLock.unlock();
        }
    }
}
