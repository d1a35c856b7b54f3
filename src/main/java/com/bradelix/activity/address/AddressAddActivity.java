/*
 * Screen for adding, editing or deleting a shipping address. initView reads the launch extras and
 * an optional AddressModel to choose add or edit mode and fill the form. onClickEvent validates
 * the form and calls submitAddress, or opens area selection or a delete confirmation. Area changes
 * arrive through onActivityResult or a SelectSchoolEvent and update areaId and areaName. Each HTTP
 * request passes this activity as its callback with a request code, and onResponse combines that
 * code with addressFlag to either return a result or post a ShippingAddressEvent before finishing.
 */
package com.bradelix.activity.address;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bradelix.BaseApplication;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.SelectAreaActivity;
import com.bradelix.model.AddressModel;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.SelectSchoolEvent;
import com.bradelix.model.event.ShippingAddressEvent;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class AddressAddActivity extends BaseActivity  implements HttpCallback {
    @Bind(R.id.et_receiving_personal)
    EditText etPersonal;
    @Bind(R.id.et_contact_information)
    EditText etContact;
    @Bind(R.id.tv_location_school_value)
    TextView tvArea;
    @Bind(R.id.et_detail_address)
    EditText etAddress;
    @Bind(R.id.btn_default_address)
    Button btnDefaultAddress;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_operate)
    ImageView ivOperate;
    @Bind(R.id.btn_save)
    Button btnSave;

    /**
     * Form values copied from the inputs on each save attempt and then sent by submitAddress.
     */
    private String receiverName;
    private String contactPhone ;
    /**
     * isDefault starts at "0" and becomes "1" when the default button is pressed; otherwise it
     * takes the loaded address's value. addressId stays null unless an existing address was passed
     * in.
     */
    private String areaId,detailAddress,isDefault="0",addressId ;
    /**
     * addressFlag (extra shippingAddressFlag, default 1) decides how onResponse reports back.
     * typeFlag (extra typeFlag, default 1) selects add mode when it is 1 and edit mode otherwise,
     * and it doubles as the save request code.
     */
    private int addressFlag,typeFlag;
    /**
     * Request codes seen in onResponse. Add arrives as 1, and edit as typeFlag's value (2 in the
     * usual case). Delete always uses codeThree.
     */
    private final int codeOne = 1,codeTwo = 2,codeThree = 3,codeFour=4,codeFive=5;
    private String areaName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_add;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        addressFlag = getIntent().getIntExtra("shippingAddressFlag",1);
        typeFlag = getIntent().getIntExtra("typeFlag",1);

        // The delete icon shows only in edit mode, and the default-address button starts hidden in
        // both modes.
        ivOperate.setVisibility(typeFlag == 1 ? View.INVISIBLE:View.VISIBLE);
        ivOperate.setImageResource(R.drawable.icon_delete_selector);
        btnDefaultAddress.setVisibility(View.INVISIBLE);
        tvTitle.setText(typeFlag == 1 ? R.string.title_bar_text_shipping_address_add:R.string.title_bar_text_shipping_address_edit);
        btnSave.setText(addressFlag == 1? R.string.btn_text_save:R.string.btn_text_save_use) ;
        // Removing the key listener blocks typing into the phone field, so its value comes from
        // the passed address or the stored login phone.
        etContact.setKeyListener(null);

        // With a passed address, the ids and text are restored for editing. The default button is
        // disabled when that address already has isDefault "1", since pressing it would change
        // nothing.
        AddressModel addressModel = (AddressModel) getIntent().getSerializableExtra("serializableItem");
        if(addressModel != null ){
            addressId = addressModel.id;
            areaName = addressModel.addrName;
            areaId = addressModel.areaId;
            isDefault = addressModel.isDefault ;

            etPersonal.setText(addressModel.recvrName);
            etContact.setText(addressModel.phoneNo);
            etAddress.setText(addressModel.spAddr);
            tvArea.setText(addressModel.addrName);
            btnDefaultAddress.setEnabled(!"1".equals(addressModel.isDefault) );
        }else{
            // A new address starts from the areaId saved in preferences, or "" when none is
            // stored.
            areaId = PreferenceHelper.getInstance(BaseApplication.instance).getString("areaId", "");
            etContact.setText(PreferenceHelper.getInstance(this).getString("loginPhone", ""));
        }

        // Puts the cursor after the trimmed text; a trimmed length never exceeds the full length,
        // so setSelection stays in range.
        if(!TextUtils.isEmpty(etPersonal.getText().toString().trim())){
            etPersonal.setSelection(etPersonal.getText().toString().trim().length());
        }

        if(!TextUtils.isEmpty(etContact.getText().toString().trim())){
            etContact.setSelection(etContact.getText().toString().trim().length());
        }
    }

    /**
     * Single click handler for the four bound views, dispatched by view id. Save checks, in order,
     * the name, the phone, the phone format and the detail address. It stops at the first failure
     * with a toast and calls submitAddress only when all pass. The iv_operate test is a separate
     * if, so it runs only for that view.
     */
    @OnClick({R.id.btn_default_address, R.id.tv_location_school_value, R.id.btn_save,R.id.iv_operate})
    public void onClickEvent(View view) {
        if (view.getId() == R.id.btn_default_address) {
            isDefault = "1";
            btnDefaultAddress.setEnabled(false);
            ToastUtils.getInstance().showToast(this,R.string.toast_click_save);
        } else if (view.getId() == R.id.tv_location_school_value) {
            // Request code 13 is the one onActivityResult checks for when reading the chosen area.
            Intent intent = new Intent(this, SelectAreaActivity.class);
            intent.putExtra("selectSchoolFlag", 1);
            startActivityForResult(intent, 13);

        } else if (view.getId() == R.id.btn_save) {

            // Trimming means input of only spaces counts as empty, e.g. "   " fails the first
            // check.
            receiverName = etPersonal.getText().toString().trim() ;
            contactPhone = etContact.getText().toString().trim() ;
            detailAddress = etAddress.getText().toString().trim() ;

            if(TextUtils.isEmpty(receiverName)){
                ToastUtils.getInstance().showToast(this, R.string.hint_text_input_receiving_personal);
                return;
            }

            if(TextUtils.isEmpty(contactPhone)){
                ToastUtils.getInstance().showToast(this, R.string.hint_text_input_contact_information);
                return;
            }

            // Example: "13812345678" passes, while "1381381234567" fails because the prefix is not
            // repeated.
            if(!contactPhone.matches("^(((13[0-9]{1})|(14[0-9]{1})|(15[0-9]{1})|(16[0-9]{1})|(17[0-9]{1})|(18[0-9]{1})|(19[0-9]{1}))\\d{8})$")){
                ToastUtils.getInstance().showToast(this, R.string.hint_text_input_phone_matches);
                return;
            }

            if(TextUtils.isEmpty(detailAddress)){
                ToastUtils.getInstance().showToast(this, R.string.hint_text_input_detail_address);
                return;
            }

            submitAddress();
        }
        if(view.getId() == R.id.iv_operate){
            showDeleteConfirm(addressId);
        }
    }

    /**
     * Add mode posts the name, phone, address and areaId to the add endpoint. Any other typeFlag
     * posts the update, which also carries addressId and isDefault. typeFlag is passed on as the
     * request code that onResponse receives.
     */
    private void submitAddress(){
        HttpUtils.requestWithDialogFlag(this, typeFlag == 1?"https://shop.example/a/api/5.0/address/addDeliverAddr":"https://shop.example/a/api/5.0/address/updateDeliverAddr",
                typeFlag == 1?new ApiParams(this).buildReceiverAddress(receiverName, contactPhone, detailAddress,areaId):
                        new ApiParams(this).buildUpdateAddress(addressId, areaId, receiverName, contactPhone, detailAddress, isDefault)
                , this, true, typeFlag );
    }


    @Override
    public void onResponse(String result, int requestCode) {
        try {
            // addressFlag 1 reports to the caller through setResult and needs a non-empty "result"
            // field before acting, for delete as well.
            if (addressFlag == 1) {
                String resResult = JsonUtils.getString(result, "result", "");
                if (TextUtils.isEmpty(resResult)) {
                    return;
                }
                if (requestCode == codeOne ) {
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (requestCode == codeTwo) {
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (requestCode == codeThree ) {//删除收货地址
                    Intent intent = getIntent();
                    // Echoes the caller's orderPosition extra back (-1 if absent), with result
                    // code 20 instead of RESULT_OK to mark a delete.
                    intent.putExtra("orderPosition", getIntent().getIntExtra("orderPosition", -1));
                    setResult(20, intent);
                    finish();
                }
            }
            // addressFlag 2 sets no result for add or edit. It parses the returned address and
            // posts a ShippingAddressEvent with its id, receiver, phone and detail address,
            // finishing only when parsing yields a model. Delete in this mode finishes without
            // checking the response body.
            if (addressFlag == 2) {
                if (requestCode == codeOne || requestCode == codeTwo) {

                    String resResult = JsonUtils.getString(result, "result", "");
                    if (!TextUtils.isEmpty(resResult)) {
                        AddressModel addressModel = JSON.parseObject(resResult, AddressModel.class);
                        if (addressModel != null) {
                            // 收货地址ID
                            String addrId = addressModel.id;
                            // 详细地址
                            String spAddr = addressModel.spAddr;
                            EventBus.getDefault().post(
                                    new ShippingAddressEvent(addrId, addressModel.recvrName,addressModel.phoneNo, spAddr));
                            finish();
                        }
                    }
                } else  if (requestCode == codeThree) {//删除收货地址
                    Intent intent = getIntent();
                    intent.putExtra("orderPosition", getIntent().getIntExtra("orderPosition", -1));
                    setResult(20, intent);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.getInstance().showToast(this, R.string.toast_operating_failure );
        }
    }

    @Override
    public void onFailure(Request httpCall, IOException e, int requestCode) {

    }

    /**
     * Sends the delete only after the positive button, with request code codeThree. addressId is
     * whatever initView loaded, which is null in add mode, where the icon is invisible.
     */
    private void showDeleteConfirm(final String  addressId){
        final MaterialDialogBuilder dialog = new MaterialDialogBuilder(this);
        dialog.setMessage(getResources().getString(R.string.prompt_sure_delete))
                .setPositiveButton(getResources().getString(R.string.btn_sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        HttpUtils.requestWithDialogFlag(AddressAddActivity.this, "https://shop.example/a/api/5.0/address/delDeliverAddr",
                                new ApiParams(AddressAddActivity.this).buildAddressId(addressId), AddressAddActivity.this, true,
                                codeThree);
                    }
                }).setNegativeButton(getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK with request code 13 from the area picker is handled: resultId becomes
        // areaId, and putTitle becomes both areaName and the label text.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 13:
                    if(intent != null ){
                        areaId = intent.getStringExtra("resultId");
                        areaName = intent.getStringExtra("putTitle");
                        tvArea.setText(intent.getStringExtra("putTitle"));
                    }
                    break;
            }
        }

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // A second path for area selection. An event with an empty school id is ignored, and the
        // label keeps its text when only the name is empty.
        if (event instanceof SelectSchoolEvent) {
            if(!TextUtils.isEmpty(((SelectSchoolEvent) event).getSchoolId())){
                areaId = ((SelectSchoolEvent) event).getSchoolId();
                areaName = ((SelectSchoolEvent) event).getSchoolAddress() ;
                if(!TextUtils.isEmpty(areaName)){
                    tvArea.setText(areaName);
                }
            }
        }
    }

}
