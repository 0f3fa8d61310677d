/*
 * Shows short toasts centred on screen through three overloads: one for a string resource id, one
 * that renders HTML text in a custom inflated layout, and one that uses a caller-supplied context.
 * Each returns without showing anything when the application singleton's context is null.
 */
package com.pelvonix.smp.util;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvonix.smp.App;
import com.pelvonix.smp.R;

public class ToastUtil {

    /**
     * 居中显示的toast
     *
     * @param content
     */
    public static void show(int content) {
        if (App.getInstance().getApplicationContext() == null) {
            return;
        }
        // content is looked up as a string resource id, not shown as a number.
        Toast toast = Toast.makeText(App.getInstance().getApplicationContext(), content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 居中显示的自定义布局toast,内容按Html解析
     *
     * @param content
     */
    public static void show(String content) {
        if (App.getInstance().getApplicationContext() == null) {
            return;
        }
        Toast toast = new Toast(App.getInstance().getApplicationContext());
        LayoutInflater inflate = LayoutInflater.from(App.getInstance().getApplicationContext());

        // Inflated with no parent because the view is handed to the toast rather than attached to
        // a hierarchy.
        View v = inflate.inflate(R.layout.banyuanlayout, null);
        TextView tv_show = (TextView) v.findViewById(R.id.tv_show);
        // Markup in content is rendered as formatting, so literal tags do not appear as text.
        Spanned spanned = Html.fromHtml(content);
        tv_show.setText(spanned);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(v);
        toast.show();
    }


    /**
     * 使用传入的context显示居中的toast
     *
     * @param context Activity.this
     * @param content 需要显示的内容
     */
    public static void show(Context context, String content) {
        // The guard checks the application context, even though the toast below is built from the
        // passed context.
        if (App.getInstance().getApplicationContext() == null) {
            return;
        }
        Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
