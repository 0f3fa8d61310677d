/*
 * Profile screen for the logged-in user, holding views for nickname, sex, phone, email, birthday,
 * ID-check status and avatar, with actions to edit them or log out. Data comes through AccountApi
 * and is loaded on every onResume. It is refreshed again when RefreshUserInfoEvent or
 * UserInfoUpdatedEvent arrives over EventBus, which the activity joins in onCreate and leaves in
 * onDestroy. Avatar changes run as a chain of activity results: gallery (request 1) or camera (2)
 * leads to the circle crop screen (3), whose output path is uploaded. Sex and birthday use picker
 * dialogs whose callbacks are separate classes given this activity.
 */
package com.pelvonix.smp.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pickerview.TimePopupWindow;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.entity.Userinfo;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.service.RefreshUserInfoEvent;
import com.pelvonix.smp.service.UserInfoUpdatedEvent;
import com.pelvonix.smp.service.order.AccountApi;
import com.pelvonix.smp.ui.CircleImageView;
import com.pelvonix.smp.ui.PickTimeDialog;
import com.pelvonix.smp.ui.cutview.CutCirclePicActivity;
import com.pelvonix.smp.util.DateUtil2;
import com.pelvonix.smp.util.EmailValidator;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;
import com.pelvonix.smp.view.PickSexDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import de.greenrobot.event.EventBus;
import taldabex.sdk.loading.LoadingDialog;
import taldabex.widget.dialog.CommonDialog;

public class UserInfor_Activity extends BaseActivity {
    public static final String TAG = "UserInfor_Activity";
    AccountApi userInfoService;
    TextView nicknameView;
    TextView sexView;
    TextView phoneView;
    TextView checkIdInfoView;
    TextView checkRemarkView;
    TextView emailView;
    LinearLayout checkIdLayout;
    TextView birthdayView;
    CircleImageView avatarView;
    /**
     * saveProfile reads its mail. A null userInfo there throws inside the try, which counts as a
     * changed email.
     */
    Userinfo userInfo;
    /**
     * Set by takePhoto and read back in onActivityResult when the camera returns with request 2.
     */
    private String photoPath;                //拍照后的图片路径

    /**
     * Passed to the sex picker in this order.
     */
    private ArrayList<String> sexOptions;

    private String nickname;                //昵称

    /**
     * Compared in saveProfile with the shown nickname; while it is null, a nickname change is
     * never detected.
     */
    String originalNickname;

    /**
     * Set from the crop result; uploadAvatar does nothing while it is empty.
     */
    String pendingImagePath = "";
    /**
     * No code in this class sets these change flags back to false, so once a change is seen it
     * stays recorded for the life of the screen.
     */
    boolean sexChanged = false;                //性别是否改变
    private boolean mailChanged = false;            //邮箱是否改变
    boolean birthdayChanged = false;        //生日是否改变
    private boolean nicknameChanged = false;        //昵称是否改变
    private String tempValue = "";        //临时变量
    private int defaultSexCode = 3;

    /**
     * Loading dialog shown while the avatar uploads.
     */
    LoadingDialog imageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the onEventMainThread methods receive
        // events only while the activity exists.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void initView() {
        setContentView(R.layout.userinfo_activity);

        imageHelper = new LoadingDialog(this);

        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.tv_login_out).setOnClickListener(this);
        findViewById(R.id.ll_check_id).setOnClickListener(this);
        findViewById(R.id.im_userface).setOnClickListener(this);

        avatarView = (CircleImageView) findViewById(R.id.im_userface);
        checkIdLayout = (LinearLayout) findViewById(R.id.ll_check_id);
        findViewById(R.id.ll_setting_birthday).setOnClickListener(this);
        findViewById(R.id.ll_settingsex).setOnClickListener(this);

        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        nicknameView.setOnClickListener(this);
        phoneView = (TextView) findViewById(R.id.tv_phonenum);
        checkIdInfoView = (TextView) findViewById(R.id.checkIDInfo);
        checkRemarkView = (TextView) findViewById(R.id.tv_checkremark);
        sexView = (TextView) findViewById(R.id.tv_usersex);
        sexView.requestFocus();
        birthdayView = (TextView) findViewById(R.id.tv_userbirthday);
        emailView = (TextView) findViewById(R.id.tv_useremail);

        sexOptions = new ArrayList<>();
        sexOptions.add("保密");
        sexOptions.add("女");
        sexOptions.add("男");

        //用户信息管理接口服务
        userInfoService = new AccountApi(this, new UserInforCallback(this, this));
    }

    /*****
     * 重新请求用户数据
     */
    private void reloadData() {

        // Both calls go through the AccountApi made in initView, whose results arrive in
        // UserInforCallback.
        userInfoService.loadProfile();

        userInfoService.refreshUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.im_userface:
                showAvatarMenu();
                break;
            case R.id.tv_nickname:
                // The text currently shown is passed as the "nickname" extra. A String is already
                // Serializable, so the cast only selects the overload.
                new ActivityLauncher()
                        .withSerializable("nickname",
                                (Serializable) nicknameView.getText().toString())
                        .openNickNameEditor(this);
                break;
            case R.id.ll_settingsex:
                showSexDialog();
                break;
            case R.id.ll_setting_birthday:
                showBirthdayDialog();
                break;
            case R.id.ll_check_id:
                new ActivityNavigator().openCheckId((Context) this);
                break;
            case R.id.tv_login_out:
                // Both buttons' listeners receive the dialog as well as this activity.
                CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.setMessage("确定退出账户!");
                commonDialog.getConfirmButton().setOnClickListener(new LogoutClickListener(this, commonDialog));
                commonDialog.getConfirmButton().setText("是");
                commonDialog.getCancelButton().setText("否");
                commonDialog.getCancelButton().setOnClickListener(new CancelDialogClickListener(this, commonDialog));
                commonDialog.show();
                break;
        }
    }

    private void showSexDialog() {
        PickSexDialog pickSexDialog = new PickSexDialog();
        // The object returned by newInstance, built from sexOptions, is the one that gets the
        // listener and is shown.
        pickSexDialog = pickSexDialog.newInstance(sexOptions);
        pickSexDialog.setOnPickListener(new SexPickCallback(this));
        pickSexDialog.show(getSupportFragmentManager(), "sexDialog");
    }

    /**
     * 显示用户选择生日的对话框
     */
    private void showBirthdayDialog() {
        String currentTime = birthdayView.getText().toString();
        Date date = null;
        try {
            // An empty birthday field opens the picker at 1990-01-01. Text not in yyyy-MM-dd form
            // leaves date null after the caught ParseException.
            if (currentTime.equals("")) {
                date = new SimpleDateFormat("yyyy-MM-dd").parse("1990-01-01");
            } else {
                date = new SimpleDateFormat("yyyy-MM-dd").parse(currentTime);
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        PickTimeDialog pickerView = new PickTimeDialog(this, "生日", TimePopupWindow.Type.YEAR_MONTH_DAY);
        pickerView.setDate(date);
        pickerView.setOnSubmitListener(new BirthdayPickCallback(this));
        pickerView.show();
    }

    /**
     * Returns true only when getSecondsBetween from the date to now is negative, the case the
     * toast reports as a future birthday; it then also reopens the picker. A parse failure or any
     * other date gives false.
     */
    boolean validateBirthday(String date) {
        long dis = 0;
        try {
            dis = DateUtil2.getSecondsBetween(DateUtil2.parseDate(date, "yyyy-MM-dd"),
                    DateUtil2.getCurrentDate());
            if (dis < 0) {
                ToastUtil.show("生日不能大于当前日期，请重新选择");
                showBirthdayDialog();
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 上传用户头像
     */
    private void uploadAvatar() {
        // Does nothing until a cropped image path has been stored.
        if (!"".equals(pendingImagePath)) {
            // A separate AccountApi with AuthCallback handles the upload, apart from the one used
            // for loading the profile.
            AccountApi accountApi = new AccountApi(this,
                    new AuthCallback(this, this));
            try {
                imageHelper.show();
                accountApi.uploadImage(this, pendingImagePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /*****
     * 检测用户信息是否被修改
     */
    final void saveProfile() {
        // The try around the email check means any exception, such as a null userInfo, marks the
        // email as changed.
        try {
            //检测邮箱是否被修改
            if (userInfo.getMail() == null
                    && !emailView.getText().equals("")) {
                mailChanged = true;
            } else if (userInfo.getMail() != null
                    && !userInfo.getMail().equals(
                    emailView.getText().toString())) {
                mailChanged = true;
            }
        } catch (Exception e) {
            mailChanged = true;
        }
        //检测昵称是否被修改
        if (originalNickname != null
                && !originalNickname.equals(nicknameView.getText().toString())) {
            nicknameChanged = true;
        }
        // When any flag is set, the shown nickname is saved under "nick_name" in preferences. The
        // email check after it only logs a valid address.
        if (birthdayChanged || mailChanged || sexChanged || nicknameChanged) {
            nickname = nicknameView.getText().toString();
            PrefsUtil.putString("nick_name", nickname);
            //邮箱格式校验
            if (EmailValidator.isValidEmail(emailView.getText().toString())) {
                Log.i("isemail", emailView.getText().toString());
                emailView.getText().toString();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from the nickname editor or the ID check
        // screen shows fresh data.
        reloadData();
    }

    /**
     * 根据数字返回性别名称
     */
    String sexNameOf(int code) {
        String result = "保密";
        switch (code) {
            case 0:
                result = "女";
                break;
            case 1:
                result = "男";
                break;
        }

        return result;
    }

    final int sexIndexOf(String sex) {
        int defaultSex = 3;
        defaultSex = sex.equals("男") ? 1 : defaultSex;
        defaultSex = sex.equals("女") ? 0 : defaultSex;
        return defaultSex;
    }

    private void showVerified() {
        checkIdLayout.setClickable(false);
        checkIdInfoView.setText("已认证");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes are 1 for the gallery, 2 for the camera and 3 for the crop. Each case
        // ignores results other than RESULT_OK.
        switch (requestCode) {
            //选择相册中图片
            case 1:
                if (resultCode == RESULT_OK) {
                    // A null here, from an image of 10 MB or more, ends this step without
                    // startCrop.
                    String tempImgPath = resolveImagePath(data);

                    if (tempImgPath != null) {
                        startCrop(tempImgPath);
                    }
                }
                break;
            //用户拍摄图片
            case 2:
                if (resultCode == RESULT_OK) {
                    // photoPath is the file the camera was told to write in takePhoto.
                    startCrop(photoPath);
                }
                break;
            //裁剪后的图片
            case 3:
                if (resultCode == RESULT_OK) {
                    // The crop screen returns its output file under "path", which becomes
                    // pendingImagePath before the upload.
                    String tempImgPath = data.getStringExtra("path");
                    pendingImagePath = tempImgPath;
                    //上传头像
                    uploadAvatar();
                }
                break;
        }
    }

    private void startCrop(String tempImgPath) {
        Intent cropIntent = new Intent(this, CutCirclePicActivity.class);
        cropIntent.putExtra("path", tempImgPath);
        // The crop result returns as request 3, which leads to the upload.
        startActivityForResult(cropIntent, 3);
    }

    private String resolveImagePath(Intent data) {
        String tempImgPath = null;
        String dataStr = data.getDataString();
        if (!TextUtils.isEmpty(dataStr) && dataStr.toLowerCase()
                .startsWith("file:///")) {
            tempImgPath = dataStr.replaceFirst("file://", "");
        } else {
            // Other URIs are resolved through the MediaStore DATA column of the first row; a null
            // cursor returns null.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(data.getData(), proj, null, null,
                    null);
            if (cursor == null)
                return null;
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String tempAvatarPath = cursor
                    .getString(column_index);
            File tempAvatar = new File(tempAvatarPath);
            // 10 * 1024 * 1024 is 10,485,760 bytes. At or above that size the user gets a toast
            // and null is returned.
            if (tempAvatar.length() < 10 * 1024 * 1024) {
                tempImgPath = tempAvatarPath;
            } else {
                ToastUtil.show("请选择10M以下图片");
            }
        }
        return tempImgPath;
    }


    /*****************************************************************************************************
     * 以下为图片上传
     *****************************************************************************************************/

    /**
     * 显示用户选择上传头像的菜单
     */
    private void showAvatarMenu() {

        AlertDialog mDialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is set, so the bottom-menu layout replaces
        // the content the dialog built when shown.
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.alert_bottom);
        window.setWindowAnimations(R.style.bottom_menu_style);
        Button btn1 = (Button) window.findViewById(R.id.btn_position0);
        btn1.setText("拍照");
        btn1.setOnClickListener(new ConfirmDialogClickListener(this, mDialog));
        Button btn2 = (Button) window.findViewById(R.id.btn_position1);
        btn2.setText("从相册中选择");
        btn2.setOnClickListener(new ConfirmDialogClickListener2(this, mDialog));
        Button cancel = (Button) window.findViewById(R.id.cancel_btn);
        cancel.setOnClickListener(new DismissDialogClickListener(this, mDialog));
    }

    final void pickFromGallery() {
        // The picked image returns as request 1.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, 1);
    }

    public void takePhoto() {
        Intent Take_Photo_2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A millisecond timestamp as the file name gives each shot its own file. mkdir below
        // creates only the last directory level.
        photoPath = Environment.getExternalStorageDirectory() + "/wxlz/"
                + Long.toString(System.currentTimeMillis()) + ".jpg";
        File wxyl_path = new File(Environment
                .getExternalStorageDirectory() + "/wxlz/");
        if (!wxyl_path.exists()) {
            wxyl_path.mkdir();
        }
        Take_Photo_2.putExtra("orientation", 0);
        // EXTRA_OUTPUT makes the camera write the picture to photoPath, which request 2 then sends
        // to the crop screen.
        Take_Photo_2.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(photoPath)));
        startActivityForResult(Take_Photo_2, 2);
    }

    /**
     * Both events call only refreshUserInfo, not loadProfile as onResume does. EventBus delivers
     * onEventMainThread methods on the main thread.
     */
    public void onEventMainThread(RefreshUserInfoEvent message) {
        //刷新信息!
        userInfoService.refreshUserInfo();
    }

    public void onEventMainThread(UserInfoUpdatedEvent message) {
        //刷新用户信息!
        userInfoService.refreshUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onCreate. Without it, EventBus would keep delivering to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
