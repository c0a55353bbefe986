/*
 * City only wraps Citys, a serializable city record of name, spelling, visibility flag and id.
 * Citys is filled through its full constructor, and afterwards only spelling can change.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;

/**
 * 城市
 */
public class City {

	public static class Citys implements Serializable {
		private String city_name, spelling, isvisible, city_id;

		/**
		 * Leaves all four fields null; of these, only spelling can be set later.
		 */
		public Citys() {
		}

		public Citys(String city_name, String spelling, String isvisible, String city_id) {
			this.city_name = city_name;
			this.spelling = spelling;
			this.isvisible = isvisible;
			this.city_id = city_id;
		}

		public String getCity_name() {
			return city_name;
		}

		public String getSpelling() {
			return spelling;
		}

		public String getIsvisible() {
			return isvisible;
		}

		public String getCity_id() {
			return city_id;
		}

		public void setSpelling(String spelling) {
			this.spelling = spelling;
		}
	}
}
