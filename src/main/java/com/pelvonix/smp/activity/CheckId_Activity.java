/*
 * Runs the identity-card step of a certification flow: the user enters a name and card number and
 * picks a front and a back card photo. On creation it restores saved image paths and upload URLs
 * from the "check_path" cache and prefills the text fields from a Certification JSON kept in
 * preferences. Each picked photo is shown and handed to FileUploadService with slot 1 or 2, and
 * CheckIdUploadCallback is registered to receive the upload results. Commit validates the input,
 * stores the name and card number in the same cache and opens the next screen. A FinishEvent on
 * the EventBus closes the screen, so the registration in onCreate is paired with the unregister in
 * onDestroy.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.entity.Certification;
import com.pelvonix.smp.service.FinishEvent;
import com.pelvonix.smp.util.BitmapUtil;
import com.pelvonix.smp.util.EmailValidator;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.io.File;

public class CheckId_Activity extends BaseActivity {

    private static final String TAG = "CheckId_Activity";

    private ImageView idUpImage, idDownImage;
    private EditText userNameEdit, cardIdEdit;
    private ImageView showIdcardImage;

    /**
     * Records which slot the next gallery pick fills; onClick sets it before opening the picker
     * because the result arrives later in onActivityResult with no slot information.
     */
    private boolean isIdUpSelected = false;

    private String userName, cardId;

    private TextView idcardDetail;

    private com.pelvonix.smp.service.FileUploadService imageUploader;

    /**
     * Local file paths of the chosen images; an empty string means no image has been picked for
     * that slot.
     */
    String idUpPath, idDownPath;
    /**
     * Remote image URLs; validateInput refuses to continue unless both are non-empty.
     */
    String idUpUrl, idDownUrl;

    Certification certification;

    taldabex.sdk.loading.LoadingDialog loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chechid_activity);
        // Registers so that onEventMainThread receives FinishEvent; onDestroy must unregister, or
        // the bus keeps a reference to the finished activity.
        de.greenrobot.event.EventBus.getDefault().register(this);
        initViews();
        loadData();
        // The uploader and its callback must exist before any gallery result comes back, since
        // onActivityResult calls uploadShenfenz directly.
        imageUploader = new com.pelvonix.smp.service.FileUploadService();
        imageUploader.setFileUploadCallback(new CheckIdUploadCallback(this));
    }

    @Override
    public void initViews() {
        findViewById(R.id.ll_idcard_up).setOnClickListener(this);
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
        findViewById(R.id.ll_idcard_down).setOnClickListener(this);
        findViewById(R.id.im_show_idcard).setOnClickListener(this);
        showIdcardImage = (ImageView) findViewById(R.id.im_show_idcard);
        idcardDetail = (TextView) findViewById(R.id.tv_idcard_detail);
        cardIdEdit = (EditText) findViewById(R.id.et_user_cardid);
        userNameEdit = (EditText) findViewById(R.id.et_username);
        idDownImage = (ImageView) findViewById(R.id.im_idcard_down);
        idUpImage = (ImageView) findViewById(R.id.im_idcard_up);
        loader = new taldabex.sdk.loading.LoadingDialog(this);

    }

    private void loadData() {
        // Gson returns null for the empty default string, so certification is null when nothing
        // was saved; the null checks below rely on this.
        certification = new com.google.gson.Gson().fromJson(PrefsUtil.getString("certification", ""), Certification.class);
        BitmapUtils bitmapUtils = new BitmapUtils(this);
        BitmapDisplayConfig bigPicDisplayConfig = new BitmapDisplayConfig();
        bigPicDisplayConfig.setAutoRotation(true);
        idcardDetail.setText(Html.fromHtml("注：身份证必须是本人有效的 <font color=\"#f3b14f\" >二代身份证</font>，身份证信息输入错误<font color=\"#f3b14f\">3</font>次，系统将关闭验证功能，若需要再次提交请与客服联系。身份证信息只用于验证您的身份，平台将严格保密。"));
        // The URLs taken from certification here are replaced by the cache reads below, which
        // default to an empty string.
        if (certification != null) {

            idUpUrl = certification.getIdcardurl();
            idDownUrl = certification.getIdcardurlback();

        }
        // All four cache reads use "" as the default, and the checks below treat "" as no image.
        idUpPath = com.pelvonix.smp.cache.CacheManager2.getInstance(this).open("check_path").getString("id_up", "");
        idDownPath = com.pelvonix.smp.cache.CacheManager2.getInstance(this).open("check_path").getString("id_down", "");
        // These assignments run whether or not certification was null, so the cached URLs are the
        // values validateInput actually checks.
        idUpUrl = com.pelvonix.smp.cache.CacheManager2.getInstance(this).open("check_path").getString("id_up_url", "");
        idDownUrl = com.pelvonix.smp.cache.CacheManager2.getInstance(this).open("check_path").getString("id_down_url", "");

        // Decodes a scaled-down bitmap from the stored path only when a path was saved, which
        // restores the preview after the screen is reopened.
        if (!idUpPath.equals("")) {
            idUpImage.setImageBitmap(BitmapUtil.decodeSampledBitmap(idUpPath));
        }

        if (!idDownPath.equals("")) {
            idDownImage.setImageBitmap(BitmapUtil.decodeSampledBitmap(idDownPath));
        }

        if (certification != null) {
            cardIdEdit.setText(certification.getCertificatecode());
            userNameEdit.setText(certification.getCustomername());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;

            case R.id.tv_commit:
                // validateInput shows its own toast on failure, so nothing else happens here when
                // it returns false.
                if (validateInput()) {
                    userName = userNameEdit.getText().toString().trim();
                    cardId = cardIdEdit.getText().toString().trim();
                    // CheckMailActivity later reads "user_name" and "user_cardid" from this cache
                    // to build its certification request, so these keys must stay in step with it.
                    com.pelvonix.smp.cache.CacheManager2.getInstance(this).open("check_path").putString("user_name", userName);
                    com.pelvonix.smp.cache.CacheManager2.getInstance(this).open("check_path").putString("user_cardid", cardId);
                    com.pelvonix.smp.service.ActivityNavigator orderSubmitManager = new com.pelvonix.smp.service.ActivityNavigator();
                    orderSubmitManager.openCheckDriving(CheckId_Activity.this);
                }
                break;

            case R.id.ll_idcard_up:
                // The flag must be set before the picker opens, because the slot is decided only
                // when the result is handled.
                isIdUpSelected = true;
                openImagePicker();
                break;

            case R.id.ll_idcard_down:
                isIdUpSelected = false;
                openImagePicker();
                break;

            case R.id.im_show_idcard:
                // Tapping the sample card image hides it; nothing in this class shows it again.
                showIdcardImage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 对用户输入的内容进行校验
     */
    private boolean validateInput() {
        // Checks run in a fixed order and the first failure shows a toast and returns false: empty
        // name, empty card number, name format, name length from 2 to 6, card number format, then
        // both image URLs. For example, a seven-character name that passes isValidName fails the
        // length check at the upper bound.
        if (userNameEdit.getText().toString().trim().equals("")) {
            ToastUtil.show("请输入正确的姓名");
            return false;
        }

        if (cardIdEdit.getText().toString().trim().equals("")) {
            ToastUtil.show("请输入正确的身份证号");
            return false;
        }

        if (!EmailValidator.isValidName(userNameEdit.getText().toString().trim())) {
            ToastUtil.show("请输入正确的姓名");
            return false;
        }

        if (userNameEdit.getText().toString().trim().length() < 2) {
            ToastUtil.show("用户名长度不能小于2位");
            return false;
        }

        if (userNameEdit.getText().toString().trim().length() > 6) {
            ToastUtil.show("用户名长度不能超过6位");
            return false;
        }

        // The two URL checks show the same toast, so the user is not told which side is missing.
        if (EmailValidator.isValidIdCard(cardIdEdit.getText().toString().trim())) {

            if (idUpUrl != null && !idUpUrl.equals("")) {
                if (idDownUrl != null && !idDownUrl.equals("")) {
                    return true;
                } else {
                    ToastUtil.show("请上传身份证图片");
                    return false;
                }
            } else {
                ToastUtil.show("请上传身份证图片");
                return false;
            }
        } else {
            ToastUtil.show("请输入正确的身份证号");
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 is handled, and it matches the code passed in openImagePicker.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {

                    String imagePath = data.getDataString();

                    if (!TextUtils.isEmpty(imagePath) && imagePath.toLowerCase().startsWith("file:///")) {
                        imagePath = imagePath.replaceFirst("file://", "");
                    } else {
                        // Any other URI is resolved through the MediaStore DATA column; when there
                        // is no row or the path is null, the switch breaks and the current images
                        // and paths stay unchanged.
                        Uri selectedImageUri = data.getData();
                        String[] projection = {MediaStore.Images.Media.DATA};
                        Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
                        if (cursor == null || !cursor.moveToFirst()) {
                            break;
                        }
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        imagePath = cursor.getString(columnIndex);
                        if (imagePath == null) {
                            break;
                        }
                    }

                    // The preview bitmap is decoded before the size check, so it is built even for
                    // a file that is then rejected.
                    Bitmap bitmap = BitmapUtil.decodeSampledBitmap(imagePath);
                    File file = new File(imagePath);

                    // The limit is 10 * 1024 * 1024 = 10,485,760 bytes; a file of exactly that
                    // size is already rejected.
                    if (file.length() >= 10 * 1024 * 1024) {
                        ToastUtil.show("请选择小于10M的图片");
                        break;
                    }

                    if (isIdUpSelected) {
                        // When offline, only a toast appears: the preview, the stored path and the
                        // upload all stay untouched.
                        if (!NetUtil.isConnected(getApplication())) {
                            ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
                        } else {
                            // Nothing in this class dismisses the loader, so the upload callback
                            // has to do it.
                            loader.show();
                            idUpImage.setImageBitmap(bitmap);
                            idUpPath = imagePath;
                            // Slot 1 is used for the up image and slot 2 for the down image; the
                            // callback uses these numbers to tell the two uploads apart.
                            imageUploader.uploadShenfenz(imagePath, 1);
                        }
                    } else {

                        if (!NetUtil.isConnected(getApplication())) {
                            ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
                        } else {
                            loader.show();
                            idDownPath = imagePath;
                            idDownImage.setImageBitmap(bitmap);
                            imageUploader.uploadShenfenz(imagePath, 2);
                        }

                    }
                }
                break;
        }
    }

    private void openImagePicker() {
        // Opens the image gallery; request code 1 is the value onActivityResult checks for.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);

    }


    /**
     * EventBus calls this on the main thread for every posted FinishEvent, which closes this
     * screen.
     */
    public void onEventMainThread(FinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
}
