/*
 * Second step of certification: the user captures or picks another photo, which is reduced, saved
 * to one fixed file, and uploaded. getIntent stores the first image's URL under idcardurl. After
 * this upload succeeds, comit sends the stored customer id, that first URL and the new image URL
 * in one submission. A successful submission closes the screen and opens CertificationActivity4.
 * path, set in onActivityResult, links the photo step to uploadMethod, and the loading dialog
 * covers both requests.
 */
package com.pelvonix.smp.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.constants.AppConstants;
import com.pelvonix.smp.net.FileUploadApi;
import com.pelvonix.smp.net.LoginApi;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import taldabex.sdk.loading.LoadingDialog;

/**
 * Description: 实名认证，上传第二张照片并提交认证
 */
public class CertificationActivity3 extends BaseActivity {
    private Button bt_certification_next;
    private Button bt_certification_photograph;
    private Button bt_certification_selectfile;

    private InputStream openInputStream;
    private ImageView iv_certification_front;
    private ImageView iv_certification_verso;
    private Uri uri;
    private ImageView iv;
    private String path;
    private String photoTemp;
    private File f;
    private LoadingDialog dialog;
    private TextView goback;
    private ImageView home;

    // 按宽度480计算采样率缩小图片，再压缩质量
    private Bitmap comp(Bitmap image) {
        // Returns null for null input, which onActivityResult relies on when a decode fails. For
        // example, a 2400 px wide image gives be = 5, while a 400 px one gives 0, which is raised
        // to 1.
        if (image != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            ByteArrayInputStream isBm = new ByteArrayInputStream(
                    baos.toByteArray());
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            // This bounds-only decode fills outWidth and outHeight without allocating pixel
            // memory. The second decode below applies the sample size.
            newOpts.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
            newOpts.inJustDecodeBounds = false;
            int w = newOpts.outWidth;
            int h = newOpts.outHeight;
            float ww = 480f;
            int be = (int) (newOpts.outWidth / ww);
            if (be <= 0)
                be = 1;
            newOpts.inSampleSize = be;
            bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(
                    baos.toByteArray()), null, newOpts);

            Bitmap mm = compressImage(bitmap);
            return mm;
        } else {
            return null;
        }
    }


    // 逐步降低质量，直到不超过300KB
    public static Bitmap compressImage(Bitmap image) {
        // image must be non-null. After the quality-100 encoding, the loop tries 80 down to 10 in
        // steps of 10. If the image is still above 300 KB at quality 10, the loop stops anyway and
        // that last encoding is decoded and returned.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 80;
        while (baos.toByteArray().length / 1024 > 300) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
            if (options <= 0) {
                break;
            }
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    public static Intent getIntent(Context context, String url) {
        // The first image's URL travels in the idcardurl extra and is read back in comit.
        Intent intent = new Intent(context, CertificationActivity3.class);
        intent.putExtra("idcardurl", url);
        return intent;
    }

    private void openPictures() {
        // Any request code other than 2 lands in the default gallery branch of onActivityResult,
        // so code 1 is handled there.
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, 1);
    }

    public static void saveBitmap2(Bitmap bit, File f2) throws IOException {
        // Skips null bitmaps, so a failed decode or a missing camera extra writes nothing.
        // Otherwise it delegates to CertificationActivity.saveBitmap2, which creates parent
        // directories and overwrites the file.
        if (bit != null)
            CertificationActivity.saveBitmap2(bit, f2);
    }

    public void comit(String url) {
        // When offline, only a toast is shown: nothing is sent and the dialog stays hidden.
        if (!NetUtil.isConnected(getApplication())) {
            ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
        } else {
            // Missing preferences give an empty customer id. u1 is null if this Activity was not
            // started through getIntent.
            String customerid = SPUtils.getString("customerid", "");
            String u1 = getIntent().getStringExtra("idcardurl");
            dialog.show();

            // Arguments in order: customer id, first image URL, and this upload's image URL.
            new LoginApi().submitcertification(customerid, u1, url, new RequestCallBack() {
                @Override
                public void onFailure(HttpException error, String msg) {
                    dialog.dismiss();
                    ToastUtil.show("服务器请求失败,请稍后在试!");
                }

                @Override
                public void onSuccess(ResponseInfo responseInfo) {
                    String errorCode = JsonUtil.getHeaderErrorCode((String) responseInfo.result);
                    // Only header code "1000" leads on: this screen closes and
                    // CertificationActivity4 opens. Any other code keeps the user here to retry.
                    // The dialog is dismissed in both branches.
                    if ("1000".equals(errorCode)) {


                        ToastUtil.show("提交成功!");

                        dialog.dismiss();
                        finish();
                        startActivity(CertificationActivity4.getIntent(getApplication()));
                    } else {
                        ToastUtil.show("提交失败!");
                        dialog.dismiss();
                    }

                }
            });


        }
    }

    @Override
    public void initListener() {
        bt_certification_photograph.setOnClickListener(this);
        bt_certification_selectfile.setOnClickListener(this);
        bt_certification_next.setOnClickListener(this);
        goback.setOnClickListener(this);
        home.setOnClickListener(this);

    }

    @Override
    public void initView() {
        // These ids differ from the first screen's layout, and onClick matches on the same ids.
        bt_certification_photograph = (Button) findViewById(R.id.bt_certification3_photograph);
        bt_certification_selectfile = (Button) findViewById(R.id.bt_certification3_selectfile);
        bt_certification_next = (Button) findViewById(R.id.bt_certification3_comit);
        iv_certification_front = (ImageView) findViewById(R.id.iv_certification3_front);
        goback = (TextView) findViewById(R.id.tv_title_gack);
        goback.setOnClickListener(this);
        home = (ImageView) findViewById(R.id.iv_title_home);
        home.setOnClickListener(this);
        initListener();

        // When not logged in, LoginActivity opens and this screen finishes, but the dialog is
        // still created.
        if (!SPUtils.getBoolean("isLogin", false)) {
            startActivity(LoginActivity.getIntent(this, ""));
            this.finish();
        }
        dialog = new LoadingDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // Camera result: takePhoto sets no EXTRA_OUTPUT, so the image arrives as the
                    // data extra of the result Intent. It is then reduced, shown and saved to the
                    // fixed path.
                    path = AppConstants.ApkPath.path;
                    f = new File(path);
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    bitmap = comp(bitmap);
                    iv_certification_front.setImageBitmap(bitmap);
                    try {
                        saveBitmap2(bitmap, f);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                default:

                    // Gallery result, for any request code except 2: the picked file is read
                    // through its MediaStore DATA path, reduced, shown, and saved over the same
                    // fixed file. Uploads therefore send the reduced copy at
                    // AppConstants.ApkPath.path.
                    uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = managedQuery(uri, proj, null, null, null);
                    // A null cursor leaves path and the saved file as they were.
                    if (cursor == null)
                        break;
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    Bitmap image = BitmapFactory.decodeFile(cursor.getString(column_index));
                    image = comp(image);
                    iv_certification_front.setImageBitmap(image);
                    path = AppConstants.ApkPath.path;
                    f = new File(path);
                    try {
                        saveBitmap2(image, f);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        // The superclass call comes after local handling, unlike in the first upload screen.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_certification3_photograph:
                takePhoto();
                break;
            case R.id.bt_certification3_selectfile:
                openPictures();
                break;
            case R.id.bt_certification3_comit:
                try {
                    uploadMethod(path);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_title_gack:
                finish();
                break;

            case R.id.iv_title_home:
                goHome();
                // Here the home icon both calls goHome and starts MainActivity.
                startActivity(MainActivity.getIntent(CertificationActivity3.this));
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification3);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        NetUtil.isConnected(getApplication());

    }

    public void takePhoto() {
        // Storage must be mounted, though the camera itself gets no output file here. The saved
        // copy is written later in onActivityResult.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                Intent it = new Intent("android.media.action.IMAGE_CAPTURE"); // 启动相机程序
                startActivityForResult(it, 2);
            } catch (android.content.ActivityNotFoundException e) {
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    public void uploadMethod(String path) throws FileNotFoundException {
        // Same offline guard as comit: a toast, then return before the dialog shows.
        if (!NetUtil.isConnected(getApplication())) {
            ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
            return;
        }

        dialog.show();


        FileUploadApi test = new FileUploadApi();

        test.upload(path, new RequestCallBack() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtils.i(arg0.getMessage());
                dialog.dismiss();
                ToastUtil.show("服务器请求失败,请稍后在试!");
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Progress is only logged and not shown in the UI.
                super.onLoading(total, current, isUploading);


                if (isUploading) {

                    LogUtils.i("upload: " + current + "/" + total);
                } else {

                    LogUtils.i("reply: " + current + "/" + total);
                }

            }

            @Override
            public void onSuccess(ResponseInfo arg0) {
                // On "1000", the dialog is dismissed and comit receives the imageurl from the
                // body, then shows the dialog again for the submission. The return skips the final
                // log.
                String headerErrorCode = JsonUtil.getHeaderErrorCode((String) arg0.result);
                if ("1000".equals(headerErrorCode)) {
                    dialog.dismiss();

                    String body = JsonUtil.getBody((String) arg0.result);
                    try {
                        JSONObject object = new JSONObject(body);
                        String url = object.getString("imageurl");
                        comit(url);
                        return;
                    } catch (JSONException e) {
                        // A JSON error leaves the dialog dismissed with no toast and falls through
                        // to the log line.
                        e.printStackTrace();
                    }
                } else {

                    // Any other code shows the failure toast, dismisses the dialog, and then logs
                    // the raw response.
                    Toast.makeText(getApplication(), "上传失败", Toast.LENGTH_LONG)
                            .show();
                    dialog.dismiss();
                }

                LogUtils.i((String) arg0.result);
            }


        });
    }
}
