/*
 * Lets the user crop the image named by the "path" extra through a ClipImageLayout. Confirming
 * writes the cropped bitmap as a JPEG at quality 90 into the cache directory and returns its
 * absolute path under the same extra name.
 */
package com.pelvonix.smp.ui.cutview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.pelvonix.smp.R;
import com.pelvonix.smp.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪头像: shows the image from extra "path"; confirming saves the clipped area to a file and
 * returns its path under "path".
 */
public class CutCirclePicActivity extends Activity implements View.OnClickListener {
    private ClipImageLayout clipLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_pic);
        clipLayout = (ClipImageLayout) findViewById(R.id.clip_layout);
        clipLayout.setImagePath(getIntent().getStringExtra("path"));
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // The file name is fixed, so each confirm overwrites the previous crop.
            File file = new File(getCacheDir(), "clip_face.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                clipLayout.getClippedBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
            } catch (IOException e) {
                ToastUtil.show("图片保存失败");
            }
        }
        // Every click, cancel or confirm, closes the activity. Cancel leaves the result cancelled.
        finish();
    }
}
