package com.bradelix.activity.credit;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.Bind;

import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.ContacterAdapter;
import com.bradelix.model.ContacterModel;
import com.bradelix.view.contact.LetterComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 通讯录联系人列表，按首字母排序；点击一项以结果码 16 返回 contacterInfo（见 ContacterAdapter）
 */
public class CreditContactersActivity extends BaseActivity {

    @Bind(R.id.lv_contacters)
    ListView lvContacters;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_contacters;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_credit_contacter_info);
        List<ContacterModel> contacters = readContacters();
        //通讯录随选中的联系人一并带回
        ArrayList<ContacterModel> phoneBook = new ArrayList<>();
        for (ContacterModel contacter : contacters) {
            phoneBook.add(new ContacterModel(contacter.name, contacter.simpleNumber));
        }
        lvContacters.setAdapter(new ContacterAdapter(this, contacters, 1, phoneBook));
    }

    /**
     * 读取手机通讯录
     */
    private List<ContacterModel> readContacters() {
        List<ContacterModel> contacters = new ArrayList<>();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY}, null, null, null);
        if (cursor == null) {
            return contacters;
        }
        while (cursor.moveToNext()) {
            ContacterModel contacter = new ContacterModel(cursor.getString(0), cursor.getString(1), cursor.getString(2));
            // 排序键首字母，不是字母的归到“#”
            String letter = TextUtils.isEmpty(contacter.sortKey) ? "#"
                    : contacter.sortKey.substring(0, 1).toUpperCase(Locale.CHINESE);
            contacter.sortLetters = letter.matches("[A-Z]") ? letter : "#";
            contacters.add(contacter);
        }
        cursor.close();
        Collections.sort(contacters, new LetterComparator());
        return contacters;
    }
}
