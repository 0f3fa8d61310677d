/*
 * Holds one page of a question query: the page and record totals as text, plus a list of
 * ResBodyQueryQuestion_questions. Neither total is checked against the list size. The list is
 * stored and returned by reference, so an unset list reads back as null and must be guarded before
 * iterating.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;
import java.util.List;

public class ResBodyQueryQuestion extends ResBodyBase implements Serializable {
    String totalpage;//总页数
    String totalrecords;//总记录数
    List<ResBodyQueryQuestion_questions> questions;

    public String getTotalpage() {
        return totalpage;
    }
    public void setTotalpage(String totalpage) {
        this.totalpage = totalpage;
    }
    public String getTotalrecords() {
        return totalrecords;
    }
    public void setTotalrecords(String totalrecords) {
        this.totalrecords = totalrecords;
    }
    public List<ResBodyQueryQuestion_questions> getQuestions() {
        return questions;
    }
    public void setQuestions(List<ResBodyQueryQuestion_questions> questions) {
        this.questions = questions;
    }

    @Override
    public String toString() {
        return "ResBodyQueryQuestion{" +
                "totalpage='" + totalpage + '\'' +
                ", totalrecords='" + totalrecords + '\'' +
                ", questions=" + questions +
                '}';
    }
}
