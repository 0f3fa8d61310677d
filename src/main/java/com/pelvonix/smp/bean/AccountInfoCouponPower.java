/*
 * Same shape as AccountInfoCount: a string total page count and a list of title and favor pairs.
 * Here the nested fields are private and can only be reached through accessors.
 */
package com.pelvonix.smp.bean;

import java.util.List;

public class AccountInfoCouponPower {
	/**
	 * Page total as text, null until it is set.
	 */
	private String totalpage;
	private List<FavorablePowers> favorablepowers;

	public List<FavorablePowers> getFavorablepowers() {
		return favorablepowers;
	}

	public String getTotalpage() {
		return totalpage;
	}

	public void setFavorablepowers(List<FavorablePowers> favorablepowers) {
		this.favorablepowers = favorablepowers;
	}

	public void setTotalpage(String totalpage) {
		this.totalpage = totalpage;
	}

	@Override
	public String toString() {
		return "AccountInfoCouponPower [totalpage=" + totalpage
				+ ", favorablepowers=" + favorablepowers + "]";
	}

	/**
	 * Static, so entries can be created without an enclosing AccountInfoCouponPower.
	 */
	static public class FavorablePowers {
		private String title;
		private String favor;

		public String getFavor() {
			return favor;
		}

		public String getTitle() {
			return title;
		}

		public void setFavor(String favor) {
			this.favor = favor;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		@Override
		public String toString() {
			return "FavorablePowers [title=" + title + ", favor=" + favor + "]";
		}

	}

}
