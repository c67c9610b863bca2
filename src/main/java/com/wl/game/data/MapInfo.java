/*
 * Describes one map entry as a flat bean: name and image, level range, kind, city link, team and
 * player limits, an order value and related ids such as unlock_map, award_id and monster_group_id.
 * Setters accept any int, so nothing here enforces min below max or positive limits.
 */
package com.wl.game.data;

public class MapInfo {

	private int id;
	private String name;
	private String img;
	/**
	 * min_level and max_level form a pair that callers must keep ordered; a map given 10 and 5 is
	 * stored as is.
	 */
	private int min_level;
	private int max_level;
	private int kind;
	private int unlock_map;
	private int city_id;
	private int max_day;
	private int version;
	private int award_id;
	/**
	 * max_team_player, min_team_player and max_player are separate limits with no relation checked
	 * here, e.g. a min of 4 with a max of 2 is accepted.
	 */
	private int max_team_player;
	/**
	 * order is just a stored int; sorting maps by it is up to callers.
	 */
	private int order;
	private int max_player;
	private int monster_group_id;
	private int min_team_player;

	public int getId() {
		return id;
	}


	public void setId(int id) {
		this.id = id;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getImg() {
		return img;
	}


	public void setImg(String img) {
		this.img = img;
	}


	public int getMin_level() {
		return min_level;
	}


	public void setMin_level(int min_level) {
		this.min_level = min_level;
	}


	public int getMax_level() {
		return max_level;
	}


	public void setMax_level(int max_level) {
		this.max_level = max_level;
	}


	public int getKind() {
		return kind;
	}


	public void setKind(int kind) {
		this.kind = kind;
	}


	public int getUnlock_map() {
		return unlock_map;
	}


	public void setUnlock_map(int unlock_map) {
		this.unlock_map = unlock_map;
	}


	public int getCity_id() {
		return city_id;
	}


	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}


	public int getMax_day() {
		return max_day;
	}


	public void setMax_day(int max_day) {
		this.max_day = max_day;
	}


	public int getVersion() {
		return version;
	}


	public void setVersion(int version) {
		this.version = version;
	}


	public int getAward_id() {
		return award_id;
	}


	public void setAward_id(int award_id) {
		this.award_id = award_id;
	}


	public int getMax_team_player() {
		return max_team_player;
	}


	public void setMax_team_player(int max_team_player) {
		this.max_team_player = max_team_player;
	}


	public int getOrder() {
		return order;
	}


	public void setOrder(int order) {
		this.order = order;
	}


	public int getMax_player() {
		return max_player;
	}


	public void setMax_player(int max_player) {
		this.max_player = max_player;
	}


	public int getMonster_group_id() {
		return monster_group_id;
	}


	public void setMonster_group_id(int monster_group_id) {
		this.monster_group_id = monster_group_id;
	}


	public int getMin_team_player() {
		return min_team_player;
	}


	public void setMin_team_player(int min_team_player) {
		this.min_team_player = min_team_player;
	}

}
