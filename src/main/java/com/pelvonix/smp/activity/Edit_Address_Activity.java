/*
 * Edits an invoice mailing address: receiver address, name, phone and postcode. onCreate reads any
 * InvoiceContentBody passed as the "data" extra, binds the fields and fills them from it. Save
 * validates the input, builds a new body from the fields and returns it under EXTRA_ADDRESS_DATA;
 * delete only clears the fields.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.entity.InvoiceContentBody;
import com.pelvonix.smp.util.EmailValidator;
import com.pelvonix.smp.util.ToastUtil;

/*
 *地址编辑页面
 */
public class Edit_Address_Activity extends BaseActivity {

	/**
	 * Key under which the saved address is returned to the caller.
	 */
	public static final String EXTRA_ADDRESS_DATA = "ADDRESS_DATA";

	private EditText addressEdit, nameEdit, phoneEdit, postEdit;

	private InvoiceContentBody address = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_address_activity);
		loadAddress();
		// fillViews writes into the fields, so the views are bound first.
		initViews();
		fillViews();
	}

	@Override
	public void initViews() {

		addressEdit = (EditText) findViewById(R.id.et_address);
		nameEdit = (EditText) findViewById(R.id.et_name);
		phoneEdit = (EditText) findViewById(R.id.et_phone_num);
		postEdit = (EditText) findViewById(R.id.et_post_num);
		findViewById(R.id.bt_delete).setOnClickListener(this);
		findViewById(R.id.bt_save).setOnClickListener(this);
		findViewById(R.id.im_back).setOnClickListener(this);

	}

	/**
	 * 加载地址
	 */
	private void loadAddress() {
		if (getIntent().getExtras() != null) {
			address = (InvoiceContentBody) getIntent().getExtras().getSerializable("data");
		}
	}

	/**
	 * 填充视图
	 */
	private void fillViews() {
		if (address != null) {
			addressEdit.setText(address.getInvoiceaddress());
			nameEdit.setText(address.getReceiver());
			phoneEdit.setText(address.getReceiverPhone());
			postEdit.setText(address.getPostcode());
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.im_back:
			finish();
			break;

		case R.id.bt_save:
			if (validateInput()) {
				address = buildAddress();
				Intent data = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable(EXTRA_ADDRESS_DATA, address);
				data.putExtras(bundle);
				// -1 is Activity.RESULT_OK, so the caller sees a successful result carrying the
				// bundle.
				setResult(-1, data);
				finish();
			}
			break;

		case R.id.bt_delete:
			// Clearing sets no result and keeps the screen open.
			clearFields();
			break;

		default:
			break;
		}

	}

	/**
	 * 验证用户输入有效性
	 */
	private boolean validateInput() {
		boolean valid = false;

		// Each field is trimmed before checking, and the first failing check shows its toast and
		// returns false, so only one message appears per tap.
		String addressString = addressEdit.getText().toString().trim();
		String nameString = nameEdit.getText().toString().trim();
		String phoneString = phoneEdit.getText().toString().trim();
		String postString = postEdit.getText().toString().trim();

		if (TextUtils.isEmpty(addressString)) {
			ToastUtil.show("请输入收件地址");
			return valid;
		}
		if (TextUtils.isEmpty(nameString)) {
			ToastUtil.show("请输入收件人姓名");
			return valid;
		}
		if (TextUtils.isEmpty(phoneString)) {
			ToastUtil.show("请输入手机号码");
			return valid;
		}
		if (EmailValidator.isValidPhone(phoneString) == false) {
			ToastUtil.show("请输入正确的手机号码");
			return valid;
		}
		if (TextUtils.isEmpty(postString)) {
			ToastUtil.show("请输入邮编");
			return valid;
		}
		// The postcode must be exactly six characters long; "10001" fails, and no digit check is
		// made.
		if (postString.length() != 6) {
			ToastUtil.show("邮编格式不正确");
			return valid;
		}
		valid = true;
		return valid;
	}

	private InvoiceContentBody buildAddress() {
		InvoiceContentBody invoiceContentBody = new InvoiceContentBody();
		// Only the receiver name is trimmed here; address, phone and postcode are stored exactly
		// as typed, surrounding spaces included.
		invoiceContentBody.setInvoiceaddress(addressEdit.getText().toString());
		invoiceContentBody.setReceiver(nameEdit.getText().toString().trim());
		invoiceContentBody.setReceiverPhone(phoneEdit.getText().toString());
		invoiceContentBody.setPostcode(postEdit.getText().toString());
		return invoiceContentBody;
	}

	/**
	 * 清空视图
	 */
	private void clearFields() {
		addressEdit.setText("");
		nameEdit.setText("");
		phoneEdit.setText("");
		postEdit.setText("");
	}
}
