/*
 * Queues a feed comment for upload as one sync record keyed by the comment's GUID and typed as a
 * feed comment. Seven named parameters are read from the comment, and a file entry is added when a
 * photo path is given. The sync record is queued first, because every parameter and the file entry
 * is built with it.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncFile;
import com.velnevio.mydefaultpname.sync.SyncFileDao;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.sync.SyncParamDao;

import java.util.ArrayList;
import java.util.List;

public class FeedCommentSync {
	private final SyncDataDao syncQueue;
	private final SyncParamDao paramWriter;
	private final SyncFileDao fileQueue;

	public FeedCommentSync(SyncDataDao syncQueue, SyncParamDao paramWriter,
			SyncFileDao fileQueue) {
		this.syncQueue = syncQueue;
		this.paramWriter = paramWriter;
		this.fileQueue = fileQueue;
	}

	public void sendComment(FeedData comment, String photo) {
		SyncData sync = new SyncData();
		sync.setDataId(comment.getGuid());
		sync.setDataType(SyncData.FEED_COMMENT);

		// The record is queued under the comment's own event and client IDs, which the parameters
		// below repeat.
		syncQueue.createForEvent(sync, comment.getAppEventID(), comment.getAppClientID());

		List<SyncParam> params = new ArrayList<>(35);

        params.add(new SyncParam(sync, "eventID", comment.getAppEventID()));
        params.add(new SyncParam(sync, "clientID", comment.getAppClientID()));
        params.add(new SyncParam(sync, "commentGUID", comment.getGuid()));
        params.add(new SyncParam(sync, "accountID", comment.getAccountId()));
        params.add(new SyncParam(sync, "comment", comment.getCommentText()));
        params.add(new SyncParam(sync, "activityDate", comment.getDate()));
        params.add(new SyncParam(sync, "channel", comment.getChannel()));

        // A null or blank photo adds no file entry, and the comment still queues with its
        // parameters.
        if (DefaultValues.isNotBlank(photo)) {
			SyncFile syncFile = new SyncFile(sync, "zzz", photo, 1000000, 1200);
			fileQueue.create(syncFile);
		}

        // The parameters are written one per call in the order they were added, after any file
        // entry.
        for (int i = 0; i < params.size(); i++) {
            SyncParam syncParam = params.get(i);
            paramWriter.create(syncParam);
        }
    }
}
