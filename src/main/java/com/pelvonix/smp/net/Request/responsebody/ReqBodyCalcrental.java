package com.pelvonix.smp.net.request.responsebody;

/**
 * 试算
 */

public class ReqBodyCalcrental {
}
