/*
 * Shows the installed version name and lets the user start an update check. showVersionName reads
 * the app's own PackageInfo into the label that initViews found, so initViews has to run first.
 * The check button builds a new UpdateVersionService on each tap, sets setButtoncheck(true) and
 * then calls checkUpdate.
 */
package com.pelvonix.smp.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.net.UpdateVersionService;

/*
 * 描述：版本信息与检查版本
 */
public class SystemVersion_Activity extends BaseActivity {

	private TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_version_activity);
		initViews();
		showVersionName();
	}

	@Override
	public void initViews() {
		findViewById(R.id.tv_checkversion).setOnClickListener(this);
		findViewById(R.id.im_back).setOnClickListener(this);

		versionText = (TextView) findViewById(R.id.tv_system_version_str);
	}
	
	/**
	 * 显示版本号
	 */
	public void showVersionName() {
		
		String packname = getPackageName();
		try {
			// Looks up this app's own package. If the lookup fails, the label keeps its layout
			// text.
			PackageInfo info = getPackageManager().getPackageInfo(packname, 0);
			versionText.setText("当前版本号：v" + info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_back:
			finish();
			break;
		case R.id.tv_checkversion:
			UpdateVersionService service = new UpdateVersionService(this);
			service.setButtoncheck(true);
			service.checkUpdate();
			break;
		}
	}
}
