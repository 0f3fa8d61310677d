/*
 * Wraps the list of official car applications returned alongside the shared NetResponsBody fields.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.model.CarApplication;
import com.pelvonix.smp.net.NetResponsBody;

import java.io.Serializable;
import java.util.List;

/**
 * 公务用车申请的列表数据
 */

public class ResBodyOffcialCarApplyList extends NetResponsBody implements Serializable {
	/**
	 * Returned by reference from getList, so edits through it change this body.
	 */
	List<CarApplication> list;

	public List<CarApplication> getList() {
		return list;
	}

	public void setList(List<CarApplication> list) {
		this.list = list;
	}
}
