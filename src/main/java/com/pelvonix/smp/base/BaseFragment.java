/*
 * Fragment base that holds its host context only while attached, so code running after onDetach
 * sees null; refreshOrder is an empty hook.
 */
package com.pelvonix.smp.base;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * 碎片基类：context 在 onAttach 时取得，onDetach 后为 null
 */
public class BaseFragment extends Fragment {

	protected Context context;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		context = null;
	}

	/** 重新加载订单，需要的子类覆盖 */
	public void refreshOrder() {
	}
}
