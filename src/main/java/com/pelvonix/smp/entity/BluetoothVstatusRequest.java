/*
 * Status-query request from smp to icu whose message type is supplied by the caller; the
 * constructor sets the endpoints and draws a new sequence number. smpId and vkey occupy 20 units
 * each, starting at offsets 10 and 30.
 */
package com.pelvonix.smp.entity;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.iov.common.entity.MessageNode;
import com.pelvonix.iov.common.entity.MessageType;
import com.pelvonix.iov.common.entity.Request;

import java.io.Serializable;

@Serialize(lenOffset=0, lenSize=2)
public class BluetoothVstatusRequest extends Request implements Serializable {

	public BluetoothVstatusRequest(MessageType messageType)
	{
		this.msgType = messageType;
		this.dest = MessageNode.icu;
		this.src = MessageNode.smp;
		this.generateSequence();
	}
	@Serialize(offset=10, size=20)
	public String smpId;
	
	@Serialize(offset=30, size=20)
	public String vkey;

	@Override
	public String toString() {
		return "BluetoothVstatusRequest{" +
				"smpId='" + smpId + '\'' +
				", vkey='" + vkey + '\'' +
				'}';
	}
}
