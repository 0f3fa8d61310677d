/*
 * Response message whose layout is given by @Serialize: a two-unit length at offset 0, a one-unit
 * result at offset 10, and a byte array from offset 11 whose size of -1 leaves its length open.
 * list and dw carry no annotation and are plain Java fields.
 */
package com.pelvonix.smp.entity;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.iov.common.entity.Respond;
import com.pelvonix.iov.common.entity.can.Can;

import java.io.Serializable;
import java.util.Arrays;

@Serialize(unit="byte", lenOffset=0, lenSize=2, offset=11)
public class BluetoothCanResponse extends Respond implements Serializable {

	@Serialize(offset=10,size=1)
	public int Result;
	/**
	 * The size of -1 sets no fixed width for this field.
	 */
	@Serialize(offset=11,size=-1)
	public byte[] data;
	public Can[] list;
	public int dw;

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public Can[] getList() {
		return list;
	}

	public void setList(Can[] list) {
		this.list = list;
	}

	public void setDw(int dw) {
		this.dw = dw;
	}

	public int getDw() {
		return dw;
	}

	public int getResult() {
		return Result;
	}

	public void setResult(int result) {
		Result = result;
	}

	@Override
	public String toString() {
		return "BluetoothCanResponse{" +
				"Result=" + Result +
				", data=" + Arrays.toString(data) +
				", list=" + Arrays.toString(list) +
				", dw=" + dw +
				'}';
	}
}
