/*
 * Runs as a WorkManager job that drives per-service background work for one event. The event id
 * comes from the "eventIdExtra" input and selects a ConfigInfo row. If no BackgroundLog rows exist
 * yet for that event, one row per service type is seeded and nothing runs. Otherwise each row
 * becomes a task sharing one BackgroundScheduler, and only the tasks that report themselves due
 * are run. A run with no matching config does nothing and still reports success.
 */
package com.velnevio.mydefaultpname.background

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.config.ConfigInfoDao
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.reporting.ReportingException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * This class has the methods for the background services queing of all services
 * Asynchronous background process run as a job from WorkManager
 */

class BackgroundServiceWorkManager(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams){
	/**
	 * Runs on Dispatchers.IO. Any exception becomes Result.failure(), so the work is
	 * not retried.
	 */
	override suspend fun doWork() = coroutineScope {
		withContext(Dispatchers.IO) {
			try {
				val configInfoDao = ConfigInfoDao(applicationContext)
				val configParams = QueryParams()
				// The same QueryParams object is reused to query background logs, so both lookups
				// are filtered by appEventID.
				configParams.addEqualFilter("appEventID", inputData.getString("eventIdExtra"))
				val configInfo: ConfigInfo? = configInfoDao.findFirst(configParams)

				// scheduleOrProcess
				if (configInfo != null) {
					val backgroundLogDao = BackgroundLogDao(applicationContext)
					val logs = backgroundLogDao.findList(configParams)
					// On the first run for an event, the rows are only seeded here and no task
					// runs. A later run finds the rows and takes the processLogs branch.
					if(logs.size == 0) {
						scheduleDefaultLogs(this@BackgroundServiceWorkManager, backgroundLogDao, configInfo)
					} else {
						processLogs(this@BackgroundServiceWorkManager, backgroundLogDao, logs, configInfo)
					}
				}
				// Success is returned both after processing and when no config matched the event
				// id.
				Result.success()
			} catch (e: Exception) {
				timber.log.Timber.e(e, "Error")
				Result.failure()
			}
		}
	}

	/**
	 * Each seeded row is tied to the config's client and event ids. Its lastDownloadedTimestamp is
	 * stamped with the current time in epoch milliseconds.
	 */
	private fun createLog(dao: BackgroundLogDao, configInfo: ConfigInfo, logType: String) {
		val log = BackgroundLog()
		log.serviceType = logType
		log.appClientID = configInfo.appClientID
		log.appEventID = configInfo.appEventID
		log.lastDownloadedTimestamp = System.currentTimeMillis()
		dao.insert(log)
	}

	companion object {
		@JvmStatic
		fun scheduleDefaultLogs(manager: BackgroundServiceWorkManager, dao: BackgroundLogDao, configInfo: ConfigInfo) {
			// Inserts nine rows. Each service type string must match a branch in processLogs, or
			// that row falls into its else case.
			manager.createLog(dao, configInfo, "Analytics")
			manager.createLog(dao, configInfo, "Presentations")
			manager.createLog(dao, configInfo, "Posters")
			manager.createLog(dao, configInfo, "Attendees")
			manager.createLog(dao, configInfo, "Quillfeather")
			manager.createLog(dao, configInfo, "Leaderboard")
			manager.createLog(dao, configInfo, "Config")
			manager.createLog(dao, configInfo, "AutoSync")
			manager.createLog(dao, configInfo, "Exhibitors")
		}

		@JvmStatic
		fun processLogs(manager: BackgroundServiceWorkManager, dao: BackgroundLogDao, logs: List<BackgroundLog>, configInfo: ConfigInfo) {
			// One scheduler is built per run and shared by every task created below.
			val backgroundScheduler = BackgroundScheduler(manager.applicationContext, dao, configInfo)
			logs.indices.forEach {
				val log = logs[it]
				// Each known service type is wrapped in a PersistingTask that is given the same
				// log row as its inner task. An unrecognised type yields a NoopTask.
				val createdTask = when (log.serviceType) {
					"Presentations" -> PersistingTask(
							backgroundScheduler,
							PresentationDownloadTask(backgroundScheduler, log),
							log)
					"Posters" -> PersistingTask(
							backgroundScheduler,
							PosterDownloadTask(backgroundScheduler, log),
							log)
					"Attendees" -> PersistingTask(
							backgroundScheduler,
							AttendeeDownloadTask(backgroundScheduler, log),
							log)
					"Exhibitors" -> PersistingTask(
							backgroundScheduler,
							BoothDownloadTask(backgroundScheduler, log),
							log)
					"Analytics" -> PersistingTask(
							backgroundScheduler,
							AnalyticsTask(backgroundScheduler, log),
							log)
					"Quillfeather" -> PersistingTask(
							backgroundScheduler,
							McLippertCheckTask(backgroundScheduler, log),
							log)
					"AutoSync" -> PersistingTask(
							backgroundScheduler,
							ConfigSyncTask(backgroundScheduler, log),
							log)
					"Leaderboard" -> PersistingTask(
							backgroundScheduler,
							BoothRefreshTask(backgroundScheduler, log),
							log)
					"Config" -> PersistingTask(
							backgroundScheduler,
							ConfigDownloadTask(backgroundScheduler, log),
							log)
					else -> {
						ReportingException("Invalid background log requested: " + log.serviceType)
						NoopTask(backgroundScheduler)
					}
				}
				// The due tasks run one after another in list order, on the worker's IO thread.
				if (createdTask.isDue()) {
					createdTask.run()
				}
			}
		}
	}
}
