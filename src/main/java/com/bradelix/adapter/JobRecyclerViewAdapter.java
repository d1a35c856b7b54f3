/*
 * Lists job cards below an optional header that holds a help link and an apply button. Card taps
 * open JobDetailActivity with the job's id. The apply button opens JobAddActivity with the id of
 * the first job whose postType is "0", or an empty string if none. addJobs appends and clearItems
 * empties jobList, each followed by a full refresh. The header slot is added by getItemCount and
 * getItemViewType and taken off by getDataPosition.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.activity.job.JobAddActivity;
import com.bradelix.activity.job.JobDetailActivity;
import com.bradelix.model.DataDictionary;
import com.bradelix.model.JobItemModel;
import com.bradelix.utils.CommonUtils;
import com.bradelix.view.JobHelpDialog;

import java.util.ArrayList;
import java.util.List;

public class JobRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;       // 头部view
    private static final int TYPE_ITEM = 1;         // 列表数据
    /**
     * Changed only by addJobs and clearItems; card binds and getFirstPostId both read it.
     */
    private List<JobItemModel> jobList = new ArrayList<>();
    private View headerView = null;
    private Context context;
    private List<DataDictionary> typeDictionaries;
    private List<DataDictionary> subDictionaries;

    public JobRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The header reuses the stored view; every other case inflates a new job card.
        if (headerView != null && viewType == TYPE_HEADER) {
            return new HeaderHolder(headerView);
        } else {
            return new JobItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_hot_job_view, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        // The header bind only attaches click handlers; it shows no list data.
        if (viewType == TYPE_HEADER) {

            if (holder instanceof HeaderHolder) {

                ((HeaderHolder) holder).helpText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A new dialog is built on each tap from the title and prompt string
                        // resources.
                        JobHelpDialog helpDialog = new JobHelpDialog(context, context.getString(R.string.text_job_bradelix_tg),
                                context.getString(R.string.text_job_bradelix_tg_prompt));
                        helpDialog.show();
                    }
                });
                ((HeaderHolder) holder).applyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, JobAddActivity.class);
                        // getFirstPostId runs at tap time, so it sees jobs loaded after the header
                        // was bound.
                        intent.putExtra("resultId", getFirstPostId());
                        context.startActivity(intent);
                    }
                });
            }

        } else {

            if (holder instanceof JobItemHolder) {

                // With a header, layout position 1 reads jobList index 0.
                int pos = getDataPosition(holder);
                final JobItemModel job = jobList.get(pos);

                // The area is followed by two spaces and then the address, so area "A" and address
                // "B" show as "A  B".
                String areaStr = job.area + "  ";

                ImageView jobImage = ((JobItemHolder) holder).jobImage;
                CommonUtils.loadImage(context, jobImage, job.pic,
                        R.mipmap.icon_placeholder_06, R.mipmap.icon_placeholder_06);

                ((JobItemHolder) holder).titleText.setText(job.name);
                ((JobItemHolder) holder).addressText.setText(areaStr + job.addr);
                ((JobItemHolder) holder).salaryText.setText(job.salary);
                ((JobItemHolder) holder).priceTypeText.setText(job.costType);

                // The price-type label is styled by costValue after its text is set.
                CommonUtils.applyLabelStyle(context, ((JobItemHolder) holder).priceTypeText, job.costValue);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, JobDetailActivity.class);
                        // job is final, so each card opens the job it was bound with until it is
                        // bound again.
                        intent.putExtra("resultId", job.id);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {

        // Three jobs plus a header give 4 rows.
        return (headerView == null) ? jobList.size() : jobList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        return (headerView != null && position == 0) ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * Undoes the header slot; without a header the layout position is the jobList index.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {

        int pos = holder.getLayoutPosition();

        if (headerView != null) {
            pos = pos - 1;
        }
        return pos;
    }

    /**
     * Appends, so pages add up, and the refresh also rebinds the header.
     */
    public void addJobs(List<JobItemModel> list) {

        jobList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清除所有数据
     */
    public void clearItems() {
        jobList.removeAll(jobList);
        notifyDataSetChanged();
    }

    public void setTypeDictionaries(List<DataDictionary> typeDictionaries) {
        this.typeDictionaries = typeDictionaries;
    }

    public void setSubDictionaries(List<DataDictionary> subDictionaries) {
        this.subDictionaries = subDictionaries;
    }

    private class JobItemHolder extends RecyclerView.ViewHolder {

        ImageView jobImage;
        TextView titleText;
        TextView addressText;
        TextView salaryText;
        TextView priceTypeText;

        public JobItemHolder(View view) {
            super(view);

            jobImage = (ImageView) view.findViewById(R.id.iv_job_img);
            titleText = (TextView) view.findViewById(R.id.tv_job_title);
            addressText = (TextView) view.findViewById(R.id.tv_job_address);
            salaryText = (TextView) view.findViewById(R.id.tv_job_price);
            priceTypeText = (TextView) view.findViewById(R.id.tv_job_price_type);
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {

        TextView helpText;
        Button applyButton;

        public HeaderHolder(View itemView) {
            super(itemView);

            helpText = (TextView) itemView.findViewById(R.id.tv_job_help);
            applyButton = (Button) itemView.findViewById(R.id.btn_job_apply);
        }
    }

    /**
     * 获取第一个postType为"0"的职位id
     */
    private String getFirstPostId() {
        // Returns "" for a null or empty list, or when nothing matches; otherwise the first match
        // in list order wins. With postTypes "1", "0", "0" it returns the id at index 1.
        String jobId = "";
        if (jobList == null) {
            return jobId;
        }

        if (jobList.size() == 0) {
            return jobId;
        }

        for (JobItemModel model : jobList) {
            if (TextUtils.equals("0", model.postType)) {
                jobId = model.id;
                break;
            }
        }

        return jobId;
    }
}
