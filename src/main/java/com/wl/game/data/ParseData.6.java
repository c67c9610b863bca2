package com.wl.game.data;

import com.wl.constants.TalkingGameUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static parsers for server JSON replies. None of them throws: a JSONException is logged and the
 * caller gets whatever was built before the failure. The isNull checks treat a missing key and a
 * JSON null alike, so the setter is skipped and the model keeps its own default.
 */
public class ParseData {
	
	
	/**
	 * msg absent and unparseable input give the same result, so the return value alone cannot tell
	 * them apart.
	 */
	public static String parsewupin(String jsonStr) {
		String map=new String();
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			
			if (!roleJson.isNull("msg")) {
				map=roleJson.getString("msg");
			} 
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
	
	
	/**
	 * If list is absent, setList is never called. If an entry fails part way, the items already
	 * read are dropped, because setList only runs after the loop ends; awarded may still be set.
	 */
	public static First_Payinfo parsefirst_pay(String jsonStr) {
		First_Payinfo mPayinfo = new First_Payinfo();
		ArrayList<Wupin> list = new ArrayList<Wupin>();
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			JSONObject jObject=null;
			Wupin mWupin=null;
			if (!roleJson.isNull("awarded")) {
				mPayinfo.setAwarded(roleJson.getInt("awarded"));
			} 
			if (!roleJson.isNull("list")) {
				JSONArray ja  = roleJson.getJSONArray("list");			
				for(int i=0;i<ja.length();i++){
					jObject=ja.getJSONObject(i);
					mWupin=new Wupin();
					if (!jObject.isNull("id")) {
						mWupin.setId(jObject.getInt("id"));
					} 
					if (!jObject.isNull("name")) {
						mWupin.setName(jObject.getString("name"));
					} 
					if (!jObject.isNull("note")) {
						mWupin.setNote(jObject.getString("note"));
					} 
					if (!jObject.isNull("icon")) {
						mWupin.setIcon(jObject.getString("icon"));
					} 
					if (!jObject.isNull("cate")) {
						mWupin.setCate(jObject.getInt("cate"));
					} 
					if (!jObject.isNull("num")) {
						mWupin.setNum(jObject.getInt("num"));
					} 
					
					list.add(mWupin);

				}	
				mPayinfo.setList(list);

			} 
			return mPayinfo;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mPayinfo;
	}
	
	
	/**
	 * Returns 0 both when status is absent and when the reply cannot be parsed, so 0 cannot tell
	 * the two apart.
	 */
	public static int parsehusongstart(String jsonStr) {
		int status=0; 
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			
			if (!roleJson.isNull("status")) {
				status=roleJson.getInt("status");
			} 
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return status;
	}
	

	public static ArrayList<RankList> parserankliststart(String jsonStr) {
		ArrayList<RankList> list = new  ArrayList<RankList>();
		
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			// Unlike most parsers here, a missing or null list is not guarded; it throws, the
			// catch logs it, and the caller gets the entries built so far, or an empty list.
			JSONArray jArray= roleJson.getJSONArray("list");
			JSONObject jo=null;
			for(int i=0;i<jArray.length();i++){
				RankList rankList=new RankList();
				jo=jArray.getJSONObject(i);
				if (!jo.isNull("role_id")) {
					rankList.setId(jo.getLong("role_id"));
				} 
				if (!jo.isNull("level")) {
					rankList.setLevel(jo.getInt("level"));
				} 
				if (!jo.isNull("nickname")) {
					rankList.setName(jo.getString("nickname"));
				} 
				if (!jo.isNull("rank")) {
					rankList.setNum(jo.getInt("rank"));
				} 
				// rank, zhanli and shengwang all land in the same num field, so when several are
				// present the last one checked wins: shengwang over zhanli over rank.
				if (!jo.isNull("zhanli")) {
					rankList.setNum(jo.getInt("zhanli"));
				} 
				if (!jo.isNull("shengwang")) {
					rankList.setNum(jo.getInt("shengwang"));
				}
				list.add(rankList);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Unlike parserankliststart, every field has its own setter here. A missing res array throws,
	 * and the catch returns whatever was built so far.
	 */
	public static ArrayList<RiChangHuoDong> parserrichang(String jsonStr) {
		ArrayList<RiChangHuoDong> list = new  ArrayList<RiChangHuoDong>();
		
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			JSONArray jArray= roleJson.getJSONArray("res");
			JSONObject jo=null;
			for(int i=0;i<jArray.length();i++){
				RiChangHuoDong rankList=new RiChangHuoDong();
				jo=jArray.getJSONObject(i);
				if (!jo.isNull("icon")) {
					rankList.setIcon(jo.getString("icon"));
				} 
				if (!jo.isNull("name")) {
					rankList.setName(jo.getString("name"));
				} 
				if (!jo.isNull("level")) {
					rankList.setLevel(jo.getInt("level"));
				} 
				if (!jo.isNull("status")) {
					rankList.setStatus(jo.getInt("status"));
				} 
				if (!jo.isNull("richang_des")) {
					rankList.setRichang_des(jo.getString("richang_des"));
				} 
				if (!jo.isNull("time_str")) {
					rankList.setTime_str(jo.getString("time_str"));
				}
				list.add(rankList);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Reads the duel state. A parse failure part way through returns an object with only the
	 * fields read before it, so a set status does not mean the lists were filled.
	 */
	public static JueZhanInfo parserjuezhan(String jsonStr) {
		
		JueZhanInfo juezhan=new JueZhanInfo();
		
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			JSONArray ja=null;
			ArrayList<Deullog> list=null;
			if (!roleJson.isNull("status")) {
				juezhan.setStatus(roleJson.getInt("status"));
			} 
			if (!roleJson.isNull("begin")) {
				juezhan.setBegin(roleJson.getLong("begin"));
			} 
			if (!roleJson.isNull("gold")) {
				juezhan.setGold(roleJson.getLong("gold"));
			} 
			if (!roleJson.isNull("win")) {
				juezhan.setWin(roleJson.getInt("win"));
			} 
			if (!roleJson.isNull("help")) {
				juezhan.setHelp(roleJson.getString("help"));
			} 
			if (!roleJson.isNull("timer")) {
				juezhan.setTimer(roleJson.getInt("timer"));
			} 
			// log and log1 share one entry format and go to list and list1. A fresh list is made
			// for each, so the two never share entries.
			if (!roleJson.isNull("log")) {
				ja=roleJson.getJSONArray("log");
				JSONObject jo=null;
				list =new ArrayList<Deullog>();
				for (int i=0;i<ja.length();i++){
					jo=ja.getJSONObject(i);
				    Deullog log=new Deullog();
					if (!jo.isNull("winner_name")) {
						log.setWinner_name(jo.getString("winner_name"));
					} 
					if (!jo.isNull("loser_name")) {
						log.setLoser_name(jo.getString("loser_name"));
					} 
					if (!jo.isNull("winner_gold")) {
						log.setWinner_gold(jo.getInt("winner_gold"));
					} 
					if (!jo.isNull("winner_shengwang")) {
						log.setWinner_shengwang(jo.getInt("winner_shengwang"));
					} 
					if (!jo.isNull("loser_gold")) {
						log.setLoser_gold(jo.getInt("loser_gold"));
					} 
					if (!jo.isNull("loser_shengwang")) {
						log.setLoser_shengwang(jo.getInt("loser_shengwang"));
					} 
					if (!jo.isNull("win_success")) {
						log.setWin_success(jo.getInt("win_success"));
					}
				    list.add(log);
				}
				juezhan.setList(list);
			} 
			
			if (!roleJson.isNull("log1")) {
				ja=roleJson.getJSONArray("log1");
				JSONObject jo=null;
				list =new ArrayList<Deullog>();
				for (int i=0;i<ja.length();i++){
					jo=ja.getJSONObject(i);
				    Deullog log=new Deullog();
					if (!jo.isNull("winner_name")) {
						log.setWinner_name(jo.getString("winner_name"));
					} 
					if (!jo.isNull("loser_name")) {
						log.setLoser_name(jo.getString("loser_name"));
					} 
					if (!jo.isNull("winner_gold")) {
						log.setWinner_gold(jo.getInt("winner_gold"));
					} 
					if (!jo.isNull("winner_shengwang")) {
						log.setWinner_shengwang(jo.getInt("winner_shengwang"));
					} 
					if (!jo.isNull("loser_gold")) {
						log.setLoser_gold(jo.getInt("loser_gold"));
					} 
					if (!jo.isNull("loser_shengwang")) {
						log.setLoser_shengwang(jo.getInt("loser_shengwang"));
					} 
					if (!jo.isNull("win_success")) {
						log.setWin_success(jo.getInt("win_success"));
					}
				    list.add(log);
				}
				juezhan.setList1(list);
			} 
			
			if (!roleJson.isNull("win_success")) {
				juezhan.setWin_success(roleJson.getInt("win_success"));
			} 
			
			if (!roleJson.isNull("max_success")) {
				juezhan.setMax_success(roleJson.getInt("max_success"));
			} 
			
			if (!roleJson.isNull("shengwang")) {
				juezhan.setShengwang(roleJson.getLong("shengwang"));
			} 
			
			// top is a single object, not an array. Its max_success goes to top_win, not to the
			// player's own max_success read above.
			if (!roleJson.isNull("top")) {
				JSONObject jo=roleJson.getJSONObject("top");
				if (!jo.isNull("max_success")) {
					juezhan.setTop_win(jo.getInt("max_success"));
				} 
				
				if (!jo.isNull("code")) {
					juezhan.setTop_code(jo.getInt("code"));
				} 
				
				if (!jo.isNull("nickname")) {
					juezhan.setTop_name(jo.getString("nickname"));
				} 
			} 
			if (!roleJson.isNull("guwu")) {
				juezhan.setGuwu(roleJson.getInt("guwu"));
			} 
			
			if (!roleJson.isNull("lose")) {
				juezhan.setLose(roleJson.getInt("lose"));
			} 
			
			if (!roleJson.isNull("end")) {
				juezhan.setEnd(roleJson.getLong("end"));
			} 
			
			if (!roleJson.isNull("now")) {
				juezhan.setNow(roleJson.getLong("now"));
			} 
			
			if (!roleJson.isNull("yuanbao")) {
				juezhan.setYuanbao(roleJson.getInt("yuanbao"));
			} 
			
			// user1 and user2 are read the same way into separate lists. A missing key leaves that
			// side unset rather than empty.
			if (!roleJson.isNull("user1")) {
				ja=roleJson.getJSONArray("user1");
				JSONObject jo=null;
				ArrayList<JueZhanPlayer> list1 =new ArrayList<JueZhanPlayer>();
				for (int i=0;i<ja.length();i++){
					jo=ja.getJSONObject(i);
					JueZhanPlayer player=new JueZhanPlayer();
					if (!jo.isNull("nickname")) {
						player.setName(jo.getString("nickname"));
					} 
					if (!jo.isNull("code")) {
						player.setCode(jo.getInt("code"));
					} 
					if (!jo.isNull("role_id")) {
						player.setRole_id(jo.getLong("role_id"));
					} 
					list1.add(player);
				}
				juezhan.setUser1(list1);
			} 
			
			if (!roleJson.isNull("user2")) {
				ja=roleJson.getJSONArray("user2");
				JSONObject jo=null;
				ArrayList<JueZhanPlayer> list1 =new ArrayList<JueZhanPlayer>();
				for (int i=0;i<ja.length();i++){
					jo=ja.getJSONObject(i);
					JueZhanPlayer player=new JueZhanPlayer();
					if (!jo.isNull("nickname")) {
						player.setName(jo.getString("nickname"));
					} 
					if (!jo.isNull("code")) {
						player.setCode(jo.getInt("code"));
					} 
					if (!jo.isNull("role_id")) {
						player.setRole_id(jo.getLong("role_id"));
					} 
					list1.add(player);
				}
				juezhan.setUser2(list1);
			}
			return juezhan;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return juezhan;
	}
	
	/**
	 * As with parsehusongstart, 0 stands for an absent status and for unparseable input alike.
	 */
	public static int parserjuezhanjoin(String jsonStr) {
		
		
		
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			int status=0;
			
			if (!roleJson.isNull("status")) {
				status=roleJson.getInt("status");
			} 
			
			return status;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
    /**
     * Returns an empty list when list is absent. Entries read before a failure stay in the
     * returned list.
     */
    public static ArrayList<JueZhanRank> parserjuezhanrank(String jsonStr) {
		
		ArrayList<JueZhanRank> list = new ArrayList<JueZhanRank>();
		
		try {
			
			JSONObject roleJson = new JSONObject(jsonStr);
			JSONObject jObject  = null;
			JueZhanRank Rank=null;
			if (!roleJson.isNull("list")) {
				JSONArray ja  = roleJson.getJSONArray("list");			
				for(int i=0;i<ja.length();i++){
					jObject=ja.getJSONObject(i);
					Rank=new JueZhanRank();
					if (!jObject.isNull("code")) {
						Rank.setCode(jObject.getInt("code"));
					} 
					if (!jObject.isNull("level")) {
						Rank.setLevel(jObject.getInt("level"));
					} 
					if (!jObject.isNull("max_success")) {
						Rank.setMaxwin(jObject.getInt("max_success"));
					} 
					if (!jObject.isNull("nickname")) {
						Rank.setNickname(jObject.getString("nickname"));
					}
					list.add(Rank);
				}
				return list;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
    /**
     * Keys appear only for fields present in the reply. Unboxing get() of a missing key into an
     * int throws NullPointerException, so callers should check containsKey first.
     */
    public static HashMap<String, Integer> parserguwu(String jsonStr) {
		HashMap<String, Integer>map=new HashMap<String, Integer>();
		
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			
			if (!roleJson.isNull("status")) {
				map.put("status", roleJson.getInt("status"));
			} 
			if (!roleJson.isNull("guwu")) {
				map.put("guwu", roleJson.getInt("guwu"));
			} 
			if (!roleJson.isNull("yuanbao")) {
				map.put("yuanbao", roleJson.getInt("yuanbao"));
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
	
	
    /**
     * The values have mixed types: code, max_success and gid are Integer, role_id is Long, and
     * nickname is String. Callers must cast each one to match.
     */
    public static HashMap<String, Object> parserdueltop(String jsonStr) {
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		try {
			
			JSONObject roleJson = new JSONObject(jsonStr);
			
			if (!roleJson.isNull("code")) {
				map.put("code", roleJson.getInt("code"));
			} 
			if (!roleJson.isNull("nickname")) {
				map.put("nickname", roleJson.getString("nickname"));
			} 
			if (!roleJson.isNull("role_id")) {
				map.put("role_id", roleJson.getLong("role_id"));
			} 
			if (!roleJson.isNull("max_success")) {
				map.put("max_success", roleJson.getInt("max_success"));
			} 
			if (!roleJson.isNull("gid")) {
				map.put("gid", roleJson.getInt("gid"));
			} 
		   
	} catch (JSONException e) {
		e.printStackTrace();
	}
	return map;
   	
   }
   
   /**
    * The reply wraps a single duel record under log, in the same format as the entries of log in
    * parserjuezhan. Without it, an empty Deullog is returned.
    */
   public static Deullog parserjuedoulog(String jsonStr) {
		
		Deullog  log= new  Deullog();
		
		try {
			
			JSONObject roleJson = new JSONObject(jsonStr);
			if (!roleJson.isNull("log")) {
				JSONObject jo = roleJson.getJSONObject("log");
				if (!jo.isNull("winner_name")) {
					log.setWinner_name(jo.getString("winner_name"));
				} 
				if (!jo.isNull("loser_name")) {
					log.setLoser_name(jo.getString("loser_name"));
				} 
				if (!jo.isNull("winner_gold")) {
					log.setWinner_gold(jo.getInt("winner_gold"));
				} 
				if (!jo.isNull("winner_shengwang")) {
					log.setWinner_shengwang(jo.getInt("winner_shengwang"));
				} 
				if (!jo.isNull("loser_gold")) {
					log.setLoser_gold(jo.getInt("loser_gold"));
				} 
				if (!jo.isNull("loser_shengwang")) {
					log.setLoser_shengwang(jo.getInt("loser_shengwang"));
				} 
				if (!jo.isNull("win_success")) {
					log.setWin_success(jo.getInt("win_success"));
				}
			} 
			return log;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return log;
	}
   
   //用于快速获得是否扫荡完成或者扫荡的时间
   public static long parsesaodangtime(String jsonStr) {
		
	   // 0 is returned when finish_time is absent or the reply cannot be parsed.
	   long time=0;
	   
	   	try {
			JSONObject roleJson = new JSONObject(jsonStr);
			
			if (!roleJson.isNull("finish_time")) {
				time=roleJson.getLong("finish_time");
			} 
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return time;
	}
   
   //获得扫荡对应的价格
   public static long parsesaodangprice(String jsonStr) {
		
	   // Holds the price despite the variable name. 0 means absent or unparseable.
	   long time=0;
	   
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			
			if (!roleJson.isNull("price")) {
				time=roleJson.getLong("price");
			} 
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return time;
	}
    
   public static HashMap<String, Integer> parsesaodangquick(String jsonStr) {
	   
	   HashMap<String, Integer> map = new HashMap<String, Integer>();
	   
	   try {
			JSONObject roleJson = new JSONObject(jsonStr);
			
			if (!roleJson.isNull("res")) {
				map.put("res", roleJson.getInt("res"));
			} 
			
			if (!roleJson.isNull("yuanbao")) {
				int yuanbao = roleJson.getInt("yuanbao");
				// Only a positive yuanbao is passed on, and it is not put in the returned map. The
				// call happens while parsing, so parsing the same reply twice passes it twice, and
				// it has already happened if reading number then fails.
				if(yuanbao>0){
					
					TalkingGameUtil.getAward(yuanbao, "快速扫荡-元宝");
				}
			
			} 
			
			if (!roleJson.isNull("number")) {
				map.put("number", roleJson.getInt("number"));
			} 
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
   }
   
   
   /**
    * mijing is stored as cishu. A failure inside the list loop leaves the list unset, while allow
    * and cishu are read only after the loop.
    */
   public static MIjingInfo parsemijing(String jsonStr) {
	   
	   MIjingInfo mininfo=new  MIjingInfo();
	   
	   ArrayList<MjjingIten> list= new ArrayList<MjjingIten>();
	   
	   try {
		   JSONObject roleJson = new JSONObject(jsonStr);
		   JSONObject jo =null;
		   JSONArray ja=null;
			if (!roleJson.isNull("list")) {
				
				ja=roleJson.getJSONArray("list");
				for (int i=0;i<ja.length();i++){
					MjjingIten item=new MjjingIten();
					jo=ja.getJSONObject(i);
					if (!jo.isNull("id")) {
						item.setId(jo.getLong("id"));
					}
					
					if (!jo.isNull("name")) {
						item.setName(jo.getString("name"));
					}
					list.add(item);
				}
				mininfo.setList(list);
			} 
			
			if (!roleJson.isNull("allow")) {
				mininfo.setAllow(roleJson.getInt("allow"));
			}
			
			if (!roleJson.isNull("mijing")) {
				mininfo.setCishu(roleJson.getInt("mijing"));
			}
	   
	   } catch (JSONException e) {
			e.printStackTrace();
		}
	   
	   return mininfo;
   }
   
   
   
   //获得扫荡中出现的怪物
   public static ArrayList<String> parsesaodangguaiwu(String jsonStr) {
	   
	   // res is an array of plain strings. On failure, the names added before it are still
	   // returned.
	   ArrayList<String> list= new ArrayList<String>();
	   
	   	try {
			JSONObject roleJson = new JSONObject(jsonStr);
			
			if (!roleJson.isNull("res")) {
				JSONArray ja=roleJson.getJSONArray("res");
				for(int i=0;i<ja.length();i++){
					String name=ja.getString(i);
					list.add(name);
				}
				return list;
			} 
	   
	   } catch (JSONException e) {
		e.printStackTrace();
	   }
	   return list;
   }


   //获得扫荡的结果
  public static SaoDangInfo parsesaodangResult(String jsonStr) {
	  
	    SaoDangInfo msaoDangInfo= new SaoDangInfo();
	    
	    ArrayList<SaoDangItem> list= new ArrayList<SaoDangItem>();
	    
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			JSONArray ja=null;
			JSONObject jo=null;
			SaoDangItem mSaoDangItem=null;
			// When error is present, only the error code is set and every award field keeps its
			// default. Callers must check the error before reading the list, tili or awards.
			if (!roleJson.isNull("error")) {
				msaoDangInfo.setError(roleJson.getInt("error"));
			} else {
			
				if (!roleJson.isNull("monster_award_list")) {
					ja=roleJson.getJSONArray("monster_award_list");
					
					for(int i=0;i<ja.length();i++){
						mSaoDangItem=new SaoDangItem();
						jo=ja.getJSONObject(i);
						if (!jo.isNull("name")) {
							mSaoDangItem.setName(jo.getString("name"));
						}
						if (!jo.isNull("exp")) {
							// exp and tili are read as strings, not numbers.
							mSaoDangItem.setExp(jo.getString("exp"));
						}
						if (!jo.isNull("item")) {
							mSaoDangItem.setItem(jo.getString("item"));
						}
						list.add(mSaoDangItem);
					}
					msaoDangInfo.setList(list);
				} 
				
				if (!roleJson.isNull("tili")) {
					msaoDangInfo.setTili(roleJson.getString("tili"));
				} 
				
				if (!roleJson.isNull("map_award")) {
					jo=roleJson.getJSONObject("map_award");
					if (!jo.isNull("fahun")) {
						msaoDangInfo.setFahun(jo.getInt("fahun"));
					}
					
					if (!jo.isNull("gold")) {
						msaoDangInfo.setGold(jo.getInt("gold"));
					}
					
					if (!jo.isNull("item")) {
						msaoDangInfo.setItem(jo.getString("item"));
					}
					
				} 
			}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msaoDangInfo;
	}
  
  /**
   * curr is an array that fills the list, while next is a single object whose fields go straight
   * onto the info object.
   */
  public static SkillNoticeInfo parsegongneng(String jsonStr) {
	  SkillNoticeInfo status=new SkillNoticeInfo();
	  ArrayList<Skilllist> list=new  ArrayList<Skilllist>();
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			JSONArray ja=null;
			JSONObject jo=null;
			Skilllist ml=null;
			if (!roleJson.isNull("curr")) {
				ja=roleJson.getJSONArray("curr");
				for(int i=0;i<ja.length();i++){
					 ml=new Skilllist();
					jo=ja.getJSONObject(i);
					if (!jo.isNull("description")) {
						ml.setCurr_desc(jo.getString("description"));
					} 
					
					if (!jo.isNull("icon")) {
						ml.setCurr_icon(jo.getString("icon"));
					} 
					
					if (!jo.isNull("name")) {
						ml.setCurr_name(jo.getString("name"));
					} 
					
					if (!jo.isNull("id")) {
						ml.setCurr_id(jo.getInt("id"));
					} 
					
					if (!jo.isNull("level")) {
						ml.setCurr_level(jo.getInt("level"));
					} 
					
					if (!jo.isNull("number")) {
						ml.setCurr_number(jo.getInt("number"));
					} 
					list.add(ml);
				}
				status.setList(list);
			} 
			
			if (!roleJson.isNull("next")) {
				jo=roleJson.getJSONObject("next");
				if (!jo.isNull("description")) {
					status.setNext_desc(jo.getString("description"));
				} 
				
				if (!jo.isNull("icon")) {
					status.setNext_icon(jo.getString("icon"));
				} 
				
				if (!jo.isNull("name")) {
					status.setNext_name(jo.getString("name"));
				} 
				
				if (!jo.isNull("id")) {
					status.setNext_id(jo.getInt("id"));
				} 
				
				if (!jo.isNull("level")) {
					status.setNext_level(jo.getInt("level"));
				} 
				
				if (!jo.isNull("number")) {
					status.setNext_number(jo.getInt("number"));
				} 
			} 
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return status;
	}
}
