/*
 * Queues image downloads that cache task logos. It loads every stored task for the conference's
 * event and queues each task's logo. It then queues the event's default task logo when the event
 * config has a non-blank one.
 */
package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.NetworkTask;

public class TaskLogoCacheTask extends NetworkTask {

	public TaskLogoCacheTask(Conference conference) {
		super(conference);
	}

	public TaskLogoCacheTask(DownloadQueue queue, Conference conference) {
		super(queue, conference);
	}

	@Override
	public void queueDownloads() {
		AbstractDao<TaskData, String> taskDao = new TaskDataDao(EventScribeApplication.getInstance());
		QueryParams taskParams = new QueryParams();
		taskParams.addEqualFilter("appEventID", conference.getEventId());
		Iterable<TaskData> tds = taskDao.findList(taskParams);
		
		for (TaskData td : tds) {
			queueDownload(td.getLogo());
		}
		
		// The default logo is queued after the per-task logos; when there is no event JSON, only
		// the per-task logos are queued.
		final EventJson eventConfig = conference.getConfig().getEventJson();
		if (eventConfig != null) {
			final String taskDefaultLogo = eventConfig.getTaskLogoUri();
			if (EventUtils.isNotBlank(taskDefaultLogo)) {
				queueDownload(taskDefaultLogo);
			}
		}
	}
}
