/*
 * Holds one page of a paged result: the total page count as a string and a list of Favorablepowers
 * entries. Each entry is a pair of title and favor strings. Getters, setters and a toString for
 * logging go with both.
 */
package com.pelvonix.smp.bean;

import java.util.List;

public class AccountInfoCount {
	
	/**
	 * Kept as text, so callers must parse it before comparing page numbers.
	 */
	private String totalpage;//总页数
 
	private List<Favorablepowers> favorablepowers;//总数据


	public List<Favorablepowers> getFavorablepowers() {
		return favorablepowers;
	}

	public String getTotalpage() {
		return totalpage;
	}

	public void setFavorablepowers(List<Favorablepowers> favorablepowers) {
		this.favorablepowers = favorablepowers;
	}

	public void setTotalpage(String totalpage) {
		this.totalpage = totalpage;
	}

	@Override
	public String toString() {
		return "AccountInfoCount [totalpage=" + totalpage + ", favorablepowers="
				+ favorablepowers + "]";
	}



	
	
	
	static public class Favorablepowers{
		/**
		 * Public, so direct field access and the accessors reach the same values.
		 */
		public String title;
		public String favor;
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
			return "Favorablepowers [title=" + title + ", favor=" + favor + "]";
		}

		
	}

}
