package app.lecture

/**
 * observe is keyed by device id; update reports through its callback.
 */
internal interface LectureDataSource {
    fun observe(deviceId: String): PackageMapFlow
    fun update(lectures: ArrayList<KlassTicket>, subjectKey: String, callback: UpdateCallback): Any
}
