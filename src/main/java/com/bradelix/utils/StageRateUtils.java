/*
 * Reads installment terms from a list of StageRateModel entries and derives service fees and
 * monthly payments from them. Every getter uses the last entry when bFullStage is true and the
 * first one otherwise, and falls back to 0 or "" for a null or empty list. Because of this,
 * getServiceFee and calcMonthlyPay combine values taken from the same entry. Amounts go through
 * BigDecimalUtils helpers and end as money strings.
 */
package com.bradelix.utils;

import android.content.Context;

import com.bradelix.R;
import com.bradelix.model.StageRateModel;

import java.util.List;

public class StageRateUtils {
    /**
     * 获取分期利率，bFullStage为true取最后一个，否则取第0个
     * @param list
     * @return
     */
    public static final double getFqRate(List<StageRateModel> list,boolean bFullStage){
        if (list==null)
            return 0.00d;
        else
            if(list.size()==0)
                return 0.00d;
            else
                if(bFullStage){
                    // An unparseable fqRate counts as 0, so the installment fee is skipped later.
                    return CommonUtils.parseDoubleOrDefault(list.get(list.size()-1).fqRate,0.00d);
                }
                else {
                    return CommonUtils.parseDoubleOrDefault(list.get(0).fqRate,0.00d);
                }
    }

    public static final String getRateId(List<StageRateModel> list,boolean bFullStage){
        if (list==null)
            return "";
        else
        if(list.size()==0)
            return "";
        else
        if(bFullStage){
            // Returns the entry's rateId as stored, which may itself be null.
            return list.get(list.size()-1).rateId;
        }
        else {
            return list.get(0).rateId;
        }
    }

    public static final int getFqqs(List<StageRateModel> list,boolean bFullStage){
        if (list==null)
            return 0;
        else
        if(list.size()==0)
            return 0;
        else
        if(bFullStage){
            // An unparseable period defaults to 1 rather than 0. Only a null or empty list gives
            // 0, and the fee methods return before dividing in that case.
            return CommonUtils.parseIntOrDefault(list.get(list.size()-1).fqqs,1);
        }
        else {
            return CommonUtils.parseIntOrDefault(list.get(0).fqqs,1);
        }
    }


    /**
     * 获取服务费率
     * @param list
     * @param bFullStage
     * @return
     */
    public static final double getFwRate(List<StageRateModel> list,boolean bFullStage){
        if (list==null)
            return 0.00d;
        else
        if(list.size()==0)
            return 0.00d;
        else
        if(bFullStage){
            return CommonUtils.parseDoubleOrDefault(list.get(list.size()-1).fwRate,0.00d);
        }
        else {
            return CommonUtils.parseDoubleOrDefault(list.get(0).fwRate,0.00d);
        }
    }

    /**
     * 获取服务费
     * @param list
     * @param totalMoney
     * @param bFullStage
     * @return
     */
    public static final double getServiceFee(List<StageRateModel> list,double totalMoney,boolean bFullStage){
        if (list==null)
            return 0.00d;
        else
        if(list.size()==0)
            return 0.00d;
        // Both values come from the same entry, chosen by bFullStage.
        double fwrate=getFwRate(list,bFullStage);
        int stage=getFqqs(list,bFullStage);
        double serviceFee=0.00d;
        // The fee is spread over the periods: totalMoney times fwrate, divided by stage with scale
        // 2. Example: 1200 at fwrate 0.06 over 12 periods gives 72 / 12 = 6.00. With fwrate 0 or
        // less the fee stays 0.
        if (fwrate>0)
            serviceFee=BigDecimalUtils.divide2(BigDecimalUtils.multiply2(CommonUtils.parseDoubleOrDefault(String.valueOf(totalMoney),0),fwrate),stage,2);
        return serviceFee;
    }

    /**
     * 计算月供文本
     * @param context
     * @param totalMoney
     * @param stage
     * @return
     */
    public final static String getMonthlyPayText(Context context,double totalMoney,int stage,double fqRate,double fwRate){
        String result="0.00";
        try{
            double fqFee=0.00d;
            // The installment fee is totalMoney times fqRate rounded to cents, and unlike the
            // service fee it is not divided by stage.
            if(fqRate>0)
                fqFee=BigDecimalUtils.roundToCents(BigDecimalUtils.multiply2(CommonUtils.parseDoubleOrDefault(BigDecimalUtils.formatMoney(totalMoney),0),fqRate));
            double fwFee=0.00d;
            if (fwRate>0)
                fwFee=BigDecimalUtils.divide2(BigDecimalUtils.multiply2(CommonUtils.parseDoubleOrDefault(BigDecimalUtils.formatMoney(totalMoney),0),fwRate),stage,2);
            // Monthly pay is totalMoney / stage + fwFee + fqFee, inserted with the stage count
            // into text_order_month_pay. Example: 1200 over 12 with fqRate 0.005 and fwRate 0.06
            // gives 100 + 6 + 6 = 112.
            result=context.getString(R.string.text_order_month_pay, BigDecimalUtils.formatMoneyRounded(BigDecimalUtils.add2(BigDecimalUtils.add2(BigDecimalUtils.divide2(totalMoney,stage,2),fwFee),fqFee)),String.valueOf(stage));
        }
        catch (Exception e){

        }
        // Any exception during the calculation leaves the plain "0.00" text instead of the
        // formatted resource string.
        return result;
    }

    /**
     * 计算月供
     * @param list
     * @param totalMoney
     * @param bFullStage
     * @return
     */
    public static final String calcMonthlyPay(List<StageRateModel> list,double totalMoney,boolean bFullStage){
        if (list==null)
            return "0.00";
        else
        if(list.size()==0)
            return "0.00";
        String result="0.00";
        try{
            int stage=getFqqs(list,bFullStage);
            double monthlyPay=0.00d;
            double fqRate=getFqRate(list,bFullStage);
            double fqFee=0.00d;
            if(fqRate>0)
               fqFee=BigDecimalUtils.roundToCents(BigDecimalUtils.multiply2(CommonUtils.parseDoubleOrDefault(BigDecimalUtils.formatMoney(totalMoney),0),fqRate));
            // getServiceFee applies the same bFullStage choice, so fwFee comes from the same entry
            // as stage and fqRate.
            double fwFee=getServiceFee(list,totalMoney,bFullStage);
            monthlyPay=BigDecimalUtils.add2(BigDecimalUtils.add2(BigDecimalUtils.divide2(CommonUtils.parseDoubleOrDefault(BigDecimalUtils.formatMoney(totalMoney),0),stage,2),fwFee),fqFee);
            // Exceptions are swallowed and "0.00" is returned, the same as for an empty list.
            result=BigDecimalUtils.formatMoneyRounded(monthlyPay);
        }
        catch (Exception e){

        }
        return result;
    }

    public static final boolean isValidRate(String serverSwitch,List<StageRateModel> list){
        // Both conditions must hold: the server switch must be a yes flag, and
        // CommonUtils.getInstallmentPeriod, called with true, must report a positive period for
        // the list.
        return CommonUtils.isFlagYes(serverSwitch)&&CommonUtils.getInstallmentPeriod(list,true)>0;
    }

}
