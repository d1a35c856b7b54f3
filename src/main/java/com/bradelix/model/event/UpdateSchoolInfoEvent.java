/*
 * Data-free event subclass; subscribers react to its type only.
 */
package com.bradelix.model.event;

public class UpdateSchoolInfoEvent extends BaseEvent{
	private static final long serialVersionUID = 1L;

	public UpdateSchoolInfoEvent() {
		super();
	}

}
