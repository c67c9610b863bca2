/*
 * Keeps one shared set of textures, texture-pack libraries, tiled animations and fonts for the
 * city screens, so each asset is created once and then handed out as the same object. loadData
 * preloads most of them in a fixed order. It reports rising status values from 3 to 80 to a
 * CityLoadUI and sets isLoad, so a later call jumps straight to 80. Nearly every field also has a
 * getter that builds the asset on first request when the field is still null. That covers assets
 * loadData never creates and any it left unset when a load threw. All loads go through the
 * activity in bga and the TexturePackLoader made in the constructor.
 */
package com.wl.game.city;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.wl.game.loadpage.CityLoadUI;
import com.wl.game.personbtn.PartnerUsedUtil;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.HashMap;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

/**
 * Shared textures, texture packs, animations and fonts for the city scenes,
 * preloaded by {@link #loadData} or created lazily by the getters.
 */
public class CommonDataObj {

    /**
     * Activity whose texture manager, font manager and assets every load uses. The constructor
     * sets it. loadData overwrites it with the GameCityActivity it receives, and does so before
     * the isLoad check. Any lazy getter that runs afterwards therefore loads through that
     * activity, even when loadData found everything already loaded.
     */
    private BaseGameActivity bga;

    /**
     * Single-image regions start null and are filled either by loadData or by the matching getter
     * on its first call. From then on every caller gets the same region object, so callers share
     * it rather than owning a copy.
     */
    private TextureRegion TR_close_50x49;// 关闭叉
    private TextureRegion TR_down_jiantou;// 下箭头
    private TextureRegion TR_right_jiantou;// 右箭头
    private TextureRegion TR_role_shadow;// 角色阴影
    private TextureRegion TR_btn_help;// 帮助
    /**
     * Loaded from images/common/btn_close.png in loadData, in the first group of single images,
     * before status 9.
     */
    private TextureRegion TR_btn_close;

    /**
     * Every feature icon from here down to TR_dazuo_bg is preloaded by loadData, somewhere between
     * status 10 and 26. Each also has a getter that loads it again only if the field is still
     * null.
     */
    private TextureRegion TR_mingren_icon;// 名人icon
    private TextureRegion TR_shujieboss_icon;// boss icon
    private TextureRegion TR_qiandao_icon;// 签到icon
    private TextureRegion TR_bangpai_icon;// 帮派icon
    private TextureRegion TR_qmr_icon;// 抢美人icon
    private TextureRegion TR_bailian_icon;// 百炼icon
    private TextureRegion TR_jiatili_icon;// 加体力icon
    private TextureRegion TR_tianguan_icon;// 天关icon
    private TextureRegion TR_husong_icon;// 护送icon
    private TextureRegion TR_payac_icon;// 充值活动icon
    private TextureRegion TR_shop_icon;// icon
    private TextureRegion TR_mijing_icon;// icon
    private TextureRegion TR_daluandou_icon;// icon
    private TextureRegion TR_gongneng_icon;// icon
    private TextureRegion TR_gongneng_notice;// icon
    private TextureRegion TR_dazuo_bg;

    /**
     * Eight-frame vertical strip from images/texiao/youshang.png. loadData builds it before status
     * 5, and getTiled_youshang rebuilds it with the same 74x578 atlas if it is null.
     */
    private TiledTextureRegion tiled_youshang;

    /**
     * These three icons are preloaded by loadData in the block that ends with status 26.
     */
    private TextureRegion TR_zhaocai_icon;// icon
    private TextureRegion TR_paimai_icon;// icon
    private TextureRegion TR_jjc_icon;// icon

    /**
     * Unlike its neighbours, loadData never sets this one; only getTR_ditu_icon fills it, from
     * images/city/btn_worldmap.png.
     */
    private TextureRegion TR_ditu_icon;// icon
    /**
     * Divider image from images/bangpai/line.png, preloaded before status 9.
     */
    private TextureRegion TR_line_461x9;
    /**
     * Loaded from images/common/icon.png before status 30.
     */
    private TextureRegion TR_icon_72x72;
    private TextureRegion TR_yaozhan_icon;// 邀战icon
    private TextureRegion TR_yuanqi_icon;// 元气icon
    private TextureRegion TR_kezhan_icon;// 客栈icon
    private TextureRegion TR_fuhun_icon;
    private TextureRegion TR_peishu_icon;// 培育
    private TextureRegion TR_qianghua_icon;// 强化
    private TextureRegion TR_renwu_icon;// 任务
    private TextureRegion TR_liangong_icon;// 炼功
    private TextureRegion TR_juese_icon;// 角色
    private TextureRegion TR_beibao_icon;// 背包
    private TextureRegion TR_zhenfa_icon;// 阵法
    private TextureRegion TR_fabao_icon;// 法宝
    private TextureRegion TR_haoyou_icon;// 好友
    /**
     * Loaded from the elixir folder's elixir_make_hcl.png before status 24.
     */
    private TextureRegion TR_liandan;
    /**
     * Never preloaded; getTR_set_icon loads images/down_bar_btn/set_icon.png the first time it is
     * asked for.
     */
    private TextureRegion TR_set_icon;

    private TextureRegion TR_meiri_icon;
    private TextureRegion TR_laba_icon;
    private TextureRegion TR_xin_icon;// 红心
    private TextureRegion TR_xiaoxi;// 小喇叭
    private TextureRegion TR_firstpay_icon;// 首充
    private TextureRegion TR_msg;
    /**
     * The five small and five large backgrounds come from several folders: common, zb_info,
     * qiangmeiren, task, attack and gonggao. loadData preloads all ten, the last of them before
     * status 33.
     */
    private TextureRegion TR_small_bg_1;
    private TextureRegion TR_small_bg_2;
    private TextureRegion TR_small_bg_3;
    private TextureRegion TR_small_bg_4;
    private TextureRegion TR_small_bg_5;
    private TextureRegion TR_large_bg_1;
    private TextureRegion TR_large_bg_2;
    private TextureRegion TR_large_bg_3;
    private TextureRegion TR_large_bg_4;
    /**
     * Its getter has no fallback load, so this stays null until loadData gets past the
     * images/gonggao/gonggao_bg.png line before status 33.
     */
    private TextureRegion TR_large_bg_5; // 公告背景
    private TextureRegion TR_tanhao;
    private TextureRegion TR_wenhao;
    private TextureRegion TR_touxiang_bg;
    /**
     * TR_award_bg and TR_large_bg_3 are filled by separate calls on the same file,
     * images/attack/award_notwin_bg.png. Each field holds its own region, and a path change has to
     * be made in loadData and in both getters.
     */
    private TextureRegion TR_award_bg;
    private TextureRegion TR_line_225x1;
    private TextureRegion TR_award_icon;
    private TextureRegion edit_tr;
    private TextureRegion paytit_tr;

    private TextureRegion TR_kuang;// 框

    private TextureRegion tr_btn_green_85x37;// 绿色按钮
    private TextureRegion tr_btn_orange_85x37;// 橙色按钮

    /**
     * Progress-bar pieces. The two middle pieces are .jpg files loaded through
     * cITextureRegion565ForAsset, while the backgrounds and the left cap are .png files loaded
     * through cITextureRegionForAsset. Keep that pairing if an image is replaced.
     */
    private TextureRegion tr_progressbar1_bg;
    private TextureRegion tr_progressbar1_mid;
    private TextureRegion tr_progressbar1_left;
    private TextureRegion tr_progressbar2_bg;
    private TextureRegion tr_progressbar2_mid;

    private TextureRegion tr_show_bg76x25;// 显示

    /**
     * loadData creates neither loading background. Their getters load them from .jpg files through
     * cITextureRegion565ForAsset, the same call the progress-bar middles use.
     */
    private TextureRegion tr_load_bg;// 加载背景
    private TextureRegion tr_load_zhandou_bg;// 战斗背景

    /**
     * Two pairs read the same two files. tr_loadbefor and loadbefor_tr both come from
     * images/load/loadbefor.png, and tr_loadafter and loadafter_tr both come from loadafter.png.
     * Each field has its own getter, so using both getters of a pair makes two separate load calls
     * and keeps two regions.
     */
    private TextureRegion tr_loadbefor;
    private TextureRegion tr_loadafter;
    private TextureRegion loadbefor_tr;
    private TextureRegion loadafter_tr;
    /**
     * Only loaded on demand, from images/notice/bg.png and images/common/juezhan_icon.png
     * respectively.
     */
    private TextureRegion tr_notice_bg;// 公告
    private TextureRegion tr_icon_juezhan;
    /**
     * A single-image button loaded before status 22. It is separate from the TP_btn_115x37 texture
     * pack, which comes from btn_115x37_tp.xml.
     */
    private TextureRegion TR_btn_115x37;

    /**
     * payicon_tr is preloaded before status 30 and TR_quan before status 28.
     */
    private TextureRegion payicon_tr;
    private TextureRegion TR_quan;// 圈圈

    // ------按钮---------
    private TexturePackTextureRegionLibrary TP_btn_3;// 按钮
    /**
     * Texture-pack libraries. Each is read from an XML descriptor plus the folder holding its
     * image. It is parsed by texturePackLoader, its texture is loaded, and its region library is
     * kept here.
     */
    private TexturePackTextureRegionLibrary TP_btn_142x64;// 按钮
    private TexturePackTextureRegionLibrary TP_btn_93x34;// 按钮
    private TexturePackTextureRegionLibrary TP_btn_140x44;// 按钮
    private TexturePackTextureRegionLibrary TP_btn_85x37;// 按钮
    private TexturePackTextureRegionLibrary TP_btn_72x38;// 按钮
    private TexturePackTextureRegionLibrary TP_btn_72x38_2;// 按钮
    private TexturePackTextureRegionLibrary TP_btn_135x55;// 按钮
    private TexturePackTextureRegionLibrary TP_btn_115x37; // 按钮 duo文字
    private TexturePackTextureRegionLibrary TP_btn_120x56; // 按钮 duo文字
    /**
     * The drug-material pack gets its own status step in loadData and finishes before status 62.
     */
    private TexturePackTextureRegionLibrary TP_danyao_cailiao;// 丹药材料

    /**
     * The next three larger packs each get their own status step: danyao before 55, zbui before 58
     * and task before 60.
     */
    private TexturePackTextureRegionLibrary TP_danyao;// 丹药
    private TexturePackTextureRegionLibrary TP_zb_icon;// 装备ui
    private TexturePackTextureRegionLibrary TP_task_person;// 任务人物
    /**
     * Preloaded with the other 72x38, 120x56, 102x167 and 142x64 packs, before status 47.
     */
    private TexturePackTextureRegionLibrary TP_btn_tixing;
    private TexturePackTextureRegionLibrary TP_down_bar; // 下面bar
    private TexturePackTextureRegionLibrary TP_scroll_point; // 小点
    private TexturePackTextureRegionLibrary TP_role_touxiang; // 角色头像
    private TexturePackTextureRegionLibrary TP_left_up_bar; // 左上bar
    /**
     * TP_partner_icons is preloaded before status 68. TP_role_icons is preloaded before status 69
     * from the same touxiang.xml as TP_role_touxiang, so after loadData there are two separate
     * packs of one descriptor.
     */
    private TexturePackTextureRegionLibrary TP_partner_icons;
    private TexturePackTextureRegionLibrary TP_btn_102x167; // 按钮 duo文字
    /**
     * Loaded from the bag folder's tp_btn_close_41x41.xml, before status 52.
     */
    private TexturePackTextureRegionLibrary TP_btn_close_41x14; // 按钮 duo
    private TexturePackTextureRegionLibrary TP_btn_gezi_blue; // blue 格子
    private TexturePackTextureRegionLibrary TP_role_icons;
    private TexturePackTextureRegionLibrary TP_daojv_icons;
    private TexturePackTextureRegionLibrary TP_btn_66x66;
    /**
     * Two separate packs, tp_btn1_69x69.xml and tp_btn2_69x69.xml, both preloaded before status
     * 72.
     */
    private TexturePackTextureRegionLibrary tp_btn1_69x69; // 小 按钮 duo
    private TexturePackTextureRegionLibrary tp_btn2_69x69; // 小 按钮 duo
    private TexturePackTextureRegionLibrary tp_btn_155x38;

    /**
     * Only tp_jinengIcons is preloaded (before status 72). The VIP, arena-rank and zb_kuang packs
     * are created solely by their getters.
     */
    private TexturePackTextureRegionLibrary tp_jinengIcons; // 技能图标 tp
    private TexturePackTextureRegionLibrary tp_vipIcons; // VIP图标 tp
    private TexturePackTextureRegionLibrary tp_jjcRankIcons;
    private TexturePackTextureRegionLibrary tp_zb_kuang; // 装备背景框 tp

    // ------动画---------
    private TiledTextureRegion tiled_uplevel;
    /**
     * Tiled animations. Each one gets its own BitmapTextureAtlas, and the image is split into a
     * fixed grid of columns and rows. All of them except tiled_load_uplevel are preloaded by
     * loadData before status 8.
     */
    private TiledTextureRegion tiled_strenghthen; // 强化成功动画
    private TiledTextureRegion tiled_jointask; // 接受任务动画
    private TiledTextureRegion tiled_overtask; // 完成任务动画
    /**
     * Never preloaded. getTiled_load_uplevel builds it as a 3-column by 1-row strip from
     * images/transcript/zhandou_anim.png.
     */
    private TiledTextureRegion tiled_load_uplevel; // 战斗加载动画

    /**
     * Filled at the end of loadData, between status 75 and 80, or by getPartnerTRMap if it is
     * still null.
     */
    private HashMap<String, TiledTextureRegion> partnerTRMap;// 搭档头像缓存

    /**
     * Only getRoleTRMap fills it, through RolesUsedUtil.loadRoleTiledTR.
     */
    private HashMap<String, TiledTextureRegion> roleTRMap;// 主角色头像缓存

    /**
     * Package-private, so code elsewhere in com.wl.game.city can read it directly. Read that way
     * it is null until getFabaoTPMap has run once.
     */
    SparseArray<TiledTextureRegion> fabaoTPMap;// 法宝动画缓存

    /**
     * Filled on first call of getNpcsTRMap through NpcsUsedUtil.loadAllNPCTiledTR.
     */
    private HashMap<String, TiledTextureRegion> npcsTRMap;// 怪物缓存

    /**
     * Filled on first call of getNpcPeijianTRMap through NpcsUsedUtil.loadALLNPCpeiianTR.
     */
    private HashMap<String, TextureRegion> npcPeijianTRMap;// npc配件

    /**
     * Bound to the constructor activity's AssetManager and TextureManager for the life of this
     * object. loadData replaces bga but not the loader, so texture packs keep loading through the
     * managers captured here.
     */
    private TexturePackLoader texturePackLoader;

    /**
     * Becomes true at the end of the first loadData run and is never reset anywhere in this class.
     * From then on loadData skips straight to status 80.
     */
    private boolean isLoad = false;


    /**
     * Each stroke font gets its own 512x512 atlas. loadData creates sizes 14 through 22, while
     * sizes 24 and 30 are created only by their getters.
     */
    private XStrokeFont font_14;
    private XStrokeFont font_16;
    private XStrokeFont font_17;
    private XStrokeFont font_18;
    private XStrokeFont font_19;
    private XStrokeFont font_20;
    private XStrokeFont font_22;
    private XStrokeFont font_24;
    /**
     * Unlike the others this is a plain AndEngine Font from FontFactory, and only getFont_25
     * creates it.
     */
    private Font font_25;
    private XStrokeFont font_30;

    /**
     * Only stores the activity and builds the texture-pack loader. Nothing is loaded here, so
     * every field stays null until loadData or a getter runs.
     */
    public CommonDataObj(BaseGameActivity pBga) {
        bga = pBga;
        // The loader keeps these managers. Later texture packs are therefore read from this
        // activity's assets even after loadData has switched bga.
        this.texturePackLoader = new TexturePackLoader(pBga.getAssets(), pBga.getTextureManager());

    }

    /**
     * Preloads the shared assets in a fixed sequence and reports progress to pLoad after each
     * group. The order is animations (status 4 to 8), single images (9 to 36), texture packs (42
     * to 72), fonts (74, 74, 75) and finally the partner portrait map (80). A first full run sends
     * 3, 4, 5, 6, 7, 8, 9, 10, 12 and so on up to 80. Any later run sends only 3 and 80.
     */
    public void loadData(CityLoadUI pLoad, GameCityActivity bga) {
        // Assigned before the isLoad check, so even a skipped reload changes which activity later
        // lazy getters use.
        this.bga = bga;
        pLoad.loadstatus(3);
        // Once a run has finished, nothing here is reloaded. Assets that are missing after that
        // are left to their getters.
        if (isLoad) {
            pLoad.loadstatus(80);
        } else {
            // Every image and texture pack in this block shares one catch. If any load throws, the
            // rest of the block is skipped, those fields stay null and the remaining status values
            // are never sent. The method then continues with the fonts. Skipped assets that have a
            // lazy getter are created later on first request.
            try {
                // The atlas size caps the frames. The image is placed at 0,0 and has to fit, and
                // the 1-column by 3-row split below gives frames at most 284 wide and about 252
                // (758 / 3) high.
                BitmapTextureAtlas mTextureAtlas_texiao = new BitmapTextureAtlas(bga.getTextureManager(), 284, 758, TextureOptions.BILINEAR);

                tiled_uplevel = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_texiao, bga, "images/common/texiao_up.png", 0, 0, 1, 3);
                // The image is added to the atlas by the factory call first, and load() hands the
                // filled atlas to the texture manager afterwards. Each animation below keeps the
                // same add-then-load order.
                mTextureAtlas_texiao.load();

                pLoad.loadstatus(4);

                // 1 column by 8 rows in a 74x578 atlas gives frames at most 74 wide and about 72
                // (578 / 8) high.
                BitmapTextureAtlas mTextureAtlas_youtexiao = new BitmapTextureAtlas(bga.getTextureManager(), 74, 578, TextureOptions.BILINEAR);

                tiled_youshang = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_youtexiao, bga, "images/texiao/youshang.png", 0, 0, 1, 8);
                mTextureAtlas_youtexiao.load();

                pLoad.loadstatus(5);

                // 1 column by 5 rows in a 94x462 atlas gives frames at most 94 wide and about 92
                // (462 / 5) high.
                BitmapTextureAtlas mTextureAtlas_qhtexiao = new BitmapTextureAtlas(bga.getTextureManager(), 94, 462, TextureOptions.BILINEAR);

                tiled_strenghthen = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_qhtexiao, bga,
                        "images/strengthen/qianghuatexiao.png", 0, 0, 1, 5);
                mTextureAtlas_qhtexiao.load();

                pLoad.loadstatus(6);
                // This block and the next one use identical 304x1210 atlases with a 1x4 split, so
                // each frame is at most 304 wide and about 302 (1210 / 4) high. Each animation
                // gets its own atlas.
                BitmapTextureAtlas mTextureAtlas_jointask = new BitmapTextureAtlas(bga.getTextureManager(), 304, 1210, TextureOptions.BILINEAR);

                tiled_jointask = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_jointask, bga,
                        "images/texiao/jieshou.png", 0, 0, 1, 4);
                mTextureAtlas_jointask.load();
                pLoad.loadstatus(7);

                BitmapTextureAtlas mTextureAtlas_overtask = new BitmapTextureAtlas(bga.getTextureManager(), 304, 1210, TextureOptions.BILINEAR);

                tiled_overtask = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_overtask, bga,
                        "images/texiao/wancheng.png", 0, 0, 1, 4);
                mTextureAtlas_overtask.load();
                pLoad.loadstatus(8);

                // From here each image goes through
                // CreateTextureRegionUtil.cITextureRegionForAsset, which can throw IOException and
                // end the block. A status value is sent after roughly every five images.
                TR_role_shadow = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/roles/role_shadow.png");

                TR_btn_close = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/btn_close.png");
                TR_btn_help = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/help.png");
                TR_line_461x9 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/bangpai/line.png");// 分割线
                TR_large_bg_1 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/large_bg_1.png");// 提示背景
                pLoad.loadstatus(9);
                TR_small_bg_1 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/small_bg_1.png");// 提示背景

                TR_close_50x49 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/close_50x49.png");// 关闭叉
                TR_down_jiantou = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/down_jiantou.png");// 下箭头
                TR_right_jiantou = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/right_jiantou.png");// 右箭头
                TR_xin_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/xin.png");// 红心
                pLoad.loadstatus(10);
                // --icon-----

                TR_peishu_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/peiyuanshu.png");// 培育
                TR_zhenfa_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/zhenfa.png");// 阵法

                TR_yaozhan_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/yaozhan_icon.png");// yaozhanicon
                TR_mingren_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/mingren_icon.png");// mingren
                TR_tianguan_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/tianguan_icon.png");// tianguan
                TR_gongneng_notice = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/gongneng_notice/tit.png");// 功能开放
                pLoad.loadstatus(12);
                TR_fuhun_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/fuhun.png");// 符魂
                TR_gongneng_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/gongneng_notice/icon.png");// 功能开放
                TR_jiatili_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/jiatili.png");
                TR_shop_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/shop_icon.png");
                TR_bailian_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/bailian_icon.png");
                pLoad.loadstatus(14);
                TR_firstpay_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/first_icon.png");
                TR_payac_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/pay_ac_icon.png");
                TR_husong_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/husong_icon.png");
                TR_shujieboss_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/BOSS_icon.png");
                TR_xiaoxi = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/msg.png");
                pLoad.loadstatus(16);
                // --icon-----
                TR_qmr_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/qmr_icon.png");// 抢美人
                TR_yuanqi_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/yuanqigu_icon.png");// 元气谷
                TR_qiandao_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/qiandao_icon.png");// 签到
                TR_kezhan_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/kezhanlaoban_icon.png");// 客栈
                TR_fabao_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/fabao.png");// 法宝
                TR_bangpai_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/bangpai.png");// 帮派
                pLoad.loadstatus(18);
                TR_beibao_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/beibao.png");// 背包
                TR_haoyou_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/haoyou.png");// 好友
                TR_juese_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/juese.png");// 角色
                TR_liangong_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/liangong.png");// 炼功
                TR_qianghua_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/qianghua.png");// 强化
                pLoad.loadstatus(20);
                TR_renwu_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/renwu.png");// 任务
                TR_meiri_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/meiri_icon.png");// 每日
                TR_laba_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/laba_icon.png");// laba
                TR_daluandou_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/daluandou_icon.png");// daluandou
                TR_btn_115x37 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/btn_115x37.png");
                pLoad.loadstatus(22);
                TR_liandan = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/elixir/elixir_make_hcl.png");
                TR_dazuo_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/dazuo_bg.png");
                TR_msg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/fabao/msg_bg.png");
                TR_tanhao = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/task/havetask.png");
                TR_wenhao = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/task/notask.png");
                pLoad.loadstatus(24);
                TR_touxiang_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/touxiang_bg.png");
                TR_zhaocai_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/zhaocaiicon.png");
                TR_paimai_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/paimai_icon.png");
                TR_jjc_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/jinjichang_icon.png");
                TR_award_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/award_notwin_bg.png");
                TR_mijing_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/mijing_icon.png");// mijing
                TR_large_bg_2 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/task/task_bg.png");// 任务背景
                pLoad.loadstatus(26);
                TR_award_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/welcome_award.png");
                TR_large_bg_3 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/award_notwin_bg.png");// 排行大背景
                edit_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/chuangjianbangpai/edit.png");
                TR_quan = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/load_quan.png");
                paytit_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/pay/notice.png");
                pLoad.loadstatus(28);
                payicon_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/pay/icon.png");
                TR_icon_72x72 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/icon.png");// 矩形框
                TR_small_bg_2 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/zb_info/kuangsmall_58x58.png");// 58的矩形
                TR_small_bg_3 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/TR_small_bg_3.png");// 小框
                TR_small_bg_4 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/TR_small_bg_4.png");
                pLoad.loadstatus(30);
                TR_small_bg_5 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/qiangmeiren/list_itme_bg.png");
                TR_line_225x1 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/zb_info/line_225x1.png");// 分割线
                TR_kuang = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/kuang.png");// 主背景框

                TR_large_bg_4 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/zb_info/zb_info_kuang.png");
                TR_large_bg_5 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/gonggao/gonggao_bg.png");
                tr_progressbar1_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/progressbar1_bg.png");// 进度条
                tr_progressbar1_left = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/progressbar1_left.png");// 进度条
                pLoad.loadstatus(33);
                // The progress-bar middles are .jpg files and use cITextureRegion565ForAsset; the
                // other images in this part are .png files.
                tr_progressbar1_mid = CreateTextureRegionUtil.cITextureRegion565ForAsset(bga, "images/common/progressbar1_mid.jpg");// 进度条第二

                tr_progressbar2_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/progressbar2_bg.png");// 进度条
                tr_progressbar2_mid = CreateTextureRegionUtil.cITextureRegion565ForAsset(bga, "images/common/progressbar2_mid.jpg");// 进度条第二

                tr_btn_green_85x37 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/btn_green_85x37.png");// 绿色按钮
                tr_btn_orange_85x37 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/btn_orange_85x37.png");// 橙色按钮

                tr_show_bg76x25 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/show_bg76x25.png");// 显示

                pLoad.loadstatus(36);

                // The first argument names the descriptor and the second the folder the pack's
                // image is read from. loadTexture then loads that image, and the library keeps the
                // regions described in the XML.
                TexturePack texturePack_btn = texturePackLoader.loadFromAsset("images/common/btn_03.xml", "images/common/");
                texturePack_btn.loadTexture();
                TP_btn_3 = texturePack_btn.getTexturePackTextureRegionLibrary();

                TexturePack texturePack_btn_93x34 = texturePackLoader.loadFromAsset("images/common/btn_93x34.xml", "images/common/");
                texturePack_btn_93x34.loadTexture();
                TP_btn_93x34 = texturePack_btn_93x34.getTexturePackTextureRegionLibrary();

                TexturePack texturePack_btn_140x44 = texturePackLoader.loadFromAsset("images/common/btn_140x44.xml", "images/common/");
                texturePack_btn_140x44.loadTexture();
                TP_btn_140x44 = texturePack_btn_140x44.getTexturePackTextureRegionLibrary();

                TexturePack texturePack_btn_85x37 = texturePackLoader.loadFromAsset("images/common/btn_85x37.xml", "images/common/");
                texturePack_btn_85x37.loadTexture();
                TP_btn_85x37 = texturePack_btn_85x37.getTexturePackTextureRegionLibrary();
                pLoad.loadstatus(42);

                TexturePack texturePack_btn_142x64 = texturePackLoader.loadFromAsset("images/common/btn_142x64.xml", "images/common/");
                texturePack_btn_142x64.loadTexture();
                TP_btn_142x64 = texturePack_btn_142x64.getTexturePackTextureRegionLibrary();

                TexturePack texturePack_btn_102x167 = texturePackLoader.loadFromAsset("images/common/btn_102x167.xml", "images/common/");
                texturePack_btn_102x167.loadTexture();
                TP_btn_102x167 = texturePack_btn_102x167.getTexturePackTextureRegionLibrary();

                TexturePack texturePack_btn_120x56 = texturePackLoader.loadFromAsset("images/common/tp_btn_120x56.xml", "images/common/");
                texturePack_btn_120x56.loadTexture();
                TP_btn_120x56 = texturePack_btn_120x56.getTexturePackTextureRegionLibrary();

                TexturePack texturePack_btn_72x38 = texturePackLoader.loadFromAsset("images/common/btn_72x38.xml", "images/common/");
                texturePack_btn_72x38.loadTexture();
                TP_btn_72x38 = texturePack_btn_72x38.getTexturePackTextureRegionLibrary();

                TexturePack texturePack_btn_tixing = texturePackLoader.loadFromAsset("images/common/btn_tixing.xml", "images/common/");
                texturePack_btn_tixing.loadTexture();
                TP_btn_tixing = texturePack_btn_tixing.getTexturePackTextureRegionLibrary();
                pLoad.loadstatus(47);

                TexturePack texturePack_btn_72x38_2 = texturePackLoader.loadFromAsset("images/common/btn_72x38_2.xml", "images/common/");
                texturePack_btn_72x38_2.loadTexture();
                TP_btn_72x38_2 = texturePack_btn_72x38_2.getTexturePackTextureRegionLibrary();

                TexturePack texturePack_btn_135x55 = texturePackLoader.loadFromAsset("images/common/btn_135x55.xml", "images/common/");
                texturePack_btn_135x55.loadTexture();
                TP_btn_135x55 = texturePack_btn_135x55.getTexturePackTextureRegionLibrary();

                TexturePack texturePack_btn_115x37 = texturePackLoader.loadFromAsset("images/common/btn_115x37_tp.xml", "images/common/");
                texturePack_btn_115x37.loadTexture();
                TP_btn_115x37 = texturePack_btn_115x37.getTexturePackTextureRegionLibrary();

                TexturePack texturePack_down_btn = texturePackLoader.loadFromAsset("images/down_bar_btn/bottom_bar.xml", "images/down_bar_btn/");
                texturePack_down_btn.loadTexture();
                TP_down_bar = texturePack_down_btn.getTexturePackTextureRegionLibrary();

                TexturePack texturePack_btn_close_41x14 = texturePackLoader.loadFromAsset("images/bag/tp_btn_close_41x41.xml", "images/bag/");
                texturePack_btn_close_41x14.loadTexture();
                TP_btn_close_41x14 = texturePack_btn_close_41x14.getTexturePackTextureRegionLibrary();

                TexturePack texturePack_btn_66x66 = texturePackLoader.loadFromAsset("images/common/tp_btn_66x66.xml", "images/common/");
                texturePack_btn_66x66.loadTexture();
                TP_btn_66x66 = texturePack_btn_66x66.getTexturePackTextureRegionLibrary();
                pLoad.loadstatus(52);

                // The drug pack is the first to get a status step of its own; the next few large
                // packs are reported one by one in the same way.
                TexturePack texturePack_danyao = texturePackLoader.loadFromAsset("images/common/tp_danyao.xml", "images/common/");
                texturePack_danyao.loadTexture();
                TP_danyao = texturePack_danyao.getTexturePackTextureRegionLibrary();

                pLoad.loadstatus(55);

                TexturePack texturePack_zb = texturePackLoader.loadFromAsset("images/zbui/zbui.xml", "images/zbui/");
                texturePack_zb.loadTexture();
                TP_zb_icon = texturePack_zb.getTexturePackTextureRegionLibrary();
                pLoad.loadstatus(58);

                TexturePack texturePack_task_person = texturePackLoader.loadFromAsset("images/task/task.xml", "images/task/");
                texturePack_task_person.loadTexture();
                TP_task_person = texturePack_task_person.getTexturePackTextureRegionLibrary();

                pLoad.loadstatus(60);
                TexturePack texturePack_danyao_cailiao = texturePackLoader.loadFromAsset("images/common/tp_danyao_cailiao.xml", "images/common/");
                texturePack_danyao_cailiao.loadTexture();
                TP_danyao_cailiao = texturePack_danyao_cailiao.getTexturePackTextureRegionLibrary();

                pLoad.loadstatus(62);

                TexturePack texturePack_left_up = texturePackLoader.loadFromAsset("images/left_up_person/left_up_person.xml", "images/left_up_person/");
                texturePack_left_up.loadTexture();
                TP_left_up_bar = texturePack_left_up.getTexturePackTextureRegionLibrary();

                TexturePack texturePack_scroll_point = texturePackLoader.loadFromAsset("images/common/scroll_point.xml", "images/common/");
                texturePack_scroll_point.loadTexture();
                TP_scroll_point = texturePack_scroll_point.getTexturePackTextureRegionLibrary();

                TexturePack texturePack_btn_gezi_blue = texturePackLoader.loadFromAsset("images/common/tp_btn_geizi_blue.xml", "images/common/");
                texturePack_btn_gezi_blue.loadTexture();
                TP_btn_gezi_blue = texturePack_btn_gezi_blue.getTexturePackTextureRegionLibrary();
                pLoad.loadstatus(64);

                TexturePack texturePack_roles_touxiang = texturePackLoader.loadFromAsset("images/common/touxiang.xml", "images/common/");
                texturePack_roles_touxiang.loadTexture();
                TP_role_touxiang = texturePack_roles_touxiang.getTexturePackTextureRegionLibrary();

                pLoad.loadstatus(66);
                TexturePack texturePack_partner_icons = texturePackLoader.loadFromAsset("images/common/partner_icon.xml", "images/common/");
                texturePack_partner_icons.loadTexture();
                TP_partner_icons = texturePack_partner_icons.getTexturePackTextureRegionLibrary();

                pLoad.loadstatus(68);
                // Reads images/common/touxiang.xml a second time, so TP_role_icons becomes a
                // separate pack object from TP_role_touxiang even though both describe the same
                // image.
                TexturePack texturePack_role_icons = texturePackLoader.loadFromAsset("images/common/touxiang.xml", "images/common/");
                texturePack_role_icons.loadTexture();
                TP_role_icons = texturePack_role_icons.getTexturePackTextureRegionLibrary();

                pLoad.loadstatus(69);
                TexturePack texturePack_daoijv_icons = texturePackLoader.loadFromAsset("images/common/tp_daoju.xml", "images/common/");
                texturePack_daoijv_icons.loadTexture();
                TP_daojv_icons = texturePack_daoijv_icons.getTexturePackTextureRegionLibrary();

                pLoad.loadstatus(70);
                TexturePack texturePack_btn_155x38 = texturePackLoader.loadFromAsset("images/common/tp_btn_155x38.xml", "images/common/");
                texturePack_btn_155x38.loadTexture();
                tp_btn_155x38 = texturePack_btn_155x38.getTexturePackTextureRegionLibrary();

                TexturePack texturePack_btn1_69x69 = texturePackLoader.loadFromAsset("images/common/tp_btn1_69x69.xml", "images/common/");
                texturePack_btn1_69x69.loadTexture();
                tp_btn1_69x69 = texturePack_btn1_69x69.getTexturePackTextureRegionLibrary();

                TexturePack texturePack_btn2_69x69 = texturePackLoader.loadFromAsset("images/common/tp_btn2_69x69.xml", "images/common/");
                texturePack_btn2_69x69.loadTexture();
                tp_btn2_69x69 = texturePack_btn2_69x69.getTexturePackTextureRegionLibrary();

                TexturePack texturePack_jinengIcons = texturePackLoader.loadFromAsset("images/qishu/jinengicon.xml", "images/qishu/");
                texturePack_jinengIcons.loadTexture();
                tp_jinengIcons = texturePack_jinengIcons.getTexturePackTextureRegionLibrary();

                pLoad.loadstatus(72);

            } catch (IOException e) {
                e.printStackTrace();
            } catch (TexturePackParseException e) {
                e.printStackTrace();
            }


            // Fonts are built outside the try block, so they are created even when an image or
            // pack above failed. Each uses a 512x512 atlas, the default normal typeface,
            // antialiasing, a white color and then a width and a black color for the stroke. That
            // width is 2, except font_14, which passes 1.
            ITexture texture_font_14 = new BitmapTextureAtlas(bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
            font_14 = new XStrokeFont(bga.getFontManager(), texture_font_14, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 14, true,
                    Color.rgb(255, 255, 255), 1, Color.rgb(0, 0, 0));
            font_14.load();
            ITexture texture_font_16 = new BitmapTextureAtlas(bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
            font_16 = new XStrokeFont(bga.getFontManager(), texture_font_16, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 16, true,
                    Color.rgb(255, 255, 255), 2, Color.rgb(0, 0, 0));
            font_16.load();
            pLoad.loadstatus(74);

            ITexture texture_font_17 = new BitmapTextureAtlas(bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
            font_17 = new XStrokeFont(bga.getFontManager(), texture_font_17, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 17, true,
                    Color.rgb(255, 255, 255), 2, Color.rgb(0, 0, 0));
            font_17.load();
            ITexture texture_font_18 = new BitmapTextureAtlas(bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
            font_18 = new XStrokeFont(bga.getFontManager(), texture_font_18, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 18, true,
                    Color.rgb(255, 255, 255), 2, Color.rgb(0, 0, 0));
            font_18.load();
            pLoad.loadstatus(74);

            ITexture texture_font_19 = new BitmapTextureAtlas(bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
            font_19 = new XStrokeFont(bga.getFontManager(), texture_font_19, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 19, true,
                    Color.rgb(255, 255, 255), 2, Color.rgb(0, 0, 0));
            font_19.load();

            ITexture texture_font_20 = new BitmapTextureAtlas(bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
            font_20 = new XStrokeFont(bga.getFontManager(), texture_font_20, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 20, true,
                    Color.rgb(255, 255, 255), 2, Color.rgb(0, 0, 0));
            font_20.load();

            ITexture texture_font_22 = new BitmapTextureAtlas(bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
            font_22 = new XStrokeFont(bga.getFontManager(), texture_font_22, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 22, true,
                    Color.rgb(255, 255, 255), 2, Color.rgb(0, 0, 0));
            font_22.load();
            // Status 75 is sent after the last of the seven stroke fonts; sizes 24 and 30 are not
            // made here.
            pLoad.loadstatus(75);

            // The partner portrait map is the only map loadData fills; the role, fabao and NPC
            // maps are left to their getters.
            partnerTRMap = PartnerUsedUtil.loadRoleTiledTR(bga);
            pLoad.loadstatus(80);
            // Set even when the try block failed part-way, so it marks that a run reached the end,
            // not that every asset loaded.
            isLoad = true;
        }
    }

    /**
     * Returns the cached region, loading images/common/yuanqigu_icon.png only when the field is
     * null. loadData normally fills it before status 18. On IOException the trace is printed and
     * null is returned, and the next call tries again because the field is still null.
     */
    public TextureRegion getTR_yuanqi_icon() {
        if (TR_yuanqi_icon == null) {
            try {
                TR_yuanqi_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/yuanqigu_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_yuanqi_icon;
    }


    /**
     * Same lazy pattern for the sign-in icon at images/common/qiandao_icon.png, which loadData
     * preloads before status 18. A failed load returns null and is retried on the next call.
     */
    public TextureRegion getTR_qiandao_icon() {
        if (TR_qiandao_icon == null) {
            try {
                TR_qiandao_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/qiandao_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_qiandao_icon;
    }

    /**
     * Lazily loads images/down_bar_btn/peiyuanshu.png if loadData did not reach it. loadData loads
     * it first in the icon group before status 12.
     */
    public TextureRegion getTR_peishu_icon() {
        if (TR_peishu_icon == null) {
            try {
                TR_peishu_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/peiyuanshu.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_peishu_icon;
    }


    /**
     * Lazily loads images/down_bar_btn/zhenfa.png; loadData preloads it right after the peiyuanshu
     * icon, before status 12.
     */
    public TextureRegion getTR_zhenfa_icon() {
        if (TR_zhenfa_icon == null) {
            try {
                TR_zhenfa_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/zhenfa.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_zhenfa_icon;
    }


    /**
     * Returns the icon that loadData loads before status 12, or loads
     * images/common/yaozhan_icon.png now if that never happened.
     */
    public TextureRegion getTR_yaozhan_icon() {
        if (TR_yaozhan_icon == null) {
            try {
                TR_yaozhan_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/yaozhan_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_yaozhan_icon;
    }


    /**
     * Fills loadbefor_tr, which loadData never touches, from images/load/loadbefor.png.
     * getTr_loadbefor reads the same file into a different field, so the two getters return
     * different region objects.
     */
    public TextureRegion getloadbefor_tr() {
        if (loadbefor_tr == null) {
            try {
                loadbefor_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/load/loadbefor.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return loadbefor_tr;
    }

    /**
     * Counterpart of getloadbefor_tr for images/load/loadafter.png. Its region is kept apart from
     * the one getTr_loadafter returns.
     */
    public TextureRegion getloadafter_tr() {
        if (loadafter_tr == null) {
            try {
                loadafter_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/load/loadafter.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return loadafter_tr;
    }

    /**
     * Parses images/common/btn_tixing.xml only while TP_btn_tixing is null. A
     * TexturePackParseException is printed and null returned, leaving the field null so the next
     * call parses again.
     */
    public TexturePackTextureRegionLibrary getTP_btn_tixing() {
        try {
            if (TP_btn_tixing == null) {
                TexturePack texturePack_btn_tixing = texturePackLoader.loadFromAsset("images/common/btn_tixing.xml", "images/common/");
                texturePack_btn_tixing.loadTexture();
                TP_btn_tixing = texturePack_btn_tixing.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }
        return TP_btn_tixing;
    }

    /**
     * Rebuilds the eight-frame animation on a fresh 74x578 atlas when it is null. No checked
     * exception is thrown here, so there is no try block. Each call that finds the field null
     * makes a new atlas, and later calls reuse the stored region.
     */
    public TiledTextureRegion getTiled_youshang() {
        if (tiled_youshang == null) {
            BitmapTextureAtlas mTextureAtlas_youtexiao = new BitmapTextureAtlas(bga.getTextureManager(), 74, 578, TextureOptions.BILINEAR);

            tiled_youshang = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_youtexiao, bga, "images/texiao/youshang.png", 0, 0, 1, 8);
            mTextureAtlas_youtexiao.load();
        }
        return tiled_youshang;

    }


    /**
     * Lazy load of images/down_bar_btn/bangpai.png, which loadData preloads in the group ending
     * with status 18.
     */
    public TextureRegion getTR_bangpai_icon() {
        if (TR_bangpai_icon == null) {
            try {
                TR_bangpai_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/bangpai.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_bangpai_icon;
    }


    /**
     * Lazy load of images/down_bar_btn/beibao.png; loadData preloads it first in the group before
     * status 20.
     */
    public TextureRegion getTR_beibao_icon() {
        if (TR_beibao_icon == null) {
            try {
                TR_beibao_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/beibao.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_beibao_icon;
    }

    /**
     * Returns the friends icon, loading images/down_bar_btn/haoyou.png only if loadData has not
     * already done so before status 20.
     */
    public TextureRegion getTR_haoyou_icon() {
        if (TR_haoyou_icon == null) {
            try {
                TR_haoyou_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/haoyou.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_haoyou_icon;
    }

    /**
     * Returns the role icon, loading images/down_bar_btn/juese.png on demand. loadData preloads it
     * in the group before status 20.
     */
    public TextureRegion getTR_juese_icon() {
        if (TR_juese_icon == null) {
            try {
                TR_juese_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/juese.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_juese_icon;
    }

    /**
     * Lazy load of images/down_bar_btn/liangong.png, preloaded by loadData before status 20.
     */
    public TextureRegion getTR_liangong_icon() {
        if (TR_liangong_icon == null) {
            try {
                TR_liangong_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/liangong.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_liangong_icon;
    }

    /**
     * Lazy load of images/down_bar_btn/qianghua.png, the last icon loadData loads before status
     * 20.
     */
    public TextureRegion getTR_qianghua_icon() {
        if (TR_qianghua_icon == null) {
            try {
                TR_qianghua_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/qianghua.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_qianghua_icon;
    }

    /**
     * Lazy load of images/down_bar_btn/renwu.png, which loadData preloads before status 22.
     */
    public TextureRegion getTR_renwu_icon() {
        if (TR_renwu_icon == null) {
            try {
                TR_renwu_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/renwu.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_renwu_icon;
    }


    /**
     * Lazy load of images/down_bar_btn/fuhun.png. loadData preloads it before status 14, right
     * after the icons sent with status 12.
     */
    public TextureRegion getTR_fuhun_icon() {
        if (TR_fuhun_icon == null) {
            try {
                TR_fuhun_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/fuhun.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_fuhun_icon;
    }

    /**
     * Lazy load of images/common/laba_icon.png, preloaded by loadData before status 22.
     */
    public TextureRegion getTR_laba_icon() {
        if (TR_laba_icon == null) {
            try {
                TR_laba_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/laba_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_laba_icon;
    }


    /**
     * Lazy load of images/common/kezhanlaoban_icon.png, preloaded by loadData before status 18.
     */
    public TextureRegion getTR_kezhan_icon() {
        if (TR_kezhan_icon == null) {
            try {
                TR_kezhan_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/kezhanlaoban_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_kezhan_icon;
    }

    /**
     * Lazy load of images/common/tianguan_icon.png, preloaded by loadData before status 12.
     */
    public TextureRegion getTR_tianguan_icon() {
        if (TR_tianguan_icon == null) {
            try {
                TR_tianguan_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/tianguan_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_tianguan_icon;
    }

    /**
     * Lazy load of images/common/shop_icon.png, preloaded by loadData before status 14.
     */
    public TextureRegion getTR_shop_icon() {
        if (TR_shop_icon == null) {
            try {
                TR_shop_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/shop_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_shop_icon;
    }

    /**
     * Lazy load of images/common/meiri_icon.png, preloaded by loadData before status 22.
     */
    public TextureRegion getTR_meiri_icon() {
        if (TR_meiri_icon == null) {
            try {
                TR_meiri_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/meiri_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_meiri_icon;
    }

    /**
     * Parses images/common/btn_115x37_tp.xml into a pack while the field is null. This is a
     * texture pack distinct from the single image returned by getTR_btn_115x37.
     */
    public TexturePackTextureRegionLibrary getTP_btn_115x37() {
        try {
            if (TP_btn_115x37 == null) {
                TexturePack texturePack_btn_115x37 = texturePackLoader.loadFromAsset("images/common/btn_115x37_tp.xml", "images/common/");
                texturePack_btn_115x37.loadTexture();
                TP_btn_115x37 = texturePack_btn_115x37.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }
        return TP_btn_115x37;
    }

    /**
     * Lazily parses images/common/btn_72x38_2.xml. It is a second pack beside the one
     * getTP_btn_72x38 returns, and loadData preloads it before status 52.
     */
    public TexturePackTextureRegionLibrary getTP_btn_72x38_2() {
        try {
            if (TP_btn_72x38_2 == null) {
                TexturePack texturePack_btn_72x38_2 = texturePackLoader.loadFromAsset("images/common/btn_72x38_2.xml", "images/common/");
                texturePack_btn_72x38_2.loadTexture();
                TP_btn_72x38_2 = texturePack_btn_72x38_2.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }
        return TP_btn_72x38_2;
    }


    /**
     * Lazy load of images/common/daluandou_icon.png, preloaded by loadData before status 22.
     */
    public TextureRegion getTR_daluandou_icon() {
        if (TR_daluandou_icon == null) {
            try {
                TR_daluandou_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/daluandou_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_daluandou_icon;
    }

    /**
     * Lazily parses images/common/btn_135x55.xml, which loadData preloads before status 52. A
     * parse failure leaves the field null and returns null.
     */
    public TexturePackTextureRegionLibrary getTP_btn_135x55() {
        try {
            if (TP_btn_135x55 == null) {
                TexturePack texturePack_btn_135x55 = texturePackLoader.loadFromAsset("images/common/btn_135x55.xml", "images/common/");
                texturePack_btn_135x55.loadTexture();
                TP_btn_135x55 = texturePack_btn_135x55.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }
        return TP_btn_135x55;
    }

    /**
     * Returns the small-horn region read from images/common/msg.png. TR_msg comes from a different
     * file, images/fabao/msg_bg.png.
     */
    public TextureRegion getTR_xiaoxi() {
        if (TR_xiaoxi == null) {
            try {
                TR_xiaoxi = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/msg.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_xiaoxi;
    }

    /**
     * Lazy load of the single 115x37 button image, images/common/btn_115x37.png, preloaded before
     * status 22.
     */
    public TextureRegion getTR_btn_115x37() {
        if (TR_btn_115x37 == null) {
            try {
                TR_btn_115x37 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/btn_115x37.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_btn_115x37;
    }

    /**
     * Lazy load of images/common/xin.png, preloaded by loadData before status 10.
     */
    public TextureRegion getTR_xin_icon() {
        if (TR_xin_icon == null) {
            try {
                TR_xin_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/xin.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_xin_icon;
    }

    /**
     * Lazy load of images/down_bar_btn/fabao.png, preloaded before status 18. The fabao animations
     * come from getFabaoTPMap instead.
     */
    public TextureRegion getTR_fabao_icon() {
        if (TR_fabao_icon == null) {
            try {
                TR_fabao_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/fabao.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_fabao_icon;
    }

    /**
     * Lazy load of images/common/pay_ac_icon.png, preloaded by loadData before status 16.
     */
    public TextureRegion getTR_payac_icon() {
        if (TR_payac_icon == null) {
            try {
                TR_payac_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/pay_ac_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_payac_icon;
    }

    /**
     * Lazy load of images/common/down_jiantou.png, preloaded before status 10.
     */
    public TextureRegion getTR_down_jiantou() {
        if (TR_down_jiantou == null) {
            try {
                TR_down_jiantou = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/down_jiantou.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_down_jiantou;
    }

    /**
     * Lazy load of images/common/right_jiantou.png, preloaded before status 10.
     */
    public TextureRegion getTR_right_jiantou() {
        if (TR_right_jiantou == null) {
            try {
                TR_right_jiantou = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/right_jiantou.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_right_jiantou;
    }

    /**
     * Lazy load of images/common/first_icon.png, preloaded first in the group before status 16.
     */
    public TextureRegion getTR_firstpay_icon() {
        if (TR_firstpay_icon == null) {
            try {
                TR_firstpay_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/first_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_firstpay_icon;
    }


    /**
     * Rebuilds the five-frame strengthen animation on a new 94x462 atlas when the field is null;
     * otherwise returns the stored region.
     */
    public TiledTextureRegion getTiled_strenghthen() {
        if (tiled_strenghthen == null) {

            BitmapTextureAtlas mTextureAtlas_qhtexiao = new BitmapTextureAtlas(bga.getTextureManager(), 94, 462, TextureOptions.BILINEAR);

            tiled_strenghthen = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_qhtexiao, bga,
                    "images/strengthen/qianghuatexiao.png", 0, 0, 1, 5);
            mTextureAtlas_qhtexiao.load();
        }
        return tiled_strenghthen;

    }

    /**
     * Replaces the stored animation. Passing null makes the next getTiled_strenghthen call rebuild
     * it from images/strengthen/qianghuatexiao.png.
     */
    public void setTiled_strenghthen(TiledTextureRegion tiled_strenghthen) {
        this.tiled_strenghthen = tiled_strenghthen;
    }


    /**
     * Lazily parses images/common/btn_102x167.xml, which loadData preloads before status 47.
     */
    public TexturePackTextureRegionLibrary getTP_btn_102x167() {
        try {
            if (TP_btn_102x167 == null) {
                TexturePack texturePack_btn_102x167 = texturePackLoader.loadFromAsset("images/common/btn_102x167.xml", "images/common/");
                texturePack_btn_102x167.loadTexture();
                TP_btn_102x167 = texturePack_btn_102x167.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }
        return TP_btn_102x167;
    }

    /**
     * Lazy load of images/common/jiatili.png, preloaded before status 14.
     */
    public TextureRegion getTR_jiatili_icon() {
        if (TR_jiatili_icon == null) {
            try {
                TR_jiatili_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/jiatili.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_jiatili_icon;
    }

    /**
     * Lazy load of images/pay/notice.png, preloaded by loadData as the last image before status
     * 28.
     */
    public TextureRegion getPaytit_tr() {
        if (paytit_tr == null) {
            try {
                paytit_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/pay/notice.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return paytit_tr;
    }

    /**
     * Lazy load of images/common/BOSS_icon.png, preloaded before status 16.
     */
    public TextureRegion getTR_shujieboss_icon() {
        if (TR_shujieboss_icon == null) {
            try {
                TR_shujieboss_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/BOSS_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_shujieboss_icon;
    }

    /**
     * Lazy load of images/common/mingren_icon.png, preloaded before status 12.
     */
    public TextureRegion getTR_mingren_icon() {
        if (TR_mingren_icon == null) {
            try {
                TR_mingren_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/mingren_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_mingren_icon;
    }

    /**
     * Lazy load of images/common/qmr_icon.png, preloaded first in the group before status 18.
     */
    public TextureRegion getTR_qmr_icon() {
        if (TR_qmr_icon == null) {
            try {
                TR_qmr_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/qmr_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_qmr_icon;
    }

    /**
     * Lazy load of images/pay/icon.png, preloaded first in the group before status 30.
     */
    public TextureRegion getPayicon_tr() {
        if (payicon_tr == null) {
            try {
                payicon_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/pay/icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return payicon_tr;
    }

    /**
     * Lazily parses images/common/btn_140x44.xml, which loadData preloads before status 42.
     */
    public TexturePackTextureRegionLibrary getTP_btn_140x44() {
        try {
            if (TP_btn_140x44 == null) {
                TexturePack texturePack_btn_140x44 = texturePackLoader.loadFromAsset("images/common/btn_140x44.xml", "images/common/");
                texturePack_btn_140x44.loadTexture();
                TP_btn_140x44 = texturePack_btn_140x44.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }
        return TP_btn_140x44;
    }


    /**
     * Lazy load of images/common/bailian_icon.png, preloaded before status 14.
     */
    public TextureRegion getTR_bailian_icon() {
        if (TR_bailian_icon == null) {
            try {
                TR_bailian_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/bailian_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_bailian_icon;
    }


    /**
     * Lazy load of images/common/husong_icon.png, preloaded before status 16.
     */
    public TextureRegion getTR_husong_icon() {
        if (TR_husong_icon == null) {
            try {
                TR_husong_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/husong_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_husong_icon;
    }


    /**
     * Lazy load of images/fabao/msg_bg.png, preloaded before status 24.
     */
    public TextureRegion getTR_msg() {
        if (TR_msg == null) {
            try {
                TR_msg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/fabao/msg_bg.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_msg;
    }


    /**
     * Lazy load of images/chuangjianbangpai/edit.png, preloaded before status 28.
     */
    public TextureRegion getEdit_tr() {
        if (edit_tr == null) {
            try {
                edit_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/chuangjianbangpai/edit.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return edit_tr;
    }


    /**
     * Lazy load of images/common/dazuo_bg.png, preloaded before status 24.
     */
    public TextureRegion getTR_dazuo_bg() {
        if (TR_dazuo_bg == null) {
            try {
                TR_dazuo_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/dazuo_bg.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_dazuo_bg;
    }


    /**
     * Lazily parses images/common/tp_btn_120x56.xml. Note the tp_ prefix on this file name, unlike
     * the btn_ descriptors of the other button packs.
     */
    public TexturePackTextureRegionLibrary getTP_btn_120x56() {
        try {
            if (TP_btn_120x56 == null) {
                TexturePack texturePack_btn_120x56 = texturePackLoader.loadFromAsset("images/common/tp_btn_120x56.xml", "images/common/");
                texturePack_btn_120x56.loadTexture();
                TP_btn_120x56 = texturePack_btn_120x56.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }
        return TP_btn_120x56;
    }

    /**
     * Lazy load of images/elixir/elixir_make_hcl.png, preloaded first in the group before status
     * 24.
     */
    public TextureRegion getTR_liandan() {
        if (TR_liandan == null) {
            try {
                TR_liandan = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/elixir/elixir_make_hcl.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_liandan;
    }


    /**
     * Lazily parses images/common/btn_142x64.xml. Here the null check sits outside the try, which
     * behaves the same as the getters with the check inside.
     */
    public TexturePackTextureRegionLibrary getTP_btn_142x64() {
        if (TP_btn_142x64 == null) {
            try {
                TexturePack texturePack_btn_142x64 = texturePackLoader.loadFromAsset("images/common/btn_142x64.xml", "images/common/");
                texturePack_btn_142x64.loadTexture();
                TP_btn_142x64 = texturePack_btn_142x64.getTexturePackTextureRegionLibrary();
            } catch (TexturePackParseException e) {
                e.printStackTrace();
            }
        }
        return TP_btn_142x64;
    }

    /**
     * Lazy load of images/attack/award_notwin_bg.png into TR_award_bg. getTR_large_bg_3 loads the
     * same file into its own field.
     */
    public TextureRegion getTR_award_bg() {
        if (TR_award_bg == null) {
            try {
                TR_award_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/award_notwin_bg.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_award_bg;
    }

    /**
     * Lazy load of images/common/mijing_icon.png, preloaded before status 26.
     */
    public TextureRegion getTR_mijing_icon() {
        if (TR_mijing_icon == null) {
            try {
                TR_mijing_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/mijing_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_mijing_icon;
    }

    /**
     * Lazy load of the divider images/bangpai/line.png, preloaded before status 9.
     */
    public TextureRegion getTR_line_461x9() {
        if (TR_line_461x9 == null) {
            try {
                TR_line_461x9 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/bangpai/line.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_line_461x9;
    }

    /**
     * Lazy load of images/common/touxiang_bg.png, preloaded first in the group before status 26.
     */
    public TextureRegion getTR_touxiang_bg() {
        if (TR_touxiang_bg == null) {
            try {
                TR_touxiang_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/touxiang_bg.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_touxiang_bg;
    }


    /**
     * Lazy load of images/roles/role_shadow.png, the first single image loadData loads, just after
     * the five animations.
     */
    public TextureRegion getTR_role_shadow() {
        if (TR_role_shadow == null) {
            try {
                TR_role_shadow = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/roles/role_shadow.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_role_shadow;
    }


    /**
     * Lazily parses images/left_up_person/left_up_person.xml, with images read from that same
     * folder. loadData preloads it before status 64.
     */
    public TexturePackTextureRegionLibrary getTP_left_up_bar() {
        try {
            if (TP_left_up_bar == null) {
                TexturePack texturePack_left_up = texturePackLoader.loadFromAsset("images/left_up_person/left_up_person.xml",
                        "images/left_up_person/");
                texturePack_left_up.loadTexture();
                TP_left_up_bar = texturePack_left_up.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }
        return TP_left_up_bar;
    }


    /**
     * Lazy load of images/common/zhaocaiicon.png, preloaded before status 26.
     */
    public TextureRegion getTR_zhaocai_icon() {
        if (TR_zhaocai_icon == null) {
            try {
                TR_zhaocai_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/zhaocaiicon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_zhaocai_icon;
    }

    /**
     * Lazy load of images/common/paimai_icon.png, preloaded before status 26.
     */
    public TextureRegion getTR_paimai_icon() {
        if (TR_paimai_icon == null) {
            try {
                TR_paimai_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/paimai_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_paimai_icon;
    }

    /**
     * Lazy load of images/common/jinjichang_icon.png, preloaded before status 26. The arena rank
     * pack comes from getTp_jjcIcons instead.
     */
    public TextureRegion getTR_jjc_icon() {
        if (TR_jjc_icon == null) {
            try {
                TR_jjc_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/jinjichang_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_jjc_icon;
    }


    /**
     * The only way TR_ditu_icon is created. loadData never loads images/city/btn_worldmap.png, so
     * the first call here does the load.
     */
    public TextureRegion getTR_ditu_icon() {
        if (TR_ditu_icon == null) {
            try {
                TR_ditu_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/city/btn_worldmap.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_ditu_icon;
    }


    /**
     * Lazy load of images/common/close_50x49.png, preloaded before status 10.
     */
    public TextureRegion getTR_close_50x49() {
        if (TR_close_50x49 == null) {
            try {
                TR_close_50x49 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/close_50x49.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_close_50x49;
    }

    /**
     * Lazy load of images/gongneng_notice/tit.png, preloaded before status 12.
     */
    public TextureRegion getTR_gongneng_notice() {
        if (TR_gongneng_notice == null) {
            try {
                TR_gongneng_notice = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/gongneng_notice/tit.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_gongneng_notice;
    }


    /**
     * Lazy load of images/gongneng_notice/icon.png, preloaded before status 14.
     */
    public TextureRegion getTR_gongneng_icon() {
        if (TR_gongneng_icon == null) {
            try {
                TR_gongneng_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/gongneng_notice/icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_gongneng_icon;
    }


    /**
     * Lazy load of images/common/btn_close.png, preloaded before status 9.
     */
    public TextureRegion getTR_btn_close() {
        if (TR_btn_close == null) {
            try {
                TR_btn_close = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/btn_close.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_btn_close;
    }


    /**
     * Lazy load of images/common/large_bg_1.png, preloaded before status 9.
     */
    public TextureRegion getTR_large_bg_1() {
        if (TR_large_bg_1 == null) {
            try {
                TR_large_bg_1 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/large_bg_1.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_large_bg_1;
    }


    /**
     * Lazy load of images/task/task_bg.png, preloaded before status 26.
     */
    public TextureRegion getTR_large_bg_2() {
        if (TR_large_bg_2 == null) {
            try {
                TR_large_bg_2 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/task/task_bg.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_large_bg_2;
    }

    /**
     * Loads the same images/attack/award_notwin_bg.png as getTR_award_bg, but keeps its own field,
     * so the two getters may return different region objects.
     */
    public TextureRegion getTR_large_bg_3() {
        if (TR_large_bg_3 == null) {
            try {
                TR_large_bg_3 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/award_notwin_bg.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_large_bg_3;
    }


    /**
     * Plain accessor with no lazy load. It returns null until loadData has loaded
     * images/gonggao/gonggao_bg.png, and also returns null if an earlier failure in loadData
     * skipped that line.
     */
    public TextureRegion getTR_large_bg_5() {
        return TR_large_bg_5;
    }

    /**
     * Lazy load of images/common/small_bg_1.png, preloaded before status 10.
     */
    public TextureRegion getTR_small_bg_1() {
        if (TR_small_bg_1 == null) {
            try {
                TR_small_bg_1 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/small_bg_1.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_small_bg_1;
    }


    /**
     * Lazy load of images/zb_info/kuangsmall_58x58.png, preloaded before status 30.
     */
    public TextureRegion getTR_small_bg_2() {
        if (TR_small_bg_2 == null) {
            try {
                TR_small_bg_2 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/zb_info/kuangsmall_58x58.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_small_bg_2;
    }


    /**
     * Only this getter creates TR_set_icon, from images/down_bar_btn/set_icon.png.
     */
    public TextureRegion getTR_set_icon() {
        if (TR_set_icon == null) {
            try {
                TR_set_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/down_bar_btn/set_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_set_icon;
    }

    /**
     * Lazy load of images/common/help.png, preloaded before status 9.
     */
    public TextureRegion getTR_btn_help() {
        if (TR_btn_help == null) {
            try {
                TR_btn_help = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/help.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_btn_help;
    }

    /**
     * Lazy load of images/common/load_quan.png, preloaded before status 28.
     */
    public TextureRegion getTR_quan() {
        if (TR_quan == null) {
            try {
                TR_quan = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/load_quan.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_quan;
    }

    /**
     * Lazy load of images/zb_info/line_225x1.png, preloaded before status 33.
     */
    public TextureRegion getTR_line_225x1() {
        if (TR_line_225x1 == null) {
            try {
                TR_line_225x1 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/zb_info/line_225x1.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_line_225x1;
    }

    /**
     * Lazy load of images/common/kuang.png, preloaded before status 33.
     */
    public TextureRegion getTR_kuang() {
        if (TR_kuang == null) {
            try {
                TR_kuang = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/kuang.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_kuang;
    }


    /**
     * Lazy load of images/common/welcome_award.png, preloaded first in the group before status 28.
     */
    public TextureRegion getTR_award_icon() {
        if (TR_award_icon == null) {
            try {
                TR_award_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/welcome_award.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_award_icon;
    }


    /**
     * Lazy load of images/task/havetask.png, preloaded before status 24.
     */
    public TextureRegion getTR_tanhao() {
        if (TR_tanhao == null) {
            try {
                TR_tanhao = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/task/havetask.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_tanhao;
    }


    /**
     * Lazy load of images/task/notask.png, preloaded before status 24.
     */
    public TextureRegion getTR_wenhao() {
        if (TR_wenhao == null) {
            try {
                TR_wenhao = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/task/notask.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_wenhao;
    }

    /**
     * Lazy load of images/common/icon.png, preloaded before status 30.
     */
    public TextureRegion getTR_icon_72x72() {
        if (TR_icon_72x72 == null) {
            try {
                TR_icon_72x72 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_icon_72x72;
    }


    /**
     * Rebuilds the level-up animation on a fresh 284x758 atlas as 1 column by 3 rows when it is
     * null. Each frame is at most 284 wide and about 252 high.
     */
    public TiledTextureRegion getTiled_uplevel() {
        if (tiled_uplevel == null) {

            BitmapTextureAtlas mTextureAtlas_texiao = new BitmapTextureAtlas(bga.getTextureManager(), 284, 758, TextureOptions.BILINEAR);

            tiled_uplevel = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_texiao, bga,
                    "images/common/texiao_up.png", 0, 0, 1, 3);
            mTextureAtlas_texiao.load();
        }
        return tiled_uplevel;

    }


    /**
     * Rebuilds the accept-task animation with a 304x1210 atlas and a 1x4 split when it is null. It
     * matches the loadData block before status 7.
     */
    public TiledTextureRegion getTiled_jointask() {
        if (tiled_jointask == null) {

            BitmapTextureAtlas mTextureAtlas_jointask = new BitmapTextureAtlas(bga.getTextureManager(), 304, 1210, TextureOptions.BILINEAR);

            tiled_jointask = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_jointask, bga,
                    "images/texiao/jieshou.png", 0, 0, 1, 4);
            mTextureAtlas_jointask.load();
        }
        return tiled_jointask;

    }

    /**
     * Rebuilds the complete-task animation the same way as getTiled_jointask, but from
     * images/texiao/wancheng.png.
     */
    public TiledTextureRegion getTiled_overtask() {
        if (tiled_overtask == null) {

            BitmapTextureAtlas mTextureAtlas_overtask = new BitmapTextureAtlas(bga.getTextureManager(), 304, 1210, TextureOptions.BILINEAR);

            tiled_overtask = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_overtask, bga,
                    "images/texiao/wancheng.png", 0, 0, 1, 4);
            mTextureAtlas_overtask.load();
        }
        return tiled_overtask;

    }

    /**
     * Lazily parses images/common/btn_03.xml, the first pack loadData loads.
     */
    public TexturePackTextureRegionLibrary getTP_btn_3() {
        if (TP_btn_3 == null) {
            try {
                TexturePack texturePack_btn = texturePackLoader.loadFromAsset("images/common/btn_03.xml", "images/common/");
                texturePack_btn.loadTexture();
                TP_btn_3 = texturePack_btn.getTexturePackTextureRegionLibrary();
            } catch (TexturePackParseException e) {
                e.printStackTrace();
            }
        }
        return TP_btn_3;
    }

    /**
     * Lazily parses images/zbui/zbui.xml with images from images/zbui/, which loadData preloads
     * before status 58.
     */
    public TexturePackTextureRegionLibrary getTP_zb_icon() {
        try {
            if (TP_zb_icon == null) {
                TexturePack texturePack_zb = texturePackLoader.loadFromAsset("images/zbui/zbui.xml", "images/zbui/");
                texturePack_zb.loadTexture();
                TP_zb_icon = texturePack_zb.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }
        return TP_zb_icon;
    }


    /**
     * Lazily parses images/task/task.xml, which loadData preloads before status 60.
     */
    public TexturePackTextureRegionLibrary getTP_task_person() {
        try {
            if (TP_task_person == null) {
                TexturePack texturePack_task_person = texturePackLoader.loadFromAsset("images/task/task.xml", "images/task/");
                texturePack_task_person.loadTexture();
                TP_task_person = texturePack_task_person.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }

        return TP_task_person;
    }


    /**
     * Lazily parses images/common/btn_93x34.xml, preloaded before status 42.
     */
    public TexturePackTextureRegionLibrary getTP_btn_93x34() {
        try {
            if (TP_btn_93x34 == null) {
                TexturePack texturePack_btn_93x34 = texturePackLoader.loadFromAsset("images/common/btn_93x34.xml", "images/common/");
                texturePack_btn_93x34.loadTexture();
                TP_btn_93x34 = texturePack_btn_93x34.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }
        return TP_btn_93x34;
    }

    /**
     * Lazily parses images/common/btn_72x38.xml. It is a different pack from the btn_72x38_2 one,
     * and loadData preloads it before status 47.
     */
    public TexturePackTextureRegionLibrary getTP_btn_72x38() {
        try {
            if (TP_btn_72x38 == null) {
                TexturePack texturePack_btn_72x38 = texturePackLoader.loadFromAsset("images/common/btn_72x38.xml", "images/common/");
                texturePack_btn_72x38.loadTexture();
                TP_btn_72x38 = texturePack_btn_72x38.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }
        return TP_btn_72x38;
    }

    /**
     * Lazily parses images/common/tp_btn_geizi_blue.xml (spelled geizi in the file name),
     * preloaded before status 64.
     */
    public TexturePackTextureRegionLibrary getTP_btn_gezi_blue() {
        try {
            if (TP_btn_gezi_blue == null) {
                TexturePack texturePack_btn_gezi_blue = texturePackLoader.loadFromAsset("images/common/tp_btn_geizi_blue.xml", "images/common/");
                texturePack_btn_gezi_blue.loadTexture();
                TP_btn_gezi_blue = texturePack_btn_gezi_blue.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }
        return TP_btn_gezi_blue;
    }

    /**
     * Lazily parses images/common/tp_danyao.xml, preloaded before status 55.
     */
    public TexturePackTextureRegionLibrary getTP_danyao() {
        try {
            if (TP_danyao == null) {
                TexturePack texturePack_danyao = texturePackLoader.loadFromAsset("images/common/tp_danyao.xml", "images/common/");
                texturePack_danyao.loadTexture();
                TP_danyao = texturePack_danyao.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }

        return TP_danyao;
    }


    /**
     * Lazily parses images/common/tp_danyao_cailiao.xml, preloaded before status 62.
     */
    public TexturePackTextureRegionLibrary getTP_danyao_cailiao() {
        try {
            if (TP_danyao_cailiao == null) {
                TexturePack texturePack_danyao_cailiao = texturePackLoader.loadFromAsset("images/common/tp_danyao_cailiao.xml", "images/common/");
                texturePack_danyao_cailiao.loadTexture();
                TP_danyao_cailiao = texturePack_danyao_cailiao.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }

        return TP_danyao_cailiao;
    }

    /**
     * Lazily parses the bottom-bar pack images/down_bar_btn/bottom_bar.xml, with images from that
     * folder. It is preloaded before status 52.
     */
    public TexturePackTextureRegionLibrary getTP_down_bar() {
        try {
            if (TP_down_bar == null) {
                TexturePack texturePack_down_btn = texturePackLoader.loadFromAsset("images/down_bar_btn/bottom_bar.xml", "images/down_bar_btn/");
                texturePack_down_btn.loadTexture();
                TP_down_bar = texturePack_down_btn.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }

        return TP_down_bar;
    }

    /**
     * Lazily parses images/common/scroll_point.xml, preloaded before status 64.
     */
    public TexturePackTextureRegionLibrary getTP_scroll_point() {
        try {
            if (TP_scroll_point == null) {
                TexturePack texturePack_scroll_point = texturePackLoader.loadFromAsset("images/common/scroll_point.xml", "images/common/");
                texturePack_scroll_point.loadTexture();
                TP_scroll_point = texturePack_scroll_point.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }
        return TP_scroll_point;
    }

    /**
     * Lazily parses images/common/touxiang.xml into TP_role_touxiang. getTP_role_icons returns
     * this same field.
     */
    public TexturePackTextureRegionLibrary getTP_role_touxiang() {
        try {
            if (TP_role_touxiang == null) {
                TexturePack texturePack_roles_touxiang = texturePackLoader.loadFromAsset("images/common/touxiang.xml", "images/common/");
                texturePack_roles_touxiang.loadTexture();
                TP_role_touxiang = texturePack_roles_touxiang.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }
        return TP_role_touxiang;
    }

    /**
     * Lazy load of images/zb_info/zb_info_kuang.png, preloaded before status 33.
     */
    public TextureRegion getTR_large_bg_4() {
        if (TR_large_bg_4 == null) {
            try {
                TR_large_bg_4 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/zb_info/zb_info_kuang.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_large_bg_4;
    }

    /**
     * Lazy load of images/common/TR_small_bg_3.png, preloaded before status 30.
     */
    public TextureRegion getTR_small_bg_3() {
        if (TR_small_bg_3 == null) {
            try {
                TR_small_bg_3 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/TR_small_bg_3.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_small_bg_3;
    }

    /**
     * Lazily parses images/bag/tp_btn_close_41x41.xml with images from images/bag/, preloaded
     * before status 52.
     */
    public TexturePackTextureRegionLibrary getTP_btn_close_41x14() {
        try {
            if (TP_btn_close_41x14 == null) {
                TexturePack texturePack_btn_close_41x14 = texturePackLoader.loadFromAsset("images/bag/tp_btn_close_41x41.xml", "images/bag/");
                texturePack_btn_close_41x14.loadTexture();
                TP_btn_close_41x14 = texturePack_btn_close_41x14.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }
        return TP_btn_close_41x14;
    }

    /**
     * Lazily parses images/common/tp_btn_66x66.xml, the last pack before status 52.
     */
    public TexturePackTextureRegionLibrary getTP_btn_66x66() {
        try {
            if (TP_btn_66x66 == null) {
                TexturePack texturePack_btn_66x66 = texturePackLoader.loadFromAsset("images/common/tp_btn_66x66.xml", "images/common/");
                texturePack_btn_66x66.loadTexture();
                TP_btn_66x66 = texturePack_btn_66x66.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }
        return TP_btn_66x66;
    }

    /**
     * Lazily parses images/common/partner_icon.xml, preloaded before status 68. It is separate
     * from the tiled partner portraits in partnerTRMap.
     */
    public TexturePackTextureRegionLibrary getTP_partner_icons() {
        try {
            if (TP_partner_icons == null) {
                TexturePack texturePack_partner_icons = texturePackLoader.loadFromAsset("images/common/partner_icon.xml", "images/common/");
                texturePack_partner_icons.loadTexture();
                TP_partner_icons = texturePack_partner_icons.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }
        return TP_partner_icons;
    }

    /**
     * Lazy load of images/common/progressbar1_bg.png, preloaded before status 33.
     */
    public TextureRegion getTr_progressbar1_bg() {
        if (tr_progressbar1_bg == null) {
            try {
                tr_progressbar1_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/progressbar1_bg.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tr_progressbar1_bg;
    }

    /**
     * Lazy load of images/common/progressbar1_left.png, preloaded before status 33.
     */
    public TextureRegion getTr_progressbar1_left() {
        if (tr_progressbar1_left == null) {
            try {
                tr_progressbar1_left = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/progressbar1_left.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tr_progressbar1_left;
    }


    /**
     * Lazy load of the .jpg middle piece through cITextureRegion565ForAsset, preloaded first in
     * the group before status 36.
     */
    public TextureRegion getTr_progressbar1_mid() {
        if (tr_progressbar1_mid == null) {
            try {
                tr_progressbar1_mid = CreateTextureRegionUtil.cITextureRegion565ForAsset(bga, "images/common/progressbar1_mid.jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tr_progressbar1_mid;
    }

    /**
     * The only stroke font with a lazy fallback among those loadData makes. It rebuilds with the
     * same arguments as loadData, including the stroke width 1 that no other font uses.
     */
    public XStrokeFont getFont_14() {
        if (font_14 == null) {
            ITexture texture_font_14 = new BitmapTextureAtlas(bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
            font_14 = new XStrokeFont(bga.getFontManager(), texture_font_14, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 14, true,
                    Color.rgb(255, 255, 255), 1, Color.rgb(0, 0, 0));
            font_14.load();
        }
        return font_14;
    }

    /**
     * No fallback: null until loadData has run its font section, which happens even when the try
     * block above it failed.
     */
    public XStrokeFont getFont_16() {
        return font_16;
    }

    /**
     * No fallback: null until loadData has created the size-17 font, just before its second status
     * 74.
     */
    public XStrokeFont getFont_17() {
        return font_17;
    }

    /**
     * No fallback: null until loadData has created the size-18 font, before its second status 74.
     */
    public XStrokeFont getFont_18() {
        return font_18;
    }

    /**
     * No fallback: null until loadData has created the size-19 font, before status 75.
     */
    public XStrokeFont getFont_19() {
        return font_19;
    }

    /**
     * No fallback: null until loadData has created the size-20 font, before status 75.
     */
    public XStrokeFont getFont_20() {
        return font_20;
    }

    /**
     * No fallback: null until loadData has created the size-22 font, the last one before status
     * 75.
     */
    public XStrokeFont getFont_22() {
        return font_22;
    }

    /**
     * Created only here, on first call, with its own 512x512 atlas and stroke width 2. A 512x512
     * atlas holds fewer size-30 glyphs than small ones.
     */
    public XStrokeFont getFont_30() {
        if (font_30 == null) {
            ITexture texture_font_30 = new BitmapTextureAtlas(bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
            font_30 = new XStrokeFont(bga.getFontManager(), texture_font_30, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 30, true,
                    Color.rgb(255, 255, 255), 2, Color.rgb(0, 0, 0));
            font_30.load();
        }
        return font_30;
    }

    /**
     * Created only here, on first call, with the same settings as the loadData fonts except size
     * 24.
     */
    public XStrokeFont getFont_24() {
        if (font_24 == null) {
            ITexture texture_font_24 = new BitmapTextureAtlas(bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
            font_24 = new XStrokeFont(bga.getFontManager(), texture_font_24, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 24, true,
                    Color.rgb(255, 255, 255), 2, Color.rgb(0, 0, 0));
            font_24.load();
        }
        return font_24;
    }

    /**
     * Created only here. FontFactory.create builds its own 512x512 atlas through the texture
     * manager and gives a plain white antialiased size-25 font using the default typeface, with no
     * stroke.
     */
    public Font getFont_25() {
        if (font_25 == null) {
            font_25 = FontFactory.create(bga.getFontManager(), bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR, 25f, true, Color.rgb(255, 255, 255));
            font_25.load();
        }
        return font_25;
    }

    /**
     * Lazy load of images/common/btn_green_85x37.png, preloaded before status 36. There is also a
     * separate 85x37 texture pack from getTP_btn_85x37.
     */
    public TextureRegion getTr_btn_green_85x37() {
        if (tr_btn_green_85x37 == null) {
            try {
                tr_btn_green_85x37 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/btn_green_85x37.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tr_btn_green_85x37;
    }

    /**
     * Lazily parses images/common/btn_85x37.xml, preloaded before status 42.
     */
    public TexturePackTextureRegionLibrary getTP_btn_85x37() {
        try {
            if (TP_btn_85x37 == null) {
                TexturePack texturePack_btn_85x37 = texturePackLoader.loadFromAsset("images/common/btn_85x37.xml", "images/common/");
                texturePack_btn_85x37.loadTexture();
                TP_btn_85x37 = texturePack_btn_85x37.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }
        return TP_btn_85x37;
    }

    /**
     * Lazy load of images/common/btn_orange_85x37.png, preloaded before status 36.
     */
    public TextureRegion getTr_btn_orange_85x37() {
        if (tr_btn_orange_85x37 == null) {
            try {
                tr_btn_orange_85x37 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/btn_orange_85x37.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tr_btn_orange_85x37;
    }

    /**
     * Lazy load of images/common/TR_small_bg_4.png, preloaded as the last image before status 30.
     */
    public TextureRegion getTR_small_bg_4() {
        if (TR_small_bg_4 == null) {
            try {
                TR_small_bg_4 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/TR_small_bg_4.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_small_bg_4;
    }

    /**
     * Lazily parses images/common/tp_daoju.xml, preloaded before status 70.
     */
    public TexturePackTextureRegionLibrary getTP_daojv_icons() {
        try {
            if (TP_daojv_icons == null) {
                TexturePack texturePack_daoijv_icons = texturePackLoader.loadFromAsset("images/common/tp_daoju.xml", "images/common/");
                texturePack_daoijv_icons.loadTexture();
                TP_daojv_icons = texturePack_daoijv_icons.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }

        return TP_daojv_icons;
    }

    /**
     * Lazy load of images/qiangmeiren/list_itme_bg.png, preloaded first in the group before status
     * 33.
     */
    public TextureRegion getTR_small_bg_5() {
        if (TR_small_bg_5 == null) {
            try {
                TR_small_bg_5 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/qiangmeiren/list_itme_bg.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return TR_small_bg_5;
    }

    /**
     * Lazily parses images/common/tp_btn_155x38.xml, preloaded before status 72.
     */
    public TexturePackTextureRegionLibrary getTp_btn_155x38() {
        try {
            if (tp_btn_155x38 == null) {
                TexturePack texturePack_btn_155x38 = texturePackLoader.loadFromAsset("images/common/tp_btn_155x38.xml", "images/common/");
                texturePack_btn_155x38.loadTexture();
                tp_btn_155x38 = texturePack_btn_155x38.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }

        return tp_btn_155x38;
    }

    /**
     * Lazy load of images/common/show_bg76x25.png, the last single image loadData loads before the
     * texture packs.
     */
    public TextureRegion getTr_show_bg76x25() {
        if (tr_show_bg76x25 == null) {
            try {
                tr_show_bg76x25 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/show_bg76x25.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tr_show_bg76x25;
    }

    /**
     * Lazy load of images/common/progressbar2_bg.png, preloaded before status 36.
     */
    public TextureRegion getTr_progressbar2_bg() {
        if (tr_progressbar2_bg == null) {
            try {
                tr_progressbar2_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/progressbar2_bg.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tr_progressbar2_bg;
    }

    /**
     * Lazy load of the second .jpg progress-bar middle through cITextureRegion565ForAsset,
     * preloaded before status 36.
     */
    public TextureRegion getTr_progressbar2_mid() {
        if (tr_progressbar2_mid == null) {
            try {
                tr_progressbar2_mid = CreateTextureRegionUtil.cITextureRegion565ForAsset(bga, "images/common/progressbar2_mid.jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tr_progressbar2_mid;
    }


    /**
     * Lazily parses images/common/tp_btn1_69x69.xml, preloaded before status 72.
     */
    public TexturePackTextureRegionLibrary getTp_btn1_69x69() {
        try {
            if (tp_btn1_69x69 == null) {
                TexturePack texturePack_btn1_69x69 = texturePackLoader.loadFromAsset("images/common/tp_btn1_69x69.xml", "images/common/");
                texturePack_btn1_69x69.loadTexture();
                tp_btn1_69x69 = texturePack_btn1_69x69.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }

        return tp_btn1_69x69;
    }

    /**
     * Lazily parses images/common/tp_btn2_69x69.xml, preloaded before status 72.
     */
    public TexturePackTextureRegionLibrary getTp_btn2_69x69() {
        try {
            if (tp_btn2_69x69 == null) {
                TexturePack texturePack_btn2_69x69 = texturePackLoader.loadFromAsset("images/common/tp_btn2_69x69.xml", "images/common/");
                texturePack_btn2_69x69.loadTexture();
                tp_btn2_69x69 = texturePack_btn2_69x69.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }

        return tp_btn2_69x69;
    }

    /**
     * Checks and fills TP_role_touxiang, not TP_role_icons. It therefore returns the same library
     * object as getTP_role_touxiang, not the separate pack loadData keeps in TP_role_icons.
     */
    public TexturePackTextureRegionLibrary getTP_role_icons() {
        try {
            if (TP_role_touxiang == null) {
                TexturePack texturePack_roles_touxiang = texturePackLoader.loadFromAsset("images/common/touxiang.xml", "images/common/");
                texturePack_roles_touxiang.loadTexture();
                TP_role_touxiang = texturePack_roles_touxiang.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }
        return TP_role_touxiang;
    }


    /**
     * Lazily parses images/qishu/jinengicon.xml with images from images/qishu/. It is the last
     * pack loadData loads before status 72.
     */
    public TexturePackTextureRegionLibrary getTp_jinengIcons() {
        try {
            if (tp_jinengIcons == null) {
                TexturePack texturePack_jinengIcons = texturePackLoader.loadFromAsset("images/qishu/jinengicon.xml", "images/qishu/");
                texturePack_jinengIcons.loadTexture();
                tp_jinengIcons = texturePack_jinengIcons.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }

        return tp_jinengIcons;
    }

    /**
     * Created only here, from images/roles/tp_vip_icon.xml. A parse failure returns null and the
     * next call parses again.
     */
    public TexturePackTextureRegionLibrary getTp_VipIcons() {
        try {
            if (tp_vipIcons == null) {
                TexturePack texturePack_vipIcons = texturePackLoader.loadFromAsset("images/roles/tp_vip_icon.xml",
                        "images/roles/");
                texturePack_vipIcons.loadTexture();
                tp_vipIcons = texturePack_vipIcons.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }

        return tp_vipIcons;
    }

    /**
     * Created only here, from images/common/JingjiRank.xml, and stored in tp_jjcRankIcons.
     */
    public TexturePackTextureRegionLibrary getTp_jjcIcons() {
        try {
            if (tp_jjcRankIcons == null) {
                TexturePack texturePack_jjcRankIcons = texturePackLoader.loadFromAsset("images/common/JingjiRank.xml",
                        "images/common/");
                texturePack_jjcRankIcons.loadTexture();
                tp_jjcRankIcons = texturePack_jjcRankIcons.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }

        return tp_jjcRankIcons;
    }

    /**
     * Created only here, from images/common/zb_kuang.xml, and stored in tp_zb_kuang.
     */
    public TexturePackTextureRegionLibrary gettp_zb_kuang() {
        try {
            if (tp_zb_kuang == null) {
                TexturePack texturePack_jjcRankIcons = texturePackLoader.loadFromAsset("images/common/zb_kuang.xml",
                        "images/common/");
                texturePack_jjcRankIcons.loadTexture();
                tp_zb_kuang = texturePack_jjcRankIcons.getTexturePackTextureRegionLibrary();
            }
        } catch (TexturePackParseException e) {
            e.printStackTrace();
        }

        return tp_zb_kuang;
    }

    /**
     * Created only here, from images/common/juezhan_icon.png.
     */
    public TextureRegion getTr_icon_juezhan() {
        if (tr_icon_juezhan == null) {
            try {
                tr_icon_juezhan = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/juezhan_icon.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tr_icon_juezhan;
    }

    /**
     * Created only here, from images/notice/bg.png.
     */
    public TextureRegion getTr_notice_bg() {
        if (tr_notice_bg == null) {
            try {
                tr_notice_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/notice/bg.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tr_notice_bg;
    }

    /**
     * Created only here, from the .jpg images/transcript/zhandou_bg.jpg through
     * cITextureRegion565ForAsset.
     */
    public TextureRegion getTr_load_zhandou_bg() {
        if (tr_load_zhandou_bg == null) {
            try {
                tr_load_zhandou_bg = CreateTextureRegionUtil.cITextureRegion565ForAsset(bga, "images/transcript/zhandou_bg.jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tr_load_zhandou_bg;
    }


    /**
     * Created only here. The image is split into 3 columns by 1 row, so with an 822x480 atlas each
     * frame is at most 274 (822 / 3) wide and 480 high.
     */
    public TiledTextureRegion getTiled_load_uplevel() {
        if (tiled_load_uplevel == null) {

            BitmapTextureAtlas mTextureAtlas_uplevel = new BitmapTextureAtlas(bga.getTextureManager(), 822, 480, TextureOptions.BILINEAR);

            tiled_load_uplevel = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_uplevel, bga,
                    "images/transcript/zhandou_anim.png", 0, 0, 3, 1);
            mTextureAtlas_uplevel.load();
        }
        return tiled_load_uplevel;

    }

    /**
     * Created only here, from the .jpg images/load/load_bg.jpg through cITextureRegion565ForAsset.
     */
    public TextureRegion getTr_load_bg() {
        if (tr_load_bg == null) {
            try {
                tr_load_bg = CreateTextureRegionUtil.cITextureRegion565ForAsset(bga, "images/load/load_bg.jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tr_load_bg;
    }

    /**
     * Fills tr_loadafter from images/load/loadafter.png. getloadafter_tr keeps its own region from
     * the same file.
     */
    public TextureRegion getTr_loadafter() {
        if (tr_loadafter == null) {
            try {
                tr_loadafter = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/load/loadafter.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tr_loadafter;
    }

    /**
     * Fills tr_loadbefor from images/load/loadbefor.png. getloadbefor_tr keeps its own region from
     * the same file.
     */
    public TextureRegion getTr_loadbefor() {
        if (tr_loadbefor == null) {
            try {
                tr_loadbefor = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/load/loadbefor.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tr_loadbefor;
    }

    /**
     * Normally already filled by loadData just before status 80. Otherwise
     * PartnerUsedUtil.loadRoleTiledTR builds the map now, and the same map object is returned
     * afterwards.
     */
    public HashMap<String, TiledTextureRegion> getPartnerTRMap() {
        if (partnerTRMap == null) {
            partnerTRMap = PartnerUsedUtil.loadRoleTiledTR(bga);
        }
        return partnerTRMap;
    }

    /**
     * Built on first call by RolesUsedUtil.loadRoleTiledTR and then reused; loadData never fills
     * it.
     */
    public HashMap<String, TiledTextureRegion> getRoleTRMap() {
        if (roleTRMap == null) {
            roleTRMap = RolesUsedUtil.loadRoleTiledTR(bga);
        }
        return roleTRMap;
    }

    /**
     * Built on first call by RolesUsedUtil.loadFabaoTiledTR. Direct reads of the package-private
     * field see null before this has run.
     */
    public SparseArray<TiledTextureRegion> getFabaoTPMap() {
        if (fabaoTPMap == null) {
            fabaoTPMap = RolesUsedUtil.loadFabaoTiledTR(bga);
        }
        return fabaoTPMap;
    }

    /**
     * Built on first call by NpcsUsedUtil.loadAllNPCTiledTR and then reused for every later call.
     */
    public HashMap<String, TiledTextureRegion> getNpcsTRMap() {
        if (npcsTRMap == null) {
            npcsTRMap = NpcsUsedUtil.loadAllNPCTiledTR(bga);
        }
        return npcsTRMap;
    }


    /**
     * Built on first call by NpcsUsedUtil.loadALLNPCpeiianTR and then reused; loadData never
     * touches it.
     */
    public HashMap<String, TextureRegion> getNpcPeijianTRMap() {
        if (npcPeijianTRMap == null) {
            npcPeijianTRMap = NpcsUsedUtil.loadALLNPCpeiianTR(bga);
        }
        return npcPeijianTRMap;
    }
}
