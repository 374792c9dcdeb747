/*
 * Room database base class with ten abstract accessors, each returning a different DAO type, so a
 * concrete subclass must supply every DAO instance.
 */
package com.melroren.qube.data.room

import app.data.dao.ClassDao
import app.data.dao.ConsumptionDao
import app.data.dao.ContentDao
import app.data.dao.LocalChapterDao
import app.data.dao.ProfileDao
import app.data.dao.ProgressDao
import app.data.dao.QuizDao
import app.data.dao.SessionDao
import app.data.dao.SubjectDao
import app.data.dao.VideoDao
import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    /**
     * Pick each accessor by its return type: for example, getSongDao returns SessionDao and
     * getLyricsDao returns QuizDao.
     */
    abstract fun getSongDao(): SessionDao
    abstract fun getArtistDao(): ClassDao
    abstract fun getGenreDao(): LocalChapterDao
    abstract fun getTrackDao(): SubjectDao
    abstract fun getPlaylistDao(): VideoDao
    abstract fun getAlbumDao(): ProgressDao
    abstract fun getHistoryDao(): ProfileDao
    abstract fun getFavoriteDao(): ConsumptionDao
    abstract fun getQueueDao(): ContentDao
    abstract fun getLyricsDao(): QuizDao
}
