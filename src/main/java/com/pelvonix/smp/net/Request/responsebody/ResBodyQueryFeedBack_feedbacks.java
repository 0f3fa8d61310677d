/*
 * Content, reply and createtime strings; the same shape as the question entries.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyQueryFeedBack_feedbacks implements Serializable {
    String content;
    String reply;
    String createtime;
}
