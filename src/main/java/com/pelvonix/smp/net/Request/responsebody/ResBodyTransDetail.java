/*
 * Holds one page of transaction journal entries as a list of ResBodyTransDetail_journal, plus the
 * total page count as text. There is no record total, and the page count is not parsed, so paging
 * logic must convert it and cope with null.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;
import java.util.List;

public class ResBodyTransDetail extends ResBodyBase implements Serializable {
    String totalpage;//总页数
    List<ResBodyTransDetail_journal> journal;

    public String getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(String totalpage) {
        this.totalpage = totalpage;
    }

    public List<ResBodyTransDetail_journal> getJournal() {
        return journal;
    }

    public void setJournal(List<ResBodyTransDetail_journal> journal) {
        this.journal = journal;
    }

    @Override
    public String toString() {
        return "ResBodyTransDetail{" +
                "totalpage='" + totalpage + '\'' +
                ", journal=" + journal +
                '}';
    }
}
