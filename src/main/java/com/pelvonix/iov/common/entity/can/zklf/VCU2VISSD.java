/*
 * Models one bit-packed CAN frame for the DC motor controller. Each public field carries a
 * Serialize annotation with a bit offset and width, so the codec can map frame bits to fields.
 * setValue is a second, name-driven path that fills one field at a time from a byte array. The
 * byte and short fields are filled from ByteArrayUtil.toShort, while the sixteen one-bit fault and
 * diagnostic flags are set by comparing the bytes, read as text, with "true". The getters and
 * setters only read and write these same fields.
 */
package com.pelvonix.iov.common.entity.can.zklf;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.common.util.ByteArrayUtil;
import com.pelvonix.iov.common.entity.can.Can;

/*DCDC电池管理器
 *lenOffset:为数据帧对应位置
 *lenSize：为长度
 *unit:为单位
 */
@Serialize(lenOffset = 0, lenSize = 2, unit = "bit")
public class VCU2VISSD extends Can {


    /**
     * Bit layout of one frame: 0-7 version, 8-15 four 2-bit controller status fields, 16-31 power,
     * 32-39 temperature, 40-47 controller temperature, 48-55 fault code flags, 56-63 diagnostic
     * flags. Keep serialVersionUID unchanged so instances serialized earlier still deserialize.
     */
    private static final long serialVersionUID = 7582682034964723727L;
    /**
     * Holds bits 0 to 7 as a signed Java byte, so a raw version of 200 reads back as -56; code
     * that needs the 0 to 255 range must mask with 0xFF.
     */
    @Serialize(offset = 0, size = 8, unit = "bit")
    public byte djkzqbbh;//DC控制器版本号
    
    /**
     * The four controller status fields share the second byte at two bits each: this one at 8-9,
     * djkzqzt_djgzms at 10-11, djkzqzt_djydms at 12-13 and djkzqzt_djsnxh at 14-15. Their
     * declaration order differs from their bit order, so a new field must be placed by offset, not
     * by position in the class.
     */
    @Serialize(offset = 8, size = 2, unit = "bit")              
    public byte djkzqzt_ycdzsxh;//DC控制器状态—移除电阻闪亮信号
    
    /**
     * Declared second but holds the top two bits of the status byte, 14 and 15, so it can only
     * carry 0 to 3.
     */
    @Serialize(offset = 14, size = 2, unit = "bit")               
    public byte djkzqzt_djsnxh;//DC控制器状态—电机使能信号

    /**
     * （0：电机停转 1：电机正转2：电机反转3：保留）
     */
    @Serialize(offset = 12, size = 2, unit = "bit")               
    public byte djkzqzt_djydms;//DC控制器状态—电机运动模式            
    
    @Serialize(offset = 10, size = 2, unit = "bit")               
    public byte djkzqzt_djgzms;//DC控制器状态—电机工作模式

    /**
     * The only 16-bit field, spanning bits 16 to 31 as a signed short, so raw values from 32768 to
     * 65535 read as negative, for example 0xFFFE as -2.
     */
    @Serialize(offset = 16, size = 16, unit = "bit")               
    public short djgl;//DC功率

    /**
     * A signed byte at bits 32 to 39, so a raw 0x9C (156) reads as -100.
     */
    @Serialize(offset = 32, size = 8, unit = "bit")               
    public byte djwd;//DC温度

    @Serialize(offset = 40, size = 8, unit = "bit")               
    public byte djkzqwd;//DC控制器温度

    /**
     * The fault flags fill byte 6 in reverse declaration order: this first flag sits at the
     * highest bit, 55, and djgzdm_qy, declared last, sits at bit 48. Each flag is one bit mapped
     * to a boolean.
     */
    @Serialize(offset = 55, size = 1, unit = "bit")               
    public boolean djgzdm_zlmxgy;//0：非故障    1：零力矩情况下母线电压高于AC故障

    @Serialize(offset = 54, size = 1, unit = "bit")               
    public boolean djgzdm_jlgl;//0：非故障    1：巨力故障

    @Serialize(offset = 53, size = 1, unit = "bit")               
    public boolean djgzdm_djgw;//0：非故障    1：电机过温故障

    @Serialize(offset = 52, size = 1, unit = "bit")               
    public boolean djgzdm_kzqgw;//0：非故障    1：控制器过温故障

    @Serialize(offset = 51, size = 1, unit = "bit")               
    public boolean djgzdm_igbtgz;//0：非故障    1：IGBT故障

    @Serialize(offset = 50, size = 1, unit = "bit")               
    public boolean djgzdm_djcs;//0：非故障    1：电机超速

    @Serialize(offset = 49, size = 1, unit = "bit")               
    public boolean djgzdm_mxgl;//0：非故障    1：母线过压

    @Serialize(offset = 48, size = 1, unit = "bit")               
    public boolean djgzdm_qy;//0：非故障    1：欠压

    /**
     * The diagnostic flags repeat the reversed pattern in byte 7, running from bit 63 here down to
     * zjgz_xbwzxhgz at bit 56.
     */
    @Serialize(offset = 63, size = 1, unit = "bit")               
    public boolean zjgz_adjjdygz;//0：非故障    1：AD基准电压故障

    @Serialize(offset = 62, size = 1, unit = "bit")               
    public boolean zjgz_mxdycygz;//0：非故障    1：母线电压差异故障

    @Serialize(offset = 61, size = 1, unit = "bit")               
    public boolean zjgz_mxdlcygz;//0：非故障    1：母线电流差异故障

    @Serialize(offset = 60, size = 1, unit = "bit")               
    public boolean zjgz_bxdlcygz;//0：非故障    1：B相电流差异故障

    @Serialize(offset = 59, size = 1, unit = "bit")               
    public boolean zjgz_cxdlcygz;//0：非故障    1：C相电流差异故障

    @Serialize(offset = 58, size = 1, unit = "bit")               
    public boolean zjgz_kzqwdcgqgz;//0：非故障    1：控制器温度传感器故障

    @Serialize(offset = 57, size = 1, unit = "bit")               
    public boolean zjgz_djwdcgqgz;//0：非故障    1：电机温度传感器故障

    @Serialize(offset = 56, size = 1, unit = "bit")               
    public boolean zjgz_xbwzxhgz;//0：非故障    1：旋变位置信号故障
	/**
	 * The accessors read and write the public fields directly with no range check, so a setter can
	 * store 5 in a field whose frame slot is only two bits wide and holds 0 to 3.
	 */
	public byte getDjkzqbbh() {
		return djkzqbbh;
	}
	public void setDjkzqbbh(byte djkzqbbh) {
		this.djkzqbbh = djkzqbbh;
	}
	public byte getDjkzqzt_djsnxh() {
		return djkzqzt_djsnxh;
	}
	public void setDjkzqzt_djsnxh(byte djkzqzt_djsnxh) {
		this.djkzqzt_djsnxh = djkzqzt_djsnxh;
	}
	public byte getDjkzqzt_djydms() {
		return djkzqzt_djydms;
	}
	public void setDjkzqzt_djydms(byte djkzqzt_djydms) {
		this.djkzqzt_djydms = djkzqzt_djydms;
	}
	public byte getDjkzqzt_djgzms() {
		return djkzqzt_djgzms;
	}
	public void setDjkzqzt_djgzms(byte djkzqzt_djgzms) {
		this.djkzqzt_djgzms = djkzqzt_djgzms;
	}
	public byte getDjkzqzt_ycdzsxh() {
		return djkzqzt_ycdzsxh;
	}
	public void setDjkzqzt_ycdzsxh(byte djkzqzt_ycdzsxh) {
		this.djkzqzt_ycdzsxh = djkzqzt_ycdzsxh;
	}
	public short getDjgl() {
		return djgl;
	}
	public void setDjgl(short djgl) {
		this.djgl = djgl;
	}
	public byte getDjwd() {
		return djwd;
	}
	public void setDjwd(byte djwd) {
		this.djwd = djwd;
	}
	public byte getDjkzqwd() {
		return djkzqwd;
	}
	public void setDjkzqwd(byte djkzqwd) {
		this.djkzqwd = djkzqwd;
	}
	public boolean isDjgzdm_zlmxgy() {
		return djgzdm_zlmxgy;
	}
	public void setDjgzdm_zlmxgy(boolean djgzdm_zlmxgy) {
		this.djgzdm_zlmxgy = djgzdm_zlmxgy;
	}
	public boolean isDjgzdm_jlgl() {
		return djgzdm_jlgl;
	}
	public void setDjgzdm_jlgl(boolean djgzdm_jlgl) {
		this.djgzdm_jlgl = djgzdm_jlgl;
	}
	public boolean isDjgzdm_djgw() {
		return djgzdm_djgw;
	}
	public void setDjgzdm_djgw(boolean djgzdm_djgw) {
		this.djgzdm_djgw = djgzdm_djgw;
	}
	public boolean isDjgzdm_kzqgw() {
		return djgzdm_kzqgw;
	}
	public void setDjgzdm_kzqgw(boolean djgzdm_kzqgw) {
		this.djgzdm_kzqgw = djgzdm_kzqgw;
	}
	public boolean isDjgzdm_igbtgz() {
		return djgzdm_igbtgz;
	}
	public void setDjgzdm_igbtgz(boolean djgzdm_igbtgz) {
		this.djgzdm_igbtgz = djgzdm_igbtgz;
	}
	public boolean isDjgzdm_djcs() {
		return djgzdm_djcs;
	}
	public void setDjgzdm_djcs(boolean djgzdm_djcs) {
		this.djgzdm_djcs = djgzdm_djcs;
	}
	public boolean isDjgzdm_mxgl() {
		return djgzdm_mxgl;
	}
	public void setDjgzdm_mxgl(boolean djgzdm_mxgl) {
		this.djgzdm_mxgl = djgzdm_mxgl;
	}
	public boolean isDjgzdm_qy() {
		return djgzdm_qy;
	}
	public void setDjgzdm_qy(boolean djgzdm_qy) {
		this.djgzdm_qy = djgzdm_qy;
	}
	public boolean isZjgz_adjjdygz() {
		return zjgz_adjjdygz;
	}
	public void setZjgz_adjjdygz(boolean zjgz_adjjdygz) {
		this.zjgz_adjjdygz = zjgz_adjjdygz;
	}
	public boolean isZjgz_mxdycygz() {
		return zjgz_mxdycygz;
	}
	public void setZjgz_mxdycygz(boolean zjgz_mxdycygz) {
		this.zjgz_mxdycygz = zjgz_mxdycygz;
	}
	public boolean isZjgz_mxdlcygz() {
		return zjgz_mxdlcygz;
	}
	public void setZjgz_mxdlcygz(boolean zjgz_mxdlcygz) {
		this.zjgz_mxdlcygz = zjgz_mxdlcygz;
	}
	public boolean isZjgz_bxdlcygz() {
		return zjgz_bxdlcygz;
	}
	public void setZjgz_bxdlcygz(boolean zjgz_bxdlcygz) {
		this.zjgz_bxdlcygz = zjgz_bxdlcygz;
	}
	public boolean isZjgz_cxdlcygz() {
		return zjgz_cxdlcygz;
	}
	public void setZjgz_cxdlcygz(boolean zjgz_cxdlcygz) {
		this.zjgz_cxdlcygz = zjgz_cxdlcygz;
	}
	public boolean isZjgz_kzqwdcgqgz() {
		return zjgz_kzqwdcgqgz;
	}
	public void setZjgz_kzqwdcgqgz(boolean zjgz_kzqwdcgqgz) {
		this.zjgz_kzqwdcgqgz = zjgz_kzqwdcgqgz;
	}
	public boolean isZjgz_djwdcgqgz() {
		return zjgz_djwdcgqgz;
	}
	public void setZjgz_djwdcgqgz(boolean zjgz_djwdcgqgz) {
		this.zjgz_djwdcgqgz = zjgz_djwdcgqgz;
	}
	public boolean isZjgz_xbwzxhgz() {
		return zjgz_xbwzxhgz;
	}
	public void setZjgz_xbwzxhgz(boolean zjgz_xbwzxhgz) {
		this.zjgz_xbwzxhgz = zjgz_xbwzxhgz;
	}
	@Override
	public void setValue(String name,byte[] value){
		// A null or empty name, or a null or zero-length value, returns before any field changes.
		// A name that matches no literal below is ignored too, because each branch is a separate
		// name check and at most one can match.
		if(name==null || "".equals(name))return;
		if(value==null||value.length==0)return;
		//DC控制器版本
		if("djkzqbbh".equals(name)){
			// The cast keeps only the low 8 bits of the short from ByteArrayUtil.toShort, so a
			// decoded 300 (0x012C) is stored as 44 (0x2C).
			this.djkzqbbh =(byte) ByteArrayUtil.toShort(value);
		}
		//DC控制器状态 电机使能
		if("djkzqzt_djsnxh".equals(name)){
			this.djkzqzt_djsnxh =(byte) ByteArrayUtil.toShort(value);
		}
		//DC控制器状态 电机运动
		if("djkzqzt_djydms".equals(name)){
			this.djkzqzt_djydms =(byte) ByteArrayUtil.toShort(value);
		}
		//DC控制器状态 电机工作
		if("djkzqzt_djgzms".equals(name)){
			this.djkzqzt_djgzms =(byte) ByteArrayUtil.toShort(value);
		}
		//DC控制器状态 移除电阻闪亮信号
		if("djkzqzt_ycdzsxh".equals(name)){
			this.djkzqzt_ycdzsxh =(byte) ByteArrayUtil.toShort(value);
		}
		//DC功率
		if("djgl".equals(name)){
			// djgl takes the decoded short unchanged; unlike the byte fields, nothing is cut off.
			this.djgl =  ByteArrayUtil.toShort(value);
		}
		//DC温度
		if("djwd".equals(name)){
			this.djwd =(byte) ByteArrayUtil.toShort(value);
		}
		//DC控制器温度
		if("djkzqwd".equals(name)){
			this.djkzqwd =(byte) ByteArrayUtil.toShort(value);
		}
		//故障代码 零力矩母线电压高于AC故障
		if("djgzdm_zlmxgy".equals(name)){
			// The bytes are decoded with the platform default charset and compared exactly with
			// "true". Only those four lowercase characters set the flag; a single byte 0x01, "1"
			// or "TRUE" all give false. A false result also clears a flag that an earlier call had
			// set.
			this.djgzdm_zlmxgy = new String(value).equals("true")?true:false;
		}
		//故障代码 巨力故障
		if("djgzdm_jlgl".equals(name)){
			this.djgzdm_jlgl = new String(value).equals("true")?true:false;
		}
		//故障代码  电机过温
		if("djgzdm_djgw".equals(name)){
			this.djgzdm_djgw = new String(value).equals("true")?true:false;
		}
		//故障代码  控制器过温
		if("djgzdm_kzqgw".equals(name)){
			this.djgzdm_kzqgw = new String(value).equals("true")?true:false;
		}
		//故障代码 IGBT故障
		if("djgzdm_igbtgz".equals(name)){
			this.djgzdm_igbtgz = new String(value).equals("true")?true:false;
		}
		//故障代码  电机超速
		if("djgzdm_djcs".equals(name)){
			this.djgzdm_djcs = new String(value).equals("true")?true:false;
		}
		//故障代码  母线过压
		if("djgzdm_mxgl".equals(name)){
			this.djgzdm_mxgl = new String(value).equals("true")?true:false;
		}
		//故障代码  欠压
		if("djgzdm_qy".equals(name)){
			this.djgzdm_qy = new String(value).equals("true")?true:false;
		}
		//诊断故障 AD基准电压故障
		if("zjgz_adjjdygz".equals(name)){
			this.zjgz_adjjdygz = new String(value).equals("true")?true:false;
		}
		//诊断故障  母线电压差异故障
		if("zjgz_mxdycygz".equals(name)){
			this.zjgz_mxdycygz = new String(value).equals("true")?true:false;
		}
		//诊断故障  母线电流差异故障
		if("zjgz_mxdlcygz".equals(name)){
			this.zjgz_mxdlcygz = new String(value).equals("true")?true:false;
		}
		//诊断故障  B相电流差异故障
		if("zjgz_bxdlcygz".equals(name)){
			this.zjgz_bxdlcygz = new String(value).equals("true")?true:false;
		}
		//诊断故障  C相电流差异故障
		if("zjgz_cxdlcygz".equals(name)){
			this.zjgz_cxdlcygz = new String(value).equals("true")?true:false;
		}
		//诊断故障  控制器温度传感故障
		if("zjgz_kzqwdcgqgz".equals(name)){
			this.zjgz_kzqwdcgqgz = new String(value).equals("true")?true:false;
		}
		//诊断故障  电机温度传感器故障
		if("zjgz_djwdcgqgz".equals(name)){
			this.zjgz_djwdcgqgz = new String(value).equals("true")?true:false;
		}
		//诊断故障  旋变位置信号故障
		if("zjgz_xbwzxhgz".equals(name)){
			this.zjgz_xbwzxhgz = new String(value).equals("true")?true:false;
		}
	}

}
