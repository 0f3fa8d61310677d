/*
 * Turns an ICU status report into typed fields. A 4-byte time sits at offset 10, a raw vehicle
 * status byte at 14, and two bit-packed device status bytes at 15 and 16 become door, ignition,
 * hand brake, CAN, shake alarm, lamp, satellite, Bluetooth and WiFi enums. Byte 18 is scaled by
 * 0.1, byte 19 gives an alarm count, the alarm codes follow from 20, and an optional last byte
 * holds the signal value. Decoding runs either through the annotated setters or through the
 * byte-array constructor. The constructor reuses both bit setters but parses the alarm and signal
 * tail inline, and getDeviceStatus1 writes back only the door bits.
 */
package com.pelvonix.iov.common.entity.icu;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.common.util.ByteArrayUtil;
import com.pelvonix.iov.common.entity.MessageType;
import com.pelvonix.iov.common.entity.Request;
import com.pelvonix.iov.common.entity.icu.enums.BluetoothStatus;
import com.pelvonix.iov.common.entity.icu.enums.CanBusStatus;
import com.pelvonix.iov.common.entity.icu.enums.CarLockShakeWarn;
import com.pelvonix.iov.common.entity.icu.enums.DoorStatus;
import com.pelvonix.iov.common.entity.icu.enums.EnumIcuMessageType;
import com.pelvonix.iov.common.entity.icu.enums.FireKeyPosition;
import com.pelvonix.iov.common.entity.icu.enums.HandBrakeStatus;
import com.pelvonix.iov.common.entity.icu.enums.LocationSatelliteStatus;
import com.pelvonix.iov.common.entity.icu.enums.SignalLamp;
import com.pelvonix.iov.common.entity.icu.enums.WifiStatus;

import java.util.Date;

/**
 * The class-level annotation puts the frame length in a two-byte field at offset 0.
 */
@Serialize(unit = "byte", lenOffset = 0, lenSize = 2, sign = 0)
public class StatusReq extends Request {
    private static final long serialVersionUID = -660527538467943662L;

    public static final MessageType msgType = new IcuMessageType(EnumIcuMessageType.STATUS_REQ);

    @Serialize(offset = 10, size = 4)
    public Date time;

    @Serialize(offset = 14, size = 1)
    public byte vehicleStatus;

    @Serialize(offset = 15, size = 1)
    public void setDeviceStatus1(byte deviceStatus1) {

        // Bits 0-1 give the door state: 11 lock, 10 unlock, 01 unknown, 00 open. For example 0x06
        // has bit 1 set and bit 0 clear, so it decodes to unlock, and its bit 2 also sets acc to
        // lock.
        if ((deviceStatus1 & 0x02) == 2) {
            //门锁
            if ((deviceStatus1 & 0x01) == 1) {
                doorStatus = DoorStatus.lock;
            } else {
                doorStatus = DoorStatus.unlock;
            }

        } else {
            //非门锁
            if ((deviceStatus1 & 0x01) == 1) {
                doorStatus = DoorStatus.unknown;
            } else {
                doorStatus = DoorStatus.open;
            }
        }

        if ((deviceStatus1 & 0x04) == 4) {
            this.acc = FireKeyPosition.lock;
        } else {
            this.acc = FireKeyPosition.unlock;
        }

        // The sense is inverted here: a set bit 3 means unclasped and a clear bit means clasped.
        if ((deviceStatus1 & 0x08) == 8) {
            this.handBrakeStatus = HandBrakeStatus.unclasped;
        } else {
            this.handBrakeStatus = HandBrakeStatus.clasped;
        }

        if ((deviceStatus1 & 0x10) == 16) {
            canBusStatus = CanBusStatus.activated;
        } else {
            canBusStatus = CanBusStatus.slept;
        }

        if ((deviceStatus1 & 0x20) == 32) {
            carLockShakeWarn = CarLockShakeWarn.warn;
        } else {
            carLockShakeWarn = CarLockShakeWarn.unwarn;
        }

        // Also inverted: a set bit 6 means the lamp is not lit.
        if ((deviceStatus1 & 0x40) == 64) {
            signalLamp = SignalLamp.unlight;
        } else {
            signalLamp = SignalLamp.light;
        }
        //bit7保留
    }

    @Serialize(offset = 16, size = 1)
    public void setDeviceStatus2(byte deviceStatus2) {
        // In deviceStatus2, bit 0 is satellite, bits 1-2 are Bluetooth, bit 3 is WiFi, and the
        // higher bits are ignored.
        if ((deviceStatus2 & 0x01) == 1) {
            this.locationSatelliteStatus = LocationSatelliteStatus.online;
        } else {
            this.locationSatelliteStatus = LocationSatelliteStatus.offline;
        }

        // The four branches cover every combination of bits 1 and 2, so bluetoothStatus is always
        // assigned. Both bits give connected, bit 2 alone paired, bit 1 alone ready and neither
        // poweroff; 0x05 gives online and paired.
        if (((deviceStatus2 & 0x02) == 2) && ((deviceStatus2 & 0x04) == 4)) {
            this.bluetoothStatus = BluetoothStatus.connected;
        } else if (((deviceStatus2 & 0x04) == 4) && ((deviceStatus2 & 0x02) != 2)) {
            this.bluetoothStatus = BluetoothStatus.paired;
        } else if (((deviceStatus2 & 0x04) != 4) && ((deviceStatus2 & 0x02) == 2)) {
            this.bluetoothStatus = BluetoothStatus.ready;
        } else if (((deviceStatus2 & 0x04) != 4) && ((deviceStatus2 & 0x02) != 2)) {
            this.bluetoothStatus = BluetoothStatus.poweroff;
        }

        if ((deviceStatus2 & 0x08) == 8) {
            this.wifiStatus = WifiStatus.enabled;
        } else {
            this.wifiStatus = WifiStatus.disabled;
        }
    }

    public LocationSatelliteStatus locationSatelliteStatus;

    public BluetoothStatus bluetoothStatus;

    public WifiStatus wifiStatus;

    /**
     * The raw byte is multiplied by 0.1, so a raw 55 becomes 5.5.
     */
    @Serialize(offset = 18, size = 1, coefficient = 0.1)
    public float dpdy;

    @Serialize(offset = 19, size = 1)
    public byte alarmNum;

    public byte[] alarmCode;

    /**
     * This reads alarmNum, so alarmNum (offset 19) must be set before this setter runs. Up to
     * alarmNum bytes (read unsigned), capped by the data length, become alarmCode, and any
     * leftover makes the last byte gprsRssi. With alarmNum 2 and 4 bytes, alarmCode is bytes 0-1
     * and gprsRssi is byte 3. With a count of 0, alarmCode stays null.
     */
    @Serialize(offset = 20, size = -1)
    public void setAlarmCode(byte[] anything) {
        int allLength = anything.length;
        int num = Math.min(alarmNum & 0xFF, allLength);
        if (num != 0) {
            alarmCode = new byte[num];
            System.arraycopy(anything, 0, alarmCode, 0, num);
        }

        if (allLength > num) {
            // The cast sign-extends the byte, so 0xB0 becomes -80.
            gprsRssi = (int) anything[allLength - 1];
        }
    }

    public int gprsRssi;

    /**
     * bit0~bit1 车辆锁状态：00 开门；01 未知；10 解锁 ；11 闭锁
     bit2 车辆acc状态 0：解锁；1：锁定
     bit3 车辆手刹状态：0：夹紧 ；1：松开
     bit4 CAN总线状态：0：休眠 ；1：激活
     bit5 防抖报警状态：0：解除 ；1：激活
     bit6 信号灯状态：0：亮 ；1：不亮
     bit7 保留
     */
    public CarLockShakeWarn carLockShakeWarn;

    public CanBusStatus canBusStatus;

    public DoorStatus doorStatus;

    public FireKeyPosition acc;

    public HandBrakeStatus handBrakeStatus;

    public SignalLamp signalLamp;

    /**
     * Sets the inherited message type so the frame is tagged as a status report.
     */
    public StatusReq() {
        super.msgType = msgType;
    }

    /**
     * bit0~bit1 车辆锁状态：00 开门；01 未知；10 解锁 ；11 闭锁
     * 只编码车辆锁状态，其余位为0
     */
    @Serialize(offset = 15, size = 1)
    public byte getDeviceStatus1(){
        // The door enum is mapped to a two-digit binary string and parsed base 2, so unlock gives
        // "10", which is 2. Null or any other value encodes as 01. Element 3 of the array returned
        // by toBytes is the byte sent, and every other bit of the byte is 0.
        String status;
        if (this.doorStatus == DoorStatus.open) {
            status = "00";
        } else if (this.doorStatus == DoorStatus.unknown) {
            status = "01";
        } else if (this.doorStatus == DoorStatus.unlock) {
            status = "10";
        } else if (this.doorStatus == DoorStatus.lock) {
            status = "11";
        } else {
            status = "01";
        }

        return  ByteArrayUtil.toBytes(Integer.valueOf(status, 2).intValue())[3];
    }

    public StatusReq(byte[] bytes) {
        super(bytes);

        // Four bytes at offset 10 are read as seconds and turned into milliseconds for Date.
        long hex = ByteArrayUtil.toLong(bytes, 10, 4);
        this.time = new Date(hex * 1000L);
        this.vehicleStatus = bytes[14];

        // Reusing the setters keeps the bit decoding the same as the annotation-driven path.
        this.setDeviceStatus1(bytes[15]);
        this.setDeviceStatus2(bytes[16]);

        // Byte 17 is skipped, and byte 18 is scaled by 0.1 as in the field mapping.
        this.dpdy = (float) (ByteArrayUtil.toShort(bytes[18]) * 0.1);
        this.alarmNum = bytes[19];

        // The alarm count is capped by the bytes after offset 20 and never drops below zero, so
        // arraycopy stays in range. For example, alarmNum 5 in a 23-byte frame copies 3 codes.
        int num = Math.min(alarmNum & 0xFF, Math.max(bytes.length - 20, 0));
        if (num != 0) {
            byte[] alarmCode = new byte[num];
            System.arraycopy(bytes, 20, alarmCode, 0, num);
            this.alarmCode = alarmCode;
        }

        // The last byte counts as the signal value only when a byte remains past the alarm codes;
        // otherwise it is 0.
        byte temp = bytes.length > 20 + num ? bytes[bytes.length - 1] : 0;
        temp = temp > 127 ? 127 : temp;
        temp = temp < -128 ? -128 : temp;

        this.gprsRssi = (int)temp;

    }
}
