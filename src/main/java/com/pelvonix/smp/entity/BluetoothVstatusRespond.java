/*
 * Response to a vehicle-status query. Its @Serialize fields place a result byte, a four-unit time,
 * single-unit vehicle-status, device-status and alarm-count fields, and an open-sized alarm code
 * after the header. The byte overload of setVehicle_Status splits a status byte into door, ACC,
 * hand-brake and CAN-bus flags.
 */
package com.pelvonix.smp.entity;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.iov.common.entity.Respond;

import java.io.Serializable;

@Serialize(lenOffset = 0,lenSize = 2,unit = "byte")
public class BluetoothVstatusRespond extends Respond implements Serializable {

	@Serialize(offset = 10,size = 1)
	public int Result;
	
	@Serialize(offset = 11, size=4)
	public int time;

	@Serialize(offset = 15,size = 1)
	public int Vehicle_Status;
	
	@Serialize(offset = 16,size = 1)
	public int DeviceStatus1;
	
	@Serialize(offset = 17,size = 1)
	public int Alarm_Num;

	@Serialize(offset = 18,size =-1)
	public int Alarm_Code;

	public int doorStatus;
	public int acc;
	public int handBrakeStatus;
	public int canBusStatus;
	
	public int getResult() {
		return Result;
	}

	public void setResult(int result) {
		Result = result;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	/**
	 * Decodes one byte into four derived fields. doorStatus is (mask 2 set ? 2 : 0) + (mask 1 set
	 * ? 1 : 0), giving a value from 0 to 3. Mask 4 sets acc, mask 8 sets handBrakeStatus and mask
	 * 16 sets canBusStatus, each to 1 or 0, and bits above 16 are ignored. For example, 13 (8+4+1)
	 * gives doorStatus 1, acc 1, handBrakeStatus 1 and canBusStatus 0. Vehicle_Status itself is
	 * left unchanged.
	 */
	@Serialize(offset = 16,size = 1)
	public void setVehicle_Status(byte vs) {
		if ((vs & 2) == 2) {
			if ((vs & 1) == 1) {
				this.doorStatus = 3;
			} else {
				this.doorStatus = 2;
			}
		} else {
			if ((vs & 1) == 1) {
				this.doorStatus = 1;
			} else {
				this.doorStatus = 0;
			}
		}
		if ((vs & 4) == 4) {
			this.acc = 1;
		} else {
			this.acc = 0;
		}
		if ((vs & 8) == 8) {
			this.handBrakeStatus = 1;
		} else {
			this.handBrakeStatus = 0;
		}
		if ((vs & 16) == 16) {
			this.canBusStatus = 1;
		} else {
			this.canBusStatus = 0;
		}
	}
	public int getVehicle_Status() {
		return Vehicle_Status;
	}

	public void setVehicle_Status(int vehicle_Status) {
		Vehicle_Status = vehicle_Status;
	}

	public int getDeviceStatus1() {
		return DeviceStatus1;
	}

	public void setDeviceStatus1(int deviceStatus1) {
		DeviceStatus1 = deviceStatus1;
	}

	public int getAlarm_Num() {
		return Alarm_Num;
	}

	public void setAlarm_Num(int alarm_Num) {
		Alarm_Num = alarm_Num;
	}

	public int getAlarm_Code() {
		return Alarm_Code;
	}

	public void setAlarm_Code(int alarm_Code) {
		Alarm_Code = alarm_Code;
	}

	public int getDoorStatus() {
		return doorStatus;
	}

	public void setDoorStatus(int doorStatus) {
		this.doorStatus = doorStatus;
	}

	public int getAcc() {
		return acc;
	}

	public void setAcc(int acc) {
		this.acc = acc;
	}

	public int getHandBrakeStatus() {
		return handBrakeStatus;
	}

	public void setHandBrakeStatus(int handBrakeStatus) {
		this.handBrakeStatus = handBrakeStatus;
	}

	public int getCanBusStatus() {
		return canBusStatus;
	}

	public void setCanBusStatus(int canBusStatus) {
		this.canBusStatus = canBusStatus;
	}

	@Override
	public String toString() {
		return "BluetoothVstatusRespond{" +
				"Result=" + Result +
				", time=" + time +
				", Vehicle_Status=" + Vehicle_Status +
				", DeviceStatus1=" + DeviceStatus1 +
				", Alarm_Num=" + Alarm_Num +
				", Alarm_Code=" + Alarm_Code +
				", doorStatus=" + doorStatus +
				", acc=" + acc +
				", handBrakeStatus=" + handBrakeStatus +
				", canBusStatus=" + canBusStatus +
				'}';
	}
}
