package com.pelvonix.common.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.pelvonix.common.protocol.impl.StreamParser;
import com.pelvonix.common.protocol.impl.WrapperBSC;
import com.pelvonix.iov.common.entity.Head;
import com.pelvonix.iov.common.entity.MessageNode;
import com.pelvonix.iov.common.entity.can.zklf.VCU2VISSD;
import com.pelvonix.iov.common.entity.icu.VcontrolCmd;
import com.pelvonix.iov.common.entity.icu.VcontrolRsp;
import com.pelvonix.iov.common.entity.icu.enums.ControlCmd;
import com.pelvonix.iov.common.entity.icu.enums.DoorStatus;
import com.pelvonix.iov.common.entity.icu.enums.EnumIcuMessageType;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The unit protocol: payloads by StreamParser from the @Serialize entities, frames by WrapperBSC. */
public class ProtocolTest {

    static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return b;
    }

    static List<byte[]> split(byte[]... chunks) {
        final List<byte[]> out = new ArrayList<>();
        WrapperBSC w = new WrapperBSC();
        for (byte[] c : chunks)
            w.split(c, new WrapperCallback<byte[]>() {
                @Override
                public void exec(byte[] object) {
                    out.add(object);
                }
            });
        return out;
    }

    @Test
    public void vcontrolCmdIsFramed() {
        VcontrolCmd cmd = new VcontrolCmd();
        cmd.command = ControlCmd.lockDoor;
        cmd.sequence = 0x7E7D0001;
        byte[] payload = new StreamParser<VcontrolCmd>().encode(cmd);
        // length, type 0x1110, to the unit, from nobody, sequence, command 1 (lock)
        assertArrayEquals(bytes(0, 11, 0x11, 0x10, 1, 0, 0x7E, 0x7D, 0, 1, 1), payload);
        byte check = 0;
        for (byte b : payload) check ^= b;
        // 0x7E and 0x7D inside the frame are escaped, the XOR of the payload follows it
        assertArrayEquals(bytes(0x7E, 0, 11, 0x11, 0x10, 1, 0, 0x7D, 0x5E, 0x7D, 0x5D, 0, 1, 1, check, 0x7E), new WrapperBSC().wrap(payload));
    }

    @Test
    public void vcontrolRspIsDecoded() {
        byte[] locked = bytes(0, 14, 0x11, 0x11, 2, 1, 0, 0, 0, 5, 0, 1, 0, 3), unlocked = locked.clone();
        unlocked[13] = 2;
        byte[] a = new WrapperBSC().wrap(locked), b = new WrapperBSC().wrap(unlocked);
        byte[] bad = b.clone();
        bad[bad.length - 2] ^= 1;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(a, 0, a.length);
        stream.write(bad, 0, bad.length);
        stream.write(b, 0, b.length);
        byte[] all = stream.toByteArray();
        // the reader gets the bytes in pieces; a frame whose check fails is dropped
        List<byte[]> frames = split(java.util.Arrays.copyOfRange(all, 0, 5), java.util.Arrays.copyOfRange(all, 5, all.length));
        assertEquals(2, frames.size());
        assertArrayEquals(locked, frames.get(0));

        VcontrolRsp rsp = new VcontrolRsp();
        new StreamParser<VcontrolRsp>().decode(rsp, frames.get(0));
        assertEquals(EnumIcuMessageType.VCONTROL_RSP, ((Head) rsp).msgType.toEnum());
        assertEquals(MessageNode.smp, rsp.dest);
        assertEquals(MessageNode.icu, rsp.src);
        assertEquals(5, rsp.sequence);
        assertEquals(0, rsp.result);
        assertEquals(1, rsp.controlType);
        assertEquals(DoorStatus.lock, rsp.doorStatus);
        assertEquals(EnumIcuMessageType.VCONTROL_RSP, new Head(frames.get(1)).msgType.toEnum());
        new StreamParser<VcontrolRsp>().decode(rsp, frames.get(1));
        assertEquals(DoorStatus.unlock, rsp.doorStatus);
    }

    @Test
    public void bitFramesAreDecodedEachFromItsOwnBytes() {
        // one parser, two CAN frames in bits: the second is read from its own bytes, a byte above 127 included
        StreamParser<VCU2VISSD> parser = new StreamParser<>();
        VCU2VISSD first = new VCU2VISSD(), second = new VCU2VISSD();
        parser.decode(first, bytes(1, 0, 0, 10, 20, 0, 30, 0));
        parser.decode(second, bytes(2, 0, 0, 11, 200, 45, 4, 0));
        assertEquals(20, first.djwd);
        assertEquals(45, second.djkzqwd); // the controller temperature has its own byte, not the fault flags'
        assertEquals(2, second.djkzqbbh);
        assertEquals(11, second.djgl);
        assertEquals((byte) 200, second.djwd);
    }
}
