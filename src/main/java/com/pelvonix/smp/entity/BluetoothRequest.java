/*
 * Outgoing VCONTROL_REQ message from the smp node to the icu node. The constructor sets the type,
 * both endpoints and a fresh sequence number. The @Serialize offsets then place smpId, vkey and a
 * one-byte command after the header.
 */
package com.pelvonix.smp.entity;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.iov.common.entity.MessageNode;
import com.pelvonix.iov.common.entity.MessageType;
import com.pelvonix.iov.common.entity.Request;
import com.pelvonix.iov.common.entity.icu.enums.ControlCmd;
import com.pelvonix.iov.common.entity.smp.SmpMessageType;
import com.pelvonix.iov.common.entity.smp.enums.EnumSmpMessageType;

@Serialize(lenOffset=0,lenSize=2)
public class BluetoothRequest extends Request {

	public static final MessageType msgType = new SmpMessageType(EnumSmpMessageType.VCONTROL_REQ);
	
	@Serialize(offset=10,size=20)
	public String smpId;
	
	@Serialize(offset=30,size=20)
	public String vkey;
	
	public ControlCmd command;
	
	public BluetoothRequest(){
		super.msgType = msgType;
		dest = MessageNode.icu;
		src = MessageNode.smp;
		generateSequence();
	}
	
	/**
	 * Reads command.getValue(), so a request whose command was never set throws
	 * NullPointerException here.
	 */
	@Serialize(offset=50,size=1)
	public byte getCommand(){
		return command.getValue();
	}
}
