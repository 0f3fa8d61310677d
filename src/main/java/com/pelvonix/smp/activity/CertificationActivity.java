/*
 * Lets a logged-in user capture or pick an ID card photo, shows a reduced preview, and uploads an
 * image file to the server. takePhoto and openPictures start external activities with request
 * codes 2 and 1. onActivityResult uses the same codes to set path, which the next button later
 * hands to uploadMethod. comp and compressImage shrink each image before it is shown, and on the
 * camera path the shrunk image overwrites the captured file before upload. The upload callback
 * either finishes the screen or moves on to CertificationActivity3 with the image URL from the
 * response body.
 */
package com.pelvonix.smp.activity;

import android.content.ActivityNotFoundException;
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
 * Description: 实名认证，上传身份证照片
 */
public class CertificationActivity extends BaseActivity {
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
        // Returns null for null input, so callers can pass a failed decode straight in. Otherwise
        // the image is first encoded as a quality-100 JPEG, so that both decodes below read the
        // same bytes.
        if (image != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            ByteArrayInputStream isBm = new ByteArrayInputStream(
                    baos.toByteArray());
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            // This first decode only fills outWidth and outHeight and allocates no pixels.
            newOpts.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
            newOpts.inJustDecodeBounds = false;
            int w = newOpts.outWidth;
            int h = newOpts.outHeight;
            float ww = 480f;
            // The sample size is the integer ratio of width to 480. For example, 1920 px wide
            // gives 4, a decode about 480 px wide. Any width under 480 gives 0, which is raised to
            // 1 so the image keeps full size. Height is not considered. The decoder may round a
            // value such as 3 down to 2.
            int be = (int) (newOpts.outWidth / ww);
            if (be <= 0)
                be = 1;
            newOpts.inSampleSize = be;
            bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(
                    baos.toByteArray()), null, newOpts);
            // The sampled bitmap then goes through the quality loop in compressImage.
            Bitmap mm = compressImage(bitmap);
            return mm;
        } else {
            return null;
        }
    }

    // 逐步降低质量，直到不超过300KB
    public static Bitmap compressImage(Bitmap image) {
        // image must be non-null. The loop starts from a quality-100 encoding and, while it is
        // over 300 KB, re-encodes at 80, 70 and so on down to 10. The size test uses integer
        // division by 1024, so up to 307199 bytes passes. After the quality-10 pass, options
        // reaches 0 and the loop stops even if the image is still too large, so there are at most
        // eight re-encodes.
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
        // The returned bitmap is decoded from the last encoding, so it carries that quality's JPEG
        // loss while keeping the input's pixel dimensions.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }


    private void openPictures() {
        // Gallery pick over external images. Request code 1 must match the first case in
        // onActivityResult.
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, 1);


    }

    public static void saveBitmap2(Bitmap bit, File f2) throws IOException {
        // Creates missing parent directories, then overwrites f2 with a quality-100 JPEG of bit.
        f2.getParentFile().mkdirs();
        java.io.FileOutputStream out = new java.io.FileOutputStream(f2);
        bit.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
    }

    @Override
    public void initListener() {
        // Must run after initView has looked up these views, since until then the fields are null.
        // The Activity itself is the listener, and onClick dispatches on view id.
        bt_certification_photograph.setOnClickListener(this);
        bt_certification_selectfile.setOnClickListener(this);
        bt_certification_next.setOnClickListener(this);
        goback.setOnClickListener(this);
        home.setOnClickListener(this);

    }

    @Override
    public void initView() {
        bt_certification_photograph = (Button) findViewById(R.id.bt_certification_photograph);
        bt_certification_selectfile = (Button) findViewById(R.id.bt_certification_selectfile);
        bt_certification_next = (Button) findViewById(R.id.bt_certification_next);
        iv_certification_front = (ImageView) findViewById(R.id.iv_certification_front);
        goback = (TextView) findViewById(R.id.tv_title_gack);
        goback.setOnClickListener(this);
        home = (ImageView) findViewById(R.id.iv_title_home);
        home.setOnClickListener(this);
        initListener();

        // Users without the stored login flag are sent to LoginActivity and this screen finishes.
        // The dialog is still created below, because the method keeps running after finish().
        if (!SPUtils.getBoolean("isLogin", false)) {
            startActivity(LoginActivity.getIntent(this, ""));
            this.finish();
        }
        dialog = new LoadingDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so path keeps its previous value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Gallery result: the content URI is resolved through MediaStore to a file
                    // path held in the DATA column.
                    uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // 好像是android多媒体数据库的封装接口，具体的看Android文档
                    Cursor cursor = managedQuery(uri, proj, null, null, null);
                    // A null cursor leaves path unchanged.
                    if (cursor == null)
                        break;
                    // 获得图片路径所在列的索引值
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                    cursor.moveToFirst();
                    // 最后根据索引值获取图片路径
                    Bitmap image = comp(BitmapFactory.decodeFile(cursor.getString(column_index)));
                    iv_certification_front.setImageBitmap(image);
                    // path points at the originally picked file, so the upload sends that file,
                    // not the reduced preview.
                    path = cursor.getString(column_index);
                    f = new File(path);
                    break;
                case 2:
                    // Camera result: takePhoto told the camera to write this same file, so it is
                    // read back from disk rather than from the Intent.
                    path = AppConstants.ApkPath.APK_FILE_PATH + "shengfenzheng.jpg";
                    f = new File(path);
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    bitmap = comp(bitmap);
                    iv_certification_front.setImageBitmap(bitmap);
                    // The reduced image is written over the captured file only when decoding
                    // succeeded, so the later upload then sends the smaller version.
                    if (bitmap != null) {
                        try {
                            saveBitmap2(bitmap, f);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_certification_photograph:
                takePhoto();
                break;
            case R.id.bt_certification_selectfile:
                openPictures();
                break;
            case R.id.bt_certification_next:
                try {

                    // path is null until a successful activity result sets it, and it is passed on
                    // as it is.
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
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification2);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        NetUtil.isConnected(getApplication());
    }

    public void takePhoto() {
        // Runs only when external storage is mounted, since the camera is told to write into a
        // file there.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                File filePath = new File(AppConstants.ApkPath.APK_FILE_PATH);


                Intent it = new Intent("android.media.action.IMAGE_CAPTURE"); // 启动相机程序
                File file = new File(filePath, "shengfenzheng.jpg");
                // EXTRA_OUTPUT makes the camera save the full image to this file. Request code 2
                // selects the matching case in onActivityResult, which reads the file from the
                // same location.
                Uri u = Uri.fromFile(file);
                it.putExtra("orientation", 0);
                it.putExtra(MediaStore.EXTRA_OUTPUT, u);


                startActivityForResult(it, 2);
            } catch (android.content.ActivityNotFoundException e) {
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    public void uploadMethod(String path) throws FileNotFoundException {

        // Connectivity is checked before the dialog is shown, so going offline leaves no dialog
        // open.
        if (!NetUtil.isConnected(getApplication())) {
            ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
            return;
        }

        // onFailure and onSuccess both dismiss this dialog, while onLoading does not.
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
                super.onLoading(total, current, isUploading);


                // Progress is only logged: bytes sent while uploading, bytes received while
                // reading the reply.
                if (isUploading) {

                    LogUtils.i("upload: " + current + "/" + total);
                } else {

                    LogUtils.i("reply: " + current + "/" + total);
                }

            }

            @Override
            public void onSuccess(ResponseInfo arg0) {
                LogUtils.i((String) arg0.result);
                dialog.dismiss();
                String headerErrorCode = JsonUtil.getHeaderErrorCode((String) arg0.result);
                // Only header error code "1000" takes this branch, which shows a toast and closes
                // this screen.
                if ("1000".equals(headerErrorCode)) {
                    Toast.makeText(getApplication(), "上传成功", Toast.LENGTH_SHORT)
                            .show();
                    finish();
                } else {
                    // Any other code reads imageurl from the response body and opens
                    // CertificationActivity3 with it. A JSON error skips that step. The failure
                    // toast is shown either way.
                    String body = JsonUtil.getBody((String) arg0.result);
                    try {
                        JSONObject object = new JSONObject(body);
                        String url = object.getString("imageurl");
                        startActivity(CertificationActivity3.getIntent(CertificationActivity.this, url));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Toast.makeText(getApplication(), "上传失败", Toast.LENGTH_SHORT)
                            .show();

                }

            }


        });
    }
}
