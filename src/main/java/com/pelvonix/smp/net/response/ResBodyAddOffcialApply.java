/*
 * Holds one CarApplication returned for an official car request, on top of the shared
 * NetResponsBody fields; the field is null until set.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.model.CarApplication;
import com.pelvonix.smp.net.NetResponsBody;

import java.io.Serializable;

/**
 * 结构化标准后台数据  公务用车申请
 */
public class ResBodyAddOffcialApply extends NetResponsBody implements Serializable {
	/**
	 * 申请数据
	 */
	private CarApplication application;

	public CarApplication getApplication() {
		return application;
	}

	public void setApplication(CarApplication application) {
		this.application = application;
	}
}
