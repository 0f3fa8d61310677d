/*
 * Carries the detail of one official car application as a single CarApplication beside the
 * NetResponsBody base fields, null until setApplication runs.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.model.CarApplication;
import com.pelvonix.smp.net.NetResponsBody;

import java.io.Serializable;

/**
 * 公务用车申请的详情数据
 */

public class ResBodyOffcialCarApplyDetail extends NetResponsBody implements Serializable {
	private CarApplication application;

	public CarApplication getApplication() {
		return application;
	}

	public void setApplication(CarApplication application) {
		this.application = application;
	}
}
