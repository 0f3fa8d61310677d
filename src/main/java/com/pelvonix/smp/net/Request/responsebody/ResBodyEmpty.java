package com.pelvonix.smp.net.Request.responsebody;

/*无内容的返回data */
public class ResBodyEmpty extends ResBodyBase {
}
