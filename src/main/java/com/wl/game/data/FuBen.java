/*
 * FuBen itself holds no state and is not Serializable; only its nested FuBenListInfo is.
 */
package com.wl.game.data;

import java.io.Serializable;

/**
 * Holder of the dungeon list entry, FuBen.FuBenListInfo.
 */
public class FuBen {

	/**
	 * Static nested, so an instance needs no FuBen object and serializes on its own; every field,
	 * id and status included, is a String.
	 */
	public static class FuBenListInfo implements Serializable {
		private String id;
		private String img;
		private String many;
		private String name;
		private String status;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public void setMany(String many) {
			this.many = many;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}
	}
}
