/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelvonix.smp.service;

public class UserCenterProtocol {
}
