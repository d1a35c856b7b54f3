/*
 * Pay-option bar with an icon, an HTML title and description, right-hand text and an action
 * button, inflated from item_xinyong_pay. Callers fill it with one of the initViewData overloads,
 * then adjust single pieces through the setters or gray it out with setBgEnable or
 * setBackGroundGray. What the button does is left to the listener passed in. Every show/hide
 * toggle here uses INVISIBLE, so hidden views keep their space and the layout does not shift.
 */
package com.bradelix.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradelix.R;

/**
 * 支付宝，信用额度，美信的导航条view
 *
 */
public class PayBarXyItemView extends RelativeLayout {
    private RelativeLayout rlBgView;
    private TextView tvPayTitle;
    private TextView tvRight, tvPayDesc;
    private ImageView ivImage;
    private Button btnRecharge;
    /**
     * Used only to resolve color resources in setBgEnable.
     */
    private Context context;

    public PayBarXyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_xinyong_pay, this, true);
        rlBgView = (RelativeLayout) findViewById(R.id.rl_pay_item_bg);
        tvPayTitle = (TextView) findViewById(R.id.tv_pay_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvPayDesc = (TextView) findViewById(R.id.tv_pay_content);
        ivImage = (ImageView) findViewById(R.id.iv_pay_icon);
        btnRecharge = (Button) findViewById(R.id.bt_open_add);
    }

    /**
     * 初始化控件的文本属性
     *
     * @param titleText           标题（HTML）
     * @param descText            描述（HTML）
     * @param btnText             按钮的文本内容
     * @param imgResid            左侧显示的图片资源id
     * @param isShowSubTitleResid 右侧信息是否显示
     */
    public void initViewData(String titleText, String descText, String btnText, int imgResid, boolean isShowSubTitleResid) {
        // Both strings are parsed as HTML, so tags in them render as styling instead of showing as
        // text.
        tvPayTitle.setText(Html.fromHtml(titleText));
        tvPayDesc.setText(Html.fromHtml(descText));
        btnRecharge.setText(btnText);
        ivImage.setImageResource(imgResid);
        tvRight.setVisibility(isShowSubTitleResid ? VISIBLE : INVISIBLE);
    }

    /**
     * 初始化控件的文本属性
     *
     * @param titleResid          标题资源id
     * @param btnResid            按钮文本资源id
     * @param imgResid            左侧显示的图片资源id
     * @param isShowSubTitleResid 右侧信息是否显示
     */
    public void initViewData(int titleResid, int btnResid, int imgResid, boolean isShowSubTitleResid) {
        // This overload sets no description, leaving whatever the layout or an earlier call put
        // there.
        tvPayTitle.setText(titleResid);
        ivImage.setImageResource(imgResid);
        btnRecharge.setText(btnResid);
        tvRight.setVisibility(isShowSubTitleResid ? VISIBLE : INVISIBLE);

    }

    /**
     * Applies the gray background and gray text whether flag is true or false. flag only decides
     * whether the bar itself is enabled, and imgResid replaces the icon.
     */
    public void setBgEnable(int imgResid, boolean flag) {
        rlBgView.setBackgroundColor(context.getResources().getColor(R.color.background_gray_dark_color));
        tvPayTitle.setTextColor(context.getResources().getColor(R.color.text_gray_color));
        ivImage.setImageResource(imgResid);
        tvRight.setTextColor(context.getResources().getColor(R.color.text_gray_color));
        setEnabled(flag);
    }

    public void setPayDescText(String text) {
        tvPayDesc.setText(Html.fromHtml(text));
    }

    public void setImageIcon(int icon) {
        ivImage.setImageResource(icon);
    }

    public void setBtText(int resid) {
        btnRecharge.setText(resid);
    }

    public void setBtText(String resid) {
        btnRecharge.setText(resid);
    }

    public void setBtVisible(boolean isVisibility) {
        if (isVisibility) {
            btnRecharge.setVisibility(VISIBLE);
        } else {
            btnRecharge.setVisibility(INVISIBLE);
        }
    }

    /**
     * Controls the right-hand text, not the whole bar.
     */
    public void setVisible(boolean flag) {
        if (flag) {
            tvRight.setVisibility(VISIBLE);
        } else {
            tvRight.setVisibility(INVISIBLE);
        }
    }

    public void setBtClickLister(View.OnClickListener l) {
        btnRecharge.setOnClickListener(l);
    }

    /**
     * Unlike setBgEnable, both arguments are color values rather than resource ids. The icon is
     * always the fixed gray one, and the enabled state is left untouched.
     */
    public void setBackGroundGray(int color, int color2) {
        rlBgView.setBackgroundColor(color);
        tvPayTitle.setTextColor(color2);
        ivImage.setImageResource(R.drawable.xinyong_icon_gray);
        tvRight.setTextColor(color2);
    }

}
