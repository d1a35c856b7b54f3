package com.bradelix.activity.credit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import okhttp3.Request;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.RegexUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.model.ContacterModel;
import com.bradelix.model.ContacterRelationModel;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.view.CreditContacterItemView;

import java.io.IOException;
import java.util.ArrayList;

public class CreditAddContacterActivity extends BaseActivity implements HttpCallback {

    @Bind(R.id.first_contact_item_view)
    CreditContacterItemView firstContactItemView;

    @Bind(R.id.second_contact_item_view)
    CreditContacterItemView secondContactItemView;

    @Bind(R.id.third_contact_item_view)
    CreditContacterItemView thirdContactItemView;

    @Bind(R.id.btn_contact_submit)
    Button btnContactSubmit;


    private ArrayList<ContacterRelationModel> contacterRelations = new ArrayList<>();
    //通讯录，选联系人时随结果带回
    private String phoneBook = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_add_contacter;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_credit_contacter_info);

        // The request codes 100, 101 and 102 must match the cases in onActivityResult, which route
        // a picked contact back to the item view that asked for it.
        firstContactItemView.setItems(getResources().getStringArray(R.array.credit_contacts_relation_first), 100);
        secondContactItemView.setItems(getResources().getStringArray(R.array.credit_contacts_relation_second),101);
        thirdContactItemView.setItems(getResources().getStringArray(R.array.credit_contacts_relation_third),102);

    }


    /**
     * Contacts are checked in order: first, then second, then third. For each contact the
     * relation, name and phone must be non-empty and the phone must pass isMobileNumber. Only the
     * first failed check shows a toast, and nothing is returned until all three contacts pass.
     */
    @OnClick(R.id.btn_contact_submit)
    public void onClickEvent() {
        if (TextUtils.isEmpty(firstContactItemView.getContactRelation())) {
            ToastUtils.getInstance().showToast(this, R.string.text_credit_select_relation_text);
        } else if (TextUtils.isEmpty(firstContactItemView.getContactName())) {
            ToastUtils.getInstance().showToast(this, R.string.text_credit_input_contact_name);
        } else if (TextUtils.isEmpty(firstContactItemView.getContactPhone())) {
            ToastUtils.getInstance().showToast(this, R.string.text_credit_input_contact_phone);
        } else if (!RegexUtils.isMobileNumber(firstContactItemView.getContactPhone())) {
            ToastUtils.getInstance().showToast(this, R.string.hint_text_input_phone_matches);
        } else if (TextUtils.isEmpty(secondContactItemView.getContactRelation())) {
            ToastUtils.getInstance().showToast(this, R.string.text_credit_select_relation_text);
        } else if (TextUtils.isEmpty(secondContactItemView.getContactName())) {
            ToastUtils.getInstance().showToast(this, R.string.text_credit_input_contact_name);
        } else if (TextUtils.isEmpty(secondContactItemView.getContactPhone())) {
            ToastUtils.getInstance().showToast(this, R.string.text_credit_input_contact_phone);
        } else if (!RegexUtils.isMobileNumber(secondContactItemView.getContactPhone())) {
            ToastUtils.getInstance().showToast(this, R.string.hint_text_input_phone_matches);
        } else if (TextUtils.isEmpty(thirdContactItemView.getContactRelation())) {
            ToastUtils.getInstance().showToast(this, R.string.text_credit_select_relation_text);
        } else if (TextUtils.isEmpty(thirdContactItemView.getContactName())) {
            ToastUtils.getInstance().showToast(this, R.string.text_credit_input_contact_name);
        } else if (TextUtils.isEmpty(thirdContactItemView.getContactPhone())) {
            ToastUtils.getInstance().showToast(this, R.string.text_credit_input_contact_phone);
        } else if (!RegexUtils.isMobileNumber(thirdContactItemView.getContactPhone())) {
            ToastUtils.getInstance().showToast(this, R.string.hint_text_input_phone_matches);
        } else {
            contacterRelations.clear();
            ContacterRelationModel cFirst;
            cFirst = new ContacterRelationModel(firstContactItemView.getContactRelation(), firstContactItemView.getContactName(), firstContactItemView.getContactPhone());
            // The list keeps the order first, second, third.
            contacterRelations.add(cFirst);
            ContacterRelationModel cSecond;
            cSecond = new ContacterRelationModel(secondContactItemView.getContactRelation(), secondContactItemView.getContactName(), secondContactItemView.getContactPhone());
            contacterRelations.add(cSecond);
            ContacterRelationModel cThird;
            cThird = new ContacterRelationModel(thirdContactItemView.getContactRelation(), thirdContactItemView.getContactName(), thirdContactItemView.getContactPhone());
            contacterRelations.add(cThird);
            if( contacterRelations !=null && contacterRelations.size()!=0){
                if (getCallingActivity() == null) { //从提升额度进入：上传通讯录和紧急联系人
                    HttpUtils.requestWithDialogFlag(this, "https://api.lending.example:8080/qgxinyong/f/app/savePhoneBook",
                            new ApiParams(this).buildPhoneBookContact(phoneBook, JSON.toJSONString(contacterRelations)), this, true, 1);
                    return;
                }
                // The launching intent is reused as the result, so its original extras go back
                // along with "emergencyContacter".
                Intent intent = getIntent();
                intent.putExtra("emergencyContacter", contacterRelations);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0x10 carries a picked contact, and with that code data is expected to
        // be non-null. A null contacterInfo or an unknown request code is ignored.
        if (resultCode == 0X10) {
            ContacterModel contacterInfo = (ContacterModel) data.getSerializableExtra("contacterInfo");
            if (!TextUtils.isEmpty(data.getStringExtra("phoneBook"))) {
                phoneBook = data.getStringExtra("phoneBook");
            }
            if(contacterInfo!=null){
                switch (requestCode){
                    case 100:
                        firstContactItemView.setContactInfo(contacterInfo);
                        break;
                    case 101:
                        secondContactItemView.setContactInfo(contacterInfo);
                        break;
                    case 102:
                        thirdContactItemView.setContactInfo(contacterInfo);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onResponse(String result, int requestCode) {
        ToastUtils.getInstance().showSuccessToast(this, R.string.text_submit_success);
        finish();
    }

    @Override
    public void onFailure(Request request, IOException e, int requestCode) {
    }
}
