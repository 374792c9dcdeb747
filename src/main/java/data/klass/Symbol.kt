package data.klass

import app.lecture.LectureStore

/** The klass ticket source handed to the combined ticket list: the remote klass repository. */
class Symbol(val repository: LectureStore)
