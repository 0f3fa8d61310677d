/*
 * Same three string fields as ResBodyQueryFeedBack_feedbacks, kept as a type of its own.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyQueryQuestion_questions implements Serializable {
    String content;
    String reply;
    String createtime;
}
