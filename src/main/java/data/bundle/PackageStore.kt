package data.bundle

import app.lecture.LectureStore

/** The package ticket source handed to the combined ticket list: the remote package repository. */
class PackageStore(val repository: LectureStore)
