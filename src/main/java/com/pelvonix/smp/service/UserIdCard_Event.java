/*
 * Declares an empty class with no fields or methods, carrying no data.
 */
package com.pelvonix.smp.service;

public class UserIdCard_Event {

}
