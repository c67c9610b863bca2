/*
 * Wraps a serializable list of TaskInfo entries; the getter returns the stored list itself, which
 * stays null until set.
 */
package com.wl.game.data.task;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 任务列表
 * 
 * 
 */
public class TaskListInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<TaskInfo> taskInfos;

	public ArrayList<TaskInfo> getTaskInfos() {
		return taskInfos;
	}

	public void setTaskInfos(ArrayList<TaskInfo> taskInfos) {
		this.taskInfos = taskInfos;
	}

}
