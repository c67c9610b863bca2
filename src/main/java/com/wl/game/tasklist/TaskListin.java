/*
 * Holds one task record whose fields are all Strings, including ids such as id, city_id, map_id,
 * npc_id and to_npc_id. Matching tasks or ids therefore needs String.equals rather than ==.
 * Numeric use needs parsing by the caller, and any field not yet set is null.
 */
package com.wl.game.tasklist;

import java.io.Serializable;

public class TaskListin implements Serializable {
	private String award;
	private String cate;
	private String city_id;
	private String content;
	/**
	 * Ids are text, so "7" and "07" are different values unless the caller parses them.
	 */
	private String id;
	private String kind;
	private String map_id;
	private String name;
	private String npc_id;
	/**
	 * status is text as well, and nothing restricts it to particular values.
	 */
	private String status;
	private String to_npc_id;

	public String getAward() {
		return award;
	}

	public void setAward(String award) {
		this.award = award;
	}

	public String getCate() {
		return cate;
	}

	public void setCate(String cate) {
		this.cate = cate;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public void setMap_id(String map_id) {
		this.map_id = map_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNpc_id() {
		return npc_id;
	}

	public void setNpc_id(String npc_id) {
		this.npc_id = npc_id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTo_npc_id(String to_npc_id) {
		this.to_npc_id = to_npc_id;
	}
}
