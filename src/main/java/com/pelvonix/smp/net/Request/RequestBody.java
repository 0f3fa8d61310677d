/*
 * Empty serializable base type that bounds NetRequest's body parameter.
 */
package com.pelvonix.smp.net.Request;

import java.io.Serializable;

public class RequestBody  implements Serializable{
}
