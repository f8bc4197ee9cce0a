/*
 * Background job that records its run time in shared preferences, runs the duplicate cleanup for
 * each WhatsApp app that is installed, then switches the TechNotificationListener component off
 * and back on. It returns success whatever the cleanup or component calls did.
 */
package com.app.recover.workemanager

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.edit
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.recover.duplicates.DeleteDuplicateFiles
import app.recover.handlers.TechNotificationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class PeriodicTimeWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {

        // Written before any cleanup, so workManagerRunningTime marks when the run began even if
        // later steps throw.
        applicationContext.getSharedPreferences("WhatsDeletedPref", Context.MODE_PRIVATE).edit {
            putLong("workManagerRunningTime", System.currentTimeMillis())
        }
        Log.e("Worker", "doWork: Do Work Called")
        val deleteDuplicateFiles = DeleteDuplicateFiles()
        // The cleanup runs to its end before doWork returns (doWork runs on the worker's thread).
        runBlocking {
            // The two packages are checked independently; with both installed both passes run,
            // WhatsApp first.
            if (isPackageInstalled(applicationContext.packageManager, "com.whatsapp")) {
                deleteDuplicateFiles.deleteWhatsAppFiles(applicationContext)
            }
            if (isPackageInstalled(applicationContext.packageManager, "com.whatsapp.w4b")) {
                deleteDuplicateFiles.deleteWhatsAppBusinessFiles(applicationContext)
            }
        }
        try {
            val packageManager: PackageManager
            try {
                // Disabling then re-enabling with DONT_KILL_APP leaves the component enabled
                // without stopping the app's process.
                val componentName = ComponentName(
                    applicationContext,
                    TechNotificationListener::class.java
                )
                packageManager = applicationContext.packageManager
                packageManager.setComponentEnabledSetting(
                    componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
                packageManager.setComponentEnabledSetting(
                    componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        return Result.Success()
    }

    /**
     * Linear search of the full list from getInstalledApplications; true when any entry's
     * packageName matches exactly.
     */
    private fun isPackageInstalled(packageManager: PackageManager, packageName: String): Boolean {
        return packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            .find { it.packageName == packageName } != null
    }
}
