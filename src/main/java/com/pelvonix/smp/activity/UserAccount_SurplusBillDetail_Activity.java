/*
 * Shows one balance bill, passed as a Serializable under the "data" extra: its product name, type,
 * time and a formatted amount. onCreate must run loadBill and initViews before showBillDetail,
 * because that step needs both the bill and the bound views.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.entity.AccountSurplusBill;
import com.pelvonix.smp.util.NumberFormatUtil;

/**
 * 用户账单明细
 */
public class UserAccount_SurplusBillDetail_Activity extends BaseActivity {
	AccountSurplusBill bill;
	TextView amountView;
	TextView purposeView;
	TextView typeView;
	TextView timeView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.useraccount_surplusbilldetail_activity);
		// showBillDetail reads bill without a null check, so the caller has to supply an
		// AccountSurplusBill under "data".
		loadBill();
		initViews();
		showBillDetail();
	}

	private void loadBill(){
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			bill = (AccountSurplusBill) bundle.getSerializable("data");
		}
	}

	@Override
	public void initViews() {
		/*退出按键*/
		findViewById(R.id.im_back).setOnClickListener(this);


		amountView= (TextView) findView(R.id.depoistbilldetail_count);//账单金额
		purposeView= (TextView) findView(R.id.depositbill_detail_paypurpose);//账单事由
		typeView= (TextView) findView(R.id.depositbill_detail_paytypename);//支付方式
		timeView= (TextView) findView(R.id.depositbill_detail_createtiem);//交易时间
	}

	private void showBillDetail(){
		purposeView.setText(bill.getProductname());
		typeView.setText(bill.getTypename());
		timeView.setText(bill.getCreatetime());

		//交易金额
		String curamount=bill.getCuramount();
		// The amount is split on "-": "-12.5" gives ["", "12.5"], which shows as "-¥" plus
		// formatDecimal("12.5"); "30" gives one part, which shows as "¥" plus the formatted value.
		// Any other count of parts leaves the raw text without a symbol. If formatting throws, or
		// curamount is null, the catch shows "¥" followed by the raw value.
		try {
			String[] split = curamount.split("-");
			StringBuilder sb = new StringBuilder();
			if(split.length==2){
				sb.append("-¥").append(NumberFormatUtil.formatDecimal(split[1]));
				curamount=sb.toString();
			}else if(split.length==1){
				curamount="¥"+NumberFormatUtil.formatDecimal(curamount);
			}

		} catch (Exception e) {
			e.printStackTrace();
			curamount="¥"+curamount;
		}
		amountView.setText(curamount);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			/*退出按键*/
			case R.id.im_back:
				finish();
				break;
			default:
				break;
		}
	}

}
