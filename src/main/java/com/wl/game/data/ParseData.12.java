package com.wl.game.data;

import android.util.SparseArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that turn JSON response strings into the matching result and info objects.
 */
public class ParseData {
	
	
	
	/**
	 * 解析签到信息
	 * @param jsonRes
	 * @return
	 */
	public static SignInInfo parseSignInfoResult(String jsonRes)
	{
		// Stays null when "status" is missing or the text is not valid JSON, so callers must check
		// for null before reading the state.
		SignInInfo result = null;
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if(!jsonObj.isNull("status"))
			{
				result = new SignInInfo();
				result.setState(jsonObj.getInt("status"));
				
				// A status of 1 yields a SignInInfo with only the state set. Day, vip, yuanbao and
				// both lists are read only for other status values.
				if(1!=result.getState())
				{
					if(!jsonObj.isNull("day"))
					{
						result.setDay(jsonObj.getInt("day"));
					}
					
					if(!jsonObj.isNull("vip"))
					{
						result.setVip(jsonObj.getInt("vip"));
					}
					
					if(!jsonObj.isNull("yuanbao"))
					{
						result.setYuanbao(jsonObj.getInt("yuanbao"));
					}
					
					//每日签到的信息
					if(!jsonObj.isNull("list"))
					{
						JSONArray jsonArray = jsonObj.getJSONArray("list");
						ArrayList<SignInInfo.DayAwardInfo> awardInfoList = new ArrayList<SignInInfo.DayAwardInfo>();
						for(int i=0;i<jsonArray.length();i++)
						{
							// DayAwardInfo is an inner class, so it is created through the
							// enclosing SignInInfo instance.
							SignInInfo.DayAwardInfo theAwardInfo = result.new DayAwardInfo();
							JSONObject jsonDayInfo = jsonArray.getJSONObject(i);
							if(!jsonDayInfo.isNull("awarded"))
							{
								theAwardInfo.setAwarded(jsonDayInfo.getInt("awarded"));
								
								if(!jsonDayInfo.isNull("award"))
								{
									JSONObject jsonAward = jsonDayInfo.getJSONObject("award");
									if(!jsonAward.isNull("experience"))
									{
										theAwardInfo.setExperience(jsonAward.getInt("experience"));
									}else {
										// -1 marks a reward kind absent from this day's award,
										// which lets a zero reward be told apart from one not
										// given. These -1 values are written only when "award" is
										// present. Otherwise the fields keep the defaults
										// DayAwardInfo starts with.
										theAwardInfo.setExperience(-1);
									}
									
									if(!jsonAward.isNull("gold"))
									{
										theAwardInfo.setGold(jsonAward.getInt("gold"));
									}else {
										theAwardInfo.setGold(-1);
									}
									
									if(!jsonAward.isNull("yuanbao"))
									{
										theAwardInfo.setYuanbao(jsonAward.getInt("yuanbao"));
									}else {
										theAwardInfo.setYuanbao(-1);
									}
									
									if(!jsonAward.isNull("shengwang"))
									{
										theAwardInfo.setShengwang(jsonAward.getInt("shengwang"));
									}else {
										theAwardInfo.setShengwang(-1);
									}
									
									if(!jsonAward.isNull("yueli"))
									{
										theAwardInfo.setYueli(jsonAward.getInt("yueli"));
									}else {
										theAwardInfo.setYueli(-1);
									}
									
									if(!jsonAward.isNull("lingli"))
									{
										theAwardInfo.setLingli(jsonAward.getInt("lingli"));
									}else {
										theAwardInfo.setLingli(-1);
									}
									
									if(!jsonAward.isNull("tili"))
									{
										theAwardInfo.setTili(jsonAward.getInt("tili"));
									}else {
										theAwardInfo.setTili(-1);
									}
								}
							}
							// Every array element is added, even one without "awarded", so list
							// position always matches the day's position in "list".
							awardInfoList.add(theAwardInfo);
						}
						result.setDayAwardList(awardInfoList);
					}
					
					//vip签到的信息
					if(!jsonObj.isNull("viplist"))
					{
						JSONObject jsonVipNote = jsonObj.getJSONObject("viplist");
						SignInInfo.SignInVIPAwardInfo vipAwardInfo = result.new SignInVIPAwardInfo();
						if(!jsonVipNote.isNull("note"))
						{
							ArrayList<ColorTextInfo> strList = new ArrayList<ColorTextInfo>();
							// Each note arrives as a plain string and is wrapped as a one-element
							// list with colour 0 to fit the coloured-text type. "note" fills note1
							// and "note1" fills note2.
							ColorTextInfo theInfo = new ColorTextInfo();
							theInfo.setColor(0);
							theInfo.setContent(jsonVipNote.getString("note"));
							strList.add(theInfo);
							
							vipAwardInfo.setNote1(strList);
						}
						
						if(!jsonVipNote.isNull("note1"))
						{
							ArrayList<ColorTextInfo> strList = new ArrayList<ColorTextInfo>();
							ColorTextInfo theInfo = new ColorTextInfo();
							theInfo.setColor(0);
							theInfo.setContent(jsonVipNote.getString("note1"));
							strList.add(theInfo);
							vipAwardInfo.setNote2(strList);
						}
						
						result.setVipAward1(vipAwardInfo);
					}
				}
			}
		} catch (JSONException e) {
			// A failure part way through still returns the object, with whatever fields were set
			// before the exception.
			e.printStackTrace();
		}

		
		return result;
	}
	
	
	/**
	 * 解析签到领取奖品的结果信息
	 * @param jsonRes
	 * @return
	 */
	public static SignInAwardResultInfo parseSigninAwardResult(String jsonRes)
	{
		// Always returns a non-null object, and missing keys leave fields at their defaults. The
		// "msg" text is stored through setAttr.
		SignInAwardResultInfo result = new SignInAwardResultInfo();
		
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if(!jsonObj.isNull("status"))
			{
				result.setStatus(jsonObj.getInt("status"));
			}
			
			if(!jsonObj.isNull("msg"))
			{
				result.setAttr(jsonObj.getString("msg"));
			}
			
			if(!jsonObj.isNull("yuanbao"))
			{
				result.setYuanbao(jsonObj.getInt("yuanbao"));
			}
			
			if(!jsonObj.isNull("liquan"))
			{
				result.setLiquan(jsonObj.getInt("liquan"));
			}
			
			if(!jsonObj.isNull("gold"))
			{
				result.setGold(jsonObj.getInt("gold"));
			}
			
			if(!jsonObj.isNull("shengwang"))
			{
				result.setShengwang(jsonObj.getInt("shengwang"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	

	/**
	 * 解析yuanqigu的信息
	 * @param jsonRes
	 * @return
	 */
	public static YuanqiguInfo parseYuanqiguInfoResult(String jsonRes)
	{
		// Never null. Fields absent from the JSON, or not reached before a parse failure, keep
		// their defaults.
		YuanqiguInfo result = new YuanqiguInfo();
		
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if(!jsonObj.isNull("haoshi"))
			{
				result.setHaoshi(jsonObj.getInt("haoshi"));
			}
			
			if(!jsonObj.isNull("jisha"))
			{
				result.setJishaNum(jsonObj.getInt("jisha"));
			}
			
			if(!jsonObj.isNull("lianzhan"))
			{
				result.setLianzhan(jsonObj.getInt("lianzhan"));
			}
			
			if(!jsonObj.isNull("lingqu"))
			{
				result.setLingquStatus(jsonObj.getInt("lingqu"));
			}
			
			if(!jsonObj.isNull("tianyuandan"))
			{
				result.setDanyaoNum(jsonObj.getInt("tianyuandan"));
			}
			
			if(!jsonObj.isNull("gold"))
			{
				result.setGold(jsonObj.getInt("gold"));
			}
			
			if(!jsonObj.isNull("exp"))
			{
				result.setExperience(jsonObj.getInt("exp"));
			}
			 
			if(!jsonObj.isNull("use"))
			{
				result.setUse(jsonObj.getInt("use"));
			}
			if(!jsonObj.isNull("resurrection"))
			{
				ArrayList<YuanqiguInfo.FuhuoInfo> fuhuoList = new ArrayList<YuanqiguInfo.FuhuoInfo>();
				JSONArray fuhuoArray = jsonObj.getJSONArray("resurrection");
				for(int i=0;i<fuhuoArray.length();i++)
				{
					JSONObject jsonFuhuo = fuhuoArray.getJSONObject(i);
					YuanqiguInfo.FuhuoInfo fuhuoInfo = result.new FuhuoInfo();
					// Each resurrection entry must carry id, yuanbao and number. A missing key
					// throws JSONException, which stops the loop and leaves the list unset. Fields
					// read above stay on the result.
					fuhuoInfo.setId(jsonFuhuo.getInt("id"));
					fuhuoInfo.setYuanbao(jsonFuhuo.getInt("yuanbao"));
					fuhuoInfo.setNum(jsonFuhuo.getInt("number"));
					
					fuhuoList.add(fuhuoInfo);
				}
				result.setFuhuoList(fuhuoList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 解析yuanqigu的领取结果
	 * @param jsonRes
	 * @return
	 */
	public static String parseYuanqiguAwardResult(String jsonRes)
	{
		// Stays empty when "msg" is missing or the text fails to parse.
		String result = "";
		
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if(!jsonObj.isNull("msg"))
			{
				result = jsonObj.getString("msg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	/**
	 * 获取yuanqigu的排名信息
	 * @param jsonStr
	 * @return
	 */
	public static ArrayList<YuanqiguRankInfo> getYuanqiguRankInfos(String jsonStr) {
		// Empty when "res" is missing. Entries parsed before a failure are kept.
		ArrayList<YuanqiguRankInfo> arenaRankInfos = new ArrayList<YuanqiguRankInfo>();

		try {
			JSONObject json = new JSONObject(jsonStr);

			JSONArray json_infos;
			if (!json.isNull("res")) {

				json_infos = json.getJSONArray("res");

				for (int i = 0; i < json_infos.length(); i++) {

					YuanqiguRankInfo info = new YuanqiguRankInfo();
					JSONObject json_info = json_infos.getJSONObject(i);

					if (!json_info.isNull("id")) {
						info.setId(json_info.getLong("id"));
					}

					if (!json_info.isNull("nickname")) {
						info.setNickname(json_info.getString("nickname"));
					}

					if (!json_info.isNull("level")) {
						info.setLevel(json_info.getInt("level"));
					}
					
					if (!json_info.isNull("lianzhan")) {
						info.setLianzhanNum(json_info.getInt("lianzhan"));
					}
					
					if (!json_info.isNull("win_success")) {
						info.setLianzhanNum(json_info.getInt("win_success"));
					}

					// Rank comes from array position, starting at one. For example, the third
					// element of "res" gets rank 3, so the server's order defines the ranking.
					info.setRank(i + 1);

					arenaRankInfos.add(info);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return arenaRankInfos;
	}
	
	
	
	
	/**
	 * 解析商品
	 * @param jsonRes
	 * @return
	 */
	public static SparseArray<ShopGoodsInfo> parseShopGoodsResult(String jsonRes,int priceType)
	{
		// Empty when "list" is missing. Goods parsed before a failure stay in the map.
		SparseArray<ShopGoodsInfo> result = new SparseArray<ShopGoodsInfo>();
		
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			
			if(!jsonObj.isNull("list")){
				JSONArray jsonArray = jsonObj.getJSONArray("list");
				for(int i=0;i<jsonArray.length();i++)
				{
					ShopGoodsInfo goodsInfo = new ShopGoodsInfo();
					JSONObject jsonGoods = jsonArray.getJSONObject(i);
					if(!jsonGoods.isNull("id"))
					{
						goodsInfo.setId(jsonGoods.getInt("id"));
					}
					if(!jsonGoods.isNull("name"))
					{
						goodsInfo.setName(jsonGoods.getString("name"));
					}
					if(!jsonGoods.isNull("img"))
					{
						goodsInfo.setGoodsImg(jsonGoods.getString("img"));
					}
					if(!jsonGoods.isNull("cate")){
						goodsInfo.setCate(jsonGoods.getInt("cate"));
					}
					
					if(!jsonGoods.isNull("price"))
					{
						goodsInfo.setPrice(jsonGoods.getInt("price"));
					}
					
					if(!jsonGoods.isNull("discount"))
					{
						goodsInfo.setDiscount(jsonGoods.getDouble("discount"));
					}
					
					if(!jsonGoods.isNull("discount_price"))
					{
						goodsInfo.setDiscount_price(jsonGoods.getDouble("discount_price"));
					}
					
					if(!jsonGoods.isNull("catename"))
					{
						goodsInfo.setCateAttr(jsonGoods.getString("catename"));
					}
					
					if(!jsonGoods.isNull("note")){
						goodsInfo.setNote(jsonGoods.getString("note"));
					}
					
					//设置价格类型
					goodsInfo.setPriceType(priceType);
					// Keyed by goods id, so if two entries share an id only the later one is kept.
					// priceType comes from the caller, not the JSON, and every item in this
					// response gets the same value.
					result.put(goodsInfo.getId(), goodsInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return result;
	}
	
	
	
	
	/**
	 * 解析商店的购买
	 * @param jsonStr
	 * @return
	 */
	public static ResultInfo parseShopBuy(String jsonStr) {
		// Always non-null. Status and message keep their defaults when absent or when parsing
		// fails.
		ResultInfo result = new ResultInfo();
		
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			if(!jsonObj.isNull("status"))
			{
				result.setStatus(jsonObj.getInt("status"));
			}
			
			if(!jsonObj.isNull("msg")){
				result.setMsg(jsonObj.getString("msg"));
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 解析道具的数据
	 * @return
	 */
	public static ResultInfo parseDaojvResult(String jsonStr)
	{
		// Stays null unless the response has "success". The status is taken from "success", not
		// "status".
		ResultInfo resultInfo = null;
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			if(!jsonObj.isNull("success"))
			{
				resultInfo = new ResultInfo();
				resultInfo.setStatus(jsonObj.getInt("success"));
			}
			
			if(!jsonObj.isNull("msg"))
			{
				resultInfo.setMsg(jsonObj.getString("msg"));
			}
			
			// Reward amounts are read only when "mid" is present. Without it, only status and
			// message are filled.
			if(!jsonObj.isNull("mid"))
			{
				resultInfo.setMid(jsonObj.getInt("mid"));
				
				if(!jsonObj.isNull("gold"))
				{
					resultInfo.setGold(jsonObj.getInt("gold"));
				}
				
				if(!jsonObj.isNull("tili"))
				{
					resultInfo.setTili(jsonObj.getInt("tili"));
				}
				
				if(!jsonObj.isNull("yuanbao"))
				{
					resultInfo.setYuanbao(jsonObj.getInt("yuanbao"));
				}
				
				if(!jsonObj.isNull("shengwang"))
				{
					resultInfo.setShengwang(jsonObj.getInt("shengwang"));
				}
				
				if(!jsonObj.isNull("yueli"))
				{
					resultInfo.setYueli(jsonObj.getInt("yueli"));
				}
				
				if(!jsonObj.isNull("lingli"))
				{
					resultInfo.setLingli(jsonObj.getInt("lingli"));
				}
				
				if(!jsonObj.isNull("fahun")){
					resultInfo.setFahun(jsonObj.getInt("fahun"));
				}
				
				if(!jsonObj.isNull("zhanhun"))
				{
					resultInfo.setFahun(jsonObj.getInt("zhanhun"));
				}
				
				if(!jsonObj.isNull("liquan"))
				{
					resultInfo.setLiquan(jsonObj.getInt("liquan"));
				}
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	
	
	
	
	/**
	 * 解析阵法升级的结果
	 * @param jsonStr
	 * @return
	 */
	public static FormationUpdateInfo parseFormationUpdateResult(
			String jsonStr) {
		
		// Never null. Each section is filled only when its key is present, so callers must expect
		// absent parts.
		FormationUpdateInfo resultInfo = new FormationUpdateInfo();
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			
			if(!jsonObj.isNull("status")){
				resultInfo.setStatus(jsonObj.getInt("status"));
			}
			
			if(!jsonObj.isNull("msg"))
			{
				resultInfo.setGetBookMsg(jsonObj.getString("msg"));
			}
			
			if(!jsonObj.isNull("user_fahun"))
			{
				resultInfo.setUserFahun(jsonObj.getInt("user_fahun"));
			}
			
			if(!jsonObj.isNull("curr_fahun"))
			{
				resultInfo.setCurrFahun(jsonObj.getInt("curr_fahun"));
			}
			
			if(!jsonObj.isNull("formation"))
			{
				JSONObject jsonFormation = jsonObj.getJSONObject("formation");
				FormationUpdateInfo.ShuxingInfo currShuxing = resultInfo.new ShuxingInfo();
				
				// The fahun cost sits inside "formation" but is stored on the outer result, not on
				// the current attribute set.
				if(!jsonFormation.isNull("fahun"))
				{
					resultInfo.setNeedFahun(jsonFormation.getInt("fahun"));
				}
				
				if(!jsonFormation.isNull("id"))
				{
					resultInfo.setId(jsonFormation.getInt("id"));
				}
				
				if(!jsonFormation.isNull("p1"))
				{
					currShuxing.setP1_status(jsonFormation.getInt("p1"));
				}
				if(!jsonFormation.isNull("p2"))
				{
					currShuxing.setP2_status(jsonFormation.getInt("p2"));
				}
				if(!jsonFormation.isNull("p3"))
				{
					currShuxing.setP3_status(jsonFormation.getInt("p3"));
				}
				if(!jsonFormation.isNull("p4"))
				{
					currShuxing.setP4_status(jsonFormation.getInt("p4"));
				}
				if(!jsonFormation.isNull("p5"))
				{
					currShuxing.setP5_status(jsonFormation.getInt("p5"));
				}
				if(!jsonFormation.isNull("p6"))
				{
					currShuxing.setP6_status(jsonFormation.getInt("p6"));
				}
				if(!jsonFormation.isNull("p7"))
				{
					currShuxing.setP7_status(jsonFormation.getInt("p7"));
				}
				if(!jsonFormation.isNull("p8"))
				{
					currShuxing.setP8_status(jsonFormation.getInt("p8"));
				}
				if(!jsonFormation.isNull("p9"))
				{
					currShuxing.setP9_status(jsonFormation.getInt("p9"));
				}
				if(!jsonFormation.isNull("gedanglv"))
				{
					currShuxing.setGedanglv(jsonFormation.getInt("gedanglv"));
				}
				if(!jsonFormation.isNull("shanbilv"))
				{
					currShuxing.setShanbilv(jsonFormation.getInt("shanbilv"));
				}
				if(!jsonFormation.isNull("mingzhong"))
				{
					currShuxing.setMingzhong(jsonFormation.getInt("mingzhong"));
				}
				if(!jsonFormation.isNull("shentigongjili"))
				{
					currShuxing.setShentigongjili(jsonFormation.getInt("shentigongjili"));
				}
				if(!jsonFormation.isNull("shentifangyuli"))
				{
					currShuxing.setShentifangyuli(jsonFormation.getInt("shentifangyuli"));
				}
				if(!jsonFormation.isNull("shenlinggongjili")){
					currShuxing.setShenlinggongjili(jsonFormation.getInt("shenlinggongjili"));
				}
				if(!jsonFormation.isNull("shenlingfangyuli"))
				{
					currShuxing.setShenlingfangyuli(jsonFormation.getInt("shenlingfangyuli"));
				}
				if(!jsonFormation.isNull("juejigongjili"))
				{
					currShuxing.setJuejigongjili(jsonFormation.getInt("juejigongjili"));
				}
				if(!jsonFormation.isNull("juejifangyuli"))
				{
					currShuxing.setJuejifangyuli(jsonFormation.getInt("juejifangyuli"));
				}
				if(!jsonFormation.isNull("baojilv"))
				{
					currShuxing.setBaojilv(jsonFormation.getInt("baojilv"));
				}
				if(!jsonFormation.isNull("hp"))
				{
					currShuxing.setHp(jsonFormation.getInt("hp"));
				}
				
				
				// Attached only after every field is read, so a failure inside "formation" leaves
				// no current attribute set on the result.
				resultInfo.setCurrShuxing(currShuxing);
			}
			
			if(!jsonObj.isNull("next"))
			{
				JSONObject jsonNext = jsonObj.getJSONObject("next");
				FormationUpdateInfo.ShuxingInfo nextShuxing = resultInfo.new ShuxingInfo();

				// Reads the same keys as the current set above. The two blocks must be kept in
				// step when a field is added.
				if(!jsonNext.isNull("p1"))
				{
					nextShuxing.setP1_status(jsonNext.getInt("p1"));
				}
				if(!jsonNext.isNull("p2"))
				{
					nextShuxing.setP2_status(jsonNext.getInt("p2"));
				}
				if(!jsonNext.isNull("p3"))
				{
					nextShuxing.setP3_status(jsonNext.getInt("p3"));
				}
				if(!jsonNext.isNull("p4"))
				{
					nextShuxing.setP4_status(jsonNext.getInt("p4"));
				}
				if(!jsonNext.isNull("p5"))
				{
					nextShuxing.setP5_status(jsonNext.getInt("p5"));
				}
				if(!jsonNext.isNull("p6"))
				{
					nextShuxing.setP6_status(jsonNext.getInt("p6"));
				}
				if(!jsonNext.isNull("p7"))
				{
					nextShuxing.setP7_status(jsonNext.getInt("p7"));
				}
				if(!jsonNext.isNull("p8"))
				{
					nextShuxing.setP8_status(jsonNext.getInt("p8"));
				}
				if(!jsonNext.isNull("p9"))
				{
					nextShuxing.setP9_status(jsonNext.getInt("p9"));
				}
				if(!jsonNext.isNull("gedanglv"))
				{
					nextShuxing.setGedanglv(jsonNext.getInt("gedanglv"));
				}
				if(!jsonNext.isNull("shanbilv"))
				{
					nextShuxing.setShanbilv(jsonNext.getInt("shanbilv"));
				}
				if(!jsonNext.isNull("mingzhong"))
				{
					nextShuxing.setMingzhong(jsonNext.getInt("mingzhong"));
				}
				if(!jsonNext.isNull("shentigongjili"))
				{
					nextShuxing.setShentigongjili(jsonNext.getInt("shentigongjili"));
				}
				if(!jsonNext.isNull("shentifangyuli"))
				{
					nextShuxing.setShentifangyuli(jsonNext.getInt("shentifangyuli"));
				}
				if(!jsonNext.isNull("shenlinggongjili")){
					nextShuxing.setShenlinggongjili(jsonNext.getInt("shenlinggongjili"));
				}
				if(!jsonNext.isNull("shenlingfangyuli"))
				{
					nextShuxing.setShenlingfangyuli(jsonNext.getInt("shenlingfangyuli"));
				}
				if(!jsonNext.isNull("juejigongjili"))
				{
					nextShuxing.setJuejigongjili(jsonNext.getInt("juejigongjili"));
				}
				if(!jsonNext.isNull("juejifangyuli"))
				{
					nextShuxing.setJuejifangyuli(jsonNext.getInt("juejifangyuli"));
				}
				if(!jsonNext.isNull("baojilv"))
				{
					nextShuxing.setBaojilv(jsonNext.getInt("baojilv"));
				}
				if(!jsonNext.isNull("hp"))
				{
					nextShuxing.setHp(jsonNext.getInt("hp"));
				}
				
				
				resultInfo.setNextShuxing(nextShuxing);
			}
			
			if(!jsonObj.isNull("f_list"))
			{
				JSONArray jsonArray = jsonObj.getJSONArray("f_list");
				ArrayList<FormationUpdateInfo.SelectInfo> selectList = new ArrayList<FormationUpdateInfo.SelectInfo>();
				for(int i=0;i<jsonArray.length();i++)
				{
					JSONObject jsonFormation = jsonArray.getJSONObject(i);
					FormationUpdateInfo.SelectInfo selectInfo = resultInfo.new SelectInfo();
					
					if(!jsonFormation.isNull("status")){
						selectInfo.setStatus(jsonFormation.getInt("status"));
					}
					
					if(!jsonFormation.isNull("name"))
					{
						selectInfo.setName(jsonFormation.getString("name"));
					}
					
					if(!jsonFormation.isNull("fid"))
					{
						// List entries carry their id under "fid", unlike the "id" key inside
						// "formation".
						selectInfo.setId(jsonFormation.getInt("fid"));
					}
					
					if(!jsonFormation.isNull("level")){
						selectInfo.setLevel(jsonFormation.getInt("level"));
					}
					
					selectList.add(selectInfo);
				}
				
				resultInfo.setSelectList(selectList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	
	/**
	 * 获取阵法提升的结果
	 * @param jsonStr
	 * @return 
	 */
	public static FormationGuanzhuResultInfo parseFormationGuanzhu(String jsonStr)
	{
		// Never null. Missing keys leave fields at their defaults.
		FormationGuanzhuResultInfo info = new FormationGuanzhuResultInfo();
		
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			
			if(!jsonObj.isNull("name"))
			{
				info.setName(jsonObj.getString("name"));
			}
			
			if(!jsonObj.isNull("msg"))
			{
				info.setMsg(jsonObj.getString("msg"));
			}
			
			if(!jsonObj.isNull("fahun"))
			{
				// The "fahun" key is stored as the purchase fahun amount.
				info.setBuy_fahun(jsonObj.getInt("fahun"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
	}
	
	
	

}
