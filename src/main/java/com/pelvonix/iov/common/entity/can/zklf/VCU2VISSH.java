/*
 * Describes one bit-packed battery-management CAN frame. The annotated fields give each value a
 * bit offset and width for the Serialize-based codec, and setValue fills a single field by name
 * from a byte array. The version, charge-state and 2-bit status fields take ByteArrayUtil.toShort
 * narrowed to a byte. The twenty-one one-bit fault and alarm flags are set only when the bytes
 * read as the text "true".
 */
package com.pelvonix.iov.common.entity.can.zklf;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.common.util.ByteArrayUtil;
import com.pelvonix.iov.common.entity.can.Can;

/*电池管理器
 *lenOffset:为数据帧对应位置
 *lenSize：为长度
 *unit:为单位
 */
@Serialize(lenOffset = 0,lenSize = 2,unit = "bit")
public class VCU2VISSH extends Can{
	
	private static final long serialVersionUID = -3511687869598077827L;

	/**
	 * Bits 0 to 7 as a signed byte, so a raw 0xC8 (200) reads as -56.
	 */
	@Serialize(offset = 0,size = 8,unit = "bit")                    
	public byte bsmbbh;//BSM版本号

	@Serialize(offset =8,size = 8,unit = "bit")                     
	public byte cjbbbh;//采集板版本号

	@Serialize(offset =16,size = 8,unit = "bit")                     
	public byte dczjs;//动力电池组荷电状态

	@Serialize(offset =24,size = 8,unit = "bit")                     
	public byte dczsoc;// 动力电池组SOC

	/**
	 * The three 2-bit status fields sit at bits 26-27, 28-29 and 30-31, so each slot holds only 0
	 * to 3.
	 */
	@Serialize(offset =26,size = 2,unit = "bit")                     
	public byte dczdqztm_ghdc;//动力电池状态码—故障导出

	@Serialize(offset =28,size = 2,unit = "bit")                     
	public byte dczdqztm_yxdd;//动力电池状态码

	@Serialize(offset =30,size = 2,unit = "bit")                     
	public byte dczdqztm_cd;//动力电池状态码——充电

	/**
	 *  (0：非故障  1：故障) 
	 */
	@Serialize(offset =34,size = 1,unit = "bit")                     
	public boolean dczgzm_gwyzbj;//动力电池故障和报警信息—高温预警报警

	/**
	 * The alarm flags in byte 4 do not follow declaration order: dczgzm_gwejbj is at bit 33,
	 * dczgzm_gwyzbj at 34, dczgzm_dwbj at 35 and so on up to dczgzm_fzfddlglbj at 39. No field
	 * uses bit 32.
	 */
	@Serialize(offset =33,size = 1,unit = "bit")                     
	public boolean dczgzm_gwejbj;//0：非故障  1：故障(动力电池故障和报警信息—高温二级报警)

	@Serialize(offset =35,size = 1,unit = "bit")                     
	public boolean dczgzm_dwbj;//0：非故障  1：故障(动力电池故障和报警信息—低温报警)

	/**
	 *  0：正常    1：故障(动力电池故障和报警信息—单体电压差报警)
	 */
	@Serialize(offset =36,size = 1,unit = "bit")                     
	public boolean dczgzm_zdydybj;//故障和报警信息—单体电压差报警

	/**
	 *  0：正常  1：故障(动力电池故障和报警信息—动态电压一级报警)
	 */
	@Serialize(offset =37,size = 1,unit = "bit")                     
	public boolean dczgzm_dtdysjbj;//故障和报警信息—动态电压一级报警

	/**
	 *  0：正常  1：故障(动力电池故障和报警信息—动态电压二级报警)
	 */
	@Serialize(offset =38,size = 1,unit = "bit")                     
	public boolean dczgzm_dtdyejbj;//故障和报警信息—动态电压二级报警

	/**
	 *  0：正常  1：故障  
	 */
	@Serialize(offset =39,size = 1,unit = "bit")                     
	public boolean dczgzm_fzfddlglbj;//故障和报警信息—放电反向电流过流报警

	/**
	 *  0：正常  1：故障  
	 */
	@Serialize(offset =43,size = 1,unit = "bit")                     
	public boolean dczgzm_yjldjcwx;//故障和报警信息—一级漏电传感器监测到危险

	/**
	 *  0：正常  1：故障
	 */
	@Serialize(offset =44,size = 1,unit = "bit")                     
	public boolean dczgzm_ejldtc;//故障和报警信息—二级漏电传感器监测到危险

	/**
	 *  0：正常  1：故障  
	 */
	@Serialize(offset =45,size = 1,unit = "bit")                     
	public boolean dczgzm_gwtc;//故障和报警信息—高温跳开

	/**
	 *  0：正常  1：故障  
	 */
	@Serialize(offset =46,size = 1,unit = "bit")                     
	public boolean dczgzm_tc;//故障和报警信息—电流传感器异常

	/**
	 *  0：正常  1：故障  
	 */
	@Serialize(offset =47,size = 1,unit = "bit")                     
	public boolean dczgzm_cdtx;//故障和报警信息—充电通信异常

	/**
	 * The six cjb flags fill bits 48 to 53 in falling board order, board 6 at 48 down to board 1
	 * at 53. dczgzm_jydzejbj at 54 and dczgzm_jydzyjbj at 55 complete the byte.
	 */
	@Serialize(offset =48,size = 1,unit = "bit")                     
	public boolean dczgzm_cjb6sjfsgzzs;//故障和报警信息—采集板6中数据发送故障总数

	@Serialize(offset =49,size = 1,unit = "bit")                     
	public boolean dczgzm_cjb5sjfsgzzs;//故障和报警信息—采集板5中数据发送故障总数 

	@Serialize(offset =50,size = 1,unit = "bit")                     
	public boolean dczgzm_cjb4sjfsgzzs;//0：正常    1：故障

	@Serialize(offset =51,size = 1,unit = "bit")                     
	public boolean dczgzm_cjb3sjfsgzzs;//0：正常    1：故障

	@Serialize(offset =52,size = 1,unit = "bit")                     
	public boolean dczgzm_cjb2sjfsgzzs;//0：正常    1：故障

	@Serialize(offset =53,size = 1,unit = "bit")                     
	public boolean dczgzm_cjb1sjfsgzzs;//0：正常   1：故障

	@Serialize(offset =54,size = 1,unit = "bit")                     
	public boolean dczgzm_jydzejbj;//0：非故障    1：故障  

	@Serialize(offset =55,size = 1,unit = "bit")                     
	public boolean dczgzm_jydzyjbj;//0：非故障  1：故障

	/**
	 * Declared last but placed at bit 42, between the flags at 39 and 43; no field uses bits 40
	 * and 41.
	 */
	@Serialize(offset =42,size = 1,unit = "bit")                     
	public boolean dczgzm_gwjgl;
	
	/***
	 * 设置值
	 */
	@Override
	public void setValue(String name,byte[] value){
		if(name==null || "".equals(name))return;
		// Returns early when the name or value is null or empty. Otherwise only the branch whose
		// literal equals name runs, and an unknown name leaves the object unchanged.
		if(value==null||value.length==0)return;
		
		//BSM版本号
		if("bsmbbh".equals(name)){
			// Narrowing keeps only the low byte, so a decoded 0x0164 (356) is stored as 0x64
			// (100).
			this.bsmbbh =(byte) ByteArrayUtil.toShort(value);
		}
		//采集板版本号
		if("cjbbbh".equals(name)){
			this.cjbbbh =(byte) ByteArrayUtil.toShort(value);
		}
		//动力电池组荷电状态
		if("dczjs".equals(name)){
			this.dczjs =(byte) ByteArrayUtil.toShort(value);
		}
		//动力电池组SOC
		if("dczsoc".equals(name)){
			this.dczsoc =(byte) ByteArrayUtil.toShort(value);
		}
		//动力电池状态码—充电
		if("dczdqztm_cd".equals(name)){
			// The status codes are handled in the reverse of their bit order, but each branch is
			// independent, so the order has no effect.
			this.dczdqztm_cd =(byte) ByteArrayUtil.toShort(value);
		}
		//动力电池状态码
		if("dczdqztm_yxdd".equals(name)){
			this.dczdqztm_yxdd =(byte) ByteArrayUtil.toShort(value);
		}
		//动力电池状态码—故障导出 
		if("dczdqztm_ghdc".equals(name)){
			this.dczdqztm_ghdc =(byte) ByteArrayUtil.toShort(value);
		}
		//放电反向电流过流报警
		if("dczgzm_fzfddlglbj".equals(name)){
			// Each flag decodes the bytes with the platform default charset and matches them
			// exactly, case included, against "true". A value of {0x01} or "True" therefore clears
			// the flag instead of leaving it as it was.
			this.dczgzm_fzfddlglbj = new String(value).equals("true")?true:false;
		}
		//动态电压二级报警
		if("dczgzm_dtdyejbj".equals(name)){
			this.dczgzm_dtdyejbj = new String(value).equals("true")?true:false;
		}
		//动态电压一级报警
		if("dczgzm_dtdysjbj".equals(name)){
			this.dczgzm_dtdysjbj = new String(value).equals("true")?true:false;
		}
		//单体电压差报警
		if("dczgzm_zdydybj".equals(name)){
			this.dczgzm_zdydybj = new String(value).equals("true")?true:false;
		}
		//低温报警
		if("dczgzm_dwbj".equals(name)){
			this.dczgzm_dwbj = new String(value).equals("true")?true:false;
		}
		//高温预警报警
		if("dczgzm_gwyzbj".equals(name)){
			this.dczgzm_gwyzbj = new String(value).equals("true")?true:false;
		}
		//高温二级报警
		if("dczgzm_gwejbj".equals(name)){
			this.dczgzm_gwejbj =new String(value).equals("true")?true:false;
		}
		//充电通信异常
		if("dczgzm_cdtx".equals(name)){
			this.dczgzm_cdtx=new String(value).equals("true")?true:false;
		}
		//电流传感器异常
		if("dczgzm_tc".equals(name)){
			this.dczgzm_tc=new String(value).equals("true")?true:false;
		}
		//高温跳开
		if("dczgzm_gwtc".equals(name)){
			this.dczgzm_gwtc=new String(value).equals("true")?true:false;
		}
		//二级漏电传感器监测到危险
		if("dczgzm_ejldtc".equals(name)){
			this.dczgzm_ejldtc=new String(value).equals("true")?true:false;
		}
		//一级漏电传感器监测到危险
		if("dczgzm_yjldjcwx".equals(name)){
			this.dczgzm_yjldjcwx=new String(value).equals("true")?true:false;
		}
		// These three flags use the same text test as the rest, so "false" or any other text
		// resets them to false.
		if("dczgzm_gwjgl".equals(name)){
			this.dczgzm_gwjgl=new String(value).equals("true")?true:false;
		}
		if("dczgzm_jydzyjbj".equals(name)){
			this.dczgzm_jydzyjbj=new String(value).equals("true")?true:false;
		}
		if("dczgzm_jydzejbj".equals(name)){
			this.dczgzm_jydzejbj=new String(value).equals("true")?true:false;
		}
		//采集板1数据发送故障
		if("dczgzm_cjb1sjfsgzzs".equals(name)){
			// The board flags are handled from 1 to 6 while their bits run from 53 down to 48; the
			// name, not the bit position, selects the branch.
			this.dczgzm_cjb1sjfsgzzs=new String(value).equals("true")?true:false;
		}
		//采集板2数据发送故障
		if("dczgzm_cjb2sjfsgzzs".equals(name)){
			this.dczgzm_cjb2sjfsgzzs=new String(value).equals("true")?true:false;
		}
		//采集板3数据发送故障
		if("dczgzm_cjb3sjfsgzzs".equals(name)){
			this.dczgzm_cjb3sjfsgzzs=new String(value).equals("true")?true:false;
		}
		//采集板4数据发送故障
		if("dczgzm_cjb4sjfsgzzs".equals(name)){
			this.dczgzm_cjb4sjfsgzzs=new String(value).equals("true")?true:false;
		}
		//采集板5数据发送故障
		if("dczgzm_cjb5sjfsgzzs".equals(name)){
			this.dczgzm_cjb5sjfsgzzs=new String(value).equals("true")?true:false;
		}
		//采集板6数据发送故障
		if("dczgzm_cjb6sjfsgzzs".equals(name)){
			this.dczgzm_cjb6sjfsgzzs=new String(value).equals("true")?true:false; 
		}
		
	}
}
