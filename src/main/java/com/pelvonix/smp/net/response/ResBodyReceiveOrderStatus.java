/*
 * Carries the current trip status of a special car order as one string beside the NetResponsBody
 * fields.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.net.NetResponsBody;

import java.io.Serializable;

/**
 * 结构化标准后台数据  专车订单行程状态
 */
public class ResBodyReceiveOrderStatus extends NetResponsBody implements Serializable {
	/**
	 * 当前专车订单行程状态
	 */
	private String travelstatus;

	public String getTravelstatus() {
		return travelstatus;
	}

	public void setTravelstatus(String travelstatus) {
		this.travelstatus = travelstatus;
	}

	/**
	 * Prints only travelstatus, not the inherited fields; a null status appears as
	 * travelstatus='null'.
	 */
	@Override
	public String toString() {
		return "ResBodyReceiveOrderStatus{" +
				"travelstatus='" + travelstatus + '\'' +
				'}';
	}
}
