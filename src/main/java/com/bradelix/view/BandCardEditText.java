/*
 * An EditText that groups a bank card number into blocks of four characters, separated by spaces,
 * as the user types. A TextWatcher reformats the text after every change. The rewrite fires the
 * watcher again, and the formatting flag makes that second call return without work. The caret is
 * moved to the end after each rewrite.
 */
package com.bradelix.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class BandCardEditText extends EditText {

    /**
     * 是否正在格式化。
     * 格式化时调用setText会再次触发afterTextChanged，
     * 利用此标识跳过这次由自身引起的回调。
     */
    private boolean formatting = false;

    /**
     * 银行卡号中用于分隔的字符串常量
     */
    private final String separator = " ";

    public BandCardEditText(Context context) {
        this(context, null);
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BandCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 格式化初始文本
        formatCardNumber(getText());
        // The watcher is not yet attached when the initial text is formatted, so that setText
        // never calls back to clear the flag. Resetting it here keeps the first user edit from
        // being skipped.
        formatting = false;
        setFocusable(true);
        setEnabled(true);
        setFocusableInTouchMode(true);

        // 监听文本改变
        this.addTextChangedListener(new CardNumberWatcher());
    }

    class CardNumberWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            formatCardNumber(s);
        }
    }

    /**
     * 格式化文本，为银行卡号加上空格
     */
    private void formatCardNumber(Editable s) {
        if (formatting) {
            // 数值变化中, 直接返回, 不处理
            formatting = false;
            return;
        }
        formatting = true;

        String str = s.toString().trim().replaceAll(separator, "");
        int length = str.length();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < length; i++) {
            result.append(str.charAt(i));
            // Spaces are removed first and every other character is kept. A space then follows the
            // 4th, 8th, 12th and 16th character unless that character is the last: "62220212"
            // becomes "6222 0212", and characters past the 16th run on with no further separator.
            if ((i == 3 || i == 7 || i == 11 || i == 15)
                    && i != length - 1) {
                result.append(separator);
            }
        }
        int allLength = result.length();
        this.setText(result.toString());
        this.setSelection(allLength);
    }
}
