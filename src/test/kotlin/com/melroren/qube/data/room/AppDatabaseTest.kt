package com.melroren.qube.data.room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.dao.DownloadedVideoLessonDao
import app.offline.dto.TokenDto
import data.database.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test fun `a token row goes in, is updated and deleted through the token DAO`() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        val tokens = db.getLyricsDao()
        tokens.upsert(TokenDto("acc1", "access-1", "refresh-1"))
        tokens.updateStatus(accountKey = "acc1", accessToken = "access-2", refreshToken = "refresh-2")
        assertEquals(TokenDto("acc1", "access-2", "refresh-2"), tokens.findById("acc1"))
        tokens.deleteById("acc1")
        assertNull(tokens.findById("acc1"))
        assertTrue(db.getSongDao() is DownloadedVideoLessonDao)
        db.close()
    }

    @Test fun `a version 4 database migrates to 5 keeping its rows`() = runBlocking {
        val file = context.getDatabasePath("qube.player.db").apply { parentFile!!.mkdirs(); delete() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            listOf(
                "CREATE TABLE `Token` (`account_key` TEXT NOT NULL, `access_token` TEXT NOT NULL, `refresh_token` TEXT NOT NULL, PRIMARY KEY(`account_key`))",
                "CREATE TABLE `Account` (`key` TEXT NOT NULL, `email` TEXT NOT NULL, `display_name` TEXT NOT NULL, `tenant_key` TEXT NOT NULL, `profile_image` TEXT NOT NULL, `is_main` INTEGER NOT NULL, `attribute` TEXT NOT NULL, PRIMARY KEY(`key`))",
                "CREATE TABLE `Tenant` (`key` TEXT NOT NULL, `display_name` TEXT NOT NULL, `logoUrl` TEXT NOT NULL, `logoDarkUrl` TEXT NOT NULL, `baseUrl` TEXT NOT NULL, `symbol` TEXT, `status` TEXT NOT NULL, `feature` TEXT NOT NULL, PRIMARY KEY(`key`))",
                "CREATE TABLE `Consumption` (`key` TEXT NOT NULL, `ticket_key` TEXT NOT NULL, `account_key` TEXT NOT NULL, `lesson_key` TEXT NOT NULL, `lesson_type` TEXT NOT NULL, `event_type` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `payload` TEXT NOT NULL, PRIMARY KEY(`key`))",
                "CREATE INDEX `index_Consumption_account_key` ON `Consumption` (`account_key`)",
                "CREATE TABLE `LocalKlassTicket` (`klass_id` INTEGER NOT NULL, `klass_title` TEXT NOT NULL, `klass_thumbnail` TEXT NOT NULL, `klass_ticket_key` TEXT NOT NULL, `klass_ticket_state` TEXT NOT NULL, `klass_ticket_state_label` TEXT NOT NULL, `course_key` TEXT, `account_key` TEXT NOT NULL, `is_pass` INTEGER NOT NULL, PRIMARY KEY(`klass_ticket_key`))",
                "CREATE TABLE `LocalKlassChapter` (`ticket_key` TEXT NOT NULL, `chapter_key` TEXT NOT NULL, `chapter_title` TEXT NOT NULL, `chapter_order` INTEGER NOT NULL, `lesson_keys` TEXT NOT NULL, PRIMARY KEY(`ticket_key`, `chapter_key`))",
                "CREATE TABLE `LocalCourseKlassOrder` (`account_key` TEXT NOT NULL, `course_key` TEXT NOT NULL, `ticket_keys` TEXT NOT NULL, PRIMARY KEY(`course_key`, `account_key`))",
                "CREATE TABLE `DownloadedVideoLesson` (`key` TEXT NOT NULL, `ticketKey` TEXT NOT NULL, `lessonKey` TEXT NOT NULL, `lessonTitle` TEXT NOT NULL, `videoId` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `originUrl` TEXT NOT NULL, `localPath` TEXT NOT NULL, `player` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `bytes` INTEGER NOT NULL, `downloaded_percentage` REAL NOT NULL, `download_state` TEXT NOT NULL, `account_key` TEXT NOT NULL, `download_expired_at` INTEGER, `played_at` INTEGER NOT NULL, `configurations` TEXT NOT NULL, PRIMARY KEY(`key`))",
                "CREATE TABLE `LocalGalsaNo` (`course_key` TEXT NOT NULL, `course_title` TEXT NOT NULL, `course_thumbnail` TEXT NOT NULL, `account_key` TEXT NOT NULL, PRIMARY KEY(`course_key`))",
                "INSERT INTO Token VALUES ('acc1', 'access-1', 'refresh-1')",
                "INSERT INTO LocalCourseKlassOrder VALUES ('acc1', 'p1', '[\"k1\"]')",
                "INSERT INTO LocalGalsaNo VALUES ('p1', 'Package 1', 'thumb', 'acc1')",
            ).forEach(old::execSQL)
            old.version = 4
        }
        val db = DatabaseModule.provideDatabase(context)
        assertEquals(TokenDto("acc1", "access-1", "refresh-1"), db.getLyricsDao().findById("acc1"))
        val sql = db.openHelper.readableDatabase
        sql.query("SELECT package_title, account_key FROM LocalPackageTicket WHERE package_key = 'p1'").use {
            assertTrue(it.moveToFirst())
            assertEquals("Package 1", it.getString(0))
        }
        sql.query("SELECT ticket_keys FROM LocalPackageKlassOrder WHERE package_key = 'p1' AND account_key = 'acc1'").use {
            assertTrue(it.moveToFirst())
            assertEquals("[\"k1\"]", it.getString(0))
        }
        assertEquals(5, sql.version)
        db.close()
    }
}
