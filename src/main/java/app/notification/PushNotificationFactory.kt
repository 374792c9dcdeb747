/*
 * Turns a push payload map into a high-importance Android notification, and tapping it opens the
 * payload's link as a VIEW intent. Construction registers the channel, while the PendingIntent and
 * the Notification are both built lazily. Reading notification loads the tenant logo and the
 * optional picture through Glide, and the logo falls back to a bundled drawable. notificationId
 * serves as the PendingIntent request code and as an intent extra, and it is public so the
 * notification can be posted under the same id.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.text.Html
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import app.player.PlayerDefaults
import flavor.AppFlavor
import com.bumptech.glide.Glide
import java.util.Random
import android.app.NotificationChannel
import com.melroren.qube.R

@SuppressLint("ResourceAsColor")
class PushNotificationFactory (private val context: Context, channelId: String, val payload: PushPayload){

    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val builder = NotificationCompat.Builder(context, channelId)

    // From Android 8 a notification shows only on a channel that exists; the channel is named as
    // its id.
    init {
        notificationManager.createNotificationChannel(
            NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
        )
    }

    /**
     * PendingIntents that differ only in extras count as the same, so a random request code per
     * factory keeps each notification's extras apart.
     */
    val notificationId = Random().nextInt()

    /**
     * Reading payload.link here throws IllegalArgumentException when the payload has no link.
     */
    private val contentIntent by lazy {
        PendingIntent.getActivity(context, notificationId,
            Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(payload.link))
                .putExtras(Bundle().apply {
                    // Each value must be a String or absent. A key mapped to null returns null,
                    // and the non-null casts for key and title reject that.
                    putString("key", payload.getOrDefault("key", "") as String)
                    putString("link", payload.link)
                    putString("tenantSymbol", payload.getOrDefault("tenantSymbol", null) as String?)
                    putString("title", payload.getOrDefault("title", "") as String)
                    putString("body", payload.getOrDefault("body", null) as String?)
                    putString("image", payload.getOrDefault("image", null) as String?)
                    putString("tenantId", payload.getOrDefault("tenantId", null) as String?)
                    putString("accountKey", payload.getOrDefault("accountKey", null) as String?)
                })
                .putExtra("notificationId", notificationId)
                .setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            , PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Glide's submit().get() blocks until the image arrives, so the first read of notification has
     * to happen off the main thread.
     */
    val notification by lazy { 
        builder.apply {
            val tenantLogo = payload.getOrDefault("tenantSymbol", null) as String?
            // Falls back to the bundled logo when the tenant logo can't be loaded
            val bitmap = try {
                Glide.with(context).asBitmap().load(tenantLogo).submit().get()
            } catch (e: Exception) {
                // The fallback drawable depends on the player flavor, and a missing resource fails
                // the !! assertion.
                ContextCompat.getDrawable(context, (when(PlayerDefaults.defaultPlayer) {
                    AppFlavor.PLAYER -> R.drawable.ic_hgd_black_24
                    AppFlavor.ADMIN -> R.drawable.ic_my_hgd_black_24
                }))!!.toBitmap()
            }

            setSmallIcon(IconCompat.createWithBitmap(bitmap))
            setColor(Color.parseColor("#0058DB"))
            setContentTitle(payload.getOrDefault("title", "") as String)
            setContentText((payload.getOrDefault("body", null) as String?)?.let { body ->
                Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY)
            })
            // When the image fails to load or is absent, the big picture is left empty instead of
            // the build failing.
            val bigIcon = (payload.getOrDefault("image", null) as String?)?.let { image ->
                try {
                    Glide.with(context).asBitmap().load(image).submit().get()
                } catch (e: Exception) {
                    null
                }
            }
            setStyle(NotificationCompat.BigPictureStyle().bigPicture(bigIcon))
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            setSound(defaultSoundUri)
            // Vibration starts immediately and lasts 600 ms.
            setVibrate(longArrayOf(0L, 600L))
            setContentIntent(contentIntent)
            setColor(Color.BLACK)
            setAutoCancel(true)
        }.build()
    }

}
