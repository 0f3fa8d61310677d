/*
 * Callback contract: five notifications without arguments, one taking a byte array and one taking
 * a boolean.
 */
package com.pelvonix.smp.service;

public interface IBluetoothHandler {
    void onFind();

    void onConning();

    void onConn();

    void onClose();

    void coCloseconn();

    void getinputstringStream(byte[] msg);

    void onChange(boolean isTrue);
}
