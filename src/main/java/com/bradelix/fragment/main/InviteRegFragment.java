/*
 * Shows a paged list of invite records under a header row, with a share action. initView wires the
 * list, adapter and listeners and fires the first request. onRefresh and onListLoad set the shared
 * page and refreshing fields before calling loadData, and onResponse and onFailure read them to
 * decide whether to clear rows, step the page back or mark loading complete. A share click from
 * the adapter opens a platform picker that checks the matching app is installed, builds a
 * ShareContent through buildShareModel and hands it to SocialSdk.
 */
package com.bradelix.fragment.main;

import okhttp3.Request;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.adapter.InviteRegAdapter;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.model.ShareInviteModel;
import com.bradelix.model.event.InviteEvent;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.utils.socialsdk.SocialImageUtils;
import com.bradelix.utils.socialsdk.SocialSdk;
import com.bradelix.utils.socialsdk.share.ShareContent;
import com.bradelix.view.ActionSheetDialog;
import com.bradelix.view.ShareDialogFactory;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * 好友邀请Fragment
 */
public class InviteRegFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        InviteRegAdapter.OnShareClickListener,
        HttpCallback,SwipeRefreshAdapterView.OnListLoadListener {

    @Bind(R.id.refresh_rv)
    SwipeRefreshRecyclerView swipeRefreshRecyclerView;
    /**
     * Set by InviteRegFragment$$ViewBinder and nulled on unbind, which is why showLoadFailed
     * checks it before use.
     */
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;

    private InviteRegAdapter inviteAdapter;
    /**
     * Header row inflated once in initView and attached to the adapter by the first successful
     * response.
     */
    private View headView;
    /**
     * Page number sent with each request: starts at 1, is reset to 1 by refreshFromStart, is
     * raised by onListLoad and is stepped back by onFailure when a load-more fails.
     */
    private int page = 1;

    /**
     * 每次刷新置为 true
     */
    private boolean refreshing = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_reg;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Inflated against the list so its layout params match that parent, but not attached,
        // because the adapter places it as the header.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_share_reg_head_view,
                swipeRefreshRecyclerView, false);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_empty_view, null);
        CommonUtils.setRefreshColors(getActivity(), swipeRefreshRecyclerView.getSwipeRefreshLayout());
        //设置上拉
        swipeRefreshRecyclerView.setEnabledLoad(false);

        swipeRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshRecyclerView.getScrollView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .sizeResId(R.dimen.list_view_divider_height)

                .build());

        inviteAdapter = new InviteRegAdapter(getActivity());
        swipeRefreshRecyclerView.setAdapter(inviteAdapter);
        //设置空视图
        swipeRefreshRecyclerView.setEmptyView(emptyView);
        swipeRefreshRecyclerView.setOnRefreshListener(this);
        swipeRefreshRecyclerView.setOnListLoadListener(this);
        inviteAdapter.setOnShareReGListener(this);
        // The first load shows the centre loader; refreshing is still false and page is 1, so the
        // response is appended to the empty adapter.
        loadData(true);

        // The reload control re-requests with the centre loader but leaves page and refreshing as
        // they are, unlike refreshFromStart.
        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });
    }

    /**
     * Sends the current page to the invite endpoint with this fragment as callback, so results
     * come back through onResponse or onFailure; isShowCenterLoading is passed on together with
     * loadingContentLayout.
     */
    private void loadData(boolean isShowCenterLoading) {
        HttpUtils.requestWithLayout(getActivity(), "https://api.example/a/api/5.0/share/personal", new ApiParams(getActivity())
                        .buildPagedHyxx(page), this,
                loadingContentLayout, isShowCenterLoading, 1);
    }

    /**
     * 加载信息
     *
     * @see SwipeRefreshLayout.OnRefreshListener
     */
    @Override
    public void onRefresh() {
        refreshFromStart();
    }

    /**
     * 刷新
     *
     * @see #onRefresh()
     * @see #onListLoad()
     */
    private void refreshFromStart() {
        // Both fields must be set before the request so that onResponse clears the old rows and
        // onFailure leaves page at 1.
        refreshing = true;
        page = 1;
        loadData(false);
    }

    @Override
    public void onResponse(String content, int tag) {
        try {
            // The payload sits under the "result" key; a missing or empty value is treated as a
            // failed load.
            String bd = JsonUtils.getString(content, "result", "");
            if (TextUtils.isEmpty(bd)) {
                showLoadFailed();
            } else {
                ShareInviteModel shareInviteModel = JSON.parseObject(bd, ShareInviteModel.class);
                if (shareInviteModel == null) {
                    showLoadFailed();
                } else {
                    // Only a refresh replaces the rows; first loads and load-more responses
                    // append.
                    if (refreshing) {
                        inviteAdapter.clearItems();
                    }
                    inviteAdapter.addShareInfo(shareInviteModel);
                    //添加头部
                    if(inviteAdapter.getHeaderView()==null){
                        // Runs only while the adapter has no header, so later pages and refreshes
                        // reuse the same header rather than adding it again.
                        inviteAdapter.setHeaderView(headView);
                    }

                    // The count is posted as an InviteEvent on the default EventBus for any
                    // subscriber; an empty count posts nothing.
                    if(!TextUtils.isEmpty(shareInviteModel.count)){
                        EventBus.getDefault().post(new InviteEvent(shareInviteModel.count));
                    }
                    CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
                    // Loading is marked complete when the page just received equals lastpage, for
                    // example page 2 with lastpage 2; the test is exact equality.
                    swipeRefreshRecyclerView.setLoadCompleted(page == shareInviteModel.lastpage);
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or filling the adapter ends in the error view with the
            // refresh indicator stopped.
            showLoadFailed();
            CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
        }
    }

    /**
     * 显示加载失败
     */
    private void showLoadFailed() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showErrorView();
        }
        CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
    }

    @Override
    public void onFailure(Request call, IOException exception, int tag) {
        // Rolls back a failed load-more so that the next onListLoad asks for the same page again:
        // if page 3 fails, page becomes 2 and the next scroll requests 3. Refresh failures leave
        // page at 1.
        if (!refreshing && page > 1) page--;
        CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
    }

    /**
     * 滚动底部加载
     *
     * @see SwipeRefreshAdapterView.OnListLoadListener
     */
    @Override
    public void onListLoad() {
        // Load-more appends: refreshing false keeps the existing rows, and page is raised before
        // the request so that loadData sends the next page.
        refreshing = false;
        page++;
        loadData(false);
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog(){
        // Read once and captured by the listener; every platform receives the same title and
        // description.
        final String socialTitle = getResources().getString(R.string.text_share_home_title);
        final String socialDesc = getResources().getString(R.string.text_share_home_desc);
        ShareDialogFactory.createShareDialog(getActivity(), new ActionSheetDialog.OnActionSheetListener() {
            @Override
            public void onItemSelected(int position) {
                // Positions follow the sheet's item order, as labelled in the case comments; any
                // other position does nothing.
                switch (position){
                    case 0://微信
                        // If the app is missing, a toast is shown and nothing is sent; the two QQ
                        // cases check for the QQ app instead.
                        if(!SocialImageUtils.isWeChatInstalled(getActivity())){
                            ToastUtils.getInstance().show(getActivity(),R.string.toast_please_install_weixin);
                            return;
                        }
                        SocialSdk.setDebugMode(true);
                        // Each case passes type 3, a distinct platform number from 2 to 5 and an
                        // empty image URL, so buildShareModel falls back to its default image.
                        SocialSdk.login(getActivity(),"",buildShareModel(
                                3, socialTitle, 2,
                                socialTitle, socialDesc, ""));
                        break;
                    case 1://朋友圈
                        if(!SocialImageUtils.isWeChatInstalled(getActivity())){
                            ToastUtils.getInstance().show(getActivity(),R.string.toast_please_install_weixin);
                            return;
                        }
                        SocialSdk.setDebugMode(true);
                        SocialSdk.authorize(getActivity(),"",
                                buildShareModel(3,socialTitle,
                                        3,
                                        socialTitle,socialDesc,"")
                        );
                        break;
                    case 2://QQ
                        if(!SocialImageUtils.isQqInstalled(getActivity())){
                            ToastUtils.getInstance().show(getActivity(),R.string.toast_please_install_qq);
                            return;
                        }
                        SocialSdk.setDebugMode(true);
                        SocialSdk.share(getActivity(),"",
                                buildShareModel(3,socialTitle,
                                        4,
                                        socialTitle,socialDesc,"")
                        );
                        break;
                    case 3://QQ空间
                        if(!SocialImageUtils.isQqInstalled(getActivity())){
                            ToastUtils.getInstance().show(getActivity(),R.string.toast_please_install_qq);
                            return;
                        }
                        SocialSdk.setDebugMode(true);
                        SocialSdk.getUserInfo(getActivity(),"",
                                buildShareModel(3,socialTitle,
                                        5,
                                        socialTitle,socialDesc,"")
                        );
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * Replaces an empty title or description with the default share strings and an empty image URL
     * with a fixed icon address; shareParams carries the stored login account, or an empty string
     * when none is saved.
     */
    private ShareContent buildShareModel(int type, String targetUrl, int platForm, String socialTitle, String socialDesc,
                                         String shareImageUrl) {

        socialTitle = TextUtils.isEmpty(socialTitle) ?
                getResources().getString(R.string.text_share_home_title) : socialTitle;

        socialDesc = TextUtils.isEmpty(socialDesc) ?
                getResources().getString(R.string.text_share_home_desc) : socialDesc;

        String shareParams = "" + PreferenceHelper.getInstance(getActivity()).getString("loginAccount", "");

        //图片
        String imgUrl = TextUtils.isEmpty(shareImageUrl) ?
                "http://api.example/picturePath/icon/icon_home_topic_share_img.png" :
                ""+ shareImageUrl;

        return new ShareContent(type,targetUrl,platForm, socialTitle, socialDesc, imgUrl, shareParams);
    }


    @Override
    public void onShareClick() {
        // Reached through OnShareClickListener, which initView registers on the adapter.
        showShareDialog();
    }
}
