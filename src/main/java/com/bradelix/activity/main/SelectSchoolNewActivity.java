/*
 * Shows a two-pane picker: cities on the left, the selected city's schools on the right. The
 * downloaded campus list (request flag 1) is saved to the database and also fills the city list.
 * The first city is then selected and its schools are read from the database on a worker thread.
 * Picking a school either returns it to the caller or requests its store (request flag 2), and the
 * school and store are saved to preferences only once that store has a name. The search button
 * opens a separate search screen, and a SelectSchoolEvent from the event bus closes this one.
 */
package com.bradelix.activity.main;

import okhttp3.Request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.AppManager;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.GenericViewHolder;
import com.bradelix.adapter.ListLayoutAdapter;
import com.bradelix.adapter.SearchSchoolRecyclerViewAdapter;
import com.bradelix.db.DbUtils;
import com.bradelix.db.area.SchoolModel2;
import com.bradelix.model.SchoolModel;
import com.bradelix.model.SchoolStoreModel;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.SelectSchoolEvent;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索学校界面
 *
 */
public class SelectSchoolNewActivity extends BaseActivity implements
		SearchSchoolRecyclerViewAdapter.OnSchoolItemClickListener,HttpCallback {

	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.loading_tag_layout)
	LoadFrameLayout loadingContentView;

	@Bind(R.id.lv_city)
	ListView lvCity;

	@Bind(R.id.lv_school)
	SwipeRefreshRecyclerView lvSchool;

	/**
	 * Also serves as the freshness check in searchSchools: a query's result is applied only if its
	 * city code still matches this field.
	 */
	private String cityCode;//城市区域代码
	private SearchSchoolRecyclerViewAdapter schoolAdapter;

	//选择城市后加到学校列表
	private List<SchoolModel2> schools = new ArrayList<>();
	//城市列表
	private List<SchoolModel> cities = new ArrayList<>();
	private CityTagAdapter cityAdapter;
	private int selectFlag = 1;

	@Override
	public int getLayoutId() {
		return R.layout.activity_select_school_new;
	}

	@Override
	public void initView(Bundle mLanguageControl) {
		selectFlag = getIntent().getIntExtra("selectSchoolFlag", 1);

		if (selectFlag == 3) {
			ivBack.setVisibility(View.GONE);
		}
		View view = LayoutInflater.from(this).inflate(R.layout.layout_page_empty_view, null);

		setBackEnabled(selectFlag == 3 ? false : true);
		setTitleText(R.string.title_bar_text_select_school);

		cityAdapter = new CityTagAdapter(this, cities, R.layout.item_list_city_tag_vertical);
		lvCity.setAdapter(cityAdapter);

		CommonUtils.setRefreshColors(this, lvSchool.getSwipeRefreshLayout());
		// Pull-to-refresh and load-more are both off, so the school list changes only when a city
		// is picked or a reload runs.
		lvSchool.setEnabled(false);
		lvSchool.setEnabledLoad(false);
		lvSchool.setLayoutManager(new LinearLayoutManager(this));
		lvSchool.getScrollView().addItemDecoration(
				new HorizontalDividerItemDecoration.Builder(this)
						.sizeResId(R.dimen.list_view_divider_height).build());
		schoolAdapter = new SearchSchoolRecyclerViewAdapter(this, schools);
		lvSchool.setAdapter(schoolAdapter);
		lvSchool.setEmptyView(view);

		schoolAdapter.setOnSchoolItemClickListener(this);

		loadCampusList();

		setReloadListener(loadingContentView, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both lists are cleared so that a retry does not duplicate cities or leave
				// schools from the failed attempt.
				cities.clear();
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
	public void onResponse(String response, int flag) {
		if (flag == 1) {
			try {
				String result = JsonUtils.getString(response, "result", "");
				// Unlike a silent return, an empty or unparseable result here switches to the
				// error view.
				if (TextUtils.isEmpty(result)) {
					showLoadError();
					return;
				}
				final List<SchoolModel> school = JSON.parseArray(result,SchoolModel.class);
				if ( school == null) {
					showLoadError();
					return;
				}

				DbUtils.getInstance().saveSchools(
						CommonUtils.buildCampusItems(school));

				/**
				 * 加载城市
				 */
				cities.addAll(school);
				cityAdapter.notifyDataSetChanged();
				// The first city is selected automatically, matching the adapter's initial
				// highlight at position 0. An empty city list makes get(0) throw, and the catch
				// below shows the error view.
				cityCode = cities.get(0).citycode;

				searchSchools(cityCode);

			} catch (Exception e) {
				//加载失败数据显示
				e.printStackTrace();
				if (flag == 1) {
					showLoadError();
				}
			}
		} else if (flag == 2) {
			try {
				String result = JsonUtils.getString(response, "result", "");
				if (!TextUtils.isEmpty(result)) {
					List<SchoolStoreModel> stores = JSON.parseArray(result,
							SchoolStoreModel.class);
					if (stores != null && stores.size() > 0) {
						if (stores.get(0) == null
								|| TextUtils
								.isEmpty(stores.get(0).storeName)) {
							return;
						}
						String schoolArearss = stores.get(0).storeName;
						PreferenceHelper.getInstance(this).put("schoolAddress",
								schoolArearss).put("schoolStoreid",
								(stores.get(0).id));

						// schoolId and schoolName come from the last tapped item and are saved
						// only after a store with a name is found.
						PreferenceHelper.getInstance(this).put("schoolAddressId", schoolId)
								.put("schoolName", schoolName);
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

			} catch (Exception e) {
				// Failures in the store branch are only logged, so the screen stays as it was.
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onFailure(Request call, IOException e, int flag) {

	}

	@OnClick(R.id.tv_search)
	public void onEventClick() {
		Intent intent = new Intent(this, SelectSchoolSearchActivity.class);
		// The search screen gets the same mode. A SelectSchoolEvent posted on the event bus closes
		// this screen through onEventMainThread.
		intent.putExtra("selectSchoolFlag", selectFlag);
		startActivity(intent);
	}

	@OnItemClick(R.id.lv_city)
	public void onCityOnItemClick(int position) {
		// The city code is updated before the search starts, so a result still pending for the
		// previous city fails the match and is dropped.
		cityCode = cities.get(position).citycode;
		cityAdapter.setSelectedPosition(position);
		searchSchools(cityCode);
	}

	/**
	 * These hold the tapped school between the click and the store response that saves it.
	 */
	private String schoolId;
	private String schoolName;

	@Override
	public void onSchoolItemClick(View itemView, int position, SchoolModel2 item) {
		schoolId = item.schoolId;
		schoolName = item.schoolName;
		if (selectFlag == 1) {
			Intent data = getIntent();
			data.putExtra("resultId", schoolId);
			data.putExtra("putTitle", schoolName);
			setResult(RESULT_OK, data);
			finish();
		} else {
			HttpUtils.requestWithDialogFlag(this, "https://campus.example/a/api/4.0/store/list", new ApiParams(this)
					.buildCampusLocation(schoolId, "", ""), this, false, 2);
		}
	}

	private void showLoadError() {
		if (loadingContentView != null) {
			loadingContentView.showErrorView();
		}
	}

	/**
	 * The keyword is a city area code, and it is compared with cityCode once the query finishes.
	 */
	private void searchSchools(final String keyword) {
		new Thread() {
			@Override
			public void run() {
				final List<SchoolModel2> list = DbUtils.getInstance().findSchoolsByCityAreaCode(keyword);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// For example, tapping city A and then city B starts two queries. If A's
						// query finishes last, its keyword no longer equals cityCode (now B), so
						// A's schools are not shown.
						if (list != null && TextUtils.equals(keyword, cityCode)) {
							schools.clear();
							schools.addAll(list);
							schoolAdapter.notifyDataSetChanged();
						}
					}
				});
			}
		}.start();
	}

	/**
	 * Bound to the main looper, so the list updates posted from worker threads run on the UI
	 * thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	private class CityTagAdapter extends ListLayoutAdapter<SchoolModel> {

		/**
		 * Starts at 0 so that the first city appears highlighted, matching the automatic selection
		 * after loading.
		 */
		private int selectedPosition = 0;
		private List<SchoolModel> cityList;

		public CityTagAdapter(Context context, List<SchoolModel> data, int layoutId) {
			super(context, data, layoutId);
			// This is the activity's own cities list, so cities added there show up here after
			// notifyDataSetChanged.
			this.cityList = data;
		}

		public void setSelectedPosition(int selectedPosition) {
			this.selectedPosition = selectedPosition;
			notifyDataSetChanged();
		}

		@Override
		protected void convert(GenericViewHolder holder, int position) {
			final TextView tv = (TextView) holder.findView(R.id.tv_city_title);
			tv.setText(cityList.get(position).cityname);
			updateCityTag(position, tv, holder.findView(R.id.v_line));
		}

		private void updateCityTag(int position, TextView tv,View view) {
			// Only the selected row shows its underline and selected text state; every other row
			// has both cleared, so rows reused for a different city lose a stale highlight.
			if (selectedPosition != -1) {
				if (selectedPosition == position) {
					tv.setSelected(true);
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.INVISIBLE);
					tv.setSelected(false);
				}
			}

		}
	}


	@Override
	public void onBackPressed() {
		// In mode 3 back leaves the app instead of returning to a previous screen.
		if (selectFlag == 3) {
			AppManager.getInstance().exitApp();
		} else {
			finish();
		}
	}

	@Override
	public void onEventMainThread(BaseEvent event) {
		super.onEventMainThread(event);
		// A SelectSchoolEvent means a school was picked, for example on the search screen, so this
		// picker closes as well.
		if (event instanceof SelectSchoolEvent) {
			finish();
		}
	}
}
