package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

/*获取用户常用地址信息   */
public class ResBodyGetResidentAddress extends ResBodyBase implements Serializable {
}
