/*
 * Six-digit payment password pad that inflates its own layout and routes every key and area click
 * through one onClick switch. The typed digits live in pwdText, and pwdLength and six dot images
 * mirror them. addDigit and deleteDigit change that state one step at a time, and reset wipes it
 * and brings the keyboard back. The PasswordListener hears when six digits are complete, when
 * input is cleared, and when the forget text is tapped. setListener must be called before any of
 * those clicks happen, because each of them calls the listener directly.
 */
package com.pelvonix.smp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvonix.smp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 六位支付密码的输入键盘
 */
public class KeybordView extends LinearLayout implements View.OnClickListener {

    TextView digit1;
    TextView digit2;
    TextView digit3;
    TextView digit4;
    TextView digit5;
    TextView digit6;
    TextView digit7;
    TextView digit8;
    TextView digit9;
    TextView digit0;
    TextView messageText;
    TextView forgetText;
    TextView outsideText;
    ImageView closeImage;
    ImageView deleteImage;
    LinearLayout keyboardLayout;
    LinearLayout inputLayout;
    LinearLayout loadingLayout;
    LinearLayout wordLayout;
    /**
     * Number of digits entered, from 0 to 6; it stays equal to pwdText's length and to the count
     * of dot images shown.
     */
    private int pwdLength = 0;
    /**
     * Dot images in slot order, so index i shows the (i+1)th digit; initViews adds them in the
     * order 1 to 6.
     */
    private List<ImageView> pwdImages = new ArrayList<>();
    private String pwdText = "";
    PasswordListener listener = null;

    public KeybordView(Context context) {
        this(context, null);
    }

    /**
     * Views are looked up before listeners are bound, since bindClickListeners reads the fields
     * that initViews sets.
     */
    public KeybordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        bindClickListeners();
    }

    private void initViews() {
        // With this as root, the layout is attached here and the returned view is this layout
        // itself, so lookups with and without view search the same tree.
        View view = View.inflate(getContext(), R.layout.layout_keybord, this);

        digit1 = (TextView) view.findViewById(R.id.tv_payPasswrod_1);
        digit2 = (TextView) view.findViewById(R.id.tv_payPasswrod_2);
        digit3 = (TextView) view.findViewById(R.id.tv_payPasswrod_3);
        digit4 = (TextView) view.findViewById(R.id.tv_payPasswrod_4);
        digit5 = (TextView) view.findViewById(R.id.tv_payPasswrod_5);
        digit6 = (TextView) view.findViewById(R.id.tv_payPasswrod_6);
        digit7 = (TextView) view.findViewById(R.id.tv_payPasswrod_7);
        digit8 = (TextView) view.findViewById(R.id.tv_payPasswrod_8);
        digit9 = (TextView) view.findViewById(R.id.tv_payPasswrod_9);
        digit0 = (TextView) view.findViewById(R.id.tv_payPasswrod_0);
        messageText = (TextView) findViewById(R.id.tv_pa_msg);
        forgetText = (TextView) findViewById(R.id.tv_login_forget);
        outsideText = (TextView) view.findViewById(R.id.tv_pay_password_outside);
        pwdImages.add((ImageView) findViewById(R.id.image_password_1));
        pwdImages.add((ImageView) findViewById(R.id.image_password_2));
        pwdImages.add((ImageView) findViewById(R.id.image_password_3));
        pwdImages.add((ImageView) findViewById(R.id.image_password_4));
        pwdImages.add((ImageView) findViewById(R.id.image_password_5));
        pwdImages.add((ImageView) findViewById(R.id.image_password_6));
        closeImage = (ImageView) view.findViewById(R.id.im_close);
        wordLayout = (LinearLayout) view.findViewById(R.id.pay_word);
        keyboardLayout = (LinearLayout) view.findViewById(R.id.ll_keybord);
        inputLayout = (LinearLayout) view.findViewById(R.id.ll_input_pay_password);
        deleteImage = (ImageView) view.findViewById(R.id.tv_payPasswrod_delete);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
    }

    private void bindClickListeners() {
        digit1.setOnClickListener(this);
        digit2.setOnClickListener(this);
        digit3.setOnClickListener(this);
        digit4.setOnClickListener(this);
        digit5.setOnClickListener(this);
        digit6.setOnClickListener(this);
        digit7.setOnClickListener(this);
        digit8.setOnClickListener(this);
        digit9.setOnClickListener(this);
        digit0.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        wordLayout.setOnClickListener(this);
        forgetText.setOnClickListener(this);
        outsideText.setOnClickListener(this);
        inputLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_forget: {
                listener.onKeyBordClick(forgetText);
            }
            break;
            case R.id.pay_word:
                showKeyboard();
                break;
            // Tapping the input area or the outside text both clear the password and bring the
            // keyboard back through reset.
            case R.id.ll_input_pay_password:
                reset();
                break;
            case R.id.tv_pay_password_outside:// 点击上面视图关闭密码软键盘
                reset();
                break;
            case R.id.im_close:// 点击下面视图切换密码软键盘的显示
                toggleKeyboard();
                break;
            case R.id.tv_payPasswrod_1:
                addDigit("1");
                break;
            case R.id.tv_payPasswrod_2:
                addDigit("2");
                break;
            case R.id.tv_payPasswrod_3:
                addDigit("3");
                break;
            case R.id.tv_payPasswrod_4:
                addDigit("4");
                break;
            case R.id.tv_payPasswrod_5:
                addDigit("5");
                break;
            case R.id.tv_payPasswrod_6:
                addDigit("6");
                break;
            case R.id.tv_payPasswrod_7:
                addDigit("7");
                break;
            case R.id.tv_payPasswrod_8:
                addDigit("8");
                break;
            case R.id.tv_payPasswrod_9:
                addDigit("9");
                break;
            case R.id.tv_payPasswrod_0:
                addDigit("0");
                break;
            case R.id.tv_payPasswrod_delete:
                deleteDigit();
                break;
            default:
                break;
        }
    }

    /**
     * Changes only the text; visibility is left as it is, and reset hides the message again.
     */
    public void setMessage(String msg) {
        messageText.setText(msg);
    }

    public void reset() {
        // Tells the listener first, then hides the input area, empties pwdText, sets pwdLength to
        // 0, clears all six dots, shows the keyboard and hides any message.
        listener.onPasswordCleared();
        inputLayout.setVisibility(View.GONE);
        pwdText = "";
        pwdLength = 0;
        for (ImageView image : pwdImages) {
            image.setImageBitmap(null);
        }

        showKeyboard();
        messageText.setVisibility(View.GONE);
    }

    private void showKeyboard() {
        // Hides the loading area while showing the key grid, so the two are never visible together
        // after this call.
        loadingLayout.setVisibility(View.GONE);
        keyboardLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 更改密码处于输入状态时软键盘显示状态
     */
    private void toggleKeyboard() {
        // Only an INVISIBLE keyboard is shown again; from VISIBLE or GONE it becomes INVISIBLE,
        // and only while the input area is VISIBLE, otherwise nothing changes.
        if (keyboardLayout.getVisibility() == View.INVISIBLE) {
            keyboardLayout.setVisibility(View.VISIBLE);
        } else {
            if (inputLayout.getVisibility() == View.VISIBLE) {
                keyboardLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void deleteDigit() {
        // Decrements first so pwdLength points at the last filled slot: with "123" entered it
        // becomes 2, dot 2 is cleared and pwdText becomes "12".
        pwdLength--;
        if (pwdLength >= 0) {
            pwdImages.get(pwdLength).setImageBitmap(null);
        }
        // Delete on empty input takes pwdLength to -1; it is put back to 0 and no dot is touched.
        if (pwdLength < 0) {
            pwdLength = 0;
            pwdText = "";
            return;
        } else {
            pwdText = pwdText.substring(0, pwdLength);
        }

    }

    private void addDigit(String digit) {
        // Presses after the sixth digit are ignored until a delete or a reset frees a slot.
        if (pwdLength != 6) {
            pwdImages.get(pwdLength).setImageResource(R.drawable.point);
            pwdText += digit;
            pwdLength++;
            // Fires once, when the sixth digit lands: after "12345", pressing 6 fills dot index 5
            // and passes "123456" to onPasswordComplete.
            if (pwdLength == 6) {
                listener.onPasswordComplete(pwdText);
            }
        }
    }

    public void setListener(PasswordListener listener) {
        this.listener = listener;
    }


    public interface PasswordListener {
        void onPasswordComplete(String password);

        void onPasswordCleared();

        void onKeyBordClick(View view);
    }
}
