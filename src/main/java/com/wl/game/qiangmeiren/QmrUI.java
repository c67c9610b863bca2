/*
 * Builds and runs the beauty-contest panel. loadData loads the textures, and showUI then lays out
 * a scrolling list of beauties with a detail pane and buttons to rob, protect or kiss the selected
 * one. Button clicks start ConnService with a "ServiceAction" extra, and showList, chanmianAnim
 * and selectOne refresh the display afterwards. Every touch area is registered on the HUD through
 * one of two lists, one for the main layer and one for the protect-list overlay, so each layer's
 * areas can be dropped in one pass when it closes. deleteSelf tears the panel down and unload
 * frees the textures.
 */
package com.wl.game.qiangmeiren;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.MeiRenInfo;
import com.wl.game.data.MeiRenProtectInfo;
import com.wl.game.data.SocketData;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.ChangeColorText;
import com.wl.xfont.StringAndColor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.exception.TexturePackParseException;

/**
 * 抢美人界面：美人列表、美人详情、抢夺、保护与缠绵。
 */
public class QmrUI {

    /**
     * Touch areas registered for the main layer (mLayer) and its children; unRegisterOnTouch walks
     * this list to unregister them all at once.
     */
    private ArrayList<ITouchArea> registerAreas;
    /**
     * Touch areas registered for the protect-list overlay only, kept apart so deleteListSelf can
     * drop the overlay's areas without touching those of the main panel.
     */
    private ArrayList<ITouchArea> registerAreas2;

    //data
    private CommonDataObj cdo;
    /**
     * Shared singleton holding the beauty list and the main role; each showUI call reads a fresh
     * list from it.
     */
    private SocketData gameData;

    //对话框背景
    private Sprite bg;

    //美人资源包
    private TexturePack tp_icons;

    /*****************************纹理**************************************/

    private TextureRegion tr_small_bg;
    /**
     * Image for the kiss button, which is shown only while the selected beauty belongs to the main
     * role.
     */
    private TextureRegion tr_btn_cm;
    private TextureRegion tr_title;
    private TextureRegion tr_list_title;
    /**
     * Large portraits keyed 1..20 by loadData, which matches the range returned by
     * getGirlIDForImg.
     */
    private SparseArray<TextureRegion> tr_meiren_list;

    /**
     * Tiles of the first kiss animation: a 4x2 grid cut from an 870x580 atlas, so each frame is
     * 870/4 = 217.5 by 580/2 = 290 pixels.
     */
    private TiledTextureRegion ttr_anim1;
    private TiledTextureRegion ttr_anim2;


    /**
     * Scene on which every touch area is registered and to which the main layer is attached;
     * setHUD replaces it.
     */
    private HUD hud;
    private Engine mEngine;

    private BaseGameActivity bga;

    // 图层1
    private Layer mLayer;

    // 图层2
    private Layer mLayerProtect;


    /**
     * Tags 2..11 mark the children of bg that selectOne finds again by getChildByTag, so each tag
     * must stay unique among bg's children.
     */
    private final int TAG_TEXT_GUISHU = 2;
    private final int TAG_TEXT_MEILI = 3;
    private final int TAG_TEXT_JINENG = 4;
    private final int TAG_TEXT_LAILI = 5;
    private final int TAG_TEXT_NEED = 6;
    private final int TAG_TEXT_NAME = 7;
    private final int TAG_BTN_QMR = 8;
    private final int TAG_BTN_PROTECT = 9;
    private final int TAG_TEXT_UP = 10;
    private final int TAG_BTN_CHANMIAN_UP = 11;

    /**
     * Layer tags. TAG_LIST shares its value with TAG_TEXT_GUISHU, but the two are set on entities
     * with different parents, so lookups do not collide.
     */
    private final int TAG_BG = 1;
    private final int TAG_LIST = 2;

    /**
     * Icon button of the current selection. It is disabled while selected so it cannot be clicked
     * again, and its user data is the MeiRenInfo that the rob, protect and kiss handlers read.
     */
    private ButtonSprite currentSelectIcon;
    /**
     * Portrait now visible; the other portraits stay attached to bg but hidden.
     */
    private Sprite currentGirl;

    /**
     * Icon buttons and portraits keyed by beauty id. showUI puts new entries over old ones for the
     * same id, and only reset clears them.
     */
    private SparseArray<ButtonSprite> selectList;
    private SparseArray<Sprite> girlList;

    /**
     * Beauty data keyed by id, replaced from gameData on every showUI.
     */
    private SparseArray<MeiRenInfo> meirenInfoList;

    /**
     * Option row chosen in the protect overlay. Its user data is the MeiRenProtectInfo sent with
     * the guard request, and it is null until a row is clicked.
     */
    private ButtonSprite protectSelect;
    private SparseArray<ButtonSprite> protectSelectList;

    // 动画 前后
    private AnimatedSprite animSp1, animSp2;

    /**
     * Main role id, read once at construction; getHasID compares owners against it.
     */
    private long mainRoleID;

    public QmrUI(BaseGameActivity bga, HUD hud, Engine mEngine, CommonDataObj cdo) {
        this.bga = bga;
        this.hud = hud;
        this.mEngine = mEngine;
        this.cdo = cdo;

        registerAreas = new ArrayList<ITouchArea>();
        registerAreas2 = new ArrayList<ITouchArea>();

        gameData = SocketData.getInstance();
        selectList = new SparseArray<ButtonSprite>();
        girlList = new SparseArray<Sprite>();
        protectSelectList = new SparseArray<ButtonSprite>();

        // Requires SocketData to already hold the main role; otherwise getMainRole() would return
        // nothing to read the id from.
        mainRoleID = gameData.getMainRole().getId();
    }


    /**
     * Switching to a new HUD resets all references, because the registered touch areas and the
     * layers belong to the previous HUD.
     */
    public void setHUD(HUD pHUD) {
        hud = pHUD;
        reset();
    }

    /**
     * Forgets every entity and touch area by clearing lists and nulling fields, without
     * unregistering or disposing anything. The next showUI therefore takes the branch that builds
     * a new layer.
     */
    public void reset() {
        registerAreas.clear();
        registerAreas2.clear();

        selectList.clear();
        girlList.clear();
        protectSelectList.clear();

        bg = null;
        mLayer = null;
        currentGirl = null;
        currentSelectIcon = null;

        mLayerProtect = null;

        animSp1 = null;
        animSp2 = null;
    }

    /**
     * Must run before showUI, which draws the title, list title, portraits, kiss button,
     * animations and icon pack loaded here.
     */
    public void loadData() {
        try {
            // 纹理
            tr_small_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/qiangmeiren/qmr_small_bg.jpg");
            tr_btn_cm = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/qiangmeiren/qmr_btn_cm.png");
            tr_title = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/qiangmeiren/qmr_title.png");
            tr_list_title = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/qiangmeiren/list_title.png");

            tr_meiren_list = new SparseArray<TextureRegion>();
            String pathHead = "images/qiangmeiren/qmr_mr_";

            // 美人
            for (int i = 1; i <= 20; i++) {
                String path = pathHead + i + ".jpg";
                TextureRegion tr_girl = CreateTextureRegionUtil.cITextureRegionForAsset(bga, path);
                tr_meiren_list.put(i, tr_girl);
            }

            // 缠绵动画
            BitmapTextureAtlas mTextureAtlas_anim1 = new BitmapTextureAtlas(bga.getTextureManager(),
                    870, 580, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
            // Cuts the strip into 4 columns and 2 rows, giving 8 tiles; chanmianAnim plays tiles
            // 0..6.
            ttr_anim1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_anim1, bga,
                    "images/qiangmeiren/qmr_cm_anim1.png", 0, 0, 4, 2);
            mTextureAtlas_anim1.load();

            BitmapTextureAtlas mTextureAtlas_anim2 = new BitmapTextureAtlas(bga.getTextureManager(),
                    870, 580, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
            ttr_anim2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_anim2, bga,
                    "images/qiangmeiren/qmr_cm_anim2.png", 0, 0, 4, 2);
            mTextureAtlas_anim2.load();

            // The icon pack's XML lists regions by id, and getGirlIconIDForImg chooses one of them
            // for each beauty.
            tp_icons = new TexturePackLoader(bga.getAssets(), bga.getTextureManager()).
                    loadFromAsset("images/qiangmeiren/tp_qmr_icons.xml", "images/qiangmeiren/");
            tp_icons.loadTexture();

        } catch (IOException e) {
            // A failure stops loading at that point: the fields already set stay loaded and the
            // later ones stay null.
            e.printStackTrace();
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unloads each texture loaded in loadData and nulls its field, so a second call does nothing.
     * loadData must run again before the next showUI.
     */
    public void unload() {
        if (tp_icons != null) {
            tp_icons.getTexture().unload();
            tp_icons = null;
        }

        if (tr_small_bg != null) {
            tr_small_bg.getTexture().unload();
            tr_small_bg = null;
        }

        if (tr_btn_cm != null) {
            tr_btn_cm.getTexture().unload();
            tr_btn_cm = null;
        }

        if (tr_title != null) {
            tr_title.getTexture().unload();
            tr_title = null;
        }

        if (tr_list_title != null) {
            tr_list_title.getTexture().unload();
            tr_list_title = null;
        }

        if (ttr_anim1 != null) {
            ttr_anim1.getTexture().unload();
            ttr_anim1 = null;
        }

        if (ttr_anim2 != null) {
            ttr_anim2.getTexture().unload();
            ttr_anim2 = null;
        }

        if (tr_meiren_list != null) {
            // Each portrait has its own texture, so each one is unloaded separately.
            for (int i = 0; i < tr_meiren_list.size(); i++) {
                tr_meiren_list.valueAt(i).getTexture().unload();
            }
            tr_meiren_list = null;
        }
    }


    /**
     * Does nothing when gameData has no beauty list. If the main layer already exists it is
     * reused: any protect overlay is closed, touch registration is rebuilt from scratch, and bg's
     * children are disposed. After that, every widget is created again on bg.
     */
    public void showUI() {
        // 详细信息
        meirenInfoList = gameData.getMeiRenInfoList();


        if (meirenInfoList != null) {

            VertexBufferObjectManager pVertexBufferObjectManager = bga.getVertexBufferObjectManager();

            if (mLayer != null) {
                // The overlay's areas live in registerAreas2, so they are cleared here before the
                // main registrations are rebuilt.
                if (mLayerProtect != null) deleteListSelf();
                unRegisterOnTouch(hud);
                // The layer itself is re-registered first, because unRegisterOnTouch also dropped
                // it.
                registerOnTouch(hud, mLayer);

                // 清空背景上的旧内容
                Sprite sp = (Sprite) mLayer.getChildByTag(TAG_BG);
                // Collects the children into a separate list before disposing them, because
                // detaching each child while indexing bg directly would shift the indices and skip
                // every second child.
                ArrayList<IEntity> sp_childList = new ArrayList<IEntity>();
                for (int i = 0; i < sp.getChildCount(); i++) {
                    sp_childList.add(sp.getChildByIndex(i));
                }
                Iterator<IEntity> sListIterator = sp_childList.iterator();
                while (sListIterator.hasNext()) {
                    IEntity e = sListIterator.next();
                    Delect(mEngine, e);
                    sListIterator.remove();
                }
            } else {
                // First show: creates the full-screen 800x480 layer and attaches it to the HUD;
                // the old bg is not reused on this branch.
                mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
                // 响应判定
                registerOnTouch(hud, mLayer);

                bg = new Sprite(0, 0, cdo.getTR_large_bg_1(), pVertexBufferObjectManager);
                bg.setTag(TAG_BG);
                // Centres the background in the layer, then shifts it 10 pixels right and down.
                bg.setPosition((mLayer.getWidth() - bg.getWidth()) / 2 + 10, (mLayer.getHeight() - bg.getHeight()) / 2 + 10);
                mLayer.attachChild(bg);

                hud.attachChild(mLayer);
            }


            // 标题
            Sprite sp_title = new Sprite(0, -34, tr_title, pVertexBufferObjectManager);
            sp_title.setX((bg.getWidth() - sp_title.getWidth()) / 2);
            bg.attachChild(sp_title);

            // 美人标题栏
            Sprite sp_smallBG = new Sprite(29, 53, tr_small_bg, pVertexBufferObjectManager);
            bg.attachChild(sp_smallBG);

            // 关闭按钮
            ButtonSprite btn_close = new ButtonSprite(460, 13, cdo.getTR_btn_close(), cdo.getTR_btn_close(), bga.getVertexBufferObjectManager());
            btn_close.setOnClickListener(new ButtonSprite.OnClickListener() {
                @Override
                public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    // Pulse feedback: scales up to 1.3 over 0.1 s about the button's centre, then
                    // back to 1 over another 0.1 s.
                    pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
                            new ScaleAtModifier(0.1f, 1, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),
                            new ScaleAtModifier(0.1f, 1.3f, 1, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));

                    // Sound plays only when the sound state setting is 0.
                    if (SettingOptions.getInstance(bga).getSoundState() == 0) {
                        ((GameCityActivity) bga).getSoundData().getSound_tanchu_close().play();
                    }
                    // Closes the whole panel, including any open protect overlay.
                    deleteSelf();
                }
            });
            registerOnTouch(hud, btn_close);
            bg.attachChild(btn_close);


            // 帮助按钮
            ButtonSprite btn_help = new ButtonSprite(35, 355, cdo.getTR_btn_help(), cdo.getTR_btn_help(), pVertexBufferObjectManager);
            btn_help.setOnClickListener(new ButtonSprite.OnClickListener() {
                @Override
                public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
                            new ScaleAtModifier(0.1f, 1, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),
                            new ScaleAtModifier(0.1f, 1.3f, 1, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));

                    if (SettingOptions.getInstance(bga).getSoundState() == 0) {
                        ((GameCityActivity) bga).getSoundData().getSound_tanchu_open().play();
                    }
                    // This handler only plays a sound and logs.
                    Log.i("test", "帮助按钮点击");
                }
            });
            registerOnTouch(hud, btn_help);
            bg.attachChild(btn_help);


            // 美人列表
            int itemHight = 76;

            CScreenSize cScreenSize = ((GameCityActivity) bga).getmCScreenSize();
            // Vertical scroll area at (32,53) on bg, 86 wide and 280 high, that clips the list of
            // icon buttons.
            ScrollEntity scrollEntity = new ScrollEntity(32, 53, 86,
                    280, cScreenSize, hud);
            scrollEntity.setEnableVerticalScroll(true);
            registerOnTouch(hud, scrollEntity);
            bg.attachChild(scrollEntity);
            int x = 10;
            int y = 10;
            // Rows stack 76 pixels apart from y = 10, so the first three icons sit at y = 10, 86
            // and 162 inside the scroll area.
            for (int i = 0; i < meirenInfoList.size(); i++) {
                MeiRenInfo info = meirenInfoList.valueAt(i);

                ButtonSprite btn = new ButtonSprite(x, y,
                        cdo.getTP_btn_66x66().get(0),
                        cdo.getTP_btn_66x66().get(1),
                        cdo.getTP_btn_66x66().get(1),
                        pVertexBufferObjectManager);
                btn.setOnClickListener(btnLis);
                // The button carries its MeiRenInfo so the shared btnLis handler knows which
                // beauty was clicked.
                btn.setUserData(info);

                // 图标
                Sprite icon = new Sprite(0, 0, tp_icons.getTexturePackTextureRegionLibrary()
                        .get(getGirlIconIDForImg(info.getImg())), pVertexBufferObjectManager);
                icon.setPosition((btn.getWidth() - icon.getWidth()) / 2,
                        (btn.getHeight() - icon.getHeight()) / 2);
                btn.attachChild(icon);
                scrollEntity.attachScrollChild(btn);

                selectList.put(info.getId(), btn);
                y += itemHight;

                // 美人大图
                Sprite girlImg = new Sprite(279, 54, tr_meiren_list.get(getGirlIDForImg(info.getImg())), pVertexBufferObjectManager);
                girlImg.setUserData(info.getId());
                girlImg.setVisible(false);
                girlList.put(info.getId(), girlImg);

                bg.attachChild(girlImg);
            }

            // After a rebuild, scrolls the list so the previously selected icon is in view.
            if (currentSelectIcon != null) {
                scrollEntity.checkScrollVertical(currentSelectIcon);
            }


            // 所属玩家
            Text lable_guishu = new Text(128, 60, cdo.getFont_18(), "美人归属", 5, pVertexBufferObjectManager);
            bg.attachChild(lable_guishu);

            Text content_guishu = new Text(203, 60, cdo.getFont_18(), "", 10, pVertexBufferObjectManager);
            content_guishu.setTag(TAG_TEXT_GUISHU);
            content_guishu.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 107, 1)));//#ff6b01;
            bg.attachChild(content_guishu);

            // 美人魅力
            Text lable_meiLi = new Text(128, 83, cdo.getFont_18(), "美人魅力", 5, pVertexBufferObjectManager);
            bg.attachChild(lable_meiLi);

            Text content_meiLi = new Text(203, 83, cdo.getFont_18(), "", 10, pVertexBufferObjectManager);
            content_meiLi.setTag(TAG_TEXT_MEILI);
            content_meiLi.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 107, 1)));//#ff6b01;
            bg.attachChild(content_meiLi);

            // 美人技能
            Text lable_jiNeng = new Text(128, 106, cdo.getFont_18(), "美人技能", 8, pVertexBufferObjectManager);
            bg.attachChild(lable_jiNeng);

            // 美人来历
            Text lable_laili = new Text(128, 175, cdo.getFont_18(), "美人来历", 8, pVertexBufferObjectManager);
            lable_laili.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 254, 254, 200)));//#fefec8
            bg.attachChild(lable_laili);

            // Auto-wraps the background story at 146 pixels, breaking lines between CJK
            // characters, with room for 50 characters.
            Text content_laili = new Text(128, 195, cdo.getFont_18(), "", 50, new TextOptions(AutoWrap.CJK, 146), pVertexBufferObjectManager);
            content_laili.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 0, 255, 0)));//#00ff00
            content_laili.setTag(TAG_TEXT_LAILI);
            bg.attachChild(content_laili);

            // 声望需求
            Text lable_need = new Text(128, 260, cdo.getFont_18(), "声望需求", 8, pVertexBufferObjectManager);
            lable_need.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 254, 254, 200)));//#fefec8
            bg.attachChild(lable_need);

            Text content_need = new Text(203, 260, cdo.getFont_18(), "", 20, pVertexBufferObjectManager);
            content_need.setTag(TAG_TEXT_NEED);
            content_need.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 0, 255, 0)));//#00ff00
            bg.attachChild(content_need);

            // 大图上的美人名字
            Text content_Name = new Text(286, 68, cdo.getFont_20(), "", 20, pVertexBufferObjectManager);
            content_Name.setTag(TAG_TEXT_NAME);
            bg.attachChild(content_Name);

            // 技能说明：提高*%战力、HP。
            ChangeColorText content_UP = new ChangeColorText(128, 130, cdo.getFont_18(),
                    null, 20, 18, 146, pVertexBufferObjectManager);
            content_UP.setTag(TAG_TEXT_UP);
            bg.attachChild(content_UP);

            // 缠绵按钮
            ButtonSprite btn_chanmian = new ButtonSprite(295, 266, tr_btn_cm, pVertexBufferObjectManager);
            btn_chanmian.setTag(TAG_BTN_CHANMIAN_UP);
            btn_chanmian.setOnClickListener(new ButtonSprite.OnClickListener() {
                @Override
                public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
                            new ScaleAtModifier(0.1f, 1, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),
                            new ScaleAtModifier(0.1f, 1.3f, 1, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
                    // The kiss button stays registered for touch at all times, so the isVisible
                    // check is what stops clicks while it is hidden, for example when the selected
                    // beauty is not the main role's.
                    if (currentSelectIcon != null && pButtonSprite.isVisible()) {
                        MeiRenInfo info = (MeiRenInfo) currentSelectIcon.getUserData();
                        Log.i("test", "-----id:" + info.getId());

                        // Sends the kiss request for the selected beauty id; chanmianAnim is a
                        // separate public method.
                        Intent intent = new Intent(bga, ConnService.class);
                        intent.putExtra("ServiceAction", "Beauty.kiss");
                        intent.putExtra("bid", info.getId());
                        bga.startService(intent);
                    }
                }
            });
            btn_chanmian.setVisible(false);
            registerOnTouch(hud, btn_chanmian);
            bg.attachChild(btn_chanmian);

            // 缠绵内容
            Text content_jiNeng = new Text(325, 317, cdo.getFont_18(), "", 20, pVertexBufferObjectManager);
            content_jiNeng.setTag(TAG_TEXT_JINENG);
            content_jiNeng.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 107, 1)));//#ff6b01;
            bg.attachChild(content_jiNeng);


            // 抢美人 按钮
            ButtonSprite btn_qmr = new ButtonSprite(139, 285, cdo.getTP_btn_120x56().get(0), cdo.getTP_btn_120x56().get(1), pVertexBufferObjectManager);
            btn_qmr.setOnClickListener(new ButtonSprite.OnClickListener() {
                @Override
                public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                    if (currentSelectIcon != null) {
                        MeiRenInfo info = (MeiRenInfo) currentSelectIcon.getUserData();
                        Log.i("test", "----抢夺-id:" + info.getId());
                        // With no beauty owned by the main role, the rob request goes out at once;
                        // otherwise a confirm dialog runs first, warning that the current beauty
                        // will be lost.
                        if (!getHasID()) {
                            // The request is sent only when startLoadAndLockUI returns true, which
                            // keeps a second click from firing it twice while loading.
                            if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("qiangmeirenList.update", 0.5f, null)) {
                                gameData.setCityFinish(true);
                                Intent intent = new Intent(bga, ConnService.class);
                                intent.putExtra("ServiceAction", "Beauty.rob");
                                intent.putExtra("bid", info.getId());
                                bga.startService(intent);
                            }
                        } else {
                            // 已拥有美人时先确认
                            ((GameCityActivity) bga).getCityScene().getMdDialog().showUI("　抢夺该美人成功后，将失去原有美人! 确定继续抢夺？",
                                    new ButtonSprite.OnClickListener() {
                                        @Override
                                        public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                                            if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("qiangmeirenList.update", 0.5f, null)) {
                                                gameData.setCityFinish(true);
                                                Intent intent = new Intent(bga, ConnService.class);
                                                intent.putExtra("ServiceAction", "Beauty.rob");
                                                intent.putExtra("bid", info.getId());
                                                bga.startService(intent);
                                            }
                                            ((GameCityActivity) bga).getCityScene().getMdDialog().deleteSelf();
                                        }
                                    });
                        }
                    }
                }
            });
            // Starts hidden and unregistered; selectOne shows it and registers it only for
            // beauties owned by someone else.
            btn_qmr.setVisible(false);
            btn_qmr.setTag(TAG_BTN_QMR);

            Text btn_qmr_text = new Text(0, 0, cdo.getFont_18(), "抢美人", pVertexBufferObjectManager);
            btn_qmr_text.setPosition((btn_qmr.getWidth() - btn_qmr_text.getWidth()) / 2,
                    (btn_qmr.getHeight() - btn_qmr_text.getHeight()) / 2);
            btn_qmr.attachChild(btn_qmr_text);

            bg.attachChild(btn_qmr);


            // 保护按钮
            ButtonSprite btn_protect = new ButtonSprite(139, 280, cdo.getTP_btn_120x56().get(0), cdo.getTP_btn_120x56().get(1), pVertexBufferObjectManager);
            btn_protect.setOnClickListener(new ButtonSprite.OnClickListener() {
                @Override
                public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    if (currentSelectIcon != null) {
                        MeiRenInfo info = (MeiRenInfo) currentSelectIcon.getUserData();
                        Log.i("test", "-----保护id:" + info.getId());

                        // Asks the server for the protection options, sending no beauty id.
                        if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Beauty.guard.list", 0.5f, null)) {
                            Intent intent = new Intent(bga, ConnService.class);
                            intent.putExtra("ServiceAction", "Beauty.guard.list");
                            bga.startService(intent);
                        }

                    }
                }
            });
            btn_protect.setTag(TAG_BTN_PROTECT);
            btn_protect.setVisible(false);
            Text btn_protect_text = new Text(0, 0, cdo.getFont_18(), "保护", pVertexBufferObjectManager);
            btn_protect_text.setPosition((btn_protect.getWidth() - btn_protect_text.getWidth()) / 2,
                    (btn_protect.getHeight() - btn_protect_text.getHeight()) / 2);
            btn_protect.attachChild(btn_protect_text);
            bg.attachChild(btn_protect);
            // Below VIP level 5 the protect button is kept hidden; selectOne repeats this check
            // whenever it shows the button.
            if (gameData.getMainRole().getVip_level() < 5) {
                btn_protect.setVisible(false);
            }

            // 判定美人 选中
            if (currentSelectIcon != null) {
                MeiRenInfo tmpInfo = (MeiRenInfo) currentSelectIcon.getUserData();
                if (tmpInfo != null) selectOne(tmpInfo.getId());
            } else {
                selectOne(meirenInfoList.valueAt(0).getId());
            }

            // 缠绵动画
            animSp1 = new AnimatedSprite(279, 54, ttr_anim1, pVertexBufferObjectManager);
            animSp1.setVisible(false);
            animSp2 = new AnimatedSprite(279, 54, ttr_anim2, pVertexBufferObjectManager);
            animSp2.setVisible(false);
            bg.attachChild(animSp1);
            bg.attachChild(animSp2);

        }
    }

    // 缠绵动画
    public void chanmianAnim() {
        // Needs showUI to have built animSp1 and animSp2; the check on the visible layer ensures
        // they exist.
        if (mLayer != null && mLayer.isVisible()) {
            animSp1.setVisible(true);
            // Plays frames 0 to 6 once, 200 ms each, so the first part lasts 7 x 200 = 1400 ms.
            animSp1.animate(new long[]{200, 200, 200, 200, 200, 200, 200}, 0, 6, false, new AnimatedSprite.IAnimationListener() {
                @Override
                public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                }

                @Override
                public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
                                                    int pInitialLoopCount) {
                }

                @Override
                public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
                                                    int pNewFrameIndex) {
                }

                @Override
                public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                    // The second sprite starts only when the first finishes, giving a 2800 ms
                    // sequence in total, after which both sprites are hidden again.
                    animSp2.setVisible(true);
                    animSp2.animate(new long[]{200, 200, 200, 200, 200, 200, 200}, 0, 6, false, new AnimatedSprite.IAnimationListener() {
                        @Override
                        public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                        }

                        @Override
                        public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
                                                            int pInitialLoopCount) {
                        }

                        @Override
                        public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
                                                            int pNewFrameIndex) {
                        }

                        @Override
                        public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                            animSp1.setVisible(false);
                            animSp2.setVisible(false);
                        }
                    });
                }
            });
        }
    }


    // 当前玩家是否已拥有美人
    public boolean getHasID() {
        boolean result = false;
        for (int i = 0; i < meirenInfoList.size(); i++) {
            MeiRenInfo info = meirenInfoList.valueAt(i);
            if (info.getOwner_id() == mainRoleID) {
                result = true;
                break;
            }
        }
        return result;
    }


    /**
     * Shared by every list icon: reads the icon's MeiRenInfo and selects it by id.
     */
    private ButtonSprite.OnClickListener btnLis = new ButtonSprite.OnClickListener() {
        @Override
        public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            MeiRenInfo info = (MeiRenInfo) pButtonSprite.getUserData();
            Log.i("test", "onckich" + info.getName());
            selectOne(info.getId());
            if (SettingOptions.getInstance(bga).getSoundState() == 0) {
                ((GameCityActivity) bga).getSoundData().getSound_tanchu_open().play();
            }
        }
    };

    /**
     * Ignores ids missing from the current list. The id must also have a button and a portrait
     * from showUI, and bg must exist. The previous icon is re-enabled and the new one disabled,
     * the portraits are swapped, the buttons are switched by ownership, and every detail text is
     * refilled from the info.
     */
    public void selectOne(int id) {
        if (meirenInfoList != null && meirenInfoList.get(id) != null) {
            MeiRenInfo info = meirenInfoList.get(id);
            ButtonSprite btn = selectList.get(id);
            Sprite spGril = girlList.get(id);
            if (currentSelectIcon != null) currentSelectIcon.setEnabled(true);
            btn.setEnabled(false);
            currentSelectIcon = btn;

            if (currentGirl != null) currentGirl.setVisible(false);
            spGril.setVisible(true);
            currentGirl = spGril;

            ButtonSprite btn_qmr = (ButtonSprite) bg.getChildByTag(TAG_BTN_QMR);
            ButtonSprite btn_protect = (ButtonSprite) bg.getChildByTag(TAG_BTN_PROTECT);
            ButtonSprite btn_chanmian = (ButtonSprite) bg.getChildByTag(TAG_BTN_CHANMIAN_UP);


            // Owned by the main role: the rob button is hidden and unregistered, and the protect
            // and kiss buttons are shown. Owned by someone else: the reverse. Each branch checks
            // visibility first so no touch area is registered twice.
            if (info.getOwner_id() == gameData.getMainRole().getId()) {

                if (btn_qmr.isVisible()) {
                    btn_qmr.setVisible(false);
                    unRegisterOnTouchForOne(hud, btn_qmr);
                }
                if (!btn_protect.isVisible()) {

                    // Registration happens before the VIP check, so a protect button hidden for
                    // VIP below 5 is still in registerAreas.
                    registerOnTouch(hud, btn_protect);
                    btn_protect.setVisible(true);
                    if (gameData.getMainRole().getVip_level() < 5) {
                        btn_protect.setVisible(false);
                    }
                }
                if (!btn_chanmian.isVisible()) {
                    btn_chanmian.setVisible(true);
                }
            } else {
                if (btn_protect.isVisible()) {
                    unRegisterOnTouchForOne(hud, btn_protect);
                    btn_protect.setVisible(false);
                }
                if (!btn_qmr.isVisible()) {
                    btn_qmr.setVisible(true);
                    registerOnTouch(hud, btn_qmr);
                }

                if (btn_chanmian.isVisible()) {
                    btn_chanmian.setVisible(false);
                }
            }

            Text content_guishu = (Text) bg.getChildByTag(TAG_TEXT_GUISHU);
            content_guishu.setText(info.getOwner());

            Text content_meili = (Text) bg.getChildByTag(TAG_TEXT_MEILI);
            content_meili.setText(String.valueOf(info.getCharm()));

            ButtonSprite chanmian_btn_parent = (ButtonSprite) bg.getChildByTag(TAG_BTN_CHANMIAN_UP);
            Text content_jiNeng = (Text) bg.getChildByTag(TAG_TEXT_JINENG);
            content_jiNeng.setText("缠绵可恢复" + info.getAddTili() + "体力");
            // Centres the kiss text under the kiss button. For example, a button at x = 295 with
            // width 120 and a text 100 wide gives 295 + (120 - 100) / 2 = 305.
            content_jiNeng.setX(chanmian_btn_parent.getX() + (chanmian_btn_parent.getWidth() - content_jiNeng.getWidth()) / 2);

            Text content_laiLi = (Text) bg.getChildByTag(TAG_TEXT_LAILI);
            content_laiLi.setText(info.getNote());

            Text content_xuqiu = (Text) bg.getChildByTag(TAG_TEXT_NEED);
            content_xuqiu.setText(String.valueOf(info.getShengwang()));

            Text content_name = (Text) bg.getChildByTag(TAG_TEXT_NAME);
            content_name.setText(info.getName());

            ChangeColorText content_up = (ChangeColorText) bg.getChildByTag(TAG_TEXT_UP);
            // Builds "提高<up>%战力、HP。" with the percentage in a pale-yellow tint; for example, an up
            // value of 12 shows 12% between the white parts.
            ArrayList<StringAndColor> textList = new ArrayList<StringAndColor>();
            textList.add(new StringAndColor(Color.argb(255, 255, 255, 255), "提高"));
            textList.add(new StringAndColor(Color.argb(255, 255, 242, 171), info.getUp() + "%"));
            textList.add(new StringAndColor(Color.argb(255, 255, 255, 255), "战力、HP。"));
            content_up.setText(textList);
        }
    }

    /**
     * Builds the protect overlay inside the main layer, only when none is open and the list is
     * non-empty. Repeat calls while it is open are ignored. Its touch areas go to registerAreas2.
     */
    public void showList(ArrayList<MeiRenProtectInfo> protectInfoList) {

        if (mLayerProtect == null && protectInfoList != null && protectInfoList.size() > 0) {
            mLayerProtect = new Layer(10, 10, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
            mLayerProtect.setTag(TAG_LIST);
            Sprite list_bg = new Sprite(0, 0, cdo.getTR_large_bg_2(), bga.getVertexBufferObjectManager());
            list_bg.setPosition((mLayerProtect.getWidth() - list_bg.getWidth()) / 2, (mLayerProtect.getHeight() - list_bg.getHeight()) / 2);
            mLayerProtect.attachChild(list_bg);
            registerOnTouch2(hud, mLayerProtect);

            Sprite sprite = new Sprite(34, 20, tr_list_title, bga.getVertexBufferObjectManager());
            list_bg.attachChild(sprite);


            // 保护列表
            int x = 34;
            int y = 61;
            // At most three options are shown, each row 41 pixels lower: y = 61, 102, 143.
            for (int i = 0; i < 3 && i < protectInfoList.size(); i++) {

                ButtonSprite btn = new ButtonSprite(x, y, cdo.getTR_small_bg_5(), bga.getVertexBufferObjectManager());
                btn.setOnClickListener(new ButtonSprite.OnClickListener() {

                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        // Radio-style selection: the previous row's text turns white and the
                        // clicked row's text turns green. The click is ignored if the previous
                        // row's text is already white.
                        if (protectSelect != null) {
                            Text text_select = (Text) protectSelect.getChildByTag(1);

                            if (text_select.getColor().getARGBPackedInt() == Color.argb(255, 255, 255, 255)) {
                                return;
                            }
                            text_select.setColor(1, 1, 1);

                        }
                        Text text_this = (Text) pButtonSprite.getChildByTag(1);
                        text_this.setColor(0, 1, 0);
                        protectSelect = pButtonSprite;
                    }
                });

                Text text_info = new Text(10, 0, cdo.getFont_17(), "花费"
                        + protectInfoList.get(i).getPayYuanbao() + "元宝，" + protectInfoList.get(i).getHasHours() + "小时内美人无法被抢夺", 30, bga.getVertexBufferObjectManager());
                text_info.setY((btn.getHeight() - text_info.getHeight()) / 2);
                // Tag 1 is unique among this row button's children and lets the click handler find
                // the text to recolour.
                text_info.setTag(1);
                btn.attachChild(text_info);
                btn.setUserData(protectInfoList.get(i));
                registerOnTouch2(hud, btn);
                list_bg.attachChild(btn);
                protectSelectList.put(i, btn);

                y += 41;
            }

            // 保护按钮
            ButtonSprite btn_protect = new ButtonSprite(125, 190, cdo.getTP_btn_120x56().get(0), cdo.getTP_btn_120x56().get(1), bga.getVertexBufferObjectManager());
            btn_protect.setOnClickListener(new ButtonSprite.OnClickListener() {
                @Override
                public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    if (SettingOptions.getInstance(bga).getSoundState() == 0) {
                        ((GameCityActivity) bga).getSoundData().getSound_tanchu_open().play();
                    }
                    // With no row chosen, a toast prompts for a choice and nothing is sent.
                    if (protectSelect != null) {
                        MeiRenProtectInfo protectInfo = (MeiRenProtectInfo) protectSelect.getUserData();
                        Log.i("test", "-----AAA保护hour:" + protectInfo.getHasHours());


                        if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("qiangmeirenList.update", 0.5f, null)) {
                            Intent intent = new Intent(bga, ConnService.class);
                            intent.putExtra("ServiceAction", "Beauty.guard");
                            // Only the hour count is sent; the request names no beauty id.
                            intent.putExtra("hourNum", protectInfo.getHasHours());
                            bga.startService(intent);
                        }

                    } else {
                        ((GameCityActivity) bga).showToast("请选择一种方案!", 0);
                    }
                }
            });
            Text btn_protect_text = new Text(0, 0, cdo.getFont_17(), "开始保护", bga.getVertexBufferObjectManager());
            btn_protect_text.setPosition((btn_protect.getWidth() - btn_protect_text.getWidth()) / 2,
                    (btn_protect.getHeight() - btn_protect_text.getHeight()) / 2);
            btn_protect.attachChild(btn_protect_text);

            registerOnTouch2(hud, btn_protect);
            list_bg.attachChild(btn_protect);

            // 取消按钮
            ButtonSprite btn_protect_cancel = new ButtonSprite(275, 190, cdo.getTP_btn_120x56().get(0), cdo.getTP_btn_120x56().get(1), bga.getVertexBufferObjectManager());
            btn_protect_cancel.setOnClickListener(new ButtonSprite.OnClickListener() {
                @Override
                public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    if (SettingOptions.getInstance(bga).getSoundState() == 0) {
                        ((GameCityActivity) bga).getSoundData().getSound_tanchu_close().play();
                    }
                    deleteListSelf();
                }
            });
            Text btn_cancel_text = new Text(0, 0, cdo.getFont_17(), "取消", bga.getVertexBufferObjectManager());
            btn_cancel_text.setPosition((btn_protect_cancel.getWidth() - btn_cancel_text.getWidth()) / 2,
                    (btn_protect_cancel.getHeight() - btn_cancel_text.getHeight()) / 2);
            btn_protect_cancel.attachChild(btn_cancel_text);

            registerOnTouch2(hud, btn_protect_cancel);
            list_bg.attachChild(btn_protect_cancel);

            // Attached as a child of mLayer, so it draws above the main panel.
            mLayer.attachChild(mLayerProtect);
        }
    }


    /**
     * Unregisters only the overlay's touch areas, disposes the overlay and clears the row
     * selection; the main panel stays active.
     */
    public void deleteListSelf() {
        if (mLayerProtect != null) {
            unRegisterOnTouch2(hud);
            Delect(mEngine, mLayerProtect);

            mLayerProtect = null;
            protectSelect = null;
        }
    }

    /**
     * Registers an area on the scene and records it so unRegisterOnTouch2 can drop it.
     */
    private void registerOnTouch2(Scene scene, ITouchArea pTouchArea) {
        scene.registerTouchArea(pTouchArea);
        registerAreas2.add(pTouchArea);
    }

    private void unRegisterOnTouch2(Scene scene) {
        for (ITouchArea touch : registerAreas2) {
            scene.unregisterTouchArea(touch);
        }
        registerAreas2.clear();
    }

    /**
     * getGirlIDForImg:(得到美人大图id). <br/>
     *
     * @param img
     * @return
     */
    public int getGirlIDForImg(String img) {
        int id = 1;

        if (img.equals("m1")) {
            id = 1;
        } else if (img.equals("m2")) {
            id = 2;
        } else if (img.equals("m3")) {
            id = 3;
        } else if (img.equals("m4")) {
            id = 4;
        } else if (img.equals("m5")) {
            id = 5;
        } else if (img.equals("m6")) {
            id = 6;
        } else if (img.equals("m7")) {
            id = 7;
        } else if (img.equals("m8")) {
            id = 8;
        } else if (img.equals("m9")) {
            id = 9;
        } else if (img.equals("m10")) {
            id = 10;
        } else if (img.equals("m11")) {
            id = 11;
        } else if (img.equals("m12")) {
            id = 12;
        } else if (img.equals("m13")) {
            id = 13;
        } else if (img.equals("m14")) {
            id = 14;
        } else if (img.equals("m15")) {
            id = 15;
        } else if (img.equals("m16")) {
            id = 16;
        } else if (img.equals("m17")) {
            id = 17;
        } else if (img.equals("m18")) {
            id = 18;
        } else if (img.equals("m19")) {
            id = 19;
        } else if (img.equals("m20")) {
            id = 20;
        }
        return id;
    }

    // 得到头像在资源包中的id
    public int getGirlIconIDForImg(String img) {
        int id = 0;

        if (img.equals("m1")) {
            id = 0;
        } else if (img.equals("m2")) {
            id = 11;
        } else if (img.equals("m3")) {
            id = 13;
        } else if (img.equals("m4")) {
            id = 14;
        } else if (img.equals("m5")) {
            id = 15;
        } else if (img.equals("m6")) {
            id = 16;
        } else if (img.equals("m7")) {
            id = 17;
        } else if (img.equals("m8")) {
            id = 18;
        } else if (img.equals("m9")) {
            id = 19;
        } else if (img.equals("m10")) {
            id = 1;
        } else if (img.equals("m11")) {
            id = 2;
        } else if (img.equals("m12")) {
            id = 3;
        } else if (img.equals("m13")) {
            id = 4;
        } else if (img.equals("m14")) {
            id = 5;
        } else if (img.equals("m15")) {
            id = 6;
        } else if (img.equals("m16")) {
            id = 7;
        } else if (img.equals("m17")) {
            id = 8;
        } else if (img.equals("m18")) {
            id = 9;
        } else if (img.equals("m19")) {
            id = 10;
        } else if (img.equals("m20")) {
            id = 12;
        }
        return id;
    }

    /**
     * Unregisters both sets of touch areas, disposes the main layer and clears the panel
     * references; loaded textures stay until unload. Does nothing when no panel is shown.
     */
    public void deleteSelf() {
        if (mLayer != null) {
            unRegisterOnTouch2(hud);
            unRegisterOnTouch(hud);
            Delect(mEngine, mLayer);

            bg = null;
            mLayer = null;
            currentGirl = null;
            currentSelectIcon = null;
            mLayerProtect = null;
            protectSelect = null;

            animSp1 = null;
            animSp2 = null;
        }
    }

    /**
     * Registers an area on the scene and records it in registerAreas.
     */
    private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
        scene.registerTouchArea(pTouchArea);
        registerAreas.add(pTouchArea);
    }

    /**
     * Unregister all the TouchArea.
     *
     * @param scene
     */
    private void unRegisterOnTouch(Scene scene) {
        for (ITouchArea touch : registerAreas) {
            scene.unregisterTouchArea(touch);
        }
        registerAreas.clear();
    }

    /**
     * UnRegister the TouchArea.
     *
     * @param scene
     * @param pTouchArea
     */
    private void unRegisterOnTouchForOne(Scene scene, ITouchArea pTouchArea) {
        scene.unregisterTouchArea(pTouchArea);
        // Also drops the area from registerAreas, so a later full unregister does not try it
        // again.
        registerAreas.remove(pTouchArea);
    }

    public boolean isShow() {
        // False when the panel was never built or has been deleted.
        return mLayer != null ? mLayer.isVisible() : false;

    }

    /**
     * Detaches and disposes an entity while holding the engine lock, so the update thread is not
     * walking the scene graph during the change. Null is ignored, and an entity that is already
     * disposed is only detached.
     */
    public void Delect(Engine mEngine, IEntity pEntity) {
        if (pEntity != null) {
            Engine.EngineLock engineLock = mEngine.getEngineLock();
            engineLock.lock();
            pEntity.detachSelf();
            if (!pEntity.isDisposed()) pEntity.dispose();
            engineLock.unlock();
        }
    }


}
