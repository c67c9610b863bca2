/*
 * Shows the NPC task dialog on the game HUD: showTaskSelect builds a full-screen layer with the
 * NPC's name, portrait, greeting and a scrolling list of its tasks, and picking a task goes
 * through showTaskAction and Add_Task to the dialog text for that task's status. TaskListener then
 * handles the three tag-coded buttons, stepping through dialog entries with index and type and
 * finally starting ConnService with a Task.accept or Task.finish action, or opening a feature for
 * the item button. add_load must run before any UI method, since the texture pack and fonts it
 * sets are used everywhere else. CloseScene tears everything down and resets the per-dialog
 * fields, so the next showTaskSelect builds from scratch.
 */
package com.wl.game.task;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.city.GameCityScene;
import com.wl.game.city.Gongneng_notice;
import com.wl.game.data.NPCInfo;
import com.wl.game.data.SkillNoticeInfo;
import com.wl.game.data.SocketData;
import com.wl.game.data.TaskXunLuInfo;
import com.wl.game.data.task.TaskInfo;
import com.wl.game.data.task.TaskListInfo;
import com.wl.game.data.task.Task_Accept_txt;
import com.wl.game.data.task.Task_Accepted_txt;
import com.wl.game.data.task.Task_Finish_txt;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

public class TaskScene {
	/**
	 * Tags let the shared TaskListener tell its buttons apart, and let taskSelectLis find the task
	 * list under sp_bg with getChildByTag.
	 */
	private final int CLOSE_TAG =1;
	private final int TASK_TAG = 2;
	private final int DAOJU_TAG = 3;
	private final int TASK_LIST_TAG = 4;
	private BaseGameActivity bga;
	private HUD hud;
	private Engine mEngine;
	private CommonDataObj cdo;
	private TextureRegion background;
	private Sprite sp_bg;
	private Layer mLayer;
	private TexturePackTextureRegionLibrary mTexturePack_task;
	private Font npcName_font;
	private Font talk_font;
	private Text npc_talk;
	private Text my_text;
	private Font btn_font;
	private ButtonSprite sp_close;
	private ButtonSprite npc_taskBtn;
	private ButtonSprite npc_DaojuBtn;
	private int index = 0;//任务对话的索引
	private int type;//任务对话的类型
	
	/**
	 * Tasks offered by the current NPC; set when the dialog opens and cleared by CloseScene.
	 */
	private ArrayList<TaskInfo> taskInfoList;
	/**
	 * Task whose dialog is being stepped through; TaskListener reads its text lists, ids and
	 * category from it.
	 */
	private TaskInfo currentTask;
	/**
	 * Feature code for the item button; TaskListener branches on 3, 4, 5 and 6, and any other
	 * value only closes the dialog.
	 */
	private int daojuId;
	private SocketData gameData;
	/**
	 * Every touch area added through registerOnTouch, kept so unRegisterOnTouch can remove them
	 * all from the HUD at close.
	 */
	private ArrayList<ITouchArea> registerAreas;
	
	public TaskScene(BaseGameActivity bga,HUD hud,Engine mEngine,CommonDataObj cdo)
	{
		this.bga = bga;
		this.mEngine = mEngine;
		this.cdo = cdo;
		this.hud = hud;
		gameData = SocketData.getInstance();
		registerAreas = new ArrayList<ITouchArea>();
	}
	
	/**
	 * Loads the background, takes the task texture pack and two fonts from the shared
	 * CommonDataObj, and builds a white, black-stroked 20-pixel talk font on its own 512x512
	 * atlas. An IOException is only printed, so a failed asset load leaves background null for
	 * Task1_UI.
	 */
	public void add_load()
	{
		try {
			background = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/task/task_bg.png");
			mTexturePack_task = cdo.getTP_task_person();
			npcName_font = cdo.getFont_25();
			final ITexture iTexture = new BitmapTextureAtlas( bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
			talk_font = new XStrokeFont(bga.getFontManager(), iTexture, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 20.0f, true, Color.rgb(255, 255, 255), 0.0f, Color.rgb(0, 0, 0));
			talk_font.load();
			btn_font = cdo.getFont_16();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only talk_font is released because it is the one font this class creates; the other fonts
	 * and the pack come from CommonDataObj.
	 */
	public void unload()
	{
		if(talk_font != null)
		{
			talk_font.unload();
			talk_font = null;
		}
	}
	
	/**
	 * Builds the layer and frame once; while mLayer is non-null later calls do nothing, even with
	 * a different npcName.
	 */
	public void Task1_UI(String npcName)
	{
		if(mLayer ==null)
		{
			mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud,mEngine);
			hud.attachChild(mLayer);
			// The layer itself is registered as a touch area, so it too is removed by
			// unRegisterOnTouch at close.
			registerOnTouch(hud, mLayer);
			
			sp_bg = new Sprite(0, 0, background, bga.getVertexBufferObjectManager());
			// Centers the frame in the 800x480 layer; a 500x300 frame would land at (150, 90).
			sp_bg.setPosition((mLayer.getWidth()-sp_bg.getWidth())/2.0f, (mLayer.getHeight()-sp_bg.getHeight())/2.0f);
			mLayer.attachChild(sp_bg);
			
			final TextureRegion TR_close = mTexturePack_task.get(1);
			// Coordinates are relative to sp_bg, so the close button sits toward its right and 18
			// pixels above its top edge.
			sp_close = new ButtonSprite(475, -18, TR_close,bga.getVertexBufferObjectManager());
			sp_close.setTag(CLOSE_TAG);
			sp_close.setOnClickListener(TaskListener);
			registerOnTouch(hud, sp_close);
			sp_bg.attachChild(sp_close);

			 Text npc_name = new Text(217, 19, npcName_font, npcName,  this.bga.getVertexBufferObjectManager());
			 npc_name.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 243, 211, 147)));
			 sp_bg.attachChild(npc_name);
			 
			 final TextureRegion TR_line = mTexturePack_task.get(2);
			 final Sprite sp_line = new Sprite(189, 104, TR_line, bga.getVertexBufferObjectManager());
			 sp_bg.attachChild(sp_line);
			 
		}
	}
	
	/**
	 * Nothing is shown if either argument or the task list is null, and nothing is rebuilt while a
	 * dialog is already open.
	 */
	public void showTaskSelect(TaskListInfo pTaskListInfo,NPCInfo pTaskNpcInfo)
	{
		if(pTaskListInfo == null||pTaskListInfo.getTaskInfos() == null||pTaskNpcInfo == null)
			return;
		
		if(mLayer ==null)
		{
			taskInfoList = pTaskListInfo.getTaskInfos();
			
			Task1_UI(pTaskNpcInfo.getName());
			add_npcIcon(pTaskNpcInfo.getImg() + "");
			add_talkcontent(pTaskNpcInfo.getDescription());
			// A 261x134 scrolling viewport at (200, 113) inside the frame; it is tagged so
			// taskSelectLis can find and hide it.
			final ScrollEntity selectList = new ScrollEntity(200, 113, 261, 134, ((GameCityActivity)bga).getmCScreenSize(), hud);
			selectList.setEnableVerticalScroll(true);
			selectList.setTag(TASK_LIST_TAG);
			registerOnTouch(hud, selectList);
			sp_bg.attachChild(selectList);
			ButtonSprite beforItem = null;
			// taskState is shared by both loops, so a status other than 0, 1 or 2 keeps the
			// previous row's label, or the empty string for the first row.
			String taskState = "";
			// Main tasks have kind 1; the break at the end of the body means only the first one
			// found gets a row, placed at (35, 0).
			for(int i=0;i<taskInfoList.size();i++)
			{
				final TaskInfo taskInfo = taskInfoList.get(i);
				if(taskInfo.getKind() !=  1)
					continue;
				
				switch (taskInfo.getStatus()) {
				case 0:
					taskState = "(未接)";
					break;
				case 1: 
					taskState = "(已接)";
					break;
				case 2:
					taskState = "(完成)";
					break;
				}
				
				final TextureRegion TR_btn = mTexturePack_task.get(0);
				beforItem = new ButtonSprite(35, 0, TR_btn,bga.getVertexBufferObjectManager());
				// The task and NPC travel with the button as user data, so one shared listener can
				// serve every row.
				final HashMap<String, Object> dataList = new HashMap<String, Object>();
				dataList.put("taskInfo", taskInfo);
				dataList.put("npcInfo", pTaskNpcInfo);
				beforItem.setUserData(dataList);
				beforItem.setOnClickListener(taskSelectLis);
				// The label's capacity is fixed at 50 characters when it is created.
				final Text my_text = new Text(10, 6,  btn_font, "【主】"+taskInfo.getName() + taskState, 50, this.bga.getVertexBufferObjectManager());
                
                my_text.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 248, 214, 0)));
                my_text.setY((beforItem.getHeight()- my_text.getHeight())/2.0f);
                
                final TextureRegion TR_point = mTexturePack_task.get(9);
    			final Sprite npc_point = new Sprite(-30, 6, TR_point, bga.getVertexBufferObjectManager());
    			npc_point.setY((beforItem.getHeight()- npc_point.getHeight())/2.0f);
    			
    			beforItem.attachChild(npc_point);
                beforItem.attachChild(my_text);
                
                selectList.attachScrollChild(beforItem); 
                break;
			}
			
			// Branch tasks (kind 2) form a column with each row 45 pixels below the one before.
			// With a main row present the first branch row is at y 45; without one it is at y 0,
			// since beforItem is still null then.
			int x = 35;
			int y =0;
			for(int i=0;i<taskInfoList.size();i++)
			{
				final TaskInfo taskInfo = taskInfoList.get(i);
				if(taskInfo.getKind() != 2)
					continue;

				if(beforItem!=null)
					y+=45;
				
				switch (taskInfo.getStatus()) {
				case 0:
					taskState = "(未接)";
					break;
				case 1: 
					taskState = "(已接)";
					break;
				case 2:
					taskState = "(完成)";
					break;
				}
				final TextureRegion TR_btn = mTexturePack_task.get(0);
				beforItem = new ButtonSprite(x, y, TR_btn,bga.getVertexBufferObjectManager());
				final HashMap<String, Object> dataList = new HashMap<String, Object>();
				dataList.put("taskInfo", taskInfo);
				dataList.put("npcInfo", pTaskNpcInfo);
				beforItem.setUserData(dataList);
				beforItem.setOnClickListener(taskSelectLis);
				final Text my_text = new Text(10, 6,  btn_font, "【支】"+taskInfo.getName() + taskState, 50, this.bga.getVertexBufferObjectManager());
                
                my_text.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 248, 214, 0)));
                my_text.setY((beforItem.getHeight()- my_text.getHeight())/2.0f);
                
                final TextureRegion TR_point = mTexturePack_task.get(9);
    			final Sprite npc_point = new Sprite(-30, 6, TR_point, bga.getVertexBufferObjectManager());
    			npc_point.setY((beforItem.getHeight()- npc_point.getHeight())/2.0f);
    			
    			beforItem.attachChild(npc_point);
                beforItem.attachChild(my_text);
                
                selectList.attachScrollChild(beforItem); 
			}
		}
	}
	
	/**
	 * Hides the list rather than detaching it, then opens the dialog for the task and NPC stored
	 * on the clicked row.
	 */
	public ButtonSprite.OnClickListener taskSelectLis = new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX,
				final float pTouchAreaLocalY) {
			final ScrollEntity selectList = (ScrollEntity) sp_bg.getChildByTag(TASK_LIST_TAG);
			selectList.setVisible(false);
			final HashMap<String, Object> dataList = (HashMap<String, Object>) pButtonSprite.getUserData();
			final TaskInfo taskInfo = (TaskInfo) dataList.get("taskInfo");
			final NPCInfo npcInfo = (NPCInfo) dataList.get("npcInfo");
			showTaskAction(taskInfo, npcInfo);
		}
	};
	
	/**
	 * Status 0, 1 and 2 map to the same Add_Task type; any other status leaves actionStatus at -1,
	 * so nothing new is shown, though currentTask is still replaced.
	 */
	public void showTaskAction(TaskInfo pTaskInfo,NPCInfo pTaskNpcInfo)
	{
		int actionStatus = -1;
		currentTask = pTaskInfo;
		//0为未接，1为已接，2为已完成
		switch (pTaskInfo.getStatus()) {
		case 0:
			actionStatus = 0;
			break;
		case 1: 
			actionStatus = 1;
			break;
		case 2:
			actionStatus = 2;
		}
		
		if(pTaskInfo !=null && actionStatus !=-1)
		{
			if(actionStatus == 0)
			{
				Log.i("mzc", "我的任务 id: " +taskInfoList.get(0).getId());
				Add_Task(pTaskInfo, 0);
			}else if(actionStatus == 1)
			{
				Add_Task(pTaskInfo, 1);
			}else if (actionStatus ==2) {
				Add_Task(pTaskInfo, 2);
			}
		}
	}
	
	/**
	 * 
	 * @param img 当前npc 图片
	 */
	public void add_npcIcon(String img)
	{
		// Portrait names npc1 to npc6 map to pack regions 3 to 8; any other name adds no portrait.
		// showTaskSelect passes getImg() + "", so img is never null from there.
		TextureRegion TR_npc = null;
		if(img.equals("npc1"))
			TR_npc = mTexturePack_task.get(3);
		else if (img.equals("npc2")) 
			TR_npc = mTexturePack_task.get(4);
		else if (img.equals("npc3")) 
			TR_npc = mTexturePack_task.get(5);
		else if (img.equals("npc4")) 
			TR_npc = mTexturePack_task.get(6);
		else if (img.equals("npc5")) 
			TR_npc = mTexturePack_task.get(7);
		else if (img.equals("npc6")) 
			TR_npc = mTexturePack_task.get(8);
		
		if(TR_npc !=null)
		{
			// Placed 30 pixels above the frame's top so the portrait sticks out over it.
			final Sprite sp_npc = new Sprite(2, -30, TR_npc, bga.getVertexBufferObjectManager());
			sp_bg.attachChild(sp_npc);
		}
		

	}
	
	/**
	 * 
	 * @param jiangli 当前npc 所给的奖励
	 */
	public void add_jiangli(String jiangli)
	{
		// Each call attaches a new Text without keeping a reference, so it stays until the whole
		// layer is disposed.
		Text npc_1 = new Text(217, 77, talk_font, jiangli, bga.getVertexBufferObjectManager());
		npc_1.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 243, 211, 147)));
		sp_bg.attachChild(npc_1);
	}
	
	/**
	 * 
	 * @param talk_content 当前Nps对话的内容  若果超过 13个字   自动换行
	 */
	public void add_talkcontent(String talk_content)
	{
		// Does nothing before Task1_UI has built the frame. The first call creates npc_talk with
		// room for 50 characters; later calls only replace its text, which must fit that capacity.
		if(sp_bg!=null)
		{
			if(npc_talk == null)
			{
				npc_talk = new Text(217, 52, talk_font, subStr(talk_content), 50, bga.getVertexBufferObjectManager());
				npc_talk.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 243, 211, 147)));
				sp_bg.attachChild(npc_talk);
			}else
			{
				npc_talk.setText(subStr(talk_content));
			}
		}

	}
	
	/**
	 * 
	 * @param taskcontent  任务描述
	 */
	public void add_taskBtn(String taskcontent)
	{
		// Runs once per open dialog; after the button and label exist, text changes come from
		// TaskListener calling my_text.setText.
		if(npc_taskBtn==null&&my_text==null)
		{
			Log.i("test", "111111111111111 taskBtn aadddd");
			final TextureRegion TR_btn = mTexturePack_task.get(0);
			npc_taskBtn = new ButtonSprite(238,114, TR_btn,bga.getVertexBufferObjectManager());
			npc_taskBtn.setTag(TASK_TAG);
			npc_taskBtn.setOnClickListener(TaskListener);
			registerOnTouch(hud, npc_taskBtn);
            
            my_text = new Text(258, 120,  btn_font, subStr(taskcontent), 50, this.bga.getVertexBufferObjectManager());
            
            my_text.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 248, 214, 0)));
            // Centers the label vertically on the button; the marker sprite below is centered the
            // same way.
            my_text.setY(npc_taskBtn.getY()+(npc_taskBtn.getHeight()- my_text.getHeight())/2.0f);
            
            final TextureRegion TR_point = mTexturePack_task.get(9);
			final Sprite npc_point = new Sprite(208, 120, TR_point, bga.getVertexBufferObjectManager());
			npc_point.setY(npc_taskBtn.getY()+(npc_taskBtn.getHeight()- npc_point.getHeight())/2.0f);
			
			sp_bg.attachChild(npc_taskBtn);
			sp_bg.attachChild(npc_point);
            sp_bg.attachChild(my_text);
		}
	}
	
	/**
	 * 
	 * @param wpId 按钮上显示的物品文字
	 * @param daojuId 物品的ID
	 */
	public void add_wupin(String wpId,int daojuId)
	{
		// Only one item button per dialog. daojuId is stored before the level checks, so a role
		// below the level gets no button yet keeps the id, and a later call may try again.
		if(npc_DaojuBtn==null)
		{
			this.daojuId = daojuId;
			
			// Level gates: 3 needs level 18, 4 needs 6, 5 needs 42; a level 10 role gets the
			// button for 4 but not for 3 or 5.
			if(daojuId == 3)//丹药技能限制
			{
				if(gameData.getMainRole().getLevel() < 18)
					return;
			}else if (daojuId ==4) {//伙伴技能 
				if(gameData.getMainRole().getLevel() < 6)
					return;
			}else if (daojuId ==5) {//兑换礼包限制
				if(gameData.getMainRole().getLevel()<42)
					return;
			}
			
			final TextureRegion TR_btn = mTexturePack_task.get(0);
			npc_DaojuBtn = new ButtonSprite(238,159, TR_btn,bga.getVertexBufferObjectManager());
			npc_DaojuBtn.setTag(DAOJU_TAG);
			npc_DaojuBtn.setOnClickListener(TaskListener);
            
            Text btn_text = new Text(258, 165,  btn_font, wpId + "", 30, this.bga.getVertexBufferObjectManager());
            
            btn_text.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 248, 214, 0)));
            btn_text.setY(npc_DaojuBtn.getY()+(npc_DaojuBtn.getHeight()- btn_text.getHeight())/2.0f);
            
            final TextureRegion TR_point = mTexturePack_task.get(9);
			final Sprite npc_point = new Sprite(208, 167, TR_point, bga.getVertexBufferObjectManager());
			npc_point.setY(npc_DaojuBtn.getY()+(npc_DaojuBtn.getHeight()- npc_point.getHeight())/2.0f);
			
			sp_bg.attachChild(npc_DaojuBtn);
			sp_bg.attachChild(npc_point);
            sp_bg.attachChild(btn_text);
            // Registered like the other buttons so CloseScene can unregister it.
            registerOnTouch(hud, npc_DaojuBtn);
		}

	}
	
	/**
	 * 
	 * @param pTaskInfo 任务信息
	 * @param type 当前任务对话的类型  0 接任务  1已接任务   2为完成任务
	 */
	public void Add_Task(TaskInfo pTaskInfo ,int type )
	{
		// type is stored before the null check, so TaskListener sees the new type even when
		// pTaskInfo is null.
		this.type = type;
		if(pTaskInfo!=null){
			currentTask = pTaskInfo;
			if(type == 0)
			{
				// Each branch shows entry 0 of the matching text list, which must therefore be
				// non-empty; TaskListener moves index on from there.
				add_talkcontent(((Task_Accept_txt) pTaskInfo.getAccept_txt().get(0)).getNpc_talk());
				add_taskBtn(((Task_Accept_txt) pTaskInfo.getAccept_txt().get(0)).getMy_talk());
			}else if(type == 1)
			{
				add_talkcontent(((Task_Accepted_txt) pTaskInfo.getAccepted_txt().get(0)).getNpc_talk());
				add_taskBtn(((Task_Accepted_txt) pTaskInfo.getAccepted_txt().get(0)).getMy_talk());
			}else if(type == 2)
			{
				add_talkcontent(((Task_Finish_txt) pTaskInfo.getFinish_txt().get(0)).getNpc_talk());
				add_taskBtn(((Task_Finish_txt) pTaskInfo.getFinish_txt().get(0)).getMy_talk());
			}
		}
	}
	
	
	/*
	 * 删除HUD
	 */
	public void Delect(final Engine mEngine, final IEntity pEntity)
	{
		// Holding the engine lock keeps the update thread from walking the entity tree while it is
		// detached and disposed; the isDisposed check avoids a second dispose.
		Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		
		pEntity.detachSelf();
		
		if(!pEntity.isDisposed())
			pEntity.dispose();

		engineLock.unlock(); 
	}
	
	public void CloseScene()
	{
		// The closing sound plays only when the sound setting is 0.
		if(SettingOptions.getInstance(bga).getSoundState()==0){
			((GameCityActivity) bga).getSoundData().getSound_tanchu_close().play();
		}
		
		if(mLayer !=null)
		{
			// Touch areas are unregistered before the layer is disposed, so the HUD's touch list
			// keeps none of the disposed entities.
			unRegisterOnTouch(hud);
			Delect(mEngine, mLayer);
			// Resetting these fields lets the next showTaskSelect, Task1_UI, add_taskBtn and
			// add_wupin build again, since each builds only when its field is null.
			mLayer = null;
			sp_bg = null;
			index = 0;
			type = 0;
			npc_talk = null; 
			my_text = null; 
			sp_close = null;
			npc_taskBtn = null;
			npc_DaojuBtn = null;
			daojuId = 0;
			taskInfoList = null;
			currentTask = null;
		}
		
		//显示等待中的功能提示
		final GameCityActivity ga = ((GameCityActivity)bga);
		final GameCityScene gascene = ga.getCityScene();
		final SkillNoticeInfo azbInfo = gascene.getAzb();
		if(azbInfo != null){
			final Gongneng_notice gongneng_notice = gascene.getmGongneng_notice();
			gongneng_notice.Creatui(azbInfo);
			gascene.setAzb(null);
		}
		
	}
	
	/**
	 * Shared by the close, task and item buttons, switching on the tag each was given.
	 */
	private ButtonSprite.OnClickListener TaskListener = new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX,
				final float pTouchAreaLocalY) {
			Log.i("mzc", "点击事件:" + pButtonSprite.getTag());
			switch (pButtonSprite.getTag()) {
			case CLOSE_TAG:
				// A short pulse from scale 1.0 to 1.5 and back at the button's center, 0.1 s each
				// way; CloseScene runs right away without waiting for it.
				pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1.0f, 1.5f, pButtonSprite.getWidth()/2.0f, pButtonSprite.getHeight()/2.0f),new ScaleAtModifier(0.1f, 1.5f, 1.0f, pButtonSprite.getWidth()/2.0f, pButtonSprite.getHeight()/2.0f)));
				CloseScene();
				Log.i("mzc", "关闭按钮");
				break;
			case TASK_TAG:
				Log.i("mzc", "点击任务");
				// index is advanced before the check, so it counts entries already passed. With
				// two accept entries: Add_Task shows entry 0, the first click shows entry 1, and
				// the second click reaches index 2, equal to the size, and sends Task.accept with
				// the NPC and task ids instead.
				index++;
				if(type == 0)
				{
					Log.i("mzc", "我的index :" + index);
					
					if(index == currentTask.getAccept_txt().size()){
						Intent intoServer = new Intent(bga,ConnService.class);
						intoServer.putExtra("ServiceAction", "Task.accept");
						intoServer.putExtra("nid",currentTask.getNpc_id()+"");
						Log.i("mzc", "... ：" + currentTask.getId());
						intoServer.putExtra("tid", currentTask.getId() +"");
						bga.startService(intoServer);
						CloseScene();
						break;
					}
					
					npc_talk.setText(subStr(((Task_Accept_txt)currentTask.getAccept_txt().get(index)).getNpc_talk()));
					my_text.setText(subStr(((Task_Accept_txt)currentTask.getAccept_txt().get(index)).getMy_talk()));
				}else if(type == 1)
				{
					// For an accepted task of category fb the click starts path-finding to the
					// task NPC from the role's current map; every accepted task then closes the
					// dialog.
					if(currentTask != null && currentTask.getCate().equals("fb"))
					{
						TaskXunLuInfo xunluInfo = new TaskXunLuInfo(currentTask.getNpc_id(),String.valueOf(gameData.getMainRole().getMap()));
						xunluInfo.setTaskID(Integer.valueOf(currentTask.getId()));
						Log.i("test", "xunluInfoID:" + currentTask.getId());
						((GameCityActivity) bga).getCityScene().listXunlu(xunluInfo, true);
					}
					
					CloseScene();
				}else if (type == 2){
					// For finished tasks each click shows the next finish entry. The Task.finish
					// request is sent only on the click where index equals the size of the finish
					// text list.
					if(index == currentTask.getFinish_txt().size()){
						Intent intoServer = new Intent(bga,ConnService.class);
						intoServer.putExtra("ServiceAction", "Task.finish");
						intoServer.putExtra("nid",currentTask.getNpc_id()+"");
						intoServer.putExtra("tid", currentTask.getId() +"");
						bga.startService(intoServer);
						CloseScene();
						break;
					}
					
					npc_talk.setText(subStr(((Task_Finish_txt)currentTask.getFinish_txt().get(index)).getNpc_talk()));
					my_text.setText(subStr(((Task_Finish_txt)currentTask.getFinish_txt().get(index)).getMy_talk()));
				}
				break;
			case DAOJU_TAG:
				Log.i("test", "typeID:" + daojuId);
				// Features 3, 4 and 6 send their request only when startLoadAndLockUI returns
				// true, but the dialog closes in every branch.
				if(daojuId ==4){
					if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("partner.get_list",0.5f,null)){
						Intent intoServer = new Intent(bga,ConnService.class);
						intoServer.putExtra("ServiceAction", "partner.get_list");
						bga.startService(intoServer);
					}
					CloseScene();
				}else if(daojuId ==3)
				{
					if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("npcDanyaoList",0.5f,null)){
						Intent intoServer = new Intent(bga,ConnService.class);
						intoServer.putExtra("ServiceAction", "npcDanyaoList");
						bga.startService(intoServer);
					}
					
					CloseScene();
				}else if (daojuId ==5) {
					((GameCityActivity)bga).getCityScene().getmExchangePresentUI().showUI();
					CloseScene();
				}else if(daojuId == 6)
				{
					if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("StrengthenAction", 0.5f, null))
					{
						final Intent strengthenIntent = new Intent(bga,ConnService.class);
						strengthenIntent.putExtra("ServiceAction", "StrengthenAction");
						// uid is put as the int 0, not as a string like the other extras here.
						strengthenIntent.putExtra("uid", 0);
						bga.startService(strengthenIntent);
					}
					CloseScene();
				}
				else
					CloseScene();
				break;
			}
		}
	};
	
	public boolean isShow(){
		// True only while a dialog layer exists and is visible.
		if(mLayer!=null && mLayer.isVisible()){
			return true;
		}
		return false;
	}
	
	/**
	 * Pairs each registration with a record in registerAreas so closing can undo all of them.
	 */
	private void registerOnTouch(final Scene scene, final ITouchArea pTouchArea){
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}
	
	private void unRegisterOnTouch(final Scene scene){
		for(ITouchArea touch : registerAreas){
			scene.unregisterTouchArea(touch);
		}
		registerAreas.clear();
	}
	
	/**
	 * Inserts one line break after the 13th character; a 20-character string becomes 13
	 * characters, a newline and 7 more, and a longer tail is not split again. str must not be
	 * null.
	 */
	public String subStr(String str)
	{
		if(str.length()>13)
		{
			String head = str.substring(0,13);
			String tail = str.substring(13);
			return head + "\n"  +tail;
		}else
			return str;
	}
}
