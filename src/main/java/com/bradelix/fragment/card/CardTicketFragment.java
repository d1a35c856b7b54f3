/*
 * Shows one list of red packs, coupons or history coupons, picked by the integer argument
 * "cardstate", loads it from a server and lets the user add an item by number. That state selects
 * the query endpoint, the validate endpoint, the add-button label and whether the add row is
 * shown. A list reply reaches onSuccess with flag 1 and its parsed CardModel items are appended to
 * the list shared with the adapter. A successful add reaches onSuccess with flag 2, which empties
 * the list and queries again. The dialog's input can also be filled from outside through
 * onFragmentRefresh.
 */
package com.bradelix.fragment.card;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.pulltorefresh.PullToRefreshListView;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.NetWorkUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.adapter.MyCardTicketAdapter;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.CardModel;
import com.bradelix.view.AddTicketDialogView;
import com.bradelix.view.LoadingView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CardTicketFragment extends BaseFragment implements ResultCallBack {

	@Bind(R.id.pull_refresh_list)
	PullToRefreshListView pullRefreshListView;
	@Bind(R.id.tv_add_card)
	TextView tvAddCard;
	@Bind(R.id.rl_add_card)
	RelativeLayout rlAddCard;
	@Bind(R.id.loading_view)
	LoadingView loadingView;
	@Bind(R.id.content_view)
	LinearLayout contentView;

	/**
	 * Card kind from the "cardstate" argument: 1 means red packs, 2 coupons and 3 history coupons;
	 * any other value takes the last branch of each choice.
	 */
	private int state;

	private MyCardTicketAdapter adapter;
	private AddTicketDialogView ticketDialog;

	/**
	 * The adapter is built on this same list, so it is changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	private List<CardModel> list = new ArrayList<CardModel>();

	private View emptyView;

	/**
	 * pos is stored under "cardstate", which onCreate reads back, so the fragment relies on being
	 * created through this method.
	 */
	public static CardTicketFragment newInstance(int pos) {
		CardTicketFragment fragment = new CardTicketFragment();
		Bundle b = new Bundle();
		b.putInt("cardstate", pos);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		state = getArguments().getInt("cardstate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_card, container, false);
		ButterKnife.bind(this, view);
		initView(view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without a connection nothing is requested here; the loading view's retry callback then
		// starts the load.
		if (NetWorkUtils.isNetWorkConnected(getActivity())) {
			initData();
		}
	}

	private void initView(View view) {
		ticketDialog = new AddTicketDialogView(getActivity());
		// The listener gets this fragment as its ResultCallBack, so add results come back to
		// onSuccess.
		ticketDialog.setListener(new TicketDialogClickListener(getActivity(),
				state, ticketDialog, this));

		tvAddCard
				.setText(state == 1 ? R.string.text_add_redpack
						: R.string.text_add_card);
		// History (state 3) takes no new cards, so the add row is hidden; every other state shows
		// it.
		if (state == 3) {
			rlAddCard.setVisibility(View.GONE);
		} else {
			rlAddCard.setVisibility(View.VISIBLE);
		}
		emptyView = LayoutInflater.from(getActivity()).inflate(
				R.layout.item_card_ticket_empty_view, null);

		pullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(
				getResources().getString(R.string.pull_to_refresh_pull_label_up));
		pullRefreshListView.getLoadingLayoutProxy(false, true)
				.setRefreshingLabel(
						getResources().getString(
								R.string.pull_to_refresh_refreshing_label));
		pullRefreshListView.getLoadingLayoutProxy(false, true)
				.setReleaseLabel(
						getResources().getString(
								R.string.pull_to_refresh_release_label));

		adapter = new MyCardTicketAdapter(getActivity(), list,
				R.layout.item_card_ticket, state);

		ListView listView = pullRefreshListView.getRefreshableView();
		listView.setAdapter(adapter);
		// The pull-to-refresh list shows this view while the adapter has no items.
		pullRefreshListView.setEmptyView(emptyView);

		loadingView
				.setLoadingClickListener(new LoadingView.OnInternetLoadingListener() {

					@Override
					public void OnAgainLoading() {
						// Retry passes true, the same value as the first load.
						sendRequest(true);
					}
				});
	}

	private void initData() {
		sendRequest(true);
	}

	private void sendRequest(boolean isAgainLoading) {
		// The loading and content views go to the request helper together with the isAgainLoading
		// flag.
		OKHttpUtils.postAsync(getActivity(), getHttpAddress(state),
				new RequestParams(getActivity()).getQueryCouponParams(), this,
				loadingView, contentView, isAgainLoading);
	}

	@OnClick(R.id.rl_add_card)
	public void onClickEvent(View v) {
		ticketDialog.setText("");
		ticketDialog.show();
	}

	@Override
	public void onSuccess(String response, int flag) {
		// Items are appended, not replaced; an empty or missing "result" returns before
		// onRefreshComplete is called.
		if (flag == 1) {// 正常请求
			String result = JsonUtils.getString(response, "result", "");
			if (TextUtils.isEmpty(result)) {
				return;
			}
			List<CardModel> cards = JSON.parseArray(result, CardModel.class);
			list.addAll(cards);
			adapter.notifyDataSetChanged();
			pullRefreshListView.onRefreshComplete();
		}
		// After a card is validated the list is emptied first, so the follow-up query
		// (isAgainLoading false) does not show entries twice.
		if (flag == 2) {// 添加卡券
			list.clear();
			sendRequest(false);
		}
	}

	@Override
	public void onFailure(Request request, IOException exception, int flag) {
		// An I/O exception or flag -2 switches to the no-network view; any other failure leaves
		// the screen unchanged.
		if (exception != null || flag == -2) {
			loadingView.showNoNetwrokView();
		}
	}

	/**
	 * Receives the outer state, so the validate endpoint always matches the kind this fragment
	 * lists.
	 */
	class TicketDialogClickListener implements AddTicketDialogView.DialogClickListener {

		private Context context;
		private int state;
		private AddTicketDialogView ticketDialog;
		private ResultCallBack listener;

		public TicketDialogClickListener(Context context, int state,
				AddTicketDialogView ticketDialog, ResultCallBack listener) {
			this.context = context;
			this.state = state;
			this.ticketDialog = ticketDialog;
			this.listener = listener;
		}

		@Override
		public void onRightBtnClick(Dialog dialog) {
			// An empty card number only shows a prompt and leaves the dialog open.
			if (TextUtils.isEmpty(ticketDialog.getText())) {
				ToastUtils.getInstance().makeText(context,
						R.string.text_card_number);
			} else {
				// The dialog closes, then the number is validated with flag 2, so onSuccess treats
				// the reply as an add and reloads.
				ticketDialog.dismiss();
				// 验证卡券
				OKHttpUtils.postAsync(context, getAddHttpAddress(state),
						new RequestParams(getActivity())
								.getValidateCouponParams(ticketDialog.getText()),
						listener, true, 2);
			}
		}

		private String getAddHttpAddress(int state) {
			// Only state 1 gets the red-pack validate endpoint; 2, 3 and any other value share the
			// coupon validate endpoint.
			return state == 1 ? "https://api.shop.example/a/app/validateRedPack"
					: state == 2 ? "https://api.shop.example/a/app/validateCoupon"
							: state == 3 ? "https://api.shop.example/a/app/validateCoupon"
									: "https://api.shop.example/a/app/validateCoupon";
		}
	}

	private String getHttpAddress(int state) {
		// For example, state 2 selects the coupon query, while state 3 or any value other than 1
		// and 2 selects the history coupon query.
		return state == 1 ? "https://api.shop.example/a/app/queryRedPack"
				: state == 2 ? "https://api.shop.example/a/app/queryCoupon"
						: state == 3 ? "https://api.shop.example/a/app/queryHistoryCoupon"
								: "https://api.shop.example/a/app/queryHistoryCoupon";
	}

	@Override
	public void onFragmentRefresh(String str) {
		super.onFragmentRefresh(str);
		// The dialog is created in initView, so a string that arrives before the view exists is
		// dropped.
		if (ticketDialog != null) {
			ticketDialog.setText(str);
		}
	}
}
