/*
 * Static helpers shared by the app's screens. They store the logged-in user in SharedUtils
 * preferences and read those keys back for login checks and promotion eligibility. They also
 * finish pull-to-refresh gestures and pick the load-more mode, map status and payment codes to
 * resource strings, mask phone and ID numbers, and build the order-tracking timeline. saveUserInfo
 * writes the keys that isLogin, isLoginActivity and isRegUserParticipateCX later read, and
 * exitLogin resets them, so the answers these checks give depend on which of the two ran last. The
 * promotion helpers branch on ProductCuxModel.salepromoReward, where "0" is a stock-limited sale
 * price and "1" a spend-and-save reduction.
 */
package com.bradelix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.pulltorefresh.PullToRefreshBase.Mode;
import com.android.baselibrary.pulltorefresh.PullToRefreshListView;
import com.android.baselibrary.pulltorefresh.PullToRefreshScrollView;
import com.android.baselibrary.smarttablayout.SmartTabLayout;
import com.android.baselibrary.utils.DateUtils;
import com.android.baselibrary.utils.NetWorkUtils;
import com.android.baselibrary.utils.SharedUtils;
import com.android.baselibrary.utils.StringUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.login.LoginActivity;
import com.bradelix.adapter.FragmentAdapter;
import com.bradelix.db.model.SchoolDbModel;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.http.RequestParams;
import com.bradelix.model.MyOrderDetailModel;
import com.bradelix.model.OrderTrackBean;
import com.bradelix.model.ProductCuxModel;
import com.bradelix.model.SchoolModel;
import com.bradelix.model.UserModel;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class  AppUtils{

	/**
	 * The private constructor stops instances from being created; every method here is static and
	 * called on the class.
	 */
	private AppUtils(){
		
	}
	private String TAG="AppUtils";
	  /**
	 * 保存用户到共享数据到本地
	 * @param context
	 * @param userModel
	 */
	public static void saveUserInfo(Context context,UserModel userModel){
		  // Nothing is written unless both the model and its member info exist, so a partial
		  // response leaves the stored login untouched.
		  if(userModel !=null&&  userModel.getMemberInfo() !=null ){
	        	String createDate = "2015-12-01 19:28:26";
				// With no account object the preset default creation date is kept.
				// isRegUserParticipateCX later compares this stored value against a promotion's
				// registration cut-off.
				if(userModel.getUserAccount()==null){
	        		createDate = "2015-12-01 19:28:26";
	        	}else{
	        		createDate = userModel.getUserAccount().getCreateDate();
	        	}
	        	
	        	// The put calls are chained on one SharedUtils instance. These keys are the ones
	        	// isLogin, isRegUserParticipateCX and exitLogin read or overwrite.
	        	SharedUtils.getInstance(context)
		        	.putBoolean("isLogin", true)
		        	.putString("loginUuid",userModel.getUuid())
		        	.putString("loginNickName", userModel.getMemberInfo().getNickname())
		        	.putString("loginPhone", userModel.getMemberInfo().getPhoneNo())
		        	.putString("loginAvatarUrl", userModel.getMemberInfo().getAvatarUrl())
		        	.putString("loginMemberid", userModel.getMemberInfo().getId())
		        	.putInt("loginCartCount", str2Integer(userModel.getCartCount()+"", 0))
		        	.putString("loginCreateDate", createDate)
		        	.putString("loginRefereeCode", userModel.getMemberInfo().getRefereeCodeDlzh());
	        }
	  }
		  
	 /**
	 * 清除登录用户数据
	 * @param context
	 */
	public static void exitLogin(Context context){
		  // Only these four keys are reset; the uuid, nickname, phone, avatar and other keys stay
		  // stored. Clearing isLogin and the member id is enough for isLogin to report false,
		  // because it needs both.
		  SharedUtils.getInstance(context)
			.putBoolean("isLogin",false)
			.putBoolean("isAutoLogin", false)
			.putString("loginMemberid", "")
			.putInt("loginCartCount",0);
	 }
	  
	
	/**
	 * 设置列表刷新完成
	 * @param context 上下文对象
	 * @param pullRefreshListView 引用
	 * 
	 */
	public static void onRefreshListView(final Context context,final PullToRefreshListView pullRefreshListView){
		// The Handler is bound to the calling thread's Looper, so this must be called from a
		// thread that has one, normally the UI thread. The spinner then closes 500 ms later, even
		// if the refresh itself returned at once.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				pullRefreshListView.onRefreshComplete();
			}
		}, 500);
		
		// The offline toast is shown at once, independent of the delayed completion above, so the
		// user sees both the tip and the spinner closing.
		if(!NetWorkUtils.isNetWorkConnected(context)){
			ToastUtils.getInstance().makeText(context, R.string.toast_network_connection_tips);
		}
		
	}
	
	public static void onRefreshScrollView(final Context context,final PullToRefreshScrollView pullToRefreshScrollView){
		// Same 500 ms delayed completion as onRefreshListView, applied to a scroll view; it also
		// needs a Looper on the calling thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				pullToRefreshScrollView.onRefreshComplete();
			}
		}, 500);
		
		if(!NetWorkUtils.isNetWorkConnected(context)){
			ToastUtils.getInstance().makeText(context, R.string.toast_network_connection_tips);
		}
		
	}
	
	
	
	
	/**
	 * 统一样式
	 */
	public static void initSwipeRefreshLayoutColor(Context context,SwipeRefreshLayout mSwipeRefreshLayout){
		// Sets the three progress colours from app colour resources so every swipe-refresh spinner
		// looks the same. The context argument is not read.
		mSwipeRefreshLayout.setColorSchemeResources(R.color.primary_yellow_color, R.color.complement_coffee_color, R.color.complement_red_color);
    }
    
   
    /**
     * 初始化SmartTabLayout
     * @param fm  FragmentManager
     * @param mTitles 标题
     * @param fragmentList Fragment
     */
    public static void initSmartTabLayout(FragmentManager fm,Context context,SmartTabLayout indicator,ViewPager pager,String[] mTitles, List<BaseFragment> fragmentList,int currentItem){
    	// The custom tab layout and its text view id are set before the indicator is bound to the
    	// pager, so the tabs are built with that layout.
    	indicator.setCustomTabView(R.layout.layout_tab_page_textview, R.id.custom_text);
		pager.setAdapter(new FragmentAdapter(fm,context,mTitles,fragmentList));
		// The off-screen limit equals the number of fragments, so every page stays alive once
		// created instead of being destroyed when swiped away.
		pager.setOffscreenPageLimit(fragmentList.size());
		pager.setCurrentItem(currentItem);
		// The pager already has its adapter and starting page when it is bound here, so the
		// indicator starts with the chosen tab selected.
		indicator.setViewPager(pager);
    }
    
    /**
     * Returns defaultInt for null or empty text or anything StringUtils.isInteger rejects. For
     * example, "12" gives 12, while "" or "abc" gives defaultInt.
     */
    public static int str2Integer(String str,int defaultInt){
    	if(TextUtils.isEmpty(str))return defaultInt;
		if(StringUtils.isInteger(str)){
			return Integer.valueOf(str);
		}else{
			return defaultInt;
		}
	}
   
    /**
     * Same fallback as str2Integer, using StringUtils.isDouble. For example, "2.5" gives 2.5, and
     * null gives defaultDouble.
     */
    public static double str2Double(String str,double defaultDouble){
    	if(TextUtils.isEmpty(str))return defaultDouble;
		if(StringUtils.isDouble(str)){
			return Double.valueOf(str);
		}else{
			return defaultDouble;
		}
	}
    
    /**
     * 是否登录
     * @return true 已登录  false 未登录
     */
    public static boolean isLogin(Context context){
    	// Both conditions must hold: the isLogin flag set by saveUserInfo and a non-empty
    	// loginMemberid. A stored flag without a member id still counts as logged out.
    	return SharedUtils.getInstance(context).getBoolean("isLogin", false)&&!TextUtils.isEmpty(SharedUtils.getInstance(context).getString("loginMemberid", ""));
    }
    
    /**
     * 未登录时提示并跳转到登录页
     * @param context
     * @return true 未登录（已跳转）  false 已登录
     */
    public static boolean isLoginActivity(Context context){
		 // The context must be an Activity, because it is cast below to set the transition. The
		 // activity is started before the cast runs.
		 if(isLogin(context)==false){
			ToastUtils.getInstance().makeText(context, R.string.toast_login_prompt);
			context.startActivity(new Intent(context, LoginActivity.class));
			((Activity)context).overridePendingTransition(R.anim.push_up_in, R.anim.push_up_stay);
			return true;
		 }else{
			 return false;
		 }
    }
    
    /**
     * 返回百分比 
     * 如：getPercent(3, 10);
     * 结果为 30%
     * @param x 完成的次数
     * @param y 总次数
     * @return
     */
    public static String getPercent(int x,int y) {
    	// A zero total returns an empty string instead of dividing by zero.
    	if(y==0){
    		return "";
    	}
        // The "#%" pattern multiplies by 100 and drops decimals. For example, 1 of 3 is 0.333… and
        // gives "33%", and 2 of 3 gives "67%" after rounding.
        double percent = x * 1.0 / y * 1.0;
        DecimalFormat df = new DecimalFormat("#%");
        return  df.format(percent);
    }
    
  
    /**
     * 加载网络图片，地址为空时显示默认图片，加载出错时显示错误图片
     * @param mImageView
     * @param item
     * @param loadingId
     * @param errorId
     */
    public static void loadingNetImg(Context context,ImageView mImageView,String item,int loadingId,int errorId){
    	  // A missing context or an empty address both show the loading resource and skip Picasso.
    	  if(context == null){
    		  mImageView.setImageResource(loadingId);
    		  return;
    	  }
    	  if(TextUtils.isEmpty(item)){
    		  mImageView.setImageResource(loadingId);
    		  return;
    	  }
    	  String notNewStr = "http://images.shop.example";
    	  // Relative paths get the image-host prefix. Any string that already contains the prefix
    	  // anywhere is used as-is.
    	  if(!item.contains(notNewStr)){
    		  item = notNewStr+item;
    	  }
    	  // The placeholder shows while loading and the error resource shows if the download
    	  // fails. If building the request throws an OutOfMemoryError or any other exception, the
    	  // loading resource is loaded instead.
    	  try{
    		  Picasso.with(context)
    	        .load(item)
    	        .placeholder(loadingId)
    	        .error(errorId)
    	        .into(mImageView);
    	  }catch (OutOfMemoryError e) {
    		  Picasso.with(context)
    	        .load(loadingId)
    	        .into(mImageView);
		  }catch (Exception e) {
			  Picasso.with(context)
    	        .load(loadingId)
    	        .into(mImageView);
		  }
      }
    
    /**
     * 获取订单状态
     * @param context
     * @param key
     * @return
     */
    public static String getAllOrderStatus(Context context,String key) {
       	// The key and value resource arrays are parallel, so the value at the same index as the
       	// first matching key is returned. An empty key or no match gives "". The value array must
       	// be at least as long as the key array.
       	if(!TextUtils.isEmpty(key)){
       		String[] flow = context.getResources().getStringArray(R.array.my_order_status_key);
               String[] summary = context.getResources().getStringArray(R.array.my_order_status_value);
               for (int i = 0; i < flow.length; i++) {
               	if(key.equals(flow[i])){
           			return summary[i];
           		}
           	}
       	}
    	return "";
    }
    
    /**
     * 获取订单状态后的提示
     * @param context
     * @param key
     * @return
     */
    public static String getOrderStatusPrompt(Context context,String key) {
       	// Same parallel-array lookup as getAllOrderStatus, using the prompt key and prompt text
       	// arrays. It returns "" when nothing matches.
       	if(!TextUtils.isEmpty(key)){
       		String[] flow = context.getResources().getStringArray(R.array.my_order_status_prompt_key);
               String[] summary = context.getResources().getStringArray(R.array.my_order_status_prompt);
               for (int i = 0; i < flow.length; i++) {
               	if(key.equals(flow[i])){
           			return summary[i];
           		}
           	}
       	}
    	return "";
    }
    /**
     * 查询商品支付方式
     * @param context
     * @param key
     * @return
     */
    public static String getProductPayType(Context context,String key) {
    	// Parallel-array lookup for the payment-mode label. An empty or unknown key gives "".
    	if(!TextUtils.isEmpty(key)){
            String[] flow = context.getResources().getStringArray(R.array.product_pay_mode_key);
            String[] summary = context.getResources().getStringArray(R.array.product_pay_mode_value);
            for (int i = 0; i < flow.length; i++) {
            	if(key.equals(flow[i])){
        			return summary[i];
        		}
        	}
    	}
        return "";
    }
    /**
     * 商品配送方式
     * @param context
     * @param key
     * @return
     */
    public static String getProductSendType(Context context,String key){
    	// Parallel-array lookup for the delivery-mode label. An empty or unknown key gives "".
    	if(!TextUtils.isEmpty(key)){
    		String[] flow = context.getResources().getStringArray(R.array.product_send_mode_key);
            String[] summary = context.getResources().getStringArray(R.array.product_send_mode_value);
            for (int i = 0; i < flow.length; i++) {
            	if(key.equals(flow[i])){
        			return summary[i];
        		}
        	}
    	}
    	return "";
    }
    
    /**
     * 隐藏电话号码中间四位，号码格式不符时返回空串
     * @param phone 电话号码
     * @return  
     */
	public static String hidePhone(String phone) {
		if(!TextUtils.isEmpty(phone)){
			 String REGEX_MOBILE = "^(((13[0-9]{1})|(14[0-9]{1})|(15[0-9]{1})|(16[0-9]{1})|(17[0-9]{1})|(18[0-9]{1})|(19[0-9]{1}))\\d{8})$";
			 // The pattern accepts only 11 digits starting with 1 and a second digit from 3 to 9.
			 // Anything else, including spaces or a country prefix, returns "".
			 if (phone.matches(REGEX_MOBILE)) {
				 // Keeps characters 0–2, replaces indices 3–6 with four stars, and keeps indices
				 // 7–10, so the result is still 11 characters long.
				 return phone.substring(0, 3)+"****"+phone.substring(7,phone.length());
			 }else{
				return "";
			 }
		 }else{
			 return "";
		 }
	 }
    
	/**
     * 隐藏身份证号码（保留前三位和第15位之后），号码格式不符时返回空串
     * @param IdCard 身份证号码
     * @return   
     */
	public static String hideIdCard(String IdCard) {
		if(!TextUtils.isEmpty(IdCard)){
			 String REGEX_ID_CARD = "((11|12|13|14|15|21|22|23|31|32|33|34|35|36|37|41|42|43|44|45|46|50|51|52|53|54|61|62|63|64|65)[0-9]{4})(([1|2][0-9]{3}[0|1][0-9][0-3][0-9][0-9]{3}[Xx0-9])|([0-9]{2}[0|1][0-9][0-3][0-9][0-9]{3}))";
			 // The pattern allows either 18 characters (6 + 12, last may be X) or 15 digits (6 +
			 // 9). Input of any other shape returns "".
			 if (IdCard.matches(REGEX_ID_CARD)) {
				// Three kept characters plus eleven stars cover indices 0–13, and the rest starts
				// at index 14. An 18-character number keeps its last 4 characters, and a 15-digit
				// one keeps only its last digit, so the length stays the same.
				return IdCard.substring(0, 3)+"***********"+IdCard.substring(14,IdCard.length());
			 }else{
				return "";
			 }
		 }else{
			 return "";
		 }
	 }
	
	/**
	 * 判断用户登录密码格式：6~20位字母和数字
	 * @param pwd
	 * @return
	 */
	public static boolean isValidPwd(String pwd){
		// Both checks must pass: a length from 6 to 20, and StringUtils.isPWD accepting the
		// characters.
		return StringUtils.validLenth(pwd, 6, 20)&&StringUtils.isPWD(pwd);
	}
	  
    /**
     * 根据数据条数设置列表的上拉加载模式
     * @param context
     * @param pullRefreshListView
     */
    public static void setPullToRefreshListViewMode(Context context,final PullToRefreshListView pullRefreshListView,int listSize,int pageCount){
    	if(context!=null){
  	    // This footer view is built but never attached to the list.
  	    TextView footView = new TextView(context);
  	    footView.setGravity(Gravity.CENTER);
  	    footView.setText(context.getResources().getString(R.string.text_no_more_data_loading));
  	    footView.setTextColor(context.getResources().getColor(R.color.text_gray_color));
  	    footView.setPadding(10,10,10,15);
  	    // Completing the refresh before changing the mode ends the current gesture first. A page
  	    // smaller than RequestParams.pageSize is treated as the last one, so load-more is turned
  	    // off.
  	    pullRefreshListView.onRefreshComplete();
            if(listSize == 0){
           	 pullRefreshListView.setMode(Mode.DISABLED);
            }else if(listSize <RequestParams.pageSize){
           	 pullRefreshListView.setMode(Mode.DISABLED);
            }else{
           	 // Only a full page keeps pull-from-end enabled. Pull-down refresh is not re-enabled
           	 // here, since PULL_FROM_END allows loading from the end only.
           	 pullRefreshListView.setMode(Mode.PULL_FROM_END);
            }
    	}
	     
    }
    /**
     * 根据数据条数设置滚动视图的上拉加载模式
     * @param context
     * @param pullToRefreshScrollView
     */
    public static void setPullRefreshScrollViewMode(Context context,final PullToRefreshScrollView  pullToRefreshScrollView ,int listSize,int pageCount){
    	if(context!=null){
    		TextView footView = new TextView(context);
    		footView.setGravity(Gravity.CENTER);
    		footView.setText(context.getResources().getString(R.string.text_no_more_data_loading));
    		footView.setTextColor(context.getResources().getColor(R.color.text_gray_color));
    		footView.setPadding(10,10,10,15);
    		// Same rule as the list version, applied to a scroll view. Fewer than
    		// RequestParams.pageSize items, zero included, disables loading, and a full page
    		// enables PULL_FROM_END.
    		pullToRefreshScrollView.onRefreshComplete();
    		if(listSize == 0){
    			pullToRefreshScrollView.setMode(Mode.DISABLED);
    		}else if(listSize <RequestParams.pageSize){
    			pullToRefreshScrollView.setMode(Mode.DISABLED);
    		}else{
    			pullToRefreshScrollView.setMode(Mode.PULL_FROM_END);
    		}
    	}
    	
    }
    
	/**
     * 根据数据条数设置列表的上拉加载模式
     * @param context
     * @param pullRefreshListView
     */
    public static void setPullToRefreshListViewMode(Context context,final PullToRefreshListView pullRefreshListView,int listSize){
    	// This overload skips the context check and footer building but applies the same page-size
    	// rule to the mode.
    	pullRefreshListView.onRefreshComplete();
        if(listSize == 0){
       	 pullRefreshListView.setMode(Mode.DISABLED);
        }else if(listSize <RequestParams.pageSize){
       	 pullRefreshListView.setMode(Mode.DISABLED);
        }else{
       	 pullRefreshListView.setMode(Mode.PULL_FROM_END);
        }
	     
    }
    
    
    /**
     * 获取商品显示的价格 ：如果是折扣促销并且还有库存，就返回活动价格，否则返回商品单价
     * @param unitPrice 商品单价
     * @param cxItem 促销实体
     * @return
     */
    public static double getProductShowPrice(Context context,double unitPrice,ProductCuxModel cxItem){
    	  // Only a "0" (sale-price) promotion with stock left replaces the unit price. Unlike
    	  // getProductShowPriceByCount, this does not check the user's eligibility or a purchase
    	  // limit.
    	  if(cxItem != null && !"1".equals(cxItem.salepromoReward) &&  "0".equals(cxItem.salepromoReward) ){
          	int sum = cxItem.sum;
          	//判断是否还有库存
          	if(sum >0){ 
          		unitPrice = cxItem.promoPrice;
          	}
          }
		return unitPrice;
	}
    
    /**
     * 计算购买数量的活动价格
     * @param context
     * @param unitPrice
     * @param cxItem
     * @param count
     * @return
     */
    public static double getProductShowPriceByCount(Context context,double unitPrice,ProductCuxModel cxItem,int count){
    	// This adds two checks to getProductShowPrice: the user must be eligible through
    	// isRegUserParticipateCX, and the count must not exceed the limit.
    	if(cxItem != null && !"1".equals(cxItem.salepromoReward) &&  "0".equals(cxItem.salepromoReward) ){
    		int sum = cxItem.sum;
    		//判断是否还有库存并且用户有资格参与活动
    		if(sum >0 && isRegUserParticipateCX(context,cxItem)){ 
    			//是否超过限制
    			int restriction = str2Integer(cxItem.isRestriction,0);
    			// A limit of 0, which is also what empty or non-numeric isRestriction parses to,
    			// means no limit. With limit 3, a count of 2 gets promoPrice, while a count of 4
    			// keeps unitPrice.
    			if(restriction == 0){
    				unitPrice = cxItem.promoPrice;
    			}else if(count <= restriction){
    				unitPrice = cxItem.promoPrice;
    			}
    		}
    	}
    	return unitPrice;
    }
    
    /**
     * 促销标签显示
     * @param context
     * @param cxItem
     */
    public static void showProductCXLable(Context context,TextView tvCuxTag,ProductCuxModel cxItem){
    	//默认隐藏
    	tvCuxTag.setVisibility(View.GONE);
    	// A null promotion leaves the tag hidden from the line above.
    	if(cxItem !=null){
 	        if("0".equals(cxItem.salepromoReward)){
 	        	tvCuxTag.setVisibility(View.VISIBLE);
 	        	tvCuxTag.setText(context.getResources().getString(R.string.text_details_sale_price));
 	        	int sum = cxItem.sum;
 	        	// Sold-out stock hides the sale tag again. A negative sum falls through both
 	        	// branches and leaves it visible from the line above.
 	        	if(sum ==0){
 	        		tvCuxTag.setVisibility(View.GONE);
 	        	}else if(sum > 0){
 	        		tvCuxTag.setVisibility(View.VISIBLE);
 	        	}
 	        }else if("1".equals(cxItem.salepromoReward)){
 	        	// Spend-and-save promotions always show their tag, whatever the stock.
 	        	tvCuxTag.setVisibility(View.VISIBLE);
 	        	tvCuxTag.setText(context.getResources().getString(R.string.text_details_full_cut));
 	        }else{
 	        	tvCuxTag.setVisibility(View.GONE);
 	        }
        }
    }
    
    /**
     * 列表促销标签显示
     * @param context
     * @param tvCuxTag
     * @param cxItem
     */
    public static void showProductCXLableByShopCart(Context context,TextView tvCuxTag,ProductCuxModel cxItem,int count){
    	//默认隐藏
    	tvCuxTag.setVisibility(View.GONE);
    	// This cart variant extends showProductCXLable. For in-stock sale items it also hides the
    	// tag when the user is not eligible or the count is over the limit.
    	if(cxItem !=null){
 	        if("0".equals(cxItem.salepromoReward)){
 	        	tvCuxTag.setVisibility(View.VISIBLE);
 	        	tvCuxTag.setText(context.getResources().getString(R.string.text_details_sale_price));
 	        	int sum = cxItem.sum;
 	        	if(sum ==0){
 	        		tvCuxTag.setVisibility(View.GONE);
 	        	}else if(sum > 0){
 	        		tvCuxTag.setVisibility(View.VISIBLE);
 			 		//判断是否超过用户限购
	 	        	if(isRegUserParticipateCX(context,cxItem)){
	 	        		//判断限制购买
	 	        		int restriction = str2Integer(cxItem.isRestriction,0);
	 	        		// A limit of 0 means unlimited. A positive limit with count at or below it
	 	        		// matches no branch, and the tag stays visible from above. With limit 2, a
	 	        		// count of 3 hides it.
	 	        		if(restriction == 0){
	 	        			tvCuxTag.setVisibility(View.VISIBLE);
	 	        		}else if(count > restriction){
	 	        			//超过限制购买数量
	 	        			tvCuxTag.setVisibility(View.GONE);
	 	        		}
	 	        	}else{
	 	        		tvCuxTag.setVisibility(View.GONE);
	 	        	}
 	        	}
 	        }else if("1".equals(cxItem.salepromoReward)){
 	        	// Spend-and-save tags show without checking eligibility or count.
 	        	tvCuxTag.setVisibility(View.VISIBLE);
 	        	tvCuxTag.setText(context.getResources().getString(R.string.text_details_full_cut));
 	        }else{
 	        	tvCuxTag.setVisibility(View.GONE);
 	        }
        }
    }
    
    /**
     * 判断是否参与活动
     * @param context
     * @param cxItem
     * @return
     */
    public static boolean isRegUserParticipateCX(Context context,ProductCuxModel cxItem){
    	// Defaults to not eligible, and only the innermost branch sets true.
    	boolean isRegUserParticipateCX = false;
        if(cxItem != null && !TextUtils.isEmpty(cxItem.salepromoReward) &&  "0".equals(cxItem.salepromoReward) ){
        	int sum = cxItem.sum;
        	//判断是否还有库存并且用户有资格参与活动
        	if(sum >0){ 
        		// Reads the creation date saved by saveUserInfo. A preset default date is used
        		// when none is stored.
        		String createDate = SharedUtils.getInstance(context).getString("loginCreateDate", "2015-12-01 19:28:26");
             	boolean isLogin = SharedUtils.getInstance(context).getBoolean("isLogin", false);
             	 if(isLogin == true && !TextUtils.isEmpty(cxItem.userCreateDate) && isLogin == true  && !TextUtils.isEmpty(cxItem.userCreateDate) && !TextUtils.isEmpty(createDate)){
      			    // The user qualifies when the stored account creation time is at or after the
      			    // promotion's userCreateDate, meaning they registered on or after the cut-off.
      			    if(DateUtils.formatStr2Date(createDate).getTime() >= DateUtils.formatStr2Date(cxItem.userCreateDate).getTime()){
				      isRegUserParticipateCX = true;
      			    }
      			}
        	}
        }
		return isRegUserParticipateCX;
	}
    
    
    /**
     * 商品的促销描述（HTML）
     * @param item 促销实体，salepromoReward 促销属性：0：折扣 1：满减
     * @return  文本说明
     */
    public static String getPromotionsProductDesc(Context mContext,ProductCuxModel item){
    	// A null promotion returns an empty string, so callers can render the result without a
    	// null check.
    	if(item == null )return "";
    	String mHtmlString = "";
		double sumMoney = item.sumMoney;
		double discountMoney = item.discountMoney;
		String userCreateDate = "2015-12-01 19:28:26";
		if(!TextUtils.isEmpty(item.userCreateDate)){
			userCreateDate = item.userCreateDate;
		}
		
		
		// The first line always names the registration cut-off in red, using a preset default when
		// the promotion has no date.
		mHtmlString = "仅限"+ "<font color='#FA1A30'>"+userCreateDate+"</font>"  +"之后注册的用户" ;
		if("0".equals(item.salepromoReward)){
			 if(item.sum >0){
				 // For sale-price promotions the remaining count is added only while stock is
				 // above zero.
				 mHtmlString +="<br />剩余"+"<font color='#FA1A30'>"+item.sum+"</font>"  +"件，售完后恢复原价"  ; 
			 }
		}else if("1".equals(item.salepromoReward)){
			 // The "0" pattern rounds the amounts to whole numbers with DecimalFormat's default
			 // half-even mode. For example, 50.0 becomes "50" and 20.4 becomes "20".
			 mHtmlString +=  "<br />"+"满"+"<font color='#FA1A30'>"+(new DecimalFormat("0")).format(sumMoney)+"</font>"  +"元减"+"<font color='#FA1A30'>"+(new DecimalFormat("0")).format(discountMoney)+"</font>" +"元"  ;
		}
		return mHtmlString;
	}
    
    /**
     * 返回订单状态追踪
     * @param mContext
     * @param state 订单状态
     * @param item 订单详情
     * @return
     */
    public static List<OrderTrackBean> getOrderTrackDesc(Context mContext,int state, MyOrderDetailModel item){
    	// item and item.paymentInfo are read before the try block below, so both must be non-null.
    	// Failures inside the try return null instead of a list.
    	List<OrderTrackBean> listData = new ArrayList<OrderTrackBean>();
        //流水号+订单编号
        String orderNum = item.orderCode+item.serial ;
        //下单时间
        String orderDate = item.orderDate;
        //处理部门  门店名称
        String markName =  item.storeName;
        //支付时间
        String payTime = item.paymentInfo.payTime;
        //确认时间
        String payConfirmtime = item.updateDate;
        String nmae ="";//配送员名称
        String phone = ""; //配送员电话
        String fsmDate = "";
        String ssmDate = "";
        //支付方式
        //1：在线支付	2：货到付款
        String payStatus = "1";
        // An empty pay mode is treated as "1", online payment. Only "2" switches the payment row
        // to the cash-on-delivery wording below.
        if(TextUtils.isEmpty(item.paymentInfo.payMode)){
        	payStatus = "1";
        }else{
        	payStatus =  item.paymentInfo.payMode;
        }
        //配送员实体
        MyOrderDetailModel.LyKdyDdInfo kdyDd = item.lyKdyDd;
        // Without courier details, the courier name, phone and scan times stay empty strings in
        // the rows that use them.
        if(kdyDd!=null){
            nmae =  kdyDd.kdyName;
            phone = kdyDd.phone;
            fsmDate =  kdyDd.fsmDate;
            ssmDate =  kdyDd.ssmDate;
        }
        //配送方式
        int deliverMode = item.deliverMode;
    	// Each track row pairs the text and time at the same index of the two resource arrays.
    	// Indices up to 9 are used, so an array that is too short throws inside the try, and the
    	// method returns null.
    	try{
    		//没有支付时间时使用下单时间
    		if(TextUtils.isEmpty(payTime)){
    			// Rows that show payTime use the order date when the order has not been paid.
    			payTime = orderDate;
    		}
	        //处理内容
	        OrderTrackBean payPart = new OrderTrackBean(getOrderTrackDesc(mContext,1)+"<font color='black'>"+"【"+markName+"】"+"</font>"+"处理",getTimeDesc(mContext,1)+payTime);
	        // The payment row is built once here and reused by every state that includes it.
	        if("2".equals(payStatus)){
	        	payPart = new OrderTrackBean("您的货到付款订单，正在分配"+"<font color='black'>"+"【"+markName+"】"+"</font>"+"处理",getTimeDesc(mContext,1)+payTime);
	        }
          // Each handled state appends its rows in a fixed order. In every handled state, the
          // order-number row built from index 0 with orderDate comes last. State codes not handled
          // here (6, 7 and anything above 9) return an empty list.
          if(state == 0){
               OrderTrackBean part6 = new OrderTrackBean(getOrderTrackDesc(mContext,6),getTimeDesc(mContext,6)+orderDate);
               OrderTrackBean part4 = new OrderTrackBean(getOrderTrackDesc(mContext,0)+orderNum,getTimeDesc(mContext,0)+orderDate);
              listData.add(part6);
              listData.add(part4);
          }
          //待任务分配
          if(state == 1){
              OrderTrackBean part1 = new OrderTrackBean(getOrderTrackDesc(mContext,0)+orderNum,getTimeDesc(mContext,0)+orderDate);
              listData.add(part1);
          }
          //待配送
          if(state == 2){
              OrderTrackBean part1 = null;
              // deliverMode 0 picks the index-8 and index-9 texts, and any other mode picks the
              // index-3 and index-4 courier texts.
              if(deliverMode == 0){
                   part1 = new OrderTrackBean(getOrderTrackDesc(mContext,8),getTimeDesc(mContext,8)+payTime);
                  
              }else{
            	   part1 = new OrderTrackBean(getOrderTrackDesc(mContext,3),getTimeDesc(mContext,3)+payTime);
                 
              }
              OrderTrackBean part2=null;
                part2 = new OrderTrackBean(getOrderTrackDesc(mContext,2),getTimeDesc(mContext,2)+payTime);
              OrderTrackBean part4 = new OrderTrackBean(getOrderTrackDesc(mContext,0)+"<font color='black'>"+"【"+orderNum+"】"+"</font>" ,getTimeDesc(mContext,0)+orderDate);
              listData.add(part1);
              listData.add(part2);
              listData.add(payPart);
              listData.add(part4);
          }
          //派送中
          if(state == 3){
              // In this state the courier row is always included, whatever the delivery mode.
              OrderTrackBean part1 = new OrderTrackBean("配送员"+"【"+nmae+"】"+ "已发出，联系电话"+"【"+phone+"】"+"，"+getOrderTrackDesc(mContext,4),getTimeDesc(mContext,4)+fsmDate);
              OrderTrackBean part2 = new OrderTrackBean(getOrderTrackDesc(mContext,3),getTimeDesc(mContext,3)+payTime);
              OrderTrackBean part3 = new OrderTrackBean(getOrderTrackDesc(mContext,2),getTimeDesc(mContext,2)+payTime);
              OrderTrackBean part4 = new OrderTrackBean(getOrderTrackDesc(mContext,0)+"<font color='black'>"+"【"+orderNum+"】"+"</font>" ,getTimeDesc(mContext,0)+orderDate);
              listData.add(part1);
              listData.add(part2);
              listData.add(part3);
              listData.add(payPart);
              listData.add(part4);
          }
	      //待收货
          if(state == 4){
              OrderTrackBean part5 = new OrderTrackBean(getOrderTrackDesc(mContext,0)+"<font color='black'>"+"【"+orderNum+"】"+"</font>" ,getTimeDesc(mContext,0)+orderDate);
              // With mode 0, the first row takes the update date with a literal label instead of a
              // time-array entry. Other modes time their rows by the courier's send scan.
              if(deliverMode == 0){
                    //签收部分
                  OrderTrackBean part = new OrderTrackBean(getOrderTrackDesc(mContext,4),"确认时间："+payConfirmtime);
                    OrderTrackBean part1 = new OrderTrackBean(getOrderTrackDesc(mContext,9),getTimeDesc(mContext,9)+payTime);
                    OrderTrackBean part2 = new OrderTrackBean(getOrderTrackDesc(mContext,8),getTimeDesc(mContext,8)+payTime);
                    OrderTrackBean part3 = new OrderTrackBean(getOrderTrackDesc(mContext,2),getTimeDesc(mContext,2)+payTime);
                    listData.add(part);
                    listData.add(part1);
                    listData.add(part2);
                    listData.add(part3);
              }else{
            	    OrderTrackBean part = new OrderTrackBean(getOrderTrackDesc(mContext,4),getTimeDesc(mContext,4)+fsmDate);
                    OrderTrackBean part1 = new OrderTrackBean("配送员"+"<font color='black'>"+"【"+nmae+"】"+"</font>"+"已发出，联系电话"+"<font color='#FA1A30'>"+"【"+phone+"】"+"</font>"+"，"+getOrderTrackDesc(mContext,4),getTimeDesc(mContext,4)+fsmDate);
                    OrderTrackBean part2= new OrderTrackBean(getOrderTrackDesc(mContext,3),getTimeDesc(mContext,3)+fsmDate);
                    OrderTrackBean part3 = new OrderTrackBean(getOrderTrackDesc(mContext,2),getTimeDesc(mContext,2)+fsmDate);
                    listData.add(part);
                    listData.add(part1);
                    listData.add(part2);
                    listData.add(part3);
              }
              listData.add(payPart);
              listData.add(part5);
          }
          //已经收货
          if(state == 5){
              // Mode 0 confirms receipt against the update date. Other modes use the courier's
              // receive-scan time and show the courier line.
              if(deliverMode == 0){
            	  //确认收货
            	  OrderTrackBean part = new OrderTrackBean(getOrderTrackDesc(mContext,5),"确认时间："+payConfirmtime);
            	  
            	  OrderTrackBean part1 = new OrderTrackBean(getOrderTrackDesc(mContext,9),getTimeDesc(mContext,9)+payTime);
            	  OrderTrackBean part2 = new OrderTrackBean(getOrderTrackDesc(mContext,8),getTimeDesc(mContext,8)+payTime);
            	  listData.add(part);
            	  listData.add(part1);
            	  listData.add(part2);
              }else{
            	   //确认收货
            	  OrderTrackBean part = new OrderTrackBean(getOrderTrackDesc(mContext,5),getTimeDesc(mContext,5)+ssmDate);
            	  OrderTrackBean part2 = new OrderTrackBean("配送员"+"<font color='black'>"+"【"+nmae+"】"+"</font>"+"已发出，联系电话"+"<font color='#FA1A30'>"+"【"+phone+"】"+"</font>"+"，"+getOrderTrackDesc(mContext,4),getTimeDesc(mContext,4)+fsmDate);
            	  OrderTrackBean part3 = new OrderTrackBean(getOrderTrackDesc(mContext,3),getTimeDesc(mContext,3)+payTime);
            	  listData.add(part);
            	  listData.add(part2);
            	  listData.add(part3);
              }
              OrderTrackBean part4 = new OrderTrackBean(getOrderTrackDesc(mContext,2),getTimeDesc(mContext,2)+payTime);
              OrderTrackBean part5 = new OrderTrackBean(getOrderTrackDesc(mContext,0)+"<font color='black'>"+"【"+orderNum+"】"+"</font>" ,getTimeDesc(mContext,0)+orderDate);
              listData.add(part4);
              listData.add(payPart);
              listData.add(part5);
          }
          //待支付
          if(state == 8){
        	  // The order's own pay time is read here, because payTime may already hold orderDate.
        	  // Without a pay time the 30-minute deadline is computed.
        	  String payLatestEndTime = item.paymentInfo.payTime;
        	  // With no recorded pay time, the deadline is 30 minutes after the order time. If
        	  // addTime cannot parse orderDate it gives "", and the time label is shown with
        	  // nothing after it.
        	  if(TextUtils.isEmpty(payLatestEndTime)){
        		  //订单提交时间 +30分钟
        		  payLatestEndTime = AppUtils.addTime(orderDate,30);
        	  }
              OrderTrackBean part1 = new OrderTrackBean(getOrderTrackDesc(mContext,3),getTimeDesc(mContext,3)+payLatestEndTime);
              OrderTrackBean part2 = new OrderTrackBean(getOrderTrackDesc(mContext,2),getTimeDesc(mContext,2)+payLatestEndTime);
              OrderTrackBean part3 = new OrderTrackBean(getOrderTrackDesc(mContext,0)+"<font color='black'>"+"【"+orderNum+"】"+"</font>" ,getTimeDesc(mContext,0)+orderDate);
              listData.add(part1);
              listData.add(part2);
              listData.add(payPart);
              listData.add(part3);
          }
          //已完成
          if(state == 9){
              //签收
             OrderTrackBean part = new OrderTrackBean(getOrderTrackDesc(mContext,9),getTimeDesc(mContext,9)+payConfirmtime);
            
            //可以签收部分
            OrderTrackBean part2 = new OrderTrackBean(getOrderTrackDesc(mContext,8),getTimeDesc(mContext,8)+payTime);
            // For completed orders, the payment and pickup rows show payTime, which holds the
            // order date when no payment was recorded.
            OrderTrackBean part3 = new OrderTrackBean(getOrderTrackDesc(mContext,2),getTimeDesc(mContext,2)+payTime);
            OrderTrackBean part4 = new OrderTrackBean(getOrderTrackDesc(mContext,0)+"<font color='black'>"+"【"+orderNum+"】"+"</font>" ,getTimeDesc(mContext,0)+orderDate);
            listData.add(part);
            listData.add(part2);
            listData.add(part3);
            listData.add(payPart);
            listData.add(part4);
          }
          // The list is returned even when empty, for example for an unhandled state. null comes
          // only from an exception inside the try.
          return listData;
    	}catch (Exception e) {
    		return null;
		}
	}
    
    
    /**
     * 获取配送状态描述
     * @param position
     * @return
     */
    public static String getOrderTrackDesc(Context mContext,int position){
    	// The string array is reloaded from resources on every call. A position outside the array
    	// throws ArrayIndexOutOfBoundsException.
    	String[] descs = mContext.getResources().getStringArray(R.array.order_track_desc);
    	return descs[position];
    }
    
    /**
     * 获取配送状态时间描述
     * @param position
     * @return
     */
    public static String getTimeDesc(Context mContext,int position){
    	// This array is indexed in parallel with the description array, so both must line up entry
    	// for entry.
    	String[] descs = mContext.getResources().getStringArray(R.array.order_track_time_desc);
    	return descs[position];
    }
    
    
    
    /**
     * 返回时间加x分钟后的时间，解析失败时返回空串
     * @param time
     * @return
     */
	public static String addTime(String time,int x){
    	// Only the "yyyy-MM-dd HH:mm:ss" format is parsed. Input in any other shape depends on
    	// what DateUtils returns for it.
    	Date date =  DateUtils.formatStr2Date(time,"yyyy-MM-dd HH:mm:ss");
    	String payTime = "";
    	try {
		 // Any exception while setting or formatting the date leaves payTime as "".
		 Calendar cal = Calendar.getInstance(); 
		 cal.setTime(date); 
		 //+参数分钟
         cal.add(Calendar.MINUTE, x);
         // Calendar.add carries the minutes into hours and days. For example, 23:45:00 plus 30
         // becomes 00:15:00 on the next day. A negative x subtracts minutes.
         payTime = DateUtils.formatDate2Str(cal.getTime(), "yyyy-MM-dd HH:mm:ss");
		} catch (Exception e) {
			
		}
		return payTime;
    }
    
    /**
     * SchoolModel 转换类型 SchoolDbModel
     * @param schoolList
     * @return
     */
    public static List<SchoolDbModel> getDbSchoolList(List<SchoolModel> schoolList){
    	// The result is never null. A null or empty input gives an empty list.
    	List<SchoolDbModel> newSchoolList = new ArrayList<SchoolDbModel>();
    	if(schoolList != null  && schoolList.size()>0){
    		for(SchoolModel schoolModel: schoolList){
    			// Cities with no campuses add nothing, so the output size is the total number of
    			// campuses. For example, cities with 3 and 0 campuses give 3 rows.
    			if(schoolModel.campuslist != null && schoolModel.campuslist.size()>0 ){
    				String cityname = schoolModel.cityname;
    				String citycode = schoolModel.citycode;
    				for(SchoolModel.CampusList campuslist: schoolModel.campuslist){
    					// Each row combines campus fields with its parent city's code and name, so
    					// every campus of a city repeats that city's values.
    					SchoolDbModel schoolDbModel =  new SchoolDbModel(
    							campuslist.id,
    							campuslist.campusName,
    							citycode,
    							campuslist.sysAreaId,
    							cityname,
    							campuslist.createDate,
    							campuslist.updateDate);
    					
    					newSchoolList.add(schoolDbModel);
    				}
    				
    			}
    		}
    	}
    	return newSchoolList;
    }
	
}
