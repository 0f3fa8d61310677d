/*
 * Handles the driving-licence photo step of a certification flow. On creation it registers with
 * EventBus, shows the hint text and restores an uploaded image URL and local path saved in the
 * "check_path" cache. It previews the local image when one exists. Tapping the upload area opens
 * the gallery; onActivityResult resolves a file path, rejects large files, previews the image and
 * starts the upload. Commit moves on only when driverUrl is non-empty. A FinishEvent closes the
 * screen, and onDestroy unregisters from EventBus.
 */
package com.pelvonix.smp.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.cache.CacheManager2;
import com.pelvonix.smp.constants.AppConstants;
import com.pelvonix.smp.entity.Certification;
import com.pelvonix.smp.service.FinishEvent;
import com.pelvonix.smp.service.FileUploadService;
import com.pelvonix.smp.util.BitmapUtil;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;

public class CheckDriving_Activity extends BaseActivity {

	private ImageView idCardImage;
	private TextView licenceDetailView;
	private String driverPath;
	String driverUrl;
	/**
	 * Loading dialog shown while an upload is running.
	 */
	taldabex.sdk.loading.LoadingDialog imageUploader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkdriving_activity);
		// 注册事件订阅者
		de.greenrobot.event.EventBus.getDefault().register(this);

		initViews();
		loadDriverInfo();
	}

	@Override
	public void initViews() {
		findViewById(R.id.rl_upload_id_img).setOnClickListener(this);
		findViewById(R.id.im_back).setOnClickListener(this);
		findViewById(R.id.tv_commit).setOnClickListener(this);
		findViewById(R.id.tv_previous).setOnClickListener(this);
		idCardImage = (ImageView) findViewById(R.id.im_idcard_up);
		licenceDetailView = (TextView) findViewById(R.id.tv_drving_licence_detail);

		imageUploader = new taldabex.sdk.loading.LoadingDialog(this);
	}

	private void loadDriverInfo() {

		String json = PrefsUtil.getString("certification", "");
		Certification cert = new Gson().fromJson(json, Certification.class);
		licenceDetailView.setText(Html
				.fromHtml("注：驾龄至少 <font color=\"#f3b14f\">6个月以上</font>，驾照累计扣分不超过<font color=\"#f3b14f\">9</font>"
						+ "分。请将副页取出置于正页下方拍摄，请保持证件的清晰可见。"));

		// Both values come from the same "check_path" store that saveDriverInfo writes, so a
		// reopened screen shows the earlier upload.
		driverUrl = CacheManager2.getInstance(this).open("check_path")
				.getString("driver_url", "");
		driverPath = CacheManager2.getInstance(this).open("check_path")
				.getString("driver_path", "");
		// An empty path means nothing was saved, so there is no image to decode.
		if (!driverPath.equals("")) {
			Bitmap bit = BitmapUtil.decodeSampledBitmap(driverPath);
			idCardImage.setImageBitmap(bit);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_back:
			finish();
			break;
		case R.id.tv_previous:
			finish();
			break;
		case R.id.tv_commit:
			// hasDriverImage shows its own toast on failure, so nothing else happens here when it
			// returns false.
			if (hasDriverImage()) {
				ActivityLauncher activityLauncher = new ActivityLauncher();
				activityLauncher.openMailCheck(this);
			}
			break;
		case R.id.rl_upload_id_img:
			pickImageFromGallery();
			break;
		default:
			break;
		}
	}

	/**
	 * A null or empty URL counts as no upload: a toast asks for the front photo and false is
	 * returned.
	 */
	private boolean hasDriverImage() {
		if (driverUrl == null || driverUrl.equals("")) {
			ToastUtil.show("请上传驾照正面图片");
			return false;
		}
		return true;
	}

	/**
	 * 保存图片地址与本地路径
	 */
	final void saveDriverInfo(String url, String path) {
		// Written under the keys loadDriverInfo reads back on the next visit.
		CacheManager2.getInstance(this).open("check_path").putString("driver_url", url);
		CacheManager2.getInstance(this).open("check_path").putString("driver_path", path);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		String dataString = null;
		String picturePath = "";
		// Only request code 1, the gallery pick, is processed; other codes fall through to
		// default.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				dataString = data.getDataString();
				if (TextUtils.isEmpty(dataString) || !dataString.toLowerCase().startsWith("file:///")) {
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					// managedQuery leaves the cursor's lifecycle to the activity; a null cursor
					// ends handling without any message.
					Cursor cursor = managedQuery(data.getData(), filePathColumn, null, null, null);
					if (cursor == null)
						return;
					int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

					cursor.moveToFirst();

					picturePath = cursor.getString(columnIndex);
					long fileSize = new File(picturePath).length();
					// The limit is 1024 * 1024 * 10 = 10,485,760 bytes, and a file of exactly that
					// size is already rejected. The size check runs only on the MediaStore branch.
					if (fileSize >= 1024 * 1024 * 10L) {
						ToastUtil.show("请选择小于10M的图片");
						picturePath = "";
						return;
					}
				} else {
					picturePath = dataString.replaceFirst("file://", "");
				}
				// The preview appears at once, before the upload has finished.
				Bitmap bit = BitmapUtil.decodeSampledBitmap(picturePath);
				idCardImage.setImageBitmap(bit);

				// A FileNotFoundException is only printed; the preview stays and no message is
				// shown.
				try {
					uploadImage(picturePath);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}

	private void pickImageFromGallery() {
		Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
		intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); // 设置文件类型
		// Request code 1 is the one onActivityResult handles.
		startActivityForResult(intentFromGallery, 1);
	}

	/**
	 * 拍照
	 */
	public void takePhoto() {
		/* 判断是否有储存卡存在、可用 */
		if (Environment.isExternalStorageEmulated()) {
			try {
				/* 创建一个存照片的目录 */
				File file = new File(AppConstants.ApkPath.APK_FILE_PATH);
				file.mkdirs();// 创建照片的存储目录

				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				// A fixed file name means each capture overwrites the previous one.
				Uri mOutPutFileUri = Uri.fromFile(new File(file, "shengfenzheng.jpg"));
				intent.putExtra("orientation", 0);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
				startActivityForResult(intent, 2);

			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
		}
	}

	public void uploadImage(String path) throws FileNotFoundException {
		// Without a connection only a toast is shown; no dialog opens and no upload starts.
		if (!NetUtil.isConnected(getApplication())) {
			ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
		} else {
			imageUploader.showLoading();
			// 启动上传服务
			FileUploadService ius = new FileUploadService();
			// The callback gets this activity and the local path of the image being uploaded.
			ius.setFileUploadCallback(new DrivingLicenseUploadCallback(this, path));
			ius.uploadShenfenz(path, 0);
		}
	}

	/** event接收事件处理 */
	public void onEventMainThread(FinishEvent event) {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 移除事件的注册
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}
}
