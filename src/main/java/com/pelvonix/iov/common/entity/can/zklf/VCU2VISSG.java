/*
 * Maps eight single-byte fields onto offsets 0 through 7 of a byte-unit CAN frame. Going by the
 * field comments, the even offsets hold values and the odd offsets hold the flags that go with
 * them. setValue fills one field chosen by name.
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
public class VCU2VISSG extends Can {

	private static final long serialVersionUID = -7729273008241265156L;
	/**
	 * Each field is a signed byte, so a raw 250 reads as -6; mask with 0xFF to get the 0 to 255
	 * range.
	 */
	@Serialize(offset = 0,size = 1)                    
	public byte ddcdyzdz;//DCDC电压指令值

	@Serialize(offset =1,size = 1)                     
	public byte dtdyzdzdcbh;//电池电压指令值对应标志

	@Serialize(offset =2,size = 1)                     
	public byte ddcdyzxz;//DCDC电流指令值 
	
	@Serialize(offset =3,size = 1)                     
	public byte dtdyzxzdcbh;//电池电压/电流指令值对应标志

	@Serialize(offset =4,size = 1)                     
	public byte dczwdzdz;//DC中位端子电压

	@Serialize(offset =5,size = 1)                     
	public byte wdzdzdczbh;//外端子电压对应标志

	@Serialize(offset =6,size = 1)                     
	public byte dczwdzxz;//DC中位端子电压限制

	@Serialize(offset =7,size = 1)                     
	public byte wdzxzdczbh;//外端子电压限制对应标志
	
	/***
	 * 设置值
	 */
	@Override
	public void setValue(String name,byte[] value){
		if(name==null || "".equals(name))return;
		// Null or empty input leaves every field unchanged, and so does a name that matches no
		// branch.
		if(value==null||value.length==0)return;
		
		//DCDC电压指令值
		if("ddcdyzdz".equals(name)){
			// Every branch narrows the result of ByteArrayUtil.toShort to a byte, so a decoded
			// 0x00FF becomes -1 and 0x0180 becomes -128.
			this.ddcdyzdz =(byte) ByteArrayUtil.toShort(value);
		}
		//电池电压指令值对应标志
		if("dtdyzdzdcbh".equals(name)){
			this.dtdyzdzdcbh =(byte) ByteArrayUtil.toShort(value);
		}
		//DCDC电流指令值
		if("ddcdyzxz".equals(name)){
			this.ddcdyzxz =(byte) ByteArrayUtil.toShort(value);
		}
		//电池电压/电流指令值对应标志
		if("dtdyzxzdcbh".equals(name)){
			this.dtdyzxzdcbh =(byte) ByteArrayUtil.toShort(value);
		}
		//DC中位端子电压
		if("dczwdzdz".equals(name)){
			this.dczwdzdz =(byte) ByteArrayUtil.toShort(value);
		}
		//外端子电压对应标志
		if("wdzdzdczbh".equals(name)){
			this.wdzdzdczbh =(byte) ByteArrayUtil.toShort(value);
		}
		//DC中位端子电压限制
		if("dczwdzxz".equals(name)){
			this.dczwdzxz =  (byte)ByteArrayUtil.toShort(value);
		}
		//外端子电压限制对应标志
		if("wdzxzdczbh".equals(name)){
			this.wdzxzdczbh =(byte) ByteArrayUtil.toShort(value);
		}
	}
}
