/*
 * Collects a new bank card's details on one form and returns them to whichever screen started it.
 * ButterKnife fills the @Bind fields, and initView loads a fixed list of bank names into an
 * options picker whose listener writes the chosen name into the bank field. Tapping OK checks the
 * four values in a fixed order and reports only the first one that is missing. Once all are
 * present, it puts them on the result intent and finishes with RESULT_OK. The ResultCallBack
 * methods are empty, and nothing here sends a network request.
 */
package com.bradelix.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.pickerview.OptionsPickerView;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.http.ResultCallBack;
import com.bradelix.view.PromptEditView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;

public class AddBankCardActivity extends BaseActivity implements ResultCallBack {

    @Bind(R.id.et_acconunt_name)
    PromptEditView etAccountName;
    @Bind(R.id.tv_select_bank)
    TextView tvSelectBank;
    @Bind(R.id.et_open_bank)
    PromptEditView etOpenBank;
    @Bind(R.id.tv_select_open_bank_locate)
    TextView tvSelectOpenBankLocate;
    @Bind(R.id.et_bank_card_number)
    PromptEditView etBankCardNumber;
    @Bind(R.id.btn_ok)
    Button btnOk;


    /**
     * Picker rows. onOptionsSelect reads this list by the selected index, so its order must match
     * texts.
     */
    private ArrayList<String> bankItems = new ArrayList<String>();
    /**
     * Nine bank display names, copied into bankItems in this order by initView.
     */
    private String texts[] = {"招商银行", "中国交通银行", "中国建设银行", "中国工商银行", "中国光大银行", "浦发银行", "广发银行",
            "中国农业银行", "中国银行"};

    private OptionsPickerView pvBanks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_bar_text_add_bank_card);
        etAccountName.setHintText(R.string.text_input_account_name);
        etOpenBank.setHintText(R.string.text_input_open_bank);
        etBankCardNumber.setHintText(R.string.text_input_bank_card_number);
        pvBanks = new OptionsPickerView(this);
        // Copies each name once, so calling initView again would add duplicate rows.
        for (int i = 0; i < texts.length; i++) {
            bankItems.add(texts[i]);
        }
        pvBanks.setPicker(bankItems);
        pvBanks.setLabels(null);
        pvBanks.setSelectOptions(2);
        pvBanks.setCyclic(false);
        // The listener receives the activity as both context and callback, but its select handler
        // only writes into tvSelectBank.
        pvBanks.setOnoptionsSelectListener(new BankActionSheetListener(this, tvSelectBank, this));

    }

    @OnClick({R.id.tv_select_bank, R.id.tv_select_open_bank_locate, R.id.btn_ok})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_select_bank:
                // Drops focus from the three input fields before the picker opens.
                setEtLostFocus();
                pvBanks.show();
                break;
            case R.id.tv_select_open_bank_locate:
                setEtLostFocus();
                // The location row only shows a toast. Its text is never read or checked when OK
                // is pressed.
                ToastUtils.getInstance().makeText(this, "选开户行所在地");
                break;
            case R.id.btn_ok:
                // Every value is trimmed, so input made only of spaces counts as empty.
                String accountName = etAccountName.getText().toString().trim();
                String bankSelected = tvSelectBank.getText().toString().trim();
                String openBank = etOpenBank.getText().toString().trim();
                String bankCardNumber = etBankCardNumber.getText().toString().trim();
                if (TextUtils.isEmpty(accountName)) {
                    ToastUtils.getInstance().makeText(this, "请输入开户名");
                    return;
                }
                // The bank counts as chosen once the picker listener has written a name into
                // tvSelectBank.
                if (TextUtils.isEmpty(bankSelected)) {
                    ToastUtils.getInstance().makeText(this, "请选择银行");
                    return;
                }
                if (TextUtils.isEmpty(openBank)) {
                    ToastUtils.getInstance().makeText(this, "请输入开户行");
                    return;
                }
                if (TextUtils.isEmpty(bankCardNumber)) {
                    ToastUtils.getInstance().makeText(this, "请输入银行卡号");
                    return;
                } else {
                    // The result rides on the intent that launched this activity, so any extras
                    // the caller sent come back along with the four new ones.
                    Intent intent = getIntent();
                    intent.putExtra("bankAccountName", accountName);
                    intent.putExtra("bankSelected", bankSelected);
                    intent.putExtra("openBank", openBank);
                    intent.putExtra("bankCardNumber", bankCardNumber);
                    // The result is set before finish() so the caller receives RESULT_OK with
                    // these extras.
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                }
        }
    }

    /**
     * 选择银行的监听类
     */
    private class BankActionSheetListener implements OptionsPickerView.OnOptionsSelectListener {
        private Context context;
        private TextView tvSelectBank;
        private ResultCallBack callbackListener;

        public BankActionSheetListener(Context context, TextView tvSelectBank, ResultCallBack callbackListener) {
            this.context = context;
            this.tvSelectBank = tvSelectBank;
            this.callbackListener = callbackListener;
        }

        @Override
        public void onOptionsSelect(int options1, int option2, int options3) {
            // options1 is the row index in bankItems. The other two columns are ignored because
            // only one list was given to the picker.
            tvSelectBank.setText(bankItems.get(options1));
        }
    }


    /**
     * Clears focus and also marks the three inputs as not focusable. Nothing in this class makes
     * them focusable again.
     */
    private void setEtLostFocus() {
        etAccountName.clearFocus();
        etAccountName.setFocusable(false);
        etOpenBank.clearFocus();
        etOpenBank.setFocusable(false);
        etBankCardNumber.clearFocus();
        etBankCardNumber.setFocusable(false);
    }

    /**
     * Both callback methods are empty, so no response is handled here.
     */
    @Override
    public void onSuccess(final String result, int flag) {

    }

    @Override
    public void onFailure(Request request, IOException e, int flag) {

    }
}
