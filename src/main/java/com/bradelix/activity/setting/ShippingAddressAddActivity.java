/*
 * A form for creating a delivery address or editing and deleting an existing one. The "typeFlag"
 * extra chooses the mode: 1 adds, and any other value edits and shows the delete and make-default
 * controls. Save validates the fields and posts to the add or update endpoint, using typeFlag as
 * the request flag; delete posts with flag 3. onSuccess then either returns the result to the list
 * screen with setResult (shippingAddressFlag 1) or posts a ShippingAddressEvent and closes
 * (shippingAddressFlag 2).
 */
package com.bradelix.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.SharedUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.dialog.MaterialDialog;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.AddressModel;
import com.bradelix.model.event.ShippingAddressEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Request;

public class ShippingAddressAddActivity extends BaseActivity implements ResultCallBack {

    @Bind(R.id.et_receiving_personal)
    EditText etPersonal;
    @Bind(R.id.et_contact_information)
    EditText etContact;
    @Bind(R.id.btn_default_address)
    Button btnDefaultAddress;
    @Bind(R.id.et_detail_address)
    EditText etAddress;
    @Bind(R.id.tv_location_school_value)
    TextView tvSchool;

    /**
     * Copied from "shippingAddressFlag" (default 1); it picks how onSuccess hands back the result.
     */
    private int addressFlag;
    private int typeFlag;
    /**
     * "1" when the address is or will be the default; it is sent only with edit requests.
     */
    private String isdefault = "0";
    /**
     * Stays null for a new address; in edit mode it names the address to update or delete.
     */
    private String addressId;
    /**
     * Campus name shown in the school field; it is sent with edits and becomes the prefix of the
     * address in the event.
     */
    private String addressName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address_add);
    }

    @Override
    public void initView() {
        addressFlag = getIntent().getIntExtra("shippingAddressFlag", 1);
        typeFlag = getIntent().getIntExtra("typeFlag", 1);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_operate).setVisibility(typeFlag == 1 ? View.GONE : View.VISIBLE);
        btnDefaultAddress.setVisibility(typeFlag != 1 ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText(typeFlag == 1 ? R.string.title_bar_text_shipping_address_add : R.string.title_bar_text_shipping_address_edit);
        ((Button) findViewById(R.id.btn_save)).setText(addressFlag == 1 ? R.string.btn_text_save : R.string.btn_text_save_use);
        // An address passed in fills the form from its fields; without one the form is prefilled
        // with the stored school, nickname and phone.
        AddressModel item = (AddressModel) getIntent().getSerializableExtra("serializableItem");
        if (item != null) {
            addressId = item.id;
            addressName = item.campusName;
            isdefault = item.isDefault;
            etPersonal.setText(item.recvrName);
            etContact.setText(item.phoneNo);
            etAddress.setText(item.spAddr);
            tvSchool.setText(item.campusName);
            // An address that is already default cannot be made default again.
            btnDefaultAddress.setEnabled(!"1".equals(item.isDefault));
        } else {
            addressName = SharedUtils.getInstance(this).getString("schoolName", "");
            tvSchool.setText(addressName);
            etPersonal.setText(SharedUtils.getInstance(this).getString("loginNickName", ""));
            etContact.setText(SharedUtils.getInstance(this).getString("loginPhone", ""));
        }
        // Puts the cursor after the trimmed text, e.g. after 11 characters for an 11-digit number,
        // or at 0 when the field is blank.
        etPersonal.setSelection(!TextUtils.isEmpty(etPersonal.getText().toString().trim()) ? etPersonal.getText().toString().trim().length() : 0);
        etContact.setSelection(!TextUtils.isEmpty(etContact.getText().toString().trim()) ? etContact.getText().toString().trim().length() : 0);
    }

    @OnClick({R.id.btn_default_address, R.id.btn_save, R.id.iv_operate})
    public void onClickEvent(View view) {
        if (view.getId() == R.id.btn_default_address) {
            // Only marks the choice locally; the server sees it on the next save, which the toast
            // asks the user to do.
            isdefault = "1";
            btnDefaultAddress.setEnabled(false);
            ToastUtils.getInstance().makeText(this, R.string.toast_click_save);
        } else if (view.getId() == R.id.btn_save) {
            String strName = etPersonal.getText().toString().trim();
            String strContact = etContact.getText().toString().trim();
            String strAddress = etAddress.getText().toString().trim();
            if (TextUtils.isEmpty(strName)) {
                ToastUtils.getInstance().makeText(this, R.string.hint_text_input_receiving_personal);
                return;
            }
            if (TextUtils.isEmpty(strContact)) {
                ToastUtils.getInstance().makeText(this, R.string.hint_text_input_contact_information);
                return;
            }
            // Accepts exactly 11 digits starting with 13 to 19, e.g. "13800000000" passes and
            // "12800000000" fails.
            if (!strContact.matches("^(((13[0-9]{1})|(14[0-9]{1})|(15[0-9]{1})|(16[0-9]{1})|(17[0-9]{1})|(18[0-9]{1})|(19[0-9]{1}))\\d{8})$")) {
                ToastUtils.getInstance().makeText(this, R.string.hint_text_input_phone_matches);
                return;
            }
            if (TextUtils.isEmpty(strAddress)) {
                ToastUtils.getInstance().makeText(this, R.string.hint_text_input_detail_address);
                return;
            }
            // The request flag equals typeFlag, so onSuccess treats flag 1 as an add and flag 2 as
            // an edit.
            OKHttpUtils.postAsync(ShippingAddressAddActivity.this,
                    typeFlag == 1 ? "https://api.shop.example/a/app/addDeliverAddr" : "https://api.shop.example/a/app/updateDeliverAddr",
                    typeFlag == 1 ? new RequestParams(this).getShippingAddressAddParams(strName, strContact, strAddress)
                            : new RequestParams(this).getShippingAddressEditParams(addressId, addressName, strName, strContact, strAddress, isdefault), this, true, typeFlag);
        } else if (view.getId() == R.id.iv_operate) {
            showDialog(addressId);
        }
    }

    @Override
    public void onSuccess(String response, int flag) {
        // Mode 1 returns results to the list screen, which reads them in onActivityResult.
        if (addressFlag == 1) {
            String json = JsonUtils.getString(response, "result", "");
            if (TextUtils.isEmpty(json)) return;
            AddressModel item = JSON.parseObject(json, AddressModel.class);
            if (item == null) return;
            if (flag == 1) {
                // A new address uses the stored school name, since that is the school shown in the
                // form when adding.
                item.campusName = SharedUtils.getInstance(this).getString("schoolName", "");
                Intent intent = getIntent();
                intent.putExtra("serializableItem", item);
                setResult(RESULT_OK, intent);
                finish();
            }
            if (flag == 2) {
                item.campusName = addressName;
                Intent intent = getIntent();
                // Sending a null item when the address is default makes the list screen reload all
                // addresses instead of replacing one row.
                intent.putExtra("serializableItem", !"0".equals(isdefault) ? null : item);
                intent.putExtra("orderPosition", getIntent().getIntExtra("orderPosition", -1));
                setResult(RESULT_OK, intent);
                finish();
            }
            if (flag == 3) {
                Intent intent = getIntent();
                intent.putExtra("orderPosition", getIntent().getIntExtra("orderPosition", -1));
                // Result code 20 tells the list screen to remove the row at "orderPosition".
                setResult(20, intent);
                finish();
            }
        }
        if (addressFlag == 2) {
            // A delete in this mode returns the same code 20 before any response parsing.
            if (flag == 3) {
                Intent intent = getIntent();
                intent.putExtra("orderPosition", getIntent().getIntExtra("orderPosition", -1));
                setResult(20, intent);
                finish();
                return;
            }
            String json = JsonUtils.getString(response, "result", "");
            if (TextUtils.isEmpty(json)) return;
            AddressModel item = JSON.parseObject(json, AddressModel.class);
            if (item == null) return;
            String id = item.id;
            // Joins the campus name and detail address with no separator, e.g. "North Campus" and
            // "Building 5" give "North CampusBuilding 5".
            String address = new StringBuilder(String.valueOf(addressName)).append(etAddress.getText().toString().trim()).toString();
            // The event carries the address id, receiver, phone and full address; the list screen
            // finishes when it receives it.
            EventBus.getDefault().post(new ShippingAddressEvent(id,
                    etPersonal.getText().toString().trim(), etContact.getText().toString().trim(), address));
            finish();
        }
    }

    @Override
    public void onFailure(Request request, IOException e, int flag) {

    }

    /**
     * Asks for confirmation and sends the delete with flag 3, which onSuccess answers with result
     * code 20.
     */
    private void showDialog(final String addressId) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog.setMessage(getResources().getString(R.string.prompt_sure_delete))
                .setPositiveButton(getResources().getString(R.string.btn_sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMaterialDialog.dismiss();
                        OKHttpUtils.postAsync(ShippingAddressAddActivity.this, "https://api.shop.example/a/app/delDeliverAddr",
                                new RequestParams(ShippingAddressAddActivity.this).getShippingAddressDelParams(addressId), ShippingAddressAddActivity.this, true, 3);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.show();
    }
}
