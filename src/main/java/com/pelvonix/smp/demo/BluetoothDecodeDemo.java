/*
 * Runs a one-off decode: a fixed frame written as spaced hex is turned into bytes, wrapped in a
 * Head, and the same buffer is handed to a decoder that fills an empty response.
 */
package com.pelvonix.smp.demo;

import com.pelvonix.common.util.ByteArrayUtil;
import com.pelvonix.iov.common.entity.Head;
import com.pelvonix.smp.entity.BluetoothCanResponse;
import com.pelvonix.smp.service.bluetooth.BluetoothCanDecoder;

public class BluetoothDecodeDemo {
    public static void main(String[] args){
        byte[] buffer = ByteArrayUtil.hexStringToBytes("7e a5 00 12 21 11 00 29 04 20 6d 6f 00 57 c6 55 e1 03 02 00 7e 0d");
        Head head = new Head(buffer);
        BluetoothCanResponse response = new BluetoothCanResponse();
        new BluetoothCanDecoder().decode(response,buffer);
    }
}
