package com.wl.game.data;
import android.util.Log;
import android.util.SparseArray;
import com.wl.game.data.task.TaskInfo;
import com.wl.game.data.task.TaskListInfo;
import com.wl.game.data.task.Task_AcceptResult;
import com.wl.game.data.task.Task_Accept_txt;
import com.wl.game.data.task.Task_Accepted_txt;
import com.wl.game.data.task.Task_Finish_txt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseData {
	
	/**
	 * Returns null when the text is not valid JSON, has no non-null "info" object, or the item has
	 * no "name". Every other field is optional and keeps its default when absent or null.
	 */
	public static ZhuangbeiInfo parseZBlkinfo(String res){
		ZhuangbeiInfo zbInfo = null;
		JSONObject jobj;
		try {
			jobj = new JSONObject(res);
			if(!jobj.isNull("info")){
				jobj = jobj.getJSONObject("info");
				zbInfo = new ZhuangbeiInfo();
			// Keys and setters differ in places: "hp" feeds setShengming, the "shenling" values
			// feed the Xianfa setters and the "shenti" values feed the Putong setters. The same
			// mapping is repeated in parseBagGoodsInfo, so keep both in step.
			if(!jobj.isNull("sub_name")) 				zbInfo.setSub_name(jobj.getString("sub_name"));
			if(!jobj.isNull("hp")) 							zbInfo.setShengming(jobj.getInt("hp"));
			if(!jobj.isNull("name")) 						zbInfo.setName(jobj.getString("name"));
			if(!jobj.isNull("cate")) 						zbInfo.setCate(jobj.getInt("cate"));
			if(!jobj.isNull("icon")) 						zbInfo.setIcon(jobj.getString("icon"));
			if(!jobj.isNull("quality"))	 				zbInfo.setQuality(jobj.getInt("quality"));
			if(!jobj.isNull("uuid")) 						zbInfo.setUuid(jobj.getInt("uuid"));
			if(!jobj.isNull("ex_juejigongjili")) 	zbInfo.setEx_juejigongjili(jobj.getInt("ex_juejigongjili"));
			if(!jobj.isNull("ex_juejifangyuli")) 	zbInfo.setEx_juejifangyuli(jobj.getInt("ex_juejifangyuli"));
			if(!jobj.isNull("ex_shentigongjili"))	zbInfo.setEx_shentigongjili(jobj.getInt("ex_shentigongjili"));
			if(!jobj.isNull("ex_shentifangyuli"))	zbInfo.setEx_shentifangyuli(jobj.getInt("ex_shentifangyuli"));	
			if(!jobj.isNull("ex_shenlingfangyuli"))	zbInfo.setEx_shenlingfangyuli(jobj.getInt("ex_shenlingfangyuli"));
			if(!jobj.isNull("ex_shenlinggongjili"))	zbInfo.setEx_shenlinggongjili(jobj.getInt("ex_shenlinggongjili"));
			if(!jobj.isNull("ex_hp")) 						zbInfo.setEx_hp(jobj.getInt("ex_hp"));
			if(!jobj.isNull("ex_baojilv")) 				zbInfo.setEx_baojilv(jobj.getInt("ex_baojilv"));
			if(!jobj.isNull("ex_mingzhonglv"))		zbInfo.setEx_mingzhonglv(jobj.getInt("ex_mingzhonglv"));
			if(!jobj.isNull("ex_shanbilv")) 			zbInfo.setEx_shanbilv(jobj.getInt("ex_shanbilv"));
			if(!jobj.isNull("ex_gedanglv")) 			zbInfo.setEx_gedanglv(jobj.getInt("ex_gedanglv"));
			if(!jobj.isNull("ex_bishalv")) 				zbInfo.setEx_bishalv(jobj.getInt("ex_bishalv"));
			if(!jobj.isNull("shenlinggongjili")) 	zbInfo.setXianfagongji(jobj.getInt("shenlinggongjili"));
			if(!jobj.isNull("shenlingfangyuli")) 	zbInfo.setXianfafangyu(jobj.getInt("shenlingfangyuli"));
			
			if(!jobj.isNull("juejifangyuli"))			zbInfo.setJuejifangyu(jobj.getInt("juejifangyuli"));
			if(!jobj.isNull("juejigongjili")) 		zbInfo.setJuejigongjili(jobj.getInt("juejigongjili"));
			if(!jobj.isNull("shentigongjili")) 		zbInfo.setPutonggongjili(jobj.getInt("shentigongjili"));
			if(!jobj.isNull("shentifangyuli")) 		zbInfo.setPutongfangyu(jobj.getInt("shentifangyuli"));
			
			if(!jobj.isNull("refine_price")) 		zbInfo.setRefine_price(jobj.getInt("refine_price"));
			if(!jobj.isNull("price")) 					zbInfo.setPrice(jobj.getInt("price"));
			if(!jobj.isNull("career")) 					zbInfo.setCareer(jobj.getInt("career"));
			if(!jobj.isNull("level")) 					zbInfo.setLevel(jobj.getInt("level"));	
		}
				
		} catch (JSONException e) {
			// A field that fails to convert stops parsing here. The fields read before it stay
			// set, so a partly filled item is still returned if "name" was already read.
			e.printStackTrace();	
		}	
		// "name" is the only field that decides whether the result counts as a real item.
		if(zbInfo==null || zbInfo.getName()==null){
			zbInfo=null;
		}
		return zbInfo;
	}
	
	
	

	/**获取背包物品
	 * @param res
	 * @return 
	 * 		四种背包物品类型：
	 * 		装备：ZhuangbeiInfo
	 * 		消耗品：DanyaoInfo
	 * 		材料：CailiaoInfo
	 * 		道具卷轴：BagGoodsDaojvInfo
	 */
	public static SparseArray<GoodsInfo> parseBagGoodsInfo(String res) {
		// Stays null if the text is unparsable or has no "res" array. The caller gets an empty
		// array only when "res" is present but empty.
		SparseArray<GoodsInfo> bag = null;
		JSONObject jobj;
		try {
			jobj = new JSONObject(res);
			if (!jobj.isNull("res")) {
				bag =  new SparseArray<GoodsInfo>();
				GoodsInfo bagInfo = null;
				JSONArray array = jobj.getJSONArray("res");
				for (int i = 0; i < array.length(); i++) {
					jobj = array.getJSONObject(i);
					// "cate" is required. If it is missing or not numeric, the catch block ends
					// the loop, and the items already stored are returned.
					int cate = jobj.getInt("cate");
					bagInfo=null;
					if (1 == cate) {
						bagInfo = new ZhuangbeiInfo();
					} else if (6 == cate) {
						bagInfo = new DanyaoInfo();
					}else if (8 == cate) {
						bagInfo = new CailiaoInfo();
					}else if (9 == cate) {
						bagInfo = new BagGoodsDaojvInfo();
					}
					// unknown category: stop and return what has been parsed so far
					if(bagInfo==null){
						return bag;
					}
					bagInfo.setCate(cate);
					if (!jobj.isNull("id")) bagInfo.setId(jobj.getInt("id"));
					
					if (!jobj.isNull("sub_cate")) bagInfo.setSub_cate(jobj.getInt("sub_cate"));
					
					if (!jobj.isNull("name")) bagInfo.setName(jobj.getString("name"));
					
					if (!jobj.isNull("allow_overlay")) bagInfo.setAllow_overlay(jobj.getInt("allow_overlay"));
					
					if (!jobj.isNull("overlay_count")) bagInfo.setOverlayCount(jobj.getInt("overlay_count"));
					
					if (!jobj.isNull("number")) bagInfo.setNumber(jobj.getInt("number"));
					
					if (!jobj.isNull("icon")) bagInfo.setIcon(jobj.getString("icon"));
					
				
					
					if (1 == cate) {
						if (!jobj.isNull("sub_name")) ((ZhuangbeiInfo)bagInfo).setSub_name(jobj.getString("sub_name"));
						if (!jobj.isNull("hp")) ((ZhuangbeiInfo)bagInfo).setShengming(jobj.getInt("hp"));
						if (!jobj.isNull("quality")) ((ZhuangbeiInfo)bagInfo).setQuality(jobj.getInt("quality"));
						if (!jobj.isNull("uuid")) ((ZhuangbeiInfo)bagInfo).setUuid(jobj.getInt("uuid"));
						if (!jobj.isNull("ex_juejigongjili")) ((ZhuangbeiInfo)bagInfo).setEx_juejigongjili(jobj.getInt("ex_juejigongjili"));
						if (!jobj.isNull("ex_juejifangyuli")) ((ZhuangbeiInfo)bagInfo).setEx_juejifangyuli(jobj.getInt("ex_juejifangyuli"));
						if (!jobj.isNull("ex_shentigongjili")) ((ZhuangbeiInfo)bagInfo).setEx_shentigongjili(jobj.getInt("ex_shentigongjili"));
						if (!jobj.isNull("ex_shentifangyuli")) ((ZhuangbeiInfo)bagInfo).setEx_shentifangyuli(jobj.getInt("ex_shentifangyuli"));	
						if (!jobj.isNull("ex_shenlingfangyuli")) ((ZhuangbeiInfo)bagInfo).setEx_shenlingfangyuli(jobj.getInt("ex_shenlingfangyuli"));
						if (!jobj.isNull("ex_shenlinggongjili")) ((ZhuangbeiInfo)bagInfo).setEx_shenlinggongjili(jobj.getInt("ex_shenlinggongjili"));
						if (!jobj.isNull("ex_hp")) ((ZhuangbeiInfo)bagInfo).setEx_hp(jobj.getInt("ex_hp"));
						if (!jobj.isNull("ex_baojilv")) ((ZhuangbeiInfo)bagInfo).setEx_baojilv(jobj.getInt("ex_baojilv"));
						if (!jobj.isNull("ex_mingzhonglv")) ((ZhuangbeiInfo)bagInfo).setEx_mingzhonglv(jobj.getInt("ex_mingzhonglv"));
						if (!jobj.isNull("ex_shanbilv")) ((ZhuangbeiInfo)bagInfo).setEx_shanbilv(jobj.getInt("ex_shanbilv"));
						if (!jobj.isNull("ex_gedanglv")) ((ZhuangbeiInfo)bagInfo).setEx_gedanglv(jobj.getInt("ex_gedanglv"));
						if (!jobj.isNull("ex_bishalv")) ((ZhuangbeiInfo)bagInfo).setEx_bishalv(jobj.getInt("ex_bishalv"));
						if (!jobj.isNull("shenlinggongjili")) ((ZhuangbeiInfo)bagInfo).setXianfagongji(jobj.getInt("shenlinggongjili"));
						if (!jobj.isNull("shenlingfangyuli")) ((ZhuangbeiInfo)bagInfo).setXianfafangyu(jobj.getInt("shenlingfangyuli"));
						if (!jobj.isNull("juejifangyuli")) ((ZhuangbeiInfo)bagInfo).setJuejifangyu(jobj.getInt("juejifangyuli"));
						if (!jobj.isNull("juejigongjili")) ((ZhuangbeiInfo)bagInfo).setJuejigongjili(jobj.getInt("juejigongjili"));
						if (!jobj.isNull("shentigongjili")) ((ZhuangbeiInfo)bagInfo).setPutonggongjili(jobj.getInt("shentigongjili"));
						if (!jobj.isNull("shentifangyuli")) ((ZhuangbeiInfo)bagInfo).setPutongfangyu(jobj.getInt("shentifangyuli"));
						if (!jobj.isNull("refine_price")) ((ZhuangbeiInfo)bagInfo).setRefine_price(jobj.getInt("refine_price"));
						if (!jobj.isNull("price")) ((ZhuangbeiInfo)bagInfo).setPrice(jobj.getInt("price"));
						if (!jobj.isNull("career")) ((ZhuangbeiInfo)bagInfo).setCareer(jobj.getInt("career"));
						if (!jobj.isNull("level")) ((ZhuangbeiInfo)bagInfo).setLevel(jobj.getInt("level"));	
						// Items are keyed by "number", so a later entry with the same number
						// replaces an earlier one.
						bag.put(bagInfo.getNumber(), bagInfo);
					} else if (6 == cate) {
						if (!jobj.isNull("note")) ((DanyaoInfo)bagInfo).setNote(jobj.getString("note"));
						// For this category, "refine_level" is stored through setLevel.
						if (!jobj.isNull("refine_level"))((DanyaoInfo)bagInfo).setLevel(jobj.getInt("refine_level"));
						if (!jobj.isNull("shenti")) ((DanyaoInfo)bagInfo).setShentiAdd(jobj.getInt("shenti"));
						if (!jobj.isNull("fashu")) ((DanyaoInfo)bagInfo).setFashuAdd(jobj.getInt("fashu"));
						if (!jobj.isNull("jueji")) ((DanyaoInfo)bagInfo).setJuejiAdd(jobj.getInt("jueji"));
						bag.put(bagInfo.getNumber(), bagInfo);
						
					} else if (8 == cate) {
						if (!jobj.isNull("note")) ((CailiaoInfo)bagInfo).setNote(jobj.getString("note"));
						if (!jobj.isNull("map_id")) ((CailiaoInfo)bagInfo).setMap_id(jobj.getInt("map_id"));
						bag.put(bagInfo.getNumber(), bagInfo);
					}else if (9 == cate) {
						if (!jobj.isNull("note")) ((BagGoodsDaojvInfo)bagInfo).setNote(jobj.getString("note"));	
						bag.put(bagInfo.getNumber(), bagInfo);
					}
				}
				
			}
		} 
		
		catch (JSONException e) {
			e.printStackTrace();
		}
		return bag;
	}
	/**
	 * 背包解锁
	 * @param res
	 * @return
	 */
	public static String parseBagUnlock(String res){
		JSONObject jobj;
		// An empty string means either that there was no "error" key or that the text could not be
		// parsed.
		String error="";
		try {
			jobj = new JSONObject(res);
			if (!jobj.isNull("error")) 
				error=jobj.getString("error");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return error;
	}
	public static int parsezhenfamoveresult(String res){
		JSONObject jobj;
		// 0 is returned for a missing "res", a null "res" or unparsable text, so the caller cannot
		// tell these apart from a real 0.
		int result=0;
		try {
			jobj = new JSONObject(res);
			if (!jobj.isNull("res")) {
				result=jobj.getInt("res");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 解析任务列表
	 * @param res
	 */
	public static TaskListInfo parseTaskList(String res){
		// Every key read below is required. One missing key in any task or dialogue entry aborts
		// the whole list, and setTaskInfos is then never called on the returned object.
		TaskListInfo taskListInfo = new TaskListInfo();
		ArrayList<TaskInfo> taskinfos = new ArrayList<TaskInfo>();
		JSONObject allTaskJson = null;
		TaskInfo taskInfo = null ;
		
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(res);
			JSONArray jsonList = jsonObj.getJSONArray("list");
			int all = jsonList.length();
			for(int index=0;index<all;index++)
			{
				taskInfo = new TaskInfo();
				allTaskJson = jsonList.getJSONObject(index);
				// "id", "npc_id" and "cate" are kept as strings, while "status", "city_id" and
				// "kind" must be numeric.
				taskInfo.setContent(allTaskJson.getString("content"));
				taskInfo.setId(allTaskJson.getString("id"));
				taskInfo.setTo_npc_id(allTaskJson.getString("to_npc_id"));
				taskInfo.setStatus(allTaskJson.getInt("status"));
				taskInfo.setNpc_id(allTaskJson.getString("npc_id"));
				taskInfo.setCate(allTaskJson.getString("cate"));
				taskInfo.setCate(allTaskJson.getString("cate"));
				// The "city_id" value is stored as the map ID here. In getAcceptResult, "map_id"
				// and "city_id" are kept separately.
				taskInfo.setMapID(allTaskJson.getInt("city_id"));
				taskInfo.setKind(allTaskJson.getInt("kind"));
				taskInfo.setName(allTaskJson.getString("name"));
				
				
				ArrayList<Task_Accept_txt> accept_txts = new ArrayList<Task_Accept_txt>(); 
				
				ArrayList<Task_Accepted_txt> accepted_txts = new ArrayList<Task_Accepted_txt>();
				
				ArrayList<Task_Finish_txt> finish_txts = new ArrayList<Task_Finish_txt>();
				
				
				// Each dialogue array pairs the player line ("my") with the NPC line ("npc"), and
				// the server order is kept.
				JSONArray acceptTxtArray = allTaskJson.getJSONArray("accept_txt");
				for(int j=0,len1=acceptTxtArray.length();j<len1;++j)
				{
					Task_Accept_txt accept_txt = new Task_Accept_txt();
					JSONObject accept_json = (JSONObject)acceptTxtArray.getJSONObject(j);
					accept_txt.setMy_talk(accept_json.getString("my"));
					accept_txt.setNpc_talk(accept_json.getString("npc"));
					accept_txts.add(accept_txt);
				}
				JSONArray accepted_txtArray = allTaskJson.getJSONArray("accepted_txt");
				for(int k=0,len2=accepted_txtArray.length();k<len2;++k)
				{
					Task_Accepted_txt accepted_txt = new Task_Accepted_txt();
					JSONObject accepted_json = (JSONObject)accepted_txtArray.getJSONObject(k);
					accepted_txt.setMy_talk(accepted_json.getString("my"));
					accepted_txt.setNpc_talk(accepted_json.getString("npc"));
					accepted_txts.add(accepted_txt);
				}
				JSONArray finished_txtArray = allTaskJson.getJSONArray("finish_txt");
				for(int l=0,len3=finished_txtArray.length();l<len3;++l)
				{
					Task_Finish_txt finish_txt = new Task_Finish_txt();
					JSONObject finished_json = (JSONObject)finished_txtArray.getJSONObject(l);
					finish_txt.setMy_talk(finished_json.getString("my"));
					finish_txt.setNpc_talk(finished_json.getString("npc"));
					finish_txts.add(finish_txt);
				}
				
				taskInfo.setAccept_txt(accept_txts);
				taskInfo.setAccepted_txt(accepted_txts);
				taskInfo.setFinish_txt(finish_txts);
				Log.i("mzc", "content :" + taskInfo.toString());
				taskinfos.add(taskInfo);
			}
			taskListInfo.setTaskInfos(taskinfos);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return taskListInfo;
	}
	
	
	public static Task_AcceptResult getAcceptResult(String jsonResult)
	{
		Task_AcceptResult acceptresult = new Task_AcceptResult();
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(jsonResult);
			// Android's getString turns a number or a nested array into text. So a numeric -1
			// matches "-1", and an inline array still reaches the JSONArray parse below.
			String result = jsonObj.getString("result");
			if (result.equals("-1")) {
				acceptresult.setLevelCheckStatus(-1);
				// "level" is the level the task requires, and "nid" is the NPC that reports the
				// shortfall.
				acceptresult.setLessLevel(jsonObj.getInt("level"));
				acceptresult.setLevelUnenoughNpcID(jsonObj.getInt("nid"));
			} else {
				if (result.equals("0")) {
					acceptresult.setLevelCheckStatus(0);
				} else {
					// any other result is a JSON array holding the accepted task
					acceptresult.setLevelCheckStatus(1);
					JSONArray jsonArr = new JSONArray(result);
					// Only the first element is read, and any further entries are ignored.
					jsonObj = jsonArr.getJSONObject(0);
					acceptresult.setStatus(jsonObj.getString("status"));
					acceptresult.setNpc_id(jsonObj.getString("npc_id"));
					acceptresult.setTo_npc_id(jsonObj.getString("to_npc_id"));
					acceptresult.setNpc_status(jsonObj.getString("npc_status"));
					acceptresult.setTo_npc_status(jsonObj.getString("to_npc_status"));
						acceptresult.setCate(jsonObj.getString("cate"));
					acceptresult.setMapID(jsonObj.getString("map_id"));
					acceptresult.setCityID(jsonObj.getString("city_id"));
					acceptresult.setTask_id(jsonObj.getString("task_id"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return acceptresult;
		
	}
}
