/*
 * Extends GoodsInfo with the stats, prices and extra bonuses of one equipment item, each held in
 * an int or String field behind a plain getter and setter. The base attributes, attack and defence
 * values, shop prices and the ex_ bonus group are independent fields: nothing here adds them up or
 * keeps them consistent, so any total must be computed by the caller. Most fields are protected,
 * so subclasses can read and write them directly. buy_gold and buy_yuanbao are private, so a
 * subclass can reach them only through their accessors.
 */
package com.wl.game.data;

public class ZhuangbeiInfo extends GoodsInfo {
	private static final long serialVersionUID = 1L;
	/**
	 * Neither status nor eid has codes defined in this class; both read 0 until set.
	 */
	protected int status;
	protected int eid;

	protected String sub_name;// 显示的名字
	protected int level;
	protected int career;
	/**
	 * uuid is an int set separately from eid, and nothing here ties the two together.
	 */
	protected int uuid;
	protected int quality;

	protected int shenti;// 敏捷
	protected int shengming;// 体力
	protected int xianfagongji;// 灵力

	protected int putonggongjili;// 普通功击力
	protected int juejigongjili;// 内功攻击力
	protected int xianfafangyu;// 法术防御
	protected int putongfangyu;// 普通防御

	protected int jueji;// 绝技
	protected int juejifangyu;//绝技防御

	protected int price;
	protected int refine_price;// 洗练费用

	/**
	 * Three price fields exist side by side (price, this one and buy_yuanbao), and no method
	 * chooses between them, so the caller decides which one applies.
	 */
	protected int yuanbao;// 打折的元宝数
	private int buy_gold;// 购买金币
	private int buy_yuanbao;// 购买元宝

	/**
	 * Holds a single Refine object that is null until setRefines runs, so readers must check it
	 * before using it.
	 */
	protected Refine refines;

	/**
	 * These fields are kept apart from the base values above, and no code here adds the two groups
	 * together, so a displayed total must combine them elsewhere.
	 */
	protected int ex_hp;// 额外生命
	protected int ex_shentigongjili;// 神体攻击力
	protected int ex_shentifangyuli;// 神体防御力
	protected int ex_shenlinggongjili;// 神灵攻击力
	protected int ex_shenlingfangyuli;// 神灵防御力
	protected int ex_juejigongjili;// 绝技攻击力
	protected int ex_juejifangyuli;// 绝技防御力
	/**
	 * The rate fields are plain ints with no scale or range check, so their setters store values
	 * above 100 or below 0 unchanged.
	 */
	protected int ex_baojilv;// 暴击率
	protected int ex_mingzhonglv;// 命中率
	protected int ex_shanbilv;// 闪避率
	protected int ex_gedanglv;// 格档率
	protected int ex_bishalv;// 破格率

	public int getEx_hp() {
		return ex_hp;
	}

	public void setEx_hp(int ex_hp) {
		this.ex_hp = ex_hp;
	}

	public int getEx_shentigongjili() {
		return ex_shentigongjili;
	}

	public void setEx_shentigongjili(int ex_shentigongjili) {
		this.ex_shentigongjili = ex_shentigongjili;
	}

	public int getEx_shentifangyuli() {
		return ex_shentifangyuli;
	}

	public void setEx_shentifangyuli(int ex_shentifangyuli) {
		this.ex_shentifangyuli = ex_shentifangyuli;
	}

	public int getEx_shenlinggongjili() {
		return ex_shenlinggongjili;
	}

	public void setEx_shenlinggongjili(int ex_shenlinggongjili) {
		this.ex_shenlinggongjili = ex_shenlinggongjili;
	}

	public int getEx_shenlingfangyuli() {
		return ex_shenlingfangyuli;
	}

	public void setEx_shenlingfangyuli(int ex_shenlingfangyuli) {
		this.ex_shenlingfangyuli = ex_shenlingfangyuli;
	}

	public int getEx_juejigongjili() {
		return ex_juejigongjili;
	}

	public void setEx_juejigongjili(int ex_juejigongjili) {
		this.ex_juejigongjili = ex_juejigongjili;
	}

	public int getEx_juejifangyuli() {
		return ex_juejifangyuli;
	}

	public void setEx_juejifangyuli(int ex_juejifangyuli) {
		this.ex_juejifangyuli = ex_juejifangyuli;
	}

	public int getEx_baojilv() {
		return ex_baojilv;
	}

	public void setEx_baojilv(int ex_baojilv) {
		this.ex_baojilv = ex_baojilv;
	}

	public int getEx_mingzhonglv() {
		return ex_mingzhonglv;
	}

	public void setEx_mingzhonglv(int ex_mingzhonglv) {
		this.ex_mingzhonglv = ex_mingzhonglv;
	}

	public int getEx_shanbilv() {
		return ex_shanbilv;
	}

	public void setEx_shanbilv(int ex_shanbilv) {
		this.ex_shanbilv = ex_shanbilv;
	}

	public int getEx_gedanglv() {
		return ex_gedanglv;
	}

	public void setEx_gedanglv(int ex_gedanglv) {
		this.ex_gedanglv = ex_gedanglv;
	}

	public int getEx_bishalv() {
		return ex_bishalv;
	}

	public void setEx_bishalv(int ex_bishalv) {
		this.ex_bishalv = ex_bishalv;
	}

	public int getBuy_yuanbao() {
		return buy_yuanbao;
	}

	public void setBuy_yuanbao(int buy_yuanbao) {
		this.buy_yuanbao = buy_yuanbao;
	}

	public int getBuy_gold() {
		return buy_gold;
	}

	public void setBuy_gold(int buy_gold) {
		this.buy_gold = buy_gold;
	}

	public int getYuanbao() {
		return yuanbao;
	}

	public void setYuanbao(int yuanbao) {
		this.yuanbao = yuanbao;
	}

	public int getShenti() {
		return shenti;
	}

	public void setShenti(int shenti) {
		this.shenti = shenti;
	}

	public int getXianfagongji() {
		return xianfagongji;
	}

	public void setXianfagongji(int xianfagongji) {
		this.xianfagongji = xianfagongji;
	}

	public int getShengming() {
		return shengming;
	}

	public void setShengming(int shengming) {
		this.shengming = shengming;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getEid() {
		return eid;
	}

	public void setEid(int eid) {
		this.eid = eid;
	}

	public int getPutongfangyu() {
		return putongfangyu;
	}

	public void setPutongfangyu(int putongfangyu) {
		this.putongfangyu = putongfangyu;
	}

	/**
	 * Returns the held Refine reference itself, so changes made through it alter this item.
	 */
	public Refine getRefines() {
		return refines;
	}

	public void setRefines(Refine refines) {
		this.refines = refines;
	}

	public String getSub_name() {
		return sub_name;
	}

	public void setSub_name(String sub_name) {
		this.sub_name = sub_name;
	}

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public int getJuejigongjili() {
		return juejigongjili;
	}

	public void setJuejigongjili(int juejigongjili) {
		this.juejigongjili = juejigongjili;
	}

	public int getPutonggongjili() {
		return putonggongjili;
	}

	public void setPutonggongjili(int putonggongjili) {
		this.putonggongjili = putonggongjili;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getCareer() {
		return career;
	}

	public void setCareer(int career) {
		this.career = career;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getRefine_price() {
		return refine_price;
	}

	public void setRefine_price(int refine_price) {
		this.refine_price = refine_price;
	}

	public int getJueji() {
		return jueji;
	}

	public void setJueji(int jueji) {
		this.jueji = jueji;
	}

	public int getXianfafangyu() {
		return xianfafangyu;
	}

	public void setXianfafangyu(int xianfafangyu) {
		this.xianfafangyu = xianfafangyu;
	}

	public int getJuejifangyu() {
		return juejifangyu;
	}

	public void setJuejifangyu(int juejifangyu) {
		this.juejifangyu = juejifangyu;
	}

	public int getUuid() {
		return uuid;
	}

	public void setUuid(int uuid) {
		this.uuid = uuid;
	}

}
