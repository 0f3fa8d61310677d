/*
 * Pins down the byte order of ByteConverter's int and double conversions, and how JsonUtil reads
 * the error code, error info and body out of a reply envelope, including the null it gives for a
 * missing body or for text that isn't JSON.
 */
package com.pelvonix.smp.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The byte and JSON rules that the network and Bluetooth code rest on. */
public class ConvertTest {
    @Test
    public void bytesAreBigEndianAndShortRangesFillTheHighEnd() {
        assertArrayEquals(new byte[]{1, 2, 3, 4}, ByteConverter.intToBytesBE(0x01020304));
        assertArrayEquals(new byte[]{4, 3, 2, 1}, ByteConverter.intToBytesLE(0x01020304));
        assertEquals(0x01020304, ByteConverter.bytesToInt(ByteConverter.intToBytesBE(0x01020304)));
        // A two-byte range fills the high-order bytes, so 0x12, 0x34 reads as 0x12340000, not
        // 0x1234.
        assertEquals(0x12340000, ByteConverter.bytesToIntRange(new byte[]{0x12, 0x34}, 0, 2));
        // Four 0xFF bytes read as unsigned little-endian give 2^32 - 1 rather than -1, which is
        // why the result is a long.
        assertEquals(4294967295L, ByteConverter.bytesToUnsignedIntLE(new byte[]{-1, -1, -1, -1}, 0));
        assertEquals(1.5, ByteConverter.bytesToDoubleBE(ByteConverter.doubleToBytesBE(1.5)), 0);
        assertEquals(1.5, ByteConverter.bytesToDoubleLE(ByteConverter.doubleToBytesLE(1.5)), 0);
    }

    @Test
    public void responseHeaderAndBodyAreReadFromTheEnvelope() throws Exception {
        String reply = "{\"header\":{\"errorcode\":\"4011\",\"errorinfo\":\"密码错误\"},\"body\":{\"a\":1}}";
        assertEquals("4011", JsonUtil.getHeaderErrorCode(reply));
        assertEquals("密码错误", JsonUtil.getHeaderErrorInfo(JsonUtil.getHeader(reply)));
        assertEquals("{\"a\":1}", JsonUtil.getBody(reply));
        assertNull(JsonUtil.getBody("{\"header\":{}}"));
        assertNull(JsonUtil.getHeaderErrorCode("not json"));
    }
}
