/*
 * Lists job postings in two row styles and opens a posting's detail screen when its row is tapped.
 * getItemViewType picks the style from each job's tag. getView then inflates or reuses the
 * matching layout and holder, and binds either the full job details or just a recommendation
 * image. The two dictionary lists turn coded cost and job types into display labels, both on the
 * row and in the extras sent to the detail screen.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.activity.job.JobDetailActivity;
import com.bradelix.model.DataDictionary;
import com.bradelix.model.JobItemModel;
import com.bradelix.utils.CommonUtils;

import java.util.List;

/**
 * 招聘求职相关列表页面的招聘
 */

public class JobListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<JobItemModel> jobs;
    /**
     * Dictionaries that map a job's coded costType and jobType to labels; jobTypes is only used
     * when building the detail intent.
     */
    private List<DataDictionary> costTypes;
    private List<DataDictionary> jobTypes;

    /**
     * View type ids handed to the list. getViewTypeCount reports 2, and getItemViewType only ever
     * returns 0 or 1.
     */
    private final int viewTypeHot = 0;
    private final int viewTypeImage = 1;
    private final int viewTypeExtra = 2;

    @Override
    public Object getItem(int position) {
        return getJob(position);
    }

    public JobListAdapter(Context context, List<JobItemModel> jobs,
                          List<DataDictionary> costTypes, List<DataDictionary> jobTypes) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.jobs = jobs;
        this.costTypes = costTypes;
        this.jobTypes = jobTypes;
    }

    @Override
    public int getCount() {
        // A null job list counts as empty, so the list asks for no rows.
        return jobs == null ? 0 : jobs.size();
    }

    public JobItemModel getJob(int position) {
        return jobs.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // A tag of exactly "1" selects the image-only recommendation row; any other tag, including
        // null, uses the detailed row.
        return jobs == null ? viewTypeHot
                : TextUtils.equals("1", jobs.get(position).tag) ? viewTypeImage : viewTypeHot;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final JobItemModel job = jobs.get(position);
        JobViewHolder jobHolder = null;
        RecommendViewHolder recommendHolder = null;
        // The list only recycles a view into a position of the same view type, so the tag cast
        // below matches the layout inflated for that type.
        int jobType = getItemViewType(position);

        if (convertView == null) {
            switch (jobType) {
                case viewTypeHot:
                    convertView = inflater.inflate(R.layout.item_list_hot_job_view, parent, false);
                    jobHolder = new JobViewHolder();
                    jobHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_job_img);
                    jobHolder.titleView = (TextView) convertView.findViewById(R.id.tv_job_title);
                    jobHolder.addressView = (TextView) convertView.findViewById(R.id.tv_job_address);
                    jobHolder.priceView = (TextView) convertView.findViewById(R.id.tv_job_price);
                    jobHolder.priceTypeView = (TextView) convertView.findViewById(R.id.tv_job_price_type);
                    convertView.setTag(jobHolder);
                    break;
                case viewTypeImage:
                    convertView = inflater.inflate(R.layout.item_list_hot_job_img_view, parent, false);
                    recommendHolder = new RecommendViewHolder();
                    recommendHolder.recommendImage = (ImageView) convertView.findViewById(R.id.iv_job_recommend_img);
                    convertView.setTag(recommendHolder);
                default:
                    break;
            }
        } else {
            switch (jobType) {
                case viewTypeHot:
                    jobHolder = (JobViewHolder) convertView.getTag();
                    break;
                case viewTypeImage:
                    recommendHolder = (RecommendViewHolder) convertView.getTag();
                default:
                    break;
            }
        }

        switch (jobType) {
            case viewTypeHot:
                String address = "";
                // Area and street address are joined with two spaces; by Java string
                // concatenation, a null field appears as the text null.
                String areaInfo = job.area + "  " + job.addr;
                address += areaInfo;

                String pic = job.pic;
                CommonUtils.loadImage(context, jobHolder.imageView, pic, R.mipmap.icon_placeholder_06,
                        R.mipmap.icon_placeholder_06);
                jobHolder.titleView.setText(job.name);
                jobHolder.addressView.setText(address);

                // Salary text and the cost-type label come from CommonUtils, and applyLabelStyle
                // then styles the label view according to the costType code.
                jobHolder.priceView.setText(CommonUtils.getSalary(context, job));

                jobHolder.priceTypeView.setText(CommonUtils.getDictLabel(costTypes, job.costType));
                CommonUtils.applyLabelStyle(context, jobHolder.priceTypeView, job.costType);
                break;
            case viewTypeImage:
                CommonUtils.loadImage(context, recommendHolder.recommendImage, job.pic,
                        R.mipmap.icon_placeholder_04, R.mipmap.icon_placeholder_04);
                break;
            default:
                break;
        }

        // The listener is replaced on every bind, because a recycled row must open the job it now
        // shows, which is captured here as the final job.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JobDetailActivity.class);
                // The detail screen receives the job id plus the job type and cost type already
                // converted to labels.
                intent.putExtra("resultId", job.id);
                intent.putExtra("jobType", CommonUtils.getDictLabel(jobTypes, job.jobType));
                intent.putExtra("costType", CommonUtils.getDictLabel(costTypes, job.costType));
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    public class JobViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView addressView;
        TextView priceView;
        TextView priceTypeView;
    }

    public class RecommendViewHolder {
        ImageView recommendImage;
    }
}
