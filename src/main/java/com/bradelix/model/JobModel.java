/*
 * Carries one page of job postings with a count and first and last page numbers, plus the
 * dictionary lists for job, post type, cost and area choices.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

public class JobModel implements Serializable {
	public int count;
    public int firstpage;
    public int lastpage;
    public List<JobItemModel> jobs;
    public List<DataDictionary> jobDict;
    public List<DataDictionary> postType;
    public List<DataDictionary> costDict;
    public List<DataDictionary> areaDict;
}
