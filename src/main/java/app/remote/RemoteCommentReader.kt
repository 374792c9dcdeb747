package app.remote

import app.klass.model.OnlineGalvaVik

interface RemoteCommentReader {
    /**
     * Returns Unit, so callers get no value back from this call.
     */
    fun readComment(room: OnlineGalvaVik)
}
