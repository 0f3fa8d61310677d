/*
 * Holds four signed 16-bit motor readings from a byte-unit CAN frame, at offsets 0, 2, 4 and 6
 * with size 2 each, and setValue fills any one of them by field name.
 */
package com.pelvonix.iov.common.entity.can.zklf;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.common.util.ByteArrayUtil;
import com.pelvonix.iov.common.entity.can.Can;

/*验车原始数值
 *lenOffset:为数据帧对应位置
 *lenSize：为长度
 *unit:为单位
 */
@Serialize(lenOffset = 0, lenSize = 2, unit = "byte")
public class VCU2VISSE extends Can {

	private static final long serialVersionUID = -7954475548228799137L;
	@Serialize(offset = 0, size = 2)              
	public short djzj;//电机转矩

	@Serialize(offset = 2, size = 2)               
	public short djzs;//电机转速

	@Serialize(offset = 4, size = 2)               
	public short djmxdy;//电机母线电压

	@Serialize(offset = 6, size = 2)               
	public short djmxdl;//电机母线电流
	
	/***
	 * 设置值
	 */
	@Override
	public void setValue(String name,byte[] value){
		if(name==null || "".equals(name))return;
		// Null or empty input returns early. A matching name stores the result of
		// ByteArrayUtil.toShort unchanged, and an unknown name changes nothing.
		if(value==null||value.length==0)return;
		
		//电机转矩
		if("djzj".equals(name)){
			this.djzj = ByteArrayUtil.toShort(value);
		}
		//电机转速
		if("djzs".equals(name)){
			this.djzs = ByteArrayUtil.toShort(value);
		}
		//电机母线电压
		if("djmxdy".equals(name)){
			this.djmxdy = ByteArrayUtil.toShort(value);
		}
		//电机母线电流
		if("djmxdl".equals(name)){
			this.djmxdl = ByteArrayUtil.toShort(value);
		}
	}
}
