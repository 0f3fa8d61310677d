/*
 * Adds nothing to ResponseBody; the top-level response types in this package extend it so they can
 * be handled as one common type.
 */
package com.pelvonix.smp.net.Request.responsebody;

import com.pelvonix.smp.net.Request.ResponseBody;

public class ResBodyBase extends ResponseBody {



}
