/*
 * Shows a searchable list of schools. The campus list is downloaded once (request flag 1), written
 * to the local database and then read back from there, so the list and the searches both run
 * against the stored copy. Each text edit or search action queries the database on a worker thread
 * and posts the result back to the UI thread, which drops stale results using a sequence number.
 * Tapping a school either returns it to the caller or requests that school's store (request flag 2
 * or 3 path) and saves it to preferences. The selectSchoolFlag extra decides which of these
 * happens and whether back exits the app.
 */
package com.bradelix.activity.main;

import okhttp3.Request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.AppManager;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.SchoolSelectAdapter;
import com.bradelix.db.DbUtils;
import com.bradelix.db.area.SchoolModel2;
import com.bradelix.model.SchoolModel;
import com.bradelix.model.SchoolStoreModel;
import com.bradelix.model.event.SelectSchoolEvent;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 搜索学校界面
 *
 */
public class SelectSchoolActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, HttpCallback {

	@Bind(R.id.loading_content_layout)
	LoadFrameLayout loadingContentView;

	@Bind(R.id.header_list)
	StickyListHeadersListView listView;

	@Bind(R.id.iv_back)
	ImageView ivBack;

	@Bind(R.id.et_search)
	EditText etSearch;

	@Bind(R.id.tv_operate)
	TextView tvOperate;

	@Bind(R.id.empty_view)
	LinearLayout emptyView;

	/**
	 * The adapter is built over this same list, so loads and searches change its contents in place
	 * and then call notifyDataSetChanged.
	 */
	private List<SchoolModel2> schools = new ArrayList<SchoolModel2>();

	private SchoolSelectAdapter schoolAdapter;

	/**
	 * Mode 1 returns the tapped school as a result. Any other value saves it and requests its
	 * store. Mode 2 then posts a SelectSchoolEvent, and mode 3 opens MainActivity, hides the back
	 * arrow and exits the app on back.
	 */
	private int selectFlag = 1;

	@Override
	public int getLayoutId() {
		return R.layout.activity_select_school;
	}

	@Override
	public void initView(Bundle mLanguageControl) {
		// A missing extra falls back to mode 1.
		selectFlag = getIntent().getIntExtra("selectSchoolFlag", 1);
		
		if (selectFlag == 3) {
			ivBack.setVisibility(View.GONE);
		}

		setBackEnabled(selectFlag == 3 ? false : true);
		setTitleText(R.string.title_bar_text_select_school);

		tvOperate.setText("武汉");
		tvOperate.setVisibility(View.INVISIBLE);

		etSearch.addTextChangedListener(textWatcher);
		etSearch.setOnEditorActionListener(new EditorActionHandler());

		schoolAdapter = new SchoolSelectAdapter(this, schools);
		listView.setAdapter(schoolAdapter);
		listView.setOnItemClickListener(this);

		loadCampusList();

		setReloadListener(loadingContentView, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing first keeps a retried load from appending the database contents a
				// second time.
				schools.clear();
				loadCampusList();
			}
		});

	}

	private void loadCampusList() {
		String url = "https://campus.example/a/app/queryCampusList";
		HttpUtils.requestWithLayout(this, url, null, this, loadingContentView,
				true, 1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final String schoolId = schools.get(position).schoolId;
		final String schoolName = schools.get(position).schoolName;
		if (selectFlag == 1) {
			// The launching intent is reused as the result, so the two extras travel back
			// alongside whatever it already carried.
			Intent data = getIntent();
			data.putExtra("resultId", schoolId);
			data.putExtra("putTitle", schoolName);
			setResult(RESULT_OK, data);
			finish();
		} else {
			// The school id and name are saved before the store request, so they stay saved even
			// if no store comes back.
			PreferenceHelper.getInstance(this).put("schoolAddressId", schoolId).put("schoolName", schoolName);
			String url = "https://campus.example/a/api/4.0/store/list";
			ApiParams params = new ApiParams(this);
			HttpUtils.requestWithDialogFlag(this, url, params.buildCampusLocation(schoolId, "", ""), this, false, 3);
		}
	}

	@Override
	public void onResponse(String response, int flag) {

		try {
			if (flag == 1) {
				String result = JsonUtils.getString(response, "result", "");

				// An empty result returns silently, so neither the list nor the error view
				// changes.
				if (TextUtils.isEmpty(result)) {
					return;
				}

				List<SchoolModel> schools = JSON.parseArray(result,
						SchoolModel.class);

				// What is shown is read back from the database, not taken from the parsed list.
				DbUtils.getInstance().saveSchools(
						CommonUtils.buildCampusItems(schools));

				// A search typed meanwhile is run again over the saved schools instead.
				if (searchSeq > 0) {
					searchSchools(etSearch.getText().toString());
				} else {
					this.schools.addAll(DbUtils.getInstance().getSchools());
				}
				// The search branch also notifies when it applies its posted result, so this call
				// mainly covers the addAll branch.
				schoolAdapter.notifyDataSetChanged();

				updateListVisibility();
			}

			if (flag == 3) {
				String result = JsonUtils.getString(response, "result", "");
				if (!TextUtils.isEmpty(result)) {
					List<SchoolStoreModel> stores = JSON.parseArray(result,
							SchoolStoreModel.class);
					// Only the first store is used; any others are ignored.
					if (stores != null && stores.size() > 0) {
						if (stores.get(0) == null
								|| TextUtils
										.isEmpty(stores.get(0).storeName)) {
							// A missing store name saves nothing and leaves the screen open.
							return;
						}
						String schoolArearss = stores.get(0).storeName;
						PreferenceHelper.getInstance(this).put("schoolAddress", schoolArearss).put("schoolStoreid",
								(stores.get(0).id));

						if (selectFlag == 2) {
							EventBus.getDefault().post(new SelectSchoolEvent(schoolArearss));
							finish();
						}
						
						if (selectFlag == 3) {
							startActivity(new Intent(this, MainActivity.class));
							finish();
						}

					}

				}
			}
		} catch (Exception e) {
			// Any exception in either branch, such as a parse failure, shows a toast and switches
			// the layout to its error view.
			e.printStackTrace();
			ToastUtils.getInstance().show(this, R.string.toast_network_abnormal_loading_failure);
			showLoadError();
		}
	}

	@Override
	public void onFailure(Request call, IOException e, int flag) {

	}

	private void showLoadError() {
		if (loadingContentView != null) {
			loadingContentView.showErrorView();
		}
	}

	private void updateListVisibility() {
		// The list and the empty view are shown exclusively: a count of 0 shows only the empty
		// view.
		listView.setVisibility(schools.size() == 0 ? View.GONE : View.VISIBLE);
		emptyView.setVisibility(schools.size() == 0 ? View.VISIBLE : View.GONE);
	}

	private class EditorActionHandler implements
			TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView view, int actionId,
				KeyEvent event) {

			switch (actionId) {
			case EditorInfo.IME_ACTION_SEARCH:
				String s = view.getText().toString().trim();
				// A blank or whitespace-only query shows a hint and returns false, so the editor's
				// default handling still runs.
				if (TextUtils.isEmpty(s)) {
					ToastUtils.getInstance().show(SelectSchoolActivity.this,
							R.string.hint_et_search);
					return false;
				}
				hideKeyboard();
				etSearch.setSelection(s.length());
				// The trimmed text is searched even though afterTextChanged has already searched
				// the untrimmed text.
				searchSchools(view.getText().toString().trim());
				return true;
			default:
				return false;
			}
		}
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) etSearch.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private TextWatcher textWatcher = new TextWatcher() {
		private int selectionStart;
		private int selectionEnd;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			selectionStart = etSearch.getSelectionStart();
			selectionEnd = etSearch.getSelectionEnd();
			// Every edit starts a search, including one that clears the field.
			searchSchools(editable.toString());
		}
	};
	private Handler handler = new Handler();
	/**
	 * Counts searches started. Only the most recent search may update the list, and onResponse
	 * treats any value above 0 as "a search was typed".
	 */
	private int searchSeq;

	private void searchSchools(final String keyword) {
		// For example, typing "a" then "ab" starts searches 1 and 2. If search 1's query finishes
		// last, its result is dropped because searchSeq is then 2.
		final int seq = ++searchSeq;
		new Thread() {
			@Override
			public void run() {
				// The database query runs off the UI thread. The handler was created with the
				// activity, so the list update it posts runs on the UI thread.
				final List<SchoolModel2> list = DbUtils.getInstance().findSchoolsByName(keyword);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A null result is ignored, and the adapter's keyword changes only
						// together with the list it applies to.
						if (list != null && seq == searchSeq) {
							schoolAdapter.setKeyword(keyword);
							schools.clear();
							schools.addAll(list);
							schoolAdapter.notifyDataSetChanged();
							updateListVisibility();
						}
					}
				});
			}
		}.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (selectFlag == 3) {
				// In mode 3 this screen is the way in, so back leaves the app instead of returning
				// to a previous screen.
				AppManager.getInstance().exitApp();
			} else {
				finish();
			}
		}
		return false;
	}

}
