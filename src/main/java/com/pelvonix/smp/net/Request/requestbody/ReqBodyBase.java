/*
 * Empty subclass of RequestBody that adds no fields or behavior.
 */
package com.pelvonix.smp.net.Request.requestbody;

import com.pelvonix.smp.net.Request.RequestBody;

public class ReqBodyBase extends RequestBody {
}
