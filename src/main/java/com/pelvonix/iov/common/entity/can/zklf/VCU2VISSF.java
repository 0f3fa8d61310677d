/*
 * Carries two signed 16-bit readings at offsets 0 and 2 and one byte at offset 4 of a byte-unit
 * CAN frame; setValue fills whichever field is named.
 */
package com.pelvonix.iov.common.entity.can.zklf;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.common.util.ByteArrayUtil;
import com.pelvonix.iov.common.entity.can.Can;

/*DCDC状态
 *lenOffset:为数据帧对应位置
 *lenSize：为长度
 *unit:为单位
 */
@Serialize(lenOffset = 0,lenSize = 2,unit = "byte")
public class VCU2VISSF extends Can {

	private static final long serialVersionUID = 441304983803813094L;
	@Serialize(offset = 0, size = 2)               
	public short dcmxdl;//DC母线电流

	@Serialize(offset = 2, size = 2)               
	public short dczddy;//DC蓄电池电压

	@Serialize(offset =4, size = 1)               
	public byte dcfddltj;//DC放电电流调节
	
	/***
	 * 设置值
	 */
	@Override
	public void setValue(String name,byte[] value){
		if(name==null || "".equals(name))return;
		if(value==null||value.length==0)return;
		
		//DC母线电流
		if("dcmxdl".equals(name)){
			this.dcmxdl = ByteArrayUtil.toShort(value);
		}
		//蓄电池电压
		if("dczddy".equals(name)){
			this.dczddy = ByteArrayUtil.toShort(value);
		}
		//放电电流调节
		if("dcfddltj".equals(name)){
			// Only the low 8 bits of the decoded short are kept, so 0x0105 is stored as 5.
			this.dcfddltj = (byte)ByteArrayUtil.toShort(value);
		}
	}
}
