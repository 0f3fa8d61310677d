/*
 * Holds one page of transaction journal entries plus the total page count as a string, and each
 * Journal carries account, type, date and summary strings. The list starts as an empty ArrayList,
 * so getJournal returns non-null on a fresh object until setJournal replaces it.
 */
package com.pelvonix.smp.bean;

import java.util.ArrayList;
import java.util.List;

public class DealDetailsBody {
	private String totalpage;// 总页数
	/**
	 * Initialized up front, so a fresh object can be iterated or added to without a null check.
	 */
	private List<Journal> journal = new ArrayList<DealDetailsBody.Journal>();

	public List<Journal> getJournal() {
		return journal;
	}

	public String getTotalpage() {
		return totalpage;
	}

	public void setJournal(List<Journal> journal) {
		this.journal = journal;
	}

	public void setTotalpage(String totalpage) {
		this.totalpage = totalpage;
	}

	@Override
	public String toString() {
		return "DealDetailsBody [totalpage=" + totalpage + ", journal="
				+ journal + "]";
	}

	static public class Journal {
		private String account;
		private String type;
		private String date;
		private String summary;
		
		public String getAccount() {
			return account;
		}

		public String getDate() {
			return date;
		}

		public String getSummary() {
			return summary;
		}

		public String getType() {
			return type;
		}

		public void setAccount(String account) {
			this.account = account;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public void setType(String type) {
			this.type = type;
		}

		@Override
		public String toString() {
			// Lists all four fields for logging.
			return "Journal [account=" + account + ", type=" + type
					+ ", date=" + date + ", summary=" + summary + "]";
		}

	}

}
