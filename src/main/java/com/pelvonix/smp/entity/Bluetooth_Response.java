/*
 * Reply to a control command, built on Head. The result sits at offset 10, the command byte at 11,
 * a reason byte at 12 and a door-status byte at 13. The byte setters turn the raw values into
 * ControlCmd and DoorStatus values.
 */
package com.pelvonix.smp.entity;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.iov.common.entity.Head;
import com.pelvonix.iov.common.entity.icu.enums.ControlCmd;
import com.pelvonix.iov.common.entity.icu.enums.DoorStatus;

@Serialize(lenOffset=0,lenSize=2,unit="byte")
public class Bluetooth_Response extends Head {
	@Serialize(offset=10,size=1)
	public int Result;
	
	public ControlCmd controlCmd;
	
	@Serialize(offset=12,size=1)
	public byte Reason;
	
	/**
	 * Starts as unknown, so a reply whose door-status byte is never applied still reports a value
	 * rather than null.
	 */
	public DoorStatus currentStatus = DoorStatus.unknown;

	@Serialize(offset = 11, size = 1)
	public void setControlCmd(byte Command){
		this.controlCmd = ControlCmd.valueOf(Command);
	}

	/**
	 * Only a byte with both mask 2 and mask 1 set, such as 3, gives lock; every other byte,
	 * including 0, 1 and 2, gives open.
	 */
	@Serialize(offset = 13, size =1)
	public void setCurrentStatus(byte door_status){
		if ((door_status & 2) == 2) {
			if ((door_status & 1) == 1) {
				this.currentStatus = DoorStatus.lock;
			} else {
				this.currentStatus = DoorStatus.open;
			}
		} else {
			this.currentStatus = DoorStatus.open;
		}
	}

	public int getResult() {
		return Result;
	}

	public void setResult(int result) {
		Result = result;
	}

	public ControlCmd getControlCmd() {
		return controlCmd;
	}

	public void setControlCmd(ControlCmd controlCmd) {
		this.controlCmd = controlCmd;
	}

	public byte getReason() {
		return Reason;
	}

	public void setReason(byte reason) {
		Reason = reason;
	}

	public DoorStatus getCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(DoorStatus currentStatus) {
		this.currentStatus = currentStatus;
	}

	@Override
	public String toString() {
		return "Bluetooth_Response{" +
				"Result=" + Result +
				", ControlType=" + controlCmd +
				", Reason=" + Reason +
				", CurrentStatus=" + currentStatus +
				'}';
	}
}
